package com.solvito.newer.tiku.bean;

/**
 * The subject tabs' event: type 1 the exams changed (rebuild the tabs), type 2 the page shown
 * changed (messgae is its position).
 */
public class NavEventBusMsg {
	private final int type;
	private final int messgae;
	/**
	 * Kept, but no getter reads it.
	 */
	private final String content;

	public NavEventBusMsg(int type, int messgae, String content) {
		this.type = type;
		this.messgae = messgae;
		this.content = content;
	}

	public int getType() {
		return type;
	}

	public int getMessgae() {
		return messgae;
	}
}
