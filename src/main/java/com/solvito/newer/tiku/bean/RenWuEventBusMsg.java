package com.solvito.newer.tiku.bean;

/**
 * Tells the screens about a task (任务) event: its type, a message code and the item it concerns
 * (type 2: a voucher was exchanged, id = the voucher).
 */
public class RenWuEventBusMsg {
	private final int type;
	private final int messgae;
	/**
	 * Kept, but no getter reads it.
	 */
	private final int id;

	public RenWuEventBusMsg(int type, int messgae, int id) {
		this.type = type;
		this.messgae = messgae;
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public int getMessgae() {
		return messgae;
	}
}
