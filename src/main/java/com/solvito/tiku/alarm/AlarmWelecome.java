package com.solvito.tiku.alarm;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 学习提醒: the plain screen that opens; its content is not written yet.
 */
public class AlarmWelecome extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("学习提醒");
	}
}
