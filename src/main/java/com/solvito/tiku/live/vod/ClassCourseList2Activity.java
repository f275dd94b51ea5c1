package com.solvito.tiku.live.vod;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 回放下载: a plain screen with its title; the first commit holds no content for it.
 */
public class ClassCourseList2Activity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Android requires super.onCreate here, or it throws SuperNotCalledException.
		super.onCreate(savedInstanceState);
		setTitle("回放下载");
	}
}
