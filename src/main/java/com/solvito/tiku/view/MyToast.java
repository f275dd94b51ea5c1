package com.solvito.tiku.view;

import android.content.Context;
import android.widget.Toast;

/**
 * A short message at the bottom of the screen (callers give a duration; it shows for the short one).
 */
public class MyToast {
	public static void show(Context context, String message, int duration) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}
}
