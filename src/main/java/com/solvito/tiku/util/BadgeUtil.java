package com.solvito.tiku.util;

import android.content.Context;
import android.content.Intent;

/**
 * The number on the app's launcher icon, sent with the launchers' badge broadcast.
 */
public class BadgeUtil {
	public static void setBadgeCount(Context context, int count) {
		Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
		// A negative count is sent as 0.
		intent.putExtra("badge_count", Math.max(count, 0));
		intent.putExtra("badge_count_package_name", context.getPackageName());
		// Renaming the launcher activity means changing this string too.
		intent.putExtra("badge_count_class_name", "com.solvito.newer.tiku.StartActivity");
		context.sendBroadcast(intent);
	}
}
