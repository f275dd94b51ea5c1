package com.solvito.tiku.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the rows of a vertical list: a space above each row but the first.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
	private final int mSpace;

	public SpaceItemDecoration(int space) {
		mSpace = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		// Only adapter position 0 gets no top space. A row being removed (position -1) still gets
		// the space.
		outRect.top = parent.getChildAdapterPosition(view) == 0 ? 0 : mSpace;
	}
}
