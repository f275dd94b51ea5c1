package com.solvito.tiku.util;

import android.content.Context;

import com.solvito.jiaoshi.R;

/**
 * Reports an add-WeChat step to the server, off the main thread: the scene it came from and the
 * step (1: the prompt showed, 2: WeChat was opened).
 */
public class WeChatStatisticsUtils {
	private static final WeChatStatisticsUtils INSTANCE = new WeChatStatisticsUtils();

	public static WeChatStatisticsUtils getInstence() {
		return INSTANCE;
	}

	public void execute(Context context, int scene, int step) {
		// The placeholders of url_WeChatStatistics are filled in this order: scene, then step.
		// Reading the string through the application context avoids holding the activity.
		Utils.sendLater(String.format(context.getApplicationContext().getString(R.string.url_WeChatStatistics), scene, step));
	}
}
