/*
 * Pages through the given images with a ViewPager whose adapter asks the app's ImageLoader for
 * each page's view and image; start() builds that adapter, sets the "page/count" label and
 * schedules the turn that advances one page per delay.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for youth Banner 1.x (the library is not served): a pager of the images it is given,
 * each loaded by the app's ImageLoader, turning to the next page every delay while auto play is on;
 * style 2 (number indicator) shows "page/count" in a corner.
 */
public class Banner extends FrameLayout {
	private static final int NUM_INDICATOR = 2;
	private final ViewPager mPager;
	private final TextView mNumber;
	private final List<Object> mImages = new ArrayList<>();
	private ImageLoader mImageLoader;
	private int mStyle;
	private boolean mScroll = true;
	private boolean mAutoPlay = true;
	private int mDelayTime = 2000;

	/**
	 * Unlike youth Banner, which stops auto play while the banner is touched and restarts it on
	 * release, this stub keeps turning pages during a touch.
	 */
	private final Runnable mTurn = new Runnable() {
		@Override
		public void run() {
			if (mImages.size() > 1) {
				mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mImages.size());
				postDelayed(this, mDelayTime);
			}
		}
	};

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPager = new ViewPager(context) {
			@Override
			public boolean onInterceptTouchEvent(MotionEvent ev) {
				return mScroll && super.onInterceptTouchEvent(ev);
			}

			@Override
			public boolean onTouchEvent(MotionEvent ev) {
				return mScroll && super.onTouchEvent(ev);
			}
		};
		addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mNumber = new TextView(context);
		mNumber.setTextColor(Color.WHITE);
		mNumber.setBackgroundColor(0x66000000);
		mNumber.setPadding(12, 4, 12, 4);
		mNumber.setVisibility(GONE);
		addView(mNumber, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
		mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				mNumber.setText((position + 1) + "/" + mImages.size());
			}
		});
	}

	public Banner setImageLoader(ImageLoader imageLoader) {
		mImageLoader = imageLoader;
		return this;
	}

	public Banner setBannerStyle(int bannerStyle) {
		mStyle = bannerStyle;
		return this;
	}

	/** Whether the user may swipe between the pages. */
	public Banner setViewPagerIsScroll(boolean isScroll) {
		mScroll = isScroll;
		return this;
	}

	public Banner isAutoPlay(boolean isAutoPlay) {
		mAutoPlay = isAutoPlay;
		return this;
	}

	public Banner setDelayTime(int delayTime) {
		mDelayTime = delayTime;
		return this;
	}

	public Banner setImages(List<?> imageUrls) {
		mImages.clear();
		mImages.addAll(imageUrls);
		return this;
	}

	/** Shows the images from the first one and starts turning them. */
	public Banner start() {
		removeCallbacks(mTurn);
		mPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return mImages.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = mImageLoader.createImageView(getContext());
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				mImageLoader.displayImage(getContext(), mImages.get(position), imageView);
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		mNumber.setVisibility(mStyle == NUM_INDICATOR && !mImages.isEmpty() ? VISIBLE : GONE);
		mNumber.setText("1/" + mImages.size());
		if (mAutoPlay) {
			postDelayed(mTurn, mDelayTime);
		}
		return this;
	}
}
