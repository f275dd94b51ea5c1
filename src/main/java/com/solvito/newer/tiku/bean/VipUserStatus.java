package com.solvito.newer.tiku.bean;

/**
 * Whether the user is a mock-contest VIP (IsValid 1).
 */
public class VipUserStatus {
	/**
	 * An int, not a boolean. A missing key reads as 0, which means not a VIP.
	 */
	private int IsValid;

	public int getIsValid() {
		return IsValid;
	}
}
