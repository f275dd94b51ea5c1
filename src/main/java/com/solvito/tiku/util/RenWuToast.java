package com.solvito.tiku.util;

import android.app.Activity;
import android.widget.Toast;

import com.solvito.jiaoshi.R;

/**
 * The toast of a task of the task centre that the user has just done, by the task's id (22: open a
 * membership, 24: start a study plan).
 */
public class RenWuToast {
	public void shotToast(Activity activity, int taskId) {
		// Only task 24 has its own text, and it shows long. Every other id, 22 included, gets the
		// short generic toast.
		if (taskId == 24) {
			Toast.makeText(activity, R.string.renwu_study_plan, Toast.LENGTH_LONG).show();
		} else {
			Toast.makeText(activity, "任务完成", Toast.LENGTH_SHORT).show();
		}
	}
}
