package com.solvito.newer.tiku.tools;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 登录: a plain screen with its title; the first commit holds no content for it.
 */
public class LoginDialogActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the title is set; no content view.
		setTitle("登录");
	}
}
