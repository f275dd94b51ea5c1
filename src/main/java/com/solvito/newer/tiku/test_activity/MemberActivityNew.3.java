package com.solvito.newer.tiku.test_activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.dialog.VipManJianDialog;
import com.solvito.newer.tiku.test_fragment.VipPriceFragment;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.HeadMasterInfo;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.util.Timer;
import org.json.JSONObject;

/**
 * Member purchase screen; all UI updates arrive through the Handlers below, which run on the
 * thread that created the activity, so background Runnables post message codes instead of touching
 * views.
 */
public class MemberActivityNew extends FragmentActivity implements View.OnClickListener,
		ViewPagerModify.PageTransformer {
	private int SixMonth;
	private int OneYear;
	private int CouponPrice;
	private int MinPayPrice;
	private int ThreeMonth;

	private String ExpireBeginTimeTitle;
	private String ExpireEndTimeTitle;

	private LinearLayout vip_lijian_layout;
	private ImageView vip_lijian_iv;
	private TextView vip_lijian_tv;
	private LinearLayout vip_lijian_layout4;
	private TextView nav_title_logo4;
	private ImageView nav_title_logo4_im;
	private TextView nav_title_logo4_s;
	private ImageView nav_title_logo4_s_im;
	private LinearLayout vip_lijian_layout_bottom;
	private ImageView vip_lijian_iv_bottom;

	private Timer mYHQTimer5;
	private int ExpireCountdownSecond;
	private TextView yhq_time;

	private VipPriceFragment fragment4;

	private int current1_price_p = 0;
	private int current2_price_p = 0;
	private int current3_price_p = 0;
	private int currentPosition = 1;
	private int source = 0;
	private boolean isShowZiXun = false;
	private boolean isShowZiXun2 = false;

	class GetVipInviteCheckUser implements Runnable {

		@Override
		public void run() {
			String url = getString(R.string.url_VipInviteCheckUser);
			try {
				HttpDownload httpDownload = new HttpDownload(url);
				String result = httpDownload.getContent();
				JSONObject jObjResult = new JSONObject(result);
				int MsgCode = jObjResult.optInt("MsgCode");
				if (MsgCode == 1) {
					// IsInvited is written on a worker thread and read later on the main thread;
					// handler message 1 or 2 is the only signal the UI gets of its value.
					IsInvited = jObjResult.optBoolean("IsInvited");
					if (IsInvited) {
						mRedHandler.sendEmptyMessage(1);
					} else {
						mRedHandler.sendEmptyMessage(2);
					}
				} else {
					// Any MsgCode other than 1, like a parse or network failure, is treated the
					// same as "not invited" and falls back to the no-red-packet path.
					mRedHandler.sendEmptyMessage(2);

				}
			} catch (Exception e) {
				mRedHandler.sendEmptyMessage(2);
				e.printStackTrace();
			}
		}
	}

	private Timer mTimer;
	private Timer mTimer4;
	Handler NewTimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// The countdown value itself lives in ExamApplication.VipPrivilege; this handler
				// only decides whether to keep redrawing or to cancel and hide both promotion
				// bars.
				if (ExamApplication.VipPrivilege.getLimitCountDown() > 0) {
					refreshVipTime();
				} else {
					mTimer.cancel();
					vip_lijian_layout.setVisibility(View.GONE);
					vip_lijian_layout_bottom.setVisibility(View.GONE);
				}
				break;
			default:
				break;
			}
		}
	};

	Handler NewTimerHandler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// When countdown4 reaches zero the text countdowns are swapped for the animated
				// icons and fragment4 is told to refresh its copy, so fragment4 must already be
				// set.
				if (countdown4 > 0) {
					refreshVipTime4();
				} else {
					mTimer4.cancel();
					vip_lijian_layout4.setVisibility(View.GONE);
					nav_title_logo4.setVisibility(View.GONE);
					nav_title_logo4_s.setVisibility(View.GONE);
					nav_title_logo4_im.setVisibility(View.VISIBLE);
					((AnimationDrawable) nav_title_logo4_im.getDrawable()).start();
					nav_title_logo4_s_im.setVisibility(View.VISIBLE);
					((AnimationDrawable) nav_title_logo4_s_im.getDrawable()).start();
					fragment4.refeshUI();// 文案
				}
				break;
			default:
				break;
			}
		}
	};

	private Handler mRedHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 有红包
				vip_lijian_iv.setVisibility(View.GONE);
				vip_lijian_iv_bottom.setVisibility(View.GONE);

				// 10 stays as the day count when currentPosition is not 1, 2 or 4, or the selected
				// price index is outside 0..2.
				int dayName = 10;

				// currentPosition takes the values 1, 2, 4 and 8; each of the first three has its
				// own selected price index, and 8 hides the gift bars completely.
				if (currentPosition == 1) {
					switch (current1_price_p) {
					case 0:
						dayName = ThreeMonth;
						break;
					case 1:
						dayName = SixMonth;
						break;
					case 2:
						dayName = OneYear;
						break;
					default:
						break;
					}
					vip_lijian_layout.setVisibility(View.VISIBLE);
				} else if (currentPosition == 2) {
					switch (current2_price_p) {
					case 0:
						dayName = ThreeMonth;
						break;
					case 1:
						dayName = SixMonth;
						break;
					case 2:
						dayName = OneYear;
						break;
					default:
						break;
					}
					vip_lijian_layout.setVisibility(View.VISIBLE);
				} else if (currentPosition == 4) {
					switch (current3_price_p) {
					case 0:
						dayName = ThreeMonth;
						break;
					case 1:
						dayName = SixMonth;
						break;
					case 2:
						dayName = OneYear;
						break;
					default:
						break;
					}
					vip_lijian_layout.setVisibility(View.VISIBLE);
				} else if (currentPosition == 8) {
					vip_lijian_layout.setVisibility(View.GONE);
					vip_lijian_layout_bottom.setVisibility(View.GONE);
				}

				vip_lijian_tv.setText("新人赠送" + dayName + "天");
				break;

			case 2: //  没有红包
				// Only new users with a running limited-time countdown get the timer;
				// createNewTimer is called only while mTimer is still null, so repeated messages
				// never start a second timer.
				if (!ExamApplication.IsOldPeople && ExamApplication.VipPrivilege.getLimitCountDown() > 0) {
					vip_lijian_iv.setVisibility(View.GONE);
					vip_lijian_iv_bottom.setVisibility(View.GONE);
					if (mTimer == null) {
						mTimer = createNewTimer();
					}
				} else {
					// The click listeners are attached only in this branch, so the bars respond to
					// clicks only when the static arrow icons are visible.
					vip_lijian_layout.setOnClickListener(MemberActivityNew.this);
					vip_lijian_layout_bottom.setOnClickListener(MemberActivityNew.this);
					vip_lijian_iv.setVisibility(View.VISIBLE);
					vip_lijian_iv_bottom.setVisibility(View.VISIBLE);
				}

				break;
			}
		}
	};

	private Handler mInviteHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 成功
				Utils.executeTask(new GetVipInviteCheckUser());
				break;
			case 2:// 失败

				mRedHandler.sendEmptyMessage(2);

				break;

			}
		}
	};

	Handler GetWenJuanConfigHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (!TextUtils.isEmpty(ImageUrl) && !TextUtils.isEmpty(PageUrl)) {
					// The stored value is keyed per subjectParentId, so closing the entry under
					// one subject does not hide it under another.
					String value = MySharedPreferences.getMySharedPreferences(MemberActivityNew.this)
							.getValue(ExamApplication.subjectParentId + "ziliao_wenjuan_5", "");
					// the questionnaire entry stays hidden once the user closed it for this page
					if (PageUrl.equals(value)) {
						ziliao_btn_layout.setVisibility(View.GONE);
					} else {
						ExamApplication.imageLoader.displayImage(ImageUrl, ziliao_btn, Utils.optionAd);
						ziliao_btn_layout.setVisibility(View.VISIBLE);
						ziliao_btn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								Intent intent = new Intent();
								intent.putExtra("Type", "wenjuan");
								intent.putExtra("Title", "想要的特权");
								// The token is appended with "&" when PageUrl already has a query
								// string, else with "?"; for example "a?x=1" becomes
								// "a?x=1&token=T".
								intent.putExtra("Url", PageUrl.contains("?")
										? PageUrl + "&token=" + ExamApplication.Token
										: PageUrl + "?token=" + ExamApplication.Token);
								intent.setClass(MemberActivityNew.this, WebviewActivity.class);
								startActivity(intent);
							}
						});
						ziliao_btn_close.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								ziliao_btn_layout.setVisibility(View.GONE);
								MySharedPreferences.getMySharedPreferences(MemberActivityNew.this)
										.setValue(ExamApplication.subjectParentId + "ziliao_wenjuan_5", PageUrl);
							}
						});
					}
				} else {
					ziliao_btn_layout.setVisibility(View.GONE);
				}
				// Both branches go on to load the car config, so the entry-point chain continues
				// whether or not the questionnaire config was received.
				Utils.executeTask(new GetVipCarConfigRunnable());
				break;
			case 2:
				ziliao_btn_layout.setVisibility(View.GONE);
				Utils.executeTask(new GetVipCarConfigRunnable());
				break;
			}
		}
	};

	private Handler HeadMasterHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Cases 1 and 2 apply only to users who are not active level-8 VIPs; cases 3 and 4
				// apply only to active level-8 VIPs (remaining days >= 0).
				if (ExamApplication.VipPrivilege == null || ExamApplication.VipPrivilege.getUserVipLevel() != 8
						|| ExamApplication.VipPrivilege.getRemainDays() < 0) {
					isShowZiXun = true;
					setZiXun(currentPosition);
				}
				break;
			case 2:
				if (ExamApplication.VipPrivilege == null || ExamApplication.VipPrivilege.getUserVipLevel() != 8
						|| ExamApplication.VipPrivilege.getRemainDays() < 0) {
					zixun.setVisibility(View.GONE);
					isShowZiXun = false;
				}
				break;
			case 3:
				// isShowZiXun2 records the second consultant's availability even when the current
				// user's VIP state means the icon is not shown.
				isShowZiXun2 = true;
				if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getUserVipLevel() == 8
						&& ExamApplication.VipPrivilege.getRemainDays() >= 0) {
					zixun.setImageResource(R.drawable.member_zixun_icon_2);
					zixun.setVisibility(View.VISIBLE);
					isShowZiXun = true;
				}
				break;
			case 4:
				isShowZiXun2 = false;
				if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getUserVipLevel() == 8
						&& ExamApplication.VipPrivilege.getRemainDays() >= 0) {
					isShowZiXun = false;
					zixun.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	private HeadMasterInfo mHeadMasterInfo = new HeadMasterInfo();
	private HeadMasterInfo mHeadMasterInfo2 = new HeadMasterInfo();
	private int mVipCardCount = 0;

	Handler mVipCardCountHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				if (mVipCardCount > 0) {
					// kabao_hot_num_layout may be null, but view1 and view2 are used without a
					// check and must already be bound.
					if (kabao_hot_num_layout != null) {
						kabao_hot_num_layout.setVisibility(View.VISIBLE);
					}
					view1.setText("" + mVipCardCount);
					view2.setText("" + mVipCardCount);
				} else if (kabao_hot_num_layout != null) {
					kabao_hot_num_layout.setVisibility(View.GONE);
				}
				break;
			case 2:
				if (kabao_hot_num_layout != null) {
					kabao_hot_num_layout.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	Handler NewYHQTimerHandler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// This counts down through 0 inclusive, so a start value of 3 shows 3, 2, 1, 0 and
				// the coupon expires on the fifth tick.
				if (ExpireCountdownSecond >= 0) {
					yhq_time.setText(Utils.getCountDown2(ExpireCountdownSecond));
					ExpireCountdownSecond--;
				} else {
					mYHQTimer5.cancel();
					// When the coupon expires, the price panel is redrawn without the coupon
					// discount.
					isHasVipCoupon = false;
					setPricePanel(currentPosition);
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 红包
	 */
	private Handler mGetUserVipCouponHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:// 成功，执行下一步
				Utils.executeTask(new GetBigVipPriceInfo());
				break;
			case 2:// 失败
				// A failed coupon lookup clears the coupon flag but the price info is still
				// fetched, so the prices still load.
				isHasVipCoupon = false;
				Utils.executeTask(new GetBigVipPriceInfo());
				break;
			case 3:

				setPricePanel(currentPosition);
				break;
			}
		}
	};

	private FrameLayout back;
	private FrameLayout kabao_hot_num_layout;
	private TextView view1;
	private TextView view2;
	private Handler mAcceptUserVipCouponHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				new VipManJianDialog(MemberActivityNew.this, MinPayPrice, CouponPrice,
						ExpireBeginTimeTitle, ExpireEndTimeTitle, new VipManJianDialog.Listener() {
					@Override
					public void back() {
						// The dialog's back callback records source 65, marking that the user came
						// from the spend-and-save coupon dialog.
						source = 65;
					}
				}).show();

				setPricePanel(currentPosition);

				break;
			case 2:// 失败
				// If accepting the coupon fails, the screen is left through back().
				back();
				break;
			}
		}
	};

	private boolean isHasVipCoupon = false;
	private boolean isAcceptUserVipCoupon = false;

	private boolean IsEnableVipCenter = false;
	private String IconUrl = "";

	private Handler VipCarConfigHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				// Disk caching is off so that a changed icon at the same URL is fetched again
				// instead of reused.
				RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
				// The literal "null" string is treated as a missing URL, the same as an empty one,
				// and falls back to the bundled icon.
				if (!TextUtils.isEmpty(IconUrl) && !"null".equals(IconUrl)) {
					if (IconUrl.endsWith(".gif")) {
						Glide.with(MemberActivityNew.this).asGif().apply(options).load(IconUrl).into(btn_12);
					} else {
						Glide.with(MemberActivityNew.this).load(IconUrl).apply(options).into(btn_12);
					}
				} else {
					Glide.with(MemberActivityNew.this).load(Integer.valueOf(R.drawable.shuang_12_btn_icon))
							.apply(options).into(btn_12);
				}
				// The car-config button and the questionnaire entry share space; showing btn_12
				// always hides the questionnaire button.
				ziliao_btn_layout.setVisibility(View.GONE);
				btn_12.setVisibility(View.VISIBLE);
				break;
			case 2:
				btn_12.setVisibility(View.GONE);
				break;
			}
		}
	};

	private ImageView btn_12;
	private ImageView zixun;
	private RelativeLayout ziliao_btn_layout;
	private ImageView ziliao_btn;

	private ImageView ziliao_btn_close;

	private long countdown4 = 0;

	private String ImageUrl;

	private String PageUrl;

}
