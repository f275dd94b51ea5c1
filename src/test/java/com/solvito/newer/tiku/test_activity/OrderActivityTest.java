/*
 * Checks the order list for two seeded users against the backend. For user 1004, a membership
 * order is first placed through the member centre, stopping at the payment hand-off so that the
 * order stays unpaid. The order list is then expected to show only the one paid paper order with
 * its totals. For user 1003 the list is empty and the empty layout shows.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My orders: the paid ones (the secret papers bought or exchanged) with their totals; the member centre's stay unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class OrderActivityTest {
	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	/**
	 * The member centre loads a membership into ExamApplication, which is cleared so that later
	 * tests do not start with it.
	 */
	@After
	public void forgetTheMembership() {
		ExamApplication.VipPrivilege = null;
	}

	@Test
	public void theBoughtPaperWithItsTotals_theMembershipOrderedUnpaidIsNotListed() throws Exception {
		logIn(1004, 6001); // bought the 小学 paper at its sale price (seed); no 元宝
		ExamApplication.IsOldPeople = false;
		MemberActivityNew centre = open(MemberActivityNew.class, new Intent().putExtra("currentPosition", 1));
		// The 88 button is waited for together with the offer row, so the tap comes after the
		// centre has finished loading.
		waitFor(() -> centre.findViewById(R.id.vip_lijian_iv).getVisibility() == View.VISIBLE && shows(centre, "88元开通"));
		tap(centre, "88元开通");
		assertEquals(SecurePayChoice4Activity.class.getName(), waitForNextStarted().getComponent().getClassName());

		OrderActivity orders = open(OrderActivity.class, new Intent());
		RecyclerView list = (RecyclerView) orders.findViewById(R.id.recycler_view);
		// Waiting for any item and then asserting exactly one would catch the unpaid membership
		// order appearing in the list.
		waitFor(() -> list.getAdapter().getItemCount() > 0);
		assertEquals(1, list.getAdapter().getItemCount());
		assertEquals(View.GONE, orders.findViewById(R.id.null_layout).getVisibility());
		assertFalse(shows(orders, "轻享会员·12个月"));
		// the paper: 198 less the sale's 99, paid in cash
		assertTrue(shows(orders, "订单编号：MJ700002") && shows(orders, "2025-12-05") && shows(orders, "2026小学教师资格通关密卷")
				&& shows(orders, "198.0元") && shows(orders, "99.0"));
	}

	@Test
	public void noOrdersShowTheEmptyLayout() throws Exception {
		logIn(1003, 6001);
		OrderActivity orders = open(OrderActivity.class, new Intent());
		waitFor(() -> orders.findViewById(R.id.null_layout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, orders.findViewById(R.id.recycler_view).getVisibility());
		assertTrue(shows(orders, "暂无订单"));
	}
}
