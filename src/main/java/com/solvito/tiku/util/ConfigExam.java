package com.solvito.tiku.util;

/**
 * Settings that the screens share: night mode, first login (the menu opens with a hint), and
 * whether this version is a paid one; the text size of the papers (sp) and its level.
 */
public class ConfigExam {
	public static boolean bNightMode;
	public static boolean LoginFirst;
	public static boolean bIsPay;
	/**
	 * 17 sp until changed; static, so it resets when the process restarts.
	 */
	public static float TypefaceSize = 17;
	public static int TypeMemberSize;
}
