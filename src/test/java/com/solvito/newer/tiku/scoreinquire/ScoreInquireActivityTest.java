/*
 * Checks, against the backend started once for the class, that a logged-in user's score inquiry
 * shows a subject's score. It also checks that the share dialog's save button writes exactly one
 * new file to external storage and reports success in a toast.
 */
package com.solvito.newer.tiku.scoreinquire;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The score inquiry: the user's scores, and the score card drawn and saved as a picture. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ScoreInquireActivityTest {

	/**
	 * The backend is started once before any test in the class, so every test talks to the same
	 * running server.
	 */
	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Test
	public void theScoreCardIsSavedAsAPicture() throws Exception {
		logIn(1001, 6001);
		final ScoreInquireActivity activity = open(ScoreInquireActivity.class, new Intent());
		waitFor(() -> activity.findViewById(R.id.btn_share_score).getVisibility() == View.VISIBLE);
		assertTrue(shows(activity, "综合素质（小学）"));
		activity.findViewById(R.id.btn_share_score).performClick();
		waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("ShareScoreDialog") != null);
		DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareScoreDialog");
		// Files are counted before the tap, and a null listing counts as zero. On an empty or
		// absent directory the expected count after saving is 0 + 1 = 1.
		File[] before = Environment.getExternalStorageDirectory().listFiles();
		tap(dialog.getDialog().getWindow().getDecorView(), "保存图片");
		assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
		File[] after = Environment.getExternalStorageDirectory().listFiles();
		assertEquals((before == null ? 0 : before.length) + 1, after.length);
	}
}
