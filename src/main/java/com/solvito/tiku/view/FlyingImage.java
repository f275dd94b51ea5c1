/*
 * Animates a 36 dp picture from a start point in the root FrameLayout by (dx, dy), fading it out
 * over 800 ms, then removes it. The picture is added to the root view rather than the container,
 * so it can fly past the container's bounds. If the container is null or its root is not a
 * FrameLayout, play does nothing.
 */
package com.solvito.tiku.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvito.newer.tiku.ExamApplication;

/**
 * A small picture that flies from a point of the window (a button, a gift) by the given distance,
 * fading out, over the screen the container is on; it is taken away when it lands.
 */
class FlyingImage {
	private final ViewGroup mContainer;
	private final String mImageUrl;
	private final int mIconRes;
	private final int[] mStart;
	private final int mDx;
	private final int mDy;

	FlyingImage(ViewGroup container, String imageUrl, int iconRes, int[] start, int dx, int dy) {
		mContainer = container;
		mImageUrl = imageUrl;
		mIconRes = iconRes;
		// The array is stored as given and read only when play runs: index 0 becomes the left
		// margin and index 1 the top margin in the root.
		mStart = start;
		mDx = dx;
		mDy = dy;
	}

	void play() {
		if (mContainer == null || !(mContainer.getRootView() instanceof FrameLayout)) {
			return;
		}
		final FrameLayout window = (FrameLayout) mContainer.getRootView();
		final ImageView image = new ImageView(mContainer.getContext());
		image.setImageResource(mIconRes);
		// The resource stays as a placeholder; with a non-empty URL the loader replaces it when
		// the picture arrives.
		if (mImageUrl != null && mImageUrl.length() > 0) {
			ExamApplication.imageLoader.displayImage(mImageUrl, image);
		}
		// At density 2.0, for example, the picture is 72 px square.
		int size = (int) (36 * mContainer.getResources().getDisplayMetrics().density);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
		lp.leftMargin = mStart[0];
		lp.topMargin = mStart[1];
		window.addView(image, lp);
		AnimationSet fly = new AnimationSet(true);
		fly.addAnimation(new TranslateAnimation(0, mDx, 0, mDy));
		fly.addAnimation(new AlphaAnimation(1f, 0f));
		fly.setDuration(800);
		fly.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hiding the picture first keeps it from showing again at its start point once the
				// animation stops applying.
				image.setVisibility(View.GONE);
				// The removal is posted so that the hierarchy changes after the drawing pass that
				// fired this callback.
				window.post(new Runnable() {
					@Override
					public void run() {
						window.removeView(image);
					}
				});
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});
		image.startAnimation(fly);
	}
}
