/*
 * Checks are made against the application context, so the checker may outlive the screen that
 * created it.
 */
package com.solvito.tiku.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Tells whether the app lacks any of some runtime permissions.
 */
public class PermissionsChecker {
	private final Context mContext;

	public PermissionsChecker(Context context) {
		mContext = context.getApplicationContext();
	}

	public boolean lacksPermissions(String... permissions) {
		// Stops at the first permission not granted; an empty list lacks nothing and gives false.
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
				return true;
			}
		}
		return false;
	}
}
