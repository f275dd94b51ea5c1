package com.solvito.newer.tiku.test_activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvito.newer.tiku.adapter.MemberNewTeQuanAdapter;
import com.solvito.newer.tiku.adapter.VipTeQuanDetailDoltAdapter;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.newer.tiku.test_fragment.VipPriceFragment;
import com.solvito.newer.tiku.view.CircleImageView;
import com.solvito.newer.tiku.view.MyScrollView;
import com.solvito.tiku.info.MemberNewInfo;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.ScrollBanner;
import com.solvito.tiku.view.loopviewpager.EnableChildSlideFrameLayout;
import com.solvito.tiku.view.loopviewpager.LoopViewPager;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Membership purchase screen. It pages between VIP tiers with fragments, pages a privilege banner,
 * and reacts to its own click and page-transform callbacks.
 */
public class MemberActivityNew extends FragmentActivity implements View.OnClickListener, ViewPagerModify.PageTransformer {
	/**
	 * Message codes for YuanbaoHandler. Code 3 is also handled there but has no constant.
	 */
	private static final int FAILED = 2;
	private static final int SUCCESS = 1;

	private FrameLayout back;

	private CircleImageView head_icon;
	private ImageView head_bg_icon;

	private ImageView player_bg;
	private TextView player_info;

	private RelativeLayout member1_s, member2_s, member3_s, member4_s;
	private List<MemberNewInfo> mMemberNewInfosLast;
	private TextView nav_title1_s, nav_title2_s, nav_title3_s, nav_title4_s;
	private RecyclerView tequanRW1, tequanRW2, tequanRW3, tequanRW4;
	/**
	 * 会员 权益
	 */
	private View tequan_fenge_line1, tequan_fenge_line2, tequan_fenge_line3;
	private MemberNewTeQuanAdapter mTeQuanAdapter1, mTeQuanAdapter2, mTeQuanAdapter3, mTeQuanAdapter4;
	private ScrollBanner mScrollBanner;
	private LinearLayout tequan_db;
	private TextView tequan_title;

	private LinearLayout upgrade_layout;
	private TextView upgrade_tv, header_title, title_info;
	private Timer mTimer, mTimer4;

	private LinearLayout vip_lijian_layout;
	private ImageView vip_lijian_iv;
	private TextView vip_lijian_tv;
	private LinearLayout vip_lijian_layout4;
	private TextView vip_lijian_tv4;

	private LoopViewPager loopViewPager;
	private LoopViewPagerAdapter mLoopViewPagerAdapter;
	private VipNewInfo mVipNewInfo1;
	/**
	 * Stays null until filled. MyPagerAdapter reads it directly, so it must be assigned before
	 * that adapter is attached to a pager.
	 */
	private ArrayList<Fragment> list = null;

