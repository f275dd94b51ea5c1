package com.solvito.tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * The line that greets a VIP at the top of a screen: hidden until in(), hidden again by off().
 */
public class VipToastMewView extends TextView {

	public VipToastMewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setVisibility(View.GONE);
	}

	/** The greeting; the four figures are the caller's layout hints, which this plain line does not need. */
	public void setInfo(String text, int a, int b, int c, int d) {
		setText(text);
	}

	public void in() {
		setVisibility(View.VISIBLE);
	}

	public void off() {
		setVisibility(View.GONE);
	}
}
