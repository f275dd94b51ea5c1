package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 周周测: a plain screen with its title; the first commit holds no content for it.
 */
public class ZZCActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After the base setup, only the title is set here.
		setTitle("周周测");
	}
}
