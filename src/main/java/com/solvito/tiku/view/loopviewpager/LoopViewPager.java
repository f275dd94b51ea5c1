package com.solvito.tiku.view.loopviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A pager that turns round: after the last page comes the first again (through
 * LoopPagerAdapterWrapper's copies). Positions given to it and reported to its listener are the
 * banner's own (0 to count - 1).
 */
public class LoopViewPager extends ViewPagerModify {
	/**
	 * Null until setAdapter; the idle listener checks for that before it moves the pager.
	 */
	private LoopPagerAdapterWrapper mWrapper;

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// On a copy at either end, the pager moves without a turn to the page it copies.
		addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
				if (state == SCROLL_STATE_IDLE && mWrapper != null && LoopPagerAdapterWrapper.loops()) {
					// Wrapper positions, not real ones. Position 0 is the copy of the last page
					// and position last is the copy of the first; the jump lands on the page each
					// one copies.
					int last = mWrapper.getCount() - 1;
					if (getCurrentItem() == 0) {
						// Calls super directly because these are already wrapper positions; this
						// class's setCurrentItem would add 1 a second time.
						LoopViewPager.super.setCurrentItem(last - 1, false);
					} else if (getCurrentItem() == last) {
						LoopViewPager.super.setCurrentItem(1, false);
					}
				}
			}
		});
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		mWrapper = new LoopPagerAdapterWrapper(adapter);
		super.setAdapter(mWrapper);
		// Starts on real page 0, which is wrapper position 1 while looping.
		setCurrentItem(0, false);
	}

	@Override
	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		// While looping, wrapper position 0 is a copy, so real item n sits at n + 1. For example,
		// item 2 becomes wrapper position 3.
		super.setCurrentItem(LoopPagerAdapterWrapper.loops() ? item + 1 : item, smoothScroll);
	}

	@Override
	public void setOnPageChangeListener(final OnPageChangeListener listener) {
		// Each listener callback turns the wrapper position back into the real one, so listeners
		// never see the copies.
		super.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				listener.onPageScrolled(LoopPagerAdapterWrapper.getReal(position), positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				listener.onPageSelected(LoopPagerAdapterWrapper.getReal(position));
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				listener.onPageScrollStateChanged(state);
			}
		});
	}
}
