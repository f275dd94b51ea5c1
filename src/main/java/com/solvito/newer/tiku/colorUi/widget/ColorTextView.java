package com.solvito.newer.tiku.colorUi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * A text whose colour and icon come from the theme's attributes (R.attr.new_*), so they follow the
 * day or night theme.
 */
public class ColorTextView extends TextView {
	public ColorTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The text colour of the theme attribute attr. */
	public void setColorResource(int attr) {
		TypedValue value = new TypedValue();
		getContext().getTheme().resolveAttribute(attr, value, true);
		setTextColor(value.data);
	}

	/** The drawable of the theme attribute attr, right of the text. */
	public void setDrawRight(int attr) {
		TypedArray array = getContext().obtainStyledAttributes(new int[] {attr});
		setCompoundDrawablesWithIntrinsicBounds(null, null, array.getDrawable(0), null);
		array.recycle();
	}
}
