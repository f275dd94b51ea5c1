package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.solvito.jiaoshi.R;

/**
 * When no head teacher can be given: the QR code of the head teachers' WeChat, to scan.
 */
public class HeadMasterQrCodeDialog extends Dialog {
	public HeadMasterQrCodeDialog(Context context) {
		super(context, R.style.upgrade_dialog);
		// Must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_head_master_qr_code);
		findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
