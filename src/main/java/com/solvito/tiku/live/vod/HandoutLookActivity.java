package com.solvito.tiku.live.vod;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 讲义: a plain screen with its title; the first commit holds no content for it.
 */
public class HandoutLookActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run, or Android throws SuperNotCalledException.
		super.onCreate(savedInstanceState);
		setTitle("讲义");
	}
}
