package com.solvito.tiku.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.login.UpdateDialog;
import com.solvito.newer.tiku.test_activity.ExamSprintIntroActivity;
import com.solvito.newer.tiku.test_activity.HighFrequencyFragmentActivity;
import com.solvito.newer.tiku.test_activity.LastNPaperActivity;
import com.solvito.newer.tiku.test_activity.OneYuanSpikeActivity;
import com.solvito.newer.tiku.test_activity.PassPaperActivity;
import com.solvito.newer.tiku.test_activity.SyncBookActivity;
import com.solvito.newer.tiku.test_activity.UpScoreActivity;
import com.solvito.newer.tiku.test_activity.WebviewActivity;
import com.solvito.tiku.info.AdIntentType;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.PaperAnswerCartInfo;
import com.solvito.tiku.info.PaperXiaoTiInfo;
import com.solvito.tiku.info.UpdateInfo;
import com.solvito.tiku.service.UpdateService;
import com.solvito.tiku.view.MyToast;
import com.solvito.wantiku.BuildConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Helpers shared by the screens.
 */
public class Utils {
	/**
	 * A cached pool: a task gets an idle thread or a new one, so tasks never wait for each other
	 * and run in no set order.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	/** Runs the task off the main thread. */
	public static void executeTask(Runnable task) {
		EXECUTOR.execute(task);
	}

	/** Sends a GET off the main thread and leaves its reply (a report to the server). */
	public static void sendLater(final String url) {
		executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					// The reply is not read, and any failure is only logged.
					new HttpDownload(url).getContent();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * The app family of this build, from its flavor's prefix: "WTK_..." builds are "wantiku".
	 */
	public static String getPackageName() {
		// A flavor without "_" is taken whole: "ABC" gives "abc", while "WTK_a" gives "wantiku".
		String family = BuildConfig.FLAVOR.split("_")[0];
		return "WTK".equals(family) ? "wantiku" : family.toLowerCase();
	}

	/** A meta-data value of the application in the manifest, or null. */
	public static String getMetaValue(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			// Gives null when there is no meta-data block or the key is missing.
			return info.metaData == null ? null : info.metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** A blurred copy of the bitmap, of the same size: drawn down to an eighth and back up, smoothed. */
	public static Bitmap blur(Context context, Bitmap bitmap) {
		// Math.max keeps each side at least 1 pixel, so pictures under 8 pixels still scale. For
		// example, 1000x600 goes to 125x75.
		Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 8), Math.max(1, bitmap.getHeight() / 8), true);
		Bitmap blurred = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
		// Only the small copy is recycled; the bitmap passed in stays with the caller.
		small.recycle();
		return blurred;
	}

	/**
	 * Converts dp to pixels, rounding to the nearest pixel. At density 1.5, 10 dp is 15 and 3 dp
	 * is 4.5, rounded to 5.
	 */
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Encodes each query value of the URL (UTF-8), so that any text reaches the server as it is. */
	public static String getURL(String url) throws UnsupportedEncodingException {
		// A URL without '?' comes back unchanged.
		int query = url.indexOf('?');
		if (query < 0) {
			return url;
		}
		StringBuilder sb = new StringBuilder(url.substring(0, query));
		char separator = '?';
		for (String pair : url.substring(query + 1).split("&")) {
			int eq = pair.indexOf('=');
			// A pair without '=' is kept as it is. Names and the part before '?' are not encoded.
			// Only the first '=' splits: "k=a=b" gives "k=a%3Db". A space becomes "+", and a value
			// already encoded is encoded again: "a%20b" becomes "a%2520b".
			sb.append(separator).append(eq < 0 ? pair
					: pair.substring(0, eq + 1) + URLEncoder.encode(pair.substring(eq + 1), "UTF-8"));
			separator = '&';
		}
		return sb.toString();
	}

