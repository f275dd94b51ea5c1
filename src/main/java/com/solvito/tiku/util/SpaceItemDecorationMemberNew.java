package com.solvito.tiku.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the member centre's privilege grids: a space under each row, and a space between columns
 * (half on each side of an item).
 */
public class SpaceItemDecorationMemberNew extends RecyclerView.ItemDecoration {
	private final int mRowSpace;
	private final int mColumnSpace;

	public SpaceItemDecorationMemberNew(int rowSpace, int columnSpace) {
		mRowSpace = rowSpace;
		mColumnSpace = columnSpace;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.bottom = mRowSpace;
		// An odd column space loses a pixel: 15 gives 7 on each side, so 14 between items. Items
		// at the edges get the half space too.
		outRect.left = mColumnSpace / 2;
		outRect.right = mColumnSpace / 2;
	}
}
