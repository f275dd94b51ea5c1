package com.solvito.newer.tiku.util;

import android.content.Context;

/**
 * Converts density-independent sizes to pixels.
 */
public class PixelsUtil {
	public static int dip2px(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
