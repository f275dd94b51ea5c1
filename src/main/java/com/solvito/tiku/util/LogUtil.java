package com.solvito.tiku.util;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtil {
	public static void print(String tag, String message) {
		// Goes to logcat at debug level, in every build.
		Log.d(tag, message);
	}
}
