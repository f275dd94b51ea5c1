package com.solvito.tiku.chapter.util;

import java.text.DecimalFormat;

/**
 * Sizes for the download lists: bytes as megabytes or kilobytes with two decimals.
 */
public class ParamsUtil {
	/**
	 * 1572864 bytes / 1024 / 1024 = 1.5, shown as "1.50". The decimal mark follows the default
	 * locale.
	 */
	public static String byteToM(double bytes) {
		return new DecimalFormat("0.00").format(bytes / 1024 / 1024);
	}

	public static String byteToKb(double bytes) {
		return new DecimalFormat("0.00").format(bytes / 1024);
	}
}
