package com.solvito.tiku.util;

import android.app.Activity;
import android.content.Context;

import com.solvito.newer.tiku.ExamApplication;

/**
 * Screen measures.
 */
public class UiUtil {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The screen's width in pixels, as the app sees it. */
	public static int getScreenWidth() {
		// Uses the application's resources, so no screen is needed.
		return getScreenWidth(ExamApplication.getInstance());
	}

	/** The height of the screen the activity fills, status bar included. */
	public static int getFullActivityHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
