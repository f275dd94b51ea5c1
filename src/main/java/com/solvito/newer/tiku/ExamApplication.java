package com.solvito.newer.tiku;

import android.app.Application;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.MySharedPreferences;

/**
 * The application: holds the logged-in account (saved, and restored at start) and the state that
 * the screens share.
 */
public class ExamApplication extends Application {
	private static final String KEY_ACCOUNT = "AccountInfo";

	/** 1: locked chapters stay in the download lists; otherwise they are left out. */
	public static int IsLock;
	/** The user's VIP membership as the server last reported it; null until then. */
	public static VipPrivilegeRes VipPrivilege;
	/** The mask build opens its own home screen (IntentUtil.startMainActivity). */
	public static boolean isMaskVersion;
	public static ImageLoader imageLoader;

	private static ExamApplication instance;
	private static AccountInfo accountInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		String saved = MySharedPreferences.getMySharedPreferences(this).getValue(KEY_ACCOUNT, "");
		accountInfo = saved.length() == 0 ? null : new Gson().fromJson(saved, AccountInfo.class);
	}

	public static ExamApplication getInstance() {
		return instance;
	}

	public static AccountInfo getAccountInfo() {
		return accountInfo;
	}

	/** Keeps the account for this run and saves it for the next start. */
	public static void setAccountInfo(AccountInfo info) {
		accountInfo = info;
		MySharedPreferences.getMySharedPreferences(instance).setValue(KEY_ACCOUNT, new Gson().toJson(info));
	}

	public static boolean getLogined() {
		return accountInfo != null;
	}
}
