package com.solvito.newer.tiku.login;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 选择考试: the plain screen that opens; its content is not written yet.
 */
public class SelectExamActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("选择考试");
	}
}
