package com.solvito.tiku.socketInfo;

/**
 * A gift that arrived in the live room: who sent it (name, portrait), the gift (name, picture) and
 * how many of it that sender sent in a row (the combo count).
 */
public class GiftInfo {
	public String UserName;
	public String UserImg;
	public int GiftId;
	public String GiftName;
	public String GiftImg;
	/**
	 * The combo count: 1 for a gift that starts a new run.
	 */
	public int GiftNum;
}
