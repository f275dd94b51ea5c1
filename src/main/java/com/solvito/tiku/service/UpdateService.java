/*
 * Downloads a new app package in the background and starts its installation. onStartCommand reads
 * the download URL and version code, removes an earlier package for that version if it passes
 * checkApkFile, builds the progress notification, and starts AppUpgradeThread. The thread either
 * installs an already valid file or downloads it through DownloadUtils, whose listener updates the
 * notification. A valid file is handed to the main-thread Handler for install, and a download
 * exception is reported through the same Handler. ExamApplication.isUpdate is set while the thread
 * runs and is cleared when a download completes.
 */
package com.solvito.tiku.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.util.DownloadUtils;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyToast;

import java.io.File;
import java.util.Arrays;

public class UpdateService extends Service {

	private NotificationCompat.Builder builder;
	private NotificationManagerCompat notificationManager;

	/**
	 * 后台运行启动的通知标识
	 */
	public static final int mNotificationId = 100;
	private String mDownloadUrl = null;
	private int mVersionCode = 0;
	private PendingIntent mPendingIntent = null;
	public static final int APP_VERSION_LATEST = 0;
	public static final int APP_VERSION_OLDER = 1;
	private static final int DOWNLOAD_SUCCESS = 0;
	private static final int DOWNLOAD_FAIL = -1;
	private File destDir = null;
	private File destFile = null;

	/**
	 * Created on the thread that builds the service, so the toasts and the install call run there
	 * rather than on the download thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_SUCCESS:
				MyToast.show(getApplicationContext(), "新版本下载成功,开始安装.", 1000);
				install(destFile);
				break;
			case DOWNLOAD_FAIL:
				MyToast.show(getApplicationContext(), "新版本下载失败，请稍后再试.", 1000);
				notificationManager.cancel(mNotificationId);
				break;
			default:
				break;
			}
		};
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With a null intent nothing is read and no download thread is started.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		mDownloadUrl = intent.getStringExtra("downloadUrl");
		mVersionCode = intent.getIntExtra("versioncode", 0);
		destDir = new File(Environment.getExternalStorageDirectory(), "external");
		// The package path is external/<page name><version code>.apk, for example with version
		// code 12 it ends in "12.apk". An existing file there is deleted only when checkApkFile
		// accepts it.
		if (destDir.exists()) {// 检查用户是否下载过这份App，如果下载过，则删除
			// This local destFile hides the field of the same name; the field is set only in
			// AppUpgradeThread.
			File destFile = new File(destDir.getPath() + "/"
					+ ExamApplication.getPageName() + mVersionCode + ".apk");
			if (destFile.exists() && destFile.isFile()) {
				if (checkApkFile(destFile.getPath())) {
					destFile.delete();
				}
			}
		}

		builder = new NotificationCompat.Builder(ExamApplication.getInstance(), CHANNEL_ID)
				.setSmallIcon(R.mipmap.ic_launcher).setContentTitle("正在下载")
				.setContentText("初始化").setPriority(NotificationCompat.PRIORITY_DEFAULT);
		// On Android O and later the channel is created before any notify call that uses
		// CHANNEL_ID.
		createNotificationChannel();
		notificationManager = NotificationManagerCompat.from(this);
		new AppUpgradeThread().start();// 启动新下载的子线程
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Called by DownloadUtils, which reads the builder and notificationManager set in
	 * onStartCommand, so it must run after that method.
	 */
	private DownloadUtils.DownloadListener downloadListener = new DownloadUtils.DownloadListener() {
		@Override
		public void downloading(int progress) {
			builder.setContentTitle("下载中");
			builder.setProgress(100, progress, false);
			builder.setContentText(progress + "%");
			notificationManager.notify(mNotificationId, builder.build());
		}

		@Override
		public void downloaded() {
			builder.setContentTitle("下载完成");
			notificationManager.notify(mNotificationId, builder.build());
			// Installation is posted only if the downloaded file passes checkApkFile; otherwise
			// the notification is cancelled with no toast.
			if (destFile.exists() && destFile.isFile()) {
				if (checkApkFile(destFile.getPath())) {
					Message message = mHandler.obtainMessage();
					message.what = DOWNLOAD_SUCCESS;
					mHandler.sendMessage(message);
				}
			}
			notificationManager.cancel(mNotificationId);
			ExamApplication.isUpdate = false;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	// 子线程执行下载
	class AppUpgradeThread extends Thread {
		@Override
		public void run() {
			ExamApplication.isUpdate = true;
			if (destDir == null)
				destDir = new File(Environment.getExternalStorageDirectory(),
						"external");

			// Goes ahead only if the directory exists or can be created; otherwise the thread just
			// stops the service.
			if (destDir.exists() || destDir.mkdirs()) {
				destFile = new File(destDir.getPath() + "/"
						+ ExamApplication.getPageName() + mVersionCode + ".apk");
				// A valid package already on disk for this version is installed without
				// downloading.
				if (destFile.exists() && destFile.isFile()
						&& checkApkFile(destFile.getPath())) {
					install(destFile);
				} else {
					try {
						// Only an exception thrown here reports failure through the Handler.
						DownloadUtils.download(mDownloadUrl, destFile, false, downloadListener);
					} catch (Exception ex) {
						Message message = mHandler.obtainMessage();
						message.what = DOWNLOAD_FAIL;
						mHandler.sendMessage(message);
						ex.printStackTrace();
					}
				}
			}
			// Reached after the download call returns, in every branch of this run.
			stopSelf();
		}
	}

	public boolean checkApkFile(String apkFilePath) {
		boolean result = false;
		try {
			PackageManager pManager = getPackageManager();
			PackageInfo pInfo = pManager.getPackageArchiveInfo(apkFilePath,
					PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
			if (pInfo != null && getPackageName().equals(pInfo.packageName)) {
				PackageInfo installed = pManager.getPackageInfo(getPackageName(),
						PackageManager.GET_SIGNATURES);
				// Accepted only if the archive is this app's own package and has a non-empty
				// signature array that is equal, element by element, to the installed app's
				// signatures. Any exception leaves the result false.
				result = pInfo.signatures != null && pInfo.signatures.length > 0
						&& Arrays.equals(pInfo.signatures, installed.signatures);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Install the APK file.
	 *
	 * @param file
	 */

	public void install(File file) {
		Intent i = new Intent(Intent.ACTION_VIEW);
		if (Build.VERSION.SDK_INT >= 24) {
			UpdateAPK(this, file, i);
		} else {
			// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a Service
			// context, not from an Activity.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			i.setDataAndType(Uri.parse("file://" + file.toString()),
					"application/vnd.android.package-archive");
			startActivity(i);
		}
	}

	private static void UpdateAPK(Context context, File file, Intent intent) {
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(
				Utils.getUriForFile(context, file),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}


	private static final String CHANNEL_ID = "0x111";
	private void createNotificationChannel() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			CharSequence name = "万题库";
			String description = "考试通关大杀器";
			int importance = NotificationManager.IMPORTANCE_DEFAULT;
			NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
			channel.setDescription(description);
			// The channel has no sound, so the frequent progress updates stay silent.
			channel.setSound(null, null);
			NotificationManager notificationManager = getSystemService(NotificationManager.class);
			notificationManager.createNotificationChannel(channel);
		}
	}
}
