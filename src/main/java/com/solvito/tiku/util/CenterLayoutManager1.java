package com.solvito.tiku.util;

import android.content.Context;

/**
 * The member centre's name for CenterLayoutManager: a linear layout whose smooth scroll brings the
 * item to the middle.
 */
public class CenterLayoutManager1 extends CenterLayoutManager {
	public CenterLayoutManager1(Context context, int orientation, boolean reverseLayout) {
		// Adds nothing; scrolling behaves exactly as in CenterLayoutManager.
		super(context, orientation, reverseLayout);
	}
}
