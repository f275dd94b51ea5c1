/*
 * Opens LiveCourseDetailActivity against the local BackendServer with a user logged in, and
 * follows a course from its detail to the next started screen. openCourse passes an AllLiveVodInfo
 * and waits until the course name has loaded. choose taps a course chip and waits out the loading
 * dialog that follows. nextStarted returns the intent the activity fired, whose extras carry the
 * price and choices. PayTask is set back to unpaid after each test, so only the test that asks for
 * a paid answer gets one.
 */
package com.solvito.tiku.live.vod;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.test_activity.MailAddressActivity;
import com.solvito.newer.tiku.test_activity.SecureLivePayInfoActivity;
import com.solvito.newer.tiku.test_activity.SecurePayInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 课程详情: a course or a package with its price, sale and tabs; choosing a package's courses; buying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class LiveCourseDetailActivityTest {

	/**
	 * Started once for the whole class, so every test talks to the same server.
	 */
	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Before
	public void loggedIn() throws Exception {
		// Each test starts logged in with the same arguments.
		logIn(1001, 6001);
	}

	@After
	public void unpaid() {
		// Reset so that a paid answer set by one test does not carry into the next.
		PayTask.answerPaid(false);
	}

	/** The detail of a course, as a course list opens it (the list's entry for the course). */
	private static LiveCourseDetailActivity openCourse(AllLiveVodInfo info) throws Exception {
		Intent intent = new Intent().putExtra("AllLiveVodInfo", info);
		final LiveCourseDetailActivity activity = open(LiveCourseDetailActivity.class, intent);
		// The name stays empty until the detail request answers, so a non-empty name means the
		// course data has arrived.
		waitFor(() -> text(activity, R.id.tv_course_name).length() > 0);
		return activity;
	}

	/**
	 * Only the course id is set; everything else shown comes from the server.
	 */
	private static AllLiveVodInfo course(String id) {
		AllLiveVodInfo info = new AllLiveVodInfo();
		info.setWebcastCourseId(id);
		return info;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void choosingAPackagesCoursesPricesTheirSum_withinTheLimits() throws Exception {
		AllLiveVodInfo pack = course("601");
		// The test expects these fields to make the detail a package whose courses can be chosen,
		// with CheckCourseCountLimit 2 surfacing as the 最多选择2个课程 toast below.
		pack.isTaoCan = 2;
		pack.PackageType = 1;
		pack.CheckCourseCountLimit = 2;
		final LiveCourseDetailActivity detail = openCourse(pack);
		waitFor(() -> "X12期".equals(text(detail, R.id.tv_baidu_fenqi_gone)) && shows(detail, "课程表")
				&& "17".equals(text(detail, R.id.tv_course_price))); // the price of the chosen course comes with the instalment answer
		assertEquals("教育学", text(detail, R.id.xuanke)); // the first course on sale is chosen
		// 200 / 12 = 16.67, which is shown as 17.
		assertEquals("17", text(detail, R.id.tv_course_price)); // 200 in 12 instalments, rounded up

		detail.findViewById(R.id.xuanke_layout).performClick(); // 选课, below the panel's edge
		final Dialog choice = ShadowDialog.getLatestDialog();
		View chips = choice.getWindow().getDecorView();
		choose(chips, "心理学");
		// 360 / 12 = 30 exactly.
		waitFor(() -> "30".equals(text(detail, R.id.tv_course_price))); // 200 + 160
		assertEquals("教育学、心理学", text(detail, R.id.xuanke));
		choose(chips, "教育法规");
		// A third course is refused with the limit 2, and 教育学、心理学 stays chosen.
		assertEquals("最多选择2个课程", ShadowToast.getTextOfLatestToast());
		choose(chips, "心理学");
		choose(chips, "教育学");
		// After 心理学 is removed, only 教育学 is left, so removing it is refused. The next tap then
		// adds 教育法规 as the second course.
		assertEquals("至少选择1个课程", ShadowToast.getTextOfLatestToast());
		choose(chips, "教育法规");
		// 300 / 12 = 25.
		waitFor(() -> "25".equals(text(detail, R.id.tv_course_price))); // 200 + 100, its offer price
		// The choice dialog repeats the detail's instalment label and monthly price.
		assertEquals("X12期", text(choice, R.id.tv_baidu_fenqi_gone));
		assertEquals("25", text(choice, R.id.tv_course_price));
		assertTrue(dialogShows(choice, "已售罄")); // 职业道德 can't be chosen

		tap(chips, "购买");
		Intent pay = nextStarted();
		assertEquals(SecureLivePayInfoActivity.class.getName(), pay.getComponent().getClassName());
		// Price carries the full sum of 300, not the monthly 25, and ids lists the chosen courses'
		// ids in the order they were chosen.
		assertEquals(300.0, pay.getDoubleExtra("Price", 0), 0.001);
		assertEquals("611,613", pay.getStringExtra("ids"));
		assertEquals("教育学、教育法规", pay.getStringExtra("xuanke"));
		assertEquals(30, pay.getIntExtra("bookPrice", 0));
	}

	@Test
	public void aBoughtCourseOpensItsLessons() throws Exception {
		// Course 702 is a course the logged-in user owns, so the buy button reads 立即学习 instead of
		// offering a purchase.
		LiveCourseDetailActivity detail = openCourse(course("702"));
		assertEquals("试讲技巧精品课", text(detail, R.id.tv_course_name));
		assertEquals("立即学习", text(detail, R.id.tv_course_buy));
		tap(detail, "立即学习");
		Intent lessons = nextStarted();
		assertEquals(ClassCourseListActivity.class.getName(), lessons.getComponent().getClassName());
		assertTrue(lessons.getSerializableExtra("MyLiveInfo") instanceof MyLiveInfo);
	}

	@Test
	public void theTrainingBooksCourseIsBoughtWithTheBundlesPrice() throws Exception {
		// Opened as from an ad, with the course id and price in extras; the name waited for below
		// is the server's name, not DisplayTitle.
		Intent intent = new Intent().putExtra("FromAd", 2).putExtra("CourseId", 501).putExtra("Price", 299.0)
				.putExtra("SaleDiscount", 0.85).putExtra("DisplayTitle", "密训宝典").putExtra("isMiXun", true);
		final LiveCourseDetailActivity detail = open(LiveCourseDetailActivity.class, intent);
		waitFor(() -> "小学教师资格密训营".equals(text(detail, R.id.tv_course_name)));
		waitFor(() -> shows(detail, "密训大纲")); // the panel rises once the lessons came
		assertTrue(shows(detail, "密训详情"));
		((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(1, false); // swiped to the 密训大纲 tab
		waitFor(() -> shows(detail, "综合素质考前串讲"));
		tap(detail, "购买");
		Intent pay = nextStarted();
		assertEquals(SecurePayInfoActivity.class.getName(), pay.getComponent().getClassName());
		// The price passed on is the 299.0 extra, with SaleDiscount 0.85 not applied to it.
		assertEquals(299.0, pay.getDoubleExtra("Price", 0), 0.001);
	}

	@Test
	public void aPaidCourseWithBooksAsksForTheMailingAddress() throws Exception {
		final LiveCourseDetailActivity detail = openCourse(course("701"));
		tap(detail, "购买");
		Intent order = nextStarted();
		assertEquals(SecureLivePayInfoActivity.class.getName(), order.getComponent().getClassName());
		assertEquals(359.0, order.getDoubleExtra("Price", 0), 0.001);

		PayTask.answerPaid(true); // only here: billing answers paid
		final SecureLivePayInfoActivity pay = open(SecureLivePayInfoActivity.class, order);
		tap(pay, "立即支付");
		waitFor(pay::isFinishing);
		// The result that SecureLivePayInfoActivity returns is handed to the detail by hand, and
		// the detail answers it with the address dialog.
		shadowOf(detail).receiveResult(order, Activity.RESULT_OK, null);
		waitFor(() -> ShadowDialog.getLatestDialog() != null && dialogShows(ShadowDialog.getLatestDialog(), "填写邮寄地址"));
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "填写邮寄地址");
		Intent address = nextStarted();
		assertEquals(MailAddressActivity.class.getName(), address.getComponent().getClassName());
		// The payment's order number is passed on to the address screen.
		assertEquals("WC701", address.getStringExtra("OrderNo"));
	}

	/** Taps a course of the choice, and waits while the price of the courses now chosen loads. */
	private static void choose(View chips, String course) throws Exception {
		tap(chips, course);
		// The latest dialog right after the tap is taken as the loading dialog. Waiting on it
		// rather than on a price also covers taps that the limits refuse and that change no price.
		final Dialog loading = ShadowDialog.getLatestDialog();
		waitFor(() -> !loading.isShowing());
	}

	private static boolean dialogShows(Dialog dialog, String text) {
		// Searches the dialog's whole decor view, so the text may be in its title, its buttons or
		// its content.
		return com.solvito.start.AppStart.find(dialog.getWindow().getDecorView(), text) != null;
	}
}
