package com.solvito.newer.tiku.test_activity;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.KaoBaEventBusMsg;
import com.solvito.newer.tiku.bean.MemberEventBusMsg;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.MemberNewInfo;
import com.solvito.tiku.util.RenWuToast;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MemberActivityNew extends FragmentActivity implements
		View.OnClickListener, ViewPagerModify.PageTransformer {
	private Timer mTimer;
	private int currentPosition = 1;
	private int UserId;
	private String examTime = "";
	private LinearLayout vip_lijian_layout;
	private TextView vip_lijian_tv;
	private LinearLayout vip_lijian_layout_bottom;
	private FrameLayout back;
	private ImageView zixun;
	private VipNewInfo mVipNewInfo1;
	private VipNewInfo mVipNewInfo2;
	private VipNewInfo mVipNewInfo3;
	private VipNewInfo mVipNewInfo4;
	private List<VipNewInfo> mVipNewInfoLists;
	private List<MemberNewInfo> mMemberNewInfosLast;
	private int current1_price_p = 0;
	private int current2_price_p = 0;
	private int current3_price_p = 0;
	private boolean isShowZiXun = false;
	private boolean isShowZiXun2 = false;
	private TextView vip_lijian_tv4;

	/**
	 * Reloads the VIP privilege data, for example after a purchase, and rebuilds the card, price
	 * panel and countdown state from the new response.
	 */
	private void refresh2() {
		new RenWuToast().shotToast(MemberActivityNew.this, 22);
		Utils.executeTask(new GetAllExamsRunnable(false));
		NetWorkUtils.getInstance().context(this)
				.callback(new NetWorkUtils.Callback<VipPrivilegeRes>() {

					@Override
					public void success(VipPrivilegeRes res) {
						ExamApplication.VipPrivilege = res;
						mVipNewInfoLists = ExamApplication.VipPrivilege
								.getVipSubjectConfig().getConfigs();
						// Picks the config whose privilege list is shown at the bottom. With the
						// flag off and exactly four configs, the second-to-last is used (index 2).
						// Otherwise the last one is used.
						if (ExamApplication.isVipWanNengShow) {
							mMemberNewInfosLast = mVipNewInfoLists.get(
									mVipNewInfoLists.size() - 1).getPris();
						} else {
							if (mVipNewInfoLists.size() == 4) {
								mMemberNewInfosLast = mVipNewInfoLists.get(
										mVipNewInfoLists.size() - 2).getPris();
							} else {
								mMemberNewInfosLast = mVipNewInfoLists.get(
										mVipNewInfoLists.size() - 1).getPris();
							}
						}
						// Level ids are 1, 2, 4 and 8, not 1 to 4, so id 4 fills mVipNewInfo3 and
						// id 8 fills mVipNewInfo4. Any other id is ignored, and a missing level
						// leaves its field unchanged.
						for (int i = 0; i < mVipNewInfoLists.size(); i++) {
							VipNewInfo vipNewInfo = mVipNewInfoLists.get(i);
							if (vipNewInfo.getLevelId() == 1) {
								mVipNewInfo1 = vipNewInfo;
							} else if (vipNewInfo.getLevelId() == 2) {
								mVipNewInfo2 = vipNewInfo;
							} else if (vipNewInfo.getLevelId() == 4) {
								mVipNewInfo3 = vipNewInfo;
							} else if (vipNewInfo.getLevelId() == 8) {
								mVipNewInfo4 = vipNewInfo;
							}

						}

						String ExpireTime = ExamApplication.VipPrivilege
								.getExpireTime();
						// Turns the server timestamp into a dotted display date, e.g. "…T10:30:00"
						// becomes "yyyy.MM.dd". If parsing fails, examTime keeps its previous
						// value.
						SimpleDateFormat formatter = new SimpleDateFormat(
								"yyyy-MM-dd'T'HH:mm:ss");
						SimpleDateFormat formatter2 = new SimpleDateFormat(
								"yyyy.MM.dd");
						Date curDate;
						try {
							curDate = formatter.parse(ExpireTime);
							examTime = formatter2.format(curDate);

						} catch (ParseException e) {
							e.printStackTrace();
						}

						// The card and panel are redrawn only after the level fields and examTime
						// are updated, so they read the new values.
						setMainCard(currentPosition);
						setPricePanel(currentPosition);

						ExamApplication.IsOldPeople = true;
						// A running timer means the limited-time offer countdown is on screen.
						// Cancelling it also hides both countdown bars, which no longer apply once
						// the user holds a VIP level.
						if (mTimer != null) {
							mTimer.cancel();
							vip_lijian_layout.setVisibility(View.GONE);
							vip_lijian_layout_bottom.setVisibility(View.GONE);
						}

						EventBus.getDefault().post(
								new MemberEventBusMsg(2, 1));
						EventBus.getDefault().post(
								new KaoBaEventBusMsg(100, 1,"",""));
						// The consult icon is considered only for a level 8 user whose remaining
						// days are not negative.
						if (ExamApplication.VipPrivilege != null
								&& ExamApplication.VipPrivilege.getUserVipLevel() > 0
								&& ExamApplication.VipPrivilege.getRemainDays() >= 0
								&& ExamApplication.VipPrivilege
										.getUserVipLevel() == 8) {

							if (isShowZiXun2) {
								zixun.setImageResource(R.drawable.member_zixun_icon_2);
								setZiXun(currentPosition);
							} else {
								zixun.setVisibility(View.GONE);
							}

						}
					}

					@Override
					public void failed(String errMsg) {
						ExamApplication.VipPrivilege = null;
					}
				}).getHasVipPrivilege();
	}

	private long countdown4 = 0;

	/**
	 * Ticks once per second, starting immediately. The work is handed to a handler so that views
	 * are updated off the timer thread.
	 */
	private Timer createNewTimer() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				NewTimerHandler.sendEmptyMessage(0);

			}
		}, 0, 1000);
		return timer;
	}

	/**
	 * Ticks every 10 ms, matching the 10 subtracted from countdown4 on each refresh. countdown4 is
	 * therefore in milliseconds: 1000 lasts 100 ticks.
	 */
	private Timer createNewTimer4() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				NewTimerHandler4.sendEmptyMessage(0);

			}
		}, 0, 10);
		return timer;
	}

	/**
	 * Shows the value before decrementing, so the first tick displays the full countdown.
	 */
	private void refreshVipTime4() {
		vip_lijian_tv4.setText("活动倒计时" + Utils.getCountDown(countdown4));
		countdown4 -= 10;
	}

	/**
	 * The gift days depend on the selected card (position uses level ids 1, 2, 4 and 8) and on the
	 * price option 0 to 2. Any other option leaves liwuday at 0.
	 */
	private void refreshVipTime() {
		int liwuday = 0;
		Double limitTime = ExamApplication.VipPrivilege
				.getLimitCountDown();

		// Level 8 hides the offer bar, but the text below is still set.
		switch (currentPosition) {
		case 1:
			switch (current1_price_p) {
			case 0: {
				liwuday = ExamApplication.VipPrivilege.getLevel1_1();
			}
				break;
			case 1: {
				liwuday = ExamApplication.VipPrivilege.getLevel1_2();
			}
				break;
			case 2: {
				liwuday = ExamApplication.VipPrivilege.getLevel1_3();
			}
				break;
			}
			vip_lijian_layout.setVisibility(View.VISIBLE);
			break;
		case 2:
			switch (current2_price_p) {
			case 0: {
				liwuday = ExamApplication.VipPrivilege.getLevel2_1();
			}
				break;
			case 1: {
				liwuday = ExamApplication.VipPrivilege.getLevel2_2();
			}
				break;
			case 2: {
				liwuday = ExamApplication.VipPrivilege.getLevel2_3();
			}
				break;
			}
			vip_lijian_layout.setVisibility(View.VISIBLE);
			break;
		case 4:
			switch (current3_price_p) {
			case 0: {
				liwuday = ExamApplication.VipPrivilege.getLevel4_1();
			}
				break;
			case 1: {
				liwuday = ExamApplication.VipPrivilege.getLevel4_2();
			}
				break;
			case 2: {
				liwuday = ExamApplication.VipPrivilege.getLevel4_3();
			}
				break;
			}
			vip_lijian_layout.setVisibility(View.VISIBLE);
			break;

		case 8:
			vip_lijian_layout.setVisibility(View.GONE);
			break;
		default:
			break;
		}
		// intValue() truncates the fractional seconds of the limit countdown, e.g. 59.9 becomes
		// 59.
		vip_lijian_tv.setText("新人赠" + liwuday + "天 "
				+ Utils.getSecToTime(limitTime.intValue()));
	}

	/**
	 * The gradient width is estimated as text size times character count, e.g. 40px × 5 chars =
	 * 200px. Beyond that width, CLAMP keeps the end color.
	 */
	private void setTextViewStyle(TextView textView) {
		LinearGradient shader = new LinearGradient(0, 0, textView.getPaint()
				.getTextSize() * (textView.getText().length()), 0,
				Color.parseColor("#FFFAFAF7"), Color.parseColor("#FFEE9FAA"),
				Shader.TileMode.CLAMP);
		textView.getPaint().setShader(shader);
		textView.invalidate();
	}

	/**
	 * Removing the shader restores the TextView's plain text color.
	 */
	private void clearTextViewStyle(TextView textView) {

		textView.getPaint().setShader(null);
		textView.invalidate();
	}

	/**
	 * The consult icon is shown only when enabled and the level-8 card is selected.
	 */
	private void setZiXun(int position) {
		if (isShowZiXun) {
			if (position == 8) {
				zixun.setVisibility(View.VISIBLE);
			} else {
				zixun.setVisibility(View.GONE);
			}

		} else {
			zixun.setVisibility(View.GONE);
		}

	}

	/**
	 * Sends message 1 only when the config call succeeds and the VIP center is enabled. A non-1
	 * status, a disabled center and any exception all send 2.
	 */
	private class GetVipCarConfigRunnable implements Runnable {

		@Override
		public void run() {
			try {
				String strURL = getString(R.string.Url_GetVipCardActiveConfig);
				HttpDownload httpDownload = new HttpDownload(strURL);
				String content = httpDownload.getContent();
				Log.e("memberactivity", "memberactivity: " + content);
				JSONObject obj = new JSONObject(content);
				int S = obj.optInt("S");
				if (S == 1) {
					JSONObject Data = obj.optJSONObject("Data");
					IsEnableVipCenter = Data
							.optBoolean("IsEnableVipCenter");
					IconUrl = Data.optString("IconUrl");
					if (IsEnableVipCenter) {
						VipCarConfigHandler.sendEmptyMessage(1);
					} else {
						VipCarConfigHandler.sendEmptyMessage(2);
					}
				} else {
					VipCarConfigHandler.sendEmptyMessage(2);
				}

			} catch (Exception e) {
				e.printStackTrace();
				VipCarConfigHandler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * The first tick is delayed by 400 ms, then repeats every second.
	 */
	private Timer createNewTimer5() {
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				NewYHQTimerHandler5.sendEmptyMessage(0);

			}
		}, 400, 1000);
		return timer;
	}

	/**
	 * A failed privilege load closes the screen, because init() needs VipPrivilege.
	 */
	private void initRefresh() {
		NetWorkUtils.getInstance().context(this)
				.callback(new NetWorkUtils.Callback<VipPrivilegeRes>() {

					@Override
					public void success(VipPrivilegeRes res) {
						ExamApplication.VipPrivilege = res;
						init();
					}

					@Override
					public void failed(String errMsg) {
						ExamApplication.VipPrivilege = null;
						finish();
					}
				}).getHasVipPrivilege();
	}

	@Override
	public void onBackPressed() {
		back();
	}

	// On the first back press without a coupon, try to hand one out instead of leaving
	private void back() {
		// The flag is set before the request starts, so a second back press finishes even if the
		// request is still running or failed.
		if (isHasVipCoupon || isAcceptUserVipCoupon) {
			finish();
		} else {
			isAcceptUserVipCoupon = true;
			Utils.executeTask(new AcceptUserVipCoupon());
		}

	}

	private boolean IsEnableVipCenter = false;
	private String IconUrl = "";

	private class GetUserVipCoupon implements Runnable {
		boolean isFirst;

		/**
		 * isFirst selects the reply codes: 1 or 2 (coupon found or not) on the first load, and 3
		 * for every later refresh whatever the outcome.
		 */
		public GetUserVipCoupon(boolean b) {
			isFirst = b;
		}

		@Override
		public void run() {
			try {
				String strURL = getString(R.string.Url_GetUserVipCoupon);

				HttpDownload httpDownload = new HttpDownload(strURL);
				String content = httpDownload.getContent();
				JSONObject jsonObject = new JSONObject(content);
				int S = jsonObject.optInt("S");
				if (S == 1) {
					JSONObject jsonData = jsonObject.optJSONObject("Data");
					if (jsonData != null) {

						// The flag is set before the fields are filled and the handler is
						// notified, so the handler sees a complete coupon.
						isHasVipCoupon = true;
						VipCouponUserRecordId = jsonData
								.optInt("VipCouponUserRecordId");
						UserId = jsonData.optInt("UserId");
						CouponType = jsonData.optInt("CouponType");
						CouponVipLevel = jsonData.optInt("CouponVipLevel");
						UserVipExpireDays = jsonData
								.optInt("UserVipExpireDays");
						CouponTypeName = jsonData.optString("CouponTypeName");
						CouponTitle = jsonData.optString("CouponTitle");
						CouponPrice = jsonData.optInt("CouponPrice");
						MinPayPrice = jsonData.optInt("MinPayPrice");
						GetTime = jsonData.optString("GetTime");
						ExpireBeginTimeTitle = jsonData
								.optString("ExpireBeginTimeTitle");
						ExpireEndTimeTitle = jsonData
								.optString("ExpireEndTimeTitle");
						ExpireCountdownSecond = jsonData
								.optInt("ExpireCountdownSecond");

						if (isFirst) {
							mGetUserVipCouponHandler.sendEmptyMessage(1);
						} else {
							mGetUserVipCouponHandler.sendEmptyMessage(3);
						}

					} else {
						isHasVipCoupon = false;
						if (isFirst) {
							mGetUserVipCouponHandler.sendEmptyMessage(2);
						} else {
							mGetUserVipCouponHandler.sendEmptyMessage(3);
						}

					}
				} else {
					isHasVipCoupon = false;
					if (isFirst) {
						mGetUserVipCouponHandler.sendEmptyMessage(2);
					} else {
						mGetUserVipCouponHandler.sendEmptyMessage(3);
					}

				}

			} catch (Exception e) {
				e.printStackTrace();
				isHasVipCoupon = false;
				if (isFirst) {
					mGetUserVipCouponHandler.sendEmptyMessage(2);
				} else {
					mGetUserVipCouponHandler.sendEmptyMessage(3);
				}
			}
		}
	}

	private int VipCouponUserRecordId;
	private String CouponTypeName;
	private String CouponTitle;
	private int CouponPrice;
	private String GetTime;
	private String ExpireBeginTimeTitle;
	private String ExpireEndTimeTitle;
	private int ExpireCountdownSecond;
	private int CouponVipLevel;
	private int UserVipExpireDays;
	private int CouponType;
	private int MinPayPrice;
	private boolean isHasVipCoupon = false;
	private boolean isAcceptUserVipCoupon = false;

	@Override
	public void transformPage(View page, float position) {

	}

	private class AcceptUserVipCoupon implements Runnable {

		@Override
		public void run() {
			try {
				// Both parameters are formatted into the URL as strings.
				int cardType = 1;
				int isVipPopView = 0;
				String strURL = getString(R.string.Url_AcceptUserVipCoupon,
						cardType + "", isVipPopView + "");
				HttpDownload httpDownload = new HttpDownload(strURL);
				String content = httpDownload.getContent();
				JSONObject jsonObject = new JSONObject(content);
				int S = jsonObject.optInt("S");
				if (S == 1) {
					JSONObject jsonData = jsonObject.optJSONObject("Data");
					// A status of 1 with no Data object counts as failure (message 2), the same as
					// a bad status or an exception.
					if (jsonData != null) {

						isHasVipCoupon = true;
						VipCouponUserRecordId = jsonData
								.optInt("VipCouponUserRecordId");
						UserId = jsonData.optInt("UserId");
						CouponVipLevel = jsonData.optInt("CouponVipLevel");
						UserVipExpireDays = jsonData
								.optInt("UserVipExpireDays");
						CouponType = jsonData.optInt("CouponType");
						CouponTypeName = jsonData.optString("CouponTypeName");
						CouponTitle = jsonData.optString("CouponTitle");
						CouponPrice = jsonData.optInt("CouponPrice");
						MinPayPrice = jsonData.optInt("MinPayPrice");
						GetTime = jsonData.optString("GetTime");
						ExpireBeginTimeTitle = jsonData
								.optString("ExpireBeginTimeTitle");
						ExpireEndTimeTitle = jsonData
								.optString("ExpireEndTimeTitle");
						ExpireCountdownSecond = jsonData
								.optInt("ExpireCountdownSecond");
						mAcceptUserVipCouponHandler.sendEmptyMessage(1);
					} else {
						mAcceptUserVipCouponHandler.sendEmptyMessage(2);
					}
				} else {

					mAcceptUserVipCouponHandler.sendEmptyMessage(2);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mAcceptUserVipCouponHandler.sendEmptyMessage(2);

			}
		}
	}

}
