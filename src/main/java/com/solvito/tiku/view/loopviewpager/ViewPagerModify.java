package com.solvito.tiku.view.loopviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The support ViewPager with its own listener and transformer types, which the looping banner
 * (LoopViewPager) and its host use.
 */
public class ViewPagerModify extends ViewPager {

	public interface PageTransformer {
		/** position: the page's offset from the centre, -1 (one page left) to 1 (one page right). */
		void transformPage(View page, float position);
	}

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public ViewPagerModify(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Wraps this class's transformer in the support one; reverseDrawingOrder is passed through
	 * unchanged.
	 */
	public void setPageTransformer(boolean reverseDrawingOrder, final PageTransformer transformer) {
		super.setPageTransformer(reverseDrawingOrder, new ViewPager.PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				transformer.transformPage(page, position);
			}
		});
	}

	/**
	 * Despite the name this adds a listener and replaces nothing, so every call adds one more and
	 * earlier listeners keep firing.
	 */
	public void setOnPageChangeListener(final OnPageChangeListener listener) {
		addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				listener.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				listener.onPageScrollStateChanged(state);
			}
		});
	}
}
