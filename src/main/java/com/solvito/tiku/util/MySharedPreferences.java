/*
 * Every call to getMySharedPreferences wraps the same private file "tiku", so values written
 * through one instance are read through any other.
 */
package com.solvito.tiku.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store (one SharedPreferences file).
 */
public class MySharedPreferences {
	private final SharedPreferences preferences;

	private MySharedPreferences(Context context) {
		// The application context is used so that no activity is held by the wrapper.
		preferences = context.getApplicationContext().getSharedPreferences("tiku", Context.MODE_PRIVATE);
	}

	public static MySharedPreferences getMySharedPreferences(Context context) {
		return new MySharedPreferences(context);
	}

	public String getValue(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void setValue(String key, String value) {
		// apply makes the value readable at once and writes the file in the background.
		preferences.edit().putString(key, value).apply();
	}

	/**
	 * As with any SharedPreferences getter, a key stored under another type throws
	 * ClassCastException.
	 */
	public boolean getbooleanValue(String key, boolean defValue) {
		return preferences.getBoolean(key, defValue);
	}

	public void setbooleanValue(String key, boolean value) {
		preferences.edit().putBoolean(key, value).apply();
	}

	public int getIntValue(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public void setIntValue(String key, int value) {
		preferences.edit().putInt(key, value).apply();
	}
}
