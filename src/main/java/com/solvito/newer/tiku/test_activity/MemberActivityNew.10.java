package com.solvito.newer.tiku.test_activity;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.adapter.VipTeQuanDetailDoltAdapter;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.tiku.info.MemberNewInfo;
import com.solvito.tiku.util.UiUtil;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.loopviewpager.EnableChildSlideFrameLayout;
import com.solvito.tiku.view.loopviewpager.LoopViewPager;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.util.List;

/**
 * Member screen with a looping banner pager; implements the pager's page transformer to style
 * pages as they scroll.
 */
public class MemberActivityNew extends FragmentActivity implements View.OnClickListener, ViewPagerModify.PageTransformer 
{	
	private RelativeLayout member_play_layout;
	private ImageView player_bg;
	private TextView player_info;
	private LoopViewPager loopViewPager;
	private EnableChildSlideFrameLayout homeHeaderView;
	private int mMiddleBannerWidth;
	private int mMiddleBannerHeight;
	private LoopViewPagerAdapter mLoopViewPagerAdapter;
	private VipTeQuanDetailDoltAdapter mVipTeQuanAdapter;
	private VipNewInfo mVipNewInfo1;
	private VipNewInfo mVipNewInfo2;
	private VipNewInfo mVipNewInfo3;
	private VipNewInfo mVipNewInfo4;
	/**轮播信息*/
	private List<MemberNewInfo> mMemberNewInfosLast;
	private View dolt;
	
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
}
