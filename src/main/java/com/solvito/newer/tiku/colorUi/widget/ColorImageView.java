package com.solvito.newer.tiku.colorUi.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image given as a theme attribute of the day/night colour scheme.
 */
public class ColorImageView extends ImageView {
	public ColorImageView(Context context) {
		super(context);
	}

	public ColorImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * attr is a theme attribute, not a drawable id. When the theme gives none, the current image
	 * stays.
	 */
	public void setImageRes(int attr) {
		Drawable image = ThemeAttr.drawable(getContext(), attr);
		if (image != null) {
			setImageDrawable(image);
		}
	}
}
