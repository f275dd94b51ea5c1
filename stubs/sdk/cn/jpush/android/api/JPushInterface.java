package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push SDK (not served): it accepts the calls; no push message arrives here,
 * so there are no push notifications to clear.
 */
public class JPushInterface {
    public static void clearAllNotifications(Context context) {
    }
}
