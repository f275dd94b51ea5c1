/*
 * Handles a tap on a push notification and sends the user to the screen that the notification
 * names. The payload string comes from the launching intent's data URI or, failing that, from the
 * "JMessageExtra" extra. An empty payload opens MainActivity. Otherwise the payload is parsed as
 * JSON, and its nested "ExtraInfo" JSON gives a PushType that selects one target screen, with
 * PushInfoId and per-type objects as arguments. Users who are not logged in go to the login flow
 * instead. Several branches read or set static fields on ExamApplication before starting a screen,
 * and the open is then reported to JPush before the activity finishes itself.
 */
package com.solvito.newer.tiku.test_activity;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;
import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.coupon.CouponFetchActivity;
import com.solvito.newer.tiku.live_activity.PlayerLiveActivity;
import com.solvito.newer.tiku.scoreinquire.ScoreInquireActivity;
import com.solvito.newer.tiku.util.DeviceUuidFactory;
import com.solvito.tiku.activity.MainActivity;
import com.solvito.tiku.info.AppNotice;
import com.solvito.tiku.info.JpushExtraInfo;
import com.solvito.tiku.live.vod.AllLiveVodInfo;
import com.solvito.tiku.live.vod.LiveCourseDetailActivity;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.StatisticRunnable;
import com.solvito.tiku.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Short-lived dispatch screen: all of its work happens inside onCreate, and it closes itself when
 * that work ends.
 */
public class OpenClickActivity extends Activity {

	private static final String TAG = "OpenClickActivity";

	/**
	 * Keys of the outer notification JSON: the message id, the numeric code of the push channel
	 * that delivered it, the title, the content and the extras object that wraps ExtraInfo.
	 */
	private static final String KEY_MSGID = "msg_id";
	private static final String KEY_WHICH_PUSH_SDK = "rom_type";
	private static final String KEY_TITLE = "n_title";
	private static final String KEY_CONTENT = "n_content";
	private static final String KEY_EXTRAS = "n_extras";

