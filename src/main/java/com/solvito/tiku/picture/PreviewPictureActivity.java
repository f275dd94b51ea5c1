package com.solvito.tiku.picture;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 图片预览: the plain screen that opens; its content is not written yet.
 */
public class PreviewPictureActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("图片预览");
	}
}
