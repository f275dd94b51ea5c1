/*
 * Checks that each VIP prompt dialog closes when its button is tapped and starts the member centre
 * with the expected source code and tier position. Every test runs logged in against a local
 * backend with the membership tiers loaded. Afterwards it clears the static VIP fields of
 * ExamApplication so they do not carry into the next test.
 */
package com.solvito.newer.tiku.dialog;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.solvito.backend.BackendServer;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipToast;
import com.solvito.newer.tiku.test_activity.MemberActivityNew;
import com.solvito.start.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The VIP prompts: each family's button opens the member centre with its source (and the tier it names). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class VipPromptDialogsTest {
	private Activity mActivity;

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	/** Logged in, with the tiers loaded as the member centre loads them. */
	@Before
	public void loggedInWithTheTiers() throws Exception {
		// Logs in as user 1001 on subject 6001 before the tiers are loaded.
		logIn(1001, 6001);
		loadMembership();
		mActivity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void forget() {
		// Both fields are static, so clearing them here keeps one test's offer or privilege out of
		// the next.
		ExamApplication.VipPrivilege = null;
		ExamApplication.mVipToastInfo = null;
	}

	/** Shows the dialog, taps its button: the member centre it opened. */
	private Intent tapThrough(Dialog dialog, String button, String... texts) {
		// Showing the dialog and then idling the looper lets it finish building its views before
		// its texts are searched.
		dialog.show();
		shadowOf(Looper.getMainLooper()).idle();
		for (String text : texts) {
			assertTrue("no " + text, AppStart.find(dialog.getWindow().getDecorView(), text) != null);
		}
		tap(dialog.getWindow().getDecorView(), button);
		// The button must both dismiss the dialog and start the member centre.
		assertFalse(dialog.isShowing());
		Intent member = nextStarted();
		assertEquals(MemberActivityNew.class.getName(), member.getComponent().getClassName());
		return member;
	}

	@Test
	public void theExpiredPrompt_renewsAtTheTierOfItsPrivilege() {
		// 8 is the privilege passed to the expired prompt; renewing is expected to open at tier
		// position 8.
		Intent member = tapThrough(new VipInfoDialogGuoqi(mActivity, 8), "立即续费");
		assertEquals(14, member.getIntExtra("source", 0));
		assertEquals(8, member.getIntExtra("currentPosition", 0)); // 精品打卡: only the top tier
	}

	@Test
	public void theUnlockPrompt() {
		assertEquals(11, tapThrough(new UnlockVipDialog(mActivity), "立即解锁").getIntExtra("source", 0));
	}

	@Test
	public void theDiscountOffer_greetsTheUserWithTheDeduction() {
		VipToast offer = new VipToast();
		offer.UserMobile = "138****0000";
		offer.Deduct = 20;
		// The dialog reads the offer from the static field, so it is set before the dialog is
		// created.
		ExamApplication.mVipToastInfo = offer;
		// The deduction 20 is expected as 20.0, and the "300" passed in appears in the saving
		// line.
		Intent member = tapThrough(new NewVipZhekouDialog(mActivity, "300"), "立即使用", "亲爱的138****0000：", "抵现20.0",
				"附赠13+特权伴学，立省300+！");
		assertEquals(59, member.getIntExtra("source", 0));
		assertEquals(2, member.getIntExtra("currentPosition", 0)); // 章节课: from 功勋
		assertTrue(member.getBooleanExtra("isVipToast", false));
	}
}
