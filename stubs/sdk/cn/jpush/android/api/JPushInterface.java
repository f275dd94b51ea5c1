package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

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

    /** Takes the alias and tags; the push service can't be reached, so the callback is not called. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
    }
}
