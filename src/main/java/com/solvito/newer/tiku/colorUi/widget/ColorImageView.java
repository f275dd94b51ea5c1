package com.solvito.newer.tiku.colorUi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An icon of the day or night theme.
 */
public class ColorImageView extends ImageView {
	public ColorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
