package com.solvito.tiku.picture;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 图片预览: a plain screen with its title; the first commit holds no content for it.
 */
public class PreviewPictureActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run, or Android throws SuperNotCalledException.
		super.onCreate(savedInstanceState);
		setTitle("图片预览");
	}
}
