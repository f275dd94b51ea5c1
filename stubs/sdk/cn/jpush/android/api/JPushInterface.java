package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

/**
 * Stand-in for the JPush push SDK (not served): it accepts the calls; no push message arrives here,
 * so there are no push notifications to clear.
 */
public class JPushInterface {
    public static void clearAllNotifications(Context context) {
    }

    /** Takes the alias and tags; the push service can't be reached, so the callback is not called. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
    }
}
