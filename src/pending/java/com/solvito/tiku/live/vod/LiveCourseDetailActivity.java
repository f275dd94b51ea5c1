package com.solvito.tiku.live.vod;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * Temporary placeholder for the first-commit screen of this name, which is not in the build yet:
 * it opens a plain screen with the title. The issue that brings the real file in deletes this one.
 */
public class LiveCourseDetailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("课程详情");
	}
}
