package com.solvito.tiku.activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 图片: a plain screen with its title; the first commit holds no content for it.
 */
public class GalleryActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the title is set; no layout is inflated.
		setTitle("图片");
	}
}
