/*
 * Robolectric tests of the personal info screen against the backend that BackendServer starts once
 * per class. Each test first puts an AccountInfo into ExamApplication. loggedIn does this and also
 * fetches and parses the user info from the server, while the refusal test sets only a user id.
 * The tests then drive the screen with tap and read the outcome from toasts, started intents and
 * the account held by ExamApplication. The gender and portrait checks therefore rest on what the
 * server answered, not only on what the screen draws.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.json.UserInfoParser;
import com.solvito.tiku.util.TripleDES;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Personal info: the profile, the gender (kept only when the server takes it) and a new portrait. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class PersonalInfoActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	/** Logged in, with the user info loaded as the course screen loads it. */
	private static void loggedIn(int userId) throws Exception {
		// The account is assembled by hand, and the password goes in already passed through
		// TripleDES.keyEncrypt.
		AccountInfo account = new AccountInfo();
		account.userId = userId;
		account.userName = "teacher03";
		account.password = TripleDES.keyEncrypt("pass333");
		ExamApplication.setAccountInfo(account);
		// The url_getuserinfo resource is a format that takes the id as a string argument.
		// UserInfoParser.parser reads the downloaded body, which is how a second loggedIn picks up
		// the gender the server now stores.
		String url = String.format(RuntimeEnvironment.getApplication().getString(R.string.url_getuserinfo), userId + "");
		UserInfoParser.parser(new HttpDownload(url).getContent());
	}

	private static String tapAndWaitForToast(Activity activity, String text) throws Exception {
		// Resetting first keeps a toast from an earlier step from ending the wait, so the returned
		// text belongs to this tap.
		ShadowToast.reset();
		tap(activity, text);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void showsTheProfile_andKeepsTheGenderTheServerTook() throws Exception {
		loggedIn(1003);
		PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
		for (String text : new String[] {"财富值260", "进士 LV4", "普通", "江苏 南京市 鼓楼区北京西路3号"}) {
			assertTrue(text, shows(info, text));
		}
		assertEquals(0, ExamApplication.getAccountInfo().userGender);
		assertEquals("修改成功", tapAndWaitForToast(info, "男"));
		assertEquals(1, ExamApplication.getAccountInfo().userGender);
		// Reloading the user info from the server means the last check proves the server stored
		// gender 1, not just the local account.
		loggedIn(1003);
		assertEquals(1, ExamApplication.getAccountInfo().userGender);
	}

	@Test
	public void genderTheServerRefusesIsNotKept() throws Exception {
		// Only user id 9999 is set, with no user info loaded. The server answers 修改失败 and the
		// local gender has to stay 0.
		AccountInfo account = new AccountInfo();
		account.userId = 9999;
		ExamApplication.setAccountInfo(account);
		PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
		assertEquals("修改失败", tapAndWaitForToast(info, "男"));
		assertEquals(0, ExamApplication.getAccountInfo().userGender);
	}

	@Test
	public void pictureFromTheGalleryIsUploadedAndShown() throws Exception {
		loggedIn(1003);
		PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
		tap(info, "头像");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从相册选取
		// Without the storage permission, choosing the album item starts PermissionsActivity
		// instead of the gallery.
		assertEquals(PermissionsActivity.class.getName(), nextStarted().getComponent().getClassName());

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		tap(info, "头像");
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent gallery = nextStarted();
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		assertEquals("image/*", gallery.getType());
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
		// The pick intent carries its target as the output Uri, and the test writes a 4x4 PNG to
		// that path before returning the result.
		String picked = ((Uri) gallery.getParcelableExtra("output")).getPath();
		try (FileOutputStream out = new FileOutputStream(picked)) {
			out.write(picture.toByteArray()); // the gallery writes the picked picture where it was asked to
		}
		// Reset before delivering the result so that only the upload's toast can end the wait.
		ShadowToast.reset();
		shadowOf(info).receiveResult(gallery, Activity.RESULT_OK, new Intent());
		waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

		// The shown bitmap must have been created from the picked path, and the picUrl now in the
		// account must serve exactly the PNG bytes. Together these tie the screen, the account and
		// the server to the same picture.
		Bitmap shown = ((BitmapDrawable) ((ImageView) info.findViewById(R.id.cover_user_photo)).getDrawable()).getBitmap();
		assertEquals(picked, shadowOf(shown).getCreatedFromPath());
		try (InputStream in = new URL(ExamApplication.getAccountInfo().picUrl).openStream()) {
			assertArrayEquals(picture.toByteArray(), in.readAllBytes());
		}
	}
}
