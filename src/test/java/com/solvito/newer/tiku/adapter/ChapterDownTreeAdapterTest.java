/*
 * Builds a two-level chapter tree by hand, binds it to ChapterDownTreeAdapter in a plain activity
 * and drives its rows. It expands a chapter, then starts a lesson download first without and then
 * with storage permission. The results are read from toasts, the latest dialog, the download
 * records and the next started service.
 */
package com.solvito.newer.tiku.adapter;

import static com.solvito.start.Screens.shows;
import static com.solvito.start.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.chapter.download.DownloadChapterService;
import com.solvito.tiku.chapter.util.DataSetVadio;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.info.TreeElementInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The chapter download tree: a chapter opens to its lessons; a lesson's video downloads once storage may be used. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ChapterDownTreeAdapterTest {

	/**
	 * Makes a node at syllabus level `level` and zero-based depth level - 1. It links each child
	 * back to it and marks it as having children only when some are given.
	 */
	private static TreeElementInfo node(String name, int level, String videoId, TreeElementInfo... kids) {
		TreeElementInfo node = new TreeElementInfo();
		node.setExamSiteName(name);
		node.setSiteLevel(level);
		node.setLevel(level - 1);
		node.setVideoId(videoId);
		node.setLectureURL("");
		node.setIsUpload(1);
		// The row is expected to show this 2048 as 2.00 M.
		node.setChapterSize(2048);
		node.setHasChild(kids.length > 0);
		node.setChildList(new ArrayList<TreeElementInfo>(Arrays.asList(kids)));
		for (TreeElementInfo kid : kids) {
			kid.setParent(node);
		}
		return node;
	}

	@Test
	public void aChapterOpensToItsLessons_aLessonDownloadsOnceStorageIsAllowed() throws Exception {
		AccountInfo account = new AccountInfo();
		account.userId = 1001;
		account.subjectId = 6001;
		ExamApplication.setAccountInfo(account);
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		ListView list = new ListView(screen);
		screen.setContentView(list);
		List<TreeElementInfo> rows = new ArrayList<TreeElementInfo>();
		rows.add(node("第一章 教育基础", 1, "", node("第一节 教育的本质", 2, "v9101"), node("第二节 教育的功能", 2, "v9102")));
		list.setAdapter(new ChapterDownTreeAdapter(screen, rows, true, list));

		// The list lays out its rows only when the main looper runs; the tall screen set in
		// @Config gives room for all of them.
		shadowOf(Looper.getMainLooper()).idle();
		list.getChildAt(0).findViewById(R.id.fram_control).performClick(); // opens the chapter
		shadowOf(Looper.getMainLooper()).idle();
		// One chapter row plus its two lessons once the chapter is expanded.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(shows(screen, "第一节 教育的本质") && shows(screen, "2.00 M"));

		// Walks up two parents from the matched text to reach the lesson row that holds the
		// button.
		View lesson = (View) com.solvito.start.AppStart.find(list, "第一节 教育的本质").getParent().getParent();
		lesson.findViewById(R.id.btn_practice).performClick(); // storage not allowed
		assertEquals("获取媒体存储权限失败", ShadowToast.getTextOfLatestToast());

		// Granted at the application, so the next tap passes the permission check.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		lesson.findViewById(R.id.btn_practice).performClick(); // on mobile data: asked once
		// Confirms the mobile-data prompt that the tap raised.
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续下载");
		shadowOf(Looper.getMainLooper()).idle();
		// The download is recorded under its video id and handed to DownloadChapterService, with
		// that id as the videoId extra.
		assertTrue(DataSetVadio.hasDownloadInfo("v9101"));
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(DownloadChapterService.class.getName(), service.getComponent().getClassName());
		assertEquals("v9101", service.getStringExtra("videoId"));
		assertTrue(shows(screen, "下载中"));
	}
}
