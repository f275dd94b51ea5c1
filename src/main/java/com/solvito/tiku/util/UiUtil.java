package com.solvito.tiku.util;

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
		return getScreenWidth(ExamApplication.getInstance());
	}
}
