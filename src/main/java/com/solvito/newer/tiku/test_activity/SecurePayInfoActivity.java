package com.solvito.newer.tiku.test_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyToast;

import java.text.DecimalFormat;
import java.util.Map;

/**
 * The pay screen: the order the caller sends (title, subjects, term, price with its sale discount),
 * paid through the billing service; it returns RESULT_OK only when the billing service says paid.
 */
public class SecurePayInfoActivity extends BaseActivity {
	private static final String PAID = "9000";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_secure_pay_info);
		setTitle("确认订单");
		final Intent intent = getIntent();
		double price = intent.getDoubleExtra("Price", 0);
		double discount = intent.getDoubleExtra("SaleDiscount", 0);
		final String amount = new DecimalFormat("0.00").format(discount > 0 ? price * discount : price);
		String term = intent.getStringExtra("duration") != null ? intent.getStringExtra("duration")
				: intent.getStringExtra("ExpireDesc");
		((TextView) findViewById(R.id.text_pay_title)).setText(intent.getStringExtra("DisplayTitle"));
		((TextView) findViewById(R.id.text_pay_subjects)).setText(intent.getStringExtra("nameStr"));
		((TextView) findViewById(R.id.text_pay_term)).setText("有效期：" + term);
		((TextView) findViewById(R.id.text_pay_amount)).setText("￥" + amount);
		findViewById(R.id.button_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay("ItemType=" + intent.getIntExtra("ItemType", 0) + "&PaperId=" + intent.getIntExtra("PaperId", 0)
						+ "&SubjectIds=" + intent.getStringExtra("SubjectIds") + "&TotalAmount=" + amount);
			}
		});
	}

	private void pay(final String orderInfo) {
		showLoading();
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				final Map<String, String> result = new PayTask(SecurePayInfoActivity.this).payV2(orderInfo, true);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						if (PAID.equals(result.get("resultStatus"))) {
							setResult(RESULT_OK);
							finish();
						} else {
							MyToast.show(SecurePayInfoActivity.this, "支付未完成：" + result.get("memo"), 0);
						}
					}
				});
			}
		});
	}
}
