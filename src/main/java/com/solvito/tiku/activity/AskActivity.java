package com.solvito.tiku.activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 我问老师: the plain screen that opens; its content is not written yet.
 */
public class AskActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("我问老师");
	}
}
