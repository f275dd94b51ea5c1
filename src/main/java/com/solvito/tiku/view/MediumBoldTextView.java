package com.solvito.tiku.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text a little heavier than normal and lighter than bold: its letters are drawn with a thin
 * outline.
 */
public class MediumBoldTextView extends TextView {
	public MediumBoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// FILL_AND_STROKE with a 0.8 px stroke thickens each glyph by that outline, short of a
		// bold face.
		getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
		getPaint().setStrokeWidth(0.8f);
	}
}
