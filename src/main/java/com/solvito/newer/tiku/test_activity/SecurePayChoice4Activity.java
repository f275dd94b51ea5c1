package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.tiku.util.Utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * The pay step of an order (extras Price, and post: the order the server confirmed): the amount
 * and the order, and pay through Alipay. It returns RESULT_OK only when Alipay says the order is
 * paid (resultStatus 9000); otherwise it says so and returns RESULT_CANCELED.
 */
public class SecurePayChoice4Activity extends BaseActivity {
	/**
	 * Stays empty until post parses; the whole OrderNo value is what payV2 receives as the order
	 * string.
	 */
	private String mOrderNo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("支付订单");
		setContentLayout(R.layout.activity_secure_pay_choice);
		String orderName = "";
		try {
			JSONObject order = new JSONObject(getIntent().getStringExtra("post"));
			mOrderNo = order.optString("OrderNo");
			orderName = order.optString("OrderName");
		} catch (Exception e) {
			e.printStackTrace();
		}
		((TextView) findViewById(R.id.order_name)).setText(orderName);
		((TextView) findViewById(R.id.pay_price)).setText("¥" + Utils.getNum(getIntent().getDoubleExtra("Price", 0)));
		findViewById(R.id.pay_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pay();
			}
		});
	}

	private void pay() {
		// The loading view stays up until Alipay answers, and is hidden on the UI thread before
		// the result is handled.
		showLoading();
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				// payV2 blocks until Alipay returns, so it runs off the main thread; true lets
				// Alipay show its own loading view.
				final Map<String, String> result = new PayTask(SecurePayChoice4Activity.this).payV2(mOrderNo, true);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						hideLoading();
						// Only resultStatus 9000 counts as paid; any other status, such as the
						// user backing out, returns RESULT_CANCELED.
						if ("9000".equals(result.get("resultStatus"))) {
							setResult(Activity.RESULT_OK);
						} else {
							Toast.makeText(SecurePayChoice4Activity.this, "支付未完成：" + result.get("memo"), Toast.LENGTH_SHORT).show();
							setResult(Activity.RESULT_CANCELED);
						}
						// The screen closes in both cases, so the caller always gets a result.
						finish();
					}
				});
			}
		});
	}
}
