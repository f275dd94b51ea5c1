package com.solvito.tiku.view;

import android.content.Context;

import com.solvito.jiaoshi.R;

/**
 * The waiting dialog with the loading text, while the app gets ready to leave for another app.
 */
public class MyLoadingDialog extends MyDialog {
	public MyLoadingDialog(Context context, int theme, boolean cancelable) {
		super(context, theme, cancelable);
		// The tip is always the loading string. Other text goes through setTextTip.
		setTextTip(context.getString(R.string.loading));
	}
}
