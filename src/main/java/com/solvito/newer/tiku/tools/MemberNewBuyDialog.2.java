package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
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
 * @Des:会员中心弹窗(MemberNewBuyDialog)
 */
public class MemberNewBuyDialog extends DialogFragment implements View.OnClickListener {

	private RelativeLayout member1, member2, member3, member4;
	private View line1, line2, line3, line4;
	private TextView nav_title1, nav_title2, nav_title3, nav_title4;
	private TextView nav_title_logo1, nav_title_logo2, nav_title_logo3, nav_title_logo4;
	private ImageView nav_title_logo1_im, nav_title_logo2_im, nav_title_logo3_im, nav_title_logo4_im;
	private TextView vip_lijian_tv_bottom;
	private LinearLayout upgrade_layout;
	private TextView upgrade_tv;
	private RelativeLayout yuanbao_layout;// 元宝布局
	private TextView yuanbao;// 元宝
	private ImageView yuanbao_duihao;
	private LinearLayout vip_lijian_layout4;
	private TextView vip_lijian_tv4;
	private LinearLayout yhq_layout;
	private ImageView yhq_duihao;
	private TextView yhq_info;
	private TextView yhq_time;
	private TextView jian_jiangjin;
	private TextView buy_text;
	private ViewPager mViewPager;
	private MyPagerAdapter mMyPagerAdapter;
	private Activity mContext;
	private VipPriceFragment fragment1, fragment2, fragment3, fragment4;
	private ArrayList<Fragment> list = null;
	/**
	 * Holds a level id (1, 2, 4 or 8), not a page index. It starts at level 1, so the first page
	 * shown is the one whose VipLevel is 1.
	 */
	private int currentPosition = 1;
	private int current1_price_p = 0;
	private int current2_price_p = 0;
	private int current3_price_p = 0;
	private int current4_price_p = 0;
	private List<VipNewInfo> mVipNewInfoLists;
	private List<VipPriceInfo> mPriceInfoList = new ArrayList<>();
	private Dialog dialog;//标准dialog
	private Timer mTimer;
	private Timer mTimer4;
	private long countdown4 = 0L;
	private MyDialog mMyDialog;
	private boolean isActivityS=false;
	/**
	 * Callback used to report a finished purchase.
	 */
	public interface Listener {
		void success();
	}

	/**
	 * Pages come straight from list, so list must be filled before the adapter is set. Its size is
	 * the page count.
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

	private void initView(View v) {
		mMyDialog = new MyDialog(mContext, R.style.dialog, true);
		vip_lijian_tv_bottom = (TextView) v.findViewById(R.id.vip_lijian_tv_bottom);
		// The bottom discount line appears only for users who are not IsOldPeople and who have
		// countdown time left. The timer is created only once, even if the view is built again.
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
		yhq_layout = (LinearLayout) v.findViewById(R.id.yhq_layout);
		yhq_duihao = (ImageView) v.findViewById(R.id.yhq_duihao);
		yhq_layout.setOnClickListener(this);
		yhq_info = (TextView) v.findViewById(R.id.yhq_info);
		yhq_time = (TextView) v.findViewById(R.id.yhq_time);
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
		// Only sizes 1 to 4 build pages. An empty list, or one with more than four entries, leaves
		// the pager with no pages, and later index lookups find nothing.
		if(mPriceInfoList.size() == 1) {
			fragment1 = new VipPriceFragment(mPriceInfoList.get(0), new VipPriceFragment.Listener() {
				@Override
				public void refresh(int p) {
					// Level ids map to slots by bit value: 1 goes to slot 1, 2 to slot 2, 4 to
					// slot 3 and 8 to slot 4. Any other id stores nothing, but the panel is still
					// redrawn.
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
			// The fourth page is added only when this flag is set. Otherwise only three pages
			// exist even though four prices were loaded, and level 8 cannot be reached by swiping.
			if(ExamApplication.isVipWanNengShow) {
				list.add(fragment4);

				if(isActivityS){
					//判断是否有倒计时，
					if(countdown4 > 0){
						// Starts the level-8 countdown only when time is left. A countdown of zero
						// or less leaves mTimer4 unset.
						mTimer4 = createNewTimer4();
					}
					// The server may send the literal text "null" as well as an empty tag. Both
					// cases fall back to the animated image instead of a text label.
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
		mMyPagerAdapter = new MyPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(mMyPagerAdapter);
		// Finds the page for the starting level. If no price entry has that VipLevel, the pager
		// stays on page 0.
		int p1 = 0;
		for (int i = 0; i < mPriceInfoList.size(); i++) {
			if (mPriceInfoList.get(i).VipLevel == currentPosition) {
				p1 = i;
				break;
			}
		}
		// A limit of 3 keeps up to three pages on each side of the current one. With at most four
		// pages, every price fragment stays alive and keeps its selection while the user swipes.
		mViewPager.setOffscreenPageLimit(3);

		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Page indexes are turned into level ids through mVipNewInfoLists, so that list
				// must be in the same order as mPriceInfoList and the pages. For example, page 2
				// gives level 4 only if mVipNewInfoLists.get(2) has level id 4.
				currentPosition = mVipNewInfoLists.get(position).getLevelId();//获取滑动后的position
				setCurrentPosition(currentPosition);
				// On level 8 the recommend labels for levels 1 to 4 are hidden. On every other
				// level setNavLayout shows them again for entries marked as recommended.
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
		// The listener is attached before the page is selected. On a non-zero p1 this call fires
		// onPageSelected, which styles the tabs and the price panel. On page 0 no change happens,
		// so the tabs keep their layout defaults.
		mViewPager.setCurrentItem(p1);
		setNavLayout();

		// The coupon request runs after the pager and tabs are in place, so its result can fill in
		// the coupon views that were found above.
		Utils.executeTask(new GetUserVipCoupon());
	}

	/**
	 * Moves the pager to the page whose info has this level id. An unknown id selects page 0.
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
	 * Only turns tabs and recommend labels on and never hides them. A tab stays as it was unless
	 * its level is in mVipNewInfoLists. Level 8 also needs isVipWanNengShow, so its tab and its
	 * page follow the same flag.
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
	 * Tabs are restyled before the price panel is refreshed for the same level id.
	 */
	private void setCurrentPosition(int position) {
		setNav(position);
		setPricePanel(position);
	}

	/**
	 * Highlights the tab for a level id (1, 2, 4 or 8) with dark text and shows its underline.
	 * Other tabs are greyed out. Any other value leaves the tabs unchanged.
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

}
