/*
 * Draws the text twice: first the layout as a 4 px white outline, then the normal fill on top of
 * it through super.onDraw.
 */
package com.solvito.tiku.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text drawn with a white outline around its letters (the gift banner's combo count).
 */
public class StrokeTextView extends TextView {
	public StrokeTextView(Context context) {
		super(context);
	}

	public StrokeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The layout is null before the first measure; until then only the normal text is drawn.
		if (getLayout() != null) {
			Paint paint = getPaint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeWidth(4);
			paint.setColor(Color.WHITE);
			canvas.save();
			// Moves to the point where TextView itself draws the layout, so the outline lines up
			// with the fill.
			canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
			getLayout().draw(canvas);
			canvas.restore();
			paint.setStyle(Paint.Style.FILL);
		}
		super.onDraw(canvas);
	}
}
