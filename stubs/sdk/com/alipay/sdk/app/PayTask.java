package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay SDK's PayTask (billing), which can't be had here. It answers as the real
 * one does when its service can't be reached: resultStatus 6002 (network error), so nothing is ever
 * paid ("9000").
 */
public class PayTask {
	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		Map<String, String> result = new HashMap<>();
		result.put("resultStatus", "6002");
		result.put("memo", "网络连接出错");
		return result;
	}
}
