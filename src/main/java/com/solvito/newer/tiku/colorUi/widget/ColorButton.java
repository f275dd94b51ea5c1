package com.solvito.newer.tiku.colorUi.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button whose text colour is given as a theme attribute of the day/night colour scheme.
 */
public class ColorButton extends Button {
	public ColorButton(Context context) {
		super(context);
	}

	public ColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * attr is a theme attribute, not a colour or a resource id. When the theme doesn't resolve it,
	 * the text colour stays as it was.
	 */
	public void setTextColorResource(int attr) {
		ColorStateList colors = ThemeAttr.colors(getContext(), attr);
		if (colors != null) {
			setTextColor(colors);
		}
	}
}
