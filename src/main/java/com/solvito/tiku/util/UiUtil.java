package com.solvito.tiku.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class UiUtil {
	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
