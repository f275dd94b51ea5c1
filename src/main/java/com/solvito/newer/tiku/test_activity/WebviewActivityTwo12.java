package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 活动: a plain screen with its title; the first commit holds no content for it.
 */
public class WebviewActivityTwo12 extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After the base setup, only the title is set here.
		setTitle("活动");
	}
}
