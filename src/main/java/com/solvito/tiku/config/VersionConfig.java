package com.solvito.tiku.config;

import android.content.Context;

import com.solvito.alipay.Keys;

/**
 * The exam family of this build: the server's subject-parent id under which its exams are listed;
 * whether the papers it loads carry the answer statistics (they do); its app ids with the share
 * services.
 */
public class VersionConfig {
	/**
	 * This value is also part of the exam list's cache key in SlidingMenuExamListFragment, so
	 * changing it leaves the cached lists unread.
	 */
	private static final int SUBJECT_PARENT = 600;

	public static int getSubjectParent() {
		return SUBJECT_PARENT;
	}

	/**
	 * The context is never read, so both overloads give the same id.
	 */
	public static int getSubjectParent(Context context) {
		return SUBJECT_PARENT;
	}

	public static boolean getPapersLoadedState() {
		return true;
	}

	/** The app's ids with the share services: QQ, Weibo, WeChat. */
	public static String[] getShareIds() {
		return new String[] {"qq_app_id", "weibo_app_key", Keys.APP_ID};
	}

	/** The WeChat subscribe message this build asks for: its scene and template (placeholders, as the app id). */
	public static int getScene() {
		return 1000;
	}

	public static String getTemplateID() {
		return "wechat_template_id";
	}
}
