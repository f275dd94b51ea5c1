package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the billing service (Alipay's PayTask), which can't be reached here: every payment
 * answers as Alipay does when it can't reach its server (resultStatus 6002), so nothing is paid.
 */
public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Pays the order; the answer's resultStatus is "9000" only for a paid order. */
	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", "6002");
		result.put("memo", "网络连接出错");
		result.put("result", "");
		return result;
	}
}
