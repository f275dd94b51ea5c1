/*
 * Drives PassPaperActivity through seeded backend data on a tall 400x1200dp screen so that its
 * lists lay out fully. openPage logs a user in on an exam, builds the page with NoticeId -1 and
 * SourceType 1, and waits until the view pager has an adapter or the page finishes. The page
 * finishes when the paper is already owned or has just been exchanged, and then starts
 * TongGuanMiJuanActivity instead. The user and exam passed in decide which case a test hits:
 * 1002/6001 unbought, 1001/6002 holding a voucher, 1002/6003 bought, 1001/6003 after the sale.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.view.VerticalImageSpan;
import com.solvito.start.AppStart;
import com.solvito.tiku.activity.MainActivity;
import com.solvito.tiku.http.HttpDownload;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The secret-paper page (高职秘卷): the product's detail, comments and teachers tabs, buying up to the
 * pay screen, the voucher exchange and the leave offer. 1002 owns the 幼儿 paper (seed); 1001 has a voucher.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class PassPaperActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	/** The page as PassPaperActivity.startPassPaperActivity opens it, once the product came. */
	private static ActivityController<PassPaperActivity> openPage(int userId, int subjectId) throws Exception {
		logIn(userId, subjectId);
		final ActivityController<PassPaperActivity> page = Robolectric.buildActivity(PassPaperActivity.class,
				new Intent().putExtra("NoticeId", -1).putExtra("SourceType", 1)).setup();
		// Either outcome ends the wait: an adapter means the product arrived, and finishing means
		// the page redirected; waitFor throws after 200 rounds of about 100 ms otherwise.
		waitFor(() -> page.get().mViewPager.getAdapter() != null || page.get().isFinishing());
		return page;
	}

	private static void assertShows(Activity activity, String... texts) {
		for (String text : texts) {
			// The message names the missing text, so a failure shows which one was absent.
			assertTrue("no " + text, shows(activity, text));
		}
	}

	@Test
	public void theGridOpensTheProductWithItsThreeTabsAndSeededDetail_withoutAVoucherItOffersBuying() throws Exception {
		// User 1002 owns no paper on 6001, so the page offers buying rather than an exchange.
		logIn(1002, 6001);
		// Without this, the main window could show an update dialog that
		// ShadowDialog.getLatestDialog would later pick up by mistake.
		latestVersionInstalled();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		final GridView grid = (GridView) main.findViewById(R.id.menu_grid);
		// The menu grid fills from a server reply; ten entries means it is ready to be tapped.
		waitFor(() -> grid.getCount() == 10);
		tap(main, "高职秘卷");
		Intent intent = nextStarted();
		assertEquals(PassPaperActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(1, intent.getIntExtra("SourceType", 0));

		// Opened from the captured intent, so the page receives exactly the extras the grid sent.
		final PassPaperActivity page = open(PassPaperActivity.class, intent);
		waitFor(() -> shows(page, "2026小学教师资格通关密卷"));
		assertShows(page, "商品详情", "评价", "老师"); // the tabs
		assertShows(page, "￥99", ".00", "￥198.0", "考前名师密押 · 三套冲刺卷", "15", "好评率86%", "押中了好几道大题，值得",
				"陈思远", "刘雅宁");
		Spanned services = (Spanned) ((TextView) page.findViewById(R.id.service_flow)).getText();
		assertEquals("名师押题     三套密卷     有效期内随时做", services.toString());
		assertEquals(2, services.getSpans(0, services.length(), VerticalImageSpan.class).length); // a dot between each two
		page.findViewById(R.id.service_flow).performClick(); // the services sheet, with what each is
		// Idling runs the pending show, so getLatestDialog returns the sheet and not an older
		// dialog.
		shadowOf(Looper.getMainLooper()).idle();
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(AppStart.find(sheet.getWindow().getDecorView(), "考前三套冲刺卷，题题附详细解析") != null);
		sheet.findViewById(R.id.button_close).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(sheet.isShowing());
		// The toolbar starts fully transparent; after a 50 px scroll its alpha reads 0.1.
		assertEquals(0, page.findViewById(R.id.toolbar).getAlpha(), 0.001);
		RecyclerView detail = (RecyclerView) page.findViewById(R.id.recycler_mixun_detail);
		detail.scrollBy(0, 50); // the head fades in as the detail scrolls
		assertEquals(0.1, page.findViewById(R.id.toolbar).getAlpha(), 0.001);
		detail.scrollBy(0, 1000);
		shadowOf(Looper.getMainLooper()).idle();
		// Scrolling far down brings the detail's three images into image_list.
		assertEquals(3, ((LinearLayout) page.findViewById(R.id.image_list)).getChildCount());
		waitFor(() -> page.findViewById(R.id.button_buy).getVisibility() == View.VISIBLE);
		// There is no voucher, so the exchange block stays hidden while buying shows.
		assertEquals(View.GONE, page.findViewById(R.id.duihuan_layout).getVisibility());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void theCommentsTabLoadsTheNextPageAtTheEnd_andStopsAtAnEmptyPage() throws Exception {
		final PassPaperActivity page = openPage(1002, 6001).get();
		waitFor(() -> shows(page, "2026小学教师资格通关密卷"));
		tap(page, "评价");
		// Tapping the tab text turns the pager to index 1.
		assertEquals(1, page.mViewPager.getCurrentItem());
		final RecyclerView comments = (RecyclerView) page.mViewPager.getChildAt(1).findViewById(R.id.recycler_comment);
		// The first page of comments holds ten.
		waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 10);

		// Reaching item 9, the last loaded, asks for page two.
		comments.smoothScrollToPosition(9);
		waitFor(() -> comments.getAdapter().getItemCount() == 15); // the second page
		comments.smoothScrollToPosition(14); // the third page is empty: nothing more comes
		comments.smoothScrollToPosition(0);
		comments.smoothScrollToPosition(14);
		// The sleep and idle give any further request time to come back, so a count still at 15
		// shows that the empty third page stopped the loading.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(15, comments.getAdapter().getItemCount());
	}

	@Test
	public void buyingPicksTheProductsAndReachesThePayScreen_whichStaysUnpaid() throws Exception {
		ActivityController<PassPaperActivity> controller = openPage(1002, 6001);
		final PassPaperActivity page = controller.get();
		waitFor(() -> page.findViewById(R.id.button_buy).getVisibility() == View.VISIBLE);
		tap(page, "立即购买");
		Dialog products = ShadowDialog.getLatestDialog();
		// The products sheet opens with a total of ￥98.00, before the second product is tapped.
		assertTrue(AppStart.find(products.getWindow().getDecorView(), "合计：￥98.00") != null);
		tap(products.getWindow().getDecorView(), "教育教学知识与能力  ￥100.00");
		tap(products.getWindow().getDecorView(), "确定");

		Intent pay = nextStarted();
		assertEquals(SecurePayInfoActivity.class.getName(), pay.getComponent().getClassName());
		// Both subject ids go to the pay screen joined by a comma.
		assertEquals("60011,60012", pay.getStringExtra("SubjectIds"));
		// Price 198.0 with SaleDiscount 0.5 gives the ￥99.00 that the pay screen shows.
		assertEquals(198.0, pay.getDoubleExtra("Price", 0), 0.001);
		assertEquals(0.5, pay.getDoubleExtra("SaleDiscount", 0), 0.001);
		assertEquals(701, pay.getIntExtra("PaperId", 0));
		assertEquals(5, pay.getIntExtra("ItemType", 0));

		final SecurePayInfoActivity payScreen = open(SecurePayInfoActivity.class, pay);
		assertTrue(shows(payScreen, "￥99.00"));
		tap(payScreen, "立即支付");
		// Paying does not complete: only the toast follows, and the pay screen stays open.
		waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(payScreen.isFinishing());

		controller.pause().resume(); // back on the page, which asks again: the product is still for sale
		// Resuming reloads the product behind the loading dialog; once the dialog closes, the page
		// neither leaves nor starts a screen.
		assertTrue(page.loadDialog.isShowing());
		waitFor(() -> !page.loadDialog.isShowing());
		assertFalse(page.isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void aProductWithoutAnExpireTimeOpensNoPayScreen() throws Exception {
		final PassPaperActivity page = openPage(1002, 6001).get();
		waitFor(() -> page.findViewById(R.id.button_buy).getVisibility() == View.VISIBLE);
		// Clears ExpireTime on the loaded mData by reflection, so that confirming the purchase
		// takes the branch that opens nothing.
		ReflectionHelpers.setField(ReflectionHelpers.getField(page, "mData"), "ExpireTime", null);
		tap(page, "立即购买");
		// Confirms without changing the selection.
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
		assertNull(nextStarted());
		assertFalse(page.isFinishing());
	}

	@Test
	public void exchangingTheVoucherMarksItUsed_andOpensTheOwnedPapers() throws Exception {
		final PassPaperActivity page = openPage(1001, 6002).get();
		// User 1001 on 6002 holds an unused voucher, so the exchange block shows.
		waitFor(() -> page.findViewById(R.id.duihuan_layout).getVisibility() == View.VISIBLE);
		assertShows(page, "1", "仅剩", "100", "限量100套"); // one unused voucher; the stock
		tap(page, "兑换");
		// A successful exchange finishes the page, shows the 兑换成功 dialog and starts the
		// owned-papers screen.
		waitFor(() -> page.isFinishing());
		assertTrue(AppStart.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "兑换成功") != null);
		assertEquals(TongGuanMiJuanActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Reads the vouchers back from the backend: voucher 51 must still be listed, and no
		// voucher may be unused.
		String vouchers = new HttpDownload("http://localhost:8765/api/jobvouchers?Channel=170&UserId=1001").getContent();
		assertTrue(vouchers, vouchers.contains("\"Id\":51") && !vouchers.contains("\"IsUsed\":false"));
	}

	@Test
	public void aBoughtPaperOpensTheOwnedPapers() throws Exception {
		PassPaperActivity page = openPage(1002, 6003).get();
		// 1002 already owns the 6003 paper, so openPage returns a page that is finishing rather
		// than one that loaded.
		assertTrue(page.isFinishing());
		assertEquals(TongGuanMiJuanActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void afterTheSaleEndedTheNormalPriceShows() throws Exception {
		final PassPaperActivity page = openPage(1001, 6003).get();
		waitFor(() -> shows(page, "2026幼儿教师资格通关密卷"));
		// After the sale, the limited-offer block is hidden and the regular block shows 129 .00.
		assertEquals(View.GONE, page.findViewById(R.id.layout_xianshicuxiao).getVisibility());
		assertEquals(View.VISIBLE, page.findViewById(R.id.layout_no_sale).getVisibility());
		assertShows(page, "129", ".00");
	}

	@Test
	public void leavingTheUnboughtPaperOffersItOnce_theMemberLinkOpensTheMemberCentre() throws Exception {
		final PassPaperActivity page = openPage(1002, 6001).get();
		waitFor(() -> page.findViewById(R.id.button_buy).getVisibility() == View.VISIBLE); // loaded, with the leave config
		// The first back press on an unbought paper shows the offer instead of leaving.
		page.onBackPressed();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		tap(offer.getWindow().getDecorView(), "开通会员");
		Intent member = nextStarted();
		assertEquals(MemberActivityNew.class.getName(), member.getComponent().getClassName());
		// The offer passes source 49 to the member centre.
		assertEquals(49, member.getIntExtra("source", 0));
		page.onBackPressed(); // the second time it leaves
		assertTrue(page.isFinishing());
	}
}
