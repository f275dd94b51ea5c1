package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 充值: a plain screen with its title; the first commit holds no content for it.
 */
public class RechargeActivity extends BaseActivity {
	/**
	 * Only the title is set here; this screen has no content layout of its own.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("充值");
	}
}