	/**
	 * Blank placeholder view set as content, so the activity has a layout while it dispatches.
	 */
	private View mView;
	/**
	 * Holder filled from the payload only by the live-course branch (PushType 10) and the
	 * mock-exam branches (14, 16); its livePlayInfo and mokaoInfo parts are handed on in intents
	 * or broadcasts.
	 */
	private JpushExtraInfo mJpushExtraInfo = new JpushExtraInfo();
	/**
	 * Filled only by PushType 15 from the VipCourseInfo object and passed, serialized, to
	 * LiveCourseDetailActivity.
	 */
	private AllLiveVodInfo allLiveVodInfo=new AllLiveVodInfo();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mView=new TextView(this);
		setContentView(mView);
		handleOpenClick();
	}

	private void handleOpenClick() {
		Log.e(TAG,"用户点击打开了通知");
		// The instance is not kept; only the constructor's work with this context matters here.
		new DeviceUuidFactory(this);
		String data=null;
		try {
			// The data URI wins when present; the JMessageExtra string is read only when the URI
			// gave nothing, so an intent carrying both uses the URI.
			if(getIntent().getData()!=null){
				data=getIntent().getData().toString();
			}
			if(TextUtils.isEmpty(data)&&getIntent().getExtras()!=null){
				data=getIntent().getExtras().getString("JMessageExtra");
			}
		}catch (Exception e){
			// 读取失败时按无通知数据处理
		}
		Log.e(TAG, "msg content is " + data);

		// No payload at all: open the main screen and stop. finish() must be called here because
		// the return skips the try/finally below.
		if (TextUtils.isEmpty(data)) {
			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			finish();
			return;
		}
		String notificationTitle = null;
		String notificationContent = null;
		try {
			// A string that is not valid JSON throws JSONException, which skips both routing and
			// the open report and goes to the catch.
			JSONObject jsonObject = new JSONObject(data);
			String msgId = jsonObject.optString(KEY_MSGID);
			// optInt returns 0 when rom_type is absent; the value is narrowed to byte because
			// reportNotificationOpened takes the channel code as a byte.
			byte whichPushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
			notificationTitle = jsonObject.optString(KEY_TITLE);
			notificationContent = jsonObject.optString(KEY_CONTENT);
			// getJSONObject, unlike the opt calls, throws when n_extras is missing, so such
			// payloads also end in the catch without a report. ExtraInfo is a JSON string nested
			// inside the JSON and is parsed a second time; optString gives "" when it is absent,
			// and parsing "" throws JSONException.
			jsonObject = jsonObject.getJSONObject(KEY_EXTRAS);
			jsonObject = new JSONObject(jsonObject.optString("ExtraInfo"));
			// Both default to 0 when absent. PushType 0 matches no case, so a logged-in user then
			// gets only the main-screen step below (when JHomeLive is false) and the report.
			int PushInfoId = jsonObject.optInt("PushInfoId");
			int PushType = jsonObject.optInt("PushType");
			// Logged-out users are sent to the login screen with argument 3 and no target is
			// opened, but the notification open is still reported at the end.
			if (!ExamApplication.getLogined()) {
				IntentUtil.startLoginPreActivity(OpenClickActivity.this,3);
			} else {
				Intent intent = null;
				// When JHomeLive is false, the page name is reset, the parent subject id and name
				// are restored from preferences (defaults 0 and ""), and MainActivity is started
				// before the switch, so the target started next lands on top of it.
				if(!ExamApplication.JHomeLive){
					ExamApplication.initPageName("");
					ExamApplication.subjectParentId = MySharedPreferences.getMySharedPreferences(this)
							.getIntValue("subjectParentId", 0);
					ExamApplication.subjectParentName = MySharedPreferences.getMySharedPreferences(this)
							.getValue("subjectParentName", "");
					// Both recognised package names lead to MainActivity.
					String ptype = Utils.getPackageName();
					if ("wannengku".equalsIgnoreCase(ptype))
						intent = new Intent(this, MainActivity.class);
					else if ("wantiku".equalsIgnoreCase(ptype))
						intent = new Intent(this, MainActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
				}

				// Each case starts one target with CLEAR_TOP and NEW_TASK. A break inside a case
				// leaves only the switch, so the open report below still runs.
				switch (PushType) {
					case 1:
						//高频详解
						intent = new Intent(this,
								HighFrequencyFragmentActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);

						// NoticeId plus SourceType 4 is the argument pair used by PushTypes 1, 3,
						// 4, 5, 13, 40, 42 and 43; case 43 puts them on the intent directly.
						Bundle bh = new Bundle();
						bh.putInt("NoticeId", PushInfoId);
						bh.putInt("SourceType", 4);
						intent.putExtras(bh);

						// Queued before the target starts. The cases that log a statistic differ
						// only in the second argument: 8, 10, 40, 20, 45, 170, 50 and 175, the
						// other arguments staying PushInfoId, 2 and 4.
						Utils.executeTask(new StatisticRunnable(this,
								8, PushInfoId, 2, 4));
						startActivity(intent);
						break;
					case 2:
						// 大数据报告
						intent = new Intent(this,
								BigDataActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;

					case 3:
						// 同步进度推送
						intent = new Intent(this,
								SyncBookActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						Bundle a = new Bundle();
						a.putInt("NoticeId", PushInfoId);
						a.putInt("SourceType", 4);
						intent.putExtras(a);
						Utils.executeTask(new StatisticRunnable(this,
								10,PushInfoId, 2, 4));
						startActivity(intent);
						break;
					case 4:
						// 急速提分
						intent = new Intent(this, UpScoreActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						Bundle b = new Bundle();
						b.putInt("NoticeId", PushInfoId);
						b.putInt("SourceType", 4);
						intent.putExtras(b);
						Utils.executeTask(new StatisticRunnable(this,
								40,PushInfoId, 2, 4));
						startActivity(intent);
						break;
					case 5:
						// 最后冲刺
						intent = new Intent(this,ExamSprintIntroActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						Bundle e = new Bundle();
						e.putInt("NoticeId", PushInfoId);
						e.putInt("SourceType", 4);
						intent.putExtras(e);
						Utils.executeTask(new StatisticRunnable(this,
								20, PushInfoId,2, 4));
						startActivity(intent);
						break;
					case 6:
						// 消息通知
						intent = new Intent(this,NotificationMessageActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;

					case 7:
						// 系统新公告
						intent = new Intent(this, NotificationInfoActivity.class);
						Bundle bundle = new Bundle();
						// The notice screen gets an AppNotice whose only set field is ID, taken
						// from PushInfoId and passed serialized under "msg".
						AppNotice msg = new AppNotice();
						msg.ID = jsonObject.optInt("PushInfoId");
						bundle.putSerializable("msg", msg);
						intent.putExtras(bundle);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 8:
						// 优惠券列表
						intent = new Intent(this, CouponAcitvity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 9:
						//抽奖活动
                        intent = new Intent(this, LuckyEventActivity.class);
                        intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
                        Bundle d = new Bundle();
                        // The payload key "LuckyUrl" is copied to the extra "LuckyURL"; the two
                        // differ in case.
                        d.putString("LuckyURL", jsonObject.optString("LuckyUrl"));
                        intent.putExtras(d);
                        startActivity(intent);
						break;
					case 10:
						// 直播
						JSONObject courseObj;
						// Nothing happens for a live push without a WebcastCourse object.
						// IsDefauleShowVideo and, below, VodLive map 0 to false and any other
						// number to true; absent values read as 0.
						if (!jsonObject.isNull("WebcastCourse")) {
							courseObj = jsonObject.optJSONObject("WebcastCourse");
							if (courseObj.optInt("IsDefauleShowVideo")==0) {
								mJpushExtraInfo.livePlayInfo
										.setDefauleShowVideo(false);
							}else {
								mJpushExtraInfo.livePlayInfo
										.setDefauleShowVideo(true);
							}
							mJpushExtraInfo.livePlayInfo.setDomain(courseObj
									.optString("Domain"));
							mJpushExtraInfo.livePlayInfo.setNumber(courseObj
									.optString("Number"));
							mJpushExtraInfo.livePlayInfo.setJoinpwd(courseObj
									.optString("Joinpwd"));
							mJpushExtraInfo.livePlayInfo
									.setShortSlogan(courseObj
											.optString("ShortSlogan"));

							// Teacher, section, course and time fields come from the nested
							// CourseInfo object; both timestamps are read as longs and compared
							// below in seconds.
							JSONObject courseInfoObj = courseObj
									.optJSONObject("CourseInfo");
							mJpushExtraInfo.livePlayInfo
									.setSectionId(courseInfoObj
											.optString("SectionId"));
							mJpushExtraInfo.livePlayInfo
									.setTeacherId(courseInfoObj
											.optString("TeacherId"));
							mJpushExtraInfo.livePlayInfo
									.setCourseID(courseInfoObj.optInt("CourseId"));
							mJpushExtraInfo.livePlayInfo
									.setTeacherName(courseInfoObj
											.optString("TeacherName"));

							mJpushExtraInfo.livePlayInfo
									.setDataStartTime(courseInfoObj
											.optLong("StartTimestamp"));
							mJpushExtraInfo.livePlayInfo
									.setDataEndTime(courseInfoObj
											.optLong("EndTimestamp"));
							mJpushExtraInfo.livePlayInfo.masterId = courseInfoObj.optInt("HeadMasterId");

							// The play info carries the PushId held by the holder object.
							mJpushExtraInfo.livePlayInfo.PushId = mJpushExtraInfo.PushId;
							if (courseObj.optInt("VodLive")==0) {
								mJpushExtraInfo.livePlayInfo
										.setVodLive(false);
							}else {
								mJpushExtraInfo.livePlayInfo
										.setVodLive(true);
							}
							// This break exits the switch, so no screen or broadcast is started
							// while the user is answering questions or sitting a mock exam.
							if (ExamApplication.UserInPlay||ExamApplication.IsInMoKaoPaper)
								break;// 用户正在做题或模考时不跳转
							// The current time in seconds must lie strictly between the start and
							// end timestamps. Example: start 1000, end 4600, now 2000 gives the
							// live player; now equal to 1000 or 4600 falls through to the next
							// branches.
							if(System.currentTimeMillis()/1000<mJpushExtraInfo.livePlayInfo.getDataEndTime()&&System.currentTimeMillis()/1000>mJpushExtraInfo.livePlayInfo.getDataStartTime()){
								// in time
								Intent intent2 = new Intent(this, PlayerLiveActivity.class);
								intent2.putExtra("Flag", true);
								intent2.putExtra("EnterType", 1);
								intent2.putExtra("liveinfo",mJpushExtraInfo.livePlayInfo);
								intent2.setFlags(FLAG_ACTIVITY_CLEAR_TOP
										| FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent2);
								Log.v(TAG, "LivePlay----");
							}else if (isRunningForeground(this) && !ExamApplication.UserInPlay) {
								Log.v(TAG, "UserInPlay----");
								Intent mIntent = new Intent(
										"com.solvito.jiaoshi.tiku.live.live");
								Bundle mBundle = new Bundle();
								mBundle.putSerializable("LivePlayInfo",
										mJpushExtraInfo.livePlayInfo);
								mIntent.putExtras(mBundle);
								sendBroadcast(mIntent);
							}else {
								String ptype = Utils.getPackageName();
								// A MAIN/LAUNCHER intent with RESET_TASK_IF_NEEDED brings an
								// existing task forward instead of stacking a fresh main screen.
								if ("wannengku".equalsIgnoreCase(ptype)) {
									intent = new Intent(this, MainActivity.class);
									intent.addCategory(Intent.CATEGORY_LAUNCHER);
									intent.setAction("android.intent.action.MAIN");
									intent.setFlags(FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
									startActivity(intent);
								} else if ("wantiku".equalsIgnoreCase(ptype)) {
									intent = new Intent(this, MainActivity.class);
									intent.addCategory(Intent.CATEGORY_LAUNCHER);
									intent.setAction("android.intent.action.MAIN");
									intent.setFlags(FLAG_ACTIVITY_NEW_TASK
											| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
									startActivity(intent);
								}
							}
						}
						break;
					case 11:
						// 选课
						ExamApplication.goRefreshVedio=true;
						ExamApplication.JSelectLive = true;
						intent = new Intent(this, MainActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 12:
						// 读取明天赛事的地址和令牌，没有地址时回到首页
						ExamApplication.sMingtianUrl = MySharedPreferences
								.getMySharedPreferences(OpenClickActivity.this)
								.getValue("MingtianUrl", "");
						ExamApplication.sMingtianToken = MySharedPreferences
								.getMySharedPreferences(OpenClickActivity.this)
								.getValue(
										"mingtian_token"+ExamApplication.getAccountInfo().userId,
										"");
						if (TextUtils.isEmpty(ExamApplication.sMingtianUrl)) {
							intent = new Intent(OpenClickActivity.this,
									MainActivity.class);
							intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP| FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} else {
							intent = new Intent(OpenClickActivity.this,
									WebviewActivityTest.class);
							intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP
									| FLAG_ACTIVITY_NEW_TASK);
							intent.putExtra("source","w_a_jp");
							startActivity(intent);
						}
						break;
					case 13:
						// 每月一套试卷
						intent = new Intent(this, LastNPaperActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						Bundle bb = new Bundle();
						bb.putInt("NoticeId", PushInfoId);
						bb.putInt("SourceType", 4);
						intent.putExtras(bb);
						Utils.executeTask(new StatisticRunnable(this,
								45,PushInfoId, 2, 4));
						startActivity(intent);
						break;
					case 14:
						// 模考大赛
						if (!jsonObject.isNull("ExamFightInfo")&&!ExamApplication.UserInPlay) {
							JSONObject ExamFightInfoObj=jsonObject.optJSONObject("ExamFightInfo");
							mJpushExtraInfo.mokaoInfo.BeginDate= ExamFightInfoObj.optLong("BeginDate");
							mJpushExtraInfo.mokaoInfo.EndDate=ExamFightInfoObj.optLong("EndDate");
							mJpushExtraInfo.mokaoInfo.ExamName=ExamFightInfoObj.optString("ExamName");
							mJpushExtraInfo.mokaoInfo.ExamFightID=ExamFightInfoObj.optInt("ExamFightID");
							mJpushExtraInfo.mokaoInfo.SubjectId=ExamFightInfoObj.optInt("SubjectId");
							mJpushExtraInfo.mokaoInfo.HadEntry=ExamFightInfoObj.optBoolean("HadEntry");
							mJpushExtraInfo.mokaoInfo.HadSubmitPager=ExamFightInfoObj.optBoolean("HadSubmitPager");
							mJpushExtraInfo.mokaoInfo.IsIndexTip=ExamFightInfoObj.optBoolean("IsIndexTip");
							mJpushExtraInfo.mokaoInfo.PaperId=ExamFightInfoObj.optInt("PaperId");
							mJpushExtraInfo.mokaoInfo.ExamTimeTip=ExamFightInfoObj.optString("ExamTimeTip");
							if (!isRunningForeground(this)) {
							} else {
								if (ExamApplication.UserInPlay)
									break;// 用户正在做题
								JPushInterface.clearAllNotifications(this);
								Intent mIntent = new Intent(
										"com.solvito.jiaoshi.tiku.MoKao_Match");
								Bundle mBundle = new Bundle();
								mBundle.putSerializable("MoKaoInfo",
										mJpushExtraInfo.mokaoInfo);
								mIntent.putExtras(mBundle);
								sendBroadcast(mIntent);
							}
						}
						break;
					case 15:
						// VIP特权上课
						if(!jsonObject.isNull("VipCourseInfo")){
							JSONObject vipCourseInfo=jsonObject.optJSONObject("VipCourseInfo");
							allLiveVodInfo.setBeginCourseDateStr(vipCourseInfo.optString("BeginCourseDateStr"));
							allLiveVodInfo.setBuyInfo(vipCourseInfo.optString("BuyInfo"));
							allLiveVodInfo.setCourseName(vipCourseInfo.optString("CourseName"));
							allLiveVodInfo.setCoursePrice(vipCourseInfo.optString("CoursePrice"));
							allLiveVodInfo.setCourseQuantityStr(vipCourseInfo.optString("CourseQuantityStr"));
							allLiveVodInfo.setEndCourseDateStr(vipCourseInfo.optString("EndCourseDateStr"));
							allLiveVodInfo.setEndSaleDateStr(vipCourseInfo.optString("EndSaleDateStr"));
							allLiveVodInfo.setSaleInfo(vipCourseInfo.optString("SaleInfo"));
							allLiveVodInfo.setWebcastCourseId(vipCourseInfo.optString("WebcastCourseId"));
							allLiveVodInfo.setBuyInfoColor(vipCourseInfo.optString("BuyInfoColor"));
							allLiveVodInfo.setEndSaleDateStrColor(vipCourseInfo.optString("EndSaleDateStrColor"));

							intent =new Intent();
							intent.setClass(OpenClickActivity.this, LiveCourseDetailActivity.class);
							intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
							Bundle c = new Bundle();
							c.putSerializable("AllLiveVodInfo", allLiveVodInfo);
							intent.putExtras(c);
							startActivity(intent);
						}
						break;
					case 16:
						// 模考大赛页面
						if(!jsonObject.isNull("ExamFightInfo")){
							JSONObject ExamFightInfoObj=jsonObject.optJSONObject("ExamFightInfo");
							mJpushExtraInfo.mokaoInfo.BeginDate= ExamFightInfoObj.optLong("BeginDate");
							mJpushExtraInfo.mokaoInfo.EndDate=ExamFightInfoObj.optLong("EndDate");
							mJpushExtraInfo.mokaoInfo.ExamName=ExamFightInfoObj.optString("ExamName");
							mJpushExtraInfo.mokaoInfo.ExamFightID=ExamFightInfoObj.optInt("ExamFightID");
							mJpushExtraInfo.mokaoInfo.SubjectId=ExamFightInfoObj.optInt("SubjectId");
							mJpushExtraInfo.mokaoInfo.HadEntry=ExamFightInfoObj.optBoolean("HadEntry");
							mJpushExtraInfo.mokaoInfo.HadSubmitPager=ExamFightInfoObj.optBoolean("HadSubmitPager");
							mJpushExtraInfo.mokaoInfo.IsIndexTip=ExamFightInfoObj.optBoolean("IsIndexTip");
							mJpushExtraInfo.mokaoInfo.PaperId=ExamFightInfoObj.optInt("PaperId");
							mJpushExtraInfo.mokaoInfo.ExamTimeTip=ExamFightInfoObj.optString("ExamTimeTip");
							// The match screen opens only when the exam's SubjectId equals the
							// current subject; for any other subject the tap does nothing beyond
							// the report.
							if (mJpushExtraInfo.mokaoInfo != null
									&& mJpushExtraInfo.mokaoInfo
									.SubjectId ==ExamApplication.getSubjectID()) {
								intent = new Intent(this, MoKaoMatchActivity.class);
								intent.putExtra("SubjectID",ExamApplication.getSubjectID());
								intent.putExtra("ExamFightID", mJpushExtraInfo.mokaoInfo.ExamFightID);
								intent.putExtra("DisplayTitle","模考大赛");
								intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP
										| FLAG_ACTIVITY_NEW_TASK);
								startActivity(intent);
							}
						}
						break;
					case 17:
						// 神算子
						intent = new Intent(this, TestGodActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;

					case 34:
						// 微信推送
						intent = new Intent(this, AddWeixinPushActivity.class);
						// HeadMasterId is passed here as a string, while the live branch reads the
						// same key as an int.
						intent.putExtra("masterId", jsonObject.optString("HeadMasterId"));
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP
								| FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 35:
						// 考前押题
						intent = new Intent(this, AddXnPushActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP
								| FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 36:
						// 优惠券
						intent = new Intent(this, CouponFetchActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP
								| FLAG_ACTIVITY_NEW_TASK);
						// LuckyUrl is parsed as an integer activity id, so it must hold digits. A
						// NumberFormatException is not a JSONException and is not caught by the
						// handler below, though the finally block still calls finish().
						intent.putExtra("COUPON_ACTIVITY_ID",
								Integer.parseInt(jsonObject.optString("LuckyUrl")));
						startActivity(intent);
						break;
					case 38:
						// 成绩查询
						intent = new Intent(this, ScoreInquireActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP
								| FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 39:
						// 考试时间提醒
						intent = new Intent(this, TrainBookActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP
								| FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 40:
						// 过关卷
						intent = new Intent(this, PassPaperActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						Bundle f = new Bundle();
						f.putInt("NoticeId", PushInfoId);
						f.putInt("SourceType", 4);
						intent.putExtras(f);
						Utils.executeTask(new StatisticRunnable(this,
								170,PushInfoId, 2, 4));
						startActivity(intent);
						break;
					case 41:
						// 自助购买
						intent = new Intent(this, MemberActivityNew.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP
								| FLAG_ACTIVITY_NEW_TASK);
						// The source is passed as the int 24 here, whereas PushType 56 passes the
						// string "24".
						intent.putExtra("source", 24);
						startActivity(intent);
						break;
					case 42:
						// 历史冲刺
						intent = new Intent(this, MainActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						Bundle f1 = new Bundle();
						f1.putInt("NoticeId", PushInfoId);
						f1.putInt("SourceType", 4);
						intent.putExtras(f1);
						Utils.executeTask(new StatisticRunnable(this,
								50,PushInfoId, 2, 4));
						startActivity(intent);
						break;
					case 43:
						// 一元秒杀
						intent = new Intent(this, OneYuanSpikeActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("NoticeId", PushInfoId);
						intent.putExtra("SourceType", 4);
						Utils.executeTask(new StatisticRunnable(this,
								175,PushInfoId, 2, 4));
						startActivity(intent);
						break;
					case 44:
						// 学习计划
						intent = new Intent(this, StudyPlanActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP
								| FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 45:
						// 历年真题模考
						Bundle bundle3 = new Bundle();
						bundle3.putString("DisplayTitle","真题模考");
						intent = new Intent(this, PastExamActivity.class);
						intent.putExtras(bundle3);

						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 46:
						// 巩固模考
						Bundle bundle2 = new Bundle();
						bundle2.putString("DisplayTitle", "巩固模考");
						intent = new Intent(this, SimulationPaperActivity.class);
						intent.putExtras(bundle2);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 47:
						// 学习情况
						intent = new Intent(this, WxStudyInfoActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 48:
						//提分快报
						intent = new Intent(this, NewsFlashDetailActivity.class);
						intent.putExtra("FromPush",true);
						intent.putExtra("fastnewsid",PushInfoId);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 49:
						//畅学会员
						intent = new Intent(this, VIPAreaActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 50:
						//资料页面
						intent = new Intent(this, ZiLiaoActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 51:
						//成长手册
						intent = new Intent(this, TG2Activity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 52:
						//做做错
						intent = new Intent(this, ZZCActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 53:
						//成交数据二维码
						ExamApplication.SelectTab = 6;
						ExamApplication.wankuTab = 1;
						intent = new Intent(this, MainActivity.class);
						intent.setFlags(FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 54:
						//高维学直播
						intent = new Intent(this, GWXFirstActivity.class);
						intent.setFlags(
								FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 55:
						//高维图——我的成长档案
						intent = new Intent(this, GWTActivity.class);
						intent.setFlags(
								FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 56:
						//假期进度
						intent = new Intent(this,WebviewActivityTwo12.class);
						intent.setFlags(
								FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("source", "24");
						startActivity(intent);
						break;
					case 57:
						//充值送任务
						intent = new Intent(this, RenWuActivity.class);
						intent.setFlags(
								FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 58:
						//万问
						intent = new Intent(this, WanWenActivity.class);
						intent.setFlags(
								FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 59:
						//解题
						intent = new Intent(this, JieTiActivity.class);
						intent.setFlags(
								FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 60:
						//查看考后估分
						intent = new Intent(this, KaoHouActivity.class);
						intent.setFlags(
								FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
					case 61:
						//考前押题页面
						intent = new Intent(this, KaoqianActivity.class);
						intent.setFlags(
								FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						break;
				}
			}
			// Reached for every payload that parsed, whether the user was logged in or not and
			// whatever branch ran, using the message id and channel code read at the top.
			JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK);
		} catch (JSONException e) {
			e.printStackTrace();
			Log.w(TAG, "parse notification error");
		}finally {
			// Closes the screen after routing and also after a parse failure.
			finish();
		}
	}

	/**
	 * 此方法用来判断当前应用的Activity是否处于前台
	 *
	 * @param context
	 * @return boolean
	 */
	private boolean isRunningForeground(Context context) {
		// The app counts as foreground when the top activity of the most recent task is in this
		// app's package and this push screen is not alone in it. Null or empty names count as
		// background.
		String packageName = getRunningActivityName(context);
		// True only for a non-empty name equal to this app's own package; a null name from the
		// helper counts as background.
		String contextString = context.getPackageName();

		if (!TextUtils.isEmpty(packageName) && packageName.equals(contextString)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取前台任务顶部Activity所属的包名
	 *
	 * @param context
	 * @return String
	 */
	private String getRunningActivityName(Context context) {
		// 获取activity管理器
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(ACTIVITY_SERVICE);
		// 获取正在运行的任务
		List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager
				.getRunningTasks(1);
		// getRunningTasks(1) asks for at most the single most recent task; an empty list gives no
		// name. This push screen is itself the top activity, so a task that holds it alone gives
		// no name either: no screen of the app was open under it.
		if (runningTaskInfos.isEmpty() || runningTaskInfos.get(0).numActivities < 2) {
			return null;
		}
		// topActivity is the activity at the top of that single most recent task.
		return runningTaskInfos.get(0).topActivity.getPackageName();
	}

	/**
	 * Maps the rom_type channel code to a channel name: 0 jpush, 1 xiaomi, 2 huawei, 3 meizu, 4
	 * oppo, 8 fcm. Codes 5 to 7 and any other value keep the default "jpush".
	 */
	private String getPushSDKName(byte index) {
		String name = "jpush";
		switch (index) {
			case 0:
				name = "jpush";
				break;

			case 1:
				name = "xiaomi";
				break;

			case 2:
				name = "huawei";
				break;

			case 3:
				name = "meizu";
				break;

			case 4:
				name = "oppo";
				break;

			case 5:
				break;

			case 6:
				break;

			case 7:
				break;

			case 8:
				name = "fcm";
				break;
		}
		return name;
	}
}
