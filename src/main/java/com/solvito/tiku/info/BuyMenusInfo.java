package com.solvito.tiku.info;

/** Something the user bought for the exam: its kind (20: the exam itself, 30: a paper) and its id. */
public class BuyMenusInfo {
	private final int itemType;
	private final int itemId;

	/**
	 * Immutable: both fields are final and there are no setters.
	 */
	public BuyMenusInfo(int itemType, int itemId) {
		this.itemType = itemType;
		this.itemId = itemId;
	}

	public int getItemType() {
		return itemType;
	}

	public int getItemId() {
		return itemId;
	}
}
