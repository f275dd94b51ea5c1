/*
 * Shows a bottom-sheet dialog where the user picks one of up to four VIP levels (ids 1, 2, 4 and
 * 8) and a price option for it, sees what is left to pay after the 元宝 balance, an optional coupon
 * and any upgrade credit, and then places the order. The constructor picks a starting option per
 * level. initView builds one VipPriceFragment page per price table, selects the starting page and
 * starts the coupon request; the coupon handler re-renders through setCurrentPosition once the
 * coupon state is known. Tab taps, page swipes, page callbacks, the two check toggles and coupon
 * expiry all lead to setPricePanel, which recomputes the texts, Deduct and isUseYHQ from shared
 * fields. The buy button dismisses the dialog, and createForm posts the order on a background
 * task, then opens a pay or result screen on the UI thread.
 */
package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.bean.VipPri;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.newer.tiku.dialog.VipUpgradeDialog;
import com.solvito.newer.tiku.test_activity.SecurePayChoice4Activity;
import com.solvito.newer.tiku.test_activity.SecurePayResultActivity;
import com.solvito.newer.tiku.test_fragment.VipPriceFragment;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.MyToast;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.json.JSONObject;

/**
 * 会员中心弹窗: bottom dialog for buying a VIP membership level, with a price page per level
 * and countdown displays for limited offers and coupons.
 */
public class MemberNewBuyDialog extends DialogFragment implements View.OnClickListener {

	/**
	 * Tab containers for levels 1, 2, 4 and 8 in that order. Taps reach onClick. setNavLayout
	 * turns each one visible when its level appears in mVipNewInfoLists, and member4 also needs
	 * ExamApplication.isVipWanNengShow.
	 */
	private RelativeLayout member1, member2, member3, member4;

	/**
	 * Selected level id, one of 1, 2, 4 or 8, not a pager index. The switches in setNav,
	 * setPricePanel, refreshVipTime, onClick and createForm branch on these values. setViewPager
	 * and onPageSelected translate between this id and the pager position through
	 * mVipNewInfoLists. Any other value makes setNav and setPricePanel skip their level-specific
	 * work and makes createForm end in its failure toast.
	 */
	private int currentPosition = 1;

	private ViewPager mViewPager;

	/**
	 * Pages of the ViewPager, filled once in initView before the adapter is attached.
	 * MyPagerAdapter reads this list directly, so its order is the page order, and that order must
	 * match mVipNewInfoLists for onPageSelected to pick the right level.
	 */
	private ArrayList<Fragment> list = null;

	/**
	 * One page per entry of mPriceInfoList, created in initView according to the list size.
	 * fragment4 is also refreshed by NewTimerHandler4 when the activity countdown ends.
	 */
	private VipPriceFragment fragment1, fragment2, fragment3, fragment4;

	/**
	 * Selected price index within Prices for levels 1, 2, 4 and 8 respectively: current3 belongs
	 * to level 4 and current4 to level 8. They start at the recommended option and are overwritten
	 * by the page callbacks. Index 2 is the option singled out by the isFromYhq == 3 entry path,
	 * by CouponType 4 coupons, and, on levels 2 to 8, by coupons that are neither type 1 nor type
	 * 4. refreshVipTime maps indexes 0 to 2 to the bonus-day getters.
	 */
	private int current1_price_p = 0;
	private int current2_price_p = 0;
	private int current3_price_p = 0;
	private int current4_price_p = 0;

	/**
	 * Host callback. createForm calls it only for a zero-amount order, after opening the result
	 * screen, and checks it for null first.
	 */
	Listener mListener;

	/**
	 * Host activity. createForm runs after dismiss() and uses this reference to post back with
	 * runOnUiThread, show toasts and start the pay screens. The fragment itself is not used for
	 * any of these.
	 */
	private Activity mContext;

	/**
	 * Price tables per level as passed in by the caller; the constructor replaces the empty
	 * initial list. Position matters here. initView builds page k from entry k, and the level-1
	 * branch of setPricePanel reads entry 0 directly. The other branches search the list by
	 * VipLevel.
	 */
	private List<VipPriceInfo> mPriceInfoList = new ArrayList<VipPriceInfo>();

	/**
	 * 元宝 balance that can be applied to the order. The constructor raises negative input to 0. A
	 * value of 0 hides the 元宝 row in setPricePanel. When the box is checked, the part of the
	 * balance that is used goes into Deduct.
	 */
	public double elseMoney = 0;

	/**
	 * Remaining activity time for level 8, in milliseconds. NewTimerHandler4 takes 10 off per 10
	 * ms tick and ends the activity display once the value is no longer positive.
	 */
	private long countdown4 = 0;

	/**
	 * Copied from IsShowActive of the level-8 entry. While it is true, the constructor keeps level
	 * 8 on its recommended option even for isFromYhq == 3, and setPricePanel withholds the coupon
	 * on level 8. NewTimerHandler4 clears it when the countdown runs out.
	 */
	private boolean isActivityS = false;

	/**
	 * Order results. The createForm worker writes zhifumoney, ordername, time and duration from
	 * the server response, and the UI runnable it posts reads them. zhifumoney decides between the
	 * free-order path and the pay screen.
	 */
	protected double zhifumoney;

	private int mIsFromYhq = 0;
	protected String duration;
	protected String ordername;
	protected String time;
	private View mMainView;

	/**
	 * Copies the inputs, converts the activity countdown to milliseconds and picks a starting
	 * option for each level. currentPosition must be a level id (1, 2, 4 or 8), and source is
	 * later posted as OrderSource. priceInfoList must not be null, because its size is read
	 * immediately.
	 */
	public MemberNewBuyDialog(Activity context, int currentPosition,
			int isFromYhq, int source, double elseMoney,
			List<VipPriceInfo> priceInfoList, Listener listener) {
		this.mContext = context;
		this.mListener = listener;
		this.elseMoney = elseMoney;
		this.mIsFromYhq = isFromYhq;
		this.source = source;
		if (this.elseMoney < 0)
			this.elseMoney = 0;

		// member_countDown is multiplied by 1000, so 90 becomes 90,000: the millisecond count that
		// NewTimerHandler4 works down in 10 ms steps.
		this.countdown4 = ExamApplication.member_countDown * 1000L;

		this.currentPosition = currentPosition;
		// Tab configuration shared through ExamApplication. Its order defines which level each
		// pager position stands for in onPageSelected and setViewPager.
		this.mVipNewInfoLists = ExamApplication.VipPrivilege
				.getVipSubjectConfig().getConfigs();
		this.mPriceInfoList = priceInfoList;

		// For each level, the last option flagged IsRecommend becomes the starting index; with no
		// flagged option the index stays 0. Entries whose VipLevel is not 1, 2, 4 or 8 are
		// ignored. Example: level-2 options flagged [false, true, false] give current2_price_p =
		// 1.
		for (int i = 0; i < this.mPriceInfoList.size(); i++) {
			if (this.mPriceInfoList.get(i).VipLevel == 1) {
				for (int j = 0; j < this.mPriceInfoList.get(i).Prices.size(); j++) {
					if (this.mPriceInfoList.get(i).Prices.get(j).IsRecommend) {
						this.current1_price_p = j;
					}
				}
			}
			if (this.mPriceInfoList.get(i).VipLevel == 2) {
				for (int j = 0; j < this.mPriceInfoList.get(i).Prices.size(); j++) {
					if (this.mPriceInfoList.get(i).Prices.get(j).IsRecommend) {
						this.current2_price_p = j;
					}
				}
			}
			if (this.mPriceInfoList.get(i).VipLevel == 4) {
				for (int j = 0; j < this.mPriceInfoList.get(i).Prices.size(); j++) {
					if (this.mPriceInfoList.get(i).Prices.get(j).IsRecommend) {
						this.current3_price_p = j;
					}
				}
			}
			if (this.mPriceInfoList.get(i).VipLevel == 8) {
				for (int j = 0; j < this.mPriceInfoList.get(i).Prices.size(); j++) {
					if (this.mPriceInfoList.get(i).Prices.get(j).IsRecommend) {
						this.current4_price_p = j;
					}
				}
				// The activity flag comes only from the level-8 entry; without such an entry it
				// stays false.
				this.isActivityS = this.mPriceInfoList.get(i).IsShowActive;
			}
		}

		// Opening with isFromYhq == 3 forces option 2 on the starting level. That is the option
		// CouponType 4 coupons require in setPricePanel, and on levels 2 to 8 also coupons that
		// are neither type 1 nor type 4. Example: currentPosition 4 sets current3_price_p to 2
		// whatever was recommended. This assumes the level has at least three options.
		if (isFromYhq == 3) {
			if (this.currentPosition == 1) {
				current1_price_p = 2;
			} else if (this.currentPosition == 2) {
				current2_price_p = 2;
			} else if (this.currentPosition == 4) {
				current3_price_p = 2;
			} else if (this.currentPosition == 8) {
				// A running level-8 activity keeps its recommended option instead of switching to
				// option 2.
				if (!isActivityS) {
					current4_price_p = 2;
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The style is set in onCreate because DialogFragment builds its Dialog after onCreate,
		// and it applies the style and theme given here at that point.
		setStyle(DialogFragment.STYLE_NORMAL, R.style.upgrade_dialog);

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated without attaching it. DialogFragment itself installs the returned
		// view as the dialog's content.
		mMainView = inflater.inflate(R.layout.dialog_member_new_buy, container,
				false);

		// The title feature is requested here, before DialogFragment sets this view as the dialog
		// content. After that point the window no longer accepts requestWindowFeature.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window is full width with wrapped height, anchored to the bottom, uses the
		// AnimBottom animation and closes on an outside touch.
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		// The attributes get BOTTOM combined with FILL_HORIZONTAL, so the window stretches across
		// the width as well as sitting at the bottom.
		getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM
				| Gravity.FILL_HORIZONTAL;
		getDialog().getWindow().setWindowAnimations(R.style.AnimBottom);
		getDialog().setCanceledOnTouchOutside(true);

		initView(mMainView);

		return mMainView;
	}


	/**
	 * Serves the fragments in list as pages. getItem and getCount read the outer field directly,
	 * so the list must stay unchanged once the adapter is set.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}

	}

	/**
	 * Callback for the host. success() fires after a zero-amount order has opened
	 * SecurePayResultActivity.
	 */
	public interface Listener {
		public void success();
	}

	/**
	 * Tab titles. setNav gives the selected one colour #333333 and the rest #BBBBBB.
	 */
	private TextView nav_title1, nav_title2, nav_title3, nav_title4;

	/**
	 * Underlines below the tabs; setNav shows the selected tab's underline and hides the others.
	 */
	private View line1, line2, line3, line4;

	/**
	 * Text badges on the tabs. setNavLayout shows logo1 to logo3 for recommended levels, and logo4
	 * carries the level-8 activity Tag.
	 */
	private TextView nav_title_logo1, nav_title_logo2, nav_title_logo3,
			nav_title_logo4;

	/**
	 * Image badges. logo4_im holds an AnimationDrawable, which is started whenever the level-8 tab
	 * shows the image instead of a text tag.
	 */
	private ImageView nav_title_logo1_im, nav_title_logo2_im,
			nav_title_logo3_im, nav_title_logo4_im;

	/**
	 * Upgrade explanation row. setPricePanel sets it VISIBLE in the upgrade branches, where
	 * upgrade_tv explains the credit, and INVISIBLE in the plain purchase branches. An INVISIBLE
	 * view receives no touches, so onClick sees it only after an upgrade branch has shown it.
	 */
	private LinearLayout upgrade_layout;

	private TextView upgrade_tv;

	/**
	 * Order source given by the caller and posted as OrderSource.
	 */
	private int source = 0;

	/**
	 * 元宝 amount applied to the current selection. setPricePanel recomputes it and createForm posts
	 * it as Deduct. It is 0.0 when the box is unchecked or the balance is 0.
	 */
	private double Deduct = 0.0;

	/**
	 * Progress dialog built from the host activity. It is shown while createForm waits for the
	 * server.
	 */
	private MyDialog mMyDialog;

	private MyPagerAdapter mMyPagerAdapter;

	private Dialog dialog;

	private LinearLayout vip_lijian_layout4;

	private TextView vip_lijian_tv4;

	/**
	 * Drives the level-8 activity countdown at 10 ms per tick. initView creates it only in the
	 * four-entry branch while the activity runs and time remains.
	 */
	private Timer mTimer4;

	private List<VipNewInfo> mVipNewInfoLists;

	/**
	 * Buy button. setPricePanel rewrites its text, colours and enabled state. It can disable the
	 * button in the level 1, 2 and 4 branches when the user holds a higher level with days left.
	 */
	private TextView buy_text;

	/**
	 * Shows the 元宝 amount being subtracted, as "-" followed by the amount.
	 */
	private TextView jian_jiangjin;

	/**
	 * Limit-offer line at the bottom, filled by refreshVipTime.
	 */
	private TextView vip_lijian_tv_bottom;

	/**
	 * One-second ticker for the limit countdown, started in initView.
	 */
	private Timer mTimer;

	/**
	 * Coupon data filled by GetUserVipCoupon. A coupon is offered on the selected level when
	 * CouponVipLevel is at or below it. Type 1 is checked against MinPayPrice, and type 4 needs
	 * option 2. Missing JSON fields read as 0 or as the empty string, through optInt and
	 * optString.
	 */
	private int CouponType;
	private String CouponTitle;
	private int CouponPrice;
	private int CouponVipLevel;
	private int MinPayPrice;
	private String CouponTypeName;

	private RelativeLayout yuanbao_layout;
	private ImageView yuanbao_duihao;
	/**
	 * Whether the 元宝 balance is applied. It starts checked and is flipped by tapping either
	 * yuanbao or yuanbao_duihao.
	 */
	private boolean isCheckYuanBao = true;
	private TextView yuanbao;

	private LinearLayout yhq_layout;
	private TextView yhq_info;
	private ImageView yhq_duihao;
	/**
	 * Whether the shown coupon is applied. It starts checked and is flipped by tapping yhq_layout.
	 */
	private boolean isYhqDuiHaoSelect = true;
	private TextView yhq_time;
	/**
	 * Coupon countdown timer. setPricePanel cancels the previous timer before creating a new one
	 * each time it shows the coupon, so one timer keeps ticking.
	 */
	private Timer mYHQTimer5;
	/**
	 * Seconds left on the coupon. Restarting the timer does not reset this count, because the
	 * value lives in this field and only the ticks lower it.
	 */
	private int ExpireCountdownSecond;

	/**
	 * Set when the coupon row is shown with its box checked, and reset to false at the start of
	 * every setPricePanel call. createForm reads it to decide whether VipCouponUserRecordId or "0"
	 * is sent.
	 */
	private boolean isUseYHQ = false;
	private String GetTime;
	private int UserVipExpireDays;
	private int UserId;
	private int VipCouponUserRecordId;
	private String ExpireBeginTimeTitle;
	private String ExpireEndTimeTitle;

	/**
	 * Receives the once-a-second tick from createNewTimer. A Handler built with the no-argument
	 * constructor runs on the looper of the thread that creates the dialog, so the view updates
	 * happen there and not on the Timer thread.
	 */
	Handler NewTimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// The remaining limit time is read from ExamApplication on each tick, and this
				// class never lowers it. Once it is no longer positive, the ticker stops and the
				// line is hidden.
				if (ExamApplication.VipPrivilege.getLimitCountDown() > 0) {
					refreshVipTime();
				} else {
					mTimer.cancel();
					vip_lijian_tv_bottom.setVisibility(View.GONE);
				}
				break;
			}
		}
	};

