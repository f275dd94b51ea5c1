package com.solvito.tiku.info;

/**
 * The logged-in user. password is kept in its TripleDES form, as the login sends it.
 */
public class AccountInfo {
	public int userId;
	public String userName;
	public String nickName;
	public String password;
	/** The address of the user's portrait. */
	public String picUrl;
	/** The exam picked in the main window, and the name of the grid entry tapped last. */
	public int subjectId;
	public String displayTitle;
	/** A guest account: some features ask it to log in first (TouristManager). */
	public boolean isTourist;
	public int notify_number;
	/** The mobile number the account is bound to. */
	public String regMobile;
	/** Where the user's course books are sent (UserInfoParser): receiver, phone, province, city, address. */
	public String ReceiveUserName = "";
	public String ReceiveUserTel = "";
	public int ProviceId;
	public int CityId;
	public String AddressDetail = "";
}
