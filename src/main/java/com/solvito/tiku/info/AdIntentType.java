package com.solvito.tiku.info;

/**
 * What an ad's screen opens with: the ad's page, the title and exam to show, and its course or teacher.
 */
public class AdIntentType {
	public String adUrl;
	public String displayTitle;
	public int subjectId;
	public int HeadMasterId;
	/**
	 * CourseId is text, unlike the int ids beside it.
	 */
	public String CourseId;
}
