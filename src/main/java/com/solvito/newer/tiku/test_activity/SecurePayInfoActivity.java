package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;
import android.text.TextUtils;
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
 * The order to pay: what is bought (DisplayTitle), for how long, and the price (Price, less the
 * SaleDiscount when one is given); paying hands it to Alipay. A paid order returns RESULT_OK to the
 * caller; otherwise the screen stays with a note.
 */
public class SecurePayInfoActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_secure_pay_info);
		setTitle("确认订单");
		((TextView) findViewById(R.id.tv_pay_title)).setText(getIntent().getStringExtra("DisplayTitle"));
		((TextView) findViewById(R.id.tv_pay_detail)).setText(details());
		((TextView) findViewById(R.id.tv_pay_price)).setText("￥" + new DecimalFormat("0.00").format(price()));
		findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
	}

	/** What the order covers, a line each. */
	protected String details() {
		String duration = getIntent().getStringExtra("duration");
		return TextUtils.isEmpty(duration) ? "" : "有效期：" + duration;
	}

	protected double price() {
		double price = getIntent().getDoubleExtra("Price", 0);
		double discount = getIntent().getDoubleExtra("SaleDiscount", 0);
		// Only a discount strictly between 0 and 1 applies, as a factor: Price 100 with
		// SaleDiscount 0.8 gives 80.00; a discount of 0, 1 or above leaves the price as it is.
		return discount > 0 && discount < 1 ? price * discount : price;
	}

	private void pay() {
		// The amount uses the same two-decimal format as the shown price, e.g. total_amount=80.00.
		final String order = "subject=" + getIntent().getStringExtra("DisplayTitle") + "&total_amount="
				+ new DecimalFormat("0.00").format(price());
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				// payV2 blocks until Alipay returns, so it runs off the main thread.
				final Map<String, String> result = new PayTask(SecurePayInfoActivity.this).payV2(order, true);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if ("9000".equals(result.get("resultStatus"))) {
							MyToast.show(SecurePayInfoActivity.this, "支付成功", 1000);
							setResult(RESULT_OK);
							finish();
						} else {
							// A failed payment keeps the screen open with Alipay's memo, so the
							// user can try again.
							MyToast.show(SecurePayInfoActivity.this, result.get("memo"), 1000);
						}
					}
				});
			}
		});
	}
}
