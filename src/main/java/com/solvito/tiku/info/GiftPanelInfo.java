package com.solvito.tiku.info;

/**
 * A gift of the live room's gift panel: its name, picture and price in yuanbao, and whether it is
 * the one picked.
 */
public class GiftPanelInfo {
	public int GiftId;
	public String GiftName;
	public String GiftImgUrl;
	public int GiftDisplayPrice;
	public boolean IsSelect;
}
