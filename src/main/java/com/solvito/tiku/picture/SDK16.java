/*
 * Wraps View.postOnAnimation so a task runs on the view's next animation frame.
 */
package com.solvito.tiku.picture;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
	public static void postOnAnimation(View view, Runnable runnable) {
		view.postOnAnimation(runnable);
	}

}
