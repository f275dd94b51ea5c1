package com.solvito.tiku.info;

/**
 * The logged-in user. password is kept in its TripleDES form, as the login sends it.
 */
public class AccountInfo {
	public int userId;
	public String userName;
	public String nickName;
	/** The address of the user's photo. */
	public String picUrl;
	public String password;
	/** The exam picked in the main window, and the name of the grid entry tapped last. */
	public int subjectId;
	public String displayTitle;
	/** A guest account: some features ask it to log in first (TouristManager). */
	public boolean isTourist;
	/** The unread notices and system messages, as the server last counted them. */
	public int notify_number;
	public int msg_number;
	/** The profile (UserInfoParser): gender 0 female, 1 male; wealth score, experience and its level. */
	public int userGender;
	public int userScore;
	public int userExp;
	public int level_number;
	public String level_groupName;
	/** The experience at which the level starts and the next one starts. */
	public int level_explimit;
	/**
	 * With level_explimit 100, level_expcaps 300 and userExp 250, the user is 150 of 200 points
	 * into the level.
	 */
	public int level_expcaps;
	public int VipLevel;
	public String regMobile;
	/** The mail address. */
	public String ProviceName;
	public String CityName;
	public String AddressDetail;
	/** Where the user's course books are sent (UserInfoParser): receiver, phone, province, city. */
	public String ReceiveUserName = "";
	public String ReceiveUserTel = "";
	public int ProviceId;
	public int CityId;
}
