package com.solvito.newer.tiku.bean;

/**
 * Says on the event bus that the user's membership changed: type 1 a purchase went through (the
 * member centre reloads), 2 the member centre reloaded it, 20 a VIP card was used (it reloads and
 * counts the cards again). The second number is the message code; no subscriber reads it.
 */
public class MemberEventBusMsg {
	private final int type;

	/**
	 * The message code is dropped; both constructors keep only the type.
	 */
	public MemberEventBusMsg(int type, int message) {
		this.type = type;
	}

	public MemberEventBusMsg(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
