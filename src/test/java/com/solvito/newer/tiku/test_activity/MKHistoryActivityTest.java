/*
 * Covers past mock rounds against the backend started once for the class. Before each test, user
 * 1001 is logged in for subject 6001, the primary teacher exam is chosen in preferences and the
 * VIP status is cleared. Most tests reach the history list as a user would, through the daily mock
 * page's sign-up prompt. Rows are located by their round title, and their score, participant
 * count, analysis, ranking and video buttons are then checked. The membership lives in
 * ExamApplication statics, so it is cleared after each test to keep it from leaking into the next.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.start.AppStart;
import com.solvito.tiku.live.vod.LiveCourseDetailActivity;
import com.solvito.tiku.util.MySharedPreferences;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Past mock rounds: from the sign-up prompt, each round's score, ranking, text analysis and make-up exam. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class MKHistoryActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Before
	public void loggedIn() throws Exception {
		logIn(1001, 6001);
		// The chosen exam decides which daily mock title the history helper taps. vipUserStatus is
		// reset so that each test starts as a non-member.
		MySharedPreferences.getMySharedPreferences(RuntimeEnvironment.getApplication()).setValue("isSlectExam", "小学教师资格");
		ExamApplication.vipUserStatus = null;
	}

	@After
	public void forgetTheMembership() {
		ExamApplication.VipPrivilege = null;
	}

	/** The past rounds, as the history link of the daily mock page's sign-up prompt opens them. */
	private static MKHistoryActivity openHistory() throws Exception {
		final MoKaoMatchActivity match = open(MoKaoMatchActivity.class, new Intent().putExtra("SubjectID", 6001));
		// The title is waited for before the tap, because the mock list loads from the server.
		waitFor(() -> shows(match, "每日一模·小学综合素质"));
		tap(match, "每日一模·小学综合素质");
		Dialog prompt = ShadowDialog.getLatestDialog();
		tap(prompt.getWindow().getDecorView(), "查看往期模考");
		Intent history = nextStarted();
		assertEquals(MKHistoryActivity.class.getName(), history.getComponent().getClassName());
		final MKHistoryActivity activity = open(MKHistoryActivity.class, history);
		// Both seeded rounds must be laid out before rows can be found by their titles.
		waitFor(() -> ((RecyclerView) activity.findViewById(R.id.list_history)).getChildCount() == 2);
		return activity;
	}

	/** A round's row on screen. */
	private static View row(MKHistoryActivity activity, String round) {
		// Finds the view showing the round's title and returns its parent. The score, count and
		// button lookups on that row work only because they share this parent with the title.
		return (View) AppStart.find(activity.getWindow().getDecorView(), round).getParent();
	}

	@Test
	public void theHistoryLinkListsThePastRoundsWithTheUsersScore_aMissedRoundOffersTheMakeUp() throws Exception {
		MKHistoryActivity history = openHistory();
		View second = row(history, "模考大赛·小学教育教学知识（第二期）");
		// The second round was handed in: its score and participant count show, and its button
		// opens the text analysis.
		assertEquals("2.0分", ((TextView) second.findViewById(R.id.text_score)).getText().toString());
		assertEquals("4人参与", ((TextView) second.findViewById(R.id.text_join)).getText().toString());
		assertEquals("文字解析", ((Button) second.findViewById(R.id.button_go_exam)).getText().toString());
		View first = row(history, "模考大赛·小学综合素质（第一期）");
		// The first round was missed, so no score shows and the button offers the make-up exam
		// instead.
		assertEquals(View.GONE, first.findViewById(R.id.text_score).getVisibility());
		assertEquals("补考", ((Button) first.findViewById(R.id.button_go_exam)).getText().toString());

		second.findViewById(R.id.button_go_exam).performClick(); // the analysis of the paper handed in
		Intent analysis = nextStarted();
		assertEquals(DisplayAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
		// The analysis intent carries exam type 37 and the paper id as a string. The make-up
		// intent below carries its paper id as an int under "PaperId".
		assertEquals(37, analysis.getIntExtra("ExamType", 0));
		assertEquals("352", analysis.getStringExtra("PaperID"));
		final DisplayAnalysisActivity answers = open(DisplayAnalysisActivity.class, analysis); // the answers handed in on time
		final ViewPager pages = (ViewPager) answers.findViewById(R.id.view_pager);
		waitFor(() -> pages.getAdapter() != null);
		pages.setCurrentItem(2, false);
		shadowOf(Looper.getMainLooper()).idle();
		View page = DisplayPapersActivityTest.currentPage(pages);
		assertEquals("A", DisplayPapersActivityTest.text(page, R.id.tv_user_answer_result));
		assertEquals("B", DisplayPapersActivityTest.text(page, R.id.tv_right_answer_result));

		first.findViewById(R.id.button_go_exam).performClick(); // nobody is VIP: the make-up prompt in its plain look
		Dialog makeUp = ShadowDialog.getLatestDialog();
		assertTrue(makeUp.isShowing());
		tap(makeUp.getWindow().getDecorView(), "去补考");
		Intent paper = nextStarted();
		assertEquals(DisplayPapersActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals(351, paper.getIntExtra("PaperId", 0));
		assertTrue(paper.getBooleanExtra("makeup", false));
		assertTrue(ExamApplication.isMakeupMock);
	}

	@Test
	public void theRankingOrdersTheEntrantsByScoreAndShowsTheUsersRank() throws Exception {
		MKHistoryActivity history = openHistory();
		row(history, "模考大赛·小学教育教学知识（第二期）").findViewById(R.id.view_rank).performClick();
		final MKRankListActivity rank = open(MKRankListActivity.class, nextStarted());
		final RecyclerView list = (RecyclerView) rank.findViewById(R.id.rank_recycler);
		// Round two has four entrants, listed in the order the loop checks by name. The user's own
		// rank and score show separately, outside the list.
		waitFor(() -> list.getChildCount() == 4);
		String[] order = {"张老师", "李老师", "王老师", "刘老师"};
		for (int i = 0; i < order.length; i++) {
			assertEquals(order[i], ((TextView) list.getChildAt(i).findViewById(R.id.user_name)).getText().toString());
		}
		assertEquals("第2名", ((TextView) rank.findViewById(R.id.user_rank_nu)).getText().toString());
		assertEquals("2分", ((TextView) rank.findViewById(R.id.mine_rank_point)).getText().toString());
		assertEquals(View.GONE, rank.findViewById(R.id.text_no_match).getVisibility());
	}

	@Test
	public void theVideoAnalysisOpensTheRoundsCourseWithItsPriceAndSale() throws Exception {
		MKHistoryActivity history = openHistory();
		row(history, "模考大赛·小学教育教学知识（第二期）").findViewById(R.id.button_video_analysis).performClick();
		Intent course = waitForNextStarted();
		assertEquals(LiveCourseDetailActivity.class.getName(), course.getComponent().getClassName());
		final LiveCourseDetailActivity detail = open(LiveCourseDetailActivity.class, course);
		// The course price arrives from the server after the screen opens, so it is waited for
		// before the sale line is read.
		waitFor(() -> "199".equals(((TextView) detail.findViewById(R.id.tv_course_price)).getText().toString()));
		assertTrue(shows(detail, "已有128人购买，剩余172席"));
	}

	@Test
	public void aLowerTiersMemberIsOfferedTheCourse_theClassListNeedsTheTierHoldingPrivilege7() throws Exception {
		// VipPrivilege must be non-null before setField runs, because setField reads the class of
		// its target.
		loadMembership();
		setField(ExamApplication.VipPrivilege, "userVipLevel", 2); // 功勋: privilege 7 comes with 超级 (4)
		setField(ExamApplication.VipPrivilege, "remainDays", 30);
		MKHistoryActivity history = openHistory();
		row(history, "模考大赛·小学教育教学知识（第二期）").findViewById(R.id.button_video_analysis).performClick();
		assertEquals(LiveCourseDetailActivity.class.getName(), waitForNextStarted().getComponent().getClassName());
	}

	@Test
	public void aRoundSoldWithoutACourseOpensNothing_theLoadingCloses() throws Exception {
		MKHistoryActivity history = openHistory();
		row(history, "模考大赛·小学综合素质（第一期）").findViewById(R.id.button_video_analysis).performClick();
		// The loading dialog opened by the click is captured first. It is then expected to close
		// without any activity having been started.
		final Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
		assertNull(nextStarted());
	}

	/**
	 * Writes a field declared on the object's own class, by reflection and past its access
	 * modifier. A field inherited from a superclass is not found by getDeclaredField, which throws
	 * NoSuchFieldException.
	 */
	private static void setField(Object target, String name, Object value) throws Exception {
		Field field = target.getClass().getDeclaredField(name);
		field.setAccessible(true);
		field.set(target, value);
	}

	@Test
	public void anExamWithoutPastRoundsShowsTheEmptyLayout() throws Exception {
		// Opened directly with subject 6002 and round id 0, which have no past rounds on the
		// backend, so the empty layout takes the list's place.
		final MKHistoryActivity history = open(MKHistoryActivity.class,
				new Intent().putExtra("examFightId", 0).putExtra("mSubjectId", 6002));
		waitFor(() -> history.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE);
		assertFalse(history.findViewById(R.id.list_history).getVisibility() == View.VISIBLE);
	}
}
