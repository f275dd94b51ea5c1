/*
 * Logs in an account with a balance of 10, then puts a GiftPanelView and a GiftEffectView into a
 * live room's content. Gifts arriving through SocketDataManager's listener are routed into the
 * banner. The test picks 掌声 at price 2 and sends it twice. One banner should then show a combo
 * count of 2, the sender's nickname and the gift name, and the balance should drop to 10 - 2 × 2 =
 * 6. The banner is expected to hide on its own after the last gift.
 */
package com.solvito.tiku.view;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.live_activity.PlayerLiveActivity;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.info.GiftPanelInfo;
import com.solvito.tiku.socket.SocketDataManager;
import com.solvito.tiku.socketInfo.GiftInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live room's gifts: a gift picked and sent is paid from the balance and arrives as a banner with its combo count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class GiftPanelViewTest {

	private static GiftPanelInfo gift(int id, String name, int price) {
		GiftPanelInfo gift = new GiftPanelInfo();
		gift.GiftId = id;
		gift.GiftName = name;
		gift.GiftDisplayPrice = price;
		// An empty image address gives the panel no picture to load.
		gift.GiftImgUrl = "";
		return gift;
	}

	@Test
	public void aGiftSentShowsItsBannerWithTheComboCount() throws Exception {
		AccountInfo account = new AccountInfo();
		account.userId = 1001;
		account.nickName = "李老师";
		ExamApplication.setAccountInfo(account);
		ExamApplication.YuanbaoNumber = 10; // the balance the room loaded
		PlayerLiveActivity room = open(PlayerLiveActivity.class, new Intent());
		ViewGroup content = (ViewGroup) room.findViewById(android.R.id.content);
		// The panel gets its gift list before it is added to the content, with init given the
		// content view it will sit in.
		GiftPanelView panel = new GiftPanelView(room);
		panel.init(content);
		panel.notifyRefresh(Arrays.asList(gift(1, "鲜花", 1), gift(2, "掌声", 2)));
		final GiftEffectView banner = new GiftEffectView(room);
		// Starts invisible so the later wait can only pass once a gift has shown it.
		banner.setVisibility(View.INVISIBLE);
		content.addView(banner);
		content.addView(panel);
		SocketDataManager.getSocketDataInstance().setOnGiftListener(new SocketDataManager.OnGiftListener() {
			@Override
			public void onGift(GiftInfo gift) { // the room shows each arriving gift
				// The hidden callback does nothing; the test watches the banner's visibility
				// instead.
				banner.refreshUI(gift, new GiftEffectView.Linster() {
					@Override
					public void onhidden(int id) {
					}
				}, 0);
			}
		});

		tap(panel, "掌声");
		tap(panel, "发送");
		tap(panel, "发送");
		// A count of "2" shows that the second send was merged into the same banner rather than
		// starting a new one.
		waitFor(() -> banner.getVisibility() == View.VISIBLE
				&& "2".equals(((TextView) banner.findViewById(R.id.number_text)).getText().toString()));
		assertEquals("李老师", ((TextView) banner.findViewById(R.id.user_name)).getText().toString());
		assertEquals("送一个掌声", ((TextView) banner.findViewById(R.id.gift_name)).getText().toString());
		// 10 - 2 × 2 = 6 after two sends of the price-2 gift.
		assertEquals("6", ((TextView) panel.findViewById(R.id.yuanbao_number)).getText().toString());
		waitFor(() -> banner.getVisibility() == View.INVISIBLE); // it hides a while after the last gift
	}
}
