package com.solvito.tiku.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ListView;

/**
 * A list that is as tall as all its rows, to sit inside a scrolling page; its divider colour can be
 * a theme attribute of the day/night colour scheme.
 */
public class MyListView extends ListView {
	public MyListView(Context context) {
		super(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// AT_MOST with a huge size makes ListView measure every row. The shift keeps the size
		// clear of the two mode bits of a MeasureSpec.
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}

	/**
	 * attr is a theme attribute. If it does not resolve, the divider stays unchanged.
	 */
	public void setDividerColor(int attr) {
		TypedValue value = new TypedValue();
		if (getContext().getTheme().resolveAttribute(attr, value, true)) {
			// setDivider resets the height to the drawable's own, so the height is saved and
			// restored.
			int height = getDividerHeight();
			setDivider(new ColorDrawable(value.data));
			setDividerHeight(height);
		}
	}
}
