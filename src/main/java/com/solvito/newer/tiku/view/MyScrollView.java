package com.solvito.newer.tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The member centre's scroll view; the screen follows its scrolling through View's scroll-change
 * listener.
 */
public class MyScrollView extends ScrollView {
	/**
	 * Only the XML-inflation constructor exists, and it adds nothing to ScrollView.
	 */
	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
