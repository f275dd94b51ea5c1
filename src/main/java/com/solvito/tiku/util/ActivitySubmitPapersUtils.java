/*
 * One shared list of paper screens: addActivity and removeActivity keep it current, and finishAll
 * finishes every listed screen and then clears the list for the next paper.
 */
package com.solvito.tiku.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open paper screens: a submitted paper closes them all.
 */
public class ActivitySubmitPapersUtils {
	private static final ActivitySubmitPapersUtils INSTANCE = new ActivitySubmitPapersUtils();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static ActivitySubmitPapersUtils getInstance() {
		return INSTANCE;
	}

	/**
	 * Duplicates are kept: a screen added twice stays listed once after one removeActivity.
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishAll() {
		// A copy is walked so that removals during finishing leave the loop intact.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}
}
