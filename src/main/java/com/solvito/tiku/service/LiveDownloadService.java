/*
 * Runs recorded-session downloads in the background through a VodDownLoader and keeps the local
 * database and the UI in step with them. On creation it resumes any unfinished downloads, then
 * listens for broadcasts that add, delete, start or stop downloads or request a refresh. The
 * downloader's callbacks load the matching LiveVod row, overwrite its status (and local path on
 * finish), and write it back. After each command or callback, notifyData rebuilds the whole
 * download list and broadcasts it to the UI. The service and its receiver share mVodDownLoader,
 * which lives from onCreate until onDestroy.
 */
package com.solvito.tiku.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.solvito.tiku.db.DatabaseUtil;
import com.solvito.tiku.json.LiveVod;
import com.solvito.tiku.live.vod.VodDownEntity;
import com.gensee.download.VodDownLoadEntity;
import com.gensee.download.VodDownLoadStatus;
import com.gensee.download.VodDownLoader;
import com.gensee.rtlib.ChatResource;
import com.gensee.utils.GenseeLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveDownloadService extends Service implements
		VodDownLoader.OnDownloadListener {
	private final static String TAG = "DownloadService";
	private VodDownLoader mVodDownLoader;
	private final static int DURTIME = 2000;

	private IntentFilter filter;
	private LiveReceiver receiver;
	private DatabaseUtil baseUtil;

	private String currentVodId;

	@Override
	public void onCreate() {
		super.onCreate();
		baseUtil = new DatabaseUtil(this);
		ChatResource.initChatResource(this);
		mVodDownLoader = VodDownLoader.instance(this, this, null);
		mVodDownLoader.setAutoDownloadNext(true);
		// 获取本地下载列表
		List<VodDownLoadEntity> mLists = mVodDownLoader.getDownloadList();
		// Resumes only entries whose status is START, BEGIN, WAIT or DENY; entries with any other
		// status are left as they are.
		for (int i = 0; i < mLists.size(); i++) {
			if (mLists.get(i).getnStatus() == VodDownLoadStatus.START.getStatus()
					|| mLists.get(i).getnStatus() == VodDownLoadStatus.BEGIN.getStatus()
					|| mLists.get(i).getnStatus() == VodDownLoadStatus.WAIT.getStatus()
					|| mLists.get(i).getnStatus() == VodDownLoadStatus.DENY.getStatus()) 
			{
				// 续传
				mVodDownLoader.download(mLists.get(i).getDownLoadId());
			}
		}

		receiver = new LiveReceiver();
		filter = new IntentFilter();
		filter.addAction("com.solvito.jiaoshi.tiku.live.vod.add");
		filter.addAction("com.solvito.jiaoshi.tiku.live.vod.delete");
		filter.addAction("com.solvito.jiaoshi.tiku.live.vod.begin");
		filter.addAction("com.solvito.jiaoshi.tiku.live.vod.stop");
		filter.addAction("com.solvito.jiaoshi.tiku.live.vod.notifylist.service");
		// The receiver is registered with the custom permission, so only senders holding that
		// permission reach LiveReceiver.
		registerReceiver(receiver, filter,
				"com.solvito.custom.permission", null);
	}

	@Override
	// 下载完成
	public void onDLFinish(String vodId, String localPath) {
		// The id passed here is also the key of the database row, so the row is read and written
		// back under the same id.
		LiveVod vodBean = baseUtil.queryByVodId(vodId);
		vodBean.status = "" + VodDownLoadStatus.FINISH.getStatus();
		vodBean.localPath = localPath;
		baseUtil.UpdateVodId(vodBean, vodId);
		notifyData(5);
		Log.v("LiveLoad", "vodBean.status -- " + vodBean.status
				+ ", localPath= " + localPath);
	}

	// 下载进度返回
	@Override
	public void onDLPosition(String vodId, int nPercent) {
		notifyData(6);
	}

	// 即将开始下载此录制件
	@Override
	public void onDLPrepare(String downLoadId) {
		GenseeLog.i(TAG, "onDLPrepare downLoadId = " + downLoadId);
		currentVodId = downLoadId;
		LiveVod vodBean = baseUtil.queryByVodId(downLoadId);
		// Sets the literal status "100" rather than a status taken from VodDownLoadStatus.
		vodBean.status = "100";
		baseUtil.UpdateVodId(vodBean, downLoadId);
		notifyData(7);
	}

	@Override
	// 开始下载此录制件
	public void onDLStart(String downLoadId) {
		GenseeLog.i(TAG, "onDLStart downLoadId = " + downLoadId);
		LiveVod vodBean = baseUtil.queryByVodId(downLoadId);
		vodBean.status = "" + VodDownLoadStatus.START.getStatus();
		baseUtil.UpdateVodId(vodBean, downLoadId);
		notifyData(8);
	}

	@Override
	public void onDLStop(String vodId) {
		LiveVod vodBean = baseUtil.queryByVodId(vodId);
		// Marks the row stopped and notifies the UI only when it already has a non-empty status;
		// otherwise the stop is ignored.
		if (!"".equals(vodBean.status)) {
			vodBean.status = "" + VodDownLoadStatus.STOP.getStatus();
			baseUtil.UpdateVodId(vodBean, vodId);
			notifyData(9);
		}
	}

	@Override
	// 下载有异常，标记为下载失败
	public void onDLError(String vodId, int nCode) {
		LiveVod vodBean = baseUtil.queryByVodId(vodId);
		vodBean.status = "" + VodDownLoadStatus.FAILED.getStatus();
		baseUtil.UpdateVodId(vodBean, vodId);
		notifyData(10);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Unregisters first so that no command reaches the downloader after it is released.
		unregisterReceiver(receiver);
		mVodDownLoader.release();
		mVodDownLoader = null;
		super.onDestroy();
	}

	/**
	 * Function: 下载链接添加至下载队列
	 */
	private void download(String vodId) {
		mVodDownLoader.setAutoDownloadNext(true);
		synchronized (this) {
			// The downloader's return code chooses the toast. For example, 1 shows the "already
			// queued" message, while codes without a case, such as 0, show nothing.
			switch (mVodDownLoader.download(vodId)) {
			case 1:
				Toast.makeText(this, "录制件已在下载队列中", DURTIME).show();
				break;
			case 3:
				Toast.makeText(this, "SD卡异常", DURTIME).show();
				break;
			case 4:
				Toast.makeText(this, "目标不存在", DURTIME).show();
				break;
			case 5:
				Toast.makeText(this, "传入参数为空", DURTIME).show();
				break;
			case 6:
				Toast.makeText(this, "下载地址为空", DURTIME).show();
				break;
			}
		}
	}

	/**
	 * Function: 通知界面刷新下载列表
	 */
	private static int index = 0;

	/**
	 * The flag only turns on extra logging when it is 5, which is the value onDLFinish passes. The
	 * broadcast always carries flag 0, whichever flag was given.
	 */
	private void notifyData(int flag) {
		List<VodDownLoadEntity> entity = mVodDownLoader.getDownloadList();
		List<VodDownEntity> vodList = new ArrayList<VodDownEntity>();
		if (flag == 5) {
			Log.v("LiveLoad", "downloadList : " + entity.size());
			for (int i = 0; i < entity.size(); i++) {
				Log.e("LiveLoadDownload",
						"downloadList : " + entity.get(i).getNickName() + "");
			}
		}
		// Copies status, subject, percent, id and length from each downloader entry into a fresh
		// snapshot list, so the UI gets the full list every time.
		for (int i = 0; i < entity.size(); i++) {
			VodDownEntity vodBean = new VodDownEntity();
			Log.e("LiveLoadDownload",
					"downloadList : " + entity.get(i).getNickName() + "");
			vodBean.getnStatus = entity.get(i).getnStatus();
			vodBean.getVodSubject = entity.get(i).getVodSubject();
			vodBean.getnPercent = entity.get(i).getnPercent();
			vodBean.getDownloadId = entity.get(i).getDownLoadId();
			vodBean.getnLength = entity.get(i).getnLength();
			vodList.add(vodBean);
		}
		Intent intent = new Intent("com.solvito.jiaoshi.tiku.live.vod.notifyWTKlist");
		// The list goes out as a Serializable extra, so VodDownEntity objects must be serializable
		// for the intent to be delivered.
		intent.putExtra("vodentity", (Serializable) vodList);
		intent.putExtra("flag", 0);
		intent.putExtra("index", index++);
		sendBroadcast(intent);
	}

	protected class LiveReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			Log.v("LiveLoad", "action: " + action);
			if ("com.solvito.jiaoshi.tiku.live.vod.add".equals(action)) {
				String vodId = intent.getStringExtra("vodId");
				download(vodId);
			} else if ("com.solvito.jiaoshi.tiku.live.vod.delete".equals(action)) {// 批量删除和取消下载
				// A single delete call takes the whole id list, which covers both batch delete and
				// cancelling downloads still in progress.
				ArrayList<String> arr = intent.getStringArrayListExtra("vodlist");
				mVodDownLoader.delete(arr);
				notifyData(1);
			} else if ("com.solvito.jiaoshi.tiku.live.vod.begin".equals(action)) {// 开始下载
				// Unlike the add action, begin calls the downloader directly and shows no toast
				// for its return code.
				mVodDownLoader.download(intent.getStringExtra("vodId"));
				notifyData(2);
			} else if ("com.solvito.jiaoshi.tiku.live.vod.stop".equals(action)) {
				mVodDownLoader.stop(intent.getStringExtra("vodId"));
				notifyData(3);
			} else if ("com.solvito.jiaoshi.tiku.live.vod.notifylist.service".equals(action)) {
				notifyData(4);
			}

		}
	}
}
