package com.solvito.newer.tiku.util;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.util.Utils;

/**
 * Measures of the device that need no screen at hand.
 */
public class BaseUtils {
	/** The status bar's height in pixels. */
	public static int getStatusBarHeight() {
		return Utils.getStatusBarHeight(ExamApplication.getInstance());
	}
}
