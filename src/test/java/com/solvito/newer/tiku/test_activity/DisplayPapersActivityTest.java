/*
 * Drives the paper-answering flow against the backend started once for the class, with the account
 * set straight into ExamApplication for subject 6001. Each test opens a past paper by clicking it
 * in the past-paper list, turns pages through the paper screen's own page callback and taps
 * options by their text. Answers land in the shared map from StaticMemberUtils, keyed by question
 * id, which two tests read directly. Submitting leads to the report and then the analysis screen,
 * whose shown page is found by visibility. The static helpers currentPage and text are reused by
 * the mock history tests.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.start.AppStart;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.info.PaperXiaoTiInfo;
import com.solvito.tiku.util.StaticMemberUtils;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Answering a paper: pick answers, submit, the report the server computed, the analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp") // a tall screen: all of a question's options show
public class DisplayPapersActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Before
	public void loggedIn() {
		logIn(1001);
	}

	/**
	 * The account is set directly instead of through a login screen. The subject is always 6001
	 * whatever user is given, so the unknown user 9999 still sees the same papers.
	 */
	private static void logIn(int userId) {
		AccountInfo account = new AccountInfo();
		account.userId = userId;
		account.subjectId = 6001;
		ExamApplication.setAccountInfo(account);
	}

	/** The paper screen of a past paper of 6001, opened from the past-paper list as a user would. */
	private static DisplayPapersActivity openPastPaper(final int position) throws Exception {
		Intent list = new Intent().putExtra("SubjectID", 6001).putExtra("DisplayTitle", "历年真题");
		final PastExamActivity past = open(PastExamActivity.class, list);
		final ListView papers = (ListView) past.findViewById(R.id.lv_papers);
		// The list for 6001 holds two papers, and waiting for both rows keeps positions 0 and 1
		// valid for the click.
		waitFor(() -> papers.getCount() == 2);
		papers.performItemClick(papers.getChildAt(position), position, position);
		// The click only records a started intent, so the paper screen is built from it here. It
		// is then waited on until its pager has an adapter, that is, until its questions have
		// loaded.
		final DisplayPapersActivity paper = open(DisplayPapersActivity.class, waitForNextStarted());
		waitFor(() -> ((ViewPager) paper.findViewById(R.id.view_pager)).getAdapter() != null);
		return paper;
	}

	/**
	 * Jumps straight to a page and then drains the main looper, so the page's option views exist
	 * before the next tap.
	 */
	private static void turnTo(DisplayPapersActivity paper, int page) {
		paper.onPagePosition(page);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void answerSubmitReportAndAnalysis() throws Exception {
		DisplayPapersActivity paper = openPastPaper(0);
		assertTrue(shows(paper, "一、单项选择题")); // the big question's description comes first
		turnTo(paper, 1);
		tap(paper, "B"); // right, and the next question opens
		tap(paper, "A"); // wrong
		assertTrue(shows(paper, "第2题  已答")); // the answer card follows the last question
		tap(paper, "交卷");

		Intent reportIntent = waitForNextStarted();
		assertEquals(PapersReportActivity.class.getName(), reportIntent.getComponent().getClassName());
		assertTrue(paper.isFinishing());
		final PapersReportActivity report = open(PapersReportActivity.class, reportIntent);
		waitFor(() -> shows(report, "答对 1 题 / 共答 2 题"));
		assertTrue(shows(report, "正确率：50%"));

		report.findViewById(R.id.btn_analysis).performClick();
		final DisplayAnalysisActivity analysis = open(DisplayAnalysisActivity.class, waitForNextStarted());
		final ViewPager pages = (ViewPager) analysis.findViewById(R.id.view_pager);
		waitFor(() -> pages.getAdapter() != null);
		// Page 2 is the second question, after the description and the first question; it is the
		// one answered A where B was right.
		pages.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		View page = currentPage(pages);
		assertEquals("你的答案：", text(page, R.id.tv_user_answer_result_tip));
		assertEquals("A", text(page, R.id.tv_user_answer_result));
		assertEquals("B", text(page, R.id.tv_right_answer_result));
	}

	/**
	 * A pager's children include neighbouring pages and are not in item order, so the first child
	 * with a visible rectangle is taken as the page on show.
	 */
	static View currentPage(ViewPager pages) {
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i).getGlobalVisibleRect(new Rect())) {
				return pages.getChildAt(i);
			}
		}
		throw new AssertionError("no page on screen");
	}

	static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	@Test
	public void anUnansweredQuestionIsAskedAboutBeforeTheSubmit() throws Exception {
		DisplayPapersActivity paper = openPastPaper(0);
		turnTo(paper, 3);
		tap(paper, "交卷");
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(confirm.isShowing());
		confirm.findViewById(R.id.btn_negative).performClick(); // go on answering
		assertFalse(confirm.isShowing());
		// Cancelling starts no activity, so nothing is queued and the paper stays open.
		assertNull(nextStarted());
		assertFalse(paper.isFinishing());
	}

	@Test
	public void aRefusedSubmitStaysOnThePaper() throws Exception {
		logIn(9999); // no such user on the server: it refuses the answers
		DisplayPapersActivity paper = openPastPaper(0);
		turnTo(paper, 1);
		tap(paper, "B");
		tap(paper, "B");
		// Earlier toasts are cleared so that the wait below only ends on the toast this submit
		// produces.
		ShadowToast.reset();
		tap(paper, "交卷");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(paper.getString(R.string.collect_failed), ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
		assertFalse(paper.isFinishing());
	}

	@Test
	public void aSingleChoiceKeepsOneOptionAndMovesOn_aMultipleChoiceToggles() throws Exception {
		DisplayPapersActivity paper = openPastPaper(1); // 103 single choice, 104 multiple choice
		int single = firstQuestionPage(paper);
		turnTo(paper, single);
		tap(paper, "A");
		turnTo(paper, single); // back to it: another option replaces the first
		tap(paper, "C");
		// After A and then C on question 103, the map holds only "C": a single choice replaces the
		// earlier option rather than adding to it.
		assertEquals("C", StaticMemberUtils.getPaperMap().get("103"));
		ViewPager pages = (ViewPager) paper.findViewById(R.id.view_pager);
		assertEquals(single + 1, pages.getCurrentItem()); // the multiple-choice group's description

		turnTo(paper, single + 2);
		tap(paper, "A");
		tap(paper, "C");
		tap(paper, "D");
		tap(paper, "A"); // a second tap takes an option back
		// Tapping A, C, D and then A again toggles A off, leaving "CD" in option order.
		assertEquals("CD", StaticMemberUtils.getPaperMap().get("104"));
		assertEquals(single + 2, pages.getCurrentItem()); // a multiple choice stays on its page
	}

	/** The page of the paper's first question (after its description). */
	private static int firstQuestionPage(DisplayPapersActivity paper) {
		List<PaperXiaoTiInfo> pages = StaticMemberUtils.getPaperXiaoTiInfoList();
		for (int i = 0; i < pages.size(); i++) {
			if (!pages.get(i).isIsDeDescription()) {
				return i;
			}
		}
		throw new AssertionError("no question");
	}
}
