package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 会员特权对比: the plain screen that opens; its content is not written yet.
 */
public class MemberNewTQCompareActivity extends BaseActivity {
	/**
	 * Only the title is set here; this screen has no content layout of its own.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("会员特权对比");
	}
}
