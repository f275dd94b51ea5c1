package com.solvito.tiku.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * The toast that tells the user a task of the task centre is done (the task's id, e.g. 22: open a
 * membership).
 */
public class RenWuToast {
	public void shotToast(Activity activity, int taskId) {
		Toast.makeText(activity, "任务完成", Toast.LENGTH_SHORT).show();
	}
}
