package com.solvito.newer.tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * The title bar's right button: a text, or an icon that the theme names (setDrawRight).
 */
public class TitleButton extends TextView {
	public TitleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the drawable that the theme attribute names at the button's right. */
	public void setDrawRight(int attr) {
		TypedValue value = new TypedValue();
		getContext().getTheme().resolveAttribute(attr, value, true);
		setCompoundDrawablesWithIntrinsicBounds(0, 0, value.resourceId, 0);
	}
}
