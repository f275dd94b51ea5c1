/*
 * Runs LiveDownloadService against the DatabaseUtil records. The test inserts a LiveVod row, sends
 * the add broadcast with its vodid, and listens for the notify broadcast, whose "vodentity" extra
 * carries the current VodDownEntity list. It waits until the row's status equals FINISH's status
 * as text. It then checks that the recorded localPath holds a non-empty file, that the reported
 * progress passed 50 and 75 and ended at 100, and that the row found by number has the same path.
 */
package com.solvito.tiku.service;

import static com.solvito.start.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.gensee.download.VodDownLoadStatus;
import com.solvito.tiku.db.DatabaseUtil;
import com.solvito.tiku.json.LiveVod;
import com.solvito.tiku.live.vod.VodDownEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The live download queue: a recording added to it is downloaded, with its progress broadcast and its file recorded. */
@RunWith(RobolectricTestRunner.class)
public class LiveDownloadServiceTest {

	@Test
	public void anAddedRecordingReportsItsProgressAndFinishesWithItsFile() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		final DatabaseUtil records = new DatabaseUtil(app);
		// The row carries both vodid, which the add broadcast names, and number, which the final
		// lookup uses.
		LiveVod vod = new LiveVod(); // as the download list keeps a recording the user picked
		vod.vodid = "live.courses.example/80030001";
		vod.number = "80030001";
		records.insert(vod);
		final List<Integer> percents = new ArrayList<Integer>();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				@SuppressWarnings("unchecked")
				List<VodDownEntity> list = (List<VodDownEntity>) intent.getSerializableExtra("vodentity");
				// An empty list is recorded as -1, so a broadcast sent while nothing is
				// downloading still shows up in the list printed on failure.
				percents.add(list.isEmpty() ? -1 : list.get(0).getnPercent);
			}
		}, new IntentFilter("com.solvito.jiaoshi.tiku.live.vod.notifyWTKlist"));
		// create() runs the service's onCreate before the add broadcast is sent.
		ServiceController<LiveDownloadService> service = Robolectric.buildService(LiveDownloadService.class).create();

		app.sendBroadcast(new Intent("com.solvito.jiaoshi.tiku.live.vod.add").putExtra("vodId", vod.vodid));
		// The status column holds text, so the enum's int status is compared as a string.
		waitFor(() -> String.valueOf(VodDownLoadStatus.FINISH.getStatus()).equals(records.queryByVodId(vod.vodid).status));
		String file = records.queryByVodId(vod.vodid).localPath;
		assertTrue(new File(file).length() > 0);
		// The whole list of percents is the failure message, showing every report received.
		assertTrue(percents.toString(), percents.contains(50) && percents.contains(75));
		assertEquals(100, (int) percents.get(percents.size() - 1));
		assertEquals(file, records.queryByNumber("80030001").localPath); // the training book now plays this file
		// destroy runs the service's onDestroy before the test ends.
		service.destroy();
	}
}
