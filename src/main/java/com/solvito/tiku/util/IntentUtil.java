/*
 * Routes the app between its screens. Most static methods build an explicit Intent for one screen,
 * copy a caller's Bundle or a fixed extra into it, start it, and then cast the Context to Activity
 * to apply the shared right-in slide transition, so those callers must pass an Activity.
 * startPapersReportActivity also posts several EventBus messages before it navigates when ExamType
 * is 2. The one-tap phone login is the only part with state: startLoginPreActivity installs the
 * auth page built by getFullScreenPortraitConfig, and the static isCloseBtn flag, written by that
 * page's custom views, decides in the result callback whether a 6002 result navigates by flag or
 * only resets.
 */
package com.solvito.tiku.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.GWTBusMsg;
import com.solvito.newer.tiku.login.PhoneBindingActivity;
import com.solvito.newer.tiku.login.PhoneBindingSuccessActivity;
import com.solvito.newer.tiku.login.PhoneInforUpdateAcivity;
import com.solvito.newer.tiku.login.PhonePswResetActivity;
import com.solvito.newer.tiku.login.PhonePswResetVercodeActivity;
import com.solvito.newer.tiku.login.RegistUserInfoActivity;
import com.solvito.newer.tiku.login.WelcomeDesActivity;
import com.solvito.newer.tiku.test_activity.AboutActivity;
import com.solvito.newer.tiku.test_activity.AlarmListActivity;
import com.solvito.newer.tiku.test_activity.AnswerCartActivity;
import com.solvito.newer.tiku.test_activity.AppRecommmedActivity;
import com.solvito.newer.tiku.test_activity.BigDataActivity;
import com.solvito.newer.tiku.test_activity.CapacityReportActivity;
import com.solvito.newer.tiku.test_activity.CollectActivity;
import com.solvito.newer.tiku.test_activity.DisplayAnalysisActivity;
import com.solvito.newer.tiku.test_activity.DisplayPapersActivity;
import com.solvito.newer.tiku.test_activity.ErrorActivity;
import com.solvito.newer.tiku.test_activity.ExamSprintIntroActivity;
import com.solvito.newer.tiku.test_activity.HighFrequencyFragmentActivity;
import com.solvito.newer.tiku.test_activity.LastNPaperActivity;
import com.solvito.newer.tiku.test_activity.LoginNewActivity;
import com.solvito.newer.tiku.test_activity.LuckyEventActivity;
import com.solvito.newer.tiku.test_activity.LuckyRankActivity;
import com.solvito.newer.tiku.test_activity.MicrocommunityActivity;
import com.solvito.newer.tiku.test_activity.NoteEditAcitvity;
import com.solvito.newer.tiku.test_activity.NoteTopicActivity;
import com.solvito.newer.tiku.test_activity.NotificationInfoActivity;
import com.solvito.newer.tiku.test_activity.NotificationMessageActivity;
import com.solvito.newer.tiku.test_activity.PapersReportActivity;
import com.solvito.newer.tiku.test_activity.PastExamActivity;
import com.solvito.newer.tiku.test_activity.RankActivity;
import com.solvito.newer.tiku.test_activity.SettingsActivity;
import com.solvito.newer.tiku.test_activity.SimulationPaperActivity;
import com.solvito.newer.tiku.test_activity.SpacialExamActivity;
import com.solvito.newer.tiku.test_activity.SuggestionActivity;
import com.solvito.newer.tiku.test_activity.SyncBookActivity;
import com.solvito.newer.tiku.test_activity.UpScoreActivity;
import com.solvito.newer.tiku.test_activity.WalletAcitivty;
import com.solvito.newer.tiku.test_activity.WebviewActivity;
import com.solvito.newer.tiku.tools.LoginDialogActivity;
import com.solvito.tiku.activity.MainActivity;
import com.solvito.tiku.activity.SubmitAnserActivity;
import com.solvito.tiku.picture.PreviewPictureActivity;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class IntentUtil {
    /**
     * Shared between the auth page's custom-view callbacks and the loginAuth result callback. The
     * other-way text sets it false, the close image sets it true, and a 6002 result reads it and
     * sets it back to true when it was false. It starts true, so a 6002 result with no custom-view
     * click takes the flag-based navigation path.
     */
    private static boolean isCloseBtn = true;
	/**
	 * Only "wannengku" and "wantiku" (matched ignoring case) launch MainActivity; any other
	 * package value starts nothing. No transition is overridden here, so this launcher does not
	 * need an Activity context.
	 */
	public static void startMainActivity(Context context){
		// The value from Utils.getPackageName is compared as returned, whereas the auth page
		// config strips "com.solvito." from the application's own package name before comparing.
		String packageName = Utils.getPackageName();
		if ("wannengku".equalsIgnoreCase(packageName)) {
			Intent intent = new Intent(context, MainActivity.class);
			context.startActivity(intent);
		}else if ("wantiku".equalsIgnoreCase(packageName)){
			// Both arms of this check launch the same MainActivity with no extras, so
			// ExamApplication.isMaskVersion does not change the result.
			if(ExamApplication.isMaskVersion) {
				Intent intent = new Intent(context, MainActivity.class);
				context.startActivity(intent);
			}else {
				Intent intent = new Intent(context, MainActivity.class);
				context.startActivity(intent);
			}
		}
	}

	/**
	 * Like every launcher here that calls overridePendingTransition, this casts context to
	 * Activity only after startActivity, so a non-Activity context throws ClassCastException after
	 * the screen has already been requested.
	 */
	public static void startWelcomeDesActivity(Context context){
		Intent intent = new Intent(context, WelcomeDesActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
	
	public static void startUserCenterActivity(Context context){
		Intent intent = new Intent(context, SettingsActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
	
	/**
	 * The caller's string travels under the "data" key, which is the only contract with
	 * NoteTopicActivity set here.
	 */
	public static void startNoteTopicActivity(Context context, String data) {

		Intent intent = new Intent(context, NoteTopicActivity.class);
		intent.putExtra("data", data);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
	
	/**
	 * Sends only a Flag extra, always the string "0".
	 */
	public static void startNotificationMessageActivity(Context context) {
		Intent intent = new Intent(context, NotificationMessageActivity.class);
		intent.putExtra("Flag", "0");
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
	
	public static void startUserSuggestionActivity(Context context){
		Intent intent = new Intent(context, SuggestionActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
	
	/**
	 * Every entry of the caller's bundle is copied into the intent, so whatever keys
	 * WebviewActivity reads must be supplied by the caller.
	 */
	public static void startWebViewActivity(Context context,Bundle bundle){
		Intent intent = new Intent(context, WebviewActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
	
	/**
	 * Opens the same WebviewActivity as startWebViewActivity, but with a single Type extra of
	 * "Recommend" instead of a caller bundle.
	 */
	public static void startRecommendActivity(Context context) {
		Intent intent = new Intent(context, WebviewActivity.class);
		intent.putExtra("Type", "Recommend");
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
	
	public static void startAppRecommmedActivity(Context context) {
		Intent intent = new Intent(context, AppRecommmedActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
	
	public static void startWeiSheQuActivity(Context context,Bundle bundle){
		Intent intent = new Intent(context, MicrocommunityActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
	
	/** Forgotten password: the security question (bundle Question, UserName) to answer. */
	public static void startSubmitAnserActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, SubmitAnserActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startAboutActivity(Context context){
		Intent intent = new Intent(context, AboutActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startPastExamAxtivity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, PastExamActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startSpacialExamActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, SpacialExamActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startRankActivity(Context context) {
		Intent intent = new Intent(context, RankActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	/**
	 * Plain start with no result; startDisplayPapersForAcitvity is the variant that expects a
	 * reply.
	 */
	public static void startDisplayPapersAcitvity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, DisplayPapersActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	/**
	 * Takes an Activity, so no cast is needed, and starts for a result with request code 546; the
	 * caller's onActivityResult has to check that same number to pick out the reply from
	 * DisplayPapersActivity.
	 */
	public static void startDisplayPapersForAcitvity(Activity context, Bundle bundle) {
		Intent intent = new Intent(context, DisplayPapersActivity.class);
		intent.putExtras(bundle);
		context.startActivityForResult(intent,546);
		context.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

    public static void startPreviewPictureActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PreviewPictureActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
    }

	public static void startAnserCartActivity(Context context,Bundle bundle) {
		Intent intent = new Intent(context, AnswerCartActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startCapacityReportActivity(Context context,Bundle bundle) {
		Intent intent = new Intent(context, CapacityReportActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	/**
	 * When the bundle's ExamType is 2, seven GWTBusMsg events carrying the same UserExamPaperId go
	 * to the default EventBus, and then the bundle is forwarded unchanged. getInt returns 0 for a
	 * missing key, so a bundle without ExamType skips the posts.
	 */
	public static void startPapersReportActivity(Context context,Bundle bundle) {
		if (bundle.getInt("ExamType") == 2){
			// A missing UserExamPaperId becomes an empty string rather than null, so every message
			// gets a non-null id.
			String paperId = bundle.getString("UserExamPaperId", "");
			EventBus.getDefault().post(new GWTBusMsg(2, 3, 0, "", 0,paperId));
			EventBus.getDefault().post(new GWTBusMsg(3, 1, 0, "", 0,paperId));
			// These five messages share the first argument 111 and differ only in the second; each
			// also carries the PaperID, which is an empty string when absent.
			EventBus.getDefault().post(new GWTBusMsg(111, 1,0,bundle.getString("PaperID", ""),0,paperId));
			EventBus.getDefault().post(new GWTBusMsg(111, 3,0,bundle.getString("PaperID", ""),0,paperId));
			EventBus.getDefault().post(new GWTBusMsg(111, 5,0,bundle.getString("PaperID", ""),0,paperId));
			EventBus.getDefault().post(new GWTBusMsg(111, 6,0,bundle.getString("PaperID", ""),0,paperId));
			EventBus.getDefault().post(new GWTBusMsg(111, 7,0,bundle.getString("PaperID", ""),0,paperId));
		}
		// The intent is built after the posts, so all seven messages are issued before
		// PapersReportActivity is started.
		Intent intent = new Intent(context, PapersReportActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startSyncBookActivity(Context context,Bundle bundle) {
		Intent intent = new Intent(context, SyncBookActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startExamSprintAcitvity(Context context,Bundle bundle) {
		Intent intent = new Intent(context, ExamSprintIntroActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startSimulationPaperActivity(Context context,Bundle bundle) {
		Intent intent = new Intent(context, SimulationPaperActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startBigDataActivity(Context context,Bundle bundle) {
		Intent intent = new Intent(context, BigDataActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startUpScoreActivity(Context context,Bundle bundle) {
		Intent intent = new Intent(context, UpScoreActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startDisplayAnalysisActivity(Context context,Bundle bundle) {
		Intent intent = new Intent(context, DisplayAnalysisActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startNoteEditAcitvity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, NoteEditAcitvity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	/**
	 * Unlike most launchers here, this passes a single string under "data" rather than a bundle.
	 */
	public static void startGetFavorActivity(Context context, String data) {
		Intent intent = new Intent(context, CollectActivity.class);
		intent.putExtra("data", data);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startLuckyEventActivity(Context context,Bundle bundle) {
		Intent intent = new Intent(context, LuckyEventActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startLuckyRankActivity(Context context) {
		Intent intent = new Intent(context, LuckyRankActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startErrorActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, ErrorActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	/**
	 * The fixed Flag "0" is put after the caller's bundle, so it replaces any Flag the bundle
	 * carried; for example, a bundle with Flag "1" still arrives as "0".
	 */
	public static void startMessageInfo(Context context, Bundle bundle) {
		Intent intent = new Intent(context, NotificationInfoActivity.class);
		intent.putExtras(bundle);
		intent.putExtra("Flag", "0");
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	/**
	 * Same target and extras as startSyncBookActivity.
	 */
	public static void startAsyncBookAcitvity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, SyncBookActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startHighFrequencyActivity(Context context,Bundle bundle) {
		Intent intent = new Intent(context, HighFrequencyFragmentActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	/**
	 * Starts the one-tap phone login. It records the "onelogin-page" event, installs the auth page
	 * built for this flag, then calls JVerificationInterface.loginAuth. The flag reaches both the
	 * other-way view and the result handling: on a 6002 result flag 1 leads to tourist
	 * registration and flag 2 to the main screen, while other result codes pass any flag to
	 * LoginNewActivity.
	 */
	public static void startLoginPreActivity(final Context context, final int flag) {
		MobclickAgent.onEvent(context, "onelogin-page");
		// The UI config is set before loginAuth so the page it shows carries this flag's custom
		// views and the agreement pages chosen for this app.
		JVerificationInterface.setCustomUIWithConfig(getFullScreenPortraitConfig(context,flag));
		JVerificationInterface.loginAuth(context, true, new VerifyListener() {
			@Override
			public void onResult(int code, String content, String operator) {
				// Logs the code and operator and the callback's thread name; content is not logged
				// and, on 6000, is passed on as the token.
				Log.e("WelcomePhoneActivity", "onResult: code=" + code + ",operator=" + operator);
				Log.e("ddd", "Thread.currentThread().getName() : " + Thread.currentThread().getName());
				// Code 6000 is the branch that treats content as a token and hands it to
				// LoginDialogActivity under the "token" extra; context.startActivity is called
				// directly, with no transition cast.
				if (code == 6000) {
					Log.e("WelcomePhoneActivity", "onResult: loginSuccess");
					Intent intent = new Intent(context, LoginDialogActivity.class);
					intent.putExtra("token", content);
					context.startActivity(intent);
				} else if(code == 6002){
					Log.e("WelcomePhoneActivity", "onResult: loginError");
					if (isCloseBtn){
					   // Flag 1 opens registration as a tourist with index 1, and flag 2 opens the
					   // main screen; any other flag, such as 3 from startLoginPhoneActivity, does
					   // nothing here. The registration route casts context to Activity for its
					   // transition.
					   if (flag == 1){
						   Bundle bundle = new Bundle();
						   bundle.putBoolean("touristUser",true);
						   bundle.putInt("index",1);
						   IntentUtil.startRegistUserInfoActivity(context,bundle);
					   }else if (flag == 2){
						   IntentUtil.startMainActivity(context);
					   }
					}else {
						isCloseBtn = true;
					}
				}else{
					// Every other result code opens the ordinary login screen, carrying the same
					// flag.
					Intent intent = new Intent(context, LoginNewActivity.class);
					intent.putExtra("flag", flag);
					context.startActivity(intent);
				}
			}

		}, new AuthPageEventListener() {
			@Override
			public void onEvent(int cmd, String msg) {
				// Only command 8 is recorded, as the "onelogin-login" analytics event; every other
				// auth page event is ignored.
				if (cmd == 8){
					MobclickAgent.onEvent(context,"onelogin-login");
				}
			}
		});
	}

	/**
	 * Uses flag 3, which no 6002 branch matches. On that result this entry only resets isCloseBtn
	 * when it is false and navigates nowhere; other failures open LoginNewActivity with flag 3.
	 */
	public static void startLoginPhoneActivity(final Context context) {
		startLoginPreActivity(context,3);
	}

	public static void startPhoneBindingSuccessActivity(Context context) {
		Intent intent = new Intent(context, PhoneBindingSuccessActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startPhoneInforUpdateAcivity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, PhoneInforUpdateAcivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startRegistUserInfoActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, RegistUserInfoActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startPhonePswResetVercodeActivity(Context context) {
		Intent intent = new Intent(context, PhonePswResetVercodeActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startPhoneBindingActivity(Context context) {
		Intent intent = new Intent(context, PhoneBindingActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startPhonePswResetActivity(Context context) {
		Intent intent = new Intent(context, PhonePswResetActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startAlarmListActivity(Context context) {
		Intent intent = new Intent(context, AlarmListActivity.class);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	/**
	 * Takes LuckyEventActivity directly, so no cast is needed, and opens the wallet screen with
	 * the caller's bundle.
	 */
	public static void startBonusRecordActivity(LuckyEventActivity activity,Bundle bundle) {
		Intent intent = new Intent(activity, WalletAcitivty.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	public static void startLastNPaperActivity(Context context, Bundle bundle) {
		Intent intent = new Intent(context, LastNPaperActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity) context).overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	//全屏竖版
	private static JVerifyUIConfig getFullScreenPortraitConfig(final Context mContext, final int flag) {
		// Builds the full-screen portrait auth page: fixed sizes and positions for the logo,
		// number, slogan and login button, agreement links chosen per app and channel, a custom
		// hint toast for the agreement box, and three custom views. Only the other-way view's
		// callback captures the flag.
		JVerifyUIConfig.Builder configBuilder = new JVerifyUIConfig.Builder();
		// Hides the SDK navigation bar; the top-left close image added at the end is drawn by this
		// code instead.
		configBuilder.setNavHidden(true);

		// Logo, number field, slogan and button are stacked by their Y offsets of 89, 188, 264 and
		// 294, in the builder's own units.
		configBuilder.setLogoHeight(77);
		configBuilder.setLogoWidth(63);
		configBuilder.setLogoImgPath("login_pre_logo1");
		configBuilder.setLogoOffsetY(89);

		// Colours are packed ARGB ints; 0xff333333 is opaque dark grey.
		configBuilder.setNumberColor(0xff333333);
		configBuilder.setNumberSize(20);
		configBuilder.setNumFieldOffsetY(188);

		configBuilder.setSloganTextColor(0xffbbbbbb);
		configBuilder.setSloganOffsetY(264);
		configBuilder.setSloganTextSize(12);

		// The button background and the logo are given by name strings rather than R ids, so the
		// compiler does not check that those drawables exist.
		configBuilder.setLogBtnImgPath("login_submit_bg");
		configBuilder.setLogBtnTextColor(0xFFFFFFFF);
		configBuilder.setLogBtnTextSize(16);
		configBuilder.setLogBtnText("一键登录");
		configBuilder.setLogBtnOffsetY(294);
		configBuilder.setLogBtnWidth(292);
		configBuilder.setLogBtnHeight(42);

		// These are the defaults kept when no branch below replaces them: the general agreement
		// page and the wantiku privacy page, both under the app's assets.
		String any = "file:///android_asset/html/xieyi.html";
		String privacy = "file:///android_asset/html/xm_yinsi_wtk.html";
		// Only the part after "com.solvito." is compared, and the match is case sensitive. For
		// example, "com.solvito.zikao" becomes "zikao".
		String packageName = ExamApplication.getInstance().getPackageName();
		packageName = packageName.replace("com.solvito.","");
		// The UMENG_CHANNEL metadata selects channel-specific pages. A null value fails every
		// equals check below, because the literal is the receiver.
		String metaValue = Utils.getMetaValue(mContext, "UMENG_CHANNEL");
		// Only one branch runs. A branch that sets only privacy keeps the default agreement page;
		// for example, "twojian" with a different channel yields xieyi.html and
		// xm_yinsi_erjian.html, while the matching channel swaps in both twojian pages. A package
		// with no branch keeps both defaults.
		if( "wantiku".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_wtk.html";
			any = "file:///android_asset/html/xieyi.html";
			if ("huawei".equals(metaValue)) {
				any = "file:///android_asset/html/xieyi_huawei1.html";
				privacy = "file:///android_asset/html/yinsi_huawei1.html";
			}
		}else if("twojian".equals(packageName)) {
            privacy = "file:///android_asset/html/xm_yinsi_erjian.html";
			if ("huawei".equals(metaValue)) {
				any = "file:///android_asset/html/xieyi_twojian_huawei.html";
				privacy = "file:///android_asset/html/yinsi_twojian_huawei.html";
			}
		}else if("yijian".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_yijian.html";
			if ("huawei".equals(metaValue)) {
				any = "file:///android_asset/html/xieyi_yijian_huawei.html";
				privacy = "file:///android_asset/html/yinsi_yijian_huawei.html";
			}
		}else if("mideconomist".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_jinjishi.html";
			if ("huawei".equals(metaValue)) {
				any = "file:///android_asset/html/xieyi_jingjishi_huawei.html";
				privacy = "file:///android_asset/html/yinsi_jingjishi_huawei.html";
			}
		}else if("zikao".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_zikao.html";
			if ("huawei".equals(metaValue)) {
				any = "file:///android_asset/html/xieyi_zikao_huawei.html";
				privacy = "file:///android_asset/html/yinsi_zikao_huawei.html";
			}
		}else if("zyyaoshi".equals(packageName)){
			privacy = "file:///android_asset/html/yinsi.html";
			if ("huawei".equals(metaValue)) {
				any = "file:///android_asset/html/xieyi_yaoshi_huawei.html";
				privacy = "file:///android_asset/html/yinsi_yaoshi_huawei.html";
			}
		}else if("jiazhao".equals(packageName)){
			any = "file:///android_asset/html/xieyi_jiazhao.html";
			privacy = "file:///android_asset/html/yinsi_jiazhao.html";
		}else if("putonghua".equals(packageName)){
			any = "file:///android_asset/html/xieyi_putonghua.html";
			privacy = "file:///android_asset/html/yinsi_putonghua.html";
		}else if("shehuiGZ".equals(packageName)){
			any = "file:///android_asset/html/xieyi_shgzz.html";
			privacy = "file:///android_asset/html/yinsi_shgzz.html";
		}else if("newhushi".equals(packageName)){
			any = "file:///android_asset/html/xieyi_newhushi.html";
			privacy = "file:///android_asset/html/yinsi_newhushi.html";
		}else if("chengrenGK".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_chengkao.html";
		}else if("CJkuaijizc".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_cjkjzc.html";
		}else if("jijin".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_jijin.html";
		}else if("jinrong".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_jinrong.html";
		}else if("kuaijizc".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_kjzc.html";
		}else if("kuaijicy".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_kuaiji.html";
		}else if("qihuo".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_qihuo.html";
		}else if("fslevel".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_siliuji.html";
		}else if("xueli".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_xueli.html";
		}else if("ccbp".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_yinhang.html";
		}else if("ccbp".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_yinhang.html";
		}else if("zaojia".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_zaojia.html";
		}else if("ZGhushi".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_zghushi.html";
		}else if("zhengquan".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_zhengquan.html";
		}else if("zhukuai".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_zhukuai.html";
		}else if("ZJkuaijizc".equals(packageName)){
			privacy = "file:///android_asset/html/xm_yinsi_zjkjzc.html";
		}
		//隐私协议设置
		configBuilder.setPrivacyText("同意","和","、","");
		// Each link pairs a display title with the asset URL chosen above.
		configBuilder.setAppPrivacyOne("用户注册协议", any);
		configBuilder.setAppPrivacyTwo("隐私条款", privacy);
        // The first colour is for the plain agreement text, the second for the links, taken from
        // the new_head_bg resource.
        configBuilder.setAppPrivacyColor(0xFFBBBBBB, mContext.getResources().getColor(R.color.new_head_bg));
		// The agreement box starts unchecked; the toast built below is the hint shown when the
		// user has not ticked it.
		configBuilder.setPrivacyState(false);
		configBuilder.setCheckedImgPath(null);

		//是否显示默认toast
		View view = View.inflate(mContext, R.layout.toast_layout, null);
		// The toast uses the inflated toast_layout, whose common_toast_tv must exist or setText
		// fails. It is centred and short, with a fixed message asking the user to agree to the
		// terms.
		Toast toast = new Toast(mContext);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(view);
		TextView mMessageTV = (TextView) view.findViewById(R.id.common_toast_tv);
		mMessageTV.setText("请同意服务条款");
		toast.setDuration(Toast.LENGTH_SHORT);
		configBuilder.enableHintToast(true, toast);

		// The checkbox is shown with the named check and uncheck images at size 15, and the
		// agreement text is centred at size 12.
		configBuilder.setPrivacyCheckboxHidden(false);
		configBuilder.setCheckedImgPath("jiguang_checkbox_check");
		configBuilder.setUncheckedImgPath("jiguang_checkbox_uncheck");
		configBuilder.setPrivacyCheckboxSize(15);
		configBuilder.setPrivacyTextCenterGravity(true);
		configBuilder.setPrivacyTextSize(12);

		// The hint sits 224 dp from the top, converted to pixels by Utils.dip2px, and is centred
		// horizontally. Its text says an unregistered number will be registered automatically.
		RelativeLayout.LayoutParams hintParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		hintParam.setMargins(0, Utils.dip2px(mContext, 224), 0, 0);
		hintParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		hintParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		TextView hintTextView = new TextView(mContext);
		hintTextView.setText("若该手机号未注册，我们将自动为您注册");
		hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
		hintTextView.setTextColor(Color.parseColor("#BBBBBB"));
		hintTextView.setLayoutParams(hintParam);
		// Added with false and an empty click callback, so tapping the hint runs nothing from this
		// code.
		configBuilder.addCustomView(hintTextView,false,new JVerifyUIClickCallback(){

			@Override
			public void onClicked(Context context, View view) {

			}
		});

		// The other-way text uses the same centred, top-aligned layout, 361 dp from the top.
		RelativeLayout.LayoutParams customParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		customParam.setMargins(0, Utils.dip2px(mContext, 361), 0, 0);
		customParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		customParam.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		TextView customTextView = new TextView(mContext);
		customTextView.setText("其他方式登录");
		customTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
		customTextView.setTextColor(Color.parseColor("#7A7A7A"));
		customTextView.setLayoutParams(customParam);
		// The click sets isCloseBtn to false before opening LoginNewActivity with the same flag,
		// so the later 6002 result resets the flag instead of navigating a second time.
		configBuilder.addCustomView(customTextView,true, new JVerifyUIClickCallback() {
			@Override
			public void onClicked(Context context, View view) {
				isCloseBtn = false;
				Intent intent = new Intent(context, LoginNewActivity.class);
				intent.putExtra("flag", flag);
				context.startActivity(intent);
				// The analytics event is recorded after the screen is requested.
				MobclickAgent.onEvent(context,"onelogin-otherway");
			}
		});

		// The close image is pinned top-left with 20 dp padding on every side, which enlarges its
		// touch area beyond the icon.
		RelativeLayout.LayoutParams customImgParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		customImgParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		customImgParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		ImageView imgView = new ImageView(mContext);
		imgView.setImageResource(R.drawable.yijiandenglu_ic_close);
		imgView.setPadding(Utils.dip2px(mContext,20),Utils.dip2px(mContext,20),Utils.dip2px(mContext,20),Utils.dip2px(mContext,20));
		imgView.setLayoutParams(customImgParam);
		configBuilder.addCustomView(imgView,true,new JVerifyUIClickCallback(){

			@Override
			public void onClicked(Context context, View view) {
				// Setting isCloseBtn to true makes a following 6002 result take the flag-based
				// route (registration or main screen); the close event is then recorded.
				isCloseBtn = true;
				MobclickAgent.onEvent(context,"onelogin-close");
			}
		});

		return configBuilder.build();
	}
}
