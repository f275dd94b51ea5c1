package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 支付结果: the plain screen that opens; its content is not written yet.
 */
public class SecurePayResultActivity extends BaseActivity {
	/**
	 * Only the title is set; no content layout is attached to this screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("支付结果");
	}
}
