package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

/**
 * The coupon the member centre gives a user about to leave: "满minPay减couponPrice", its period, and
 * a button to use it (the listener's back: the user stays to buy with it).
 */
public class VipManJianDialog extends Dialog {
	public interface Listener {
		void back();
	}

	/**
	 * Whole yuan. minPay 100 and couponPrice 20 show "¥20" and "满100元可用". begin and end are shown
	 * as given, joined by "-".
	 */
	public VipManJianDialog(Context context, int minPay, int couponPrice, String begin, String end,
			final Listener listener) {
		super(context, R.style.upgrade_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_vip_manjian);
		((TextView) findViewById(R.id.coupon_price)).setText("¥" + couponPrice);
		((TextView) findViewById(R.id.coupon_rule)).setText("满" + minPay + "元可用");
		((TextView) findViewById(R.id.coupon_time)).setText("有效期：" + begin + "-" + end);
		findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// listener must be non-null. Only this button calls back(); closing the dialog any
				// other way doesn't.
				dismiss();
				listener.back();
			}
		});
	}
}
