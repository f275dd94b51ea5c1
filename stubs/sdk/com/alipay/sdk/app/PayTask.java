package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Alipay payment SDK (billing, which can't be had here): every payment answers
 * as unfinished (resultStatus 6001, not paid). Only a test's own call may make it answer paid
 * (9000), to reach what the app does after a purchase.
 */
public class PayTask {
    private static boolean sPaid;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether payments succeed from now on. */
    public static void answerPaid(boolean paid) {
        sPaid = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", sPaid ? "9000" : "6001");
        result.put("memo", sPaid ? "" : "支付未完成");
        result.put("result", "");
        return result;
    }
}
