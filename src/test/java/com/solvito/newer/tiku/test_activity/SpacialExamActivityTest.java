/*
 * Robolectric tests of SpacialExamActivity, which shows one page per subject with a tree of exam
 * sites. A site opens its practice paper or, in the analysis mode, its analysis. Every test logs
 * in as user 1002 on subject 6001 and clears the exam list that StaticMemberUtils keeps. It then
 * opens the screen through open(), which waits for the first page's tree. countOf, swipeTo,
 * pickMode, submit, opensThePractice and currentPage are also imported by SyncBookActivityTest, so
 * changing them changes both classes. submit goes to the backend directly to create answers that
 * the screen must then count or show.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.start.AppStart;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.info.PaperXiaoTiInfo;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.StaticMemberUtils;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** 专项智能: a page a subject with its exam-site tree; a site opens its practice or its analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class SpacialExamActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	/** Logged in as teacher02, with the exam list as the main window cached it. */
	@Before
	public void loggedIn() throws Exception {
		logIn(1002, 6001);
		// StaticMemberUtils keeps this list in static state, which lives on between tests in the
		// same JVM, so it is cleared here.
		StaticMemberUtils.setSlidingMenuExamList(null);
	}

	private static MySharedPreferences prefs() {
		return MySharedPreferences.getMySharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** The counts under a node's name on screen. */
	static String countOf(Activity activity, String name) {
		// AppStart.find gives the view showing the name, and its parent is taken as the row. This
		// only works while the name and tv_node_count sit under the same parent.
		View row = (View) AppStart.find(activity.getWindow().getDecorView(), name).getParent();
		return ((TextView) row.findViewById(R.id.tv_node_count)).getText().toString();
	}

	/** Turns to a subject's page, as a swipe does (no frames are drawn here to run the tab's smooth scroll). */
	static void swipeTo(Activity activity, int page) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(page, false);
		// Idling the main looper runs what the page change posted before the test looks at the new
		// page.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Picks a mode in the popup under the mode label. */
	static void pickMode(Activity activity, String mode) {
		activity.findViewById(R.id.tv_right).performClick();
		// The looper is idled after the click so the popup is showing before getLatestPopupWindow
		// is read.
		shadowOf(Looper.getMainLooper()).idle();
		tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), mode);
	}

	/** A submission of one answer through the server, to a paper of the practice node's questions. */
	static void submit(int examType, int subjectId, int examSiteId, String questionId, String answer) throws Exception {
		// UserId is fixed at 1002, the user every test here and in SyncBookActivityTest logs in
		// as. For example, submit(3, 6002, 9201, "111", "B") first fetches the paper for ExamType
		// 3, subject 6002 and site 9201, and takes its PaperEntity.PaperId. It then posts
		// {"ExamType":3,"UserAnswers":[{"QuestionId":"111","UserAnswer":"B","QuestionNumber":1}]}
		// with IsSavePaper=1.
		String query = "SubjectId=" + subjectId + "&UserId=1002";
		JSONObject paper = new JSONObject(new HttpDownload("http://localhost:8765/api/paper?ExamType=" + examType + "&" + query
				+ "&PaperId=0&ExamSiteId=" + examSiteId + "&Md5=").getContent()).getJSONObject("PaperEntity");
		HttpUtil.postGetString("http://localhost:8765/api/submit?" + query + "&PaperId=" + paper.getInt("PaperId")
				+ "&UserExamPaperId=0&IsSavePaper=1&Md5=", "{\"ExamType\":" + examType + ",\"UserAnswers\":[{\"QuestionId\":\""
				+ questionId + "\",\"UserAnswer\":\"" + answer + "\",\"QuestionNumber\":1}]}", "UTF-8");
	}

	private static SpacialExamActivity open() throws Exception {
		Intent intent = new Intent().putExtra("SubjectID", 6001).putExtra("DisplayTitle", "专项智能");
		// setup() runs the activity to resumed, but the tree arrives afterwards. Waiting for
		// 教育法律与职业道德 ensures the first page has content before any tap.
		final SpacialExamActivity activity = Robolectric.buildActivity(SpacialExamActivity.class, intent).setup().get();
		waitFor(() -> shows(activity, "教育法律与职业道德"));
		return activity;
	}

	/** The question ids of the paper screen's pages. */
	static List<Integer> questionIds() {
		List<Integer> ids = new ArrayList<Integer>();
		// Description pages and the answer card are skipped. A result of [101] therefore means
		// exactly one question page, holding question 101.
		for (PaperXiaoTiInfo page : StaticMemberUtils.getPaperXiaoTiInfoList()) {
			if (!page.isIsDeDescription() && !page.isIsAnswerCart()) {
				ids.add(page.getQuestionId());
			}
		}
		return ids;
	}

	@Test
	public void aSiteOfTheSubjectsTreeOpensItsPractice() throws Exception {
		prefs().setIntValue("SpacShuaTi_Index", 0); // 刷题, as chosen before
		SpacialExamActivity activity = open();
		assertEquals(5, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
		assertTrue(shows(activity, "小学教师资格") && shows(activity, "中学教师资格") && shows(activity, "幼儿教师资格"));
		assertTrue(shows(activity, "教育教学知识"));

		tap(activity.getWindow().getDecorView(), "教育法律与职业道德"); // opens the group
		tap(activity.getWindow().getDecorView(), "教育法律法规");
		opensThePractice(activity, 3, "9111", "教育法律法规");
	}

	/** The node's practice was opened for its result, and its paper holds the node's question. */
	static void opensThePractice(Activity activity, int examType, String examSiteId, String title) throws Exception {
		// This is null when the tap started nothing, and the next line then throws.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(546, started.requestCode); // back with the result, the page counts again
		Intent paper = started.intent;
		assertEquals(DisplayPapersActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals(examType, paper.getIntExtra("ExamType", 0));
		assertEquals("PaperResult", paper.getStringExtra("ParseMark"));
		assertEquals("6001", paper.getStringExtra("SubjectID"));
		assertEquals(examSiteId, paper.getStringExtra("ExamSiteId"));
		assertEquals(title, paper.getStringExtra("DisplayTitle"));

		// The paper screen is built from the captured intent, so its own request to the backend
		// must come back with a paper whose only question is 101.
		final DisplayPapersActivity papers = Robolectric.buildActivity(DisplayPapersActivity.class, paper).setup().get();
		waitFor(() -> ((ViewPager) papers.findViewById(R.id.view_pager)).getAdapter() != null);
		assertEquals(Arrays.asList(101), questionIds());
	}

	@Test
	public void inTheAnalysisModeASiteOpensItsAnalysis() throws Exception {
		prefs().setIntValue("SpacShuaTi_Index", 0);
		SpacialExamActivity activity = open();
		pickMode(activity, "解析模式");
		tap(activity.getWindow().getDecorView(), "教育教学知识");
		tap(activity.getWindow().getDecorView(), "教学设计");
		Intent analysis = shadowOf(activity).getNextStartedActivity();
		assertEquals(DisplayAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
		assertEquals("9121", analysis.getStringExtra("ExamSiteId"));
		assertTrue(analysis.getBooleanExtra("AnalysisModle", false));
		assertEquals("0", analysis.getStringExtra("UserExamPaperId"));

		final DisplayAnalysisActivity screen = Robolectric.buildActivity(DisplayAnalysisActivity.class, analysis).setup().get();
		final ViewPager pages = (ViewPager) screen.findViewById(R.id.view_pager);
		waitFor(() -> pages.getAdapter() != null);
		pages.setCurrentItem(1, false); // 103, after the description
		shadowOf(Looper.getMainLooper()).idle();
		// The analysis pager holds neighbouring pages as children too, which is why currentPage is
		// used instead of a child index.
		assertEquals("B", ((TextView) currentPage(pages).findViewById(R.id.tv_right_answer_result)).getText().toString());
	}

	static View currentPage(ViewPager pages) {
		// A ViewPager keeps the pages beside the current one as children placed off screen. Only
		// the current page has a visible rectangle, so the first child that reports one is
		// returned.
		for (int i = 0; i < pages.getChildCount(); i++) {
			if (pages.getChildAt(i).getGlobalVisibleRect(new Rect())) {
				return pages.getChildAt(i);
			}
		}
		throw new AssertionError("no page on screen");
	}

	@Test
	public void aPaperDoneCountsAndClearingEmptiesTheCounts() throws Exception {
		prefs().setIntValue("SpacShuaTi_Index", 0);
		final SpacialExamActivity activity = open();
		swipeTo(activity, 1);
		waitFor(() -> shows(activity, "学习动机"));
		tap(activity.getWindow().getDecorView(), "教育法律法规");
		Intent paper = shadowOf(activity).getNextStartedActivityForResult().intent;

		// The answer is submitted after the paper was started and before the result arrives.
		// Receiving the result then makes the screen count again, and the row must read 1 done of
		// 2, 1 right.
		submit(3, 6002, 9201, "111", "B");
		// This delivers RESULT_OK for the captured intent as if the paper screen had finished.
		shadowOf(activity).receiveResult(paper, Activity.RESULT_OK, null);
		waitFor(() -> countOf(activity, "教育法律法规").equals("已做1/2题，答对1题"));

		activity.findViewById(R.id.clear_btn).performClick();
		// Clearing asks for confirmation, and submit_btn in the latest dialog confirms it, after
		// which the same row reads 0 of 2.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.submit_btn).performClick();
		waitFor(() -> countOf(activity, "教育法律法规").equals("已做0/2题，答对0题"));
	}

	@Test
	public void withoutTheExamListTheScreenCloses_anExamWithoutSitesSaysSo() throws Exception {
		prefs().setValue("1002_600", "");
		Intent intent = new Intent().putExtra("SubjectID", 6001).putExtra("DisplayTitle", "专项智能");
		// With the stored value under 1002_600 blanked, the screen is already finishing when setup
		// returns.
		assertTrue(Robolectric.buildActivity(SpacialExamActivity.class, intent).setup().get().isFinishing());

		// This runs the @Before steps again, so the second half starts from the same login state
		// as the other tests.
		loggedIn();
		final SpacialExamActivity activity = open();
		// Page 2 is the third subject, which has no exam sites and shows the empty message.
		swipeTo(activity, 2);
		waitFor(() -> shows(activity, "本科目暂无专项练习"));
	}
}
