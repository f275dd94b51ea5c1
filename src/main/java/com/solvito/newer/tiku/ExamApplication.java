package com.solvito.newer.tiku;

import android.app.Application;

import com.solvito.newer.tiku.bean.VipPrivilegeRes;

/**
 * The application: holds the state that the screens share.
 */
public class ExamApplication extends Application {
	/** 1: locked chapters stay in the download lists; otherwise they are left out. */
	public static int IsLock;
	/** The user's VIP membership as the server last reported it; null until then. */
	public static VipPrivilegeRes VipPrivilege;
}
