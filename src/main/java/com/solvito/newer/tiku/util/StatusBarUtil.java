package com.solvito.newer.tiku.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

/**
 * The status bar of the screens that draw their own head: transparent over the head, and its icons
 * dark or light.
 */
public class StatusBarUtil {
	public static void setTransparent(Activity activity) {
		// The status bar colour can only be set from Lollipop on. Below that the bar keeps the
		// theme's look.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
		}
	}

	public static void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
		// The flag exists from M on. True sets it for dark icons, false clears it, and the other
		// flags are kept.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decor = activity.getWindow().getDecorView();
			int flags = decor.getSystemUiVisibility();
			decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
					: flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}
}
