/*
 * Checks how OpenClickActivity routes a tapped push, under Robolectric and against a backend
 * started once for the class. Each test builds the activity with a JSON payload under the
 * JMessageExtra extra, asserts that it finishes during onCreate, and then pops the intents it
 * started from the application's queue. The static ExamApplication.JHomeLive decides whether the
 * main window is started along with the push's screen. loggedIn therefore resets it before each
 * test, and some tests switch it partway through.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.solvito.backend.BackendServer;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.activity.MainActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap on a push: the screen of its type over the main window; the push screen always closes. */
@RunWith(RobolectricTestRunner.class)
public class OpenClickActivityTest {

	/**
	 * The backend serves every HTTP call in these tests, including the exam list that logIn
	 * fetches and caches.
	 */
	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Before
	public void loggedIn() throws Exception {
		// Every test starts as user 1001 on exam 6001; aLoggedOutUserGoesToTheLogin then clears
		// the account itself.
		logIn(1001, 6001);
		// JHomeLive is static and survives from one test to the next, so it is reset here; false
		// makes each tap also open the main window.
		ExamApplication.JHomeLive = false;
	}

	private static String payload(int pushType) {
		// ExtraInfo is itself a JSON string inside the outer JSON, hence the doubled escaping;
		// only PushType varies, and PushInfoId 5 reappears below as the NoticeId extra.
		return "{\"msg_id\":\"77\",\"rom_type\":0,\"n_title\":\"学习提醒\",\"n_content\":\"今天的任务还没完成\","
				+ "\"n_extras\":{\"ExtraInfo\":\"{\\\"PushInfoId\\\":5,\\\"PushType\\\":" + pushType + "}\"}}";
	}

	/** Taps a push with the payload; the push screen must be done with it. */
	private static OpenClickActivity tap(String payload) {
		Intent intent = new Intent();
		if (payload != null) {
			intent.putExtra("JMessageExtra", payload);
		}
		// create() alone is enough because the activity routes and finishes within onCreate, which
		// the next line asserts.
		OpenClickActivity activity = Robolectric.buildActivity(OpenClickActivity.class, intent).create().get();
		assertTrue(activity.isFinishing());
		return activity;
	}

	private static String next() {
		Intent next = nextStarted();
		// Returns null once nothing more was started, so callers can assert the queue is empty.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void aPushOpensTheMainWindowThenTheScreenOfItsType() {
		// With JHomeLive false, PushType 44 starts both StudyPlanActivity and the main window.
		tap(payload(44));
		assertEquals(StudyPlanActivity.class.getName(), next()); // the latest first
		assertEquals(MainActivity.class.getName(), next());

		ExamApplication.JHomeLive = true; // the main window is running: only the push's screen opens
		tap(payload(3));
		// Kept as an Intent so that the extra can be checked as well as the target.
		Intent sync = nextStarted();
		assertEquals(SyncBookActivity.class.getName(), sync.getComponent().getClassName());
		// 5 is the PushInfoId from payload(), passed on as NoticeId.
		assertEquals(5, sync.getIntExtra("NoticeId", 0));
		// JHomeLive is true, so no MainActivity follows the push's screen.
		assertNull(nextStarted());
	}

	/** The most recent task: this push screen on top of the given number of activities in all. */
	private static void task(int activities) {
		// Fakes the ActivityManager task list so the activity can see how many screens of the app
		// sit under the push screen.
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.topActivity = new ComponentName(RuntimeEnvironment.getApplication(), OpenClickActivity.class);
		task.numActivities = activities;
		shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(task));
	}

	@Test
	public void aMockContestPushPromptsOnlyAScreenOfTheAppUnderIt() {
		String mock = "{\"msg_id\":\"78\",\"rom_type\":0,\"n_extras\":{\"ExtraInfo\":\"{\\\"PushInfoId\\\":6,"
				+ "\\\"PushType\\\":14,\\\"ExamFightInfo\\\":{\\\"ExamFightID\\\":31}}\"}}";
		task(1); // the push screen alone: the app was in the background
		tap(mock);
		// With one activity in the task, nothing is broadcast.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
		task(2);
		tap(mock);
		// With two activities, the contest push goes out as a broadcast instead; get(0) is this
		// one because the task(1) tap sent none.
		assertEquals("com.solvito.jiaoshi.tiku.MoKao_Match",
				shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void aLoggedOutUserGoesToTheLogin() {
		// With a null account, the login screen opens instead of the push's target.
		ExamApplication.setAccountInfo(null);
		tap(payload(44));
		assertEquals(LoginNewActivity.class.getName(), next());
		assertNull(nextStarted());
	}

	@Test
	public void noPayloadOpensTheMainWindow_aBadOrUnknownOneNothingMore() {
		// With no extra at all and JHomeLive false, only the main window opens.
		tap(null);
		assertEquals(MainActivity.class.getName(), next());

		ExamApplication.JHomeLive = true;
		// Once the main window counts as live, malformed JSON starts nothing, and neither does the
		// unmatched PushType 99.
		tap("{not json");
		assertNull(nextStarted());
		tap(payload(99));
		assertNull(nextStarted());
	}
}
