package com.solvito.tiku.view.loopviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The frame round a looping banner inside a scroll view: while the banner loops, a touch on it is
 * kept from the scroll view, so a sideways swipe turns the banner's pages.
 */
public class EnableChildSlideFrameLayout extends FrameLayout {
	private boolean mDisableLoop;

	public EnableChildSlideFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** True: the banner has one page and does not turn, so the scroll view keeps its touches. */
	public void setDisableLoop(boolean disableLoop) {
		mDisableLoop = disableLoop;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// On touch down, the parent chain is told not to take this gesture, so a sideways swipe
		// reaches the banner. The request lasts until the gesture ends.
		if (!mDisableLoop && event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		// Touches are not taken here. They pass on to the banner.
		return super.onInterceptTouchEvent(event);
	}
}
