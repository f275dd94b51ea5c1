/*
 * Checks the VIP area and a zone's course list against the started backend, logged in as user 1001
 * on exam 6001 before each test. The first test starts the area through VIPAreaActivity.show from
 * a bare activity and then opens each started Intent by hand. The second opens a zone directly
 * with a Bundle and loads the membership first, so a course tap meets a known membership.
 * ExamApplication.VipPrivilege is static state that loadMembership sets, so it is cleared after
 * each test and no test sees another's membership.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import com.solvito.backend.BackendServer;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.dialog.VipInfoDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The VIP area: its zones, a zone's courses, and the VIP prompt over a course for a non-member. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class VIPAreaActivityTest {
	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Before
	public void loggedIn() throws Exception {
		logIn(1001, 6001);
	}

	@After
	public void forgetTheMembership() {
		ExamApplication.VipPrivilege = null;
	}

	@Test
	public void theAreaListsARecentAndAJingpinZone_aZoneListsItsCourses() throws Exception {
		// The caller is a plain Activity because show only starts an Intent, which is read back
		// from the caller's shadow rather than the application's queue.
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		VIPAreaActivity.show(caller);
		Intent started = shadowOf(caller).getNextStartedActivity();
		assertEquals(VIPAreaActivity.class.getName(), started.getComponent().getClassName());
		VIPAreaActivity area = open(VIPAreaActivity.class, started);
		// Both zone titles come from a server reply, so the test waits for them before it checks
		// the fixed headings and the lesson counts.
		waitFor(() -> shows(area, "教育学名师精讲") && shows(area, "综合素质高分写作"));
		assertTrue(shows(area, "最近更新") && shows(area, "精品专区") && shows(area, "3课时") && shows(area, "2课时"));

		tap(area, "教育学名师精讲");
		Intent zone = nextStarted();
		assertEquals(VipAreaDetailActivity.class.getName(), zone.getComponent().getClassName());
		// The zone id travels under VipAreaDetailActivity.ZONE_ID_KEY, and 11 is the id of the
		// tapped zone.
		assertEquals(11, zone.getIntExtra(VipAreaDetailActivity.ZONE_ID_KEY, 0));
		VipAreaDetailActivity courses = open(VipAreaDetailActivity.class, zone);
		waitFor(() -> shows(courses, "系列课程（3课时）"));
		assertTrue(shows(courses, "教育学名师精讲") && shows(courses, "教育学的产生与发展") && shows(courses, "1280人在看")
				&& shows(courses, "课程与教学论串讲") && shows(courses, "刘雅宁"));
	}

	@Test
	public void aNonMembersCourseTapShowsTheVipPrompt_whoseButtonOpensTheMemberCentreAtTheTierOfPrivilege10() throws Exception {
		// Loaded before the screen opens, so the course tap finds the membership already in place.
		loadMembership();
		Bundle bundle = new Bundle();
		bundle.putInt(VipAreaDetailActivity.ZONE_ID_KEY, 12);
		bundle.putString(VipAreaDetailActivity.ZONE_TITLE_KEY, "综合素质高分写作");
		VipAreaDetailActivity courses = open(VipAreaDetailActivity.class, new Intent().putExtras(bundle));
		waitFor(() -> shows(courses, "材料作文审题立意"));

		tap(courses, "材料作文审题立意");
		assertNull(nextStarted()); // no player
		Dialog prompt = ShadowDialog.getLatestDialog();
		assertTrue(prompt instanceof VipInfoDialog && prompt.isShowing());
		assertTrue(onScreen(prompt, "享名师系列课，超级会员专享"));
		tap(prompt.getWindow().getDecorView(), "了解超级会员");
		Intent member = nextStarted();
		assertEquals(MemberActivityNew.class.getName(), member.getComponent().getClassName());
		// The member centre opens with currentPosition 4 and source 17 as its extras.
		assertEquals(4, member.getIntExtra("currentPosition", 0));
		assertEquals(17, member.getIntExtra("source", 0));
	}

	private static boolean onScreen(Dialog dialog, String text) {
		// Searches the dialog's own window, since Screens.shows only looks in an activity's
		// window.
		return com.solvito.start.AppStart.find(dialog.getWindow().getDecorView(), text) != null;
	}
}
