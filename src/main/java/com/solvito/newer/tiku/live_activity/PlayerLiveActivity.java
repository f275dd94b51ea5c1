package com.solvito.newer.tiku.live_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 直播: a plain screen with its title; the first commit holds no content for it.
 */
public class PlayerLiveActivity extends BaseActivity {
	/** The gift picked last in the room's gift panel (GiftPanelView), kept for when the panel is built again. */
	private int mGiftPanelPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("直播");
	}

	/**
	 * Keeps the position that the gift panel reports. No range check is made, so any int is kept
	 * as given.
	 */
	public void setGiftPanelTranPostion(int position) {
		mGiftPanelPosition = position;
	}
}
