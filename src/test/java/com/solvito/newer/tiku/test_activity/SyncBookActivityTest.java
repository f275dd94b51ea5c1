/*
 * Robolectric tests of SyncBookActivity, which shows one page per subject with its books and opens
 * chapters one level at a time. A chapter starts its practice paper or, in the analysis mode, its
 * analysis. The setup mirrors SpacialExamActivityTest: it logs in as user 1002 on subject 6001 and
 * clears the cached exam list. Most helpers are imported from that class, so both screens are
 * checked with the same list, mode and count logic. The mode comes from the SyncShuaTi_Index
 * preference, set to 0 before the tests that need 刷题.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static com.solvito.newer.tiku.test_activity.SpacialExamActivityTest.countOf;
import static com.solvito.newer.tiku.test_activity.SpacialExamActivityTest.currentPage;
import static com.solvito.newer.tiku.test_activity.SpacialExamActivityTest.opensThePractice;
import static com.solvito.newer.tiku.test_activity.SpacialExamActivityTest.pickMode;
import static com.solvito.newer.tiku.test_activity.SpacialExamActivityTest.submit;
import static com.solvito.newer.tiku.test_activity.SpacialExamActivityTest.swipeTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.StaticMemberUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** 教材同步: a page a subject with its books, chapters a level at a time; a chapter opens its practice or its analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class SyncBookActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	/** Logged in as teacher02, with the exam list as the main window cached it. */
	@Before
	public void loggedIn() throws Exception {
		logIn(1002, 6001);
		// The static exam list is cleared so nothing carries over from another test in the same
		// JVM.
		StaticMemberUtils.setSlidingMenuExamList(null);
	}

	private static MySharedPreferences prefs() {
		return MySharedPreferences.getMySharedPreferences(RuntimeEnvironment.getApplication());
	}

	private static SyncBookActivity open() throws Exception {
		Intent intent = new Intent().putExtra("SubjectID", 6001).putExtra("DisplayTitle", "教材章节练习");
		final SyncBookActivity activity = Robolectric.buildActivity(SyncBookActivity.class, intent).setup().get();
		// Waiting for the first book's title ensures the first subject's page has loaded before
		// any tap.
		waitFor(() -> shows(activity, "《小学综合素质》"));
		return activity;
	}

	@Test
	public void aChapterOfABookOpensItsPractice() throws Exception {
		prefs().setIntValue("SyncShuaTi_Index", 0); // 刷题, as chosen before
		SyncBookActivity activity = open();
		assertEquals(5, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
		assertTrue(shows(activity, "小学教师资格") && shows(activity, "中学教师资格") && shows(activity, "幼儿教师资格"));
		assertTrue(shows(activity, "《小学教育教学知识与能力》"));

		tap(activity, "《小学综合素质》");
		// Tapping a book replaces the book list with its chapters, so the other book is no longer
		// shown.
		assertFalse(shows(activity, "《小学教育教学知识与能力》"));
		tap(activity, "第一章 教育法律法规");
		// The chapter's practice uses ExamType 6 and site 9511, both checked by the shared
		// opensThePractice.
		opensThePractice(activity, 6, "9511", "第一章 教育法律法规");
	}

	@Test
	public void backGoesUpALevel_atTheBooksItCloses() throws Exception {
		SyncBookActivity activity = open();
		tap(activity, "《小学综合素质》");
		// Back from the chapters returns to the books without finishing, and idling lets the list
		// redraw. A second back at the book level finishes the activity.
		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shows(activity, "《小学教育教学知识与能力》"));
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void inTheAnalysisModeAChapterOpensItsAnalysisWithTheLatestAnswer() throws Exception {
		prefs().setIntValue("SyncShuaTi_Index", 0);
		SyncBookActivity activity = open();
		pickMode(activity, "解析模式");
		tap(activity, "《小学综合素质》");
		tap(activity, "第一章 教育法律法规");
		Intent analysis = shadowOf(activity).getNextStartedActivity();
		assertEquals(DisplayAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
		assertEquals(6, analysis.getIntExtra("ExamType", 0));
		assertEquals("9511", analysis.getStringExtra("ExamSiteId"));
		assertTrue(analysis.getBooleanExtra("AnalysisModle", false));

		// Answer A for question 101 is submitted after the analysis intent was made but before the
		// screen is built. The analysis must therefore fetch the latest answer and show it beside
		// the right answer B.
		submit(6, 6001, 9511, "101", "A");
		final DisplayAnalysisActivity screen = Robolectric.buildActivity(DisplayAnalysisActivity.class, analysis).setup().get();
		final ViewPager pages = (ViewPager) screen.findViewById(R.id.view_pager);
		waitFor(() -> pages.getAdapter() != null);
		pages.setCurrentItem(1, false); // 101, after the description
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("A", ((TextView) currentPage(pages).findViewById(R.id.tv_user_answer_result)).getText().toString());
		assertEquals("B", ((TextView) currentPage(pages).findViewById(R.id.tv_right_answer_result)).getText().toString());
	}

	@Test
	public void aPaperDoneCountsAndClearingEmptiesTheCounts() throws Exception {
		prefs().setIntValue("SyncShuaTi_Index", 0);
		final SyncBookActivity activity = open();
		// Page 1 is the second subject. Its chapter paper is started first, and only afterwards is
		// question 111 of subject 6002, site 9611 answered through the backend.
		swipeTo(activity, 1);
		waitFor(() -> shows(activity, "《中学教育知识与能力》"));
		tap(activity, "《中学教育知识与能力》");
		tap(activity, "第一章 教育法律法规");
		Intent paper = shadowOf(activity).getNextStartedActivityForResult().intent;

		submit(6, 6002, 9611, "111", "B");
		// RESULT_OK for the captured intent makes the screen count again, and the row must read 1
		// done of 2, 1 right.
		shadowOf(activity).receiveResult(paper, Activity.RESULT_OK, null);
		waitFor(() -> countOf(activity, "第一章 教育法律法规").equals("已做1/2题，答对1题")); // still in the book

		activity.findViewById(R.id.clear_btn).performClick();
		// Confirming the clear dialog's submit_btn resets the same row to 0 of 2.
		ShadowDialog.getLatestDialog().findViewById(R.id.submit_btn).performClick();
		waitFor(() -> countOf(activity, "第一章 教育法律法规").equals("已做0/2题，答对0题"));
	}

	@Test
	public void withoutTheExamListTheScreenCloses_anExamWithoutBooksSaysSo() throws Exception {
		prefs().setValue("1002_600", "");
		Intent intent = new Intent().putExtra("SubjectID", 6001).putExtra("DisplayTitle", "教材章节练习");
		// With the stored value under 1002_600 blanked, the screen is already finishing when setup
		// returns.
		assertTrue(Robolectric.buildActivity(SyncBookActivity.class, intent).setup().get().isFinishing());

		// This repeats the @Before steps so the second half starts from the usual login state.
		loggedIn();
		final SyncBookActivity activity = open();
		// The third subject's page has no books and shows the empty message.
		swipeTo(activity, 2);
		waitFor(() -> shows(activity, "本科目暂无教材章节"));
	}
}
