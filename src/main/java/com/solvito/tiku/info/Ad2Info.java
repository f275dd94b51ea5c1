package com.solvito.tiku.info;

/**
 * One ad of a screen's ad distribution (SuperDistributeParse): its kind (ConfigType; 1 is the WeChat
 * head-teacher ad), what it shows, and the texts of the add-WeChat prompt for the two right-rate
 * cases (ToastTitle/ToastButton below the threshold, ToastTitle2/ToastButton2 at or above it).
 */
public class Ad2Info {
	/**
	 * The fields start as 0 and null, and keep those values when the parser gives none.
	 */
	public int ConfigType;
	public String Title;
	public String Button;
	public String ToastTitle;
	public String ToastButton;
	public String ToastTitle2;
	public String ToastButton2;
}
