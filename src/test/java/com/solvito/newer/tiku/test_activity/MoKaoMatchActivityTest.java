/*
 * Robolectric tests of 每日一模 and 我的模考, run against a backend started once for the class. Each test
 * logs in as user 1001 on subject 6001, loads the exam list from the backend into memory and under
 * its cache key, and selects an exam by name. select changes which subject's contests and results
 * the screens show. Screens are opened with intents built the way the app builds them, and each
 * started intent is checked for the extras its target screen reads.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.ExamSubject;
import com.solvito.start.AppStart;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.json.SlidingMenuExamListInfoPare;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.StaticMemberUtils;

import java.time.Duration;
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
import org.robolectric.shadows.ShadowDialog;

/** 每日一模 and 我的模考: a subject's contests, entering one, the results the server ranked, their analysis. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class MoKaoMatchActivityTest {
	private Context app;
	private String exams;

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	/** Logged in on 小学教师资格, with the exam list as the main window left it (in memory and cached). */
	@Before
	public void loggedIn() throws Exception {
		app = RuntimeEnvironment.getApplication();
		AccountInfo account = new AccountInfo();
		account.userId = 1001;
		account.subjectId = 6001;
		ExamApplication.setAccountInfo(account);
		// The list is fetched through the same HttpDownload the app uses, so memory and cache both
		// hold what the backend serves.
		exams = new HttpDownload(app.getString(R.string.url_slidingmenu_subject)).getContent();
		MySharedPreferences.getMySharedPreferences(app).setValue("1001_600", exams);
		StaticMemberUtils.setSlidingMenuExamList(
				(List<ExamSubject>) new SlidingMenuExamListInfoPare().parser(exams).get("slidingMenuEaxmList"));
		select("小学教师资格");
	}

	private void select(String exam) {
		MySharedPreferences.getMySharedPreferences(app).setValue("isSlectExam", exam);
	}

	/** 每日一模 as the home grid opens it (BitmapManager's extras). */
	private MoKaoMatchActivity openDailyMock() {
		Bundle bundle = new Bundle();
		bundle.putInt("SubjectID", 6001);
		bundle.putString("DisplayTitle", "每日一模");
		Intent intent = new Intent(app, MoKaoMatchActivity.class).putExtra("SubjectID", 6001)
				.putExtra("SelectSubjectName", "每日一模").putExtra("ExamFightID", 31)
				.putExtra("ExamFightPaperID", 20261201).putExtras(bundle);
		return open(MoKaoMatchActivity.class, intent);
	}

	/** 我的模考, from the title bar of 每日一模. */
	private MoKaoMyActivity openMyMocks() {
		MoKaoMatchActivity match = openDailyMock();
		tap(match, "我的模考");
		Intent my = nextStarted();
		assertEquals(MoKaoMyActivity.class.getName(), my.getComponent().getClassName());
		return open(MoKaoMyActivity.class, my);
	}

	/** Hands in paper 301 through the backend as the app does; returns the UserExamPaperId. */
	private String submit(int userId, int examType, String answer101, String answer102) throws Exception {
		// The body is built by hand with answers to questions 101 and 102; the reply's
		// SaveUserPaperResult gives the id that the analysis must later receive.
		String body = "{\"ExamType\":" + examType + ",\"UserAnswers\":[{\"QuestionId\":\"101\",\"UserAnswer\":\"" + answer101
				+ "\"},{\"QuestionId\":\"102\",\"UserAnswer\":\"" + answer102 + "\"}]}";
		String url = String.format(app.getString(R.string.url_submit_papers), "6001", userId, 301, "0", 1);
		return new JSONObject(HttpUtil.postGetString(url, body, "UTF-8")).getJSONObject("SaveUserPaperResult")
				.getString("UserExamPaperId");
	}

	@Test
	public void dailyMockShowsTheSubjectsContestsAndOpensTheOneOnNow() throws Exception {
		final MoKaoMatchActivity match = openDailyMock();
		waitFor(() -> shows(match, "每日一模·小学综合素质"));
		assertTrue(shows(match, "小学教师资格"));
		assertTrue(shows(match, "中学教师资格"));
		assertFalse(shows(match, "每日一模·中学教育知识与能力")); // another subject's page
		// The contest to come is found by its name, and its row is the name view's parent; the
		// row's button is disabled and its label, the start time, ends in 开考.
		View tomorrow = (View) AppStart.find(match.getWindow().getDecorView(), "每日一模·小学教育教学知识").getParent();
		Button notYet = (Button) tomorrow.findViewById(R.id.btn_enter);
		assertFalse(notYet.isEnabled());
		assertTrue(notYet.getText().toString().endsWith("开考"));

		tap(match, "进入考试");
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "立即参加"); // its prompt
		Intent paper = nextStarted();
		assertEquals(DisplayPapersActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals(37, paper.getIntExtra("ExamType", 0));
		assertEquals(301, paper.getIntExtra("PaperId", 0));
		// The intent extras gave ExamFightID 31, while the paper carries 30, so this check shows
		// the id comes from the server's contest list and not from the screen's extras.
		assertEquals(30, paper.getIntExtra("ExamFightId", 0));
		final DisplayPapersActivity answering = open(DisplayPapersActivity.class, paper);
		// The paper screen counts as loaded once its pager has an adapter.
		waitFor(() -> ((ViewPager) answering.findViewById(R.id.view_pager)).getAdapter() != null);
	}

	@Test
	public void myMocksListTheRankedResultAndOpenItsAnalysis() throws Exception {
		submit(1002, 37, "B", "B");
		submit(1002, 2, "B", "B"); // a past-paper practice of the same paper is no contest entry
		// Only this user's answer to question 102 differs from user 1002's, and this user ends
		// below 1002: 2 of 4 points, 1 of 2 right, second of 2 entrants. The ExamType 2 hand-in
		// does not add a third entrant.
		String mine = submit(1001, 37, "B", "A");

		final MoKaoMyActivity my = openMyMocks();
		waitFor(() -> shows(my, "每日一模·小学综合素质"));
		assertTrue(shows(my, "2分 / 4分（答对1/2题）"));
		assertTrue(shows(my, "第2名 / 共2人"));

		tap(my, "每日一模·小学综合素质");
		Intent analysis = nextStarted();
		assertEquals(DisplayAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
		assertEquals(37, analysis.getIntExtra("ExamType", 0));
		assertEquals("PaperResult", analysis.getStringExtra("ParseMark"));
		assertEquals("301", analysis.getStringExtra("PaperID"));
		// The analysis receives the hand-in id returned by submit, so it shows this user's
		// answers, not user 1002's.
		assertEquals(mine, analysis.getStringExtra("UserExamPaperId"));
		assertEquals("6001", analysis.getStringExtra("SubjectID"));
		assertEquals("模考大赛", analysis.getStringExtra("DisplayTitle"));
		final DisplayAnalysisActivity shown = open(DisplayAnalysisActivity.class, analysis);
		waitFor(() -> ((ViewPager) shown.findViewById(R.id.view_pager)).getAdapter() != null);
	}

	@Test
	public void bothScreensComeBackAfterARestore_theirPagesReadTheirSubjectBack() throws Exception {
		MoKaoMatchActivity match = openDailyMock();
		// A restore makes the pages again through their no-argument constructors, and they find
		// their subject only by reading it back from their arguments; the contest showing up
		// proves that path works.
		final Activity restoredMatch = restored(MoKaoMatchActivity.class, match.getIntent());
		waitFor(() -> shows(restoredMatch, "每日一模·小学综合素质"));
		tap(match, "我的模考");
		final Activity restoredMy = restored(MoKaoMyActivity.class, nextStarted());
		// At least one row means the results were fetched for the right subject and user after the
		// restore.
		waitFor(() -> ((ViewGroup) restoredMy.findViewById(R.id.ll_mokao)).getChildCount() > 0); // the user's results
	}

	@Test
	public void aSubjectWithoutContestsOrResultsShowsSo() throws Exception {
		select("幼儿教师资格");
		final MoKaoMatchActivity match = openDailyMock();
		// 幼儿教师资格 has no contests, so only the empty text shows and no row offers 进入考试.
		waitFor(() -> shows(match, app.getString(R.string.mokao_no_fight)));
		assertFalse(shows(match, "进入考试"));

		select("中学教师资格"); // a contest is on, the user has not entered it
		final MoKaoMyActivity my = openMyMocks();
		waitFor(() -> shows(my, app.getString(R.string.mokao_no_result)));
	}

	@Test
	public void withoutTheExamListInMemoryTheCachedOneServes_withNeitherTheScreenCloses() throws Exception {
		// With no exam list in memory the screen falls back to the cached copy; once the cache is
		// emptied too, nothing is left and the screen finishes.
		StaticMemberUtils.setSlidingMenuExamList(null);
		final MoKaoMatchActivity match = openDailyMock();
		waitFor(() -> shows(match, "每日一模·小学综合素质"));
		assertTrue(shows(match, "中学教师资格"));

		MySharedPreferences.getMySharedPreferences(app).setValue("1001_600", "");
		assertTrue(openDailyMock().isFinishing());
	}
}
