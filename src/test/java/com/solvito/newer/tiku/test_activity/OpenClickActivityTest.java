package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solvito.backend.BackendServer;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A tap on a push: the screen of its type over the main window; the push screen always closes. */
@RunWith(RobolectricTestRunner.class)
public class OpenClickActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Before
	public void loggedIn() throws Exception {
		logIn(1001, 6001);
		// The main window counts as not running, so a push opens it first, beneath its own screen.
		ExamApplication.JHomeLive = false;
	}

	private static String payload(int pushType) {
		// ExtraInfo is a JSON string nested inside n_extras, which is why its quotes are escaped
		// twice. PushInfoId 5 comes back as NoticeId.
		return "{\"msg_id\":\"77\",\"rom_type\":0,\"n_title\":\"学习提醒\",\"n_content\":\"今天的任务还没完成\","
				+ "\"n_extras\":{\"ExtraInfo\":\"{\\\"PushInfoId\\\":5,\\\"PushType\\\":" + pushType + "}\"}}";
	}

	/** Taps a push with the payload; the push screen must be done with it. */
	private static OpenClickActivity tap(String payload) {
		Intent intent = new Intent();
		if (payload != null) {
			intent.putExtra("JMessageExtra", payload);
		}
		// Only create() runs: the push screen starts what it needs and finishes during creation.
		OpenClickActivity activity = Robolectric.buildActivity(OpenClickActivity.class, intent).create().get();
		assertTrue(activity.isFinishing());
		return activity;
	}

	private static String next() {
		Intent next = nextStarted();
		// Returns null once no more started intents are queued.
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void aPushOpensTheMainWindowThenTheScreenOfItsType() {
		tap(payload(44));
		assertEquals(StudyPlanActivity.class.getName(), next()); // the latest first
		assertEquals(MainActivity.class.getName(), next());

		ExamApplication.JHomeLive = true; // the main window is running: only the push's screen opens
		tap(payload(3));
		Intent sync = nextStarted();
		assertEquals(SyncBookActivity.class.getName(), sync.getComponent().getClassName());
		assertEquals(5, sync.getIntExtra("NoticeId", 0));
		assertNull(nextStarted());
	}

	@Test
	public void aLoggedOutUserGoesToTheLogin() {
		// When logged out, only the login opens: neither the main window nor the push's screen.
		ExamApplication.setAccountInfo(null);
		tap(payload(44));
		assertEquals(LoginNewActivity.class.getName(), next());
		assertNull(nextStarted());
	}

	@Test
	public void noPayloadOpensTheMainWindow_aBadOrUnknownOneNothingMore() {
		tap(null);
		assertEquals(MainActivity.class.getName(), next());

		ExamApplication.JHomeLive = true;
		// An unparseable payload and an unknown type (99) start nothing, yet tap still checks that
		// the screen finished.
		tap("{not json");
		assertNull(nextStarted());
		tap(payload(99));
		assertNull(nextStarted());
	}
}
