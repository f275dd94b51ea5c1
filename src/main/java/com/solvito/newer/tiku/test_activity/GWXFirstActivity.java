package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 跟我刷题: a plain screen with its title; the first commit holds no content for it.
 */
public class GWXFirstActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screen sets nothing but its title.
		super.onCreate(savedInstanceState);
		setTitle("跟我刷题");
	}
}
