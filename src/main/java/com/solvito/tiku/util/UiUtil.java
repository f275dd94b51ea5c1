package com.solvito.tiku.util;

import android.app.Activity;
import android.content.Context;

/**
 * Screen measures.
 */
public class UiUtil {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The height of the screen the activity fills, status bar included. */
	public static int getFullActivityHeight(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}
}
