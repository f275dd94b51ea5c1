package com.baidu.android.pushservice;

import android.content.Context;

/**
 * Stand-in for the Baidu push SDK (not served): it accepts the start call; no push message arrives.
 */
public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }
}
