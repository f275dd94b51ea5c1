package com.solvito.newer.tiku.util;

import android.content.Context;

/**
 * Sizes in dp turned into pixels of the screen.
 */
public class PixelsUtil {
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 1.5 gives 15 px, and 7 dp gives
		// 11.
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
