package com.solvito.tiku.util;

import android.content.Context;

import com.solvito.jiaoshi.R;

/**
 * Reports a step of an ad funnel to the server, off the main thread: which funnel (id), the step
 * (shown, tapped, opened WeChat, ...) and the ad's place or the action.
 */
public class ReportMeta {
	private static final ReportMeta INSTANCE = new ReportMeta();

	public static ReportMeta getInstence() {
		return INSTANCE;
	}

	/**
	 * The funnel of an add-WeChat scene: the study plan's scene 21 (head teacher 18, right rate below
	 * the threshold) is funnel 6 and its scene 27 (head teacher 29) funnel 10; another scene is its
	 * own funnel.
	 */
	public static int resetData(int scene) {
		// Examples: resetData(21) is 6, resetData(27) is 10, and resetData(5) is 5.
		return scene == 21 ? 6 : scene == 27 ? 10 : scene;
	}

	/**
	 * The URL template takes id, step and position in this order. The reply is not read, and a
	 * failure is only logged.
	 */
	public void execute(Context context, int id, int step, int position) {
		Utils.sendLater(String.format(context.getApplicationContext().getString(R.string.url_ReportMeta), id, step, position));
	}
}
