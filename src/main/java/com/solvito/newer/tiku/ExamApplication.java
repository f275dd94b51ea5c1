package com.solvito.newer.tiku;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.newer.tiku.bean.VipToast;
import com.solvito.newer.tiku.bean.VipUserStatus;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.info.SubjectDateInfo;
import com.solvito.tiku.info.TimerAlarm;
import com.solvito.tiku.util.MySharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: holds the logged-in account (saved, and restored at start) and the state that
 * the screens share.
 */
public class ExamApplication extends Application {
	/**
	 * The preference key under which the account is saved as JSON; renaming it loses every saved
	 * login.
	 */
	private static final String KEY_ACCOUNT = "AccountInfo";

	/** 1: locked chapters stay in the download lists; otherwise they are left out. */
	public static int IsLock;
	/** The user's VIP membership as the server last reported it; null until then. */
	public static VipPrivilegeRes VipPrivilege;
	/** The mask build opens its own home screen (IntentUtil.startMainActivity). */
	public static boolean isMaskVersion;
	/**
	 * Set in onCreate; null before then.
	 */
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
	/**
	 * Read once, when the class loads.
	 */
	public static int subjectParentId = VersionConfig.getSubjectParent();
	/** The exam family's name, in the study reminders' title; and its name before the user last switched exams. */
	public static String subjectParentName = "";
	public static String presubjectParentName = "";
	/** Whether the "mine" screen shows the task icon, and whether the user signed in to today's tasks (a still icon, else an animated one). */
	public static boolean isShowRenWu;
	public static boolean isRenWuSign;
	/** Daily mock and live state that the reminders and the home grid check. */
	public static boolean IsOldPeople;
	public static boolean HadEntry;
	public static boolean HadSubmitPager;
	public static boolean UserInPlay;
	public static boolean IsInMokaoConutDown;
	public static boolean IsInMoKaoPaper;
	/** The daily mock contest the user is in. */
	public static int ExamFightID;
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
	/** Whether the member centre offers the top tier (万能, level 8); the app is told elsewhere, else it stays hidden. */
	public static boolean isVipWanNengShow;
	/** How many exams the family has (the exam list sets it): a membership covers them all. */
	public static int subjectNum;
	/** Seconds left of the top tier's offer, for the member centre's buy sheet. */
	public static long member_countDown;
	/** The discount offer a prompt showed the user, which an order then claims (its Deduct). */
	public static VipToast mVipToastInfo;
	/** What a purchase screen hands back to its host when no result can be returned (a free order). */
	public static Intent intent;
	/** The contest the user was in before a make-up exam, and whether a make-up exam is on. */
	public static int ExamFightIDMakeUpBK;
	public static boolean isMakeupMock;
	/** Whether the user is a mock-contest VIP, as the server last said. */
	public static VipUserStatus vipUserStatus;
	/** Set after a sync-book paper: the course videos, handouts and exercises load again. */
	public static boolean goRefreshVedio;
	public static boolean goRefreshHandout;
	public static boolean goRefreshSyncExercise;
	/** A new version of the app is downloading (UpdateService). */
	public static boolean isUpdate;
	/** The study plan's rank and streak as the server last counted them (StudyPlanActivity), and today's tasks. */
	public static int TotalJoin;
	public static int TodayJoin;
	public static int ContinuesDays;
	public static int TotalDays;
	public static boolean FinishedToday;
	public static int RankNum;
	public static boolean IsJoin;
	public static boolean IsFinished;
	public static String UserName;
	public static String PicUrl;
	public static String ProvinceName;
	public static List<SubjectDateInfo> mSubjectDateInfos;
	/** When the user left for WeChat to add a head teacher (milliseconds), 0 when not. */
	public static long studyTime;
	/** Whether screens hide and show their ad and banner as the user scrolls. */
	public static boolean AnimeStatus = true;
	/** Whether the home grid has the 通关 challenge button. */
	public static boolean hasTongGuanBtn;
	/** Whether the online consultation (XiaoNeng) entry is offered; it is not here. */
	public static boolean RapeXiaoNeng;
	/** The user's balance of yuanbao, which live-room gifts are paid with. */
	public static int YuanbaoNumber;

	/**
	 * Set in onCreate; the static helpers that use it fail before then.
	 */
	private static ExamApplication instance;
	private static AccountInfo accountInfo;

	@Override
	public void onCreate() {
		super.onCreate();
		// Comes first, since the helpers below reach preferences through it.
		instance = this;
		imageLoader = ImageLoader.getInstance();
		// Must run before any displayImage call, which the adapters make.
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Empty means nothing saved: the user is logged out. A saved null account is stored by
		// Gson as "null" and reads back as null too.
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

	/** The app's package name (the downloaded packages are named after it). */
	public static String getPageName() {
		return instance.getPackageName();
	}

	/**
	 * Logged in exactly when an account is held.
	 */
	public static boolean getLogined() {
		return accountInfo != null;
	}

	/** The exam that the user picked last. */
	public static int getSubjectID() {
		// 0 when logged out.
		return accountInfo == null ? 0 : accountInfo.subjectId;
	}

	/** The level group of the exam; the exam list of this family gives none (0). */
	public static int getSubjectExamLevel() {
		return 0;
	}

	/** The province the user picked (exam family 432 only); none in this family (0). */
	public static int getProvinceID() {
		return 0;
	}

	/** The institution area the user picked (exam family 715 only); none in this family ("0"). */
	public static String getShiYeDWAreID() {
		return "0";
	}

	public static int getNOtifyNumber() {
		return accountInfo == null ? 0 : accountInfo.notify_number;
	}

	/** The province list as the server last sent it (the study plan's settings), "" before that. */
	public static String getPhoneAreaContent() {
		return MySharedPreferences.getMySharedPreferences(instance).getValue("PhoneAreaContent", "");
	}

	public static void setPhoneAreaContent(String content) {
		MySharedPreferences.getMySharedPreferences(instance).setValue("PhoneAreaContent", content);
	}

	/**
	 * finish() only schedules the close, so the list does not change during the loop; it is
	 * cleared afterwards.
	 */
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

	/** The level group of the exam, as getSubjectExamLevel gives it. */
	public static int getSubjectLevel() {
		return getSubjectExamLevel();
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

	/**
	 * Only ever sets true; nothing here clears it.
	 */
	public static void setXiyieState(String webcastCourseId) {
		MySharedPreferences.getMySharedPreferences(instance).setbooleanValue("XiyieTrial" + webcastCourseId, true);
	}
}
