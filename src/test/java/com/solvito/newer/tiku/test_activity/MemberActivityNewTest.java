/*
 * Tests the VIP member centre against the backend, with user 1001 logged in holding 50 元宝. Screens
 * open through a local open that waits for the price pager's adapter and the offer row, so every
 * assertion reads settled prices. The price options are read from the fragment of the pager's
 * current page. The buy button shows the chosen price less the balance while the balance toggle is
 * on, and less a coupon once one is held. The membership and the top-tier flag live in
 * ExamApplication statics and are reset after each test.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.dialog.VipManJianDialog;
import com.solvito.newer.tiku.tools.BitmapManager;
import com.solvito.start.AppStart;
import com.solvito.tiku.activity.MainActivity;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.SlidingMenuContentInfo;
import com.solvito.tiku.util.MySharedPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The VIP member centre: tiers and their prices, the net price, ordering through the pay hand-off, the leaving coupon. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class MemberActivityNewTest {
	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Before
	public void loggedIn() throws Exception {
		logIn(1001, 6001); // 50 元宝
		// IsOldPeople is cleared here so that the free-order test can see the centre set it again
		// when the membership reloads.
		ExamApplication.IsOldPeople = false;
	}

	/** The membership is fetched afresh by each opening, and other screens find none loaded. */
	@After
	public void forgetTheMembership() {
		ExamApplication.VipPrivilege = null;
		ExamApplication.isVipWanNengShow = false;
	}

	/** The centre as a caller opens it, once its prices are there. */
	private static MemberActivityNew open(Intent intent) throws Exception {
		// Fully qualified so that the shared helper is called, not this class's own one-argument
		// open of the same name.
		MemberActivityNew activity = com.solvito.start.Screens.open(MemberActivityNew.class, intent);
		waitForLoaded(activity);
		return activity;
	}

	/** Waits for the prices and for the offer row (the last of the calls the centre makes as it opens). */
	private static void waitForLoaded(Activity activity) throws Exception {
		waitFor(() -> pager(activity).getAdapter() != null
				&& activity.findViewById(R.id.vip_lijian_iv).getVisibility() == View.VISIBLE);
	}

	private static ViewPager pager(Activity activity) {
		return (ViewPager) activity.findViewById(R.id.price_view_pager);
	}

	/** The price options on show (the page of the tier chosen). */
	private static View prices(Activity activity) {
		ViewPager pager = pager(activity);
		return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
	}

	private static boolean onScreen(View view, String text) {
		return AppStart.find(view, text) != null;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void opensAtTheTierItsCallerNames_withThatTiersPrices() throws Exception {
		MemberActivityNew activity = open(new Intent().putExtra("source", 17).putExtra("currentPosition", 4));

		assertEquals("超级会员", text(activity, R.id.title));
		assertEquals("超级会员10大特权", text(activity, R.id.tequan_title));
		assertEquals("暂未开通", text(activity, R.id.user_state_tv));
		View prices = prices(activity);
		assertTrue(onScreen(prices, "¥128") && onScreen(prices, "¥228") && onScreen(prices, "¥398"));
		assertEquals("348元开通", text(activity, R.id.buy_text)); // 12个月 (recommended) less the 50 元宝
	}

	@Test
	public void fromTheGrid_anotherPriceAndTheBalanceToggleChangeTheNetPrice() throws Exception {
		MySharedPreferences.getMySharedPreferences(RuntimeEnvironment.getApplication()).setValue("isSlectExam", "小学教师资格");
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.menu_grid);
		waitFor(() -> grid.getCount() > 0);
		int vipArea = 0;
		// Walks the grid's items from the first to the one whose type is VIP_AREA, so the test
		// does not depend on where the grid places that entry.
		while (((SlidingMenuContentInfo) grid.getItemAtPosition(vipArea)).getType() != BitmapManager.VIP_AREA) {
			vipArea++;
		}
		grid.performItemClick(grid.getChildAt(vipArea), vipArea, vipArea);
		Intent started = shadowOf(main).getNextStartedActivity();
		assertEquals(MemberActivityNew.class.getName(), started.getComponent().getClassName());
		assertEquals(35, started.getIntExtra("source", 0));
		MemberActivityNew activity = open(started);
		assertEquals("功勋会员", text(activity, R.id.title)); // the recommended tier
		// The recommended option less the 50 元宝 gives 148, so the option itself is 198.
		assertEquals("148元开通", text(activity, R.id.buy_text));

		tap(prices(activity), "¥118");
		assertEquals("68元开通", text(activity, R.id.buy_text));
		// Choosing ¥118 gives 118 − 50 = 68. The deduction is shown with a decimal, so ".0" is
		// stripped before comparing. With the balance toggled off nothing is deducted and the full
		// 118 remains.
		assertEquals("-50", text(activity, R.id.jian_jiangjin).replace(".0", ""));
		activity.findViewById(R.id.yuanbao_duihao).performClick();
		assertEquals("118元开通", text(activity, R.id.buy_text));
		assertEquals("-0", text(activity, R.id.jian_jiangjin));
	}

	@Test
	public void buyingStoresAnUnpaidOrder_thePayHandOffReturnsNotOk_theUserStaysNonVip() throws Exception {
		MemberActivityNew activity = open(new Intent().putExtra("source", 33).putExtra("currentPosition", 2));
		tap(activity, "148元开通");
		Intent pay = waitForNextStarted();
		assertEquals(SecurePayChoice4Activity.class.getName(), pay.getComponent().getClassName());
		// The price handed to payment is the net one, the same figure as the button text.
		assertEquals(148.0, pay.getDoubleExtra("Price", 0), 0.001);
		JSONObject order = new JSONObject(pay.getStringExtra("post"));
		assertEquals("功勋会员12个月", order.getString("OrderName"));
		assertTrue(order.getString("OrderNo").startsWith("VIP"));

		SecurePayChoice4Activity payment = com.solvito.start.Screens.open(SecurePayChoice4Activity.class, pay);
		tap(payment, "支付宝支付");
		waitFor(payment::isFinishing);
		assertEquals(Activity.RESULT_CANCELED, shadowOf(payment).getResultCode());
		// Robolectric does not deliver the payment screen's result to its caller, so it is fed
		// back by hand with the code that screen set.
		shadowOf(activity).receiveResult(pay, shadowOf(payment).getResultCode(), null);
		waitFor(() -> true);

		assertEquals("暂未开通", text(activity, R.id.user_state_tv));
		assertEquals(0, ExamApplication.VipPrivilege.getUserVipLevel());
		// The server is asked directly for the same user, so the unpaid order is shown to have
		// granted no tier on the backend either.
		assertEquals(0, new JSONObject(new HttpDownload("http://localhost:8765/api/vipprivilege?UserId=1001&SubjectParentId=600")
				.getContent()).getInt("userVipLevel"));
	}

	@Test
	public void theFirstBackGetsACouponAndShowsIt_theSecondLeaves() throws Exception {
		logIn(1002, 6001); // 20 元宝, no coupon yet
		ActivityController<MemberActivityNew> controller = Robolectric.buildActivity(MemberActivityNew.class,
				new Intent().putExtra("currentPosition", 2)).setup();
		MemberActivityNew activity = controller.get();
		waitForLoaded(activity);
		// The tier at position 2 costs 178 after 20 元宝, which makes it 198. The 20 coupon gained
		// below brings it to 158.
		assertEquals("178元开通", text(activity, R.id.buy_text));

		// The first back does not leave the centre: it fetches a coupon and shows it in a dialog.
		// That dialog is waited for because it depends on the server.
		activity.onBackPressed();
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof VipManJianDialog);
		Dialog coupon = ShadowDialog.getLatestDialog();
		assertTrue(onScreen(coupon.getWindow().getDecorView(), "¥20"));
		assertTrue(onScreen(coupon.getWindow().getDecorView(), "满100元可用"));
		assertFalse(activity.isFinishing());
		assertEquals("20元满减券", text(activity, R.id.yhq_info));
		assertEquals("158元开通", text(activity, R.id.buy_text));
		tap(coupon.getWindow().getDecorView(), "立即使用");

		activity.onBackPressed();
		assertTrue(activity.isFinishing());
		controller.destroy(); // its coupon's countdown stops
	}

	@Test
	public void aFreeOrderGoesToTheResultScreen() throws Exception {
		MemberActivityNew activity = open(new Intent().putExtra("currentPosition", 1));
		tap(prices(activity), "¥30");
		assertEquals("0元开通", text(activity, R.id.buy_text)); // the 50 元宝 cover it
		tap(activity, "0元开通");
		Intent result = waitForNextStarted();
		assertEquals(SecurePayResultActivity.class.getName(), result.getComponent().getClassName());
		assertEquals("轻享会员3个月", result.getStringExtra("ordername"));
		assertEquals("3个月", result.getStringExtra("time"));
		waitFor(() -> ExamApplication.IsOldPeople); // the centre reloaded the membership: still none
		assertEquals(0, ExamApplication.VipPrivilege.getUserVipLevel());
		long settled = System.currentTimeMillis() + 1000; // and the balance and coupon, which redraw the panel
		waitFor(() -> System.currentTimeMillis() > settled);
	}

	@Test
	public void aTierThatIsNotOfferedOpensTheRecommendedOne() throws Exception {
		MemberActivityNew activity = open(new Intent().putExtra("currentPosition", 3));
		assertEquals("功勋会员", text(activity, R.id.title));
		// Position 3 is not offered, so the centre falls back to the recommended tier, shown on
		// pager page 1.
		assertEquals(1, pager(activity).getCurrentItem());
		assertEquals("148元开通", text(activity, R.id.buy_text));
	}

	@Test
	public void theTopTierShowsOnlyWhenOffered() throws Exception {
		MemberActivityNew hidden = open(new Intent().putExtra("currentPosition", 8));
		assertEquals(View.GONE, hidden.findViewById(R.id.member4).getVisibility());
		// With the top tier hidden, the pager has three pages and position 8 lands on the highest
		// one shown. Setting isVipWanNengShow adds a fourth page and its tab.
		assertEquals(3, pager(hidden).getAdapter().getCount());
		assertEquals("超级会员", text(hidden, R.id.title)); // the highest tier on show

		ExamApplication.isVipWanNengShow = true;
		MemberActivityNew shown = open(new Intent().putExtra("currentPosition", 8));
		assertEquals(View.VISIBLE, shown.findViewById(R.id.member4).getVisibility());
		assertEquals(4, pager(shown).getAdapter().getCount());
		assertEquals("万能会员", text(shown, R.id.title));
		assertEquals("848元开通", text(shown, R.id.buy_text));
	}
}
