package com.solvito.newer.tiku;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.newer.tiku.bean.VipUserStatus;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.info.TimerAlarm;
import com.solvito.tiku.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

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
	/** The main windows open now; a new one finishes the older ones. */
	public static List<Activity> mActivityList = new ArrayList<Activity>();
	/** The study reminders (pref "alarm") and the one-time later reminders (pref "alarmlater"). */
	public static List<TimerAlarm> listAlarm = new ArrayList<TimerAlarm>();
	public static List<TimerAlarm> listLaterAlarm = new ArrayList<TimerAlarm>();
	/** The reminder that rang last, until its alarm screen has opened. */
	private static TimerAlarm tAlarm;
	public static MediaPlayer mediaPlayer;
	public static Vibrator mVibrator;
	/** The exam picked in the main window, and what the user bought for it (MainActivity). */
	public static String currentExamName;
	public static boolean buyState;
	public static String startTag;
	public static int subjectParentId = VersionConfig.getSubjectParent();
	/** Daily mock and live state that the reminders and the home grid check. */
	public static boolean IsOldPeople;
	public static boolean HadEntry;
	public static boolean HadSubmitPager;
	public static boolean UserInPlay;
	public static boolean IsInMokaoConutDown;
	public static boolean IsInMoKaoPaper;
	/** The daily mock contest the user is in. */
	public static int ExamFightID;
	/** The name of the exam family the user picked. */
	public static String subjectParentName;
	/** The user's login token for the app's web pages and mini programs. */
	public static String Token;
	/** The page that analytics reports as the current one. */
	public static String pageName;
	/** Whether the main window is running (a push then opens its screen over it), and whether it opens on the live tab. */
	public static boolean JHomeLive;
	public static boolean JSelectLive;
	/** The partner classroom's address and the user's token there. */
	public static String sMingtianUrl;
	public static String sMingtianToken;
	/** The tab the home opens on, and the tab of its library page. */
	public static int SelectTab;
	public static int wankuTab;
	/** The contest the user was in before a make-up exam, and whether a make-up exam is on. */
	public static int ExamFightIDMakeUpBK;
	public static boolean isMakeupMock;
	/** Whether the user is a mock-contest VIP, as the server last said. */
	public static VipUserStatus vipUserStatus;
	/** Set after a sync-book paper: the course videos, handouts and exercises load again. */
	public static boolean goRefreshVedio;
	public static boolean goRefreshHandout;
	public static boolean goRefreshSyncExercise;
	/** Whether the online consultation (XiaoNeng) entry is offered; it is not here. */
	public static boolean RapeXiaoNeng;
	/** The user's balance of yuanbao, which live-room gifts are paid with. */
	public static int YuanbaoNumber;

	private static ExamApplication instance;
	private static AccountInfo accountInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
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

	/** The exam that the user picked last. */
	public static int getSubjectID() {
		return accountInfo == null ? 0 : accountInfo.subjectId;
	}

	public static int getNOtifyNumber() {
		return accountInfo == null ? 0 : accountInfo.notify_number;
	}

	public static void finishActivitys() {
		for (Activity activity : mActivityList) {
			activity.finish();
		}
		mActivityList.clear();
	}

	public static void settAlarm(TimerAlarm alarm) {
		tAlarm = alarm;
	}

	/** How often, in hours, the "bless" reminder comes for the exam; "0" is never. */
	public static String getFrequency(int subjectId) {
		return MySharedPreferences.getMySharedPreferences(instance).getValue("Frequency" + subjectId, "0");
	}

	public static void setFrequency(int subjectId, String hours) {
		MySharedPreferences.getMySharedPreferences(instance).setValue("Frequency" + subjectId, hours);
	}

	/** When the user last blessed for the exam, in milliseconds. */
	public static String getLastBlessTime(int subjectId) {
		return MySharedPreferences.getMySharedPreferences(instance).getValue("LastBlessTime" + subjectId, "0");
	}

	public static void initPageName(String name) {
		pageName = name;
	}

	/** The province the user studies for (the exams that differ by province). */
	public static int getProvinceID() {
		return MySharedPreferences.getMySharedPreferences(getInstance()).getIntValue("ProvinceID", 0);
	}

	/** The area of the public institution the user applies to (the institution exams). */
	public static String getShiYeDWAreID() {
		return MySharedPreferences.getMySharedPreferences(getInstance()).getValue("ShiYeDWAreID", "0");
	}

	/** The level of the user's exam within its family (primary, middle school, ...), as a number. */
	public static int getSubjectLevel() {
		return MySharedPreferences.getMySharedPreferences(getInstance()).getIntValue("SubjectLevel", 0);
	}

	public static String getSubjectExamLevel() {
		return getSubjectLevel() + "";
	}

	/** The name of the exam the user picked. */
	public static String getExamSubjectName() {
		return MySharedPreferences.getMySharedPreferences(getInstance()).getValue("isSlectExam", "");
	}

	/** The mobile number the account is bound to ("" when none). */
	public static String getRegMobile() {
		return accountInfo == null || accountInfo.regMobile == null ? "" : accountInfo.regMobile;
	}

	/** Whether the user used the one trial lesson of the course before signing its agreement. */
	public static boolean getXiyieState(String webcastCourseId) {
		return MySharedPreferences.getMySharedPreferences(instance).getbooleanValue("XiyieTrial" + webcastCourseId, false);
	}

	public static void setXiyieState(String webcastCourseId) {
		MySharedPreferences.getMySharedPreferences(instance).setbooleanValue("XiyieTrial" + webcastCourseId, true);
	}
}
