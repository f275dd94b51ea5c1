package com.solvito.newer.tiku.bean;

/**
 * A membership event for the screens that show VIP prices or privileges (type 2: the user's
 * privileges changed).
 */
public class MemberEventBusMsg {
	private final int type;

	public MemberEventBusMsg(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
