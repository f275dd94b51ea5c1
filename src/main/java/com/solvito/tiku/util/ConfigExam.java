package com.solvito.tiku.util;

/**
 * Settings that the screens share: night mode, first login (the menu opens with a hint), and
 * whether this version is a paid one.
 */
public class ConfigExam {
	public static boolean bNightMode;
	public static boolean LoginFirst;
	public static boolean bIsPay;
}
