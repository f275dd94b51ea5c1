package com.solvito.newer.tiku.bean;

/**
 * Posted on the EventBus when the study plan changed: type 1 a plan was started, 2 a task was done;
 * state 1 it succeeded.
 */
public class PlanEventBusMsg {
	/**
	 * Public finals, read directly by subscribers.
	 */
	public final int type;
	public final int state;

	public PlanEventBusMsg(int type, int state) {
		this.type = type;
		this.state = state;
	}
}
