/*
 * Robolectric tests of the study plan flow. The home grid of MainActivity opens StudyPlanActivity
 * for result, and its start button opens StudyPlanSettingActivity. The plan made there is handed
 * back to the plan screen through receiveResult. Before each test CalendarStandIn is installed and
 * kept in the calendar field, and both calendar permissions are granted, so the reminder tests can
 * read its events and reminders rows. startPlan drives every dialog of the settings screen in a
 * fixed order, while adjust, turn and save change a plan once it exists. Tests that make a plan
 * use different user ids because the backend keeps each user's plan; 1002 is used only where no
 * plan may exist.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.start.AppStart;
import com.solvito.start.CalendarStandIn;
import com.solvito.tiku.activity.MainActivity;
import com.solvito.tiku.util.MySharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The study plan: start one from the home grid, do today's tasks, adjust it, its calendar reminders. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class StudyPlanActivityTest {
	private static final String REMINDER = "万题库今日学习任务提醒";
	/**
	 * One day in milliseconds, 24 * 60 * 60 * 1000 = 86,400,000, used to place the exam three days
	 * ahead.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	/**
	 * Reassigned before each test; the reminder tests read the rows that the plan screens wrote
	 * into it.
	 */
	private CalendarStandIn calendar;

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Before
	public void calendarAllowed() {
		calendar = CalendarStandIn.install();
		// Both permissions are granted for every test, including the one that turns the reminder
		// off, so only the switch decides whether events are written.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR,
				Manifest.permission.WRITE_CALENDAR);
	}

	/** Logged in before as the user, on 小学教师资格; each test's user has its own plan (1002 never makes one). */
	private static void as(int userId) throws Exception {
		logIn(userId, 6001);
		MySharedPreferences preferences = MySharedPreferences.getMySharedPreferences(RuntimeEnvironment.getApplication());
		preferences.setValue("isSlectExam", "小学教师资格");
		preferences.setbooleanValue("LoginFirst", false);
	}

	/** The study plan screen as the home grid's 学习计划 opens it (for result 1110), once the plan came. */
	private static StudyPlanActivity openFromGrid() throws Exception {
		latestVersionInstalled();
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitFor(() -> shows(main, "学习计划"));
		Thread.sleep(600); // the grid drops a tap within half a second of the one before
		tap(main, "学习计划");
		// The grid starts the plan screen for result, and this captured intent is what builds
		// StudyPlanActivity.
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(1110, started.requestCode);
		final StudyPlanActivity plan = open(StudyPlanActivity.class, started.intent);
		// The screen ends up with either the start view (no plan) or the task list, so the wait
		// accepts either and the caller checks which one appeared.
		waitFor(() -> plan.findViewById(R.id.study_start_layout).isShown() || tasks(plan).getChildCount() > 0);
		return plan;
	}

	private static RecyclerView tasks(StudyPlanActivity plan) {
		return (RecyclerView) plan.findViewById(R.id.recycler_view);
	}

	/** The settings screen that the start view's button opens (Type 0, for result 0x111): its lists loaded, the subject dialog open. */
	private static StudyPlanSettingActivity openSettings(StudyPlanActivity plan, IntentForResult[] started) throws Exception {
		tap(plan, "开启学习计划");
		// The one-element array hands the started intent back to the caller, which needs it for
		// its later receiveResult while this method returns the settings screen.
		started[0] = shadowOf(plan).getNextStartedActivityForResult();
		assertEquals(0x111, started[0].requestCode);
		assertEquals(0, started[0].intent.getIntExtra("Type", -1));
		final StudyPlanSettingActivity setting = open(StudyPlanSettingActivity.class, started[0].intent);
		// Waits until ExamApplication's area content has loaded before the subject dialog is
		// opened.
		waitFor(() -> !ExamApplication.getPhoneAreaContent().isEmpty());
		waitFor(() -> {
			// The click is repeated on every poll, so the loop ends only once a click has actually
			// produced a showing dialog.
			setting.findViewById(R.id.set_exam_subject).performClick();
			return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
		});
		return setting;
	}

	private static View dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Fails at once if the latest dialog has closed, so no tap goes to a dialog that is no
		// longer on screen.
		assertTrue(dialog.isShowing());
		return dialog.getWindow().getDecorView();
	}

	/**
	 * Starts a plan from the start view: the exam three days on (the earliest the date wheel takes), the
	 * first province, 小学教师资格 (preselected) and the other subjects named, 5 a day each; the reminder
	 * left on (22:00) or turned off. Back on the plan screen once the server has it.
	 */
	private static StudyPlanActivity startPlan(boolean reminder, String... subjects) throws Exception {
		final StudyPlanActivity plan = openFromGrid();
		IntentForResult[] started = new IntentForResult[1];
		final StudyPlanSettingActivity setting = openSettings(plan, started);
		// Each named subject is ticked on top of the preselected 小学教师资格.
		for (String subject : subjects) {
			tap(dialog(), subject);
		}
		tap(dialog(), "确定");
		tap(setting, "请选择考试时间");
		// Confirming without turning a wheel keeps the defaults, which are the earliest exam date
		// and the first province.
		tap(dialog(), "确定");
		tap(setting, "请选择考试地点");
		tap(dialog(), "确定");
		// One answer count per subject, the preselected one included, so the loop runs
		// subjects.length + 1 times. With 中学教师资格 named it runs for i = 0 and 1, and each run
		// confirms the default 5.
		for (int i = 0; i <= subjects.length; i++) {
			tap(setting, "设置答题量");
			tap(dialog(), "确定");
		}
		if (!reminder) {
			// Turning the switch off asks for confirmation, answered with 确定关闭.
			setting.findViewById(R.id.switch_btn).performClick();
			tap(dialog(), "确定关闭");
		}
		tap(setting, "开启计划");
		// The settings screen finishes once the plan is accepted. Its RESULT_OK is then delivered
		// by hand to the plan screen for the intent that started it.
		waitFor(setting::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(setting).getResultCode());
		shadowOf(plan).receiveResult(started[0].intent, Activity.RESULT_OK, null);
		// One task row per subject, 小学教师资格 included.
		waitFor(() -> tasks(plan).getChildCount() == subjects.length + 1);
		return plan;
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A tap on the upper (-1) or lower (1) part of a wheel, as a user turns it by one item. */
	private static void turn(View wheel, int step) {
		// The tap lands at one sixth or five sixths of the height, across the middle. On a
		// 600-pixel wheel that is y = 100 for -1 and y = 500 for 1. Down and up share one time, so
		// the wheel receives a tap rather than a drag.
		float y = step < 0 ? wheel.getHeight() / 6f : wheel.getHeight() * 5 / 6f;
		long now = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, wheel.getWidth() / 2f, y, 0));
		wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, wheel.getWidth() / 2f, y, 0));
	}

	/** Forgets the screens started so far, so that nextStarted() gives the one a tap starts. */
	private static void skipStarted() {
		// Each nextStarted() call consumes one started intent, so the empty loop stops when none
		// is left.
		while (nextStarted() != null) {
		}
	}

	/** The settings screen in adjust mode, as the plan's 调整计划 opens it, once the plan is loaded. */
	private static StudyPlanSettingActivity adjust(StudyPlanActivity plan) throws Exception {
		skipStarted();
		tap(plan, "调整计划");
		Intent intent = nextStarted();
		// Type 1 marks the adjust mode, against Type 0 for a new plan in openSettings.
		assertEquals(1, intent.getIntExtra("Type", 0));
		final StudyPlanSettingActivity setting = open(StudyPlanSettingActivity.class, intent);
		waitFor(() -> shows(setting, "保存设置"));
		return setting;
	}

	private static void save(StudyPlanSettingActivity setting) throws Exception {
		// The reset keeps a 修改成功 left from an earlier save from ending the wait early.
		ShadowToast.reset();
		tap(setting, "保存设置");
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aPlanWithTwoSubjectsListsTwoTasks() throws Exception {
		as(1008);
		final StudyPlanActivity plan = startPlan(true, "中学教师资格");
		View first = tasks(plan).getChildAt(0);
		View second = tasks(plan).getChildAt(1);
		assertEquals("小学教师资格", text(first, R.id.plan_name));
		// The daily count is the default 5 confirmed in startPlan. plan_right_num reads -- until
		// the task's paper is handed in, as the next test shows.
		assertEquals("5道", text(first, R.id.plan_total_num));
		assertEquals("--", text(first, R.id.plan_right_num));
		assertTrue(first.findViewById(R.id.btn_done).isShown());
		assertEquals("中学教师资格", text(second, R.id.plan_name));
		assertEquals("3", text(plan, R.id.count_dowm1)); // days to the exam
		assertEquals("计划开启第1天 已坚持", text(plan, R.id.StartDays));
		// Nothing has been answered yet, so both totals are zero.
		assertEquals("已刷0道题，正确率0%", text(plan, R.id.TotalExerciseNum_RightRate));
		waitFor(() -> !text(plan, R.id.total_people).isEmpty()); // rank and streak
		assertEquals("0", text(plan, R.id.continuity_study_day));
		assertTrue(plan.findViewById(R.id.today_rank_img).isShown()); // no rank before today's tasks are done
	}

	@Test
	public void aTasksPaperHandedInShowsTheTaskDoneWithItsRightCount() throws Exception {
		as(1009);
		final StudyPlanActivity plan = startPlan(true, "中学教师资格");
		// btn_done of the first task starts its paper for result 0x222, with ExamType 44 and
		// subject 6001.
		tasks(plan).getChildAt(0).findViewById(R.id.btn_done).performClick();
		IntentForResult started = shadowOf(plan).getNextStartedActivityForResult();
		assertEquals(0x222, started.requestCode);
		assertEquals(44, started.intent.getIntExtra("ExamType", 0));
		assertEquals(6001, started.intent.getIntExtra("SubjectID", 0));

		final DisplayPapersActivity paper = open(DisplayPapersActivity.class, started.intent);
		final ViewPager pages = (ViewPager) paper.findViewById(R.id.view_pager);
		waitFor(() -> pages.getAdapter() != null);
		assertEquals(8, pages.getAdapter().getCount()); // the daily count of 5 questions in two groups, the answer card
		// onPagePosition is called directly: page 1 is the first question after the group
		// description, and page 7 is the answer card.
		paper.onPagePosition(1);
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; i < 4; i++) {
			tap(paper, "B"); // the four single choices: 101, 102, 103 right, 131 wrong
		}
		paper.onPagePosition(7);
		shadowOf(Looper.getMainLooper()).idle();
		tap(paper, "交卷");
		dialog().findViewById(R.id.btn_positive).performClick(); // the multiple choice left unanswered
		waitFor(paper::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(paper).getResultCode());

		shadowOf(plan).receiveResult(started.intent, Activity.RESULT_OK, null);
		// The wait is on the right count because the list is rebuilt after the result. The first
		// row is therefore fetched again afterwards rather than kept.
		waitFor(() -> "3道".equals(text(tasks(plan).getChildAt(0), R.id.plan_right_num)));
		View first = tasks(plan).getChildAt(0);
		assertTrue(first.findViewById(R.id.plan_done).isShown());
		assertTrue(first.findViewById(R.id.btn_redone).isShown());
		assertTrue(tasks(plan).getChildAt(1).findViewById(R.id.btn_done).isShown());
		// Three right out of the five questions asked gives 3 / 5 = 60%.
		assertEquals("已刷5道题，正确率60%", text(plan, R.id.TotalExerciseNum_RightRate));

		skipStarted();
		first.findViewById(R.id.btn_redone).performClick(); // 复习: the analysis of the paper handed in
		Intent analysis = nextStarted();
		assertEquals(DisplayAnalysisActivity.class.getName(), analysis.getComponent().getClassName());
		// A positive UserExamPaperId shows that 复习 opens the paper already handed in.
		assertTrue(Integer.parseInt(analysis.getStringExtra("UserExamPaperId")) > 0);
	}

	@Test
	public void adjustingTheDailyCountIsSaved() throws Exception {
		as(1005);
		StudyPlanActivity plan = startPlan(true);
		final StudyPlanSettingActivity setting = adjust(plan);
		// The reminder time left on in startPlan shows here as 每天 22:00.
		assertTrue(shows(setting, "每天 22:00"));
		tap(setting, "每日5道");
		// One step down on the count wheel moves 5 to the next value, 10.
		turn(dialog().findViewById(R.id.adress), 1);
		tap(dialog(), "确定");
		assertTrue(shows(setting, "每日10道"));
		save(setting);

		// Opening from the grid loads the plan again from the server, so 10道 proves the save
		// reached it.
		StudyPlanActivity again = openFromGrid();
		assertEquals("10道", text(tasks(again).getChildAt(0), R.id.plan_total_num));
	}

	@Test
	public void theReminderIsACalendarEventUntilTheExam_aChangeReplacesIt() throws Exception {
		as(1006);
		StudyPlanActivity plan = startPlan(true);
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		String today = day.format(new Date());
		// The exam date is three days on, formatted as eight digits (year, month, day) to match
		// the rrule's UNTIL.
		String exam = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + 3 * DAY));
		List<ContentValues> events = calendar.rows("events");
		assertEquals(1, events.size());
		assertEquals(REMINDER, events.get(0).getAsString("title"));
		// The event repeats daily until midnight UTC of the exam day and starts today at 22:00
		// local time, with exactly one reminder row.
		assertEquals("FREQ=DAILY;UNTIL=" + exam + "T000000Z", events.get(0).getAsString("rrule"));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(today + " 22:00").getTime(),
				(long) events.get(0).getAsLong("dtstart"));
		assertEquals(1, calendar.rows("reminders").size());

		StudyPlanSettingActivity setting = adjust(plan);
		tap(setting, "每天 22:00");
		// One step up on the hour wheel moves 22 to 21. After the save there is still one event
		// and one reminder, now starting at 21:00, so the change replaced the event rather than
		// adding a second.
		turn(dialog().findViewById(R.id.hour), -1);
		tap(dialog(), "确定");
		save(setting);
		events = calendar.rows("events");
		assertEquals(1, events.size());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(today + " 21:00").getTime(),
				(long) events.get(0).getAsLong("dtstart"));
		assertEquals(1, calendar.rows("reminders").size());
	}

	@Test
	public void withTheReminderOffThePlanIsSavedWithoutCalendarEvents() throws Exception {
		as(1007);
		startPlan(false);
		// With the switch turned off in startPlan, not one event row is written.
		assertTrue(calendar.rows("events").isEmpty());
	}

	@Test
	public void noMoreThanFourSubjects() throws Exception {
		as(1002);
		StudyPlanSettingActivity setting = openSettings(openFromGrid(), new IntentForResult[1]);
		// These three subjects, together with the preselected 小学教师资格, make four, so the fifth,
		// 教师招聘, is refused with a toast.
		for (String subject : new String[]{"中学教师资格", "幼儿教师资格", "中职教师资格"}) {
			tap(dialog(), subject);
		}
		ShadowToast.reset();
		tap(dialog(), "教师招聘");
		assertEquals("最多选择4个科目", ShadowToast.getTextOfLatestToast());
		tap(dialog(), "确定");
		// The settings list holds the four accepted subjects and nothing for the refused one.
		assertEquals(4, ((RecyclerView) setting.findViewById(R.id.recycler)).getAdapter().getItemCount());
		assertTrue(!shows(setting, "教师招聘"));
	}

	@Test
	public void withoutAPlanTheStartViewShows() throws Exception {
		as(1002);
		StudyPlanActivity plan = openFromGrid();
		// Only the start view is visible, and both plan scroll views stay hidden.
		assertTrue(plan.findViewById(R.id.study_start_layout).isShown());
		assertTrue(!plan.findViewById(R.id.scroll_view).isShown());
		assertTrue(!plan.findViewById(R.id.scroll_view_result).isShown());
	}
}
