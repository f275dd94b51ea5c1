/*
 * Checks, on each broadcast it receives, the current moment against several reminders kept in
 * ExamApplication's shared state. A time-of-day probe is matched against the regular and later
 * alarm lists. On a match, it starts looping sound or vibration when the app is not on screen,
 * then hands the stored alarm to a Handler that opens the alarm screen or posts a notification.
 * The same pass broadcasts a mock-exam start when its begin second arrives, and posts a one-shot
 * reminder once the bless interval has passed. The notification methods share one lazily created
 * static NotificationManager and use fixed ids 1, 2 and 3.
 */
package com.solvito.tiku.alarm;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.live_activity.PlayerLiveActivity;
import com.solvito.newer.tiku.test_activity.TestGodActivity;
import com.solvito.tiku.info.TimerAlarm;
import com.solvito.tiku.live.LivePlayInfo;
import com.solvito.tiku.util.PreUserManger;

import java.util.Calendar;
import java.util.List;

public class AlarmReceiver extends BroadcastReceiver {
	/**
	 * Overwritten on every onReceive; the live-play setNotify and the handler's case 273 read it,
	 * so they rely on onReceive having run on this instance first.
	 */
	private Context context;
	/**
	 * Probe object used only for lookups in the alarm lists, so matching follows TimerAlarm's own
	 * equality.
	 */
	private TimerAlarm tAlarm = null;
	// 通知消息对象
	public static NotificationManager mNotificationManager;

	@Override
	public void onReceive(Context c, Intent intent) {
		// Kept for the live-play paths, which use this field instead of a parameter.
		this.context = c;
		// The probe carries the current wall-clock hour, minute and second, so an alarm matches
		// only when a broadcast arrives at its moment.
		int mHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		int mMinute = Calendar.getInstance().get(Calendar.MINUTE);
		int mSecond = Calendar.getInstance().get(Calendar.SECOND);
		tAlarm = new TimerAlarm();
		tAlarm.Hour = mHour;
		tAlarm.Minute = mMinute;
		tAlarm.Seconds = mSecond;
		tAlarm.isAlarm = true;
		tAlarm.state = true;
		// A match in the main list is handled first; the later list is checked only when the main
		// list has no equal entry.
		if (ExamApplication.listAlarm.contains(tAlarm)) {
			if (ExamApplication.listLaterAlarm.contains(tAlarm))
				ExamApplication.listLaterAlarm.remove(tAlarm);
			// The stored entry is used rather than the probe, because the probe's state is always
			// true while the stored state holds the alarm's own sound-or-vibrate choice.
			TimerAlarm tempAlarm = ExamApplication.listAlarm.get(ExamApplication.listAlarm.indexOf(tAlarm));
			if (!isRunningForeground(c)) {
				if (tempAlarm.state) {
					try {
						// Any earlier player is released before a new one is created, so the
						// shared static holds at most one player.
						if (ExamApplication.mediaPlayer != null) {
							ExamApplication.mediaPlayer.release();
						}
						ExamApplication.mediaPlayer = MediaPlayer.create(c, R.raw.wantiku1);
						// Looping means the sound plays until other code stops the player.
						ExamApplication.mediaPlayer.setLooping(true);
						ExamApplication.mediaPlayer.start();
					} catch (Exception e) {
					}
				} else {
					// Repeat index 0 restarts the pattern from its start indefinitely; per the
					// platform, the values alternate off and on durations in milliseconds,
					// starting with a 300 ms delay.
					ExamApplication.mVibrator.vibrate(new long[] { 300, 200, 300, 200, 200, 100 }, 0);
				}
			}
			// Message.what picks the handler branch: 1 when the app is on screen (notification
			// only), 0 otherwise (alarm screen plus notification).
			Message msg = new Message();
			if (isRunningForeground(c)) {
				msg.what = 1;
			} else {
				msg.what = 0;
			}
			msg.obj = tempAlarm;
			// Sending through the handler defers the UI work until this callback returns.
			mHandler.sendMessage(msg);
		} else if (ExamApplication.listLaterAlarm.contains(tAlarm)) {
			TimerAlarm tempAlarm = ExamApplication.listLaterAlarm.get(ExamApplication.listLaterAlarm.indexOf(tAlarm));
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < ExamApplication.listLaterAlarm.size(); i++) {
				sb.append(ExamApplication.listLaterAlarm.get(i).Hour + ":" + ExamApplication.listLaterAlarm.get(i).Minute + ":"
						+ ExamApplication.listLaterAlarm.get(i).isAlarm + ":" + ExamApplication.listLaterAlarm.get(i).state + ",");
			}
			String temp = sb.toString();
			if (temp.length() > 1) {
				temp = temp.substring(0, temp.length() - 1);
			}
			if (!isRunningForeground(c)) {
				if (tempAlarm.state) {
					try {
						if (ExamApplication.mediaPlayer != null) {
							ExamApplication.mediaPlayer.release();
						}
						ExamApplication.mediaPlayer = MediaPlayer.create(c, R.raw.wantiku1);
						ExamApplication.mediaPlayer.setLooping(true);
						ExamApplication.mediaPlayer.start();
					} catch (Exception e) {
					}
				} else {
					ExamApplication.mVibrator.vibrate(new long[] { 300, 200, 300, 200, 200, 100 }, 0);
				}
			}
			Message msg = new Message();
			if (isRunningForeground(c)) {
				msg.what = 1;
			} else {
				msg.what = 0;
			}
			msg.obj = tempAlarm;
			mHandler.sendMessage(msg);
			// Removing the entry after it fires means each later alarm goes off only once.
			ExamApplication.listLaterAlarm.remove(tAlarm);
		}

