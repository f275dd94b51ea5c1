package com.solvito.tiku.view.loopviewpager;

import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

/**
 * Wraps a banner's pages for LoopViewPager: with more than one page it adds a copy of the last page
 * before the first and of the first after the last, so that the banner turns round. The pages it
 * asks for carry the virtual position (0 to count + 1); the banner's own adapter reads its data at
 * getReal(position).
 */
public class LoopPagerAdapterWrapper extends PagerAdapter {
	/** The page count of the banner on show (one banner loops at a time). */
	private static int sRealCount;
	private final PagerAdapter mAdapter;

	public LoopPagerAdapterWrapper(PagerAdapter adapter) {
		mAdapter = adapter;
	}

	/** The position in the looping pager (the wrapper's own position). */
	public static int getVirtual(int position) {
		// Positions are already virtual, so this returns them unchanged.
		return position;
	}

	/** The banner page that a looping position shows: 0 is the last page, count + 1 the first. */
	public static int getReal(int position) {
		// With 3 pages, 0 → 2, 1 → 0, 3 → 2, and 4 → 0. Adding the count keeps position 0 from
		// going negative. Zero or one page is used as is.
		return sRealCount > 1 ? (position - 1 + sRealCount) % sRealCount : position;
	}

	static boolean loops() {
		return sRealCount > 1;
	}

	@Override
	public int getCount() {
		// The static count is refreshed only here, so getReal is right once the pager has asked
		// for the count of the banner on show.
		sRealCount = mAdapter.getCount();
		// Three pages give 5 positions, while 0 or 1 page gets no copies.
		return loops() ? sRealCount + 2 : sRealCount;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The virtual position is passed on. The inner adapter maps it with getReal.
		return mAdapter.instantiateItem(container, position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		mAdapter.destroyItem(container, position, object);
	}

	@Override
	public boolean isViewFromObject(android.view.View view, Object object) {
		return mAdapter.isViewFromObject(view, object);
	}
}
