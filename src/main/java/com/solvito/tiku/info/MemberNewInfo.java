package com.solvito.tiku.info;

/**
 * One privilege of a VIP tier: its id, name, icon and the short and long texts that describe it.
 */
public class MemberNewInfo {
	/**
	 * There are no setters or constructor, so from outside these private fields are filled only by
	 * reflection; otherwise they stay null and 0.
	 */
	private int privilegeId;
	private String privilegeName;
	private String shortDesc;
	private String longDesc;
	private String imgUrl;

	public int getPrivilegeId() {
		return privilegeId;
	}

	public String getPrivilegeName() {
		return privilegeName;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public String getLongDesc() {
		return longDesc;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
