package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.newer.tiku.test_fragment.VipPriceFragment;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Bottom dialog for buying a VIP membership level, with a price page per level
 * and countdown displays for limited offers and coupons.
 */
public class MemberNewBuyDialog extends DialogFragment implements View.OnClickListener {

	private RelativeLayout member1, member2, member3, member4;

	private int currentPosition = 1;

	private ViewPager mViewPager;

	private ArrayList<Fragment> list = null;

	private VipPriceFragment fragment1, fragment2, fragment3, fragment4;

	private int current1_price_p = 0;
	private int current2_price_p = 0;
	private int current3_price_p = 0;
	private int current4_price_p = 0;

	Listener mListener;

	private Activity mContext;

	private List<VipPriceInfo> mPriceInfoList = new ArrayList<VipPriceInfo>();

	public double elseMoney = 0;

	private long countdown4 = 0;

	private boolean isActivityS = false;

	protected double zhifumoney;

	private int mIsFromYhq = 0;
	protected String duration;
	protected String ordername;
	protected String time;
	private View mMainView;

	public MemberNewBuyDialog(Activity context, int currentPosition,
			int isFromYhq, int source, double elseMoney,
			List<VipPriceInfo> priceInfoList, Listener listener) {
		this.mContext = context;
		this.mListener = listener;
		this.elseMoney = elseMoney;
		this.mIsFromYhq = isFromYhq;
		this.source = source;
		// A negative balance from the caller is clamped to zero so later price arithmetic never
		// subtracts a debt.
		if (this.elseMoney < 0)
			this.elseMoney = 0;

		// ExamApplication.member_countDown is in seconds; it is stored in milliseconds, e.g. 90
		// becomes 90000.
		this.countdown4 = ExamApplication.member_countDown * 1000L;

		this.currentPosition = currentPosition;
		this.mVipNewInfoLists = ExamApplication.VipPrivilege
				.getVipSubjectConfig().getConfigs();
		this.mPriceInfoList = priceInfoList;

		// Each level picks the index of its recommended price; if several prices are marked, the
		// last one wins, and with none the index stays 0.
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
			// Level 4 fills the third tab's index and level 8 the fourth, so tab order is 1, 2, 4,
			// 8 rather than the level number.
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
				// Only the level 8 entry decides whether the limited activity is shown.
				this.isActivityS = this.mPriceInfoList.get(i).IsShowActive;
			}
		}

		// When isFromYhq is 3 the third price (index 2) is preselected for the current level,
		// assuming that level has at least three prices.
		if (isFromYhq == 3) {
			if (this.currentPosition == 1) {
				current1_price_p = 2;
			} else if (this.currentPosition == 2) {
				current2_price_p = 2;
			} else if (this.currentPosition == 4) {
				current3_price_p = 2;
			} else if (this.currentPosition == 8) {
				// During an active level 8 offer the recommended price is kept instead of index 2.
				if (!isActivityS) {
					current4_price_p = 2;
				}
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NORMAL, R.style.upgrade_dialog);

	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mMainView = inflater.inflate(R.layout.dialog_member_new_buy, container,
				false);

		// The title feature must be requested before the dialog's content is shown, which is why
		// it happens here in onCreateView.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		getDialog().getWindow().setGravity(Gravity.BOTTOM);
		// Filling horizontally together with MATCH_PARENT width makes the dialog span the full
		// screen width at the bottom.
		getDialog().getWindow().getAttributes().gravity = Gravity.BOTTOM
				| Gravity.FILL_HORIZONTAL;
		getDialog().getWindow().setWindowAnimations(R.style.AnimBottom);
		getDialog().setCanceledOnTouchOutside(true);

		initView(mMainView);

		return mMainView;
	}


	/**
	 * Pages come straight from the shared list, so it must be filled before this adapter is
	 * attached to the pager.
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

	public interface Listener {
		public void success();
	}

	private TextView nav_title1, nav_title2, nav_title3, nav_title4;

	private View line1, line2, line3, line4;

	private TextView nav_title_logo1, nav_title_logo2, nav_title_logo3,
			nav_title_logo4;

	private ImageView nav_title_logo1_im, nav_title_logo2_im,
			nav_title_logo3_im, nav_title_logo4_im;

	private LinearLayout upgrade_layout;

	private TextView upgrade_tv;

	private int source = 0;

	private double Deduct = 0.0;

	private MyDialog mMyDialog;

	private MyPagerAdapter mMyPagerAdapter;

	private Dialog dialog;

	private LinearLayout vip_lijian_layout4;

	private TextView vip_lijian_tv4;

	private Timer mTimer4;

	private List<VipNewInfo> mVipNewInfoLists;

	private TextView buy_text;

	private TextView jian_jiangjin;

	private TextView vip_lijian_tv_bottom;

	private Timer mTimer;

	private int CouponType;
	private String CouponTitle;
	private int CouponPrice;
	private int CouponVipLevel;
	private int MinPayPrice;
	private String CouponTypeName;

	private RelativeLayout yuanbao_layout;
	private ImageView yuanbao_duihao;
	private boolean isCheckYuanBao = true;
	private TextView yuanbao;

	private LinearLayout yhq_layout;
	private TextView yhq_info;
	private ImageView yhq_duihao;
	private boolean isYhqDuiHaoSelect = true;
	private TextView yhq_time;
	private Timer mYHQTimer5;
	private int ExpireCountdownSecond;

	private boolean isUseYHQ = false;
	private String GetTime;
	private int UserVipExpireDays;
	private int UserId;
	private int VipCouponUserRecordId;
	private String ExpireBeginTimeTitle;
	private String ExpireEndTimeTitle;

	/**
	 * Each tick refreshes the bottom offer text while the application-wide limit countdown is
	 * positive; once it reaches zero the timer is cancelled and the text hidden.
	 */
	Handler NewTimerHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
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

	Handler NewTimerHandler4 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// When countdown4 runs out the level 8 offer ends: its banner is hidden,
				// isActivityS is cleared, the static badge is swapped for its animation and the
				// fourth page is redrawn.
				if (countdown4 > 0) {
					refreshVipTime4();
				} else {
					mTimer4.cancel();
					vip_lijian_layout4.setVisibility(View.GONE);
					isActivityS = false;

					nav_title_logo4.setVisibility(View.GONE);
					nav_title_logo4_im.setVisibility(View.VISIBLE);
					// The cast assumes the image's drawable is an AnimationDrawable; any other
					// drawable throws here.
					AnimationDrawable animation = (AnimationDrawable) nav_title_logo4_im
							.getDrawable();
					animation.start();
					fragment4.refeshUI();
				}
				break;
			}
		}
	};
	private Handler mGetUserVipCouponHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Message 1 keeps the coupon state and message 2 clears it; both then redraw the
			// current tab.
			case 1:
				setCurrentPosition(currentPosition);
				break;
			case 2:
				isHasVipCoupon = false;
				setCurrentPosition(currentPosition);
				break;
			}
		}
	};
	private boolean isHasVipCoupon = false;

	Handler NewYHQTimerHandler5 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// The count includes zero, so "0" is shown once before the timer stops; after that
				// the coupon no longer counts and the price panel is recomputed.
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

}
