package com.solvito.start;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.newer.tiku.test_activity.LoginNewActivity;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.MySharedPreferences;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the screen tests do as a user would: log in, open a screen, tap a text, wait for the server. */
public class Screens {
	/** The installed app is the server's latest version, so the main window offers no update over a test's dialogs. */
	public static void latestVersionInstalled() {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 5630;
	}

	/** Logged in on an exam, with the exam list as the main window cached it. */
	public static void logIn(int userId, int subjectId) throws Exception {
		AccountInfo account = new AccountInfo();
		account.userId = userId;
		account.subjectId = subjectId;
		ExamApplication.setAccountInfo(account);
		MySharedPreferences.getMySharedPreferences(RuntimeEnvironment.getApplication()).setValue(userId + "_600",
				new HttpDownload("http://localhost:8765/api/subjects?SubjectParentId=600").getContent());
	}

	/** The user's membership and the tiers on offer, loaded as the member centre loads them (ExamApplication.VipPrivilege). */
	public static void loadMembership() throws Exception {
		NetWorkUtils.getInstance().callback(new NetWorkUtils.Callback<VipPrivilegeRes>() {
			@Override
			public void success(VipPrivilegeRes response) {
				ExamApplication.VipPrivilege = response;
			}

			@Override
			public void failed(String message) {
			}
		}).getHasVipPrivilege();
		waitFor(() -> ExamApplication.VipPrivilege != null);
	}

	/** Logs in on the login screen as a user would: the screen it opened next, or null after its toast. */
	public static Intent logInWith(String userName, String password) throws Exception {
		LoginNewActivity login = open(LoginNewActivity.class, new Intent());
		((EditText) login.findViewById(R.id.edit_username)).setText(userName);
		((EditText) login.findViewById(R.id.edit_password)).setText(password);
		ShadowToast.reset();
		login.findViewById(R.id.btn_login).performClick();
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted()) != null || ShadowToast.getLatestToast() != null);
		return next[0];
	}

	/** Runs the main thread (delayed tasks too) until the condition holds, as server replies come in. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			if (condition.call()) {
				return;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("timed out");
	}

	/** The screen started next, or null. */
	public static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The screen started next, once the server's reply came. */
	public static Intent waitForNextStarted() throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted()) != null);
		return next[0];
	}

	public static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The screen set up, then made again by the system from what it saved, as after a rotation. */
	public static <T extends Activity> T restored(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().recreate().get();
	}

	public static boolean shows(Activity activity, String text) {
		return AppStart.find(activity.getWindow().getDecorView(), text) != null;
	}

	public static void tap(Activity activity, String text) {
		tap(activity.getWindow().getDecorView(), text);
	}

	/** Taps the text on screen, then lets the screen's short delays (a page turn) pass. */
	public static void tap(View root, String text) {
		shadowOf(Looper.getMainLooper()).idle(); // a window just shown is laid out first
		View view = AppStart.find(root, text);
		assertNotNull("no " + text, view);
		AppStart.tap(view);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}
}
