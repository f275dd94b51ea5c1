package com.solvito.newer.tiku.colorUi.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A text whose colour, background and right icon are given as theme attributes of the day/night
 * colour scheme (R.attr.new_*), so they follow the theme.
 */
public class ColorTextView extends TextView {
	public ColorTextView(Context context) {
		super(context);
	}

	public ColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * attr is a theme attribute. When the theme doesn't resolve it, the colour is left unchanged.
	 */
	public void setColorResource(int attr) {
		ColorStateList colors = ThemeAttr.colors(getContext(), attr);
		if (colors != null) {
			setTextColor(colors);
		}
	}

	/**
	 * A colour attribute becomes a plain colour fill.
	 */
	public void setBackResource(int attr) {
		Drawable background = ThemeAttr.drawable(getContext(), attr);
		if (background != null) {
			setBackground(background);
		}
	}

	/** Shows the text with the icon at its right (a title bar button given an icon is shown). */
	public void setDrawRight(int attr) {
		Drawable icon = ThemeAttr.drawable(getContext(), attr);
		if (icon != null) {
			// setCompoundDrawables draws an icon with its bounds as set, so without them it has no
			// size and doesn't show.
			icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
			setCompoundDrawables(null, null, icon, null);
			// Shown only when an icon resolves. Otherwise the view's visibility is left as it was.
			setVisibility(View.VISIBLE);
		}
	}
}
