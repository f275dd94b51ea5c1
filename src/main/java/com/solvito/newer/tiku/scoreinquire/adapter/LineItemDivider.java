/*
 * Draws a light grey line, one pixel high, over the bottom pixel row of each visible row, behind
 * the rows' own content.
 */
package com.solvito.newer.tiku.scoreinquire.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel line under each row of a vertical list.
 */
public class LineItemDivider extends RecyclerView.ItemDecoration {
	private final Paint mPaint = new Paint();

	public LineItemDivider(Context context, int orientation) {
		mPaint.setColor(Color.parseColor("#E0E0E0"));
	}

	@Override
	public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			// For example, a child spanning x 0 to 720 with bottom 120 gets the rectangle from (0,
			// 119) to (720, 120).
			canvas.drawRect(child.getLeft(), child.getBottom() - 1, child.getRight(), child.getBottom(), mPaint);
		}
	}
}
