package com.solvito.newer.tiku.bean;

public class VipPrivilegeRes {
	private int userVipLevel;
	private int remainDays;

	public int getUserVipLevel() {
		return userVipLevel;
	}

	public int getRemainDays() {
		return remainDays;
	}
}
