/*
 * Holds one shared list of open screens: a screen joins with putActivity and leaves with remove,
 * and finishAll finishes each screen still listed, then empties the list.
 */
package com.solvito.tiku.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens that close together when the user logs out.
 */
public class ActivityLogoutUtils {
	private static final ActivityLogoutUtils INSTANCE = new ActivityLogoutUtils();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivityLogoutUtils getInstance() {
		return INSTANCE;
	}

	public void putActivity(Activity activity) {
		activities.add(activity);
	}

	public void remove(Activity activity) {
		activities.remove(activity);
	}

	public void finishAll() {
		// The loop walks a copy, so a screen that removes itself while finishing cannot change the
		// list under the loop.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
