/*
 * Exercises the about screen's update check against the backend started once for the class. One
 * test marks the newest version as installed and expects the "already latest" message both on
 * screen and as a toast. The other expects an offer dialog whose confirm button starts the update
 * service. Because that service is only recorded, the test builds and runs it by hand and inspects
 * the package it downloads into external storage.
 */
package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;

import com.solvito.backend.BackendServer;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.service.UpdateService;
import com.solvito.tiku.util.MySharedPreferences;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** About: the version, and the update check against the server's latest version (5630). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class AboutActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Test
	public void sameVersionIsAlreadyTheLatest() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The installed version is made to match the server's newest, so both the label and the
		// button's toast report that no update is needed.
		latestVersionInstalled();
		AboutActivity about = open(AboutActivity.class, new Intent());
		assertTrue(shows(about, "版本v5.6.2.0"));
		waitFor(() -> shows(about, "已是最新版本"));
		tap(about, "版本更新");
		assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		// The same check also stores a value under the "QQ_Group" preference. It is waited for
		// rather than asserted at once, because it is only written once the server answers.
		waitFor(() -> "562030001".equals(MySharedPreferences.getMySharedPreferences(app).getValue("QQ_Group", "")));
	}

	@Test
	public void newerVersionIsOffered_andItsPackageDownloaded() throws Exception {
		// External storage is marked mounted so that the package file checked below can be written
		// there.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		AboutActivity about = open(AboutActivity.class, new Intent());
		waitFor(() -> shows(about, "升级到最新版本"));
		tap(about, "版本更新");
		Dialog offer = ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		tap(offer.getWindow().getDecorView(), "立即更新");

		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
		assertEquals(5630, download.getIntExtra("versioncode", 0));
		// Robolectric only records started services without running them, so the service is built
		// and given one start command here to carry out the download.
		Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
		File apk = new File(Environment.getExternalStorageDirectory(), "external/com.solvito.jiaoshi5630.apk");
		// The download counts as finished once the file has reached 65536 bytes and the app's
		// update flag has been cleared again.
		waitFor(() -> apk.length() == 65536 && !ExamApplication.isUpdate);
		assertTrue(new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8).startsWith("jiaoshi 5.6.3.0\n"));
	}
}