	private int CouponPrice;
	private String CouponTitle;
	private int CouponType;
	private String CouponTypeName;
	private int CouponVipLevel;
	private String ExpireBeginTimeTitle;
	private int ExpireCountdownSecond;
	private String ExpireEndTimeTitle;
	private String GetTime;
	private String ImageUrl;
	private boolean IsInvited;
	private int MinPayPrice;
	private int OneYear;
	private String PageUrl;
	private int SixMonth;
	private int ThreeMonth;
	private int UserId;
	private int UserVipExpireDays;
	private int VipCouponUserRecordId;
	private TranslateAnimation anim;
	private ImageView back2;
	private TextView bottom_btn_left;
	private TextView bottom_btn_right;
	private TextView bottom_info;
	private LinearLayout bottom_info_layout;
	private RelativeLayout bottom_layout;
	private TextView bottom_price;
	private TextView bottom_yang;
	private ImageView btn_12;
	private ImageView buy_anim;
	private RelativeLayout buy_btn;
	private RelativeLayout buy_btn_layout;
	private TextView buy_text;
	private RelativeLayout card_layout;
	private View dolt;
	private RecyclerView dolt_recyclerView;
	protected String duration;
	private VipPriceFragment fragment1;
	private VipPriceFragment fragment2;
	private VipPriceFragment fragment3;
	private VipPriceFragment fragment4;
	private View headerbg;
	private EnableChildSlideFrameLayout homeHeaderView;
	private LinearLayout inner;
	private boolean isVipToast;
	private TextView jian_jiangjin;
	private FrameLayout kabao_hot_num_layout;
	private FrameLayout kabao_member_icon;
	private ImageView kabao_member_icon2;
	private View line1;
	private View line1_s;
	private View line2;
	private View line2_s;
	private View line3;
	private View line3_s;
	private View line4;
	private View line4_s;
	private int mMiddleBannerHeight;
	private int mMiddleBannerWidth;
	private MyDialog mMyDialog;
	private MyPagerAdapter mMyPagerAdapter;
	private ViewPager mViewPager;
	private VipNewInfo mVipNewInfo2;
	private VipNewInfo mVipNewInfo3;
	private VipNewInfo mVipNewInfo4;
	private List<VipNewInfo> mVipNewInfoLists;
	private VipTeQuanDetailDoltAdapter mVipTeQuanAdapter;
	private Timer mYHQTimer5;
	private LinearLayout main_bg;
	private RelativeLayout member1;
	private RelativeLayout member2;
	private RelativeLayout member3;
	private RelativeLayout member4;
	private ImageView member_logo;
	private RelativeLayout member_play_layout;
	private TextView n_layout;
	private TextView nav_title1;
	private TextView nav_title2;
	private TextView nav_title3;
	private TextView nav_title4;
	private TextView nav_title_logo1;
	private ImageView nav_title_logo1_im;
	private TextView nav_title_logo1_s;
	private ImageView nav_title_logo1_s_im;
	private TextView nav_title_logo2;
	private ImageView nav_title_logo2_im;
	private TextView nav_title_logo2_s;
	private ImageView nav_title_logo2_s_im;
	private TextView nav_title_logo3;
	private ImageView nav_title_logo3_im;
	private TextView nav_title_logo3_s;
	private ImageView nav_title_logo3_s_im;
	private TextView nav_title_logo4;
	private ImageView nav_title_logo4_im;
	private TextView nav_title_logo4_s;
	private ImageView nav_title_logo4_s_im;
	private TextView num_layout1;
	private TextView num_layout2;
	private TextView num_layout3;
	private TextView num_layout4;
	protected String ordername;
	private RelativeLayout question_layout;
	private LinearLayout s_layout;
	private MyScrollView scroll_view;
	private ImageView see_more_arrow;
	private LinearLayout see_more_btn;
	private RelativeLayout see_more_layout;
	private TextView see_more_text;
	private LinearLayout sticky_header_s;
	private TextView tequan_title_s;
	protected String time;
	private TextView title;
	private TextView tv_question;
	private ImageView user_state_img;
	private RelativeLayout user_state_layout;
	private TextView user_state_tv;
	private TextView view1;
	private TextView view2;
	private ImageView vip_lijian_iv_bottom;
	private LinearLayout vip_lijian_layout_bottom;
	private TextView vip_lijian_tv_bottom;
	private ImageView yhq_duihao;
	private TextView yhq_info;
	private LinearLayout yhq_layout;
	private TextView yhq_time;
	private TextView yuanbao;
	private ImageView yuanbao_duihao;
	private RelativeLayout yuanbao_layout;
	protected double zhifumoney;
	private ImageView ziliao_btn;
	private ImageView ziliao_btn_close;
	private RelativeLayout ziliao_btn_layout;
	private ImageView zixun;
	/**
	 * Selected price index for each of the four tiers. Each starts at the first price entry.
	 */
	private int current1_price_p = 0;
	private int current2_price_p = 0;
	private int current3_price_p = 0;
	private int current4_price_p = 0;
	private boolean isSeeMore = false;
	private float sticky = 0.0F;
	/**
	 * Starts at 1 rather than 0, so the first-indexed tier is not the initial selection.
	 */
	private int currentPosition = 1;
	private String examTime = "";
	private List<VipPriceInfo> mPriceInfoList = new ArrayList<>();
	/**
	 * The balance option starts checked.
	 */
	private boolean isCheckYuanBao = true;
	private int source = 0;
	private double Deduct = 0.0;
	public double elseMoney = 0.0;
	/**
	 * The coupon tick starts selected, while isUseYHQ starts false. The tick state alone does not
	 * mean a coupon is applied.
	 */
	private boolean isYhqDuiHaoSelect = true;
	private boolean isUseYHQ = false;
	private boolean isBottomShow = false;
	private int currentTemp = 0;
	private int flag = 1;
	private int btn_12_flag = 1;
	/**
	 * True means no animation is running, so a new one may start. The same holds for isAnimEnd2
	 * and isBtn_12_AnimEnd.
	 */
	private boolean isAnimEnd = true;
	private int flag2 = 1;
	private boolean isAnimEnd2 = true;
	private boolean isShowZiXun = false;
	private boolean isShowZiXun2 = false;
	/**
	 * Countdown for the fourth tier's timer. It is a long, so large second counts do not overflow.
	 */
	private long countdown4 = 0L;
	private boolean isBtn_12_AnimEnd = true;

	// ViewPager滚动监听
	ViewPagerModify.OnPageChangeListener onPageChangeListener = new ViewPagerModify.OnPageChangeListener() {

		// Keeps the dot list in step with the banner. The same position indexes both, so the dot
		// adapter needs at least as many items as the pager has pages.
		@Override
		public void onPageSelected(int position) {
			// Scrolls before marking, so the highlighted dot is brought into view.
			dolt_recyclerView.smoothScrollToPosition(position);
			mVipTeQuanAdapter.setCurrentPosition(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	};

	// Reloads the user's VIP coupons; message 3 reloads without changing the pager
	Handler YuanbaoHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A reload is done whether the earlier step reported SUCCESS or FAILED. Only code 3
			// passes false. Unknown codes are ignored.
			switch (msg.what) {
				case SUCCESS:
					Utils.executeTask(new GetUserVipCoupon(true));
					break;
				case FAILED:
					Utils.executeTask(new GetUserVipCoupon(true));
					break;
				case 3:
					Utils.executeTask(new GetUserVipCoupon(false));
					break;
				default:
					break;
			}
		}
	};

	/**
	 * Serves the tier fragments straight from list, in list order. FragmentPagerAdapter keeps
	 * every created fragment in memory. The list should not be reordered after the pager shows it
	 * unless the adapter is told to update.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Indexes list directly. A position at or past its size throws, so getCount must stay
			// tied to the same list.
			return list.get(position);
		}

		@Override
		public int getCount() {
			// Throws if list is still null. An empty list yields a pager with no pages.
			return list.size();
		}

	}
}
