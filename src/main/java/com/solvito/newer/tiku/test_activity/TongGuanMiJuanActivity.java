package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * The secret papers (通关密卷) the user owns; the papers themselves are not written yet.
 */
public class TongGuanMiJuanActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After the base setup, only the title is set here.
		setTitle("通关密卷");
	}
}
