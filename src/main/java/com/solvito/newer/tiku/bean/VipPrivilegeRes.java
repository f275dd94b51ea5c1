package com.solvito.newer.tiku.bean;

public class VipPrivilegeRes {
	private int userVipLevel;
	private int remainDays;
	private boolean hasSubjectConfig;
	/** Seconds left of the new member offer. */
	private Double limitCountDown = 0.0;

	public int getUserVipLevel() {
		return userVipLevel;
	}

	public int getRemainDays() {
		return remainDays;
	}

	public boolean getHasSubjectConfig() {
		return hasSubjectConfig;
	}

	public Double getLimitCountDown() {
		return limitCountDown;
	}
}
