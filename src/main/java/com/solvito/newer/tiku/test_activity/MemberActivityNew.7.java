package com.solvito.newer.tiku.test_activity;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.util.List;

/**
 * Highlights the navigation tabs for a selected state and moves the view pager
 * to the item matching a level id.
 */
public class MemberActivityNew extends FragmentActivity implements View.OnClickListener, ViewPagerModify.PageTransformer{
	private List<VipNewInfo> mVipNewInfoLists;
	private TextView nav_title1,nav_title2,nav_title3,nav_title4,nav_title1_s,nav_title2_s,nav_title3_s,nav_title4_s;
	private ViewPager mViewPager;
	private View line1,line2,line3,line4,line1_s,line2_s,line3_s,line4_s;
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
}
