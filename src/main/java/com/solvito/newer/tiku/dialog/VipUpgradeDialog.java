package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

/**
 * How an upgrade is worked out: from which tier to which, the days left, what they are worth, the
 * new length and what is left to pay (texts may hold <font> colours), the new end date and the
 * formula. Mode 1: the credit is taken off the price; mode 2: the credit is more than the price and
 * the rest becomes extra days.
 */
public class VipUpgradeDialog extends Dialog {
	/**
	 * Only duration and pay go through Html.fromHtml; in the other texts tags would show as
	 * written. A mode other than 1 shows mode 2's formula.
	 */
	public VipUpgradeDialog(Context context, String from, String to, String remain, String zhekou, String duration,
			String pay, String endDate, String formula, int mode) {
		super(context, R.style.upgrade_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_vip_upgrade);
		((TextView) findViewById(R.id.title)).setText(from + " " + to);
		((TextView) findViewById(R.id.remain)).setText(remain);
		((TextView) findViewById(R.id.zhekou)).setText(zhekou);
		((TextView) findViewById(R.id.duration)).setText(Html.fromHtml(duration));
		((TextView) findViewById(R.id.pay)).setText(Html.fromHtml(pay));
		((TextView) findViewById(R.id.end_date)).setText("到期时间：" + endDate);
		((TextView) findViewById(R.id.formula)).setText((mode == 1 ? "折现金额=剩余时长×日均价：" : "赠送天数=(折现金额-价格)/日均价：")
				+ formula);
		findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
