package com.solvito.tiku.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the tabs of a horizontal strip: a space between tabs, and an edge before the first and
 * after the last.
 */
public class HeadNavSpaceItemDecoration extends RecyclerView.ItemDecoration {
	private final int mSpace;
	private final int mEdge;

	public HeadNavSpaceItemDecoration(int space, int edge) {
		mSpace = space;
		mEdge = edge;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		outRect.left = position == 0 ? mEdge : mSpace;
		// A lone item gets the edge on both sides; between items only the left space applies, so
		// gaps aren't doubled.
		outRect.right = position == state.getItemCount() - 1 ? mEdge : 0;
	}
}
