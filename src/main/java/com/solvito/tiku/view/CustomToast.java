package com.solvito.tiku.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * A short message in the middle of the screen.
 */
public class CustomToast {
	public static void show(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		// Gravity CENTER with offsets 0, 0 puts the toast in the middle of the screen instead of
		// the default bottom.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
