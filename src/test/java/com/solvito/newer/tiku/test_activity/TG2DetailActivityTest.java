/*
 * Checks TG2DetailActivity, a pager with one page per exam showing the user's progress from the
 * backend. The first test posts two answers on exam 6003 as user 1001, turns to the third page,
 * and expects 2 done with 1 right. It then clears through the confirm dialog and waits for the
 * zeroes. The second test clears and then destroys the activity at once. It pumps the main looper
 * for about a second so that the late reply runs, and it passes as long as nothing throws.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.tiku.util.HttpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The 通关 challenge: a page per exam with the user's progress; clearing asks first, then starts again. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class TG2DetailActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Test
	public void aPagePerExamShowsTheProgress_andClearingStartsItAgain() throws Exception {
		logIn(1001, 6003);
		// Two answers on paper 321; the page later reports 已做2题，答对1题, so the backend scores one of
		// them right.
		HttpUtil.postGetString("http://localhost:8765/api/submit?SubjectId=6003&UserId=1001&PaperId=321&UserExamPaperId=0"
				+ "&IsSavePaper=1&Md5=", "{\"ExamType\":2,\"UserAnswers\":[{\"QuestionId\":\"121\",\"UserAnswer\":\"B\"},"
				+ "{\"QuestionId\":\"122\",\"UserAnswer\":\"C\"}]}", "UTF-8");
		final TG2DetailActivity tg2 = open(TG2DetailActivity.class, new Intent());
		// The five exam tabs are there straight after open, with no wait.
		assertEquals(5, ((RecyclerView) tg2.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
		((ViewPager) tg2.findViewById(R.id.pager)).setCurrentItem(2, false); // 幼儿教师资格
		// Idling lets the page at index 2 bind before the test waits on its text.
		shadowOf(Looper.getMainLooper()).idle();
		waitFor(() -> shows(tg2, "已做2题，答对1题"));
		assertTrue(shows(tg2, "通关目标：500题（本科目题库共2题）"));

		tap(tg2, "清空");
		// The first 清空 only asks; the 清空 inside the dialog does the clearing.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		tap(ask.getWindow().getDecorView(), "清空");
		waitFor(() -> shows(tg2, "已做0题，答对0题"));
	}

	@Test
	public void leavingRightAfterClearingLetsTheNewProgressArriveUnshown() throws Exception {
		logIn(1005, 6003);
		ActivityController<TG2DetailActivity> controller = Robolectric.buildActivity(TG2DetailActivity.class, new Intent()).setup();
		final TG2DetailActivity tg2 = controller.get();
		// The target line appearing means the first load has finished, so clearing acts on loaded
		// progress.
		waitFor(() -> ((TextView) tg2.findViewById(R.id.tv_tg2_target)).getText().toString().startsWith("通关目标："));
		tap(tg2, "清空");
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空");
		controller.pause().stop().destroy(); // back before the page asked for its progress again
		for (int i = 0; i < 20; i++) { // the records cleared, the page asks; its reply comes after it was taken off
			Thread.sleep(50);
			// No assertion follows: the test passes as long as handling the reply that arrives
			// after destroy throws nothing on the main looper.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
