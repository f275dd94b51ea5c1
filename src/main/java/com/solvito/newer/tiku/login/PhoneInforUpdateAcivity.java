package com.solvito.newer.tiku.login;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 修改手机号: a plain screen with its title; the first commit holds no content for it.
 */
public class PhoneInforUpdateAcivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The screen sets nothing but its title.
		super.onCreate(savedInstanceState);
		setTitle("修改手机号");
	}
}
