package com.solvito.tiku.util;

import android.content.Context;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.http.HttpDownload;

/**
 * Reports one use of a feature to the server: which feature (code), from which notice (-1: none),
 * the platform, and where the user came from (1: the home grid, 4: a push message).
 */
public class StatisticRunnable implements Runnable {
	private final Context context;
	private final int code;
	private final int noticeId;
	private final int platform;
	private final int sourceType;

	public StatisticRunnable(Context context, int code, int noticeId, int platform, int sourceType) {
		// This keeps the application context, since the task may outlive the screen that posts it.
		this.context = context.getApplicationContext();
		this.code = code;
		this.noticeId = noticeId;
		this.platform = platform;
		this.sourceType = sourceType;
	}

	/** The feature code reported for an ad of that config type: the type itself names the feature. */
	public static int setData(int configType) {
		return configType;
	}

	@Override
	public void run() {
		try {
			// Without account info, the user is reported as 0.
			int userId = ExamApplication.getAccountInfo() == null ? 0 : ExamApplication.getAccountInfo().userId;
			// The URL template takes userId, code, noticeId, platform and sourceType in this
			// order. The reply is not read.
			new HttpDownload(String.format(context.getString(R.string.url_statistic), userId, code, noticeId, platform,
					sourceType)).getContent();
		} catch (Exception e) {
			// Every failure, a network failure included, is only logged.
			e.printStackTrace();
		}
	}
}
