/*
 * Plays a single audio track with a MediaPlayer, controlled entirely by broadcast actions such as
 * play, pause, stop, seek and stop-service. A worker thread broadcasts the current position once a
 * second while the player is playing, then waits on its own monitor. play, seekTo and onPrepared
 * call notify on that monitor to wake it. Listener callbacks report prepared state, completion and
 * buffering percent as broadcasts. In "analy" mode the caller supplies the total duration and a
 * start offset, which change both the start position and the seek limits.
 */
package com.solvito.tiku.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.solvito.newer.tiku.util.KaoBaPlayManager;

public class MusicPlayService extends Service {

	private MediaPlayer player;
	private InnerReceiver receiver;
	/**
	 * Set only when pause() actually paused a playing player; play(false) then resumes instead of
	 * reloading the source.
	 */
	private boolean isPause;
	private Thread workThread;
	private boolean needUpdate;
	private boolean isLooper;
	/**
	 * Latest buffering percent, 0 to 100, written by the buffering callback and reset to 0
	 * whenever a new source is loaded.
	 */
	private int currentPrecent = 0;
	private String currentPath = "";
	private int totalDuration = 0;
	private boolean isFromAnaly = false;
	private int startMills = 0;

	public void play(boolean isnew) {
		if (isPause && isnew == false) {
			player.start();
		} else {
			try {
				player.reset();
				// An empty path returns straight after the reset, so isPause keeps its old value
				// and the worker is not woken.
				if (currentPath.equals("")) {
					return;
				}
				currentPrecent = 0;
				player.setDataSource(currentPath);
				player.setAudioStreamType(AudioManager.STREAM_MUSIC);

				// Paths containing "http:" or "https:" are prepared asynchronously and started in
				// onPrepared; local files are prepared and started here.
				if (currentPath.contains("http:") || currentPath.contains("https:")) {
					player.prepareAsync();
				} else {
					player.prepare();
					player.start();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		isPause = false;

		// Wakes the worker, which is waiting on its own Thread object, so progress broadcasts
		// start again.
		synchronized (workThread) {
			try {
				workThread.notify();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void pause() {
		if (player.isPlaying()) {
			player.pause();
			isPause = true;
		}
	}

	public void stop() {
		player.stop();
		isPause = false;
	}

	public void seekTo(int progress) {

		int total = totalDuration;
		// For example, a totalDuration of 200000 ms with 50% buffered gives gap 100000. In analy
		// mode with startMills 30000, total becomes 230000 and gap becomes 115000.
		int gap = totalDuration * currentPrecent / 100;
		// 带起始偏移播放时，总时长和缓冲位置都加上偏移量
		if (isFromAnaly) {
			gap = (totalDuration + startMills) * currentPrecent / 100;
			total = totalDuration + startMills;
		}
		// 网络音频只能跳到已缓冲的位置
		int limit = total;
		if (currentPath.contains("http")) {
			limit = gap;
		}
		// A seek must be non-negative and below the total; for network audio it must also be below
		// the buffered point, or the request is silently ignored.
		if (progress < 0 || progress >= total || progress >= limit) {
			return;
		}
		player.seekTo(progress);
		// Seeking while paused also resumes playback and wakes the progress worker.
		if (isPause) {
			player.start();
			isPause = false;
			synchronized (workThread) {
				try {
					workThread.notify();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		isPause = false;
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				Intent intent = new Intent("com.solvito.jiaoshi.tiku.action.PLAY_STATE");
				intent.putExtra("playState", 4);
				sendBroadcast(intent);
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning false makes MediaPlayer also call the completion listener, so an error
				// is reported with the same playState 4 broadcast as a normal end.
				return false;
			}
		});
		player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				// In analy mode the caller's totalDuration is kept and playback jumps to
				// startMills. Otherwise the duration is read from the player and sent with the
				// playState 1 broadcast.
				if (isFromAnaly) {// 从指定起始位置开始播放，总时长由调用方传入
					player.seekTo(startMills);
				} else {
					totalDuration = player.getDuration();
				}
				// KaoBaPlayManager.pause() is called before this player starts.
				KaoBaPlayManager.pause();
				player.start();
				synchronized (workThread) {
					try {
						workThread.notify();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				Intent intent = new Intent("com.solvito.jiaoshi.tiku.action.PLAY_STATE");
				intent.putExtra("playState", 1);
				if (!isFromAnaly) {
					intent.putExtra("playduration", totalDuration);
				}
				sendBroadcast(intent);
			}
		});
		player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				currentPrecent = percent;
				Intent intent = new Intent("com.solvito.jiaoshi.tiku.action.CURRENT_MUSIC_CHANGED");
				intent.putExtra("secondaryProgress", percent);
				sendBroadcast(intent);
			}
		});
		needUpdate = true;
		isLooper = true;
		// Sends a position update each second while needUpdate is set and the player is playing.
		// After that it waits until notified, and it exits once isLooper is false.
		workThread = new Thread() {

			@Override
			public void run() {
				while (isLooper) {
					while (needUpdate && player.isPlaying()) {
						Intent intent = new Intent(
								"com.solvito.jiaoshi.tiku.action.PLAY_UPDATE_PROGRESS");

						intent.putExtra("currentProgress",
								player.getCurrentPosition());
						sendBroadcast(intent);
						try {
							sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					// Inside the anonymous Thread, this is the same object as workThread, so
					// notify calls made on workThread from other methods wake this wait.
					synchronized (this) {
						try {
							// Checking isLooper under the lock means that, if onDestroy has
							// already cleared it, the thread ends instead of waiting forever.
							if (isLooper) {
								wait();
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		};
		workThread.start();
		receiver = new InnerReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.solvito.jiaoshi.tiku.action.PAUSE");
		intentFilter.addAction("com.solvito.jiaoshi.tiku.action.STOP");
		intentFilter.addAction("com.solvito.jiaoshi.tiku.action.PLAY");
		intentFilter.addAction("com.solvito.jiaoshi.tiku.action.SEEKTO");
		intentFilter.addAction("com.solvito.jiaoshi.tiku.action.PLAY_STOP_SERVICE");
		intentFilter.addAction("com.solvito.jiaoshi.tiku.action.ACTIVITY_STARTED");
		intentFilter.addAction("com.solvito.jiaoshi.tiku.action.ACTIVITY_STOP");
		registerReceiver(receiver, intentFilter,
				"com.solvito.custom.permission", null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The loop flags are cleared before the notify, so the woken worker leaves both loops; the
		// player is released only after that.
		isLooper = false;
		needUpdate = false;
		isPause = false;

		synchronized (workThread) {
			try {
				workThread.notify();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		player.release();
		unregisterReceiver(receiver);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private class InnerReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("com.solvito.jiaoshi.tiku.action.PLAY".equals(action)) {
				// newmedia defaults to true, so a PLAY broadcast without that extra reloads the
				// source; with newmedia false, the current source is resumed.
				boolean ifNew = intent.getBooleanExtra("newmedia", true);
				if (ifNew) {
					player.reset();
				}
				if (ifNew) {
					currentPath = intent.getStringExtra("newmediapath");
					isFromAnaly = intent.getBooleanExtra("fromanaly", false);
					if (isFromAnaly) {// 使用传入的总时长和起始位置
						currentPath = intent.getStringExtra("newmediapath");
						totalDuration = intent.getIntExtra("playduration", 0);
						startMills = intent.getIntExtra("playstartmills", 0);
					}
				}
				play(ifNew);
			} else if ("com.solvito.jiaoshi.tiku.action.PAUSE".equals(action)) {
				pause();
			} else if ("com.solvito.jiaoshi.tiku.action.STOP".equals(action)) {
				stop();
			} else if ("com.solvito.jiaoshi.tiku.action.SEEKTO".equals(action)) {
				int progress = intent.getIntExtra("currentProgress", 0);
				seekTo(progress);
			} else if ("com.solvito.jiaoshi.tiku.action.PLAY_STOP_SERVICE".equals(action)) {
				// Stops the progress loop before stopping the service; onDestroy then ends the
				// worker.
				needUpdate = false;
				stopSelf();
			}

		}

	}
}
