/*
 * Drives the main window under Robolectric against a local backend, which starts once per class,
 * with a logged-in account set before every test. Most tests open the window through open(). It
 * runs the activity to resumed, then waits and idles the main looper until the background loads
 * have filled the grid, so assertions see loaded data instead of an empty layout. pickExam()
 * switches exams and waits on the saved preference. tickAt() runs the alarm receiver under a
 * shifted default time zone and puts the real zone back afterwards.
 */
package com.solvito.tiku.activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.login.UpdateDialog;
import com.solvito.newer.tiku.test_activity.LoginNewActivity;
import com.solvito.newer.tiku.test_activity.PastExamActivity;
import com.solvito.newer.tiku.test_activity.SpacialExamActivity;
import com.solvito.newer.tiku.tools.TouristManager;
import com.solvito.tiku.alarm.AlarmReceiver;
import com.solvito.tiku.alarm.AlarmWelecome;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.service.UpdateService;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.TripleDES;

import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The main window: exam list, home grid, grid taps, the review prompt and the study reminders. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Application context, set again before each test; preferences and system services are read
	 * through it.
	 */
	private Context app;

	/**
	 * Runs once before any test in the class; the window's loads and the praise check's query to
	 * localhost need this server up.
	 */
	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Before
	public void loggedIn() {
		app = RuntimeEnvironment.getApplication();
		// Every test starts with a non-guest account of userId 1001 whose password is stored
		// encrypted; the 1001-prefixed preference keys below follow from this id.
		AccountInfo account = new AccountInfo();
		account.userId = 1001;
		account.userName = "teacher01";
		account.password = TripleDES.keyEncrypt("abc123");
		ExamApplication.setAccountInfo(account);
	}

	/**
	 * Work done off the main thread posts its results back through the main looper. Ten rounds of
	 * a 50 ms sleep followed by idling the looper give it about half a second to finish and be
	 * delivered.
	 */
	private static void settle() throws Exception {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static GridView grid(MainActivity activity) {
		return (GridView) activity.findViewById(R.id.menu_grid);
	}

	private static String title(MainActivity activity) {
		return ((TextView) activity.findViewById(R.id.exam_title)).getText().toString();
	}

	/** Opens the main window and waits until its grid is filled. */
	private static ActivityController<MainActivity> open() throws Exception {
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// setup() already runs create, start and resume, but the grid fills only after the
		// asynchronous load. So the wait for a non-zero count comes first, and then settle() lets
		// follow-up callbacks run.
		waitFor(() -> grid(controller.get()).getCount() > 0);
		settle();
		return controller;
	}

	private void pickExam(final MainActivity activity, int position, final String name) throws Exception {
		ListView exams = (ListView) activity.findViewById(R.id.exam_list);
		// The row's position is also passed as its id. The wait below ends once the chosen exam's
		// name is saved under isSlectExam, which serves as the sign that the switch went through.
		exams.performItemClick(exams.getChildAt(position), position, position);
		waitFor(() -> name.equals(MySharedPreferences.getMySharedPreferences(app).getValue("isSlectExam", "")));
		settle();
	}

	@Test
	public void mainWindowShowsTheSavedExamsGrid() throws Exception {
		// Saving the exam before open() makes the window start on it instead of on its default.
		MySharedPreferences.getMySharedPreferences(app).setValue("isSlectExam", "中学教师资格");
		MainActivity activity = open().get();

		assertEquals("中学教师资格", title(activity));
		assertEquals(6, grid(activity).getCount());
		assertEquals(5, ((ListView) activity.findViewById(R.id.exam_list)).getCount());
		assertEquals(6002, ExamApplication.getSubjectID());
		// The key is built on userId 1001; a saved value holding SubjectEntities shows that the
		// loaded subjects were cached under it.
		assertTrue(MySharedPreferences.getMySharedPreferences(app).getValue("1001_600", "").contains("SubjectEntities"));
		assertTrue(activity.sm.isShown()); // first login: the menu opens with its hint
	}

	@Test
	public void pickingAnotherExamReloadsTheGrid_anExamWithoutItemsKeepsTheGrid() throws Exception {
		// With no saved exam, the window opens on its default exam, whose grid has 10 items.
		MainActivity activity = open().get();
		assertEquals("小学教师资格", title(activity));
		assertEquals(10, grid(activity).getCount());

		pickExam(activity, 1, "中学教师资格");
		// The grid reloads asynchronously after the switch, so its count is polled until it
		// reaches the new exam's 6.
		waitFor(() -> grid(activity).getCount() == 6);
		assertEquals("中学教师资格", title(activity));
		assertEquals(6002, ExamApplication.getAccountInfo().subjectId);
		assertFalse(activity.sm.isShown());

		// The exam in row 3 brings no grid items of its own: the title changes, but the grid keeps
		// the previous 6 items instead of emptying.
		pickExam(activity, 3, "中职教师资格");
		assertEquals("中职教师资格", title(activity));
		assertEquals(6, grid(activity).getCount());
	}

	@Test
	public void gridTapsOpenTheScreenOfTheirType() throws Exception {
		MainActivity activity = open().get();
		GridView grid = grid(activity);
		// The first cell starts PastExamActivity with its display title and the current subject id
		// (6001 for the default exam) as extras; getNextStartedActivity pops that intent.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent past = shadowOf(activity).getNextStartedActivity();
		assertEquals(PastExamActivity.class.getName(), past.getComponent().getClassName());
		assertEquals("历年真题", past.getStringExtra("DisplayTitle"));
		assertEquals(6001, past.getIntExtra("SubjectID", 0));

		Thread.sleep(600); // a second tap within half a second is dropped
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		// The second cell also records its title in the shared account info, which is where the
		// check below reads it.
		assertEquals(SpacialExamActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertEquals("专项智能", ExamApplication.getAccountInfo().displayTitle);
	}

	@Test
	public void guestAccountsAreAskedToLogInWhereAFeatureNeedsAnAccount() throws Exception {
		MainActivity activity = open().get();
		final int[] opened = {0};
		// With a non-guest account the callback runs at once, so the count goes to 1.
		TouristManager.onClick(activity, 1, 5, true, () -> opened[0]++, 1);
		assertEquals(1, opened[0]);

		ExamApplication.getAccountInfo().isTourist = true;
		// As a guest, a false fourth argument still lets the callback run.
		TouristManager.onClick(activity, 1, 5, false, () -> opened[0]++, 1);
		assertEquals(2, opened[0]);
		// Pops any intent started so far, so the check below sees only the one from the next call.
		shadowOf(activity).getNextStartedActivity();
		// As a guest with a true fourth argument, the callback is skipped (the count stays 2) and
		// the login screen starts instead.
		TouristManager.onClick(activity, 1, 5, true, () -> opened[0]++, 1);
		assertEquals(2, opened[0]);
		assertEquals(LoginNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void thePraisePromptComesWhenDueAndItsPositiveButtonOpensTheStore() throws Exception {
		// A stored count of 3 under the user's key; the positive button resets it to 0, as checked
		// further down.
		MySharedPreferences.getMySharedPreferences(app).setIntValue("1001CountIncrease", 3);
		latestVersionInstalled();
		ActivityController<MainActivity> controller = open();
		waitFor(() -> { // shown at the first resume after the server's praise settings came
			controller.pause().resume();
			return ShadowDialog.getLatestDialog() != null;
		});

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.btn_positive).performClick();
		assertFalse(dialog.isShowing());
		Intent store = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.solvito.jiaoshi", store.getDataString());
		assertEquals(0, MySharedPreferences.getMySharedPreferences(app).getIntValue("1001CountIncrease", -1));
		// The backend's praise record for user 1001 is polled until it shows IsPraise 1, since the
		// report is not awaited by the tap.
		waitFor(() -> new com.solvito.tiku.http.HttpDownload("http://localhost:8765/api/praise?UserId=1001").getContent().contains("\"IsPraise\":1"));
	}

	@Test
	public void aNewerVersionIsOfferedAtStart_itsUpdateStartsTheDownload() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open();
		// The offer comes once the start-up version check is answered, so the test waits until the
		// latest dialog is an UpdateDialog.
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("1. 新增学习计划提醒\n2. 修复若干问题", ((TextView) offer.findViewById(R.id.prompt_text)).getText().toString());
		tap(offer.getWindow().getDecorView(), "立即更新");
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
		assertEquals(5630, download.getIntExtra("versioncode", 0));
	}

	/** Runs the receiver's tick with the local clock at the given time of day (the default time zone moved there). */
	private void tickAt(AlarmReceiver receiver, int hour, int minute) {
		TimeZone saved = TimeZone.getDefault();
		long dayMillis = 24L * 60 * 60 * 1000;
		// The epoch milliseconds modulo a day give the current UTC time of day, and this offset
		// moves local time onto hour:minute, kept within one day by floorMod. For example, at
		// 10:00 UTC a request for 22:31 gives 12 h 31 min. At 23:00 UTC a request for 7:15 gives
		// −15 h 45 min, which wraps to 8 h 15 min, and 23:00 plus 8:15 reads 7:15.
		long offset = Math.floorMod((hour * 60L + minute) * 60 * 1000 - System.currentTimeMillis() % dayMillis, dayMillis);
		try {
			// The receiver's local-time reads see this default zone. The finally block restores
			// the real zone even if onReceive throws, so later tests are unaffected.
			TimeZone.setDefault(new SimpleTimeZone((int) offset, "tick"));
			receiver.onReceive(app, new Intent(app, AlarmReceiver.class));
		} finally {
			TimeZone.setDefault(saved);
		}
	}

	@Test
	public void remindersRingAtTheirTime() throws Exception {
		// A later reminder at 7:15 is saved before the window opens; the last tick below fires it.
		MySharedPreferences.getMySharedPreferences(app).setValue("alarmlater", "7:15:true:false");
		open();
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName("com.other.app", "Other");
		// Another package's task on top makes the app look backgrounded, which the 22:30 case
		// needs for its reminder screen.
		shadowOf(am).setTasks(Collections.singletonList(top));
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

		tickAt(new AlarmReceiver(), 22, 31); // no reminder then
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, shadowOf(notifications).size());

		tickAt(new AlarmReceiver(), 22, 30); // the default reminder rings, the app being in the background
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(notifications).getNotification(1));
		Intent alarmScreen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AlarmWelecome.class.getName(), alarmScreen.getComponent().getClassName());
		assertEquals(22, alarmScreen.getIntExtra("Hour", 0));

		// Clearing first proves that the 7:15 tick posts its own notification with id 1, not the
		// leftover one from 22:30.
		notifications.cancelAll();
		tickAt(new AlarmReceiver(), 7, 15); // the later reminder vibrates, once
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shadowOf(notifications).getNotification(1));
		assertTrue(shadowOf(ExamApplication.mVibrator).isVibrating());
		assertTrue(ExamApplication.listLaterAlarm.isEmpty());
	}
}