	/**
	 * Sleeps on the calling thread. An interrupt ends the sleep early, and the interrupt is set
	 * again so the caller can still see it.
	 */
	public static void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** The version name of the installed app. */
	public static String getVersionNumber(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to the version name this build was made with.
			return BuildConfig.VERSION_NAME;
		}
	}

	/** The version of the installed app as users see it (its version name). */
	public static String getVersionCode(Context context) {
		return getVersionNumber(context);
	}

	/** The last part of the application id (the app's own name, e.g. "jiaoshi"). */
	public static String getPackageName1() {
		// An id without '.' is returned whole.
		return BuildConfig.APPLICATION_ID.substring(BuildConfig.APPLICATION_ID.lastIndexOf('.') + 1);
	}

	/** Whether the device is connected to a network. */
	public static boolean isNetConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// getActiveNetworkInfo is null with no network at all.
		return info != null && info.isConnected();
	}

	/** Moves the focus from the form (container) into its field and shows the keyboard. */
	public static void setEditFocuse(View container, EditText edit) {
		// The container gives up focus first, so the field can take it.
		container.clearFocus();
		// In touch mode, requestFocus does nothing unless the field is focusable in touch mode.
		edit.setFocusableInTouchMode(true);
		edit.requestFocus();
		InputMethodManager input = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		input.showSoftInput(edit, InputMethodManager.SHOW_IMPLICIT);
	}

	/** Hides the keyboard, if it is up, of the screen's window. */
	public static void hideSoftInputFromWindow(Activity activity) {
		InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token hides the keyboard whichever view holds focus.
		input.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
	}

	/** A content:// address of the app's file that other apps (camera, installer) may open. */
	public static Uri getUriForFile(Context context, File file) {
		// The authority must match a FileProvider declared in the manifest, and the file must lie
		// in a path that provider shares. Otherwise getUriForFile throws IllegalArgumentException.
		return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
	}

	/** The MD5 of the text (UTF-8) in hex, upper case or lower case. */
	public static String md5EncryptStr(String text, boolean upperCase) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			// %032x restores the leading zeros that BigInteger drops, so the result is always 32
			// digits.
			String hex = String.format("%032x", new BigInteger(1, digest));
			// Locale.US keeps the upper-casing the same on every device language.
			return upperCase ? hex.toUpperCase(Locale.US) : hex;
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Checks for a newer version of the app off the main thread, as the about screen does, and offers
	 * it in UpdateDialog, whose update starts UpdateService; nothing shows when there is none or the
	 * check fails.
	 */
	public static void MonitorVision(final Activity activity) {
		executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					final UpdateInfo info = new UpdateManager(activity).getUpDateInfo();
					// An equal version code offers nothing; only a higher one does.
					if (info == null || info.getVersionCode() <= activity.getPackageManager()
							.getPackageInfo(activity.getPackageName(), 0).versionCode) {
						return;
					}
					// The dialog must be shown on the main thread.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showUpdateDialog(activity, info);
						}
					});
				} catch (Exception e) {
					// Network, parsing and package errors all end here, and nothing is shown.
					e.printStackTrace();
				}
			}
		});
	}

	/** Offers the new version in UpdateDialog; its update downloads the package (UpdateService) when storage is there. */
	public static void showUpdateDialog(final Activity activity, final UpdateInfo info) {
		UpdateDialog updateDialog = new UpdateDialog(activity, info.getDescription());
		updateDialog.setListener(new UpdateDialog.Listener() {
			@Override
			public void update() {
				// The update service is started only with external storage mounted; otherwise the
				// user is told to insert an SD card.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
					Intent updateIntent = new Intent(activity, UpdateService.class);
					// The service receives the address and the new version code under these keys.
					updateIntent.putExtra("downloadUrl", info.getUrl());
					updateIntent.putExtra("versioncode", info.getVersionCode());
					activity.startService(updateIntent);
				}else{
					MyToast.show(activity, "SD卡不可用，请插入SD卡",1000);
				}
			}
		});
		updateDialog.show();
	}

	/** Drops the papers kept for the paper screens; this build keeps none between screens. */
	public static void ClearPapersCache() {
	}

	private static String praiseKey() {
		// Keyed by user id, so each account on the device keeps its own count. Needs account info
		// to be set.
		return ExamApplication.getAccountInfo().userId + "CountIncrease";
	}

	/** Whether the user has done enough (papers submitted since the last prompt) to be asked for a review. */
	public static boolean prasieDialog(int interval) {
		// With interval 3, this is true from the third submitted paper since the last clear.
		return MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).getIntValue(praiseKey(), 0) >= interval;
	}

	/** Starts the count for the review prompt again. */
	public static void clearPraiseNumber() {
		MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setIntValue(praiseKey(), 0);
	}

	/** Images of questions and notes: a placeholder while loading, kept in memory and on disk. */
	public static final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.data_empty_dip).showImageOnFail(R.drawable.data_empty_dip)
			.cacheInMemory(true).cacheOnDisk(true).build();

	/** Portraits: a placeholder while loading or when there is none. */
	public static final DisplayImageOptions optionshead = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.data_empty_dip).showImageOnFail(R.drawable.data_empty_dip)
			.showImageForEmptyUri(R.drawable.data_empty_dip).cacheInMemory(true).cacheOnDisk(true).build();

	/** Portraits in the newer screens: the same as optionshead. */
	public static final DisplayImageOptions optionNewHead = optionshead;

	/** Ad and banner pictures: the banner placeholder while loading or when missing. */
	public static final DisplayImageOptions optionAd = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.home_banner_icon_default).showImageOnFail(R.drawable.home_banner_icon_default)
			.showImageForEmptyUri(R.drawable.home_banner_icon_default).cacheInMemory(true).cacheOnDisk(true).build();

	/** A user's portrait in a group or a share card: the placeholder while loading or when there is none. */
	public static final DisplayImageOptions optionGroupUserPortrait = optionshead;

	/** A whole number from a double, rounded (a price of 199.0 is 199, a rate of 75.6 is 76). */
	public static int doubleToInt(double value) {
		// Math.round rounds halves up: 2.5 is 3, and -2.5 is -2.
		return (int) Math.round(value);
	}

	/**
	 * Opens the screen that an ad of the type leads to (the page of the feature it promotes), or else
	 * the ad's page; source says where the ad showed.
	 */
	public static void startActivityFromAd(Activity activity, int adType, AdIntentType ad, int source) {
		Intent intent;
		switch (adType) {
			case 6:
				intent = new Intent(activity, SyncBookActivity.class);
				break;
			case 7:
				intent = new Intent(activity, HighFrequencyFragmentActivity.class);
				break;
			case 8:
				intent = new Intent(activity, ExamSprintIntroActivity.class);
				break;
			case 26:
				intent = new Intent(activity, UpScoreActivity.class);
				break;
			case 30:
				intent = new Intent(activity, LastNPaperActivity.class);
				break;
			case 51:
				intent = new Intent(activity, PassPaperActivity.class);
				break;
			case 57:
				intent = new Intent(activity, OneYuanSpikeActivity.class);
				break;
			default:
				// Only the web page gets the ad's url. Every target gets the title, subject and
				// source below.
				intent = new Intent(activity, WebviewActivity.class).putExtra("url", ad.adUrl);
				break;
		}
		intent.putExtra("DisplayTitle", ad.displayTitle);
		intent.putExtra("SubjectID", ad.subjectId);
		intent.putExtra("SourceType", source);
		activity.startActivity(intent);
	}

	/** The height of the status bar, in pixels. */
	public static int getStatusBarHeight(Context context) {
		// The platform's own dimension. Gives 0 when the platform defines none.
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** The exam the user picked. */
	public static int getCurrentSubjectId() {
		// Needs account info to be set.
		return ExamApplication.getAccountInfo().subjectId;
	}

	/** The name of a question type: 10 single choice, 20 multiple choice, 50 subjective. */
	public static String getStrQuestionTyple(int questionTypeId) {
		switch (questionTypeId) {
			case 10:
				return "单选题";
			case 20:
				return "多选题";
			case 50:
				return "主观题";
			default:
				return "试题";
		}
	}

	/** Counts one more submitted paper towards the review prompt ({@link #prasieDialog}). */
	public static void CountIncrease() {
		MySharedPreferences preferences = MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance());
		preferences.setIntValue(praiseKey(), preferences.getIntValue(praiseKey(), 0) + 1);
	}

	/** The code that signs a call to the server: the MD5 (hex) of the API's name and today's date. */
	public static String buildSecureCode(String apiName) {
		// The day comes from the device's clock and time zone as yyyyMMdd. It is appended right
		// after the name with no separator, and hashed to lower-case hex.
		String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
		return md5EncryptStr(apiName + day, false);
	}

	/** Whether some question of the paper has no answer yet: then the submit asks first. */
	public static boolean checkPaperAnswer(List<PaperXiaoTiInfo> list, HashMap<String, Object> map) {
		for (PaperXiaoTiInfo info : list) {
			// Answers are keyed by the question id as text. Descriptions and answer-card entries
			// are not questions.
			if (isQuestion(info) && isEmptyAnswer(map.get(info.getQuestionId() + ""))) {
				return true;
			}
		}
		return false;
	}

	private static boolean isQuestion(PaperXiaoTiInfo info) {
		return !info.isIsDeDescription() && !info.isIsAnswerCart();
	}

	private static boolean isEmptyAnswer(Object answer) {
		// An answer that prints as empty text counts as unanswered, the same as none.
		return answer == null || answer.toString().length() == 0;
	}

	/**
	 * Fills the answer card: one group per big question (its short title, in paper order), each
	 * question with its number, its page and whether it is answered.
	 */
	public static void initPaperAnswerCartMember(List<PaperXiaoTiInfo> list, List<String> parentList,
			Map<String, List<PaperAnswerCartInfo>> paperAnswerCartMap, HashMap<String, Object> map, int examType) {
		for (int position = 0; position < list.size(); position++) {
			PaperXiaoTiInfo info = list.get(position);
			if (!isQuestion(info)) {
				continue;
			}
			String group = info.getShortTitle();
			// Groups are keyed by short title. Two big questions with the same title join one
			// group, placed where the first appeared.
			if (!paperAnswerCartMap.containsKey(group)) {
				parentList.add(group);
				paperAnswerCartMap.put(group, new ArrayList<PaperAnswerCartInfo>());
			}
			// position is the index in the whole list, descriptions included, so a question's page
			// can be found from it.
			paperAnswerCartMap.get(group).add(new PaperAnswerCartInfo(info.getOrderNumber(), position,
					!isEmptyAnswer(map.get(info.getQuestionId() + ""))));
		}
	}

	/** The answers to send: {"ExamType", "UserAnswers": [{"QuestionId", "UserAnswer", "QuestionNumber"}]}. */
	public static String getSubmitPapersJson(List<PaperXiaoTiInfo> list, HashMap<String, Object> map) {
		try {
			JSONArray answers = new JSONArray();
			for (PaperXiaoTiInfo info : list) {
				if (isQuestion(info)) {
					Object answer = map.get(info.getQuestionId() + "");
					// A missing answer is sent as "", so every question appears once.
					answers.put(new JSONObject().put("QuestionId", info.getQuestionId() + "")
							.put("UserAnswer", answer == null ? "" : answer.toString())
							.put("QuestionNumber", info.getOrderNumber()));
				}
			}
			// ExamType is read from the answer map. When it is absent, put with null leaves the
			// key out.
			return new JSONObject().put("ExamType", map.get("ExamType")).put("UserAnswers", answers).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** How much bigger pictures are drawn at a font size level (0 is the normal size). */
	public static float getPicFaceSize(int sizeLevel) {
		// Each level adds a tenth: level 2 is 1.2, and level -1 is 0.9.
		return 1f + sizeLevel * 0.1f;
	}

	/** How much bigger pictures are drawn on a screen of this width than on a 720 pixel one. */
	public static float getPicSizeByScreen(int screenWidth) {
		// 1080 pixels gives 1.5; 720 gives 1.
		return screenWidth / 720f;
	}

	/** A time given in seconds since 1970, in the pattern (for example "MM.dd HH:mm"). */
	public static String timeStamp2Date(String seconds, String pattern) {
		// Seconds are multiplied by 1000 for Date. Text that is not a number throws
		// NumberFormatException. The result follows the device's time zone.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(seconds) * 1000));
	}

	/** A time in the pattern (for example "yyyy-MM-dd'T'HH:mm:ss") in milliseconds since 1970; 0 when it doesn't parse. */
	public static long date2TimeStamp2(String date, String pattern) {
		try {
			// Any failure, null text included, gives 0.
			return new SimpleDateFormat(pattern, Locale.CHINA).parse(date).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	/** A price as the screens show it: at most two decimals, no trailing zeros (99.0 is "99", 49.50 is "49.5"). */
	public static String getNum(double value) {
		// DecimalFormat rounds half to even here: 0.125 is "0.12".
		return new java.text.DecimalFormat("0.##").format(value);
	}

	/** A countdown of seconds as hours, minutes and seconds: 3725 is "01:02:05". */
	public static String getSecToTime(int seconds) {
		// Negative counts show as "00:00:00". Hours are not capped at 24: 90000 is "25:00:00".
		seconds = Math.max(seconds, 0);
		return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
	}

	/** A countdown of milliseconds to the hundredth, with the days before it when there are some: "1天02:03:04.50". */
	public static String getCountDown(long millis) {
		millis = Math.max(millis, 0);
		long days = millis / 86400000L;
		// The remainder within the day, plus hundredths. For example, 93784500 ms is
		// "1天02:03:04.50".
		String time = getSecToTime((int) (millis / 1000 % 86400)) + String.format(Locale.US, ".%02d", millis % 1000 / 10);
		return days > 0 ? days + "天" + time : time;
	}

	/** A countdown of seconds, with the days before it when there are some: "2天03:04:05". */
	public static String getCountDown2(int seconds) {
		seconds = Math.max(seconds, 0);
		// For example, 183845 seconds (two days and 11045 seconds) gives "2天03:04:05".
		int days = seconds / 86400;
		String time = getSecToTime(seconds % 86400);
		return days > 0 ? days + "天" + time : time;
	}

	/** For pictures shown without a placeholder (the training book's top image). */
	public static final DisplayImageOptions optionsnull = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).build();

	/** "WIFI", "MOBILE", or "" without a network. */
	public static String getNetworkType(Context context) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return "";
		}
		// Any connected type other than Wi-Fi, Ethernet included, is reported as "MOBILE".
		return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
	}

	/** Whether the text is a mainland mobile number (11 digits starting with 1). */
	public static boolean isPhone1(String text) {
		// matches needs the whole text, so spaces or a "+86" prefix fail.
		return text != null && text.matches("1\\d{10}");
	}

	/** The picture scaled by the factor (0.4: 40% of its width and height). */
	public static Bitmap small(Bitmap bitmap, double scale) {
		Matrix matrix = new Matrix();
		matrix.postScale((float) scale, (float) scale);
		// For example, 1000x500 at 0.4 gives 400x200.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/** What the screen shows, as a picture. */
	public static Bitmap captureScreen(Activity activity) {
		View view = activity.getWindow().getDecorView();
		// Before layout the decor view measures 0. A 1 by 1 picture is made instead, because
		// createBitmap fails on a zero size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
