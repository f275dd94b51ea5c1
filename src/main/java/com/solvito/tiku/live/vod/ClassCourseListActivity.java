package com.solvito.tiku.live.vod;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 课程列表: the plain screen that opens; its content is not written yet.
 */
public class ClassCourseListActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("课程列表");
	}
}
