package com.solvito.tiku.util;

import android.app.Activity;
import android.widget.Toast;

import com.solvito.jiaoshi.R;

/**
 * The toast of a task the user has just done, by the task's feature (its home-grid type): 24 is
 * starting a study plan.
 */
public class RenWuToast {
	public void shotToast(Activity activity, int type) {
		if (type == 24) {
			Toast.makeText(activity, R.string.renwu_study_plan, Toast.LENGTH_LONG).show();
		}
	}
}
