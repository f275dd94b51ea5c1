package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 卡包: the plain screen that opens; its content is not written yet.
 */
public class KaBaoActivity extends BaseActivity {
	/**
	 * Only the title is set; no content layout is attached to this screen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("卡包");
	}
}
