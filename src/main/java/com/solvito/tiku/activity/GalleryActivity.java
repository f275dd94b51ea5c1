package com.solvito.tiku.activity;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 图片: the plain screen that opens; its content is not written yet.
 */
public class GalleryActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("图片");
	}
}
