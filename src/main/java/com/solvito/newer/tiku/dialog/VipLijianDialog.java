package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.solvito.jiaoshi.R;

/**
 * Explains the member centre's offer row (新人赠送 / 开通立减): what a new member gets and until when.
 */
public class VipLijianDialog extends Dialog {
	public VipLijianDialog(Context context) {
		super(context, R.style.upgrade_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_vip_lijian);
		// Only closes; all the text comes from the layout.
		findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
