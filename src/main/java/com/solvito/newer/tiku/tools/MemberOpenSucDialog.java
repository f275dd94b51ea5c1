/*
 * Builds a dialog with no title whose submit button closes it, and shows it as soon as it is
 * constructed.
 */
package com.solvito.newer.tiku.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.solvito.jiaoshi.R;

/**
 * Tells the user the membership is open; it shows itself when made.
 */
public class MemberOpenSucDialog extends Dialog {
	public MemberOpenSucDialog(Context context) {
		super(context, R.style.upgrade_dialog);
		// Has to come before setContentView, because requesting a window feature after the content
		// is set throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_member_open_suc);
		findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		show();
	}
}
