package com.solvito.newer.tiku.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.solvito.jiaoshi.R;

/**
 * Asks the user to follow the app's WeChat service account, which sends the study reminders: its
 * QR code to scan. source is the screen it was opened from (6: the study plan).
 */
public class FuWuDialog2 extends Dialog {
	/**
	 * Unlike most dialogs here, this one does not show itself; the caller calls show().
	 */
	public FuWuDialog2(Context context, int source) {
		super(context, R.style.upgrade_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_fuwu);
		findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
