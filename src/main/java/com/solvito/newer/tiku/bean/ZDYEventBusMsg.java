package com.solvito.newer.tiku.bean;

/**
 * Asks the practice screen to reload its page: type 1 after the user practised.
 */
public class ZDYEventBusMsg {
	/**
	 * Final, so a posted message's type can't change. Only type 1 is described.
	 */
	private final int type;

	public ZDYEventBusMsg(int type) {
		this.type = type;
	}

	public int getType() {
		return type;
	}
}
