package com.solvito.newer.tiku.colorUi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A button of the day or night theme.
 */
public class ColorButton extends Button {
	public ColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
