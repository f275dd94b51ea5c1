package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for the JPush push SDK (not served): it accepts the calls; no push message arrives here,
 * so there are no push notifications to clear, and a reported open goes nowhere.
 */
public class JPushInterface {
    public static void clearAllNotifications(Context context) {
    }

    /** Reports that the user opened a notification (by message id and the push channel that brought it). */
    public static void reportNotificationOpened(Context context, String msgId, byte whichPushSdk) {
    }
}
