/*
 * Exercises SimulationPaperActivity and the sibling screens that give each exam a page, against
 * the backend. The first test follows one mock paper from the list to DisplayPapersActivity. It
 * then posts an answer sheet straight to the backend's submit endpoint and feeds RESULT_OK back,
 * so the page reloads and the paper's status text changes. The second test builds each screen
 * through restored, which sets it up and then recreates it, and waits for each to show server data
 * again.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.MySharedPreferences;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** 全真模考: a tab per exam, each page its mock papers; a paper opens for a result, and the page follows it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class SimulationPaperActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Test
	public void aTabPerExam_aPaperOpensForItsResult_andThePageFollowsTheSubmit() throws Exception {
		logIn(1002, 6001);
		Intent intent = new Intent().putExtra("SubjectID", 6001).putExtra("DisplayTitle", "真题演练");
		// setup() already creates the tabs: the count of five is checked before any wait.
		final SimulationPaperActivity activity = Robolectric.buildActivity(SimulationPaperActivity.class, intent).setup().get();

		RecyclerView tabs = (RecyclerView) activity.findViewById(R.id.recyclerView);
		assertEquals(5, tabs.getAdapter().getItemCount());
		// The header shows the DisplayTitle extra as it was passed in.
		assertEquals("真题演练", ((TextView) activity.findViewById(R.id.header_title)).getText().toString());
		final ListView papers = (ListView) activity.findViewById(R.id.pager).findViewById(R.id.lv_papers);
		// The paper list is filled by a server reply; this exam has one paper.
		waitFor(() -> papers.getCount() == 1);
		assertEquals("小学教师资格全真模考（一）（共2题，未做）", papers.getAdapter().getItem(0));

		papers.performItemClick(papers.getChildAt(0), 0, 0);
		// The paper was started for a result, so it is read from the activity's shadow and not
		// from the application queue.
		Intent paper = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(DisplayPapersActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals(29, paper.getIntExtra("ExamType", 0));
		// PaperID travels as a string, while ExamType is an int.
		assertEquals("331", paper.getStringExtra("PaperID"));

		String answers = "{\"ExamType\":29,\"UserAnswers\":[{\"QuestionId\":\"131\",\"UserAnswer\":\"C\",\"QuestionNumber\":1}]}";
		// Submits one answer for paper 331 as user 1002, so the backend already counts the paper
		// as done when the result arrives.
		com.solvito.tiku.util.HttpUtil.postGetString("http://localhost:8765/api/submit?SubjectId=6001&UserId=1002&PaperId=331"
				+ "&UserExamPaperId=0&IsSavePaper=1&Md5=", answers, "UTF-8");
		// RESULT_OK with null data is enough to make the page reload; the item then reads 已做 where
		// it read 未做.
		shadowOf(activity).receiveResult(paper, Activity.RESULT_OK, null);
		waitFor(() -> "小学教师资格全真模考（一）（共2题，已做）".equals(papers.getAdapter().getItem(0)));
		assertTrue(!activity.isFinishing());
	}

	/** A restore, as after a rotation, makes each page of these screens again: it reads its exam back and loads. */
	@Test
	public void theScreensWithAPagePerExamComeBackAfterARestore() throws Exception {
		logIn(1002, 6001);
		Intent intent = new Intent().putExtra("SubjectID", 6001).putExtra("DisplayTitle", "真题演练");
		// Each restored call recreates its activity once; the wait shows that the page loaded its
		// data again afterwards.
		final Activity simulation = restored(SimulationPaperActivity.class, intent);
		final ListView papers = (ListView) simulation.findViewById(R.id.pager).findViewById(R.id.lv_papers);
		waitFor(() -> papers.getCount() == 1);
		// The same intent serves SpacialExamActivity and SyncBookActivity, which read the same
		// SubjectID.
		final Activity special = restored(SpacialExamActivity.class, intent);
		waitFor(() -> shows(special, "教育法律与职业道德"));
		final Activity syncBook = restored(SyncBookActivity.class, intent);
		waitFor(() -> shows(syncBook, "《小学综合素质》"));
		// TG2DetailActivity needs no extras here.
		final Activity tg2 = restored(TG2DetailActivity.class, new Intent());
		waitFor(() -> ((TextView) tg2.findViewById(R.id.tv_tg2_target)).getText().toString().startsWith("通关目标："));
	}
}
