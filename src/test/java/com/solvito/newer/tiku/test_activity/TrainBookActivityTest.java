/*
 * Drives the training-book screen under Robolectric against the backend that BackendServer starts
 * once per class. Each test logs in on an exam id, opens TrainBookActivity and waits until its
 * paper list has rows. It then taps texts through the Screens helpers and checks the Intent that
 * each tap started. The exam id picks the case under test: 6001 is an unbought bundle, 6002 a
 * bought one and 6003 a sold-out one. The bought-bundle tests also wait, through reflection, for
 * the agreement field to be filled, and they reach dialogs through ShadowDialog's latest dialog.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.live_activity.PlayerLiveActivity;
import com.solvito.tiku.live.LivePlayInfo;
import com.solvito.tiku.live.vod.LiveCourseDetailActivity;
import com.solvito.tiku.live.vod.PlayerSingleVodActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 密训宝典: the exam's bundle with its papers and videos, buying it, and its rows for a buyer and a non-buyer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class TrainBookActivityTest {

	/**
	 * Starts the backend once for all tests of the class, before any screen makes a server call.
	 */
	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	/** The training book of the exam, as the home grid's 学练册 opens it (TrainBookActivity.show). */
	private static TrainBookActivity openBook(int subjectId) throws Exception {
		// logIn sets an account with user 1001 and this exam id and caches the exam list, so the
		// activity is opened with an empty Intent.
		logIn(1001, subjectId);
		final TrainBookActivity activity = open(TrainBookActivity.class, new Intent());
		// The list fills from a server reply, so later shows and tap calls need its first child to
		// exist; waitFor throws an AssertionError after about 200 tries.
		waitFor(() -> ((RecyclerView) activity.findViewById(R.id.recycler_paper)).getChildCount() > 0);
		return activity;
	}

	@Test
	public void theBundleShowsItsPaperAndVideoLists_anUnboughtRowOpensTheCourseDetail() throws Exception {
		TrainBookActivity book = openBook(6001);
		// Exam 6001 is the unbought bundle, so the discount tag and the 购买 button show.
		assertTrue(shows(book, "限时8.5折"));
		assertEquals("购买", ((Button) book.findViewById(R.id.button_pay)).getText().toString());
		assertTrue(shows(book, "2023年下半年小学综合素质真题") && shows(book, "2023年上半年小学教育教学知识真题"));
		assertFalse(shows(book, "2堂直播")); // the video list starts folded
		// Tapping the section title unfolds the live and playback counts and the teacher rows.
		tap(book, "密训直播课");
		assertTrue(shows(book, "2堂直播") && shows(book, "2堂回放"));
		assertTrue(shows(book, "周老师 - 综合素质考前串讲") && shows(book, "吴老师 - 教育法规速记"));

		// An unbought paper row opens the course detail rather than the paper; in the bought case
		// the same kind of row opens DisplayPapersActivity.
		tap(book, "2023年下半年小学综合素质真题");
		// nextStarted pops the queue of started activities, so each Intent is read once and the
		// next tap's Intent comes after it.
		Intent detail = nextStarted();
		assertEquals(LiveCourseDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, detail.getIntExtra("FromAd", 0));
		assertEquals(501, detail.getIntExtra("CourseId", 0));

		tap(book, "购买"); // billing answers unpaid: the bundle stays locked
		Intent pay = nextStarted();
		assertEquals(SecurePayInfoActivity.class.getName(), pay.getComponent().getClassName());
		// Price is a double extra, compared with a tolerance of 0.001.
		assertEquals(299.0, pay.getDoubleExtra("Price", 0), 0.001);
		assertEquals(301, pay.getIntExtra("PaperId", 0)); // the first paper, not the title row above it
		// Only the " 至 " separator of the duration range is checked, not its dates.
		assertTrue(pay.getStringExtra("duration").contains(" 至 "));
	}

	/** The bought bundle, once the server has answered on its course's agreement: until then a row skips the agreement. */
	private static TrainBookActivity openBoughtBook() throws Exception {
		final TrainBookActivity book = openBook(6002);
		// setAccessible(true) lets get read the private field; without it get throws
		// IllegalAccessException.
		final Field agreement = TrainBookActivity.class.getDeclaredField("mSignedAgreementInfo");
		agreement.setAccessible(true);
		// Waits for a non-null value rather than a fixed time; if no reply fills the field,
		// waitFor times out.
		waitFor(() -> agreement.get(book) != null);
		return book;
	}

	private static View latestDialog() {
		// Taps must target the newest dialog's own window, because the activity's window lies
		// under it.
		return ShadowDialog.getLatestDialog().getWindow().getDecorView();
	}

	@Test
	public void aBoughtBundleOpensItsPapers_aLiveRowGoesThroughTheAgreementTrialToTheLiveRoom() throws Exception {
		TrainBookActivity book = openBoughtBook();
		// Exam 6002 is bought, so the pay bar is gone.
		assertEquals(View.GONE, book.findViewById(R.id.layout_bottom_pay).getVisibility());
		// A bought paper row opens the paper itself, with paper id 311 and exam type 35 as extras.
		tap(book, "2023年下半年中学教育知识与能力真题");
		Intent paper = nextStarted();
		assertEquals(DisplayPapersActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals(311, paper.getIntExtra("PaperId", 0));
		assertEquals(35, paper.getIntExtra("ExamType", 0));

		tap(book, "密训直播课");
		tap(book, "吴老师 - 教育知识与能力串讲"); // live now; the agreement is not signed: one trial
		// 试听 uses the trial, which opens the live room with the row's LivePlayInfo.
		tap(latestDialog(), "试听");
		Intent room = nextStarted();
		assertEquals(PlayerLiveActivity.class.getName(), room.getComponent().getClassName());
		LivePlayInfo info = (LivePlayInfo) room.getSerializableExtra("liveinfo");
		assertEquals("教育知识与能力串讲", info.getShortSlogan());

		tap(book, "吴老师 - 教育知识与能力串讲"); // the trial is used: only signing is offered
		// 签署 opens the agreement web page, with the live course id passed as the string "502"
		// rather than an int.
		tap(latestDialog(), "签署");
		Intent agreement = nextStarted();
		assertEquals(WebviewActivity.class.getName(), agreement.getComponent().getClassName());
		assertEquals("502", agreement.getStringExtra("WebcastCourseId"));
	}

	@Test
	public void aPlaybackWithoutALocalFileAsksTheVideoServiceAndPlaysItsId() throws Exception {
		final TrainBookActivity book = openBoughtBook();
		tap(book, "密训直播课");
		// For a playback row, the trial asks the video service before the player starts, so the
		// test waits for the Intent instead of reading it at once.
		tap(book, "吴老师 - 教育知识与能力精讲");
		tap(latestDialog(), "试听");
		Intent player = waitForNextStarted();
		assertEquals(PlayerSingleVodActivity.class.getName(), player.getComponent().getClassName());
		// play_param holds the video service's answer, while Sectionid comes from the row.
		assertEquals("live.courses.example/80020001", player.getStringExtra("play_param"));
		assertEquals(5023, player.getIntExtra("Sectionid", 0));
	}

	@Test
	public void aPlaybackWithBadParametersShowsTheVideoServicesError() throws Exception {
		final TrainBookActivity book = openBoughtBook();
		tap(book, "密训直播课");
		tap(book, "郑老师 - 教育法规速记"); // no session number
		tap(latestDialog(), "试听");
		// The error toast appears only after the reply, hence waitFor; after it, no screen must
		// have started.
		waitFor(() -> "请检查参数".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted());
	}

	@Test
	public void aSoldOutBundleCannotBeBought() throws Exception {
		// Exam 6003 is sold out: the button reads 已售罄, is not clickable, and the seat line ends
		// with 0 left.
		TrainBookActivity book = openBook(6003);
		Button pay = (Button) book.findViewById(R.id.button_pay);
		assertEquals("已售罄", pay.getText().toString());
		assertFalse(pay.isClickable());
		assertTrue(((TextView) book.findViewById(R.id.text_last_day)).getText().toString().endsWith("仅售80席，还剩0位"));
		// performClick runs a listener that is set even on a non-clickable view, so the test also
		// checks that nothing started.
		pay.performClick();
		assertNull(nextStarted());
	}
}
