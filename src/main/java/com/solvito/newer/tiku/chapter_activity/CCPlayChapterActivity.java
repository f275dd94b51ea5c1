package com.solvito.newer.tiku.chapter_activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 课程播放: a plain screen with its title; the first commit holds no content for it.
 */
public class CCPlayChapterActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the title is set; no content view is given here.
		setTitle("课程播放");
	}
}
