/*
 * Opens the share-code dialog fragment for course 31 over a bare FragmentActivity, logged in as
 * user 1001. It waits until the dialog's share button is visible, checks that its image view holds
 * a drawable, and taps the share text.
 */
package com.solvito.newer.tiku.test_fragment;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A course's share code: the image the server drew for the course and user, shared to WeChat (not installed here). */
@RunWith(RobolectricTestRunner.class)
public class ZhuLiShareDialogTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Test
	public void showsTheCoursesShareCode_andSharingSaysWeChatIsMissing() throws Exception {
		logIn(1001, 6001);
		FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		new ZhuLiShareDialog().show(activity.getSupportFragmentManager(), 31);
		// show commits a fragment transaction that runs later; running the pending transactions
		// now lets findFragmentByTag find the dialog under its tag.
		activity.getSupportFragmentManager().executePendingTransactions();
		final ZhuLiShareDialog dialog = (ZhuLiShareDialog) activity.getSupportFragmentManager().findFragmentByTag("ZhuliDialog");
		// The share button turns visible only after the server reply, so the test waits on it
		// before it reads the image.
		waitFor(() -> dialog.mShareButton.getVisibility() == View.VISIBLE);
		assertNotNull(((ImageView) dialog.getView().findViewById(R.id.image_zhuli_share)).getDrawable());

		tap(dialog.getDialog().getWindow().getDecorView(), "保存并分享到朋友圈");
		// With WeChat not installed, sharing ends in this toast and nothing else.
		assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
	}
}