		// 判断是否有模考
		if (PreUserManger.getPreUserManger().getMoKaoInfo("" + ExamApplication.getSubjectID()) != null) {
			Log.v("AlarmDount", "BeginDate :: " + PreUserManger.getPreUserManger().getMoKaoInfo("" + ExamApplication.getSubjectID()).BeginDate);
			Log.v("AlarmDount", "currentTimeMillis :: " + (System.currentTimeMillis() / 1000));
			Log.v(
					"AlarmDount",
					"alarmDount :: " + (PreUserManger.getPreUserManger().getMoKaoInfo("" + ExamApplication.getSubjectID()).BeginDate - (System
							.currentTimeMillis() / 1000)));
		}
		// BeginDate is compared with epoch seconds, so the match broadcast goes out only if this
		// receiver runs during that exact second.
		if (PreUserManger.getPreUserManger().getMoKaoInfo("" + ExamApplication.getSubjectID()) != null
				&& PreUserManger.getPreUserManger().getMoKaoInfo("" + ExamApplication.getSubjectID()).BeginDate == System.currentTimeMillis() / 1000) {
			// The broadcast is skipped while the user is in playback, a mock-exam countdown or
			// paper, or before HadEntry is set.
			if (isRunningForeground(c) && !ExamApplication.UserInPlay && !ExamApplication.IsInMokaoConutDown && !ExamApplication.IsInMoKaoPaper
					&& ExamApplication.HadEntry) {
				JPushInterface.clearAllNotifications(c);
				Intent intent1 = new Intent("com.solvito.jiaoshi.tiku.MoKao_Match");
				Bundle bundle = new Bundle();
				bundle.putSerializable("MoKaoInfo", PreUserManger.getPreUserManger().getMoKaoInfo("" + ExamApplication.getSubjectID()));
				intent1.putExtras(bundle);
				c.sendBroadcast(intent1);
			}
		}
		// 判断拜考神时间到了
		if (!ExamApplication.getFrequency(ExamApplication.getSubjectID()).equals("0")) {

			// The frequency string is read as hours; "0" means no reminder is pending.
			Double dFrequency = Double.parseDouble(ExamApplication.getFrequency(ExamApplication.getSubjectID()));
			long lastBlessTime = Long.parseLong(ExamApplication.getLastBlessTime(ExamApplication.getSubjectID()));
			Log.v("Frequency", "Frequency Diff :: " + (System.currentTimeMillis() - lastBlessTime));
			// Hours converted to milliseconds, for example "1.5" gives 1.5 × 3,600,000 = 5,400,000
			// ms.
			Double periodMillis = dFrequency * 60 * 60 * 1000;
			Log.v("Frequency", "dFrequency * 60 * 60 * 1000 :: " + periodMillis);

			if (System.currentTimeMillis() - lastBlessTime >= periodMillis) {
				// Resetting the frequency to "0" stops later broadcasts from posting the reminder
				// again until another value is stored.
				ExamApplication.setFrequency(ExamApplication.getSubjectID(), "0");
				Log.v("Frequency", "getFrequency-time :: " + ExamApplication.getFrequency(ExamApplication.getSubjectID()));
				// 当前时间大于设定时间 给出提示
				setTestGodNotify(ExamApplication.getInstance());
			}
		}
	}

	private boolean isRunningForeground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is checked, so this is true only when one of this app's activities is
		// on screen; an empty task list counts as not in the foreground.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty()) {
			return false;
		}
		ComponentName cn = tasks.get(0).topActivity;
		String currentPackageName = cn.getPackageName();
		if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(context.getPackageName())) {
			return true;
		}
		return false;
	}

	public void setTestGodNotify(Context mContext) {
		// Lazily fetched and kept in the static field, so every instance and method reuses one
		// manager.
		if (mNotificationManager == null) {
			mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		CharSequence from = mContext.getResources().getString(com.umeng.umzid.R.string.app_name);
		// 创建一个Notification
		long when = System.currentTimeMillis();
		Intent targetIntent = new Intent(mContext, TestGodActivity.class);
		// NEW_TASK lets the activity start from outside an activity context; CLEAR_TOP drops
		// activities above an existing TestGodActivity.
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, targetIntent, 0);
		Notification.Builder builder = new Notification.Builder(mContext);
		builder.setTicker("拜考神时间到了！"); // 通知首次出现在通知栏，带上升动画效果的
		builder.setContentTitle("拜考神时间到了！"); // 通知内容的标题
		builder.setContentText("考神庇佑，考试必过~");
		builder.setWhen(when); // 通知产生的时间，会在通知信息里显示
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setSmallIcon(com.gensee.rtlib.R.drawable.ic_launcher);
		builder.setContentIntent(contentIntent);
		Notification notification = builder.getNotification();

		// FLAG_AUTO_CANCEL 该通知能被状态栏的清除按钮给清除掉
		// FLAG_NO_CLEAR 该通知不能被状态栏的清除按钮给清除掉
		// FLAG_ONGOING_EVENT 通知放置在正在运行
		// FLAG_INSISTENT 是否一直进行，比如音乐一直播放，知道用户响应
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// Id 3 with no cancelAll first, so this reminder sits beside the alarm and live
		// notifications.
		mNotificationManager.notify(3, notification);
	}

	public void setNotify(Context mContext, TimerAlarm tm) {
		if (mNotificationManager == null) {
			mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		// Clears every notification this app has posted, including the bless reminder and any live
		// notice, before posting the alarm one.
		mNotificationManager.cancelAll();
		CharSequence from = mContext.getResources().getString(com.umeng.umzid.R.string.app_name);
		// 创建一个Notification
		long when = System.currentTimeMillis();
		String strTaskName = mContext.getResources().getString(com.umeng.umzid.R.string.app_name);
		Intent targetIntent = new Intent(mContext, AlarmWelecome.class);
		// The extras carry the alarm's time and state so that AlarmWelecome can show which alarm
		// fired.
		targetIntent.putExtra("Hour", tm.Hour);
		targetIntent.putExtra("Minute", tm.Minute);
		targetIntent.putExtra("State", tm.state);
		targetIntent.putExtra("isFromNotify", false);
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent contentIntent = PendingIntent.getActivity(mContext, 0, targetIntent, 0);
		Notification.Builder builder = new Notification.Builder(mContext);

		builder.setTicker(strTaskName); // 通知首次出现在通知栏，带上升动画效果的
		builder.setContentTitle(strTaskName); // 通知内容的标题
		builder.setContentText("亲，再不学习就老了！");
		builder.setWhen(when); // 通知产生的时间，会在通知信息里显示
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setContentIntent(contentIntent);
		builder.setSmallIcon(com.gensee.rtlib.R.drawable.ic_launcher);
		builder.setContentIntent(contentIntent);
		Notification notification = builder.getNotification();

		// FLAG_AUTO_CANCEL 该通知能被状态栏的清除按钮给清除掉
		// FLAG_NO_CLEAR 该通知不能被状态栏的清除按钮给清除掉
		// FLAG_ONGOING_EVENT 通知放置在正在运行
		// FLAG_INSISTENT 是否一直进行，比如音乐一直播放，知道用户响应
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// 将设置好的notification通知到手机上
		// 更新通知
		mNotificationManager.notify(1, notification); // 1是该通知的独立表示
	}

	private void livePlay() {
	}

	protected void setNotify(ExamApplication mContext, LivePlayInfo pi) {
		if (mNotificationManager == null) {
			// Uses the context field, not the mContext parameter, so onReceive must have run on
			// this instance.
			mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		mNotificationManager.cancelAll();
		CharSequence from = context.getResources().getString(com.umeng.umzid.R.string.app_name);
		// 创建一个Notification
		long when = System.currentTimeMillis();
		String strTaskName = context.getResources().getString(com.umeng.umzid.R.string.app_name);
		String slogon = pi.getShortSlogan() + "直播马上开始~";
		Intent targetIntent = new Intent();
		targetIntent.putExtra("liveinfo", pi);
		targetIntent.setClass(context, PlayerLiveActivity.class);
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent, so tapping delivers the
		// newest liveinfo extra.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, targetIntent, PendingIntent.FLAG_CANCEL_CURRENT);
		Notification.Builder builder = new Notification.Builder(context);

		builder.setTicker(strTaskName); // 通知首次出现在通知栏，带上升动画效果的
		builder.setContentTitle(strTaskName); // 通知内容的标题
		builder.setContentText(slogon);
		builder.setWhen(when); // 通知产生的时间，会在通知信息里显示
		builder.setDefaults(Notification.DEFAULT_ALL);
		builder.setSmallIcon(com.gensee.rtlib.R.drawable.ic_launcher);
		builder.setContentIntent(contentIntent);
		Notification notification = builder.getNotification();

		// FLAG_AUTO_CANCEL 该通知能被状态栏的清除按钮给清除掉
		// FLAG_NO_CLEAR 该通知不能被状态栏的清除按钮给清除掉
		// FLAG_ONGOING_EVENT 通知放置在正在运行
		// FLAG_INSISTENT 是否一直进行，比如音乐一直播放，知道用户响应
		notification.flags |= Notification.FLAG_AUTO_CANCEL;

		// 将设置好的notification通知到手机上
		// 更新通知
		mNotificationManager.notify(2, notification); // 2是该通知的独立表示
	}

	/**
	 * Created with the no-argument constructor, so it handles messages on the Looper of the thread
	 * that built this receiver.
	 */
	private Handler mHandler = new Handler() {
		// 接收、处理消息的handleMessage
		@Override
		public void handleMessage(Message msg) // 重载handleMessage方法
		{
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Started from the application context, which is why NEW_TASK is set below.
				Intent alarmIntent = new Intent(ExamApplication.getInstance(), AlarmWelecome.class);
				TimerAlarm t = (TimerAlarm) msg.obj;
				alarmIntent.putExtra("Hour", t.Hour);
				alarmIntent.putExtra("Minute", t.Minute);
				alarmIntent.putExtra("State", t.state);
				alarmIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ExamApplication.getInstance().startActivity(alarmIntent);
				setNotify(ExamApplication.getInstance(), t);
				// Clears the application's current-alarm slot once the alarm screen and
				// notification are out.
				ExamApplication.settAlarm(null);
				break;
			case 1:
				// In the foreground case only the notification is posted, and no activity is
				// launched.
				setNotify(ExamApplication.getInstance(), (TimerAlarm) msg.obj);
				break;
			case 273:
				Intent liveIntent = new Intent();
				liveIntent.setAction("com.solvito.jiaoshi.tiku.live.live");
				LivePlayInfo pi = (LivePlayInfo) msg.obj;
				Bundle bundle = new Bundle();
				bundle.putSerializable("LivePlayInfo", pi);
				liveIntent.putExtras(bundle);
				// Sends the live-play info to whatever receiver listens for this action; the field
				// context must already be set.
				context.sendBroadcast(liveIntent);
				break;
			}

		}
	};
}
