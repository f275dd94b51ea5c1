package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.adapter.MemberNewTeQuanAdapter;
import com.solvito.newer.tiku.adapter.VipTeQuanDetailDoltAdapter;
import com.solvito.newer.tiku.bean.KaoBaEventBusMsg;
import com.solvito.newer.tiku.bean.MemberEventBusMsg;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.bean.VipPri;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.newer.tiku.dialog.MemberZiXun2Dialog;
import com.solvito.newer.tiku.dialog.MemberZiXunDialog;
import com.solvito.newer.tiku.dialog.VipLijianDialog;
import com.solvito.newer.tiku.dialog.VipManJianDialog;
import com.solvito.newer.tiku.dialog.VipUpgradeDialog;
import com.solvito.newer.tiku.test_fragment.VipPriceFragment;
import com.solvito.newer.tiku.tools.MemberOpenSucDialog;
import com.solvito.newer.tiku.tools.TouristManager;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.newer.tiku.util.StatusBarUtil;
import com.solvito.newer.tiku.view.CircleImageView;
import com.solvito.newer.tiku.view.MyScrollView;
import com.solvito.tiku.activity.CCPlayCommentActivity3;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.HeadMasterInfo;
import com.solvito.tiku.info.MemberNewInfo;
import com.solvito.tiku.json.HeadMasterParser;
import com.solvito.tiku.util.CenterLayoutManager1;
import com.solvito.tiku.util.GalleryItemDecoration;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.RenWuToast;
import com.solvito.tiku.util.SpaceItemDecorationMemberNew;
import com.solvito.tiku.util.ToastUtils;
import com.solvito.tiku.util.UiUtil;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.util.VipUtils;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.MyToast;
import com.solvito.tiku.view.ScrollBanner;
import com.solvito.tiku.view.loopviewpager.EnableChildSlideFrameLayout;
import com.solvito.tiku.view.loopviewpager.LoopPagerAdapterWrapper;
import com.solvito.tiku.view.loopviewpager.LoopViewPager;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import com.umeng.analytics.MobclickAgent;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Membership purchase screen. It pages between VIP tiers with fragments, pages a privilege banner,
 * and reacts to its own click and page-transform callbacks.
 * <p>
 * The level to preselect comes from the "currentPosition" extra; when that is missing or not
 * positive, it is worked out from the app-wide VipPrivilege. A null VipPrivilege sends setup to
 * initRefresh instead of init. currentPosition holds a VIP level id (1, 2, 4 or 8), not a page
 * index, and createForm, setMainCard and setPricePanel all key off it.
 * <p>
 * All UI updates arrive through the Handlers below, which run on the thread that created the
 * activity, so background Runnables post message codes instead of touching views.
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

	/**
	 * 价格数据返回
	 */
	Handler mPriceHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Price data has arrived in mPriceInfoList. The loading dialog is closed before the
			// pages are built.
			case 1:
				mMyDialog.dismiss();
				// For each level, the index of the recommended price is stored. If several prices
				// are flagged, the last one wins. If none is flagged, the index stays at its
				// previous value, 0 at start.
				for (int i = 0; i < mPriceInfoList.size(); i++) {
					if (mPriceInfoList.get(i).VipLevel == 1) {
						for (int j = 0; j < mPriceInfoList.get(i).Prices
								.size(); j++) {
							if (mPriceInfoList.get(i).Prices.get(j).IsRecommend) {
								current1_price_p = j;
							}
						}
					}
					if (mPriceInfoList.get(i).VipLevel == 2) {
						for (int j = 0; j < mPriceInfoList.get(i).Prices
								.size(); j++) {
							if (mPriceInfoList.get(i).Prices.get(j).IsRecommend) {
								current2_price_p = j;
							}
						}
					}
					if (mPriceInfoList.get(i).VipLevel == 4) {
						for (int j = 0; j < mPriceInfoList.get(i).Prices
								.size(); j++) {
							if (mPriceInfoList.get(i).Prices.get(j).IsRecommend) {
								current3_price_p = j;
							}
						}
					}
					if (mPriceInfoList.get(i).VipLevel == 8) {
						for (int j = 0; j < mPriceInfoList.get(i).Prices
								.size(); j++) {
							if (mPriceInfoList.get(i).Prices.get(j).IsRecommend) {
								current4_price_p = j;
							}
						}
					}
				}

				// Only the presence of this extra matters, not its value. It forces index 2 for
				// the level currently selected. For level 8 this happens only when the last list
				// entry has no active promotion. The index is not checked against the size of the
				// price list.
				if (getIntent().hasExtra("current4_price_p_flag")) {
					if (currentPosition == 1) {
						current1_price_p = 2;
					} else if (currentPosition == 2) {
						current2_price_p = 2;
					}  else if (currentPosition == 4) {
						current3_price_p = 2;
					}else if (currentPosition == 8&&!mPriceInfoList.get(mPriceInfoList.size()-1).IsShowActive) {
						current4_price_p = 2;
					}
				}

				// The number of pages follows the list size. A size of 0 or more than 4 adds no
				// fragment, leaving the pager empty.
				if (mPriceInfoList.size() == 1) {
					fragment1 = new VipPriceFragment(mPriceInfoList.get(0),
							new VipPriceFragment.Listener() {
								@Override
								public void refresh(int position) {
									// Writes to the slot of whatever level is selected when the
									// callback runs, not to the level this fragment was built for.
									switch (currentPosition) {
									case 1:
										current1_price_p = position;
										break;
									case 2:
										current2_price_p = position;
										break;
									case 4:
										current3_price_p = position;
										break;
									case 8:
										current4_price_p = position;
										break;
									}
									setPricePanel(currentPosition);
								}
							});
					list.add(fragment1);
				}else if (mPriceInfoList.size() == 2) {
					fragment1 = new VipPriceFragment(mPriceInfoList.get(0),
							new VipPriceFragment.Listener() {
								@Override
								public void refresh(int position) {
									switch (currentPosition) {
									case 1:
										current1_price_p = position;
										break;
									case 2:
										current2_price_p = position;
										break;
									case 4:
										current3_price_p = position;
										break;
									case 8:
										current4_price_p = position;
										break;
									}
									setPricePanel(currentPosition);
								}
							});

					fragment2 = new VipPriceFragment(mPriceInfoList.get(1),
							new VipPriceFragment.Listener() {
								@Override
								public void refresh(int position) {
									switch (currentPosition) {
									case 1:
										current1_price_p = position;
										break;
									case 2:
										current2_price_p = position;
										break;
									case 4:
										current3_price_p = position;
										break;
									case 8:
										current4_price_p = position;
										break;
									}
									setPricePanel(currentPosition);
								}
							});

					list.add(fragment1);
					list.add(fragment2);
				}else if (mPriceInfoList.size() == 3) {
					fragment1 = new VipPriceFragment(mPriceInfoList.get(0),
							new VipPriceFragment.Listener() {
								@Override
								public void refresh(int position) {
									switch (currentPosition) {
									case 1:
										current1_price_p = position;
										break;
									case 2:
										current2_price_p = position;
										break;
									case 4:
										current3_price_p = position;
										break;
									case 8:
										current4_price_p = position;
										break;
									}
									setPricePanel(currentPosition);
								}
							});

					fragment2 = new VipPriceFragment(mPriceInfoList.get(1),
							new VipPriceFragment.Listener() {
								@Override
								public void refresh(int position) {
									switch (currentPosition) {
									case 1:
										current1_price_p = position;
										break;
									case 2:
										current2_price_p = position;
										break;
									case 4:
										current3_price_p = position;
										break;
									case 8:
										current4_price_p = position;
										break;
									}
									setPricePanel(currentPosition);
								}
							});

					fragment3 = new VipPriceFragment(mPriceInfoList.get(2),
							new VipPriceFragment.Listener() {
								@Override
								public void refresh(int position) {
									switch (currentPosition) {
									case 1:
										current1_price_p = position;
										break;
									case 2:
										current2_price_p = position;
										break;
									case 4:
										current3_price_p = position;
										break;
									case 8:
										current4_price_p = position;
										break;
									}
									setPricePanel(currentPosition);
								}
							});
					list.add(fragment1);
					list.add(fragment2);
					list.add(fragment3);
				}else if (mPriceInfoList.size() == 4) {
					fragment1 = new VipPriceFragment(mPriceInfoList.get(0),
							new VipPriceFragment.Listener() {
								@Override
								public void refresh(int position) {
									switch (currentPosition) {
									case 1:
										current1_price_p = position;
										break;
									case 2:
										current2_price_p = position;
										break;
									case 4:
										current3_price_p = position;
										break;
									case 8:
										current4_price_p = position;
										break;
									}
									setPricePanel(currentPosition);
								}
							});

					fragment2 = new VipPriceFragment(mPriceInfoList.get(1),
							new VipPriceFragment.Listener() {
								@Override
								public void refresh(int position) {
									switch (currentPosition) {
									case 1:
										current1_price_p = position;
										break;
									case 2:
										current2_price_p = position;
										break;
									case 4:
										current3_price_p = position;
										break;
									case 8:
										current4_price_p = position;
										break;
									}
									setPricePanel(currentPosition);
								}
							});

					fragment3 = new VipPriceFragment(mPriceInfoList.get(2),
							new VipPriceFragment.Listener() {
								@Override
								public void refresh(int position) {
									switch (currentPosition) {
									case 1:
										current1_price_p = position;
										break;
									case 2:
										current2_price_p = position;
										break;
									case 4:
										current3_price_p = position;
										break;
									case 8:
										current4_price_p = position;
										break;
									}
									setPricePanel(currentPosition);
								}
							});
					fragment4 = new VipPriceFragment(mPriceInfoList.get(3),
							new VipPriceFragment.Listener() {
								@Override
								public void refresh(int position) {
									switch (currentPosition) {
									case 1:
										current1_price_p = position;
										break;
									case 2:
										current2_price_p = position;
										break;
									case 4:
										current3_price_p = position;
										break;
									case 8:
										current4_price_p = position;
										break;
									}
									setPricePanel(currentPosition);
								}
							});
					list.add(fragment1);
					list.add(fragment2);
					list.add(fragment3);
					// The fourth page is added only under this flag. Otherwise the adapter reports
					// three pages even though four entries arrived, and the countdown and tag
					// views are left untouched.
					if(ExamApplication.isVipWanNengShow){
						list.add(fragment4);
						if (mPriceInfoList.get(3).IsShowActive) {
							// Converts seconds to milliseconds, for example 90 becomes 90000. The
							// long literal keeps the multiplication from overflowing int for large
							// second counts.
							countdown4 = mPriceInfoList.get(3).CountdownSecond * 1000L;
							// The timer is created only for a positive remaining time. Zero or
							// negative means no countdown.
							if (countdown4>0) {
								mTimer4 = createNewTimer4();
							}
							
							// A Tag holding the literal text "null" is treated as absent. In that
							// case the animated images are shown instead of the text label.
							if (!TextUtils.isEmpty(mPriceInfoList.get(3).Tag)&& !"null".equals(mPriceInfoList.get(3).Tag)) {
								nav_title_logo4.setVisibility(View.VISIBLE);
								nav_title_logo4_s.setVisibility(View.VISIBLE);
								nav_title_logo4.setText(mPriceInfoList.get(3).Tag);
								nav_title_logo4_s.setText(mPriceInfoList.get(3).Tag);
								nav_title_logo4_im.setVisibility(View.GONE);
								nav_title_logo4_s_im.setVisibility(View.GONE);
							}else {
								nav_title_logo4.setVisibility(View.GONE);
								nav_title_logo4_s.setVisibility(View.GONE);
	
								nav_title_logo4_im.setVisibility(View.VISIBLE);
								// This cast requires the ImageView's drawable to be an
								// AnimationDrawable. Any other drawable throws ClassCastException
								// here.
								AnimationDrawable anima = (AnimationDrawable) nav_title_logo4_im.getDrawable();
								anima.start();
								nav_title_logo4_s_im.setVisibility(View.VISIBLE);
								AnimationDrawable anima_1 = (AnimationDrawable) nav_title_logo4_s_im.getDrawable();
								anima_1.start();
							}
						}else {
							nav_title_logo4.setVisibility(View.GONE);
							nav_title_logo4_s.setVisibility(View.GONE);

							nav_title_logo4_im.setVisibility(View.VISIBLE);
							AnimationDrawable anima = (AnimationDrawable) nav_title_logo4_im.getDrawable();
							anima.start();
							nav_title_logo4_s_im.setVisibility(View.VISIBLE);
							AnimationDrawable anima_1 = (AnimationDrawable) nav_title_logo4_s_im.getDrawable();
							anima_1.start();
						}
					}
				}
				
				// The adapter is created only after list is filled, because getCount reads
				// list.size() directly.
				mMyPagerAdapter = new MyPagerAdapter(
						getSupportFragmentManager());
				mViewPager.setAdapter(mMyPagerAdapter);
				// Finds the page whose VipLevel matches the selected level. If no page matches, it
				// falls back to the first page.
				int pageIndex = 0;
				for (int i = 0; i < mPriceInfoList.size(); i++) {
					if (mPriceInfoList.get(i).VipLevel == currentPosition) {
						pageIndex=i;
						break;
					}
				}
				// With fewer pages than list entries (the fourth page hidden), an index of 3 is
				// passed here even though only three pages exist.
				mViewPager.setCurrentItem(pageIndex);
				// The price panel is refreshed after the page is selected, so it reflects the
				// chosen level and its price index.
				setPricePanel(currentPosition);
				break;
			// Loading failed. Only the dialog is closed, and no pages are built.
			case 2:
				mMyDialog.dismiss();
				break;
			}
		}
	};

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

    private class GetKaBaoListRunnable implements Runnable {

        @Override
        public void run() {
            String url = getString(R.string.url_GetVipCard);

            try {
                HttpDownload httpDownload = new HttpDownload(url);
                String json = httpDownload.getContent();
                JSONObject object = new JSONObject(json);
                // Only "S" equal to 1 counts as success. A missing key reads as 0 and goes to the
                // failure message.
                if (object.optInt("S") == 1) {
                    // Written on the worker thread before the message is sent, so the handler
                    // reads the updated count.
                    mVipCardCount = object.optInt("Count");
                    mVipCardCountHandler.sendEmptyMessage(1);
                } else {
                    mVipCardCountHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mVipCardCountHandler.sendEmptyMessage(2);
            }

        }
    }

    class GetWenJuanConfig implements Runnable {

        @Override
        public void run() {
            // The "5" is passed into the config URL as it stands.
            String url = getString(R.string.url_GetWenJuanConfig, "5");
            try {
                HttpDownload httpDownload = new HttpDownload(url);
                String json = httpDownload.getContent();
                JSONObject object = new JSONObject(json);
                // This endpoint reports success through "MsgCode", not "S" as the card request
                // does.
                if (object.optInt("MsgCode") == 1) {
                    ImageUrl = object.optString("ImageUrl");
                    PageUrl = object.optString("PageUrl");
                    GetWenJuanConfigHandler.sendEmptyMessage(1);
                } else {
                    GetWenJuanConfigHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                GetWenJuanConfigHandler.sendEmptyMessage(2);
                e.printStackTrace();
            }
        }
    }

    //邀请配置
    class GetVipInviteConfigRunnable implements Runnable {
        @Override
        public void run() {
            String url = getString(R.string.url_GetVipInviteConfig);
            try {
                HttpDownload httpDownload = new HttpDownload(url);
                String json = httpDownload.getContent();
                JSONObject object = new JSONObject(json);
                if (object.optInt("MsgCode") == 1) {
                    // Missing keys read as 0.
                    ThreeMonth = object.optInt("ThreeMonth");
                    SixMonth = object.optInt("SixMonth");
                    OneYear = object.optInt("OneYear");
                    mInviteHandler.sendEmptyMessage(1);
                } else {
                    mInviteHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                mInviteHandler.sendEmptyMessage(2);
                e.printStackTrace();
            }
        }
    }

    /**
     * 统计
     *
     */
    class SaveVipOrderDataRunnable implements Runnable {

        private int Source;
        private int Type;

        SaveVipOrderDataRunnable(int source, int type) {
            this.Source = source;
            this.Type = type;
        }

        @Override
        public void run() {
            // The response is read but never used; only the request itself matters. Failures are
            // only logged.
            String url = getString(R.string.url_Sys_SaveVipOrderData, Source + "", Type + "");
            try {
                HttpDownload httpDownload = new HttpDownload(url);
                httpDownload.getContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_new);
        //沉浸式状态栏
        StatusBarUtil.setTransparent(this);
        EventBus.getDefault().register(this);
        source = getIntent().getIntExtra("source", 0);
        isVipToast = getIntent().getBooleanExtra("isVipToast", false);
        ExamApplication.mActivityList.add(this);
        // Records that the page was opened (type 1) with the caller's source, before any data
        // loads.
        Utils.executeTask(new SaveVipOrderDataRunnable(source, 1));
        currentPosition = getIntent().getIntExtra("currentPosition", -1);
        if (ExamApplication.VipPrivilege == null) {
            initRefresh();
        } else {
            init();
        }
    }

    private void init() {
        mVipNewInfoLists = ExamApplication.VipPrivilege.getVipSubjectConfig().getConfigs();
        // An empty config list closes the screen at once.
        if (mVipNewInfoLists.size() == 0) {
            finish();
        } else {
            // A level that no tier has counts as wrongly given, as the line below means to handle.
            boolean offered = false;
            for (VipNewInfo info : mVipNewInfoLists) offered |= info.getLevelId() == currentPosition;
            if (currentPosition <= 0 || !offered) {
                currentPosition = ExamApplication.VipPrivilege.getVipSubjectConfig().getRecommendId();//做一个补充，防止currentPosition不传，或者传错了。
                // A recommended id that is still zero or below falls back to the LevelId of the
                // last config entry, or to 0 when the list is empty.
                if (currentPosition <= 0) {//这个小于0也一定是有问题了
                    if (mVipNewInfoLists != null && mVipNewInfoLists.size() > 0) {
                        currentPosition = mVipNewInfoLists.get(mVipNewInfoLists.size() - 1).getLevelId();//默认做一些处理
                    } else {
                        currentPosition = 0;
                    }
                } else {
                    // A negative remaining-day count is treated like having no membership, so the
                    // server recommendation is shown.
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        currentPosition = ExamApplication.VipPrivilege.getVipSubjectConfig().getRecommendId();
                    } else {
                        if (ExamApplication.VipPrivilege.getUserVipLevel() == 0) {
                            currentPosition = ExamApplication.VipPrivilege.getVipSubjectConfig().getRecommendId();
                        } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {//普通会员
                            currentPosition = ExamApplication.VipPrivilege.getVipSubjectConfig().getRecommendId();
                        } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {//黄金会员
                            // For user level 2, a recommendation of 1 is raised to 2, and 2, 4 and
                            // 8 stay as they are. Any other value passes through unchanged.
                            if (currentPosition == 1) {
                                currentPosition = 2;
                            } else if (currentPosition == 2) {
                                currentPosition = 2;
                            } else if (currentPosition == 4) {
                                currentPosition = 4;
                            } else if (currentPosition == 8) {
                                currentPosition = 8;
                            }
                        } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {//铂金会员
                            currentPosition = 4;
                        } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {//钻石会员
                            currentPosition = 8;
                        }
                    }
                }
            }

            // Level ids 1, 2, 4 and 8 map to mVipNewInfo1..4 in that order, so LevelId 4 lands in
            // mVipNewInfo3. Any other id is ignored, and a level absent from the list leaves its
            // field null.
            for (int i = 0; i < mVipNewInfoLists.size(); i++) {//初始化会员数据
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
            // The privilege list comes from the last config entry. When isVipWanNengShow is false
            // and there are exactly four entries, the second to last is used, so the last tier's
            // privileges are not the ones shown.
            if (ExamApplication.isVipWanNengShow) {
                mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 1).getPris();
            } else {
                if (mVipNewInfoLists.size() == 4) {
                    mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 2).getPris();
                } else {
                    mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 1).getPris();
                }
            }
            String datatime = ExamApplication.VipPrivilege.getExpireTime();
            // Converts the expiry from ISO style to dotted display form, e.g.
            // "2020-03-05T10:00:00" becomes "2020.03.05". On a parse failure examTime stays "".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
            try {
                Date date = sdf.parse(datatime);
                examTime = sdf2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // initView must run first, because it sets up the mMyDialog used just below.
            initView();
            mMyDialog.setTextTip("加载中");
            mMyDialog.show();
            // All of these requests run in the background. Results come back only through handler
            // messages: 1 means success and 2 means failure or an exception.
            Utils.executeTask(new GetAllExamsRunnable(true));// 获取所有分类
            Utils.executeTask(new GetVipInviteConfigRunnable());// 获取VIP邀请配置信息
            Utils.executeTask(new GetWenJuanConfig());
            Utils.executeTask(new HeadMasterRunnable(36));
            Utils.executeTask(new HeadMasterRunnable2(37));
        }
        // The card count is requested even when init finishes early on an empty config list.
        Utils.executeTask(new GetKaBaoListRunnable());// 请求VIP礼包数量
    }

    /**
     * Looks up and wires every view. It reads mVipNewInfoLists and currentPosition at the end, so
     * both must be filled before this runs. A null mVipNewInfoLists would throw in setNavLayout.
     */
    private void initView() {
        mMyDialog = new MyDialog(this, R.style.dialog, true);
        btn_12 = findViewById(R.id.btn_12);
        btn_12.setOnClickListener(this);
        ziliao_btn_layout = findViewById(R.id.ziliao_btn_layout);
        ziliao_btn = findViewById(R.id.ziliao_btn);
        ziliao_btn_close = findViewById(R.id.ziliao_btn_close);

        main_bg = findViewById(R.id.main_bg);
        headerbg = findViewById(R.id.headerbg);
        header_title = findViewById(R.id.header_title);
        tv_question = findViewById(R.id.tv_question);
        tv_question.setOnClickListener(this);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        back2 = (ImageView) findViewById(R.id.back2);
        inner = (LinearLayout) findViewById(R.id.inner);
        scroll_view = (MyScrollView) findViewById(R.id.scroll_view);
        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header fades over 68 + 80 - 28.5 = 119.5 dp of scroll. Past that distance
                // the sticky copy of the level tabs is shown.
                int hight = Utils.dip2px(MemberActivityNew.this, 68f + 80f - 28.5f);
                // At the top, or when overscrolled to a negative value, the header background is
                // fully transparent. The title colour then depends on the level whose page is
                // selected.
                if (scrollY <= 0) {
                    sticky = 0;
                    headerbg.setAlpha(0f);
                    sticky_header_s.setVisibility(View.GONE);
                    // Level 4 keeps a dark title, a visible back arrow and light status bar icons
                    // even at the top. Levels 1, 2 and 8 use a white title over the card. Any
                    // other level id changes nothing here.
                    switch (currentPosition) {
                        case 1:
                            header_title.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                            back2.setAlpha(0f);
                            kabao_member_icon2.setAlpha(0f);
                            view2.setAlpha(0f);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                        case 2:
                            header_title.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                            back2.setAlpha(0f);
                            kabao_member_icon2.setAlpha(0f);
                            view2.setAlpha(0f);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                        case 4:
                            header_title.setTextColor(Color.parseColor("#000000"));
                            tv_question.setTextColor(Color.parseColor("#000000"));
                            back2.setAlpha(1f);
                            kabao_member_icon2.setAlpha(1f);
                            view2.setAlpha(0f);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                            break;
                        case 8:
                            header_title.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                            back2.setAlpha(0f);
                            kabao_member_icon2.setAlpha(0f);
                            view2.setAlpha(0f);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                    }

                } else if (scrollY > 0 && scrollY <= hight) {
                    // This is the fade fraction, from just above 0 to 1. For example, if hight is
                    // 120 px, scrollY = 60 gives s = 0.5.
                    float s = scrollY * (1.0f) / hight;
                    sticky = s;
                    headerbg.setAlpha(s);
                    // The grey level runs from 255 (white) down to 0 (black) as s grows. With s =
                    // 0.5, cdp = 127, which gives a mid grey title.
                    int cdp = (int) Math.abs(255f * (1 - s));
                    // The alpha stays at 255, so only the brightness of the text changes, not its
                    // transparency.
                    int color = Color.argb(255, cdp, cdp, cdp);
                    sticky_header_s.setVisibility(View.GONE);
                    switch (currentPosition) {
                        case 1:
                            header_title.setTextColor(color);
                            tv_question.setTextColor(color);
                            back2.setAlpha(s);
                            kabao_member_icon2.setAlpha(s);
                            view2.setAlpha(s);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                        case 2:
                            header_title.setTextColor(color);
                            tv_question.setTextColor(color);
                            back2.setAlpha(s);
                            kabao_member_icon2.setAlpha(s);
                            view2.setAlpha(s);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                        // Level 4 is already dark at the top. It stays black with an opaque back
                        // arrow, and only view2 fades in.
                        case 4:
                            header_title.setTextColor(Color.parseColor("#000000"));
                            tv_question.setTextColor(Color.parseColor("#000000"));
                            back2.setAlpha(1f);
                            kabao_member_icon2.setAlpha(1f);
                            view2.setAlpha(s);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                            break;
                        case 8:
                            header_title.setTextColor(color);
                            tv_question.setTextColor(color);
                            back2.setAlpha(s);
                            kabao_member_icon2.setAlpha(s);
                            view2.setAlpha(s);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                    }
                } else {
                    // Past the fade distance every level looks the same: opaque header, black
                    // text, and the sticky tabs shown.
                    sticky = 1f;
                    sticky_header_s.setVisibility(View.VISIBLE);
                    back2.setAlpha(1f);
                    kabao_member_icon2.setAlpha(1f);
                    view2.setAlpha(1f);
                    headerbg.setAlpha(1f);
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                }

                // This is the scroll position where the buy button area, less 107 dp, has moved
                // above the top. Beyond it, the bottom purchase bar takes over.
                int nlh = buy_btn_layout.getBottom() - Utils.dip2px(MemberActivityNew.this, 107);
                // The bottom bar is toggled only while currentTemp differs from currentPosition.
                // When they are equal, its current visibility is left as it is.
                if (currentTemp != currentPosition) {
                    if (scrollY > nlh) {
                        // The isBottomShow guard starts each in or out animation once per
                        // crossing, not on every scroll event.
                        if (!isBottomShow) {
                            isBottomShow = true;
                            bottom_layout.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.ad_anim_in);
                            bottom_layout.setAnimation(animation);
                        }
                    } else {
                        if (isBottomShow) {
                            isBottomShow = false;
                            Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.ad_anim_out);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // GONE is set only after the out animation ends, so the bar
                                    // stays visible while it slides away.
                                    bottom_layout.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            bottom_layout.startAnimation(animation);
                        }

                    }
                }
                // floating buttons slide out when scrolling down and back in when scrolling up
                int shuaxin_layout_height = 5;
                // flag == 1 means shown and 2 means hidden. isAnimEnd blocks a new animation while
                // one is running. The state flips only in onAnimationEnd, so a hide and a show can
                // never overlap.
                if (scrollY - oldScrollY > shuaxin_layout_height && flag == 1 && isAnimEnd) {
                    isAnimEnd = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.daka_wenjuan_anim_right_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isAnimEnd = true;
                            flag = 2;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    ziliao_btn_layout.startAnimation(animation);
                }
                if (scrollY - oldScrollY < -shuaxin_layout_height && flag == 2 && isAnimEnd) {
                    isAnimEnd = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.daka_wenjuan_anim_right_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isAnimEnd = true;
                            flag = 1;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    ziliao_btn_layout.startAnimation(animation);
                }
                // btn_12 has its own flag and end guard, so it moves independently of
                // ziliao_btn_layout.
                if (scrollY - oldScrollY > shuaxin_layout_height && btn_12_flag == 1 && isBtn_12_AnimEnd) {
                    isBtn_12_AnimEnd = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.shuang12_anim_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isBtn_12_AnimEnd = true;
                            btn_12_flag = 2;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    btn_12.startAnimation(animation);
                }
                if (scrollY - oldScrollY < -shuaxin_layout_height && btn_12_flag == 2 && isBtn_12_AnimEnd) {
                    isBtn_12_AnimEnd = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.shuang12_anim_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isBtn_12_AnimEnd = true;
                            btn_12_flag = 1;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    btn_12.startAnimation(animation);
                }
                // The chat bubble (zixun) follows the same shown/hidden rule, using flag2 and
                // isAnimEnd2.
                if (scrollY - oldScrollY > shuaxin_layout_height && flag2 == 1 && isAnimEnd2) {
                    isAnimEnd2 = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.member_zixun_anim_right_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isAnimEnd2 = true;
                            flag2 = 2;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    zixun.startAnimation(animation);
                }
                if (scrollY - oldScrollY < -shuaxin_layout_height && flag2 == 2 && isAnimEnd2) {
                    isAnimEnd2 = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.member_zixun_anim_right_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isAnimEnd2 = true;
                            flag2 = 1;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    zixun.startAnimation(animation);
                }
            }
        });

        card_layout = (RelativeLayout) findViewById(R.id.card_layout);
        head_icon = (CircleImageView) findViewById(R.id.head_icon);
        head_icon.setOnClickListener(this);
        head_bg_icon = (ImageView) findViewById(R.id.head_bg_icon);
        //main card
        // 头像和用户名
        ExamApplication.imageLoader.displayImage(ExamApplication.getAccountInfo().picUrl, head_icon, Utils.optionshead);
        title = (TextView) findViewById(R.id.title);
        title_info = (TextView) findViewById(R.id.title_info);
        user_state_layout = (RelativeLayout) findViewById(R.id.user_state_layout);
        user_state_img = (ImageView) findViewById(R.id.user_state_img);
        user_state_tv = (TextView) findViewById(R.id.user_state_tv);
        user_state_tv.setOnClickListener(this);


        //nav
        member_logo = (ImageView) findViewById(R.id.member_logo);
        member1 = (RelativeLayout) findViewById(R.id.member1);
        member2 = (RelativeLayout) findViewById(R.id.member2);
        member3 = (RelativeLayout) findViewById(R.id.member3);
        member4 = (RelativeLayout) findViewById(R.id.member4);
        member1.setOnClickListener(this);
        member2.setOnClickListener(this);
        member3.setOnClickListener(this);
        member4.setOnClickListener(this);
        nav_title1 = (TextView) findViewById(R.id.nav_title1);
        nav_title2 = (TextView) findViewById(R.id.nav_title2);
        nav_title3 = (TextView) findViewById(R.id.nav_title3);
        nav_title4 = (TextView) findViewById(R.id.nav_title4);
        nav_title_logo1 = (TextView) findViewById(R.id.nav_title_logo1);
        nav_title_logo2 = (TextView) findViewById(R.id.nav_title_logo2);
        nav_title_logo3 = (TextView) findViewById(R.id.nav_title_logo3);
        nav_title_logo4 = (TextView) findViewById(R.id.nav_title_logo4);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        nav_title_logo1_im = (ImageView) findViewById(R.id.nav_title_logo1_im);
        nav_title_logo2_im = (ImageView) findViewById(R.id.nav_title_logo2_im);
        nav_title_logo3_im = (ImageView) findViewById(R.id.nav_title_logo3_im);
        nav_title_logo4_im = (ImageView) findViewById(R.id.nav_title_logo4_im);

        //s to sticky top
        sticky_header_s = (LinearLayout) findViewById(R.id.sticky_header_s);
        member1_s = (RelativeLayout) findViewById(R.id.member1_s);
        member2_s = (RelativeLayout) findViewById(R.id.member2_s);
        member3_s = (RelativeLayout) findViewById(R.id.member3_s);
        member4_s = (RelativeLayout) findViewById(R.id.member4_s);
        member1_s.setOnClickListener(this);
        member2_s.setOnClickListener(this);
        member3_s.setOnClickListener(this);
        member4_s.setOnClickListener(this);
        nav_title1_s = (TextView) findViewById(R.id.nav_title1_s);
        nav_title2_s = (TextView) findViewById(R.id.nav_title2_s);
        nav_title3_s = (TextView) findViewById(R.id.nav_title3_s);
        nav_title4_s = (TextView) findViewById(R.id.nav_title4_s);
        nav_title_logo1_s = (TextView) findViewById(R.id.nav_title_logo1_s);
        nav_title_logo2_s = (TextView) findViewById(R.id.nav_title_logo2_s);
        nav_title_logo3_s = (TextView) findViewById(R.id.nav_title_logo3_s);
        nav_title_logo4_s = (TextView) findViewById(R.id.nav_title_logo4_s);
        line1_s = findViewById(R.id.line1_s);
        line2_s = findViewById(R.id.line2_s);
        line3_s = findViewById(R.id.line3_s);
        line4_s = findViewById(R.id.line4_s);
        nav_title_logo1_s_im = (ImageView) findViewById(R.id.nav_title_logo1_s_im);
        nav_title_logo2_s_im = (ImageView) findViewById(R.id.nav_title_logo2_s_im);
        nav_title_logo3_s_im = (ImageView) findViewById(R.id.nav_title_logo3_s_im);
        nav_title_logo4_s_im = (ImageView) findViewById(R.id.nav_title_logo4_s_im);

        // 切换会员种类的面板
        mViewPager = (ViewPager) findViewById(R.id.price_view_pager);
        list = new ArrayList<>();
        // Keeping up to 3 pages on each side alive avoids rebuilding the price pages when the user
        // swipes between levels.
        mViewPager.setOffscreenPageLimit(3);
        //需要设置监听器来设置一系列layout的变动
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The page index is turned into the level id of that entry. Everything that
                // follows keys on level ids (1, 2, 4, 8), not on page indexes.
                currentPosition = mVipNewInfoLists.get(i).getLevelId();
                setCurrentPosition(currentPosition);
                setPricePanel(currentPosition);
                // For level 8, the recommend tags on the first three tabs are hidden in both tab
                // rows. For other levels, setNavLayout shows them again where the entry is marked
                // recommended.
                if (currentPosition == 8) {
                    nav_title_logo1.setVisibility(View.GONE);
                    nav_title_logo2.setVisibility(View.GONE);
                    nav_title_logo3.setVisibility(View.GONE);
                    nav_title_logo1_s.setVisibility(View.GONE);
                    nav_title_logo2_s.setVisibility(View.GONE);
                    nav_title_logo3_s.setVisibility(View.GONE);
                } else {
                    setNavLayout();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        upgrade_layout = (LinearLayout) findViewById(R.id.upgrade_layout);
        upgrade_layout.setOnClickListener(this);
        upgrade_tv = (TextView) findViewById(R.id.upgrade_tv);

        yuanbao_layout = (RelativeLayout) findViewById(R.id.yuanbao_layout);
        yuanbao_duihao = (ImageView) findViewById(R.id.yuanbao_duihao);
        yuanbao_duihao.setOnClickListener(this);
        yuanbao = (TextView) findViewById(R.id.yuanbao);
        yuanbao.setOnClickListener(this);
        jian_jiangjin = (TextView) findViewById(R.id.jian_jiangjin);

        yhq_layout = (LinearLayout) findViewById(R.id.yhq_layout);
        yhq_duihao = (ImageView) findViewById(R.id.yhq_duihao);
        yhq_layout.setOnClickListener(this);
        yhq_info = (TextView) findViewById(R.id.yhq_info);
        yhq_time = (TextView) findViewById(R.id.yhq_time);

        vip_lijian_tv = (TextView) findViewById(R.id.vip_lijian_tv);
        vip_lijian_tv_bottom = (TextView) findViewById(R.id.vip_lijian_tv_bottom);
        vip_lijian_iv = (ImageView) findViewById(R.id.vip_lijian_iv);
        vip_lijian_iv_bottom = (ImageView) findViewById(R.id.vip_lijian_iv_bottom);
        vip_lijian_layout = (LinearLayout) findViewById(R.id.vip_lijian_layout);
        vip_lijian_layout_bottom = (LinearLayout) findViewById(R.id.vip_lijian_layout_bottom);
        vip_lijian_layout4 = (LinearLayout) findViewById(R.id.vip_lijian_layout4);
        vip_lijian_tv4 = (TextView) findViewById(R.id.vip_lijian_tv4);

        buy_btn_layout = (RelativeLayout) findViewById(R.id.buy_btn_layout);
        buy_btn = (RelativeLayout) findViewById(R.id.buy_btn);
        // The buy button starts disabled, so a tap before it is enabled has no effect. The same
        // applies to bottom_btn_right.
        buy_btn.setEnabled(false);
        buy_btn.setOnClickListener(this);
        buy_anim = (ImageView) findViewById(R.id.buy_anim);
        // The shine image travels the screen width less 19.2 dp, plus another 80 dp, so it ends
        // fully past the button edge.
        int buy_anim_width = UiUtil.getScreenWidth() - Utils.dip2px(this, 19.2f);
        anim = new TranslateAnimation(0, buy_anim_width + Utils.dip2px(this, 80), 0, 0);
        // One pass takes 800 ms after a 3000 ms start offset. A repeat count of -1
        // (Animation.INFINITE) makes it run until cancelled.
        anim.setDuration(800);
        anim.setStartOffset(3000);
        anim.setRepeatCount(-1);
        buy_text = (TextView) findViewById(R.id.buy_text);

        //底部爆炸气泡
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        bottom_info_layout = (LinearLayout) findViewById(R.id.bottom_info_layout);
        bottom_btn_left = (TextView) findViewById(R.id.bottom_btn_left);
        bottom_btn_left.setOnClickListener(this);
        bottom_btn_right = (TextView) findViewById(R.id.bottom_btn_right);
        bottom_btn_right.setEnabled(false);
        bottom_btn_right.setOnClickListener(this);
        bottom_yang = (TextView) findViewById(R.id.bottom_yang);
        bottom_price = (TextView) findViewById(R.id.bottom_price);
        bottom_info = (TextView) findViewById(R.id.bottom_info);


        //权益标题
        s_layout = (LinearLayout) findViewById(R.id.s_layout);
        n_layout = (TextView) findViewById(R.id.n_layout);
        tequan_title = (TextView) findViewById(R.id.tequan_title);
        tequan_title_s = (TextView) findViewById(R.id.tequan_title_s);
        tequan_db = (LinearLayout) findViewById(R.id.tequan_db);
        // The text shows how many subjects the membership covers, taken from
        // ExamApplication.subjectNum.
        tequan_title_s.setText("（" + ExamApplication.subjectNum + "科通用）");
        tequan_db.setOnClickListener(this);
        tequanRW1 = (RecyclerView) findViewById(R.id.tequan_recyclerView1);
        tequanRW1.setLayoutManager(new GridLayoutManager(this, 3));
        tequanRW1.addItemDecoration(new SpaceItemDecorationMemberNew(Utils.dip2px(this, 23.8f), Utils.dip2px(this, 0f)));
        mTeQuanAdapter1 = new MemberNewTeQuanAdapter();
        tequanRW1.setItemAnimator(new DefaultItemAnimator());
        tequanRW1.setAdapter(mTeQuanAdapter1);
        mTeQuanAdapter1.setOnItemClickListener(new MemberNewTeQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In the first grid, the tapped position is used directly as the page of the
                // looping benefit pager.
                loopViewPager.setCurrentItem(position);
                // This scrolls to the bottom so the benefit pager comes into view. The distance is
                // clamped at 0 when the content is shorter than the scroll view, because a
                // negative target is not wanted.
                int i = inner.getMeasuredHeight() - scroll_view.getHeight();
                if (i < 0) {
                    i = 0;
                }
                scroll_view.smoothScrollTo(0, i);
            }
        });
        tequanRW2 = (RecyclerView) findViewById(R.id.tequan_recyclerView2);
        tequanRW2.setLayoutManager(new GridLayoutManager(this, 3));
        tequanRW2.addItemDecoration(new SpaceItemDecorationMemberNew(Utils.dip2px(this, 23.8f), Utils.dip2px(this, 0f)));
        mTeQuanAdapter2 = new MemberNewTeQuanAdapter();
        tequanRW2.setItemAnimator(new DefaultItemAnimator());
        tequanRW2.setAdapter(mTeQuanAdapter2);
        mTeQuanAdapter2.setOnItemClickListener(new MemberNewTeQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In the second grid, the pager page is the tapped position offset by the number
                // of benefits in entry 0 of mVipNewInfoLists. That entry must exist, or get(0)
                // throws.
                loopViewPager.setCurrentItem(mVipNewInfoLists.get(0).getPris().size() + position);
                int i = inner.getMeasuredHeight() - scroll_view.getHeight();
                if (i < 0) {
                    i = 0;
                }
                scroll_view.smoothScrollTo(0, i);
            }
        });
        tequanRW3 = (RecyclerView) findViewById(R.id.tequan_recyclerView3);
        tequanRW3.setLayoutManager(new GridLayoutManager(this, 3));
        tequanRW3.addItemDecoration(new SpaceItemDecorationMemberNew(Utils.dip2px(this, 23.8f), Utils.dip2px(this, 0f)));
        mTeQuanAdapter3 = new MemberNewTeQuanAdapter();
        tequanRW3.setItemAnimator(new DefaultItemAnimator());
        tequanRW3.setAdapter(mTeQuanAdapter3);
        mTeQuanAdapter3.setOnItemClickListener(new MemberNewTeQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The offset here is the benefit count of entry 1 of mVipNewInfoLists. That entry
                // must exist.
                loopViewPager.setCurrentItem(mVipNewInfoLists.get(1).getPris().size() + position);
                int i = inner.getMeasuredHeight() - scroll_view.getHeight();
                if (i < 0) {
                    i = 0;
                }

                scroll_view.smoothScrollTo(0, i);
            }
        });
        tequanRW4 = (RecyclerView) findViewById(R.id.tequan_recyclerView4);
        tequanRW4.setLayoutManager(new GridLayoutManager(this, 3));
        tequanRW4.addItemDecoration(new SpaceItemDecorationMemberNew(Utils.dip2px(this, 23.8f), Utils.dip2px(this, 0f)));
        mTeQuanAdapter4 = new MemberNewTeQuanAdapter();
        tequanRW4.setItemAnimator(new DefaultItemAnimator());
        tequanRW4.setAdapter(mTeQuanAdapter4);
        mTeQuanAdapter4.setOnItemClickListener(new MemberNewTeQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The offset here is the benefit count of entry 2 of mVipNewInfoLists. That entry
                // must exist.
                loopViewPager.setCurrentItem(mVipNewInfoLists.get(2).getPris().size() + position);
                int i = inner.getMeasuredHeight() - scroll_view.getHeight();
                if (i < 0) {
                    i = 0;
                }

                scroll_view.smoothScrollTo(0, i);
            }
        });

        //在线咨询气泡
        zixun = (ImageView) findViewById(R.id.zixun);
        zixun.setOnClickListener(this);

        //fenge
        tequan_fenge_line1 = (View) findViewById(R.id.tequan_fenge_line1);
        tequan_fenge_line2 = (View) findViewById(R.id.tequan_fenge_line2);
        tequan_fenge_line3 = (View) findViewById(R.id.tequan_fenge_line3);

        num_layout1 = (TextView) findViewById(R.id.num_layout1);
        num_layout2 = (TextView) findViewById(R.id.num_layout2);
        num_layout3 = (TextView) findViewById(R.id.num_layout3);
        num_layout4 = (TextView) findViewById(R.id.num_layout4);

        see_more_layout = (RelativeLayout) findViewById(R.id.see_more_layout);
        see_more_btn = (LinearLayout) findViewById(R.id.see_more_btn);
        see_more_btn.setOnClickListener(this);
        see_more_text = (TextView) findViewById(R.id.see_more_text);
        see_more_arrow = (ImageView) findViewById(R.id.see_more_arrow);

        dolt = (View) findViewById(R.id.dolt);

        //video play
        member_play_layout = (RelativeLayout) findViewById(R.id.member_play_layout);
        member_play_layout.setOnClickListener(this);
        player_bg = (ImageView) findViewById(R.id.player_bg);
        player_info = (TextView) findViewById(R.id.player_info);
        //滚动
        homeHeaderView = (EnableChildSlideFrameLayout) findViewById(R.id.root);
        // Looping stays enabled on the header frame that holds the benefit pager.
        homeHeaderView.setDisableLoop(false);
        loopViewPager = (LoopViewPager) findViewById(R.id.head_view_pager);
        // This activity is the transformer, so each benefit page is drawn through its
        // transformPage.
        loopViewPager.setPageTransformer(false, this);
        loopViewPager.setOnPageChangeListener(onPageChangeListener);
        loopViewPager.setOffscreenPageLimit(3);
        dolt_recyclerView = (RecyclerView) findViewById(R.id.dolt_recyclerView);
        // The dot row is horizontal and non-reversed, and uses CenterLayoutManager1.
        CenterLayoutManager1 testLayoutManager = new CenterLayoutManager1(this, LinearLayoutManager.HORIZONTAL, false);
        dolt_recyclerView.setLayoutManager(testLayoutManager);
        dolt_recyclerView.addItemDecoration(new GalleryItemDecoration(Utils.dip2px(this, 2f), Utils.dip2px(this, 28f)));
        mVipTeQuanAdapter = new VipTeQuanDetailDoltAdapter(MemberActivityNew.this, mMemberNewInfosLast);
        dolt_recyclerView.setItemAnimator(new DefaultItemAnimator());
        dolt_recyclerView.setAdapter(mVipTeQuanAdapter);
        // Returning true swallows every touch, so the dot row cannot be scrolled or tapped by
        // hand. It only moves when the code moves it.
        dolt_recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //consume touch events of recyclerView
                return true;
            }
        });

        //问卷
        question_layout = (RelativeLayout) findViewById(R.id.question_layout);
        // Each tap logs an analytics event before the FAQ web page opens.
        question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MemberActivityNew.this, "fankui_ziliaoku_click");
                Intent intent = new Intent();
                intent.putExtra("Type", "wenjuan");
                intent.putExtra("Title", "常见问题");
                intent.putExtra("Url", "https://help.example/html/vipquestions.html");
                intent.setClass(MemberActivityNew.this, WebviewActivity.class);
                startActivity(intent);
            }
        });

        //卡宝  title 里面
        kabao_member_icon = (FrameLayout) findViewById(R.id.kabao_member_icon);
        kabao_member_icon.setOnClickListener(this);
        kabao_member_icon2 = (ImageView) findViewById(R.id.kabao_member_icon2);
        kabao_hot_num_layout = (FrameLayout) findViewById(R.id.kabao_hot_num_layout);
        view1 = (TextView) findViewById(R.id.view1);
        view2 = (TextView) findViewById(R.id.view2);
        mScrollBanner = (ScrollBanner) findViewById(R.id.scrollBanner);
        // This local list shadows the field list that was created for the price pager above. Only
        // the banner uses these questions.
        List<String> list = new ArrayList<>();
        list.add("开通会员后，是所有科目通用吗？");
        list.add("什么是轻享、功勋、超级和万能会员？");
        list.add("我应该买哪一类会员呢？");
        list.add("会员购买成功后，支持退改吗？");
        list.add("会员如何升级？费用如何计算？");
        list.add("会员过期后，会自动续费吗？");
        list.add("万能会员的万课及万押特权如何领取？");
        mScrollBanner.setList(list);
        mScrollBanner.startScroll();


        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has a
        // fling listener. Clearing it first lets the snap helper attach.
        dolt_recyclerView.setOnFlingListener(null);
        linearSnapHelper.attachToRecyclerView(dolt_recyclerView);
        // Order matters here. The benefit pager is built first, then the level tabs are shown, and
        // then the panels for currentPosition are filled.
        setLoopViewPager();
        setNavLayout();
        setCurrentPosition(currentPosition);
    }

    /**
     * Shows the tab for each level present in mVipNewInfoLists: level 1 to member1, 2 to member2,
     * 4 to member3, and 8 to member4. Both the inline and the sticky rows are updated. It never
     * hides a tab or tag, so anything hidden must be hidden before this call.
     */
    private void setNavLayout() {
        for (int i = 0; i < mVipNewInfoLists.size(); i++) {
            VipNewInfo vipNewInfo = mVipNewInfoLists.get(i);

            if (vipNewInfo.getLevelId() == 1) {
                member1.setVisibility(View.VISIBLE);
                member1_s.setVisibility(View.VISIBLE);
                if (vipNewInfo.getIsRecommend()) {
                    nav_title_logo1.setVisibility(View.VISIBLE);
                    nav_title_logo1_s.setVisibility(View.VISIBLE);
                }
            } else if (vipNewInfo.getLevelId() == 2) {
                member2.setVisibility(View.VISIBLE);
                member2_s.setVisibility(View.VISIBLE);
                if (vipNewInfo.getIsRecommend()) {
                    nav_title_logo2.setVisibility(View.VISIBLE);
                    nav_title_logo2_s.setVisibility(View.VISIBLE);
                }
            } else if (vipNewInfo.getLevelId() == 4) {
                member3.setVisibility(View.VISIBLE);
                member3_s.setVisibility(View.VISIBLE);
                if (vipNewInfo.getIsRecommend()) {
                    nav_title_logo3.setVisibility(View.VISIBLE);
                    nav_title_logo3_s.setVisibility(View.VISIBLE);
                }
            } else if (ExamApplication.isVipWanNengShow && vipNewInfo.getLevelId() == 8) {
                member4.setVisibility(View.VISIBLE);
                member4_s.setVisibility(View.VISIBLE);
            }
        }
    }

    //初始化和不同位置变动时候需要改变的页面
    private void setCurrentPosition(int currentPosition) {
        setMainCard(currentPosition);
        setNav(currentPosition);
        setTeQuanTitle(currentPosition);
        setTeQuanList(currentPosition);
        setDolt(currentPosition);
        setVideo(currentPosition);
        setTeQuanDolt(currentPosition);
    }

    /**
     * 按会员档位设置卡片的颜色、背景和用户状态文字，标题栏样式随滚动进度 sticky 变化
     */
    private void setMainCard(int vipLevel) {
        //默认不可点击，下面按用户状态再开启
        user_state_tv.setEnabled(false);
        // vipLevel is the tier whose card is being shown, not the user's own tier. The user's tier
        // comes from ExamApplication.VipPrivilege.getUserVipLevel() and is compared against the
        // shown card inside each case. The values are flags 1, 2, 4 and 8; any other value leaves
        // the whole card untouched apart from disabling the state label.
        switch (vipLevel) {
            case 1:
                //轻享
                if (sticky <= 0) {
                    header_title.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                    back2.setAlpha(0f);
                    kabao_member_icon2.setAlpha(0f);
                    view2.setAlpha(0f);
                    // The status bar stays in dark-icon mode until sticky reaches 1. The header is
                    // still over the coloured background for any partial scroll, so light mode is
                    // switched on only in the fully stuck branch.
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else if(sticky < 1){
                    // Text fades from white to black as sticky goes from 0 to 1. Each RGB channel
                    // is (1 - sticky) * 255, truncated by the int cast. For example, sticky 0.4
                    // gives 153 (a mid grey), and sticky 0.5 gives 127, not 128.
                    header_title.setTextColor(Color.argb(255, (int)((1-sticky) * 255), (int)((1-sticky) * 255), (int)((1-sticky) * 255)));
                    tv_question.setTextColor(Color.argb(255, (int)((1-sticky) * 255), (int)((1-sticky) * 255), (int)((1-sticky) * 255)));
                    // Inside the 0..1 range the back button, icon and divider alpha equal sticky.
                    // They fade in while the title text darkens, so both transitions reach their
                    // end state together at sticky 1.
                    back2.setAlpha(sticky);
                    kabao_member_icon2.setAlpha(sticky);
                    view2.setAlpha(sticky);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else {
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    view2.setAlpha(1.0f);
                    // At sticky >= 1 the header is fully stuck. Text is solid black and the status
                    // bar switches to light mode so its icons stay readable.
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                }
                main_bg.setBackgroundResource(R.drawable.member_new_title_bg1);
                card_layout.setBackgroundResource(R.drawable.member_new_card_bg1);
                // The title is prefixed with the current subject's parent name. If that static
                // field is null, string concatenation shows "null" before the tier name.
                title.setText(ExamApplication.subjectParentName + "轻享会员");
                // The description is replaced only when the tier info is present and non-empty.
                // Otherwise title_info keeps whatever text the previous card set, while its colour
                // is still changed below.
                if (mVipNewInfo1 != null && !TextUtils.isEmpty(mVipNewInfo1.getDescription())) {
                    title_info.setText(mVipNewInfo1.getDescription());
                }
                // Any text style from the all-purpose tier is cleared before this tier's plain
                // colour is applied. Without it, the title would keep that tier's styling after
                // swiping away.
                clearTextViewStyle(title);
                title.setTextColor(Color.parseColor("#8E4300"));
                title_info.setTextColor(Color.parseColor("#8E4300"));
                member_logo.setImageResource(R.drawable.member_new_logo1);
                // The badge is hidden first so only the matching own-tier branch below can show it
                // again. Removing this line would keep the previous card's badge on screen while
                // the user swipes.
                head_bg_icon.setVisibility(View.GONE);
                // The state label depends on both the shown card and the user's tier. "Expired"
                // appears only when the user's tier equals the shown card's tier and remaining
                // days are negative. "In use" appears when the user holds any tier and days are
                // not negative. Otherwise the label reads "not opened" and stays clickable.
                if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                    // A remainder of exactly 0 days counts as still in use; only negative values
                    // count as expired.
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_yiguoqi);
                        // The alpha is reset to 1 here because the super tier sets the same image
                        // to 0.5 when expired. Without this reset, the dimmed state would carry
                        // over when swiping back to this card.
                        user_state_img.setAlpha(1.0f);
                        user_state_img.setVisibility(View.VISIBLE);
                        user_state_tv.setText("已过期");
                        user_state_tv.setTextColor(Color.parseColor("#FFFFFF"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        head_bg_icon.setImageResource(R.drawable.vip_head_icon_bg_qingxiang);
                        head_bg_icon.setVisibility(View.VISIBLE);
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        // examTime is inserted as is. If it was never filled, the label reads "in
                        // use" followed by "expires" with only the surrounding space.
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        // The label is disabled while the shown tier is active, so there is
                        // nothing to act on for a card that is already in use.
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                    // When the user holds a different tier that has expired, this card shows "not
                    // opened" and stays clickable, not "expired". "Expired" is reserved for the
                    // card matching the user's own tier.
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        // Expired users of another tier get an enabled label, so tapping it can
                        // lead to opening this tier.
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        user_state_tv.setEnabled(false);
                    }
                } else {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                    user_state_tv.setEnabled(true);
                }
                break;
            case 2:
                //功勋
                if (sticky <= 0) {
                    header_title.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                    back2.setAlpha(0f);
                    kabao_member_icon2.setAlpha(0f);
                    view2.setAlpha(0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else if(sticky < 1){
                    // This gives the same grey ramp as the light tier: (1 - sticky) * 255 per
                    // channel, computed once and shared by both text views.
                    int color = Color.argb(255, (int)((1-sticky) * 255), (int)((1-sticky) * 255), (int)((1-sticky) * 255));
                    header_title.setTextColor(color);
                    tv_question.setTextColor(color);
                    back2.setAlpha(sticky);
                    kabao_member_icon2.setAlpha(sticky);
                    view2.setAlpha(sticky);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else {
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    view2.setAlpha(1.0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                }

                main_bg.setBackgroundResource(R.drawable.member_new_title_bg2);
                card_layout.setBackgroundResource(R.drawable.member_new_card_bg2);
                if (mVipNewInfo2 != null && !TextUtils.isEmpty(mVipNewInfo2.getDescription())) {
                    title_info.setText(mVipNewInfo2.getDescription());
                }
                // In this tier the style is cleared before the text is set, while other tiers set
                // the text first. Both orders produce the same final title.
                clearTextViewStyle(title);
                title.setText(ExamApplication.subjectParentName + "功勋会员");
                title.setTextColor(Color.parseColor("#83140C"));
                title_info.setTextColor(Color.parseColor("#9D312A"));
                member_logo.setImageResource(R.drawable.member_new_logo2);
                head_bg_icon.setVisibility(View.GONE);
                // For the merit card, a light-tier user always sees "not opened", whatever their
                // remaining days.
                if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_yiguoqi);
                        user_state_img.setAlpha(1.0f);
                        user_state_img.setVisibility(View.VISIBLE);
                        user_state_tv.setText("已过期");
                        user_state_tv.setTextColor(Color.parseColor("#FFFFFF"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        head_bg_icon.setImageResource(R.drawable.vip_head_icon_bg_gongxun);
                        head_bg_icon.setVisibility(View.VISIBLE);
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                        user_state_tv.setEnabled(false);
                    }
                } else {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                    user_state_tv.setEnabled(true);
                }
                break;
            case 4:
                //超级
                if (sticky <= 0) {
                    // The super tier keeps the header black and the back button and icon fully
                    // opaque at every scroll position, with a light status bar throughout. Only
                    // the divider view2 follows sticky. This tier's top background is presumably
                    // light, unlike the other three tiers.
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    view2.setAlpha(0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                } else if(sticky < 1){
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    // In this tier sticky changes only the divider alpha. All other header
                    // elements are already in their final state.
                    view2.setAlpha(sticky);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                } else {
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    view2.setAlpha(1.0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                }

                main_bg.setBackgroundResource(R.drawable.member_new_title_bg3);
                card_layout.setBackgroundResource(R.drawable.member_new_card_bg3);
                title.setText(ExamApplication.subjectParentName + "超级会员");
                if (mVipNewInfo3 != null && !TextUtils.isEmpty(mVipNewInfo3.getDescription())) {
                    // The super card reads mVipNewInfo3, and the all-purpose card reads
                    // mVipNewInfo4. The field index follows card order, not the flag value.
                    title_info.setText(mVipNewInfo3.getDescription());
                }
                clearTextViewStyle(title);
                title.setTextColor(Color.parseColor("#FFDB84"));
                title_info.setTextColor(Color.parseColor("#D7B874"));
                member_logo.setImageResource(R.drawable.member_new_logo3);
                head_bg_icon.setVisibility(View.GONE);
                // For the super card, users of the light (1) or merit (2) tiers always see "not
                // opened", whatever their remaining days. The days check is done only for tiers 4
                // and 8.
                if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#A58970"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#A58970"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_yiguoqi1);
                        // The super tier's expired state dims the state image to half opacity and
                        // uses its own "1" backgrounds. The other tiers restore alpha to 1 when
                        // they show this image.
                        user_state_img.setAlpha(0.5f);
                        user_state_img.setVisibility(View.VISIBLE);
                        user_state_tv.setText("已过期");
                        user_state_tv.setTextColor(Color.parseColor("#BCB29B"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        head_bg_icon.setImageResource(R.drawable.vip_head_icon_bg_chaoji);
                        head_bg_icon.setVisibility(View.VISIBLE);
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#A58970"));
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#A58970"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#A58970"));
                        user_state_tv.setEnabled(false);
                    }
                } else {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#A58970"));
                    user_state_tv.setEnabled(true);
                }
                break;
            case 8:
                //万能
                if (sticky <= 0) {
                    header_title.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                    back2.setAlpha(0f);
                    kabao_member_icon2.setAlpha(0f);
                    view2.setAlpha(0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else if(sticky < 1){
                    // This uses the same white-to-black ramp as the light and merit tiers. For
                    // example, sticky 0.2 gives channel value 204.
                    int color = Color.argb(255, (int)((1-sticky) * 255), (int)((1-sticky) * 255), (int)((1-sticky) * 255));
                    header_title.setTextColor(color);
                    tv_question.setTextColor(color);
                    back2.setAlpha(sticky);
                    kabao_member_icon2.setAlpha(sticky);
                    view2.setAlpha(sticky);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else {
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    view2.setAlpha(1.0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                }

                main_bg.setBackgroundResource(R.drawable.member_new_title_bg4);
                card_layout.setBackgroundResource(R.drawable.member_new_card_bg4);
                title.setText(ExamApplication.subjectParentName + "万能会员");
                if (mVipNewInfo4 != null && !TextUtils.isEmpty(mVipNewInfo4.getDescription())) {
                    title_info.setText(mVipNewInfo4.getDescription());
                }
                // The all-purpose tier styles the title through setTextViewStyle instead of a
                // plain colour. Every other tier must therefore call clearTextViewStyle to undo
                // it.
                setTextViewStyle(title);
                title_info.setTextColor(Color.parseColor("#B9A89D"));
                // This tier shows the alpha drawable in place of a tier logo, so the logo slot
                // keeps its size but shows another image.
                member_logo.setImageResource(R.drawable.alpha);
                head_bg_icon.setVisibility(View.GONE);
                // For the all-purpose card, users of tiers 1, 2 or 4 always see "not opened"
                // whatever their remaining days. Only tier 8 users get the expired and in-use
                // states here.
                if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong4);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#B9A89D"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong4);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#B9A89D"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong4);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#B9A89D"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_yiguoqi);
                        user_state_img.setAlpha(1.0f);
                        user_state_img.setVisibility(View.VISIBLE);
                        user_state_tv.setText("已过期");
                        user_state_tv.setTextColor(Color.parseColor("#FFFFFF"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        head_bg_icon.setImageResource(R.drawable.vip_head_icon_bg_wanneng);
                        head_bg_icon.setVisibility(View.VISIBLE);
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong4);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#B9A89D"));
                        user_state_tv.setEnabled(false);
                    }
                } else {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#A58970"));
                    user_state_tv.setEnabled(true);
                }
                break;
        }
    }
	private void setNav(int position) {
		// The cases are 1, 2, 4 and 8, not 1 to 4, and they select the first, second, third and
		// fourth tab. Any other value falls to the default case and changes nothing, so the
		// previous highlight stays.
		switch (position) {
		case 1:
			nav_title1.setTextColor(Color.parseColor("#" + "333333"));
			nav_title2.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title3.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title4.setTextColor(Color.parseColor("#" + "BBBBBB"));
			line1.setVisibility(View.VISIBLE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);

			// The _s tab set gets the same colours and underline as the first set, so both copies
			// always show the same selection. A new case has to update both sets.
			nav_title1_s.setTextColor(Color.parseColor("#" + "333333"));
			nav_title2_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title3_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title4_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			line1_s.setVisibility(View.VISIBLE);
			line2_s.setVisibility(View.GONE);
			line3_s.setVisibility(View.GONE);
			line4_s.setVisibility(View.GONE);
			break;
		
		case 2:
			nav_title1.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title2.setTextColor(Color.parseColor("#" + "333333"));
			nav_title3.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title4.setTextColor(Color.parseColor("#" + "BBBBBB"));
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.VISIBLE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.GONE);

			nav_title1_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title2_s.setTextColor(Color.parseColor("#" + "333333"));
			nav_title3_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title4_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			line1_s.setVisibility(View.GONE);
			line2_s.setVisibility(View.VISIBLE);
			line3_s.setVisibility(View.GONE);
			line4_s.setVisibility(View.GONE);
			break;
		// The value 4 highlights the third tab, not the fourth.
		case 4:
			nav_title1.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title2.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title3.setTextColor(Color.parseColor("#" + "333333"));
			nav_title4.setTextColor(Color.parseColor("#" + "BBBBBB"));
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.VISIBLE);
			line4.setVisibility(View.GONE);

			nav_title1_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title2_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title3_s.setTextColor(Color.parseColor("#" + "333333"));
			nav_title4_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			line1_s.setVisibility(View.GONE);
			line2_s.setVisibility(View.GONE);
			line3_s.setVisibility(View.VISIBLE);
			line4_s.setVisibility(View.GONE);
			break;
		case 8:
			nav_title1.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title2.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title3.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title4.setTextColor(Color.parseColor("#" + "333333"));
			line1.setVisibility(View.GONE);
			line2.setVisibility(View.GONE);
			line3.setVisibility(View.GONE);
			line4.setVisibility(View.VISIBLE);

			nav_title1_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title2_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title3_s.setTextColor(Color.parseColor("#" + "BBBBBB"));
			nav_title4_s.setTextColor(Color.parseColor("#" + "333333"));
			line1_s.setVisibility(View.GONE);
			line2_s.setVisibility(View.GONE);
			line3_s.setVisibility(View.GONE);
			line4_s.setVisibility(View.VISIBLE);
			break;

		// Unlisted positions leave the colours and underlines as they were.
		default:
			break;
		}

	}

	private void setViewPager(int levelId) {
		// Stays 0 when the list is empty or no entry has this level id, so the pager falls back to
		// the first page.
		int ind = 0;
		for (int i = 0; i < mVipNewInfoLists.size(); i++) {
			// Only the first entry with a matching level id counts, so with duplicate ids the
			// later ones are never selected.
			if (mVipNewInfoLists.get(i).getLevelId() == levelId) {
				ind = i;
				break;
			}
		}
		// The index found in mVipNewInfoLists is used as the pager position, which assumes the
		// pages are in the same order as the list.
		mViewPager.setCurrentItem(ind);
	}

    /**
     * Rebuilds the whole purchase panel for the tier being viewed (1, 2, 4 or 8) against the
     * user's current level from ExamApplication.VipPrivilege (0, 1, 2, 4 or 8). It sets the price
     * labels, the yuanbao and coupon rows, the buy buttons and the fields Deduct and isUseYHQ. It
     * is meant to be called again whenever the tier, the price option, a checkbox or the scroll
     * position changes.
     */
    private void setPricePanel(int viplevel) {
        // Stays 10 only when IsInvited is set and the price index is outside 0..2, because that
        // switch has no default case.
        int giftDays = 10;
        // Read once at the start, so the bottom bar visibility below reflects the scroll position
        // at the moment of the call.
        int scrollY = scroll_view.getScrollY();
        // The bottom bar appears once the page has scrolled past the buy button's bottom edge less
        // 107dp. For example, a button bottom of 900px and 107dp of 321px on a 3x screen give a
        // threshold of 579px.
        int height = buy_btn_layout.getBottom() - Utils.dip2px(this, 107);

        // Both buttons are re-enabled first, because the "already included" branches disable
        // buy_btn and nothing else turns it back on.
        buy_btn.setEnabled(true);
        bottom_btn_right.setEnabled(true);
        // Cleared on every pass and set true again only where a coupon row is shown with its box
        // ticked, so a tier that hides the coupon never keeps a stale flag.
        isUseYHQ = false;
        if (viplevel == 1) {
            if (IsInvited) {
                // The invited gift uses the same three durations for every tier, chosen by price
                // index 0, 1 or 2.
                switch (current1_price_p) {
                    case 0:
                        giftDays = ThreeMonth;
                        break;
                    case 1:
                        giftDays = SixMonth;
                        break;
                    case 2:
                        giftDays = OneYear;
                        break;
                }
                vip_lijian_tv.setText("新人赠送" + giftDays + "天");
            } else {
                // The new-user gift row is hidden for old users or when the limited countdown is
                // not positive. The negated comparison also hides it when the countdown is NaN.
                if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                    vip_lijian_layout.setVisibility(View.GONE);
                    vip_lijian_layout_bottom.setVisibility(View.GONE);
                } else {
                    vip_lijian_layout.setVisibility(View.VISIBLE);
                    vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                    switch (current1_price_p) {
                        case 0:
                            giftDays = ExamApplication.VipPrivilege.getLevel1_1();
                            break;
                        case 1:
                            giftDays = ExamApplication.VipPrivilege.getLevel1_2();
                            break;
                        case 2:
                            giftDays = ExamApplication.VipPrivilege.getLevel1_3();
                            break;
                        default:
                            giftDays = 0;
                            break;
                    }
                    // The countdown is truncated to whole seconds before formatting, so 59.9 shows
                    // as 59.
                    Double time = ExamApplication.VipPrivilege.getLimitCountDown();
                    vip_lijian_tv.setText("新人赠" + giftDays + "天 " + Utils.getSecToTime(time.intValue()));
                    vip_lijian_tv_bottom.setText("新人赠" + giftDays + "天");
                }
            }
            // Tier 1 takes the first list entry by position, while the other tiers search by
            // VipLevel, so this relies on the tier-1 prices coming first in mPriceInfoList.
            VipPriceInfo mVipPriceInfo1 = mPriceInfoList.get(0);
            VipPri mVipPri1 = mVipPriceInfo1.Prices.get(current1_price_p);
            String buyText = "";
            // The yuanbao balance is applied first. Deduct records the amount actually used, which
            // is capped at the price. For example, a price of 30 with a balance of 50 gives a
            // label of "0元" and a Deduct of 30.
            if (elseMoney > 0) {
                yuanbao_layout.setVisibility(View.VISIBLE);
                yuanbao.setText("元宝" + elseMoney);
                jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
                if (isCheckYuanBao) {
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                    // A strict comparison, so a balance equal to the price takes the "0元" branch
                    // and Deduct becomes the full price.
                    if (mVipPri1.Price > elseMoney) {
                        buyText = Utils.getNum((mVipPri1.Price - elseMoney)) + "元";
                        jian_jiangjin.setText("-" + elseMoney);
                        Deduct = elseMoney;
                    } else {
                        buyText = "0元";
                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri1.Price)));
                        Deduct = mVipPri1.Price;
                    }
                } else {
                    buyText = Utils.getNum(mVipPri1.Price) + "元";
                    jian_jiangjin.setText("-0");
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                    Deduct = 0;
                }
            } else {
                buyText = Utils.getNum(mVipPri1.Price) + "元";
                Deduct = 0;
                yuanbao_layout.setVisibility(View.GONE);
            }
            // A coupon whose CouponVipLevel is above the viewed tier is never offered here.
            if (isHasVipCoupon) {
                if (CouponVipLevel > 1) {
                    yhq_layout.setVisibility(View.GONE);
                } else if (CouponType == 1) {
                    if (MinPayPrice <= mVipPri1.Price) {
                        yhq_layout.setVisibility(View.VISIBLE);
                        if (isYhqDuiHaoSelect) {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                            if (elseMoney > 0) {
                                yuanbao_layout.setVisibility(View.VISIBLE);
                                yuanbao.setText("元宝" + elseMoney);
                                jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
                                if (isCheckYuanBao) {
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    // With a ticked coupon, the check compares the price with the
                                    // yuanbao balance plus the coupon. When both together cover
                                    // the price, the yuanbao deduction shown is the price less the
                                    // coupon. For example, a price of 30, a coupon of 10 and a
                                    // balance of 50 give a label of "0元" and a Deduct of 20.
                                    if (mVipPri1.Price > elseMoney + CouponPrice) {
                                        buyText = Utils.getNum((mVipPri1.Price - elseMoney - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-" + elseMoney);
                                        Deduct = elseMoney;
                                    } else {
                                        buyText = "0元";
                                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri1.Price - CouponPrice)));
                                        Deduct = mVipPri1.Price - CouponPrice;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri1.Price - CouponPrice)) + "元";
                                    jian_jiangjin.setText("-0");
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                    Deduct = 0;
                                }
                            } else {
                                buyText = Utils.getNum((mVipPri1.Price - CouponPrice)) + "元";
                                Deduct = 0;
                                yuanbao_layout.setVisibility(View.GONE);
                            }
                            // Set only on the ticked path. When the box is unticked the row still
                            // shows, but isUseYHQ stays false from the reset at the top.
                            isUseYHQ = true;
                        } else {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                        }
                        yhq_info.setText(CouponPrice + "元满减券");
                        // Any running coupon timer is cancelled before a new one is created, so
                        // repeated redraws never leave two timers ticking.
                        if (mYHQTimer5 != null) {
                            mYHQTimer5.cancel();
                        }
                        mYHQTimer5 = createNewTimer5();
                    } else {
                        yhq_layout.setVisibility(View.GONE);
                    }
                } else if (CouponType == 4) {
                    // Type 4 applies only to the third price option, index 2.
                    if (current1_price_p == 2) {
                        yhq_layout.setVisibility(View.VISIBLE);
                        if (isYhqDuiHaoSelect) {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                            if (elseMoney > 0) {
                                yuanbao_layout.setVisibility(View.VISIBLE);
                                yuanbao.setText("元宝" + elseMoney);
                                jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
                                if (isCheckYuanBao) {
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (mVipPri1.Price > elseMoney + CouponPrice) {
                                        buyText = Utils.getNum((mVipPri1.Price - elseMoney - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-" + elseMoney);
                                        Deduct = elseMoney;
                                    } else {
                                        buyText = "0元";
                                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri1.Price - CouponPrice)));
                                        Deduct = mVipPri1.Price - CouponPrice;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri1.Price - CouponPrice)) + "元";
                                    jian_jiangjin.setText("-0");
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                    Deduct = 0;
                                }
                            } else {
                                buyText = Utils.getNum((mVipPri1.Price - CouponPrice)) + "元";
                                Deduct = 0;
                                yuanbao_layout.setVisibility(View.GONE);
                            }
                            isUseYHQ = true;
                        } else {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                        }
                        yhq_info.setText(CouponPrice + "元续费券");
                        if (mYHQTimer5 != null) {
                            mYHQTimer5.cancel();
                        }
                        mYHQTimer5 = createNewTimer5();
                    } else {
                        yhq_layout.setVisibility(View.GONE);
                    }
                } else {
                    yhq_layout.setVisibility(View.GONE);
                }
            } else {
                yhq_layout.setVisibility(View.GONE);
            }
            // Tier 1 is the lowest tier, so there is no upgrade credit and the upgrade row is
            // hidden. INVISIBLE is used rather than GONE, so its space is kept.
            upgrade_layout.setVisibility(View.INVISIBLE);
            buy_text.setTextColor(Color.parseColor("#FFFFFF"));
            // The branches below depend on the user's current level. Level 0 is a first purchase
            // and uses the "开通" wording.
            if (ExamApplication.VipPrivilege.getUserVipLevel() == 0) {
                buy_anim.startAnimation(anim);
                buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                buy_text.setText(buyText + "开通");
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setText("立即开通");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_yang.setTextColor(Color.parseColor("#EE7441"));
                // The bottom bar shows the list price of the selected option, not the discounted
                // buyText.
                VipPri vipPri_bottom = mVipPriceInfo1.Prices.get(current1_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#EE7441"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·轻享会员");

                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                buy_anim.startAnimation(anim);
                // Both branches set the same text, so the remaining days do not change the label
                // here.
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "续费");
                } else {
                    buy_text.setText(buyText + "续费");
                }
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.GONE);
                bottom_btn_left.setVisibility(View.VISIBLE);
                bottom_btn_left.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_btn_left.setBackgroundResource(R.drawable.member_new_buy_btn_bg_left1);
                bottom_btn_right.setText("立即续费");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg_right1);
                bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                // The renewal layout keeps the bottom bar visible whatever the scroll position.
                bottom_layout.setVisibility(View.VISIBLE);
                // Records which page was current when a renewal layout was drawn.
                currentTemp = currentPosition;
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                // A higher-level user whose membership has lapsed, with negative remaining days,
                // is treated like a new buyer of this tier.
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_anim.startAnimation(anim);
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_yang.setTextColor(Color.parseColor("#EE7441"));
                    VipPri vipPri_bottom = mVipPriceInfo1.Prices.get(current1_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#EE7441"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·轻享会员");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    // A higher tier that is still active already covers this tier, so purchase is
                    // disabled and the animation stopped.
                    buy_anim.clearAnimation();
                    buy_text.setText("功勋会员，已含轻享所有特权");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("功勋会员，已含轻享所有特权");

                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    // The coupon row is hidden because nothing can be bought here.
                    yhq_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    buy_anim.startAnimation(anim);
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_yang.setTextColor(Color.parseColor("#EE7441"));
                    VipPri vipPri_bottom = mVipPriceInfo1.Prices.get(current1_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#EE7441"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·轻享会员");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    buy_text.setText("超级会员，已含轻享所有特权");
                    buy_anim.clearAnimation();
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("超级会员，已含轻享所有特权");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    yhq_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    buy_anim.startAnimation(anim);
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_yang.setTextColor(Color.parseColor("#EE7441"));
                    VipPri vipPri_bottom = mVipPriceInfo1.Prices.get(current1_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#EE7441"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·轻享会员");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    buy_text.setText("万能会员，已含轻享所有特权");
                    buy_anim.clearAnimation();
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("万能会员，已含轻享所有特权");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    yhq_layout.setVisibility(View.GONE);
                }
            }
            // vip_lijian_layout4 belongs only to tier 8 and is hidden on every other tier.
            vip_lijian_layout4.setVisibility(View.GONE);
        } else if (viplevel == 2) {
            if (IsInvited) {
                switch (current2_price_p) {
                    case 0:
                        giftDays = ThreeMonth;
                        break;
                    case 1:
                        giftDays = SixMonth;
                        break;
                    case 2:
                        giftDays = OneYear;
                        break;
                }
                vip_lijian_tv.setText("新人赠送" + giftDays + "天");
            } else {
                if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                    vip_lijian_layout.setVisibility(View.GONE);
                    vip_lijian_layout_bottom.setVisibility(View.GONE);
                } else {
                    vip_lijian_layout.setVisibility(View.VISIBLE);
                    vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                    switch (current2_price_p) {
                        case 0:
                            giftDays = ExamApplication.VipPrivilege.getLevel2_1();
                            break;
                        case 1:
                            giftDays = ExamApplication.VipPrivilege.getLevel2_2();
                            break;
                        case 2:
                            giftDays = ExamApplication.VipPrivilege.getLevel2_3();
                            break;
                        default:
                            giftDays = 0;
                            break;
                    }
                    Double time = ExamApplication.VipPrivilege.getLimitCountDown();
                    vip_lijian_tv.setText("新人赠" + giftDays + "天 " + Utils.getSecToTime(time.intValue()));
                    vip_lijian_tv_bottom.setText("新人赠" + giftDays + "天");
                }
            }
            // Starts from an empty VipPriceInfo so the lookup below has a value even when no entry
            // matches. When several entries match, the last one wins.
            VipPriceInfo mVipPriceInfo2 = new VipPriceInfo();
            for (int i = 0; i < mPriceInfoList.size(); i++) {
                if (mPriceInfoList.get(i).VipLevel == 2) {
                    mVipPriceInfo2 = mPriceInfoList.get(i);
                }
            }
            VipPri mVipPri2 = mVipPriceInfo2.Prices.get(current2_price_p);
            // Definitely assigned by the if/else below before any use.
            String buyText;
            if (elseMoney > 0) {
                yuanbao_layout.setVisibility(View.VISIBLE);
                yuanbao.setText("元宝" + elseMoney);
                // Each tier has its own accent colour: #EE7441 for tier 1, #ED5F53 for tier 2,
                // #EBA128 for tier 4 and #DA946D for tier 8.
                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                if (isCheckYuanBao) {
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                    if (mVipPri2.Price > elseMoney) {
                        buyText = Utils.getNum((mVipPri2.Price - elseMoney)) + "元";
                        jian_jiangjin.setText("-" + elseMoney);
                        Deduct = elseMoney;
                    } else {
                        buyText = "0元";
                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price)));
                        Deduct = mVipPri2.Price;
                    }
                } else {
                    buyText = Utils.getNum(mVipPri2.Price) + "元";
                    jian_jiangjin.setText("-0");
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                    Deduct = 0;
                }
            } else {
                buyText = Utils.getNum(mVipPri2.Price) + "元";
                Deduct = 0;
                yuanbao_layout.setVisibility(View.GONE);
            }
            if (isHasVipCoupon) {
                // From tier 2 upward, coupon types other than 1 and 4 are offered as upgrade
                // coupons, only on price index 2.
                if (CouponVipLevel > 2) {
                    yhq_layout.setVisibility(View.GONE);
                } else if (CouponType == 1) {
                    if (MinPayPrice <= mVipPri2.Price) {
                        yhq_layout.setVisibility(View.VISIBLE);
                        if (isYhqDuiHaoSelect) {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                            if (elseMoney > 0) {
                                yuanbao_layout.setVisibility(View.VISIBLE);
                                yuanbao.setText("元宝" + elseMoney);
                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                if (isCheckYuanBao) {
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (mVipPri2.Price > elseMoney + CouponPrice) {
                                        buyText = Utils.getNum((mVipPri2.Price - elseMoney - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-" + elseMoney);
                                        Deduct = elseMoney;
                                    } else {
                                        buyText = "0元";
                                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice)));
                                        Deduct = mVipPri2.Price - CouponPrice;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                    jian_jiangjin.setText("-0");
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                    Deduct = 0;
                                }
                            } else {
                                buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                Deduct = 0;
                                yuanbao_layout.setVisibility(View.GONE);
                            }
                            isUseYHQ = true;
                        } else {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                        }
                        yhq_info.setText(CouponPrice + "元满减券");
                        if (mYHQTimer5 != null) {
                            mYHQTimer5.cancel();
                        }
                        mYHQTimer5 = createNewTimer5();
                    } else {
                        yhq_layout.setVisibility(View.GONE);
                    }
                } else if (CouponType == 4) {
                    if (current2_price_p == 2) {
                        yhq_layout.setVisibility(View.VISIBLE);
                        if (isYhqDuiHaoSelect) {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                            if (elseMoney > 0) {
                                yuanbao_layout.setVisibility(View.VISIBLE);
                                yuanbao.setText("元宝" + elseMoney);
                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                if (isCheckYuanBao) {
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (mVipPri2.Price > elseMoney + CouponPrice) {
                                        buyText = Utils.getNum((mVipPri2.Price - elseMoney - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-" + elseMoney);
                                        Deduct = elseMoney;
                                    } else {
                                        buyText = "0元";
                                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice)));
                                        Deduct = mVipPri2.Price - CouponPrice;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                    jian_jiangjin.setText("-0");
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                    Deduct = 0;
                                }
                            } else {
                                buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                Deduct = 0;
                                yuanbao_layout.setVisibility(View.GONE);
                            }
                            isUseYHQ = true;
                        } else {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                        }
                        yhq_info.setText(CouponPrice + "元续费券");
                        if (mYHQTimer5 != null) {
                            mYHQTimer5.cancel();
                        }
                        mYHQTimer5 = createNewTimer5();
                    } else {
                        yhq_layout.setVisibility(View.GONE);
                    }
                } else {
                    // Covers every coupon type other than 1 and 4, labelled "升级券".
                    if (current2_price_p == 2) {
                        yhq_layout.setVisibility(View.VISIBLE);
                        if (isYhqDuiHaoSelect) {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                            if (elseMoney > 0) {
                                yuanbao_layout.setVisibility(View.VISIBLE);
                                yuanbao.setText("元宝" + elseMoney);
                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                if (isCheckYuanBao) {
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (mVipPri2.Price > elseMoney + CouponPrice) {
                                        buyText = Utils.getNum((mVipPri2.Price - elseMoney - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-" + elseMoney);
                                        Deduct = elseMoney;
                                    } else {
                                        buyText = "0元";
                                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice)));
                                        Deduct = mVipPri2.Price - CouponPrice;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                    jian_jiangjin.setText("-0");
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                    Deduct = 0;
                                }
                            } else {
                                buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                Deduct = 0;
                                yuanbao_layout.setVisibility(View.GONE);
                            }
                            isUseYHQ = true;
                        } else {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                        }
                        yhq_info.setText(CouponPrice + "元升级券");
                        if (mYHQTimer5 != null) {
                            mYHQTimer5.cancel();
                        }
                        mYHQTimer5 = createNewTimer5();
                    } else {
                        yhq_layout.setVisibility(View.GONE);
                    }
                }
            } else {
                yhq_layout.setVisibility(View.GONE);
            }
            // Set before the level branches, because tier 4 and tier 8 use dark #333333 text on
            // their buttons.
            buy_text.setTextColor(Color.parseColor("#FFFFFF"));
            if (ExamApplication.VipPrivilege.getUserVipLevel() == 0) {
                buy_anim.startAnimation(anim);
                upgrade_layout.setVisibility(View.INVISIBLE);
                buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                buy_text.setText(buyText + "开通");

                // The "立减" discount row is used only when the new-user gift row does not apply, so
                // the two never both claim vip_lijian_tv.
                if (!IsInvited) {
                    if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                        if (isVipToast) {
                            vip_lijian_layout.setVisibility(View.VISIBLE);
                            DecimalFormat df = new DecimalFormat("0.0");
                            vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                            vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                        }
                    }
                }
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setText("立即开通");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_yang.setTextColor(Color.parseColor("#ED5F53"));
                VipPri vipPri_bottom = mVipPriceInfo2.Prices.get(current2_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#ED5F53"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·功勋会员");

                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                buy_anim.startAnimation(anim);
                buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_yang.setTextColor(Color.parseColor("#ED5F53"));
                VipPri vipPri_bottom = mVipPriceInfo2.Prices.get(current2_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#ED5F53"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·功勋会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // The upgrade applies only while the current membership has not lapsed and the
                // server allows an upgrade. Otherwise the normal purchase text is shown.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // value of the days left on the current membership, credited to the upgrade
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    // Starts as null, unlike mVipPriceInfo2, so this lookup needs a tier-2 entry
                    // in mPriceInfoList.
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 2) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current2_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                    // When the remaining-days credit does not exceed the new price, the credit is
                    // subtracted and yuanbao covers the rest. For example, a price of 200, a
                    // credit of 30 and a balance of 50 give "120元升级" with a Deduct of 50.
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                if (mVipPri5.Price - otherPrice > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }
                        if (isHasVipCoupon) {
                            if (CouponVipLevel > 2) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    // The coupon threshold is checked against the full list price,
                                    // not the price after the upgrade credit.
                                    if (MinPayPrice <= mVipPri2.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    // The price is compared against the credit, the
                                                    // coupon and the balance together. For example, a
                                                    // price of 200, a coupon of 20, a credit of 30 and a
                                                    // balance of 50 leave 100 to pay.
                                                    if (mVipPri2.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        // The label subtracts the credit, but Deduct
                                                        // subtracts only the coupon. For example, a price of
                                                        // 200, a coupon of 20 and a credit of 100 show -80
                                                        // while Deduct is 180.
                                                        if (mVipPri2.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri2.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    // A non-positive remainder is shown as "0元升级" rather
                                                    // than as a negative price.
                                                    if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current2_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri2.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri2.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri2.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current2_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri2.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri2.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri2.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        // When the credit exceeds the new price, nothing is charged. The surplus
                        // is converted into extra days of the new tier, and coupons and yuanbao
                        // are cleared.
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        // The surplus credit is divided by the price per day of the new option.
                        // For example, a credit of 150 against a price of 120 for 360 days gives
                        // 30 / (120 / 360) = 90 extra days. Math.ceil rounds a fraction up, so
                        // 89.2 becomes 90.
                        double timedouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升级功勋会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timedouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    // With no upgrade available, the tier is bought outright at the buyText price.
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                buy_anim.startAnimation(anim);
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "续费");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("续费立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("续费立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                } else {
                    buy_text.setText(buyText + "续费");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                }
                bottom_layout.setVisibility(View.VISIBLE);
                // As in the tier-1 renewal, the current page is recorded.
                currentTemp = currentPosition;
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.GONE);
                bottom_btn_left.setVisibility(View.VISIBLE);
                bottom_btn_left.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_btn_left.setBackgroundResource(R.drawable.member_new_buy_btn_bg_left2);
                bottom_btn_right.setText("立即续费");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg_right2);
                bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_anim.startAnimation(anim);
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                    bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_yang.setTextColor(Color.parseColor("#ED5F53"));
                    VipPri vipPri_bottom = mVipPriceInfo2.Prices.get(current2_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#ED5F53"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·功勋会员");

                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    buy_anim.clearAnimation();
                    buy_text.setText("超级会员，已含功勋所有特权");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("超级会员，已含功勋所有特权");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    yhq_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_anim.startAnimation(anim);
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                    bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_yang.setTextColor(Color.parseColor("#ED5F53"));
                    VipPri vipPri_bottom = mVipPriceInfo2.Prices.get(current2_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#ED5F53"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·功勋会员");

                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    buy_anim.clearAnimation();
                    buy_text.setText("万能会员，已含功勋所有特权");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("万能会员，已含功勋所有特权");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    yhq_layout.setVisibility(View.GONE);
                }
            }
            vip_lijian_layout4.setVisibility(View.GONE);
        } else if (viplevel == 4) {
            if (IsInvited) {
                switch (current3_price_p) {
                    case 0:
                        giftDays = ThreeMonth;
                        break;
                    case 1:
                        giftDays = SixMonth;
                        break;
                    case 2:
                        giftDays = OneYear;
                        break;
                }
                vip_lijian_tv.setText("新人赠送" + giftDays + "天");
            } else {
                if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                    vip_lijian_layout.setVisibility(View.GONE);
                    vip_lijian_layout_bottom.setVisibility(View.GONE);
                } else {
                    vip_lijian_layout.setVisibility(View.VISIBLE);
                    vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                    switch (current3_price_p) {
                        case 0:
                            giftDays = ExamApplication.VipPrivilege.getLevel4_1();
                            break;
                        case 1:
                            giftDays = ExamApplication.VipPrivilege.getLevel4_2();
                            break;
                        case 2:
                            giftDays = ExamApplication.VipPrivilege.getLevel4_3();
                            break;
                        default:
                            giftDays = 0;
                            break;
                    }
                    Double time = ExamApplication.VipPrivilege.getLimitCountDown();
                    vip_lijian_tv.setText("新人赠" + giftDays + "天 " + Utils.getSecToTime(time.intValue()));
                    vip_lijian_tv_bottom.setText("新人赠" + giftDays + "天");
                }
            }
            VipPriceInfo mVipPriceInfo3 = new VipPriceInfo();
            for (int i = 0; i < mPriceInfoList.size(); i++) {
                if (mPriceInfoList.get(i).VipLevel == 4) {
                    mVipPriceInfo3 = mPriceInfoList.get(i);
                }
            }
            VipPri mVipPri3 = mVipPriceInfo3.Prices.get(current3_price_p);
            String buyText;
            // Tier 4 sets its dark text, button background and animation once, before the
            // user-level branches, because it uses a light-coloured button.
            buy_text.setTextColor(Color.parseColor("#333333"));
            buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
            buy_anim.startAnimation(anim);
            if (elseMoney > 0) {
                yuanbao_layout.setVisibility(View.VISIBLE);
                yuanbao.setText("元宝" + elseMoney);
                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                if (isCheckYuanBao) {
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                    if (mVipPri3.Price > elseMoney) {
                        buyText = Utils.getNum((mVipPri3.Price - elseMoney)) + "元";
                        jian_jiangjin.setText("-" + elseMoney);
                        Deduct = elseMoney;
                    } else {
                        buyText = "0元";
                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price)));
                        Deduct = mVipPri3.Price;
                    }
                } else {
                    buyText = Utils.getNum(mVipPri3.Price) + "元";
                    jian_jiangjin.setText("-0");
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                    Deduct = 0;
                }
            } else {
                buyText = Utils.getNum(mVipPri3.Price) + "元";
                Deduct = 0;
                yuanbao_layout.setVisibility(View.GONE);
            }
            if (isHasVipCoupon) {
                // Coupons restricted to tiers above 4 are hidden.
                if (CouponVipLevel > 4) {
                    yhq_layout.setVisibility(View.GONE);
                } else {
                    if (CouponType == 1) {
                        if (MinPayPrice <= mVipPri3.Price) {
                            yhq_layout.setVisibility(View.VISIBLE);
                            if (isYhqDuiHaoSelect) {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                if (elseMoney > 0) {
                                    yuanbao_layout.setVisibility(View.VISIBLE);
                                    yuanbao.setText("元宝" + elseMoney);
                                    jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                    if (isCheckYuanBao) {
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                        if (mVipPri3.Price > elseMoney + CouponPrice) {
                                            buyText = Utils.getNum((mVipPri3.Price - elseMoney - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-" + elseMoney);
                                            Deduct = elseMoney;
                                        } else {
                                            buyText = "0元";
                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice)));
                                            Deduct = mVipPri3.Price - CouponPrice;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-0");
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        Deduct = 0;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                    Deduct = 0;
                                    yuanbao_layout.setVisibility(View.GONE);
                                }
                                isUseYHQ = true;
                            } else {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                            }
                            yhq_info.setText(CouponPrice + "元满减券");
                            if (mYHQTimer5 != null) {
                                mYHQTimer5.cancel();
                            }
                            mYHQTimer5 = createNewTimer5();
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else if (CouponType == 4) {
                        if (current3_price_p == 2) {
                            yhq_layout.setVisibility(View.VISIBLE);
                            if (isYhqDuiHaoSelect) {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                if (elseMoney > 0) {
                                    yuanbao_layout.setVisibility(View.VISIBLE);
                                    yuanbao.setText("元宝" + elseMoney);
                                    jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                    if (isCheckYuanBao) {
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                        if (mVipPri3.Price > elseMoney + CouponPrice) {
                                            buyText = Utils.getNum((mVipPri3.Price - elseMoney - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-" + elseMoney);
                                            Deduct = elseMoney;
                                        } else {
                                            buyText = "0元";
                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice)));
                                            Deduct = mVipPri3.Price - CouponPrice;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-0");
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        Deduct = 0;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                    Deduct = 0;
                                    yuanbao_layout.setVisibility(View.GONE);
                                }
                                isUseYHQ = true;
                            } else {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                            }
                            yhq_info.setText(CouponPrice + "元续费券");
                            if (mYHQTimer5 != null) {
                                mYHQTimer5.cancel();
                            }
                            mYHQTimer5 = createNewTimer5();
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        if (current3_price_p == 2) {
                            yhq_layout.setVisibility(View.VISIBLE);
                            if (isYhqDuiHaoSelect) {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                if (elseMoney > 0) {
                                    yuanbao_layout.setVisibility(View.VISIBLE);
                                    yuanbao.setText("元宝" + elseMoney);
                                    jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                    if (isCheckYuanBao) {
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                        if (mVipPri3.Price > elseMoney + CouponPrice) {
                                            buyText = Utils.getNum((mVipPri3.Price - elseMoney - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-" + elseMoney);
                                            Deduct = elseMoney;
                                        } else {
                                            buyText = "0元";
                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice)));
                                            Deduct = mVipPri3.Price - CouponPrice;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-0");
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        Deduct = 0;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                    Deduct = 0;
                                    yuanbao_layout.setVisibility(View.GONE);
                                }
                                isUseYHQ = true;
                            } else {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                            }
                            yhq_info.setText(CouponPrice + "元升级券");
                            if (mYHQTimer5 != null) {
                                mYHQTimer5.cancel();
                            }
                            mYHQTimer5 = createNewTimer5();
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                yhq_layout.setVisibility(View.GONE);
            }
            // The level branches below reuse the buyText computed above. The upgrade paths
            // overwrite buy_text directly.
            if (ExamApplication.VipPrivilege.getUserVipLevel() == 0) {
                upgrade_layout.setVisibility(View.INVISIBLE);
                buy_text.setText(buyText + "开通");
                if (!IsInvited) {
                    if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                        if (isVipToast) {
                            vip_lijian_layout.setVisibility(View.VISIBLE);
                            DecimalFormat df = new DecimalFormat("0.0");
                            vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                            vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                        }
                    }
                }
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setText("立即开通");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#EBA128"));
                VipPri vipPri_bottom = mVipPriceInfo3.Prices.get(current3_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#EBA128"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·超级会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#EBA128"));
                VipPri vipPri_bottom = mVipPriceInfo3.Prices.get(current3_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#EBA128"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·超级会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // A tier-1 holder upgrading to tier 4. The credit is computed the same way as for
                // the tier-2 upgrade.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // value of the days left on the current membership, credited to the upgrade
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 4) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current3_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                if (mVipPri5.Price - otherPrice > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            // The top label casts to int, which truncates, while the bottom button
                            // uses Utils.getNum. For example, 29.7 shows as 29 on the top label.
                            buy_text.setText(((int) (mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }
                        if (isHasVipCoupon) {
                            if (CouponVipLevel > 4) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    // As with tier 2, the coupon threshold uses the full tier-4
                                    // list price.
                                    if (MinPayPrice <= mVipPri3.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current3_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current3_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        // Extra days are computed from the surplus credit divided by the daily
                        // price of the selected option. For example, a surplus of 60 against a
                        // price of 240 for 360 days gives 90 extra days.
                        double timeDouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升级超级会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timeDouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#EBA128"));
                VipPri vipPri_bottom = mVipPriceInfo3.Prices.get(current3_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#EBA128"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·超级会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // A tier-2 holder upgrading to tier 4. The label names the current level as 功勋.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // The credit is the average paid per unit of length multiplied by the days
                    // remaining. For example, 120 / 360 × 90 gives 30. If these getters return
                    // integers, the division truncates before the multiplication.
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 4) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current3_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的功勋会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                // The remainder is cast to int before the comparison, so a
                                // remainder of 50.6 against a balance of 50 takes the
                                // full-deduction branch.
                                if ((int) (mVipPri5.Price - otherPrice) > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }

                        if (isHasVipCoupon) {
                            if (CouponVipLevel > 4) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    if (MinPayPrice <= mVipPri3.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current3_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current3_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        double timeDouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的功勋会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升超级会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timeDouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                // Renewal of tier 4. The buy button background and animation were already set
                // before the level branches.
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "续费");
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("续费立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("续费立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                } else {
                    buy_text.setText(buyText + "续费");
                }
                bottom_layout.setVisibility(View.VISIBLE);
                // As in the other renewal layouts, the current page is recorded.
                currentTemp = currentPosition;
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.GONE);
                bottom_btn_left.setVisibility(View.VISIBLE);
                bottom_btn_left.setTextColor(Color.parseColor("#333333"));
                bottom_btn_left.setBackgroundResource(R.drawable.member_new_buy_btn_bg_left3);
                bottom_btn_right.setText("立即续费");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg_right3);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_anim.startAnimation(anim);
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);

                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
                    bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                    bottom_yang.setTextColor(Color.parseColor("#EBA128"));
                    VipPri vipPri_bottom = mVipPriceInfo3.Prices.get(current3_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#EBA128"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·超级会员");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    buy_anim.clearAnimation();
                    // The text is reset to white here because the tier-4 setup made it dark and
                    // the disabled background needs light text.
                    buy_text.setTextColor(Color.parseColor("#FFFFFF"));
                    buy_text.setText("万能会员，已含超级所有特权");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("万能会员，已含超级所有特权");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    yhq_layout.setVisibility(View.GONE);
                }
            }
            vip_lijian_layout4.setVisibility(View.GONE);
        } else if (viplevel == 8) {
            // Both branches hide the gift rows, so tier 8 never shows the new-user gift.
            if (IsInvited) {
                vip_lijian_layout.setVisibility(View.GONE);
                vip_lijian_layout_bottom.setVisibility(View.GONE);
            } else {
                vip_lijian_layout.setVisibility(View.GONE);
                vip_lijian_layout_bottom.setVisibility(View.GONE);
            }
            VipPriceInfo mVipPriceInfo4 = new VipPriceInfo();
            for (int i = 0; i < mPriceInfoList.size(); i++) {
                if (mPriceInfoList.get(i).VipLevel == 8) {
                    mVipPriceInfo4 = mPriceInfoList.get(i);
                }
            }
            // The tier-8 activity row needs both the entry's IsShowActive flag and a positive
            // countdown4.
            if (mVipPriceInfo4.IsShowActive) {
                if (countdown4 > 0) {
                    vip_lijian_layout4.setVisibility(View.VISIBLE);
                } else {
                    vip_lijian_layout4.setVisibility(View.GONE);
                }
            } else {
                vip_lijian_layout4.setVisibility(View.GONE);
            }
            String buyText;
            buy_text.setTextColor(Color.parseColor("#333333"));
            buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
            buy_anim.startAnimation(anim);
            VipPri mVipPri4 = mVipPriceInfo4.Prices.get(current4_price_p);
            if (elseMoney > 0) {
                yuanbao_layout.setVisibility(View.VISIBLE);
                yuanbao.setText("元宝" + elseMoney);
                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                if (isCheckYuanBao) {
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                    if (mVipPri4.Price > elseMoney) {
                        buyText = Utils.getNum((mVipPri4.Price - elseMoney)) + "元";
                        jian_jiangjin.setText("-" + elseMoney);
                        Deduct = elseMoney;
                    } else {
                        buyText = "0元";
                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price)));
                        Deduct = mVipPri4.Price;
                    }
                } else {
                    buyText = Utils.getNum(mVipPri4.Price) + "元";
                    jian_jiangjin.setText("-0");
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                    Deduct = 0;
                }
            } else {
                buyText = Utils.getNum(mVipPri4.Price) + "元";
                Deduct = 0;
                yuanbao_layout.setVisibility(View.GONE);
            }
            if (isHasVipCoupon) {
                // While the tier-8 activity is shown, coupons are not offered on this tier.
                if (mVipPriceInfo4.IsShowActive) {
                    yhq_layout.setVisibility(View.GONE);
                } else {
                    if (CouponVipLevel > 8) {
                        yhq_layout.setVisibility(View.GONE);
                    } else {
                        if (CouponType == 1) {
                            if (MinPayPrice <= mVipPri4.Price) {
                                yhq_layout.setVisibility(View.VISIBLE);
                                if (isYhqDuiHaoSelect) {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (elseMoney > 0) {
                                        yuanbao_layout.setVisibility(View.VISIBLE);
                                        yuanbao.setText("元宝" + elseMoney);
                                        jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                        if (isCheckYuanBao) {
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (mVipPri4.Price > elseMoney + CouponPrice) {
                                                buyText = Utils.getNum((mVipPri4.Price - elseMoney - CouponPrice)) + "元";
                                                jian_jiangjin.setText("-" + elseMoney);
                                                Deduct = elseMoney;
                                            } else {
                                                buyText = "0元";
                                                jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice)));
                                                Deduct = mVipPri4.Price - CouponPrice;
                                            }
                                        } else {
                                            buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-0");
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                            Deduct = 0;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                        Deduct = 0;
                                        yuanbao_layout.setVisibility(View.GONE);
                                    }
                                    isUseYHQ = true;
                                } else {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                }
                                yhq_info.setText(CouponPrice + "元满减券");
                                if (mYHQTimer5 != null) {
                                    mYHQTimer5.cancel();
                                }
                                mYHQTimer5 = createNewTimer5();
                            } else {
                                yhq_layout.setVisibility(View.GONE);
                            }
                        } else if (CouponType == 4) {
                            if (current4_price_p == 2) {
                                yhq_layout.setVisibility(View.VISIBLE);
                                if (isYhqDuiHaoSelect) {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (elseMoney > 0) {
                                        yuanbao_layout.setVisibility(View.VISIBLE);
                                        yuanbao.setText("元宝" + elseMoney);
                                        jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                        if (isCheckYuanBao) {
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (mVipPri4.Price > elseMoney + CouponPrice) {
                                                buyText = Utils.getNum((mVipPri4.Price - elseMoney - CouponPrice)) + "元";
                                                jian_jiangjin.setText("-" + elseMoney);
                                                Deduct = elseMoney;
                                            } else {
                                                buyText = "0元";
                                                jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice)));
                                                Deduct = mVipPri4.Price - CouponPrice;
                                            }
                                        } else {
                                            buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-0");
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                            Deduct = 0;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                        Deduct = 0;
                                        yuanbao_layout.setVisibility(View.GONE);
                                    }
                                    isUseYHQ = true;
                                } else {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                }
                                yhq_info.setText(CouponPrice + "元续费券");
                                if (mYHQTimer5 != null) {
                                    mYHQTimer5.cancel();
                                }
                                mYHQTimer5 = createNewTimer5();
                            } else {
                                yhq_layout.setVisibility(View.GONE);
                            }
                        } else {
                            if (current4_price_p == 2) {
                                yhq_layout.setVisibility(View.VISIBLE);
                                if (isYhqDuiHaoSelect) {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (elseMoney > 0) {
                                        yuanbao_layout.setVisibility(View.VISIBLE);
                                        yuanbao.setText("元宝" + elseMoney);
                                        jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                        if (isCheckYuanBao) {
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (mVipPri4.Price > elseMoney + CouponPrice) {
                                                buyText = Utils.getNum((mVipPri4.Price - elseMoney - CouponPrice)) + "元";
                                                jian_jiangjin.setText("-" + elseMoney);
                                                Deduct = elseMoney;
                                            } else {
                                                buyText = "0元";
                                                jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice)));
                                                Deduct = mVipPri4.Price - CouponPrice;
                                            }
                                        } else {
                                            buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-0");
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                            Deduct = 0;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                        Deduct = 0;
                                        yuanbao_layout.setVisibility(View.GONE);
                                    }
                                    isUseYHQ = true;
                                } else {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                }
                                yhq_info.setText(CouponPrice + "元升级券");
                                if (mYHQTimer5 != null) {
                                    mYHQTimer5.cancel();
                                }
                                mYHQTimer5 = createNewTimer5();
                            } else {
                                yhq_layout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else {
                yhq_layout.setVisibility(View.GONE);
            }
            if (ExamApplication.VipPrivilege.getUserVipLevel() == 0) {
                upgrade_layout.setVisibility(View.INVISIBLE);
                buy_text.setText(buyText + "开通");
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setText("立即开通");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#DA946D"));
                VipPri vipPri_bottom = mVipPriceInfo4.Prices.get(current4_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#DA946D"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·万能会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#DA946D"));
                VipPri vipPri_bottom = mVipPriceInfo4.Prices.get(current4_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#DA946D"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·万能会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // A tier-1 holder upgrading to tier 8. The coupon is also skipped while
                // IsShowActive is set.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // value of the days left on the current membership, credited to the upgrade
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 8) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current4_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                if (mVipPri5.Price - otherPrice > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            // As in the tier-4 upgrade, the top label is truncated by the int cast
                            // while the bottom button uses Utils.getNum.
                            buy_text.setText(((int) (mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }
                        // The activity flag suppresses the coupon on the upgrade path as well as
                        // on the plain purchase path.
                        if (isHasVipCoupon && !mVipPriceInfo4.IsShowActive) {
                            if (CouponVipLevel > 8) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    if (MinPayPrice <= mVipPri4.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        double timeDouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升级万能会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timeDouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#DA946D"));
                VipPri vipPri_bottom = mVipPriceInfo4.Prices.get(current4_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#DA946D"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·万能会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // A tier-2 holder upgrading to tier 8.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // The credit is calculated the same way as the other upgrade credits, from
                    // getBuyAmount, getBuyLength and getRemainDays.
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 8) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current4_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的功勋会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                // The int cast means the fractional part of the remainder is
                                // ignored when it is compared with the balance.
                                if ((int) (mVipPri5.Price - otherPrice) > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }
                        if (isHasVipCoupon && !mVipPriceInfo4.IsShowActive) {
                            if (CouponVipLevel > 8) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    if (MinPayPrice <= mVipPri4.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        double timeDouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的功勋会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升万能会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timeDouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#DA946D"));
                VipPri vipPri_bottom = mVipPriceInfo4.Prices.get(current4_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#DA946D"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·万能会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // A tier-4 holder upgrading to tier 8. The label names the current level as 超级.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // The credit is calculated the same way as the other upgrade credits.
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 8) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current4_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的超级会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                if ((int) (mVipPri5.Price - otherPrice) > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }
                        if (isHasVipCoupon && !mVipPriceInfo4.IsShowActive) {
                            if (CouponVipLevel > 8) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    if (MinPayPrice <= mVipPri4.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        double timeDouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的超级会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升万能会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timeDouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                // Renewal of tier 8. Both branches give the same label whatever the remaining
                // days.
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "续费");
                } else {
                    buy_text.setText(buyText + "续费");
                }
                bottom_layout.setVisibility(View.VISIBLE);
                currentTemp = currentPosition;
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.GONE);
                bottom_btn_left.setVisibility(View.VISIBLE);
                bottom_btn_left.setTextColor(Color.parseColor("#333333"));
                bottom_btn_left.setBackgroundResource(R.drawable.member_new_buy_btn_bg_left4);
                bottom_btn_right.setText("立即续费");
                // Unlike the other renewals, the right button uses the plain tier-8 background
                // rather than a "_right" variant.
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Sets the privilege heading for the tier, including the count of entries from getPris(). It
     * does nothing while the matching VipNewInfo is still null, so the previous title stays in
     * place.
     */
    private void setTeQuanTitle(int viplevel) {
        if (viplevel == 1) {
            if (mVipNewInfo1 != null)
                tequan_title.setText("轻享会员" + mVipNewInfo1.getPris().size() + "大特权");
        } else if (viplevel == 2) {
            if (mVipNewInfo2 != null)
                tequan_title.setText("功勋会员" + mVipNewInfo2.getPris().size() + "大特权");
        } else if (viplevel == 4) {
            if (mVipNewInfo3 != null)
                tequan_title.setText("超级会员" + mVipNewInfo3.getPris().size() + "大特权");
        } else if (viplevel == 8) {
            if (mVipNewInfo4 != null)
                tequan_title.setText("万能会员" + mVipNewInfo4.getPris().size() + "大特权");
        }
    }

	/**
	 * 根据会员级别 设置 特权
	 * 
	 * @param position
	 *            当前显示的会员级别
	 */
	private void setTeQuanList(int position) {
		// The position is a member level; only 8, 4, 1 and 2 have cases, so any other value leaves
		// every row, label and divider exactly as the previous call left them.
		switch (position) {
		case 8:
			// Each case branches on how many level entries are loaded, from 1 to 4; an empty list
			// or one with more than four entries matches no branch and changes nothing.
			if (mVipNewInfoLists.size() == 1) {
				List<MemberNewInfo> listPris = mVipNewInfoLists.get(0).getPris();
				mTeQuanAdapter1.setList(listPris, true);
				tequanRW1.setVisibility(View.VISIBLE);
				// Every count label is the level's privilege name followed by the full size of
				// that level's own list and a "+", so an entry with 12 privileges reads as its
				// name plus "12+", even when its row shows only a difference.
				num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris.size() + "+");
				tequanRW2.setVisibility(View.GONE);
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.GONE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line1.setVisibility(View.GONE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 2) {
				List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
				// With two entries, row 1 gets subList1 of both lists and row 2 gets subList of
				// both, so each row can show something other than the level's full list.
				mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
				mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
				tequanRW1.setVisibility(View.VISIBLE);
				tequanRW2.setVisibility(View.VISIBLE);
				num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
				num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.VISIBLE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line1.setVisibility(View.VISIBLE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 3) {
				List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
				List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
				mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris3), true);
				// The middle row is built in two steps: subList1 of entries 2 and 3 first, then
				// subList of entry 1 against that result, so the argument order matters.
				mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris3)), true);
				mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), true);
				tequanRW1.setVisibility(View.VISIBLE);
				tequanRW2.setVisibility(View.VISIBLE);
				tequanRW3.setVisibility(View.VISIBLE);
				tequanRW4.setVisibility(View.GONE);
				num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
				num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
				num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.VISIBLE);
				num_layout3.setVisibility(View.VISIBLE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line1.setVisibility(View.VISIBLE);
				tequan_fenge_line2.setVisibility(View.VISIBLE);
				tequan_fenge_line3.setVisibility(View.GONE);
			}  else if(mVipNewInfoLists.size()==4){
				// With four entries the fourth row depends on the static
				// ExamApplication.isVipWanNengShow flag; when it is false, entry 4 is never read
				// and the three-entry layout is used.
				if (ExamApplication.isVipWanNengShow) {  //显示万能VIP
					List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
					List<MemberNewInfo> listPris4 = mVipNewInfoLists.get(3).getPris();
					// Here each row is compared with the fourth entry, not the third as in the
					// three-entry layout.
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris4), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris4)), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, VipUtils.subList1(listPris3, listPris4)), true);
					mTeQuanAdapter4.setList(VipUtils.subList(listPris3, listPris4), true);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					tequanRW3.setVisibility(View.VISIBLE);
					tequanRW4.setVisibility(View.VISIBLE);

					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
					num_layout4.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(3).getLevelId()) + listPris4.size() + "+");
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.VISIBLE);
					num_layout4.setVisibility(View.VISIBLE);
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.VISIBLE);
					tequan_fenge_line3.setVisibility(View.VISIBLE);
				} else {  // 不显示万能VIP
					List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris3), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris3)), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), true);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					tequanRW3.setVisibility(View.VISIBLE);
					tequanRW4.setVisibility(View.GONE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.VISIBLE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.VISIBLE);
					tequan_fenge_line3.setVisibility(View.GONE);
				}
				
			}
			// Level 8 never shows the see-more toggle, so isSeeMore has no effect in this case.
			see_more_layout.setVisibility(View.GONE);
			break;

		// For level 4, the see-more toggle and isSeeMore decide how many rows are shown, depending
		// on which entry has level id 4.
		case 4:
			if (mVipNewInfoLists.size() == 1) {
				List<MemberNewInfo> listPris = mVipNewInfoLists.get(0).getPris();
				mTeQuanAdapter1.setList(listPris, true);
				tequanRW1.setVisibility(View.VISIBLE);
				num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris.size() + "+");
				tequanRW2.setVisibility(View.GONE);
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.GONE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line1.setVisibility(View.GONE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
				see_more_layout.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 2) {
				List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
				// The first entry's level id picks the layout: if it is 4, row 1 shows its whole
				// list and row 2 is hidden until see-more is expanded.
				if(mVipNewInfoLists.get(0).getLevelId() == 4){
					mTeQuanAdapter1.setList(listPris1, true);
					// The second argument to setList is false only for rows that sit behind the
					// see-more toggle in this branch; every always-visible row gets true.
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
					see_more_layout.setVisibility(View.VISIBLE);
					// The toggle text and arrow images are themed per case: level 4 uses this
					// color and the chaoji arrows.
					see_more_text.setTextColor(Color.parseColor("#F9B52B"));
					// isSeeMore is read here but never changed in this method; whatever flips it
					// has to call this method again for the rows to follow.
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.GONE);
						tequanRW4.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.GONE);
						num_layout4.setVisibility(View.GONE);

						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.GONE);
						tequan_fenge_line3.setVisibility(View.GONE);
					} else {
						// Collapsed: only row 1 and its label stay visible, and label 2 keeps no
						// new text.
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.GONE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						tequanRW3.setVisibility(View.GONE);
						tequanRW4.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.GONE);
						num_layout3.setVisibility(View.GONE);
						num_layout4.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.GONE);
						tequan_fenge_line2.setVisibility(View.GONE);
						tequan_fenge_line3.setVisibility(View.GONE);
					}
				}else{
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
					see_more_layout.setVisibility(View.GONE);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					tequanRW3.setVisibility(View.GONE);
					tequanRW4.setVisibility(View.GONE);
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
				}
				
			} else if (mVipNewInfoLists.size() == 3) {
				List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
				List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
				// The third entry's level id decides the layout: if it is 4, all three rows are
				// shown and the toggle is hidden.
				if (mVipNewInfoLists.get(2).getLevelId() == 4) {
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris3), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris3)), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), true);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					tequanRW3.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.VISIBLE);
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.VISIBLE);
					see_more_layout.setVisibility(View.GONE);
				} else {
					// Otherwise rows 1 and 2 are always shown and row 3 waits behind the toggle.
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#F9B52B"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						// Divider 2 appears only when row 3 does; divider 1 sits between rows 1
						// and 2.
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
					} else {
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						tequanRW3.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.GONE);
					}

				}
				// The fourth row and its divider are hidden after either branch, so the inner
				// branches need not touch them.
				tequanRW4.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);

			}else if(mVipNewInfoLists.size()==4){
				if (ExamApplication.isVipWanNengShow) {  //显示万能VIP
					List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
					List<MemberNewInfo> listPris4 = mVipNewInfoLists.get(3).getPris();
					// With the four-entry flag set, rows 1 to 3 use the three-entry arrangement
					// and only row 4 is hidden behind the toggle.
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris3), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris3)), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), true);
					// Row 4 alone gets false here, matching the fact that only it collapses.
					mTeQuanAdapter4.setList(VipUtils.subList(listPris3, listPris4), false);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#F9B52B"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						tequanRW4.setVisibility(View.VISIBLE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout4.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout4.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(3).getLevelId()) + listPris4.size() + "+");
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
						tequan_fenge_line3.setVisibility(View.VISIBLE);
					} else {
						// Collapsed: three rows stay, and row 4, label 4 and divider 3 are hidden.
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						tequanRW4.setVisibility(View.GONE);
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout4.setVisibility(View.GONE);
						
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
						tequan_fenge_line3.setVisibility(View.GONE);
					}
				} else {   //不显示万能VIP
					List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
					if (mVipNewInfoLists.get(2).getLevelId() == 4) {
						mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris3), true);
						mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris3)), true);
						mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), true);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
						see_more_layout.setVisibility(View.GONE);
					} else {
						mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
						mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
						mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
						see_more_layout.setVisibility(View.VISIBLE);
						see_more_text.setTextColor(Color.parseColor("#F9B52B"));
						if (isSeeMore) {
							see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_up);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.VISIBLE);
							tequanRW3.setVisibility(View.VISIBLE);
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.VISIBLE);
							num_layout3.setVisibility(View.VISIBLE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
							num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
							tequan_fenge_line1.setVisibility(View.VISIBLE);
							tequan_fenge_line2.setVisibility(View.VISIBLE);
						} else {
							see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_down);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.VISIBLE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
							tequanRW3.setVisibility(View.GONE);
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.VISIBLE);
							num_layout3.setVisibility(View.GONE);
							tequan_fenge_line1.setVisibility(View.VISIBLE);
							tequan_fenge_line2.setVisibility(View.GONE);
						}

					}
					// Row 4 is cleared after both inner branches, as in the three-entry case.
					tequanRW4.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
				}
				
				
			}
			break;
		// Level 1 always shows row 1 with the full first list; every later row holds only subList
		// of neighbouring entries and collapses behind the toggle.
		case 1:
			if (mVipNewInfoLists.size() == 1) {
				List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
				mTeQuanAdapter1.setList(listPris1, true);
				tequanRW1.setVisibility(View.VISIBLE);
				tequanRW2.setVisibility(View.GONE);
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				// This label uses a fixed prefix instead of getPrivilegeName1, unlike every other
				// label in the method.
				num_layout1.setText("轻享" + listPris1.size() + "+");
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.GONE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line1.setVisibility(View.GONE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
				see_more_layout.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 2) {
				List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
				mTeQuanAdapter1.setList(listPris1, true);
				mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
				see_more_layout.setVisibility(View.VISIBLE);
				// Level 1 theming: this color and the qingxiang arrows.
				see_more_text.setTextColor(Color.parseColor("#FFA25C"));
				if (isSeeMore) {
					see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_up);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					tequan_fenge_line1.setVisibility(View.VISIBLE);
				} else {
					see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_down);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.GONE);
					num_layout1.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setVisibility(View.GONE);
					tequan_fenge_line1.setVisibility(View.GONE);
				}
				// Rows 3 and 4 can never show with two entries, so they are hidden after either
				// toggle state.
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 3) {
				List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
				List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
				mTeQuanAdapter1.setList(listPris1, true);
				// Each extra row is subList of an entry and the next one: (1,2) and then (2,3).
				mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
				mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
				see_more_layout.setVisibility(View.VISIBLE);
				see_more_text.setTextColor(Color.parseColor("#FFA25C")); 
				if (isSeeMore) {
					see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_up);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					tequanRW3.setVisibility(View.VISIBLE);
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.VISIBLE);
				} else {
					see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_down);
					tequanRW1.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					tequanRW2.setVisibility(View.GONE);
					tequanRW3.setVisibility(View.GONE);
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.GONE);
					num_layout3.setVisibility(View.GONE);
					tequan_fenge_line1.setVisibility(View.GONE);
					tequan_fenge_line2.setVisibility(View.GONE);
				}
				tequanRW4.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
			} else if(mVipNewInfoLists.size()==4){
				if (ExamApplication.isVipWanNengShow) {  //显示万能VIP
					List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
					List<MemberNewInfo> listPris4 = mVipNewInfoLists.get(3).getPris();
					// All four rows are filled in, but only row 1 is visible until see-more is
					// expanded.
					mTeQuanAdapter1.setList(listPris1, true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					mTeQuanAdapter4.setList(VipUtils.subList(listPris3, listPris4), false);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#FFA25C"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						tequanRW4.setVisibility(View.VISIBLE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout4.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout4.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(3).getLevelId()) + listPris4.size() + "+");
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
						tequan_fenge_line3.setVisibility(View.VISIBLE);
					} else {
						// Collapsed: rows 2 to 4 and all dividers are hidden.
						see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						tequanRW2.setVisibility(View.GONE);
						tequanRW3.setVisibility(View.GONE);
						tequanRW4.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.GONE);
						num_layout3.setVisibility(View.GONE);
						num_layout4.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.GONE);
						tequan_fenge_line2.setVisibility(View.GONE);
						tequan_fenge_line3.setVisibility(View.GONE);
					}
				} else { //不显示万能VIP
					// Without the flag, the fourth entry is ignored and the three-entry layout is
					// used.
					List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
					mTeQuanAdapter1.setList(listPris1, true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#FFA25C"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
					} else {
						see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						tequanRW2.setVisibility(View.GONE);
						tequanRW3.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.GONE);
						num_layout3.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.GONE);
						tequan_fenge_line2.setVisibility(View.GONE);
					}
					// Row 4 is cleared after either toggle state.
					tequanRW4.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
				}
				
			}
			break;
		// For level 2, the layout depends on whether the first entry has level id 1.
		case 2:
			if (mVipNewInfoLists.size() == 1) {
				List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
				mTeQuanAdapter1.setList(listPris1, true);
				tequanRW1.setVisibility(View.VISIBLE);
				tequanRW2.setVisibility(View.GONE);
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.GONE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				
				tequan_fenge_line1.setVisibility(View.GONE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
				see_more_layout.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 2) {
				List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
				// If the first entry is level 1, both rows are shown with no toggle, built with
				// subList1 and subList the same way level 8 does.
				if(mVipNewInfoLists.get(0).getLevelId() == 1){
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					tequanRW3.setVisibility(View.GONE);
					tequanRW4.setVisibility(View.GONE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
					see_more_layout.setVisibility(View.GONE);
					
				}else{
					// Otherwise row 1 holds the full first list and row 2 is shown only after
					// see-more is expanded.
					mTeQuanAdapter1.setList(listPris1, true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
					// The rows that can never show here are hidden before the toggle is checked,
					// so each toggle state only sets rows 1 and 2.
					tequanRW3.setVisibility(View.GONE);
					num_layout3.setVisibility(View.GONE);
					tequan_fenge_line2.setVisibility(View.GONE);
					tequanRW4.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
					see_more_layout.setVisibility(View.VISIBLE);
					// Level 2 theming: this color and the gongxun arrows.
					see_more_text.setTextColor(Color.parseColor("#FF877E"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
					} else {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.GONE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.GONE);
					}
				}
				
			} else if (mVipNewInfoLists.size() == 3) {
				List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
				List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
				// Row 4 is hidden and the toggle is shown before the level id check, so both inner
				// branches rely on it.
				tequanRW4.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
				see_more_layout.setVisibility(View.VISIBLE);
				see_more_text.setTextColor(Color.parseColor("#FF877E"));
				// A first entry of level 1 keeps rows 1 and 2 always visible and puts only row 3
				// behind the toggle.
				if (mVipNewInfoLists.get(0).getLevelId() == 1) {
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
					} else {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.GONE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.GONE);
					}

				} else {
					mTeQuanAdapter1.setList(listPris1, true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
					} else {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.GONE);
						tequanRW3.setVisibility(View.GONE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.GONE);
						num_layout3.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.GONE);
						tequan_fenge_line2.setVisibility(View.GONE);
					}
				}
				
			}else if(mVipNewInfoLists.size()==4){
				if (ExamApplication.isVipWanNengShow) { // 显示万能VIP
					List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
					List<MemberNewInfo> listPris4 = mVipNewInfoLists.get(3).getPris();
					// With the flag set, rows 1 and 2 always show and rows 3 and 4 both collapse
					// behind the toggle; the first entry's level id is not checked here.
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					mTeQuanAdapter4.setList(VipUtils.subList(listPris3, listPris4), false);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#FF877E"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						tequanRW4.setVisibility(View.VISIBLE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout4.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout4.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(3).getLevelId()) + listPris4.size() + "+");
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
						tequan_fenge_line3.setVisibility(View.VISIBLE);
					} else {
						// Collapsed: rows 1 and 2 stay visible with divider 1 between them.
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.GONE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						tequanRW4.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.GONE);
						num_layout4.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.GONE);
						tequan_fenge_line3.setVisibility(View.GONE);
					}
				} else { //不显示万能VIP
					List<MemberNewInfo> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<MemberNewInfo> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<MemberNewInfo> listPris3 = mVipNewInfoLists.get(2).getPris();
					tequanRW4.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#FF877E"));
					// As in the three-entry case, a first entry of level 1 keeps two rows visible
					// when collapsed.
					if (mVipNewInfoLists.get(0).getLevelId() == 1) {
						mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
						mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
						mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
						if (isSeeMore) {
							see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.VISIBLE);
							tequanRW3.setVisibility(View.VISIBLE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
							num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.VISIBLE);
							num_layout3.setVisibility(View.VISIBLE);
							tequan_fenge_line1.setVisibility(View.VISIBLE);
							tequan_fenge_line2.setVisibility(View.VISIBLE);
						} else {
							see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.VISIBLE);
							tequanRW3.setVisibility(View.GONE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.VISIBLE);
							num_layout3.setVisibility(View.GONE);
							tequan_fenge_line1.setVisibility(View.VISIBLE);
							tequan_fenge_line2.setVisibility(View.GONE);
						}

					} else {
						mTeQuanAdapter1.setList(listPris1, true);
						mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
						mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
						if (isSeeMore) {
							see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.VISIBLE);
							tequanRW3.setVisibility(View.VISIBLE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
							num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.VISIBLE);
							num_layout3.setVisibility(View.VISIBLE);
							tequan_fenge_line1.setVisibility(View.VISIBLE);
							tequan_fenge_line2.setVisibility(View.VISIBLE);
						} else {
							see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.GONE);
							tequanRW3.setVisibility(View.GONE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.GONE);
							num_layout3.setVisibility(View.GONE);
							tequan_fenge_line1.setVisibility(View.GONE);
							tequan_fenge_line2.setVisibility(View.GONE);
						}
					}
				}
				
			}
			break;
		}
	}
	
	private void setDolt(int type)
	{
		// Tier codes are 1, 2, 4 and 8, each mapped to its own dot background; any other code
		// leaves the current background unchanged.
		switch (type) {
		case 1:
			dolt.setBackgroundResource(R.drawable.member_new_dolt_bg_s1);
			break;
		case 2:
			dolt.setBackgroundResource(R.drawable.member_new_dolt_bg_s2);
			break;
		case 4:
			dolt.setBackgroundResource(R.drawable.member_new_dolt_bg_s3);
			break;
		case 8:
			dolt.setBackgroundResource(R.drawable.member_new_dolt_bg_s4);
			break;
		default:
			break;
		}
	}
	
	/**设置相关视频*/
	private void setVideo(int type)
	{
		// Shows the intro video row only when the tier's info has a CCID; codes 1, 2 and 4
		// dereference their info unguarded, so it must be set before this runs.
		switch (type) {
		case 1:
			if (TextUtils.isEmpty(mVipNewInfo1.getCCID()))
			{
				member_play_layout.setVisibility(View.GONE);
			} else 
			{
				player_bg.setImageResource(R.drawable.member_play_bg_chaoji);
				player_info.setText("1分钟了解万题库会员");
				member_play_layout.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			if (TextUtils.isEmpty(mVipNewInfo2.getCCID()))
			{
				member_play_layout.setVisibility(View.GONE);
			} else 
			{
				player_bg.setImageResource(R.drawable.member_play_bg_chaoji);
				player_info.setText("1分钟了解万题库会员");
				member_play_layout.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			if (TextUtils.isEmpty(mVipNewInfo3.getCCID()))
			{
				member_play_layout.setVisibility(View.GONE);
			} else 
			{
				player_bg.setImageResource(R.drawable.member_play_bg_chaoji);
				player_info.setText("1分钟了解万题库超级会员");
				member_play_layout.setVisibility(View.VISIBLE);
			}
			break;
		case 8:
			// A null mVipNewInfo4 falls to the else branch, so the row is shown rather than hidden
			// for code 8.
			if (mVipNewInfo4 != null && TextUtils.isEmpty(mVipNewInfo4.getCCID()))
			{
				member_play_layout.setVisibility(View.GONE);
			} else 
			{
				player_bg.setImageResource(R.drawable.member_play_bg_wanneng);
				player_info.setText("1分钟了解万题库万能会员");
				member_play_layout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
	private void setTeQuanDolt(int type)
	{
		// Passes the same tier code to the adapter; other codes leave its color untouched.
		switch (type) {
		case 1:
			mVipTeQuanAdapter.setColor(1);
			break;
		case 2:
			mVipTeQuanAdapter.setColor(2);
			break;
		case 4:
			mVipTeQuanAdapter.setColor(4);
			break;
		case 8:
			mVipTeQuanAdapter.setColor(8);
			break;
		default:
			break;
		}
	}
	
	private void setLoopViewPager()
	{
		// Banner width is screen width minus 62.4dp of side space, e.g. 1080px at density 3 gives
		// 1080 - 187 = 893px.
		mMiddleBannerWidth = UiUtil.getScreenWidth() - Utils.dip2px(this, 62.4f);
		mMiddleBannerHeight = Utils.dip2px(this, 320f);
		// mMemberNewInfosLast must be non-null here; size decides full width, peek layout, or a
		// collapsed pager.
		if (mMemberNewInfosLast.size() > 0)
		{
			mLoopViewPagerAdapter = new LoopViewPagerAdapter(this);
            loopViewPager.setAdapter(mLoopViewPagerAdapter);
            homeHeaderView.setVisibility(View.VISIBLE);
            // A single item cannot loop, so looping is disabled and the page spans the full width.
            if (mMemberNewInfosLast.size() == 1)
            {
            	homeHeaderView.setDisableLoop(true);
            	ViewGroup.LayoutParams para = loopViewPager.getLayoutParams();
            	para.width = ViewGroup.LayoutParams.MATCH_PARENT;
            	para.height = mMiddleBannerWidth;
            	// Overrides the previous assignment, leaving the height at 320dp.
            	para.height = mMiddleBannerHeight;
            	loopViewPager.setLayoutParams(para);
            } else
            {
            	ViewGroup.LayoutParams para = loopViewPager.getLayoutParams();
            	para.width = mMiddleBannerWidth;
            	para.height = mMiddleBannerHeight;
            	loopViewPager.setLayoutParams(para);
            	// Starting at item 0 keeps the first banner in front once looping is re-enabled.
            	loopViewPager.setCurrentItem(0);
            	homeHeaderView.setDisableLoop(false);
            }
		} else
		{
			ViewGroup.LayoutParams para = loopViewPager.getLayoutParams();
        	// With no banners the pager is sized to 0x0 rather than hidden.
        	para.width = 0;
        	para.height = 0;
        	loopViewPager.setLayoutParams(para);
        	homeHeaderView.setDisableLoop(false);
		}
	}

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn_left:
                //去会员中心
                MobclickAgent.onEvent(MemberActivityNew.this, "memberCenter_buttom_mine_click");
                Intent intent4 = new Intent(MemberActivityNew.this,
                        VIPAreaActivity.class);
                // The member area is started with request code 1638 from both the bottom button
                // and the head icon, so one result handler covers both.
                startActivityForResult(intent4, 1638);
                break;
            case R.id.bottom_btn_right:
            case R.id.user_state_tv:
                // Ordering goes through TouristManager first, and createForm runs only when its
                // listener fires. The buy button uses the same gate.
                TouristManager.onClick(this, 1, 10, new TouristManager.ClickListener() {
                    @Override
                    public void onClick() {
                        createForm();
                    }
                });
                break;
            case R.id.back:
                back();
                break;
            case R.id.head_icon:
                // The head icon opens the member area only for a user with a VIP level and days
                // remaining. Otherwise the method returns and nothing happens.
                if (ExamApplication.VipPrivilege.getUserVipLevel() > 0 && ExamApplication.VipPrivilege.getRemainDays() > 0) {
                    Intent intent1 = new Intent(MemberActivityNew.this,
                            VIPAreaActivity.class);
                    startActivityForResult(intent1, 1638);
                } else {
                    return;
                }
                break;
            case R.id.kabao_member_icon:
            case R.id.tv_question:
                startActivity(new Intent(this,KaBaoActivity.class));
                break;
            case R.id.btn_12:
                Intent intent13 = new Intent(MemberActivityNew.this, WebviewActivityTwo12.class);
                // The web page is opened with source "1" to mark this screen as the entry point.
                intent13.putExtra("source","1");
                startActivity(intent13);
                break;
            case R.id.buy_btn:
                TouristManager.onClick(this, 1, 10, new TouristManager.ClickListener() {
                    @Override
                    public void onClick() {
                        createForm();
                    }
                });
                break;
            case R.id.member1:
            case R.id.member1_s:
                currentPosition = 1;
                setCurrentPosition(currentPosition);
                setPricePanel(currentPosition);
                setViewPager(currentPosition);
                setZiXun(currentPosition);
                setNavLayout();
                break;
            case R.id.member2:
            case R.id.member2_s:
                currentPosition = 2;
                setCurrentPosition(currentPosition);
                setPricePanel(currentPosition);
                setViewPager(currentPosition);
                setZiXun(currentPosition);
                setNavLayout();
                break;
            case R.id.member3:
            case R.id.member3_s:
                // The third button maps to code 4, not 3. The codes 1, 2, 4 and 8 match VipLevel
                // values used in the price list and upgrade logic.
                currentPosition = 4;
                setCurrentPosition(currentPosition);
                setPricePanel(currentPosition);
                setViewPager(currentPosition);
                setZiXun(currentPosition);
                setNavLayout();
                break;
            case R.id.member4:
            case R.id.member4_s:
                // The fourth button maps to code 8. Anything keyed on currentPosition must use 8
                // here, not 4.
                currentPosition = 8;
                setCurrentPosition(currentPosition);
                setPricePanel(currentPosition);
                setViewPager(currentPosition);
                setZiXun(currentPosition);

                // For code 8 every nav title logo is hidden directly instead of calling
                // setNavLayout, so the other positions' logo rules do not apply.
                nav_title_logo1.setVisibility(View.GONE);
                nav_title_logo2.setVisibility(View.GONE);
                nav_title_logo3.setVisibility(View.GONE);
                nav_title_logo1_s.setVisibility(View.GONE);
                nav_title_logo2_s.setVisibility(View.GONE);
                nav_title_logo3_s.setVisibility(View.GONE);
                break;
            case R.id.see_more_btn:
                // The flag and the button label flip together. The privilege list is then rebuilt
                // for the current position so it reflects the new state.
                if (isSeeMore) {
                    isSeeMore = false;
                    see_more_text.setText("更多特权");
                } else {
                    isSeeMore = true;
                    see_more_text.setText("收起特权");
                }
                setTeQuanList(currentPosition);
                break;
            case R.id.zixun:
                // Only a level-8 user with zero or more remaining days gets the second consultant
                // dialog built from mHeadMasterInfo2. Everyone else gets the default one.
                if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getUserVipLevel() == 8 && ExamApplication.VipPrivilege.getRemainDays() >= 0) {
                    new MemberZiXun2Dialog(MemberActivityNew.this, mHeadMasterInfo2.weChat, mHeadMasterInfo2.masterName, 1).show();
                } else {
                    new MemberZiXunDialog(MemberActivityNew.this, mHeadMasterInfo.weChat, mHeadMasterInfo.masterName).show();
                }
                break;
            case R.id.member_play_layout:
                MobclickAgent.onEvent(MemberActivityNew.this, "memberCenter_video_click");
                Intent intent5 = new Intent(MemberActivityNew.this, CCPlayCommentActivity3.class);
                Bundle bundle = new Bundle();
                String ccid = "";
                // The video id follows the same 1/2/4/8 codes. A missing info object or empty id
                // sends an empty MainVideo string, and any other position also leaves it empty.
                switch (currentPosition) {
                    case 1:
                        ccid = mVipNewInfo1 != null && !TextUtils.isEmpty(mVipNewInfo1.getCCID()) ? mVipNewInfo1.getCCID() : "";
                        break;
                    case 2:
                        ccid = mVipNewInfo2 != null && !TextUtils.isEmpty(mVipNewInfo2.getCCID()) ? mVipNewInfo2.getCCID() : "";
                        break;
                    case 4:
                        ccid = mVipNewInfo3 != null && !TextUtils.isEmpty(mVipNewInfo3.getCCID()) ? mVipNewInfo3.getCCID() : "";
                        break;
                    case 8:
                        ccid = mVipNewInfo4 != null && !TextUtils.isEmpty(mVipNewInfo4.getCCID()) ? mVipNewInfo4.getCCID() : "";
                        break;
                }
                bundle.putString("MainVideo", ccid);
                intent5.putExtras(bundle);
                startActivity(intent5);
                // A fade transition replaces the default slide when the video screen opens.
                overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
                break;
            // Toggling coupon use changes the price, so the price panel is recomputed right after.
            case R.id.yhq_layout:
                if (isYhqDuiHaoSelect) {
                    isYhqDuiHaoSelect = false;
                } else {
                    isYhqDuiHaoSelect = true;

                }
                setPricePanel(currentPosition);
                break;
            case R.id.yuanbao:
            case R.id.yuanbao_duihao:
                //选择是否使用元宝购买
                if (isCheckYuanBao) {
                    isCheckYuanBao = false;
                } else {
                    isCheckYuanBao = true;
                }
                setPricePanel(currentPosition);
                break;
            case R.id.tequan_db:
                //特权对比
                Intent intent2 = new Intent(MemberActivityNew.this, MemberNewTQCompareActivity.class);
                intent2.putExtra("currentPosition",currentPosition);
                // mPriceInfoList is created as an ArrayList, which lets it be passed as a
                // Serializable extra to the comparison screen together with the current position
                // code.
                intent2.putExtra("priceList",(Serializable)mPriceInfoList);
                startActivity(intent2);
                break;
            case R.id.upgrade_layout:
                // Every end date shown in the upgrade dialogs uses this year.month.day pattern.
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                // Trade-in credit is the per-day value of the current purchase times the days
                // left. For example, an amount of 365 over a length of 365 with 100 days remaining
                // gives a credit of 100.
                double zhekou_price = ExamApplication.VipPrivilege.getBuyAmount() / ExamApplication.VipPrivilege.getBuyLength() * ExamApplication.VipPrivilege.getRemainDays();
                // Each upgrade target is reached only by the matching currentPosition code (2, 4
                // or 8). Position 1 has no branch here, so tapping upgrade on it shows nothing.
                if (currentPosition == 2) {
                    VipPriceInfo mVipPriceInfo = null;
                    // This scans the whole list without breaking. If several entries share a
                    // level, the last one wins.
                    for (int n = 0;n<mPriceInfoList.size();n++) {
                        if (mPriceInfoList.get(n).VipLevel == 2) {
                            mVipPriceInfo = mPriceInfoList.get(n);
                        }
                    }
                    // current2_price_p indexes the price option picked for the position-2 card. It
                    // must stay within Prices for that level.
                    VipPri mPri = mVipPriceInfo.Prices.get(current2_price_p);
                    // When the credit does not cover the chosen price, the user pays the
                    // difference and gets exactly VipLength days. For example, a price of 200 with
                    // a credit of 100 leaves 100 to pay.
                    if (zhekou_price <= mPri.Price) {
                        // The 24L makes the day-to-millisecond product long arithmetic. Without
                        // it, a multi-year length would overflow int and produce a wrong end date.
                        String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                        VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级功勋会员",
                                "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                        dialog2.show();
                    } else {
                        // Surplus credit becomes extra days at the plan's daily rate. For example,
                        // a credit of 300 against a price of 200 over 100 days gives a rate of 2
                        // per day, so 100 / 2 = 50 extra days.
                        double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                        // Math.ceil rounds a partial bonus day up. A surplus worth 12.3 days
                        // therefore adds 13 days to the end date, and the same rounded figure is
                        // shown in the dialog.
                        String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                        // In this branch the amount to pay is always shown as 0. Any surplus is
                        // given back as days, not money.
                        VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级功勋会员",
                                "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                        dialog2.show();
                    }
                } else if (currentPosition == 4) {
                    VipPriceInfo mVipPriceInfo = null;
                    for (int n = 0;n<mPriceInfoList.size();n++) {
                        if (mPriceInfoList.get(n).VipLevel == 4) {
                            mVipPriceInfo = mPriceInfoList.get(n);
                        }
                    }
                    VipPri mPri = mVipPriceInfo.Prices.get(current3_price_p);
                    // The source level decides the dialog's "from" label. Upgrading to position 4
                    // is handled only from levels 1 and 2; other levels show no dialog.
                    if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                        if (zhekou_price <= mPri.Price) {
                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级超级会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                    vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                            dialog2.show();
                        } else {
                            double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级超级会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                    vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                            dialog2.show();
                        }
                    } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                        if (zhekou_price <= mPri.Price) {
                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "功勋会员", "升级超级会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                    vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                            dialog2.show();
                        } else {
                            double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "功勋会员", "升级超级会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                    vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                            dialog2.show();
                        }
                    }
                } else if (currentPosition == 8) {
                    VipPriceInfo mVipPriceInfo = null;
                    for (int n = 0;n<mPriceInfoList.size();n++) {
                        if (mPriceInfoList.get(n).VipLevel == 8) {
                            mVipPriceInfo = mPriceInfoList.get(n);
                        }
                    }
                    VipPri mPri = mVipPriceInfo.Prices.get(current4_price_p);
                    // Upgrading to position 8 is handled from levels 1, 2 and 4, each with its own
                    // "from" label. The arithmetic is the same as in the other upgrade branches.
                    if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                        if (zhekou_price <= mPri.Price) {
                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                    vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                            dialog2.show();
                        } else {
                            double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                    vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                            dialog2.show();
                        }
                    } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                        if (zhekou_price <= mPri.Price) {
                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "功勋会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                    vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                            dialog2.show();
                        } else {
                            double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "功勋会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                    vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                            dialog2.show();
                        }
                    } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                        if (zhekou_price <= mPri.Price) {
                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "超级会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                    vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                            dialog2.show();
                        } else {
                            double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "超级会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                    vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                            dialog2.show();
                        }
                    }
                }

                break;
            case R.id.vip_lijian_layout:
            case R.id.vip_lijian_layout_bottom:
                // Both discount entries, top and bottom, open the same dialog.
                VipLijianDialog dialog = new VipLijianDialog(MemberActivityNew.this);
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the order form from the current level and price selection, posts it, and then either
     * opens the payment choice screen or, for a zero amount, the result screen directly. The
     * dialog is dismissed on every path: server error, success and exception.
     */
    private void createForm() {
        mMyDialog.setTextTip("生成订单中");
        mMyDialog.show();
        Utils.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    List<HashMap<String, String>> list = new ArrayList<>();
                    HashMap<String, String> hashMap1 = new HashMap<>();
                    HashMap<String, String> hashMap2 = new HashMap<>();
                    HashMap<String, String> hashMap3 = new HashMap<>();
                    HashMap<String, String> hashMap4 = new HashMap<>();
                    HashMap<String, String> hashMap5 = new HashMap<>();
                    HashMap<String, String> hashMap6 = new HashMap<>();
                    HashMap<String, String> hashMap7 = new HashMap<>();
                    VipPri price = null;
                    // Each branch keeps the last entry whose VipLevel matches. If mPriceInfoList
                    // has no entry for the level, or the level is not 1/2/4/8, priceInfo or price
                    // stays null and the NullPointerException is caught below as "订单生成失败".
                    if (currentPosition == 1) {
                        VipPriceInfo priceInfo = null;
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 1) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        List<VipPri> lijia = priceInfo.Prices;
                        price = lijia.get(current1_price_p);
                    } else if (currentPosition == 2) {
                        VipPriceInfo priceInfo = null;
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 2) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        List<VipPri> lijia = priceInfo.Prices;
                        price = lijia.get(current2_price_p);
                    } else if (currentPosition == 4) {
                        VipPriceInfo priceInfo = null;
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 4) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        List<VipPri> lijia = priceInfo.Prices;
                        price = lijia.get(current3_price_p);
                    } else if (currentPosition == 8) {
                        VipPriceInfo priceInfo = null;
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 8) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        List<VipPri> lijia = priceInfo.Prices;
                        price = lijia.get(current4_price_p);
                    }

                    // Every form field is sent as its own {"key", "value"} map, in the order the
                    // maps are added to the list.
                    hashMap1.put("key", "PriceType");
                    hashMap1.put("value", price.PriceType + "");

                    hashMap2.put("key", "OrderSource");
                    hashMap2.put("value", source + "");

                    hashMap3.put("key", "Deduct");
                    hashMap3.put("value", Deduct + "");

                    hashMap4.put("key", "VipLevel");
                    hashMap4.put("value", currentPosition + "");

                    //优惠券ID
                    hashMap6.put("key", "VipCouponUserRecordId");
                    // Without a coupon the id is sent as "0", not left out, so the field is always
                    // present.
                    if (isUseYHQ) {
                        hashMap6.put("value", VipCouponUserRecordId + "");
                    } else {
                        hashMap6.put("value", "0");
                    }


                    list.add(hashMap1);
                    list.add(hashMap2);
                    list.add(hashMap3);
                    list.add(hashMap4);
                    list.add(hashMap6);
                    //如果不是老用户并且有限时优惠
                    if (!ExamApplication.IsOldPeople && ExamApplication.VipPrivilege.getLimitCountDown() > 0) {
                        // The getLevelX_Y() calls below return values that are thrown away. Only
                        // price_p1 affects what is sent.
                        int price_p1 = 1;
                        switch (currentPosition) {
                            case 1:
                                price_p1 = current1_price_p + 1;
                                switch (current1_price_p) {
                                    case 0:
                                        ExamApplication.VipPrivilege.getLevel1_1();
                                        break;
                                    case 1:
                                        ExamApplication.VipPrivilege.getLevel1_2();
                                        break;
                                    case 2:
                                        ExamApplication.VipPrivilege.getLevel1_3();
                                        break;
                                }
                                break;
                            case 2:
                                price_p1 = current2_price_p + 1;
                                switch (current2_price_p) {
                                    case 0:
                                        ExamApplication.VipPrivilege.getLevel2_1();
                                        break;
                                    case 1:
                                        ExamApplication.VipPrivilege.getLevel2_2();
                                        break;
                                    case 2:
                                        ExamApplication.VipPrivilege.getLevel2_3();
                                        break;
                                }
                                break;
                            case 4:
                                price_p1 = current3_price_p + 1;
                                switch (current3_price_p) {
                                    case 0:
                                        ExamApplication.VipPrivilege.getLevel4_1();
                                        break;
                                    case 1:
                                        ExamApplication.VipPrivilege.getLevel4_2();
                                        break;
                                    case 2:
                                        ExamApplication.VipPrivilege.getLevel4_3();
                                        break;
                                }
                                break;
                            case 8:
                                price_p1 = current4_price_p + 1;
                                break;
                        }
                        hashMap5.put("key", "limitsale");
                        hashMap5.put("value", "Level" + currentPosition + "_" + price_p1);
                        list.add(hashMap5);
                    }

                    // isVipToast adds the extra rededuct field, taken from
                    // ExamApplication.mVipToastInfo.Deduct.
                    if (isVipToast) {
                        hashMap7.put("key", "rededuct");
                        hashMap7.put("value", ExamApplication.mVipToastInfo.Deduct + "");
                        list.add(hashMap7);
                    }
                    String s = HttpUtil.post(getOrderInfoURL(), list);
                    JSONObject jsonObject = new JSONObject(s);
                    int msgCode = jsonObject.getInt("MsgCode");
                    // Any MsgCode other than 1 is a server-side refusal. Its Msg is shown as is,
                    // and no order fields are read.
                    if (msgCode != 1) {
                        String msg = jsonObject.getString("Msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMyDialog.dismiss();
                                MyToast.show(MemberActivityNew.this, msg, Toast.LENGTH_SHORT);
                            }
                        });
                    } else {
                        ordername = jsonObject.getString("OrderName");
                        time = jsonObject.getString("ExpireDesc");
                        duration = jsonObject.getString("ExpireDate");
                        zhifumoney = jsonObject.getDouble("OrderPaymentAmount");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMyDialog.dismiss();
                                // The threshold is used instead of == 0 because the amount is a
                                // parsed double. A near-zero payable amount skips payment and
                                // refreshes membership at once.
                                if (zhifumoney < 0.0001) {
                                    Intent intent = new Intent(MemberActivityNew.this, SecurePayResultActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("ordername", ordername);
                                    intent.putExtra("time", time);
                                    intent.putExtra("duration", duration);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.animation_right_in,
                                            R.anim.animation);
                                    refresh();
                                } else {
                                    Intent intent = new Intent(MemberActivityNew.this, SecurePayChoice4Activity.class);
                                    intent.putExtra("Price", zhifumoney);
                                    // The raw response s is handed on whole as "post", so the
                                    // payment screen reads the order details from it.
                                    intent.putExtra("post", s);
                                    // Request code 1638 must match the check in onActivityResult,
                                    // which refreshes only when payment returns RESULT_OK.
                                    startActivityForResult(intent, 1638);
                                    overridePendingTransition(R.anim.animation_right_in,
                                            R.anim.animation);
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show(MemberActivityNew.this, "订单生成失败", Toast.LENGTH_SHORT);
                            mMyDialog.dismiss();
                        }
                    });
                    e.printStackTrace();
                }
            }

            private String getOrderInfoURL() {

                String createUrl = getString(R.string.url_BigVIPOrderConfirm);
                return createUrl;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1638) {
                refresh();
            }
        }
    }

    /**
     * Pending handler messages are cleared so that background runnables finishing after destroy
     * don't touch the dead UI.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mScrollBanner != null) {
            mScrollBanner.stopScroll();
        }
        if (mVipCardCountHandler != null) {
            mVipCardCountHandler.removeCallbacksAndMessages(null);
        }
        if (mGetUserVipCouponHandler != null) {
            mGetUserVipCouponHandler.removeCallbacksAndMessages(null);
        }
        // The countdowns stop too: their timers would go on redrawing the dead screen every tick.
        for (Timer timer : new Timer[] {mTimer, mTimer4, mYHQTimer5}) {
            if (timer != null) timer.cancel();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MemberEventBusMsg msg) {
        int type = msg.getType();
        switch (type) {
            case 1:
                refresh();
                break;
            // Type 20 also reloads the card pack count. Type 1 only refreshes.
            case 20:
                refresh2();
                Utils.executeTask(new GetKaBaoListRunnable());
                break;
        }
    }

    /**
     * Reloads the user's VIP privilege after a purchase or an event, rebuilds the cards and price
     * panel for the current level, and shows the success feedback when a VIP level is now active.
     */
    private void refresh() {
        RenWuToast renWuToast = new RenWuToast();
        renWuToast.shotToast(this, 22);

        Utils.executeTask(new GetAllExamsRunnable(false));
        NetWorkUtils.getInstance().context(this).callback(new NetWorkUtils.Callback<VipPrivilegeRes>() {
            @Override
            public void success(VipPrivilegeRes noBuyVipPrivilege) {
                ExamApplication.VipPrivilege = noBuyVipPrivilege;
                mVipNewInfoLists = ExamApplication.VipPrivilege.getVipSubjectConfig().getConfigs();
                // The last config supplies the privilege list. When the universal member is hidden
                // and there are four configs, the second to last is used instead, which assumes
                // the hidden one is last.
                if (ExamApplication.isVipWanNengShow) {
                    mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 1).getPris();
                } else {
                    if (mVipNewInfoLists.size() == 4) {
                        mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 2).getPris();
                    } else {
                        mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 1).getPris();
                    }
                }

                for (int i = 0; i < mVipNewInfoLists.size(); i++) {
                    VipNewInfo info = mVipNewInfoLists.get(i);
                    if (info.getLevelId() == 1) {
                        mVipNewInfo1 = info;
                    } else if (info.getLevelId() == 2) {
                        mVipNewInfo2 = info;
                    } else if (info.getLevelId() == 4) {
                        mVipNewInfo3 = info;
                    } else if (info.getLevelId() == 8) {
                        mVipNewInfo4 = info;
                    }
                }
                String expireTime = ExamApplication.VipPrivilege.getExpireTime();
                // If parsing fails, examTime keeps its previous value ("" at first).
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
                try {
                    Date date = sdf1.parse(expireTime);
                    examTime = sdf2.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                setMainCard(currentPosition);
                setPricePanel(currentPosition);

                // After any successful refresh the user counts as old, which turns off limitsale
                // in later orders. A running countdown timer is stopped and its banners are
                // hidden.
                ExamApplication.IsOldPeople = true;
                if (mTimer != null) {
                    mTimer.cancel();
                    vip_lijian_layout.setVisibility(View.GONE);
                    vip_lijian_layout_bottom.setVisibility(View.GONE);
                }
                // Tells other screens that membership changed. This activity also receives
                // MemberEventBusMsg, but type 2 is not handled by onEventMain, so no refresh loop
                // occurs.
                EventBus.getDefault().post(new KaoBaEventBusMsg(100, 1, "", ""));
                EventBus.getDefault().post(new MemberEventBusMsg(2, 1));

                // A level above 0 with remaining days of 0 or more counts as a successful
                // purchase. Level 8 with a mentor shows the mentor contact dialog, level 8 without
                // one shows a toast, and other levels show MemberOpenSucDialog.
                if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getUserVipLevel() > 0
                        && ExamApplication.VipPrivilege.getRemainDays() >= 0) {//判断是否购买成功
                    if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {//购买的大会员
                        if (isShowZiXun2) {//是否存在导师
                            zixun.setImageResource(R.drawable.member_zixun_icon_2);
                            setZiXun(currentPosition);
                            MemberZiXun2Dialog dialog = new MemberZiXun2Dialog(MemberActivityNew.this,
                                    mHeadMasterInfo2.weChat, mHeadMasterInfo2.masterName, 2);
                            dialog.show();
                        } else {
                            zixun.setVisibility(View.GONE);
                            ToastUtils.showToast(MemberActivityNew.this, "恭喜，万能会员开通成功", 1000);
                        }
                    } else {
                        new MemberOpenSucDialog(MemberActivityNew.this);
                    }
                }
            }

            @Override
            public void failed(String error) {
                // On failure the global privilege is cleared, so later readers of
                // ExamApplication.VipPrivilege must handle null.
                ExamApplication.VipPrivilege = null;
            }
        }).getHasVipPrivilege();
    }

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
	
	/**
	 * 贵族
	 * **/
	class GetBigVipPriceInfo implements Runnable {
		@Override
		public void run() {
			String getPricePadURL = getString(R.string.url_GetBigVipPriceInfo);
			String content;
			try {
				HttpDownload httpDownload = new HttpDownload(getPricePadURL);
				content = httpDownload.getContent();
				JSONObject jason = new JSONObject(content);
				
				// Only MsgCode 1 with a "Data" array posts message 1; a missing array, any other
				// code or any exception posts message 2.
				if (jason.optInt("MsgCode") == 1) {
					JSONArray jArray = jason.optJSONArray("Data");	
					if(jArray != null){					
						for(int i = 0;i < jArray.length();i++){
							VipPriceInfo info = new VipPriceInfo();
							JSONObject j = jArray.getJSONObject(i);
							info.VipLevel = j.optInt("VipLevel");
							info.LevelName = j.optString("LevelName");
							info.IsRecommend = j.optBoolean("IsRecommend");
							info.Tag = j.optString("Tag");
							info.ActiveBeginTime = j.optString("ActiveBeginTime");
							info.ActiveEndTime = j.optString("ActiveEndTime");
							info.CountdownSecond = j.optLong("CountdownSecond");
							info.DiscountAmount = j.optDouble("DiscountAmount");
							info.IsShowActive = j.optBoolean("IsShowActive");
							info.Prices = new ArrayList<VipPri>();		
												
							JSONArray jArray2 = j.optJSONArray("Price");																	
							// jArray2 is read without a null check, so a level with no "Price"
							// array throws here; the outer catch then posts message 2 even though
							// earlier levels were already added to mPriceInfoList.
							for(int jj = 0;jj < jArray2.length();jj++){
								VipPri item = new VipPri();
								JSONObject jj2 = jArray2.getJSONObject(jj);
								item.Id = jj2.optInt("Id");
								item.SubjectParentId = jj2.optInt("SubjectParentId");
								item.SubjectLevel = jj2.optInt("SubjectLevel");
								item.PriceType = jj2.optInt("PriceType");
								item.Price = jj2.optDouble("Price");
								item.IsPromotion = jj2.optBoolean("IsPromotion");
								item.IsRecommend = jj2.optBoolean("IsRecommend");
								item.PromotionStartTime = jj2.optString("PromotionStartTime");
								item.PromotionEndTime = jj2.optString("PromotionEndTime");
								item.PromotionPrice = jj2.optDouble("PromotionPrice");
								item.State = jj2.optBoolean("State");
								item.PriceTypeString = jj2.optString("PriceTypeString");
								item.PricePerDay = jj2.optDouble("PricePerDay");
								item.VipLevel = jj2.optInt("VipLevel");
								item.ShowNote = jj2.optString("ShowNote");
								item.SaveAmount = jj2.optDouble("SaveAmount");
								item.VipLength = jj2.optInt("VipLength");
								info.Prices.add(item);
							}										
							// Entries are appended, never cleared, so running this task twice
							// duplicates every level in mPriceInfoList.
							mPriceInfoList.add(info);
						}
						mPriceHandler.sendEmptyMessage(1);						
					}else{			
						mPriceHandler.sendEmptyMessage(2);
					}						
				}else{				
					mPriceHandler.sendEmptyMessage(2);								
				}
			} catch (Exception e) {
				mPriceHandler.sendEmptyMessage(2);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This is identical to HeadMasterRunnable except that it fills mHeadMasterInfo2 and posts 3
	 * for success and 4 for failure, so the handler can tell the two lookups apart.
	 */
	class HeadMasterRunnable2 implements Runnable {
		int masterId;
		
		public HeadMasterRunnable2(int masterId) {
			super();
			this.masterId = masterId;
		}

		@Override
		public void run() {
			String urlString;
			urlString = getString(R.string.url_HeadMaster_masterType);
			urlString = String.format(urlString, (masterId+""));
			Log.v("HeadMaster", "url = "+urlString);
			
			
			HttpDownload httpDownload;
			try {
				httpDownload = new HttpDownload(urlString);
				String content = httpDownload.getContent();
				Log.v("HeadMaster", "content = "+content);
				mHeadMasterInfo2 = HeadMasterParser.parse(content);
				
				JSONObject jsonObject = new JSONObject(content);
				// The parser may return a name that is empty or the literal string "null", and
				// both count as no head master.
				if (mHeadMasterInfo2 != null && (!TextUtils.isEmpty(mHeadMasterInfo2.masterName)) && (!"null".equals(mHeadMasterInfo2.masterName))) {
					HeadMasterHandler.sendEmptyMessage(3);
				}else {
					HeadMasterHandler.sendEmptyMessage(4);
				}
			} catch (Exception e) {
				e.printStackTrace();
				HeadMasterHandler.sendEmptyMessage(4);
			}
		}
	}
	
	class HeadMasterRunnable implements Runnable {
		int masterId;
		
		public HeadMasterRunnable(int masterId) {
			super();
			this.masterId = masterId;
		}

		@Override
		public void run() {
			String urlString;
			urlString = getString(R.string.url_HeadMaster_masterType);
			urlString = String.format(urlString, (masterId+""));
			Log.v("HeadMaster", "url = "+urlString);
			
			
			HttpDownload httpDownload;
			try {
				httpDownload = new HttpDownload(urlString);
				String content = httpDownload.getContent();
				Log.v("HeadMaster", "content = "+content);
				mHeadMasterInfo = HeadMasterParser.parse(content);
				
				JSONObject jsonObject = new JSONObject(content);
				// Success posts 1 and failure posts 2. A parse failure or exception also posts 2,
				// after mHeadMasterInfo may already have been replaced by the parse result.
				if (mHeadMasterInfo != null && (!TextUtils.isEmpty(mHeadMasterInfo.masterName)) && (!"null".equals(mHeadMasterInfo.masterName))) {
					HeadMasterHandler.sendEmptyMessage(1);
				}else {
					HeadMasterHandler.sendEmptyMessage(2);
				}
			} catch (Exception e) {
				e.printStackTrace();
				HeadMasterHandler.sendEmptyMessage(2);
			}
		}
	}
	
	class LoopViewPagerAdapter extends PagerAdapter  {
		private SparseArray<View> views;
	    private Context context;

	    public LoopViewPagerAdapter(Context context) {
	        // mMemberNewInfosLast must be non-null before this adapter is built, since the
	        // constructor sizes its cache from it.
	        this.context = context;
	        // The capacity allows two extra slots for the duplicated edge pages the loop wrapper
	        // adds around the real items.
	        views = new SparseArray<View>(mMemberNewInfosLast.size() + 2);
	    }

	    @Override
	    public int getCount() {
	        return mMemberNewInfosLast.size();
	    }

	    @Override
	    public boolean isViewFromObject(View arg0, Object arg1) {
	        return arg0 == arg1;
	    }
	    
	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	    	// This must map the position exactly as instantiateItem does, or the view removed is
	    	// not the one that was cached and added for this slot.
	    	if (mMemberNewInfosLast.size() != 1) {
				position = LoopPagerAdapterWrapper.getVirtual(position);
			}
	        container.removeView(views.get(position));
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {
	    	// 循环模式下：视图缓存按虚拟位置存取，数据按真实位置读取
	    	int virtualPos = position;
	    	// In loop mode the view cache is keyed by virtual position while the data is read by
	    	// real position, so the same item can have separate cached views at its real slot and
	    	// at the extra edge slots. With a single item the wrapper mapping is skipped and both
	    	// keys are the raw position.
	    	if (mMemberNewInfosLast.size() != 1) {
	    		virtualPos = LoopPagerAdapterWrapper.getVirtual(position);
				position = LoopPagerAdapterWrapper.getReal(position);
			}
	        View child = views.get(virtualPos);
	        // A cached view is reused as is, so its text and image stay as first filled in;
	        // changing mMemberNewInfosLast later does not refresh views already cached.
	        if (child != null) {
	            container.addView(child, 0);
	        } else {
	            child = LayoutInflater.from(MemberActivityNew.this).inflate(R.layout.item_member_tequan_detail_layout, null);
	            TextView title = (TextView) child.findViewById(R.id.title);
	            TextView info1 = (TextView) child.findViewById(R.id.info1);
	            ImageView pic = (ImageView)child.findViewById(R.id.pic);
	            TextView info2 = (TextView) child.findViewById(R.id.info2);
	            MemberNewInfo info = mMemberNewInfosLast.get(position);
	            if (!TextUtils.isEmpty(info.getPrivilegeName())) {
	            	// Numbering is 1-based from the real position, so in loop mode the duplicated
	            	// edge pages show the same number as the item they copy.
	            	title.setText((position+1)+"、"+info.getPrivilegeName());
				}else {
					title.setText((position+1)+"、");
				}
	            if (!TextUtils.isEmpty(info.getShortDesc())) {
	            	info1.setText(info.getShortDesc());
	            }else {
	            	info1.setText("");
				}
	            if (!TextUtils.isEmpty(info.getImgUrl())) {
					ExamApplication.imageLoader.displayImage(
							info.getImgUrl(), pic, Utils.optionAd);
				}else {
					ExamApplication.imageLoader.displayImage(
							"", pic, Utils.optionAd);
				}
	            if (!TextUtils.isEmpty(info.getLongDesc())) {
	            	info2.setText(info.getLongDesc());
	            }else {
	            	info2.setText("");
				}
	            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	            views.put(virtualPos, child);
	            // Any exception from adding the new view is swallowed, so the view stays cached
	            // and is still returned to the pager.
	            try {
	                ((ViewPagerModify) container).addView(child, 0);
				} catch (Exception e) {
				}
	        }
	        return child;
	    }

	    @Override
	    public void finishUpdate(View arg0) {

	    }

	    @Override
	    public void restoreState(Parcelable arg0, ClassLoader arg1) {

	    }

	    @Override
	    public Parcelable saveState() {
	        return null;
	    }

	    @Override
	    public void startUpdate(View arg0) {

	    }
	}
	
	class GetAllExamsRunnable implements Runnable {
		boolean isFirst;

		public GetAllExamsRunnable(boolean isFirst) {
			this.isFirst = isFirst;
		}

		private String getExerciseCountURL() {
			String exerciseCountURL = getString(R.string.url_getuserinfo);		
			exerciseCountURL = String.format(exerciseCountURL, "" + ExamApplication.getAccountInfo().userId);
			return exerciseCountURL;
		}

		@Override
		public void run() {
			String exerciseCountURL = getExerciseCountURL();
			String content;
			try {
				HttpDownload httpDownload = new HttpDownload(exerciseCountURL);
				content = httpDownload.getContent();
				
				// getJSONObject and getDouble throw when the key is missing, unlike the opt calls
				// elsewhere, so a response without UserInfo or UserMoney counts as a failure and
				// elseMoney keeps its previous value.
				JSONObject jsonobj = new JSONObject(content);
				JSONObject infoObject = jsonobj.getJSONObject("UserInfo");
				elseMoney = infoObject.getDouble("UserMoney");
				// On the first load, success posts 1 and failure posts 2. On later refreshes both
				// outcomes post 3, so the handler cannot tell whether the balance was updated.
				if (isFirst) {
					YuanbaoHandler.sendEmptyMessage(1);
				}else {
					YuanbaoHandler.sendEmptyMessage(3);
				}
				
			} catch (Exception e) {
				if (isFirst) {
					YuanbaoHandler.sendEmptyMessage(2);
				}else {
					YuanbaoHandler.sendEmptyMessage(3);
				}
				e.printStackTrace();
			}
		}
	}
}
