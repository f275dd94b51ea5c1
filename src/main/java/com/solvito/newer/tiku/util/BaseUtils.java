package com.solvito.newer.tiku.util;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.util.Utils;

import java.util.Calendar;

/**
 * Date helpers of the newer screens.
 */
public class BaseUtils {
	/** The number of days of the month (1 to 12) in that year: 28 or 29 for February. */
	public static int get2Days(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// Without clear(), the fields not set here would keep the current time. Calendar months
		// start at 0, hence month - 1. February of a leap year gives 29.
		calendar.clear();
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	/** The status bar's height in pixels. */
	public static int getStatusBarHeight() {
		return Utils.getStatusBarHeight(ExamApplication.getInstance());
	}
}
