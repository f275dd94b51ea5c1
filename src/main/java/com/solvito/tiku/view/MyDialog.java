package com.solvito.tiku.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

/**
 * The waiting dialog: a spinner and a line of text while a request runs.
 */
public class MyDialog extends Dialog {
	private final TextView mTip;

	public MyDialog(Context context, int theme) {
		// Cancelable unless said otherwise.
		this(context, theme, true);
	}

	public MyDialog(Context context, int theme, boolean cancelable) {
		super(context, theme);
		setContentView(R.layout.view_my_dialog);
		// When not cancelable, back and outside touches do not close it, so the owner must dismiss
		// it.
		setCancelable(cancelable);
		mTip = (TextView) findViewById(R.id.tv_tip);
	}

	public void setTextTip(String tip) {
		mTip.setText(tip);
	}
}