	/**
	 * Receives the 10 ms tick from createNewTimer4 and either steps the activity countdown or ends
	 * the activity.
	 */
	Handler NewTimerHandler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				if (countdown4 > 0) {
					refreshVipTime4();
				} else {
					// Ends the activity. The handler stops ticking, hides the activity row, and
					// clears isActivityS so the coupon can apply to level 8 on the next render. It
					// then swaps the text badge for the animated image and asks fragment4 to
					// refresh. fragment4 exists here because only the four-entry branch of
					// initView creates this timer.
					mTimer4.cancel();
					vip_lijian_layout4.setVisibility(View.GONE);
					isActivityS = false;

					nav_title_logo4.setVisibility(View.GONE);
					nav_title_logo4_im.setVisibility(View.VISIBLE);
					AnimationDrawable animation = (AnimationDrawable) nav_title_logo4_im
							.getDrawable();
					animation.start();
					fragment4.refeshUI();
				}
				break;
			}
		}
	};
	/**
	 * Result of GetUserVipCoupon: message 1 means the coupon fields are filled, and message 2
	 * means there is no coupon. Both messages re-render the selected level, so the panel reflects
	 * the coupon state once the request ends.
	 */
	private Handler mGetUserVipCouponHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				setCurrentPosition(currentPosition);
				break;
			case 2:
				// The handler clears the flag before rendering, so the coupon row is hidden for
				// this outcome.
				isHasVipCoupon = false;
				setCurrentPosition(currentPosition);
				break;
			}
		}
	};
	/**
	 * Set by GetUserVipCoupon when the server returns coupon data. It is cleared on the no-coupon
	 * message and when the coupon countdown expires.
	 */
	private boolean isHasVipCoupon = false;

	/**
	 * Coupon countdown tick, first 400 ms after the timer starts and then every second.
	 */
	Handler NewYHQTimerHandler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// Each tick shows the current value and then decrements, so 0 is displayed before
				// expiry. Example: a start of 2 shows 2, 1 and 0, and the fourth tick finds -1,
				// stops the timer and re-renders without the coupon.
				if (ExpireCountdownSecond >= 0) {
					yhq_time.setText(Utils.getCountDown2(ExpireCountdownSecond));
					ExpireCountdownSecond--;
				} else {
					mYHQTimer5.cancel();
					isHasVipCoupon = false;
					setPricePanel(currentPosition);
				}
				break;
			}
		}
	};

	/**
	 * Looks up the views, builds the pages, selects the starting page and starts the coupon
	 * request. The order matters. list must be filled before setAdapter, and the tab badges used
	 * in the four-entry branch must already be looked up by then.
	 */
	private void initView(View v) {
		mMyDialog = new MyDialog(mContext, R.style.dialog, true);
		vip_lijian_tv_bottom = (TextView) v.findViewById(R.id.vip_lijian_tv_bottom);
		// The limit line appears for users without ExamApplication.IsOldPeople while limit time
		// remains. The ticker is created only if none exists yet.
		if (!ExamApplication.IsOldPeople && ExamApplication.VipPrivilege.getLimitCountDown() > 0.0) {
			if(mTimer == null){
				mTimer = createNewTimer();
			}
			vip_lijian_tv_bottom.setVisibility(View.VISIBLE);
		} else {
			vip_lijian_tv_bottom.setVisibility(View.GONE);
		}
		vip_lijian_layout4 = (LinearLayout) v.findViewById(R.id.vip_lijian_layout4);
		vip_lijian_tv4 = (TextView) v.findViewById(R.id.vip_lijian_tv4);
		member1 = (RelativeLayout) v.findViewById(R.id.member1);
		member2 = (RelativeLayout) v.findViewById(R.id.member2);
		member3 = (RelativeLayout) v.findViewById(R.id.member3);
		member4 = (RelativeLayout) v.findViewById(R.id.member4);
		member1.setOnClickListener(this);
		member2.setOnClickListener(this);
		member3.setOnClickListener(this);
		member4.setOnClickListener(this);
		nav_title1 = (TextView) v.findViewById(R.id.nav_title1);
		nav_title2 = (TextView) v.findViewById(R.id.nav_title2);
		nav_title3 = (TextView) v.findViewById(R.id.nav_title3);
		nav_title4 = (TextView) v.findViewById(R.id.nav_title4);
		nav_title_logo1 = (TextView) v.findViewById(R.id.nav_title_logo1);
		nav_title_logo2 = (TextView) v.findViewById(R.id.nav_title_logo2);
		nav_title_logo3 = (TextView) v.findViewById(R.id.nav_title_logo3);
		nav_title_logo4 = (TextView) v.findViewById(R.id.nav_title_logo4);
		line1 = (View) v.findViewById(R.id.line1);
		line2 = (View) v.findViewById(R.id.line2);
		line3 = (View) v.findViewById(R.id.line3);
		line4 = (View) v.findViewById(R.id.line4);
		nav_title_logo1_im = (ImageView) v.findViewById(R.id.nav_title_logo1_im);
		nav_title_logo2_im = (ImageView) v.findViewById(R.id.nav_title_logo2_im);
		nav_title_logo3_im = (ImageView) v.findViewById(R.id.nav_title_logo3_im);
		nav_title_logo4_im = (ImageView) v.findViewById(R.id.nav_title_logo4_im);
		upgrade_layout = (LinearLayout) v.findViewById(R.id.upgrade_layout);
		upgrade_layout.setOnClickListener(this);
		upgrade_tv = (TextView) v.findViewById(R.id.upgrade_tv);
		// Coupon row. A tap anywhere on the layout toggles isYhqDuiHaoSelect.
		yhq_layout = (LinearLayout) v.findViewById(R.id.yhq_layout);
		yhq_duihao = (ImageView) v.findViewById(R.id.yhq_duihao);
		yhq_layout.setOnClickListener(this);
		yhq_info = (TextView) v.findViewById(R.id.yhq_info);
		yhq_time = (TextView) v.findViewById(R.id.yhq_time);
		// 元宝 row. Both the text and the check image toggle isCheckYuanBao.
		yuanbao_layout = (RelativeLayout) v.findViewById(R.id.yuanbao_layout);
		yuanbao_duihao = (ImageView) v.findViewById(R.id.yuanbao_duihao);
		yuanbao_duihao.setOnClickListener(this);
		yuanbao = (TextView) v.findViewById(R.id.yuanbao);
		yuanbao.setOnClickListener(this);
		jian_jiangjin = (TextView) v.findViewById(R.id.jian_jiangjin);
		buy_text = (TextView) v.findViewById(R.id.buy_text);
		buy_text.setOnClickListener(this);
		mViewPager = (ViewPager) v.findViewById(R.id.price_view_pager);
		list = new ArrayList<>();
		// Creates one VipPriceFragment per price entry, for 1 to 4 entries; with 0 or more than 4
		// entries no page is created. Every callback writes the reported option into the slot of
		// currentPosition, not the slot of the page's own level, and then re-renders. This relies
		// on the callback coming from the page being shown.
		if(mPriceInfoList.size() == 1) {
			fragment1 = new VipPriceFragment(mPriceInfoList.get(0), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					// Example: on level 4, a report of option 1 sets current3_price_p = 1, and
					// setPricePanel(4) redraws the panel with that price.
					if (currentPosition == 1) {
						current1_price_p = p;
					} else if (currentPosition == 2) {
						current2_price_p = p;
					} else if (currentPosition == 4) {
						current3_price_p = p;
					} else if (currentPosition == 8) {
						current4_price_p = p;
					}
					setPricePanel(currentPosition);
				}
			});
			list.add(fragment1);
		} else if(mPriceInfoList.size() == 2) {
			fragment1 = new VipPriceFragment(mPriceInfoList.get(0), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					if (currentPosition == 1) {
						current1_price_p = p;
					} else if (currentPosition == 2) {
						current2_price_p = p;
					} else if (currentPosition == 4) {
						current3_price_p = p;
					} else if (currentPosition == 8) {
						current4_price_p = p;
					}
					setPricePanel(currentPosition);
				}
			});
			fragment2 = new VipPriceFragment(mPriceInfoList.get(1), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					if (currentPosition == 1) {
						current1_price_p = p;
					} else if (currentPosition == 2) {
						current2_price_p = p;
					} else if (currentPosition == 4) {
						current3_price_p = p;
					} else if (currentPosition == 8) {
						current4_price_p = p;
					}
					setPricePanel(currentPosition);
				}
			});
			list.add(fragment1);
			list.add(fragment2);
		} else if(mPriceInfoList.size() == 3) {
			fragment1 = new VipPriceFragment(mPriceInfoList.get(0), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					if (currentPosition == 1) {
						current1_price_p = p;
					} else if (currentPosition == 2) {
						current2_price_p = p;
					} else if (currentPosition == 4) {
						current3_price_p = p;
					} else if (currentPosition == 8) {
						current4_price_p = p;
					}
					setPricePanel(currentPosition);
				}
			});
			fragment2 = new VipPriceFragment(mPriceInfoList.get(1), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					if (currentPosition == 1) {
						current1_price_p = p;
					} else if (currentPosition == 2) {
						current2_price_p = p;
					} else if (currentPosition == 4) {
						current3_price_p = p;
					} else if (currentPosition == 8) {
						current4_price_p = p;
					}
					setPricePanel(currentPosition);
				}
			});
			fragment3 = new VipPriceFragment(mPriceInfoList.get(2), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					if (currentPosition == 1) {
						current1_price_p = p;
					} else if (currentPosition == 2) {
						current2_price_p = p;
					} else if (currentPosition == 4) {
						current3_price_p = p;
					} else if (currentPosition == 8) {
						current4_price_p = p;
					}
					setPricePanel(currentPosition);
				}
			});
			list.add(fragment1);
			list.add(fragment2);
			list.add(fragment3);
		} else if(mPriceInfoList.size() == 4) {
			fragment1 = new VipPriceFragment(mPriceInfoList.get(0), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					if (currentPosition == 1) {
						current1_price_p = p;
					} else if (currentPosition == 2) {
						current2_price_p = p;
					} else if (currentPosition == 4) {
						current3_price_p = p;
					} else if (currentPosition == 8) {
						current4_price_p = p;
					}
					setPricePanel(currentPosition);
				}
			});
			fragment2 = new VipPriceFragment(mPriceInfoList.get(1), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					if (currentPosition == 1) {
						current1_price_p = p;
					} else if (currentPosition == 2) {
						current2_price_p = p;
					} else if (currentPosition == 4) {
						current3_price_p = p;
					} else if (currentPosition == 8) {
						current4_price_p = p;
					}
					setPricePanel(currentPosition);
				}
			});
			fragment3 = new VipPriceFragment(mPriceInfoList.get(2), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					if (currentPosition == 1) {
						current1_price_p = p;
					} else if (currentPosition == 2) {
						current2_price_p = p;
					} else if (currentPosition == 4) {
						current3_price_p = p;
					} else if (currentPosition == 8) {
						current4_price_p = p;
					}
					setPricePanel(currentPosition);
				}
			});
			fragment4 = new VipPriceFragment(mPriceInfoList.get(3), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					if (currentPosition == 1) {
						current1_price_p = p;
					} else if (currentPosition == 2) {
						current2_price_p = p;
					} else if (currentPosition == 4) {
						current3_price_p = p;
					} else if (currentPosition == 8) {
						current4_price_p = p;
					}
					setPricePanel(currentPosition);
				}
			});
			list.add(fragment1);
			list.add(fragment2);
			list.add(fragment3);
			// The fourth page enters the pager only when isVipWanNengShow is set. Without it,
			// fragment4 is still built but never shown, and the activity timer is not started.
			if(ExamApplication.isVipWanNengShow) {
				list.add(fragment4);

				// During the activity, the timer starts only while time remains. The tab shows the
				// entry's Tag as text when there is one; otherwise it shows the animated image.
				if(isActivityS){
					//判断是否有倒计时，
					if(countdown4 > 0){
						mTimer4 = createNewTimer4();
					}
					// A Tag holding the literal text "null" is treated like an empty one.
					if (!TextUtils.isEmpty(mPriceInfoList.get(3).Tag)&&!"null".equals(mPriceInfoList.get(3).Tag)) {
						nav_title_logo4.setVisibility(View.VISIBLE);
						nav_title_logo4.setText(mPriceInfoList.get(3).Tag);
						nav_title_logo4_im.setVisibility(View.GONE);
					} else {
						nav_title_logo4.setVisibility(View.GONE);
						nav_title_logo4_im.setVisibility(View.VISIBLE);
						((AnimationDrawable)nav_title_logo4_im.getDrawable()).start();
					}
				}else{
					//是否有活动小标签     GONE    VISIBLE
					nav_title_logo4.setVisibility(View.GONE);
					//是否有活动小图片标签     GONE     VISIBLE
					nav_title_logo4_im.setVisibility(View.VISIBLE);
					((AnimationDrawable)nav_title_logo4_im.getDrawable()).start();
				}
			}
		}
		// getChildFragmentManager nests the pages under this DialogFragment, so their lifecycle
		// follows the dialog's.
		mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mMyPagerAdapter);
		// Pager index of the starting level, found by VipLevel in mPriceInfoList. If no entry
		// matches, page 0 is used.
		int p1 = 0;
		for (int i = 0; i < mPriceInfoList.size(); i++) {
			if (mPriceInfoList.get(i).VipLevel == currentPosition) {
				p1 = i;
				break;
			}
		}
		// A limit of 3 keeps every page of a four-page pager alive. This lets NewTimerHandler4
		// refresh fragment4 even while another page is shown.
		mViewPager.setOffscreenPageLimit(3);

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Maps the page back to a level id through mVipNewInfoLists, so the pages and that
				// list must be in the same order. Example: with levels configured as 1, 2, 4, 8,
				// page 2 gives currentPosition 4.
				currentPosition = mVipNewInfoLists.get(position).getLevelId();//获取滑动后的position
				setCurrentPosition(currentPosition);
				// Level 8 hides the recommendation badges of tabs 1 to 3. Other levels restore
				// them through setNavLayout, which only ever shows views.
				if(currentPosition == 8) {
					nav_title_logo1.setVisibility(View.GONE);
					nav_title_logo2.setVisibility(View.GONE);
					nav_title_logo3.setVisibility(View.GONE);
				} else {
					setNavLayout();
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// ViewPager fires onPageSelected only when the page actually changes. A starting page of 0
		// therefore gets its first full render from the coupon handler.
		mViewPager.setCurrentItem(p1);
		setNavLayout();

		// Fetches the user's coupon through Utils.executeTask. The outcome comes back through
		// mGetUserVipCouponHandler, which renders the selected level.
		Utils.executeTask(new GetUserVipCoupon());
	}

	/**
	 * Converts a level id to a pager index through mVipNewInfoLists; an unknown level falls back
	 * to page 0. Example: level 8 in a 1, 2, 4, 8 list is page 3. If the page changes,
	 * onPageSelected renders again.
	 */
	private void setViewPager(int levelId) {
		int pos = 0;
		for (int i = 0; i < mVipNewInfoLists.size(); i++) {
			if (mVipNewInfoLists.get(i).getLevelId() == levelId) {
				pos = i;
				break;
			}
		}
		mViewPager.setCurrentItem(pos);
	}

	/**
	 * Makes tabs visible for the configured levels and shows the badges of the recommended ones.
	 * Nothing is hidden here, so onPageSelected and onClick call it again to undo the badge hiding
	 * done for level 8.
	 */
	private void setNavLayout() {
		for(int i = 0; i < mVipNewInfoLists.size(); i++) {
			VipNewInfo bean = mVipNewInfoLists.get(i);
			if(bean.getLevelId() == 1) {
				member1.setVisibility(View.VISIBLE);
				if(bean.getIsRecommend())
					nav_title_logo1.setVisibility(View.VISIBLE);
			} else if(bean.getLevelId() == 2) {
				member2.setVisibility(View.VISIBLE);
				if(bean.getIsRecommend())
					nav_title_logo2.setVisibility(View.VISIBLE);
			} else if(bean.getLevelId() == 4) {
				member3.setVisibility(View.VISIBLE);
				if(bean.getIsRecommend())
					nav_title_logo3.setVisibility(View.VISIBLE);
			} else if(ExamApplication.isVipWanNengShow && bean.getLevelId() == 8) {
				member4.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Redraws both the tab highlight and the price panel for a level id.
	 */
	private void setCurrentPosition(int position) {
		setNav(position);
		setPricePanel(position);
	}

	/**
	 * Highlights one tab title and shows its underline. Values other than 1, 2, 4 and 8 change
	 * nothing.
	 */
	private void setNav(int position) {
		switch (position) {
			case 1:
				nav_title1.setTextColor(Color.parseColor("#333333"));
				nav_title2.setTextColor(Color.parseColor("#BBBBBB"));
				nav_title3.setTextColor(Color.parseColor("#BBBBBB"));
				nav_title4.setTextColor(Color.parseColor("#BBBBBB"));
				line1.setVisibility(View.VISIBLE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				line4.setVisibility(View.GONE);
				break;
			case 2:
				nav_title1.setTextColor(Color.parseColor("#BBBBBB"));
				nav_title2.setTextColor(Color.parseColor("#333333"));
				nav_title3.setTextColor(Color.parseColor("#BBBBBB"));
				nav_title4.setTextColor(Color.parseColor("#BBBBBB"));
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.VISIBLE);
				line3.setVisibility(View.GONE);
				line4.setVisibility(View.GONE);
				break;
			case 4:
				nav_title1.setTextColor(Color.parseColor("#BBBBBB"));
				nav_title2.setTextColor(Color.parseColor("#BBBBBB"));
				nav_title3.setTextColor(Color.parseColor("#333333"));
				nav_title4.setTextColor(Color.parseColor("#BBBBBB"));
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.VISIBLE);
				line4.setVisibility(View.GONE);
				break;
			case 8:
				nav_title1.setTextColor(Color.parseColor("#BBBBBB"));
				nav_title2.setTextColor(Color.parseColor("#BBBBBB"));
				nav_title3.setTextColor(Color.parseColor("#BBBBBB"));
				nav_title4.setTextColor(Color.parseColor("#333333"));
				line1.setVisibility(View.GONE);
				line2.setVisibility(View.GONE);
				line3.setVisibility(View.GONE);
				line4.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Rebuilds the bottom panel for one level id from shared state. That state is the chosen
	 * option, elseMoney with isCheckYuanBao, the coupon fields with isYhqDuiHaoSelect, and the
	 * user's level, remaining days and purchase figures from ExamApplication.VipPrivilege. Each
	 * level runs the same three steps: the price with 元宝, a coupon pass that may overwrite those
	 * texts, and a branch on the user's level that may replace the text with an upgrade price or
	 * disable the button. Besides the views, the outputs are Deduct and isUseYHQ, which createForm
	 * sends.
	 */
	private void setPricePanel(int nowSelectLevel) {
		// The limit line is refreshed here so its bonus days follow a newly chosen option without
		// waiting for the next tick.
		if(ExamApplication.IsOldPeople == false&&ExamApplication.VipPrivilege.getLimitCountDown()>0){
			refreshVipTime();
		}
		// Each call starts from an enabled button and an unused coupon; the branches below change
		// these where needed.
		buy_text.setEnabled(true);
		isUseYHQ = false;
		switch (nowSelectLevel) {
		case 1://轻享会员
			// Level 1 reads entry 0 of the list instead of searching by VipLevel, so the level-1
			// table is expected to come first.
			VipPriceInfo mQxPriceInfo = mPriceInfoList.get(0);
			
			upgrade_layout.setVisibility(View.INVISIBLE);
			buy_text.setTextColor(Color.parseColor("#FFFFFF"));
			String buyText_1;
			
			VipPri buyMode_1 = mQxPriceInfo.Prices.get(current1_price_p);
			// 元宝 pass. With the box checked, the balance covers as much of the price as it can.
			// Example: price 98 with balance 30 asks for 68 元 more and sets Deduct to 30; price 20
			// with balance 30 asks for 0 元 and sets Deduct to 20. With the box unchecked, the full
			// price is shown and Deduct is 0.
			if(elseMoney > 0){//有元宝的情况下
				yuanbao_layout.setVisibility(View.VISIBLE);
				yuanbao.setText("元宝"+elseMoney);
				jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
				if(isCheckYuanBao == true){
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
					if(buyMode_1.Price > elseMoney){
						buyText_1 = "确认另付"+Utils.getNum(buyMode_1.Price-elseMoney)+"元";
						jian_jiangjin.setText("-"+elseMoney);
						Deduct = elseMoney;
					}else{
						jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_1.Price)));
						Deduct = mQxPriceInfo.Prices.get(current1_price_p).Price;
						buyText_1 = "确认支付0元";
					}
				}else{
					buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price)+"元";
					jian_jiangjin.setText("-0");
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
					Deduct = 0.0;
				}
			}else{
				buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price)+"元";
				Deduct = 0.0;
				yuanbao_layout.setVisibility(View.GONE);
			}
			
			//判断有无优惠券
			if(isHasVipCoupon == true){
				if(CouponVipLevel <= 1){
					if(CouponType == 1){
						// A type 1 coupon needs the option price to reach MinPayPrice. Example:
						// with MinPayPrice 50, a price of 98 shows the coupon and a price of 30
						// hides the row.
						if(MinPayPrice <= buyMode_1.Price){//满足优惠券使用条件
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										// Coupon and 元宝 together. Example: price 98, coupon 10 and
										// balance 30 leave 58 to pay with Deduct 30. With a
										// balance of 95, the button shows 0 and Deduct is 88,
										// which is what the coupon leaves of the price.
										if(buyMode_1.Price > elseMoney + CouponPrice){
											buyText_1 = "确认另付"+Utils.getNum(buyMode_1.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_1.Price-CouponPrice)));
											Deduct = buyMode_1.Price - CouponPrice;
											buyText_1 = "确认支付0元";
										}
									}else{
										buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								// isUseYHQ is set only when the box is checked. An unchecked
								// coupon stays visible but is not sent with the order.
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							// Showing the coupon restarts its countdown. The old timer is
							// cancelled first, and ExpireCountdownSecond continues from its
							// current value.
							yhq_info.setText(CouponPrice+"元满减券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(CouponType == 4){
						if(current1_price_p == 2){
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_1.Price > elseMoney + CouponPrice){
											buyText_1 = "确认另付"+Utils.getNum(buyMode_1.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_1.Price-CouponPrice)));
											Deduct = buyMode_1.Price - CouponPrice;
											buyText_1 = "确认支付0元";
										}
									}else{
										buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元续费券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else{
						yhq_layout.setVisibility(View.GONE);
					}
				}else{
					yhq_layout.setVisibility(View.GONE);
				}
			}else{
				yhq_layout.setVisibility(View.GONE);
			}
			
			// The last step depends on the user's current level. A user at level 2, 4 or 8 with
			// days left gets a disabled button saying that level already covers level 1, and the
			// coupon row is hidden. Otherwise the text computed above is used.
			if(ExamApplication.VipPrivilege.getUserVipLevel()==0){//如果还不是VIP
				buy_text.setText(buyText_1);
				buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 1){
				buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_1);
				}else{
					buy_text.setText(buyText_1);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 2){
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_1);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
				}else{
					buy_text.setText("功勋会员，已含轻享所有特权");
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
					buy_text.setEnabled(false);
					yhq_layout.setVisibility(View.GONE);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 4){
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_1);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
				}else{
					buy_text.setText("超级会员，已含轻享所有特权");
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
					buy_text.setEnabled(false);
					yhq_layout.setVisibility(View.GONE);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 8){
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_1);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
				}else{
					buy_text.setText("万能会员，已含轻享所有特权");
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
					buy_text.setEnabled(false);
					yhq_layout.setVisibility(View.GONE);
				}
			}
			
			// The activity row belongs to level 8, so the other levels hide it.
			vip_lijian_layout4.setVisibility(View.GONE);
			break;
		case 2://功勋会员
			// Levels 2, 4 and 8 search the list by VipLevel. With duplicates the last match wins;
			// with no match the freshly created VipPriceInfo is used as it is.
			VipPriceInfo mHighPriceInfo = new VipPriceInfo();
			for(int b =0;b<mPriceInfoList.size();b++){
				if(mPriceInfoList.get(b).VipLevel ==2){
					mHighPriceInfo = mPriceInfoList.get(b);
				}
			}
			// current2_price_p must be a valid index into this level's Prices. The constructor and
			// the page callbacks are what set it.
			VipPri buyMode_2 = mHighPriceInfo.Prices.get(current2_price_p);
			
			String buyText_2;
			if(elseMoney > 0){//有元宝的情况下
				yuanbao_layout.setVisibility(View.VISIBLE);
				yuanbao.setText("元宝"+elseMoney);
				jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
				if(isCheckYuanBao == true){
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
					if(buyMode_2.Price > elseMoney){
						buyText_2 = "确认另付"+Utils.getNum(buyMode_2.Price-elseMoney)+"元";
						jian_jiangjin.setText("-"+elseMoney);
						Deduct = elseMoney;
					}else{
						jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price)));
						Deduct = buyMode_2.Price;
						buyText_2 = "确认支付0元";
					}
				}else{
					buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price)+"元";
					jian_jiangjin.setText("-0");
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
					Deduct = 0.0;
				}
			}else{
				buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price)+"元";
				Deduct = 0.0;
				yuanbao_layout.setVisibility(View.GONE);
			}
			//判断有无优惠券
			if(isHasVipCoupon == true){
				if(CouponVipLevel <= 2){
					if(CouponType == 1){
						if(MinPayPrice <= buyMode_2.Price){//满足优惠券使用条件
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_2.Price > elseMoney + CouponPrice){
											buyText_2 = "确认另付"+Utils.getNum(buyMode_2.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice)));
											Deduct = buyMode_2.Price - CouponPrice;
											buyText_2 = "确认支付0元";
										}
									}else{
										buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元满减券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(CouponType == 4){
						if(current2_price_p == 2){
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_2.Price > elseMoney + CouponPrice){
											buyText_2 = "确认另付"+Utils.getNum(buyMode_2.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice)));
											Deduct = buyMode_2.Price - CouponPrice;
											buyText_2 = "确认支付0元";
										}
									}else{
										buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元续费券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(current2_price_p == 2){
						yhq_layout.setVisibility(View.VISIBLE);
						if(isYhqDuiHaoSelect == true){
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
							if(elseMoney > 0){//有元宝的情况下
								yuanbao_layout.setVisibility(View.VISIBLE);
								yuanbao.setText("元宝"+elseMoney);
								jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
								if(isCheckYuanBao == true){
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
									if(buyMode_2.Price > elseMoney + CouponPrice){
										buyText_2 = "确认另付"+Utils.getNum(buyMode_2.Price-elseMoney-CouponPrice)+"元";
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice)));
										Deduct = buyMode_2.Price - CouponPrice;
										buyText_2 = "确认支付0元";
									}
								}else{
									buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
									jian_jiangjin.setText("-0");
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
									Deduct = 0.0;
								}
							}else{
								buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
								Deduct = 0.0;
								yuanbao_layout.setVisibility(View.GONE);
							}
							
							isUseYHQ = true;
						}else{
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
						}
						yhq_info.setText(CouponPrice+"元升级券");
						if(mYHQTimer5!=null){
							mYHQTimer5.cancel();
						}
						mYHQTimer5 = createNewTimer5();
					}else{
						yhq_layout.setVisibility(View.GONE);
					}
				}else{
					yhq_layout.setVisibility(View.GONE);
				}
			}else{
				yhq_layout.setVisibility(View.GONE);
			}
			
			buy_text.setTextColor(Color.parseColor("#FFFFFF"));
			// Non-members buy at the price computed above. Level-1 members may get an upgrade
			// price instead, and higher members either buy normally or find the button disabled.
			if(ExamApplication.VipPrivilege.getUserVipLevel() == 0){//如果还不是VIP
				upgrade_layout.setVisibility(View.INVISIBLE);
				buy_text.setText(buyText_2);
				buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 1){
				buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
				// The upgrade credit applies to a level-1 member who still has days left and whose
				// account allows upgrading. Otherwise the plain purchase text is shown.
				if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
					//根据实际支付折算的钱数
					double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
					
					// newClassInfo comes from the same VipLevel search as mHighPriceInfo, so
					// newJan below is the same option as buyMode_2.
					VipPriceInfo newClassInfo = null;
					for(int b =0;b<mPriceInfoList.size();b++){
						if(mPriceInfoList.get(b).VipLevel ==2){
							newClassInfo = mPriceInfoList.get(b);
						}
					}
					//找到现在的时间档次
					VipPri newJan = newClassInfo.Prices.get(current2_price_p);
					jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
					// daySum, computed above, values the remaining days at the rate actually paid:
					// buying 360 元 for 360 days and having 30 days left gives 360 / 360 × 30 = 30.
					// When this credit does not exceed the new price, it is subtracted from the
					// price. A larger credit is turned into extra days in the else branch.
					if(daySum <= newJan.Price){
						upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
						if(elseMoney > 0){//有元宝的情况下
							//判断勾选元宝抵扣
							if(isCheckYuanBao == true){
								// 元宝 then covers what the credit leaves. Example: new price 98,
								// credit 30 and balance 50 leave 18 to pay with Deduct 50. A
								// balance of 80 brings the amount to 0 with Deduct 68.
								if((newJan.Price - daySum) > elseMoney){
									jian_jiangjin.setText("-"+elseMoney);
									Deduct = elseMoney;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
								}else{
									jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
									Deduct = newJan.Price - daySum;
									buy_text.setText("0元升级");
								}
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
						}else{
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
						}
						
						//判断有无优惠券
						if(isHasVipCoupon == true){
							if(CouponVipLevel <= 2){
								if(CouponType == 1){
									if(MinPayPrice <= buyMode_2.Price){//满足优惠券使用条件
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													// Example: price 98, balance 30, coupon 10 and
													// credit 30 leave 28 to pay, with Deduct 30.
													if(buyMode_2.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														// When the coupon and the credit alone already reach
														// the price, the label shows -0. Otherwise it shows
														// the remainder left after the coupon and the
														// credit.
														if(buyMode_2.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice-daySum)));
															Deduct =  buyMode_2.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													// With 元宝 unchecked, the button shows the remainder
													// after the credit and the coupon, or 0 when those
													// already cover the price.
													if(buyMode_2.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_2.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元满减券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{//不满足优惠券使用条件
										yhq_layout.setVisibility(View.GONE);
									}
								}else if(CouponType == 4){
									if(current2_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_2.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_2.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice-daySum)));
															Deduct = buyMode_2.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_2.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_2.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元续费券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else if(current2_price_p == 2){
									yhq_layout.setVisibility(View.VISIBLE);
									if(isYhqDuiHaoSelect == true){
										yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(elseMoney > 0){//有元宝的情况下
											yuanbao_layout.setVisibility(View.VISIBLE);
											yuanbao.setText("元宝"+elseMoney);
											jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
											if(isCheckYuanBao == true){
												yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(buyMode_2.Price > elseMoney + CouponPrice + daySum){
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-elseMoney-CouponPrice-daySum))+"元升级");
													jian_jiangjin.setText("-"+elseMoney);
													Deduct = elseMoney;
												}else{
													buy_text.setText("0元升级");
													if(buyMode_2.Price>CouponPrice + daySum){
														jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice-daySum)));
														Deduct = buyMode_2.Price - CouponPrice;
													}else{
														jian_jiangjin.setText("-0");
														Deduct = 0.0;
													}
												}
											}else{
												if(buyMode_2.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
												}
												
												jian_jiangjin.setText("-0");
												yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
												Deduct = 0.0;
											}
										}else{
											if(buyMode_2.Price <= CouponPrice + daySum){
												buy_text.setText("0元升级");
											}else{
												buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
											}
											Deduct = 0.0;
											yuanbao_layout.setVisibility(View.GONE);
										}
										
										isUseYHQ = true;
									}else{
										yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
									}
									yhq_info.setText(CouponPrice+"元升级券");
									if(mYHQTimer5!=null){
										mYHQTimer5.cancel();
									}
									mYHQTimer5 = createNewTimer5();
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else{//折算金额超过新档次价格，多出部分折算成天数
						// The credit is above the new price, so neither coupon nor 元宝 is used, and
						// the surplus is converted into extra days.
						isUseYHQ = false;
						yhq_layout.setVisibility(View.GONE);
						jian_jiangjin.setText("-0");
						Deduct = 0.0;
						
						// Extra days are the surplus divided by the option's daily price. Example:
						// credit 150 against an option of 98 for 365 days gives 52 / (98 / 365) ≈
						// 193.7, shown rounded up as 194 days.
						double  remainDays_1 = (daySum - newJan.Price )/(newJan.Price / newJan.VipLength );
						
						// The message names the new option with PriceTypeString and appends the
						// rounded-up surplus days.
						upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升级功勋会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
						buy_text.setText("0元升级");
					}
					// The explanation row is shown for both upgrade outcomes; tapping it opens the
					// detailed breakdown in onClick.
					upgrade_layout.setVisibility(View.VISIBLE);
				}else{
					upgrade_layout.setVisibility(View.INVISIBLE);
					buy_text.setText(buyText_2);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 2){
				upgrade_layout.setVisibility(View.INVISIBLE);
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_2);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
				}else{
					buy_text.setText(buyText_2);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 4){
				upgrade_layout.setVisibility(View.INVISIBLE);
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_2);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
				}else{
					// A level-4 member with days left cannot buy level 2; the button is disabled
					// and the coupon row is hidden.
					buy_text.setText("超级会员，已含功勋所有特权");
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
					buy_text.setEnabled(false);
					yhq_layout.setVisibility(View.GONE);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 8){
				upgrade_layout.setVisibility(View.INVISIBLE);
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_2);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
				}else{
					buy_text.setText("万能会员，已含功勋所有特权");
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
					buy_text.setEnabled(false);
					yhq_layout.setVisibility(View.GONE);
				}
			}
			vip_lijian_layout4.setVisibility(View.GONE);
			break;
		// Level 4 sets its button colours before the later branches. Of those branches, only the
		// one for a level-8 member with days left replaces them with the disabled style.
		case 4://超级会员
			VipPriceInfo mLongPriceInfo = new VipPriceInfo();
			for(int b =0;b<mPriceInfoList.size();b++){
				if(mPriceInfoList.get(b).VipLevel ==4){
					mLongPriceInfo = mPriceInfoList.get(b);
				}
			}
			
			buy_text.setTextColor(Color.parseColor("#333333"));
			buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
			
			VipPri buyMode_3 = mLongPriceInfo.Prices.get(current3_price_p);
			
			String buyText_3;
			if(elseMoney > 0){//有元宝的情况下
				yuanbao_layout.setVisibility(View.VISIBLE);
				yuanbao.setText("元宝"+elseMoney);
				jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
				if(isCheckYuanBao == true){
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
					if(buyMode_3.Price > elseMoney){
						buyText_3 = "确认另付"+Utils.getNum(buyMode_3.Price-elseMoney)+"元";
						jian_jiangjin.setText("-"+elseMoney);
						Deduct = elseMoney;
					}else{
						jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price)));
						Deduct = buyMode_3.Price;
						buyText_3 = "确认支付0元";
					}
				}else{
					buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price)+"元";
					jian_jiangjin.setText("-0");
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
					Deduct = 0.0;
				}
			}else{
				buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price)+"元";
				Deduct = 0.0;
				yuanbao_layout.setVisibility(View.GONE);
			}
			//判断有无优惠券
			if(isHasVipCoupon == true){
				if(CouponVipLevel <= 4){
					if(CouponType == 1){
						if(MinPayPrice <= buyMode_3.Price){//满足优惠券使用条件
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_3.Price > elseMoney + CouponPrice){
											buyText_3 = "确认另付"+Utils.getNum(buyMode_3.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice)));
											Deduct = buyMode_3.Price - CouponPrice;
											buyText_3 = "确认支付0元";
										}
									}else{
										buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元满减券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(CouponType == 4){
						if(current3_price_p == 2){
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_3.Price > elseMoney + CouponPrice){
											buyText_3 = "确认另付"+Utils.getNum(buyMode_3.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice)));
											Deduct = buyMode_3.Price - CouponPrice;
											buyText_3 = "确认支付0元";
										}
									}else{
										buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元续费券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(current3_price_p == 2){
						yhq_layout.setVisibility(View.VISIBLE);
						if(isYhqDuiHaoSelect == true){
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
							if(elseMoney > 0){//有元宝的情况下
								yuanbao_layout.setVisibility(View.VISIBLE);
								yuanbao.setText("元宝"+elseMoney);
								jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
								if(isCheckYuanBao == true){
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
									if(buyMode_3.Price > elseMoney + CouponPrice){
										buyText_3 = "确认另付"+Utils.getNum(buyMode_3.Price-elseMoney-CouponPrice)+"元";
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice)));
										Deduct = buyMode_3.Price - CouponPrice;
										buyText_3 = "确认支付0元";
									}
								}else{
									buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
									jian_jiangjin.setText("-0");
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
									Deduct = 0.0;
								}
							}else{
								buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
								Deduct = 0.0;
								yuanbao_layout.setVisibility(View.GONE);
							}
							
							isUseYHQ = true;
						}else{
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
						}
						yhq_info.setText(CouponPrice+"元升级券");
						if(mYHQTimer5!=null){
							mYHQTimer5.cancel();
						}
						mYHQTimer5 = createNewTimer5();
					}else{
						yhq_layout.setVisibility(View.GONE);
					}
				}else{
					yhq_layout.setVisibility(View.GONE);
				}
			}else{
				yhq_layout.setVisibility(View.GONE);
			}
			
			// The user-level branches for level 4 run only for members whose account allows
			// upgrading. Non-members and the rest see the plain purchase text with the row hidden.
			if(ExamApplication.VipPrivilege.getUserVipLevel() != 0 && ExamApplication.VipPrivilege.getCanUpgrade()){
				if(ExamApplication.VipPrivilege.getUserVipLevel() == 1){
					VipPri currentJan = mLongPriceInfo.Prices.get(current3_price_p);
					// An expired level-1 membership earns no credit, so the plain purchase text is
					// shown.
					if(ExamApplication.VipPrivilege.getRemainDays() < 0){
						upgrade_layout.setVisibility(View.INVISIBLE);
						buy_text.setText(buyText_3);
					}else{
						//根据实际支付折算的钱数
						double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
						
						VipPriceInfo newClassInfo = null;
						for(int b =0;b<mPriceInfoList.size();b++){
							if(mPriceInfoList.get(b).VipLevel ==4){
								newClassInfo = mPriceInfoList.get(b);
							}
						}
						//找到现在的时间档次
						VipPri newJan = newClassInfo.Prices.get(current3_price_p);
						jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
						if(daySum <= newJan.Price){
							upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
							if(elseMoney > 0){//有元宝的情况下
								//判断勾选元宝抵扣
								if(isCheckYuanBao == true){
									if((newJan.Price - daySum) > elseMoney){
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
										buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
										Deduct = newJan.Price - daySum;
										buy_text.setText("0元升级");
									}
								}else{
									jian_jiangjin.setText("-0");
									Deduct = 0.0;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
								}
								
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
							//判断有无优惠券
							if(isHasVipCoupon == true){
								if(CouponVipLevel <= 4){
									if(CouponType == 1){
										if(MinPayPrice <= buyMode_3.Price){//满足优惠券使用条件
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_3.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
																Deduct =  buyMode_3.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_3.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元满减券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{//不满足优惠券使用条件
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(CouponType == 4){
										if(current3_price_p == 2){
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_3.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
																Deduct = buyMode_3.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_3.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元续费券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(current3_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_3.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
															Deduct = buyMode_3.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_3.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元升级券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{//折算金额超过新档次价格，多出部分折算成天数
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							
							double  remainDays_1 = (daySum - newJan.Price )/(newJan.Price / newJan.VipLength );
							
							upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升级超级会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
							buy_text.setText("0元升级");
						}
						upgrade_layout.setVisibility(View.VISIBLE);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 2){
					VipPri currentJan = mLongPriceInfo.Prices.get(current3_price_p);
					// Level-2 members get the same credit calculation as level-1 members, valued
					// from their own purchase amount, length and remaining days.
					if(ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()){
						//根据实际支付折算的钱数
						double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
						
						VipPriceInfo newClassInfo = null;
						for(int b =0;b<mPriceInfoList.size();b++){
							if(mPriceInfoList.get(b).VipLevel ==4){
								newClassInfo = mPriceInfoList.get(b);
							}
						}
						//找到现在的时间档次
						VipPri newJan = newClassInfo.Prices.get(current3_price_p);
						jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
						if(daySum <= newJan.Price){
							upgrade_tv.setText("您的功勋会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
							if(elseMoney > 0){//有元宝的情况下
								//判断勾选元宝抵扣
								if(isCheckYuanBao == true){
									if((newJan.Price - daySum) > elseMoney){
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
										buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
										Deduct = newJan.Price - daySum;
										buy_text.setText("0元升级");
									}
								}else{
									jian_jiangjin.setText("-0");
									Deduct = 0.0;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
								}
								
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
							//判断有无优惠券
							if(isHasVipCoupon == true){
								if(CouponVipLevel <= 4){
									if(CouponType == 1){
										if(MinPayPrice <= buyMode_3.Price){//满足优惠券使用条件
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_3.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
																Deduct =  buyMode_3.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_3.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元满减券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{//不满足优惠券使用条件
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(CouponType == 4){
										if(current3_price_p == 2){
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_3.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
																Deduct = buyMode_3.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_3.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元续费券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(current3_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_3.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
															Deduct = buyMode_3.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_3.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元升级券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{//折算金额超过新档次价格，多出部分折算成天数
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							double  remainDays_1 = (daySum - newJan.Price)/(newJan.Price / newJan.VipLength);
							upgrade_tv.setText("您的功勋会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升超级勋会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
							buy_text.setText("0元升级");
						}
						upgrade_layout.setVisibility(View.VISIBLE);
					}else{
						upgrade_layout.setVisibility(View.INVISIBLE);
						buy_text.setText(buyText_3);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 4){
					// Level-4 members renewing level 4 see the plain purchase text whether or not
					// days remain.
					upgrade_layout.setVisibility(View.INVISIBLE);
					if(ExamApplication.VipPrivilege.getRemainDays() < 0){
						buy_text.setText(buyText_3);
					}else {
						buy_text.setText(buyText_3);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 8){
					upgrade_layout.setVisibility(View.INVISIBLE);
					if(ExamApplication.VipPrivilege.getRemainDays() < 0){
						buy_text.setText(buyText_3);
						buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
					}else {
						// A level-8 member with days left cannot buy level 4. The button gets
						// white text on the disabled background and is disabled.
						buy_text.setTextColor(Color.parseColor("#FFFFFF"));
						buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
						buy_text.setText("万能会员，已含功勋所有特权");
						buy_text.setEnabled(false);
						yhq_layout.setVisibility(View.GONE);
					}
				}
			}else{
				upgrade_layout.setVisibility(View.INVISIBLE);
				buy_text.setText(buyText_3);
			}
			vip_lijian_layout4.setVisibility(View.GONE);
			break;
		// Level 8 adds the activity. Its row is visible while the activity runs with time left,
		// and its prices are not combined with a coupon.
		case 8://万能会员
			VipPriceInfo priceInfo5 = new VipPriceInfo();
			for(int i = 0;i<mPriceInfoList.size();i++){
				if(mPriceInfoList.get(i).VipLevel == 8){
					priceInfo5 = mPriceInfoList.get(i);
				}
			}
			//活动倒计时未结束时显示立减
			if(isActivityS == true){
				if(countdown4 > 0){
					vip_lijian_layout4.setVisibility(View.VISIBLE);
				}else{
					vip_lijian_layout4.setVisibility(View.GONE);
				}
			}else{
				vip_lijian_layout4.setVisibility(View.GONE);
			}
			buy_text.setTextColor(Color.parseColor("#333333"));
			buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
			// yuanbaoText plays the part that buyText_1 to buyText_3 play on the other levels.
			VipPri buyMode_4 = priceInfo5.Prices.get(current4_price_p);
			String yuanbaoText;
			
			if(elseMoney > 0){//有元宝的情况下
				yuanbao_layout.setVisibility(View.VISIBLE);
				yuanbao.setText("元宝"+elseMoney);
				jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
				if(isCheckYuanBao == true){
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
					if(buyMode_4.Price > elseMoney){
						yuanbaoText = "确认另付"+Utils.getNum(buyMode_4.Price-elseMoney)+"元";
						jian_jiangjin.setText("-"+elseMoney);
						Deduct = elseMoney;
					}else{
						// When the balance covers the whole price, Deduct becomes the full option
						// price and the button asks for 0.
						jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(priceInfo5.Prices.get(current4_price_p).Price)));
						Deduct = priceInfo5.Prices.get(current4_price_p).Price;
						yuanbaoText = "确认支付0元";
					}
				}else{
					yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price)+"元";
					jian_jiangjin.setText("-0");
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
					Deduct = 0.0;
				}
			}else{
				yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price)+"元";
				Deduct = 0.0;
				yuanbao_layout.setVisibility(View.GONE);
			}
			//活动价格时不能使用优惠券
			if(isHasVipCoupon == true && isActivityS == false){
				if(CouponVipLevel <= 8){
					if(CouponType == 1){
						if(MinPayPrice <= buyMode_4.Price){//满足优惠券使用条件
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_4.Price > elseMoney + CouponPrice){
											yuanbaoText = "确认另付"+Utils.getNum(buyMode_4.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice)));
											Deduct = buyMode_4.Price - CouponPrice;
											yuanbaoText = "确认支付0元";
										}
									}else{
										yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元满减券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(CouponType == 4){
						if(current4_price_p == 2){
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_4.Price > elseMoney + CouponPrice){
											yuanbaoText = "确认另付"+Utils.getNum(buyMode_4.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice)));
											Deduct = buyMode_4.Price - CouponPrice;
											yuanbaoText = "确认支付0元";
										}
									}else{
										yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元续费券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(current4_price_p == 2){
						yhq_layout.setVisibility(View.VISIBLE);
						if(isYhqDuiHaoSelect == true){
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
							if(elseMoney > 0){//有元宝的情况下
								yuanbao_layout.setVisibility(View.VISIBLE);
								yuanbao.setText("元宝"+elseMoney);
								jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
								if(isCheckYuanBao == true){
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
									if(buyMode_4.Price > elseMoney + CouponPrice){
										yuanbaoText = "确认另付"+Utils.getNum(buyMode_4.Price-elseMoney-CouponPrice)+"元";
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice)));
										Deduct = buyMode_4.Price - CouponPrice;
										yuanbaoText = "确认支付0元";
									}
								}else{
									yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
									jian_jiangjin.setText("-0");
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
									Deduct = 0.0;
								}
							}else{
								yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
								Deduct = 0.0;
								yuanbao_layout.setVisibility(View.GONE);
							}
							
							isUseYHQ = true;
						}else{
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
						}
						yhq_info.setText(CouponPrice+"元升级券");
						if(mYHQTimer5!=null){
							mYHQTimer5.cancel();
						}
						mYHQTimer5 = createNewTimer5();
					}else{
						yhq_layout.setVisibility(View.GONE);
					}
				}else{
					yhq_layout.setVisibility(View.GONE);
				}
			}else{
				yhq_layout.setVisibility(View.GONE);
			}
			
			// Members of levels 1, 2 and 4 with days left and upgrade permission get a credit
			// towards level 8. Level-8 members renew at the plain price.
			if(ExamApplication.VipPrivilege.getUserVipLevel() != 0 && ExamApplication.VipPrivilege.getCanUpgrade()){
				if(ExamApplication.VipPrivilege.getUserVipLevel() == 1){
					VipPri currentJan = priceInfo5.Prices.get(current4_price_p);
					if(ExamApplication.VipPrivilege.getRemainDays() < 0){
						upgrade_layout.setVisibility(View.INVISIBLE);
						buy_text.setText(yuanbaoText);
					}else{
						//根据实际支付折算的钱数
						double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
						
						VipPriceInfo newClassInfo = null;
						for(int b =0;b<mPriceInfoList.size();b++){
							if(mPriceInfoList.get(b).VipLevel ==8){
								newClassInfo = mPriceInfoList.get(b);
							}
						}
						//找到现在的时间档次
						VipPri newJan = newClassInfo.Prices.get(current4_price_p);
						jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
						if(daySum <= newJan.Price){
							upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
							if(elseMoney > 0){//有元宝的情况下
								//判断勾选元宝抵扣
								if(isCheckYuanBao == true){
									if((newJan.Price - daySum) > elseMoney){
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
										buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
										Deduct = newJan.Price - daySum;
										buy_text.setText("0元升级");
									}
								}else{
									jian_jiangjin.setText("-0");
									Deduct = 0.0;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
								}
								
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
							//判断有无优惠券
							if(isHasVipCoupon == true && isActivityS == false){
								if(CouponVipLevel <= 8){
									if(CouponType == 1){
										if(MinPayPrice <= buyMode_4.Price){//满足优惠券使用条件
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct =  buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元满减券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{//不满足优惠券使用条件
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(CouponType == 4){
										if(current4_price_p == 2){
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct = buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元续费券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(current4_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_4.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
															Deduct =  buyMode_4.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_4.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元升级券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{//折算金额超过新档次价格，多出部分折算成天数
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							
							double  remainDays_1 = (daySum - newJan.Price )/(newJan.Price / newJan.VipLength );
							
							upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升万能级会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
							buy_text.setText("0元升级");
						}
						upgrade_layout.setVisibility(View.VISIBLE);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 2){
					VipPri currentJan = priceInfo5.Prices.get(current4_price_p);
					if(ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()){
						//根据实际支付折算的钱数
						double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
						
						VipPriceInfo newClassInfo = null;
						for(int b =0;b<mPriceInfoList.size();b++){
							if(mPriceInfoList.get(b).VipLevel ==8){
								newClassInfo = mPriceInfoList.get(b);
							}
						}
						//找到现在的时间档次
						VipPri newJan = newClassInfo.Prices.get(current4_price_p);
						jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
						if(daySum <= newJan.Price){
							upgrade_tv.setText("您的功勋会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
							if(elseMoney > 0){//有元宝的情况下
								//判断勾选元宝抵扣
								if(isCheckYuanBao == true){
									if((newJan.Price - daySum) > elseMoney){
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
										buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
										Deduct = newJan.Price - daySum;
										buy_text.setText("0元升级");
									}
								}else{
									jian_jiangjin.setText("-0");
									Deduct = 0.0;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
								}
								
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
							//判断有无优惠券
							if(isHasVipCoupon == true && isActivityS == false){
								if(CouponVipLevel <= 8){
									if(CouponType == 1){
										if(MinPayPrice <= buyMode_4.Price){//满足优惠券使用条件
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct =  buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元满减券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{//不满足优惠券使用条件
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(CouponType == 4){
										if(current4_price_p == 2){
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct = buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元续费券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(current4_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_4.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
															Deduct = buyMode_4.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_4.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元升级券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{//折算金额超过新档次价格，多出部分折算成天数
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							double remainDays_1 = (daySum - newJan.Price)/(newJan.Price / newJan.VipLength );
							upgrade_tv.setText("您的功勋会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升万能勋会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
							buy_text.setText("0元升级");
						}
						upgrade_layout.setVisibility(View.VISIBLE);
					}else{
						upgrade_layout.setVisibility(View.INVISIBLE);
						buy_text.setText(yuanbaoText);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 4){
					VipPri currentJan = priceInfo5.Prices.get(current4_price_p);
					// Level-4 members upgrading to level 8 go through the same credit steps, using
					// their own purchase figures.
					if(ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()){
						//根据实际支付折算的钱数
						double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
						
						VipPriceInfo newClassInfo = null;
						for(int b =0;b<mPriceInfoList.size();b++){
							if(mPriceInfoList.get(b).VipLevel ==8){
								newClassInfo = mPriceInfoList.get(b);
							}
						}
						//找到现在的时间档次
						VipPri newJan = newClassInfo.Prices.get(current4_price_p);
						jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
						if(daySum <= newJan.Price){
							upgrade_tv.setText("您的超级会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
							if(elseMoney > 0){//有元宝的情况下
								//判断勾选元宝抵扣
								if(isCheckYuanBao == true){
									if((newJan.Price - daySum) > elseMoney){
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
										buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
										Deduct = newJan.Price - daySum;
										buy_text.setText("0元升级");
									}
								}else{
									jian_jiangjin.setText("-0");
									Deduct = 0.0;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
								}
								
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
							//判断有无优惠券
							if(isHasVipCoupon == true && isActivityS == false){
								if(CouponVipLevel <= 8){
									if(CouponType == 1){
										if(MinPayPrice <= buyMode_4.Price){//满足优惠券使用条件
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct =  buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元满减券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{//不满足优惠券使用条件
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(CouponType == 4){
										if(current4_price_p == 2){
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct = buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元续费券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(current4_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_4.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
															Deduct = buyMode_4.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_4.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元升级券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{//折算金额超过新档次价格，多出部分折算成天数
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							double remainDays_1 = (daySum - newJan.Price)/(newJan.Price / newJan.VipLength );
							upgrade_tv.setText("您的超级会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升万能勋会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
							buy_text.setText("0元升级");
						}
						upgrade_layout.setVisibility(View.VISIBLE);
					}else{
						upgrade_layout.setVisibility(View.INVISIBLE);
						buy_text.setText(yuanbaoText);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 8){
					upgrade_layout.setVisibility(View.INVISIBLE);
					if(ExamApplication.VipPrivilege.getRemainDays() < 0){
						buy_text.setText(yuanbaoText);
					}else {
						buy_text.setText(yuanbaoText);
					}
				}
			}else{
				upgrade_layout.setVisibility(View.INVISIBLE);
				buy_text.setText(yuanbaoText);
			}
			break;
		}
	}
    
	/**
	 * Handles the tab taps, the two check toggles, the buy button and the upgrade row.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member1:// 轻享
			// A tab tap renders first and then moves the pager. If the page changes,
			// onPageSelected renders the same level once more.
			currentPosition=1;
			setCurrentPosition(currentPosition);
			setViewPager(currentPosition);
			setNavLayout();
			break;
		case R.id.member2:// 功勋
			currentPosition=2;
			setCurrentPosition(currentPosition);
			setViewPager(currentPosition);
			setNavLayout();
			break;
		case R.id.member3:// 超级
			currentPosition=4;
			setCurrentPosition(currentPosition);
			setViewPager(currentPosition);
			setNavLayout();
			break;
		// Level 8 hides the badges of the other tabs instead of calling setNavLayout.
		case R.id.member4:// 万能
			currentPosition=8;
			setCurrentPosition(currentPosition);
			setViewPager(currentPosition);
			nav_title_logo1.setVisibility(View.GONE);
			nav_title_logo2.setVisibility(View.GONE);
			nav_title_logo3.setVisibility(View.GONE);
			break;
		// Toggling the coupon re-renders, so the texts, Deduct and isUseYHQ follow the new choice.
		case R.id.yhq_layout:// 勾选不勾选
			if (isYhqDuiHaoSelect) {
				isYhqDuiHaoSelect=false;	
			} else {
				isYhqDuiHaoSelect=true;
			}
			setPricePanel(currentPosition);
			break;
		case R.id.yuanbao:// 元宝 勾选不勾选
		case R.id.yuanbao_duihao:
			if (isCheckYuanBao) {
				isCheckYuanBao=false;
			} else {
				isCheckYuanBao=true;
			}
			setPricePanel(currentPosition);
			break;
		// The dialog is dismissed before ordering. createForm keeps working through mContext and
		// mMyDialog, both of which were built from the host activity.
		case R.id.buy_text:
			dismiss();
			createForm();
			break;
		case R.id.upgrade_layout:
			
			new DecimalFormat("0.0");
			// Expiry dates in the breakdown use the pattern yyyy.MM.dd.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
			// value of the remaining days of the current membership
			final double price = (ExamApplication.VipPrivilege.getBuyAmount() / 
					ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
			
			// The level-2 breakdown names 轻享会员 as the current level without checking the user's
			// level.
			if (currentPosition==2) {
				VipPriceInfo vipPriceInfo=null;
				for (int i = 0; i < mPriceInfoList.size(); i++) {
					if (mPriceInfoList.get(i).VipLevel == 2) {
						vipPriceInfo = mPriceInfoList.get(i);
					}
				}
				VipPri vipPri = vipPriceInfo.Prices.get(current2_price_p);
				// Credit above the price gives mode 2: extra days = (credit − price) / (price /
				// VipLength), rounded up. Example: credit 150 against a price of 98 for 365 days
				// gives 194 extra days and nothing to pay.
				if (price>vipPri.Price) {
					double dayPri = vipPri.Price/vipPri.VipLength;
					double d = (price-vipPri.Price)/dayPri;
					// The new expiry date is now plus (VipLength + extra days) × 86,400,000 ms,
					// that is, one day per unit: 365 + 194 days from today in the example.
					new VipUpgradeDialog(mContext, "轻享会员", "升级功勋会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
				}else{
					// Credit within the price gives mode 1: the dialog shows the remainder to pay,
					// an expiry date VipLength days from now, and the credit as remaining days ×
					// (amount / length).
					new VipUpgradeDialog(mContext, "轻享会员", "升级功勋会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
				}
			}else if (currentPosition==4) {
				VipPriceInfo vipPriceInfo=null;
				for (int i = 0; i < mPriceInfoList.size(); i++) {
					if (mPriceInfoList.get(i).VipLevel == 4) {
						vipPriceInfo = mPriceInfoList.get(i);
					}
				}
				VipPri vipPri = vipPriceInfo.Prices.get(current3_price_p);
				// For level 4, the breakdown names the current level from the user's level, 1 or
				// 2; any other user level opens nothing.
				if (ExamApplication.VipPrivilege.getUserVipLevel()==1) {
					if (price>vipPri.Price) {
						double dayPri = vipPri.Price/vipPri.VipLength;
						double d = (price-vipPri.Price)/dayPri;
						new VipUpgradeDialog(mContext, "轻享会员", "升级超级会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
					}else{
						new VipUpgradeDialog(mContext, "轻享会员", "升级超级会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
					}
				}else if (ExamApplication.VipPrivilege.getUserVipLevel()==2) {
					if (price>vipPri.Price) {
						double dayPri = vipPri.Price/vipPri.VipLength;
						double d = (price-vipPri.Price)/dayPri;
						new VipUpgradeDialog(mContext, "功勋会员", "升级超级会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
					}else{
						new VipUpgradeDialog(mContext, "功勋会员", "升级超级会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
					}
				}
			}else if (currentPosition==8) {
				VipPriceInfo vipPriceInfo=null;
				for (int i = 0; i < mPriceInfoList.size(); i++) {
					if (mPriceInfoList.get(i).VipLevel == 8) {
						vipPriceInfo = mPriceInfoList.get(i);
					}
				}
				VipPri vipPri = vipPriceInfo.Prices.get(current4_price_p);
				// For level 8, upgrades from levels 1, 2 and 4 each get their own label for the
				// current level.
				if (ExamApplication.VipPrivilege.getUserVipLevel()==1) {
					if (price>vipPri.Price) {
						double dayPri = vipPri.Price/vipPri.VipLength;
						double d = (price-vipPri.Price)/dayPri;
						new VipUpgradeDialog(mContext, "轻享会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
					}else{
						new VipUpgradeDialog(mContext, "轻享会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
					}
				}else if (ExamApplication.VipPrivilege.getUserVipLevel()==2) {
					if (price>vipPri.Price) {
						double dayPri = vipPri.Price/vipPri.VipLength;
						double d = (price-vipPri.Price)/dayPri;
						new VipUpgradeDialog(mContext, "功勋会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
					}else{
						new VipUpgradeDialog(mContext, "功勋会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
					}
				}else if (ExamApplication.VipPrivilege.getUserVipLevel()==4) {
					if (price>vipPri.Price) {
						double dayPri = vipPri.Price/vipPri.VipLength;
						double d = (price-vipPri.Price)/dayPri;
						new VipUpgradeDialog(mContext, "超级会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
					}else{
						new VipUpgradeDialog(mContext, "超级会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
					}
				}
			}
			break;
		default:
			break;
		}
	}

    /**
     * Creates the order on the server from the current selection and routes the user according to
     * the returned amount. The method shows the progress dialog and hands the request to
     * Utils.executeTask. Each outcome dismisses the progress dialog on the UI thread through
     * mContext.runOnUiThread.
     */
    private void createForm() {//生成订单
        mMyDialog.setTextTip("生成订单中");
        mMyDialog.show();

        Utils.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

                    HashMap<String, String> itemQ1 = new HashMap<String, String>();
                    HashMap<String, String> itemQ2 = new HashMap<String, String>();
                    HashMap<String, String> itemQ3 = new HashMap<String, String>();
                    HashMap<String, String> itemQ4 = new HashMap<String, String>();
                    HashMap<String, String> itemQ5 = new HashMap<String, String>();

                    VipPriceInfo priceInfo = null;// 当前等级的价格信息
                    VipPri info = null;// 保存当前选择的价格实体
                    // Finds the chosen option for the selected level. An unknown level or a
                    // missing price table leaves info or priceInfo null; the exception that
                    // follows is caught below and reported as 订单生成失败.
                    if (currentPosition == 1) {
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 1) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        info = priceInfo.Prices.get(current1_price_p);
                    } else if (currentPosition == 2) {
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 2) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        info = priceInfo.Prices.get(current2_price_p);
                    } else if (currentPosition == 4) {
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 4) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        info = priceInfo.Prices.get(current3_price_p);
                    } else if (currentPosition == 8) {
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 8) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        info = priceInfo.Prices.get(current4_price_p);
                    }

                    // Form fields are built as key/value maps, the shape passed to HttpUtil.post:
                    // PriceType of the option, OrderSource, Deduct, VipLevel and the coupon record
                    // id.
                    itemQ1.put("key", "PriceType");
                    itemQ1.put("value", info.PriceType + "");
                    itemQ2.put("key", "OrderSource");
                    itemQ2.put("value", source + "");
                    itemQ3.put("key", "Deduct");
                    // Deduct is sent as Java's text form of a double, so 30.0 becomes "30.0".
                    itemQ3.put("value", Deduct + "");
                    itemQ4.put("key", "VipLevel");
                    itemQ4.put("value", currentPosition + "");
                    itemQ5.put("key", "VipCouponUserRecordId");
                    // The coupon record id is sent only when isUseYHQ is set; otherwise the value
                    // is "0".
                    if (isUseYHQ) {
                        itemQ5.put("value", VipCouponUserRecordId + "");
                    } else {
                        itemQ5.put("value", "0");
                    }

                    list.add(itemQ1);
                    list.add(itemQ2);
                    list.add(itemQ3);
                    list.add(itemQ4);
                    list.add(itemQ5);

                    String url = getOrderInfoURL();
                    // The response text is parsed as JSON here and is also passed unchanged to the
                    // pay screen.
                    final String post = HttpUtil.post(url, list);// 返回的是订单信息
                    JSONObject jsonO = new JSONObject(post);
                    int status = jsonO.getInt("MsgCode");
                    // MsgCode 1 means the order was created. Any other code shows the server's Msg
                    // in a toast.
                    if (status == 1) {
                        ordername = jsonO.getString("OrderName");
                        time = jsonO.getString("ExpireDesc");
                        duration = jsonO.getString("ExpireDate");
                        zhifumoney = jsonO.getDouble("OrderPaymentAmount");
                        // The order fields are assigned on the worker before runOnUiThread is
                        // called, so the UI runnable reads values that are already set.
                        mContext.runOnUiThread(new Runnable() {
                            public void run() {
                                mMyDialog.dismiss();
                                // A payable amount below 0.0001 is treated as 0, so tiny
                                // floating-point remainders do not send the user to payment. Free
                                // orders open the result screen directly, store the intent in
                                // ExamApplication.intent and notify mListener.
                                if (zhifumoney < 0.0001) {//0元
                                    Intent intent = new Intent(mContext, SecurePayResultActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("ordername", ordername);
                                    intent.putExtra("time", time);
                                    intent.putExtra("duration", duration);
                                    ExamApplication.intent = intent;
                                    mContext.startActivity(intent);
                                    mContext.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                                    if (mListener != null) {
                                        mListener.success();
                                    }
                                } else {
                                    // Paid orders open SecurePayChoice4Activity with the amount
                                    // and the raw response. It is started for a result on the host
                                    // activity, and mListener is not called on this path.
                                    Intent intent = new Intent(mContext, SecurePayChoice4Activity.class);
                                    intent.putExtra("Price", zhifumoney);
                                    intent.putExtra("post", post);
                                    mContext.startActivityForResult(intent, 0x666);
                                    mContext.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                                }
                            }
                        });

                    } else {
                        final String msg = jsonO.getString("Msg");
                        mContext.runOnUiThread(new Runnable() {
                            public void run() {
                                mMyDialog.dismiss();
                                MyToast.show(mContext, msg, 0);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception, from the network, the JSON or a null selection, ends here
                    // with a generic toast and the progress dialog dismissed.
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            MyToast.show(mContext, "订单生成失败", 0);
                            mMyDialog.dismiss();
                        }
                    });
                    e.printStackTrace();
                }
            }

            // The order endpoint comes from the url_BigVIPOrderConfirm string resource.
            private String getOrderInfoURL() {
                return mContext.getResources().getString(R.string.url_BigVIPOrderConfirm);
            }
        });
    }

    /**
     * Ticks at once and then every second on the Timer's own thread. NewTimerHandler moves the
     * work onto the handler's thread.
     */
    private Timer createNewTimer() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                NewTimerHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(task, 0, 1000);
        return timer;
    }

    /**
     * Writes the limit line: the bonus days for the chosen option on levels 1, 2 and 4, plus the
     * remaining time from getLimitCountDown(). Option indexes above 2 leave days at 0, and level 8
     * hides the line.
     */
    private void refreshVipTime() {// 显示新人赠送天数和倒计时
        Double timeLeft = ExamApplication.VipPrivilege.getLimitCountDown();
        int days = 0;
        switch (currentPosition) {
            case 1:
                switch (current1_price_p) {
                    case 0:
                        days = ExamApplication.VipPrivilege.getLevel1_1();
                        break;
                    case 1:
                        days = ExamApplication.VipPrivilege.getLevel1_2();
                        break;
                    case 2:
                        days = ExamApplication.VipPrivilege.getLevel1_3();
                        break;
                }
                vip_lijian_tv_bottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                switch (current2_price_p) {
                    case 0:
                        days = ExamApplication.VipPrivilege.getLevel2_1();
                        break;
                    case 1:
                        days = ExamApplication.VipPrivilege.getLevel2_2();
                        break;
                    case 2:
                        days = ExamApplication.VipPrivilege.getLevel2_3();
                        break;
                }
                vip_lijian_tv_bottom.setVisibility(View.VISIBLE);
                break;
            case 4:
                switch (current3_price_p) {
                    case 0:
                        days = ExamApplication.VipPrivilege.getLevel4_1();
                        break;
                    case 1:
                        days = ExamApplication.VipPrivilege.getLevel4_2();
                        break;
                    case 2:
                        days = ExamApplication.VipPrivilege.getLevel4_3();
                        break;
                }
                vip_lijian_tv_bottom.setVisibility(View.VISIBLE);
                break;
            case 8:
                vip_lijian_tv_bottom.setVisibility(View.GONE);
                break;
        }
        // intValue() drops the fractional part of the remaining time before Utils.getSecToTime
        // formats it.
        vip_lijian_tv_bottom.setText("新人赠" + days + "天 " + Utils.getSecToTime(timeLeft.intValue()));
    }

    /**
     * Posts every 10 ms. Each tick takes 10 off countdown4 in refreshVipTime4, so the display
     * advances by tick count rather than by reading the clock.
     */
    private Timer createNewTimer4() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                NewTimerHandler4.sendEmptyMessage(0);
            }
        };
        timer.schedule(task, 0, 10);
        return timer;
    }

    /**
     * Shows the remaining activity time and then steps it down by one 10 ms tick. Example: 1,000
     * ms left reaches 0 after 100 ticks, and the next tick ends the activity.
     */
    private void refreshVipTime4() {
        vip_lijian_tv4.setText("活动倒计时" + Utils.getCountDown(countdown4));
        countdown4 -= 10;
    }

    /**
     * Coupon ticker: the first tick comes after 400 ms and then one every second.
     */
    private Timer createNewTimer5() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                NewYHQTimerHandler5.sendEmptyMessage(0);
            }
        };
        timer.schedule(task, 400, 1000);
        return timer;
    }


    /**
     * Loads the user's VIP coupon and reports to mGetUserVipCouponHandler. Message 1 means the
     * fields are filled; message 2 is sent when S is not 1, when Data is missing, or when anything
     * throws.
     */
    private class GetUserVipCoupon implements Runnable {

        @Override
        public void run() {
            try {
                String url = getString(R.string.Url_GetUserVipCoupon);
                HttpDownload hd = new HttpDownload(url);
                String json = hd.getContent();
                JSONObject jObj = new JSONObject(json);
                // S equal to 1 together with a Data object means a coupon exists.
                int s = jObj.optInt("S");
                if (s == 1) {
                    JSONObject jData = jObj.optJSONObject("Data");
                    if (jData != null) {
                        // These fields are written on the worker. The handler message sent after
                        // them triggers the render that reads them.
                        isHasVipCoupon = true;

                        VipCouponUserRecordId = jData.optInt("VipCouponUserRecordId");
                        UserId = jData.optInt("UserId");
                        CouponVipLevel = jData.optInt("CouponVipLevel");
                        UserVipExpireDays = jData.optInt("UserVipExpireDays");
                        CouponType = jData.optInt("CouponType");
                        CouponTypeName = jData.optString("CouponTypeName");
                        CouponTitle = jData.optString("CouponTitle");
                        CouponPrice = jData.optInt("CouponPrice");
                        MinPayPrice = jData.optInt("MinPayPrice");
                        GetTime = jData.optString("GetTime");
                        ExpireBeginTimeTitle = jData.optString("ExpireBeginTimeTitle");
                        ExpireEndTimeTitle = jData.optString("ExpireEndTimeTitle");
                        // Seconds until the coupon expires. A missing field reads as 0, which is
                        // shown once before the next tick expires the coupon.
                        ExpireCountdownSecond = jData.optInt("ExpireCountdownSecond");

                        mGetUserVipCouponHandler.sendEmptyMessage(1);
                    } else {
                        mGetUserVipCouponHandler.sendEmptyMessage(2);
                    }
                } else {
                    mGetUserVipCouponHandler.sendEmptyMessage(2);
                }

            } catch (Exception e) {
                // Failures are printed and treated as having no coupon.
                e.printStackTrace();
                mGetUserVipCouponHandler.sendEmptyMessage(2);
            }
        }
    }
}
