package com.solvito.tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-line banner that shows its texts in turn, each sliding up in after the last (the member
 * centre's common questions).
 */
public class ScrollBanner extends TextView {
	/**
	 * Each text stays 3 seconds before the next one comes in.
	 */
	private static final long INTERVAL = 3000;
	private final List<String> mList = new ArrayList<>();
	private int mIndex;
	private final Runnable mNext = new Runnable() {
		@Override
		public void run() {
			if (mList.isEmpty()) {
				return; // the rotation ends; startScroll, called after setList, starts it again
			}
			// Wraps after the last text, back to the first.
			mIndex = (mIndex + 1) % mList.size();
			setText(mList.get(mIndex));
			// The text slides up from one full height below into place, over 300 ms.
			TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
			in.setDuration(300);
			startAnimation(in);
			postDelayed(this, INTERVAL);
		}
	};

	public ScrollBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setList(List<String> list) {
		mList.clear();
		mList.addAll(list);
		mIndex = 0;
		// An empty list clears the text. Rotation does not restart here, so call startScroll after
		// it.
		setText(mList.isEmpty() ? "" : mList.get(0));
	}

	public void startScroll() {
		// Dropping any pending step first means repeated calls never run two rotations at once.
		stopScroll();
		// A single text does not rotate.
		if (mList.size() > 1) {
			postDelayed(mNext, INTERVAL);
		}
	}

	public void stopScroll() {
		removeCallbacks(mNext);
	}
}
