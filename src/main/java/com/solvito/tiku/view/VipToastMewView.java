package com.solvito.tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

/**
 * The bar that slides in at the top of a screen to tell a VIP which privilege they are using.
 */
public class VipToastMewView extends TextView {
	public VipToastMewView(Context context) {
		super(context);
	}

	public VipToastMewView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The text, and the padding around it (left, top, right, bottom, in dp). */
	public void setInfo(String text, int left, int top, int right, int bottom) {
		setText(text);
		// dp to px: at density 2, a padding of 8 becomes 16 px.
		float dp = getResources().getDisplayMetrics().density;
		setPadding((int) (left * dp), (int) (top * dp), (int) (right * dp), (int) (bottom * dp));
	}

	public void in() {
		// Made visible before sliding in from the top, so the animation is seen.
		setVisibility(View.VISIBLE);
		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top));
	}

	public void off() {
		setVisibility(View.GONE);
	}
}
