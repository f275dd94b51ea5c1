package com.solvito.tiku.util;

/**
 * Drops a second tap that comes within half a second of the one before.
 */
public class NO2Click {
	private static final long MIN_INTERVAL = 500;
	private static long lastClickTime;

	/**
	 * Shared by every screen, since the time is static. The first tap always passes, because
	 * lastClickTime starts at 0.
	 */
	public static synchronized boolean isFastClick() {
		long time = System.currentTimeMillis();
		boolean fast = time - lastClickTime < MIN_INTERVAL;
		// This is updated on dropped taps too, so taps that keep coming less than 500 ms apart are
		// all dropped after the first.
		lastClickTime = time;
		return fast;
	}
}
