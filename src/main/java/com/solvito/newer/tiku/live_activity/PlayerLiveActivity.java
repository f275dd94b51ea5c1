package com.solvito.newer.tiku.live_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 直播: a plain screen with its title; the first commit holds no content for it.
 */
public class PlayerLiveActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("直播");
	}
}
