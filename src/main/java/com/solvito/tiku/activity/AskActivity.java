package com.solvito.tiku.activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 我问老师: a plain screen with its title; the first commit holds no content for it.
 */
public class AskActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is all this screen sets; it has no layout.
		setTitle("我问老师");
	}
}
