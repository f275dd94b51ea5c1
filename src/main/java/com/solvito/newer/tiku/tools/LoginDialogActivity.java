package com.solvito.newer.tiku.tools;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 登录: the plain screen that opens; its content is not written yet.
 */
public class LoginDialogActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("登录");
	}
}
