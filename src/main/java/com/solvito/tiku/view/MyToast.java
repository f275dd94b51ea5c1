package com.solvito.tiku.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message at the bottom of the screen; duration as Toast takes it.
 */
public class MyToast {
	public static void show(Context context, String text, int duration) {
		// duration is Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
		Toast.makeText(context, text, duration).show();
	}

	public static void show(Context context, int textRes, int duration) {
		Toast.makeText(context, textRes, duration).show();
	}
}
