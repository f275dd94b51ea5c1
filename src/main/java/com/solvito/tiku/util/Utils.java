package com.solvito.tiku.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.wantiku.BuildConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helpers shared by the screens.
 */
public class Utils {
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	/** Runs the task off the main thread. */
	public static void executeTask(Runnable task) {
		EXECUTOR.execute(task);
	}

	/**
	 * The app family of this build, from its flavor's prefix: "WTK_..." builds are "wantiku".
	 */
	public static String getPackageName() {
		String family = BuildConfig.FLAVOR.split("_")[0];
		return "WTK".equals(family) ? "wantiku" : family.toLowerCase();
	}

	/** A meta-data value of the application in the manifest, or null. */
	public static String getMetaValue(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Encodes each query value of the URL (UTF-8), so that any text reaches the server as it is. */
	public static String getURL(String url) throws UnsupportedEncodingException {
		int query = url.indexOf('?');
		if (query < 0) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url.substring(0, query));
		char separator = '?';
		for (String pair : url.substring(query + 1).split("&")) {
			int eq = pair.indexOf('=');
			sb.append(separator).append(eq < 0 ? pair
					: pair.substring(0, eq + 1) + URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
			separator = '&';
		}
		return sb.toString();
	}

	public static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The version name of the installed app. */
	public static String getVersionNumber(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return BuildConfig.VERSION_NAME;
		}
	}

	/** Checks for a newer version of the app; no update server is among the app's calls, so there is none to offer. */
	public static void MonitorVision(Activity activity) {
	}

	/** Drops the papers kept for the paper screens; this build keeps none between screens. */
	public static void ClearPapersCache() {
	}

	private static String praiseKey() {
		return ExamApplication.getAccountInfo().userId + "CountIncrease";
	}

	/** Whether the user has done enough (papers submitted since the last prompt) to be asked for a review. */
	public static boolean prasieDialog(int interval) {
		return MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).getIntValue(praiseKey(), 0) >= interval;
	}

	/** Starts the count for the review prompt again. */
	public static void clearPraiseNumber() {
		MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setIntValue(praiseKey(), 0);
	}
}
