package com.solvito.tiku.activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 会员介绍视频: the plain screen that opens; its content is not written yet.
 */
public class CCPlayCommentActivity3 extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title is all this screen shows.
		setTitle("会员介绍视频");
	}
}
