package com.solvito.newer.tiku.login;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 绑定成功: the plain screen that opens; its content is not written yet.
 */
public class PhoneBindingSuccessActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("绑定成功");
	}
}
