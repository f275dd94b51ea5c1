package com.solvito.newer.tiku.bean;

/**
 * A notice on the event bus for the study pages (type 100: the membership changed), with a code
 * and two texts; no page in the app subscribes to it yet, so it carries nothing further.
 */
public class KaoBaEventBusMsg {
	/**
	 * The arguments are not kept, so a subscriber learns only that one was posted.
	 */
	public KaoBaEventBusMsg(int type, int message, String text1, String text2) {
	}
}
