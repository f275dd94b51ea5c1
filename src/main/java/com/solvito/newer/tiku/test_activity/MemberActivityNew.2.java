package com.solvito.newer.tiku.test_activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.newer.tiku.test_fragment.VipPriceFragment;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Screen that shows VIP price pages in a ViewPager, one VipPriceFragment per VIP level received
 * from the price data.
 */
public class MemberActivityNew extends FragmentActivity implements
		View.OnClickListener, ViewPagerModify.PageTransformer {

	private ImageView nav_title_logo4_im;
	private TextView nav_title_logo4;
	private ImageView nav_title_logo4_s_im;
	private TextView nav_title_logo4_s;
	private MyPagerAdapter mMyPagerAdapter;
	private MyDialog mMyDialog;
	private ViewPager mViewPager;

	private ArrayList<Fragment> list = null;

	private VipPriceFragment fragment1,fragment2,fragment3,fragment4;
	private int current1_price_p = 0;
	private int current2_price_p = 0;
	private int current3_price_p = 0;
	private int current4_price_p = 0;
	/**
	 * Holds a VipLevel value (1, 2, 4 or 8), not a page index. Level 4 maps to current3_price_p
	 * and level 8 to current4_price_p.
	 */
	private int currentPosition = 1;

	private List<VipPriceInfo> mPriceInfoList = new ArrayList<VipPriceInfo>();
	private long countdown4= 0;
	private Timer mTimer4;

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

	/**
	 * Serves pages straight from the activity's list. Positions match list order, which follows
	 * mPriceInfoList order, not VipLevel.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// The cast is redundant, since list already holds Fragment instances.
			return (Fragment) list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}

}
