package com.solvito.tiku.chapter.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;

import com.solvito.tiku.chapter.util.DownloadDataSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the waiting entries of a chapter download set one after another, off the main thread,
 * into the app's files; a broadcast of its action says that more were queued. It stops when none
 * is left.
 */
abstract class DownloadQueueService extends Service {
	/**
	 * Only calls work(), which returns while a worker runs. That worker's loop still picks up the
	 * new entries.
	 */
	private final BroadcastReceiver mQueued = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			work();
		}
	};
	private Thread mWorker;
	/**
	 * Volatile because onDestroy sets it on the main thread while the worker reads it.
	 */
	private volatile boolean mStopped;

	/** The downloads this service works through, the broadcast that queues more, and where a download comes from. */
	abstract DownloadDataSet dataSet();

	abstract String queuedAction();

	abstract String address(DownloadInfo info);

	/** The binder screens hold to ask whether this service is downloading. */
	public class QueueBinder extends Binder {
		public boolean isStop() {
			return mStopped;
		}

		/** 200 while a download runs, else 100. */
		public int getDownloadStatus() {
			return mWorker != null && mWorker.isAlive() ? DownloadDataSet.STATE_DOWNLOADING : DownloadDataSet.STATE_WAIT;
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Registered once per service life and unregistered in onDestroy.
		registerReceiver(mQueued, new IntentFilter(queuedAction()));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		work();
		// Not restarted if killed. The sets live only in memory, so nothing would be left to
		// download.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		mStopped = true;
		unregisterReceiver(mQueued);
		super.onDestroy();
	}

	/**
	 * Synchronized so the receiver and the start command cannot start two workers.
	 */
	private synchronized void work() {
		if (mWorker != null && mWorker.isAlive()) {
			return;
		}
		mWorker = new Thread() {
			@Override
			public void run() {
				DownloadInfo info;
				// next() marks the entry as downloading under the set's lock, so an entry is
				// fetched once.
				while (!mStopped && (info = dataSet().next()) != null) {
					dataSet().finish(info, download(info));
				}
				// Ends the service when no entry waits or onDestroy has run. Entries queued after
				// that need a new start.
				stopSelf();
			}
		};
		mWorker.start();
	}

	private boolean download(DownloadInfo info) {
		try {
			// Files go to files/chapter, named by the entry's id in its set. Downloading the same
			// id again overwrites the file.
			File dir = new File(getFilesDir(), "chapter");
			dir.mkdirs();
			try (InputStream in = new URL(address(info)).openStream();
					FileOutputStream out = new FileOutputStream(new File(dir, dataSet().id(info)))) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder();
	}

	abstract QueueBinder binder();
}
