package com.solvito.newer.tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The line under a price that tells members what the VIP discount would save them.
 */
public class VipPromotionBar extends TextView {
	/**
	 * Both constructors only pass through, so the bar can be built in code or from XML.
	 */
	public VipPromotionBar(Context context) {
		super(context);
	}

	public VipPromotionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
