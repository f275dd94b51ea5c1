/*
 * A one-button notice: the constructor builds the whole dialog at full width and content height,
 * and the OK button only dismisses it. The caller still has to call show.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solvito.jiaoshi.R;

/**
 * Tells the user that a task voucher was exchanged for the secret paper.
 */
public class RenWuMiYaDuiHuanDialog extends Dialog {

	public RenWuMiYaDuiHuanDialog(Activity activity) {
		super(activity, R.style.upgrade_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_renwu_miya_duihuan);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		findViewById(R.id.button_ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
