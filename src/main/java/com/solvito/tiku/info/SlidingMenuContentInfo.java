package com.solvito.tiku.info;

/** One entry of the home grid: its feature type code (BitmapManager), its name, and whether it shows a promotion badge. */
public class SlidingMenuContentInfo {
	private final int type;
	private final String name;
	private final int salesPromotionState;

	/**
	 * SlidingMenuContentInfoPare reads salesPromotionState with optInt, so it is 0 when the reply
	 * leaves it out.
	 */
	public SlidingMenuContentInfo(int type, String name, int salesPromotionState) {
		this.type = type;
		this.name = name;
		this.salesPromotionState = salesPromotionState;
	}

	public int getType() {
		return type;
	}

	public String getName() {
		return name;
	}

	public int getSalesPromotionState() {
		return salesPromotionState;
	}
}
