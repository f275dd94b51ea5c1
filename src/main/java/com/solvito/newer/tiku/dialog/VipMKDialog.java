/*
 * Has two buttons: the open button starts the member centre screen from the given activity and
 * then dismisses the dialog, while cancel only dismisses.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.test_activity.MemberActivityNew;

/**
 * The make-up exam is a mock-contest VIP privilege: this dialog says so and opens the member centre.
 */
public class VipMKDialog extends Dialog {
	/**
	 * Takes an Activity, declared final so the anonymous click listener can use it to start the
	 * member centre; the caller still calls show.
	 */
	public VipMKDialog(final Activity context) {
		super(context, R.style.upgrade_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_vip_mk);
		findViewById(R.id.button_open_vip).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.startActivity(new Intent(context, MemberActivityNew.class));
				dismiss();
			}
		});
		findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
