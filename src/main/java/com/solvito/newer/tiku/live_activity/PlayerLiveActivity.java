package com.solvito.newer.tiku.live_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 直播: the plain screen that opens; its content is not written yet.
 */
public class PlayerLiveActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("直播");
	}
}
