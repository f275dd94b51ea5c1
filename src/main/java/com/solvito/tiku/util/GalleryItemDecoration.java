package com.solvito.tiku.util;

/**
 * Spaces a horizontal row of items (the member centre's dots): a space between items, and an edge
 * before the first and after the last.
 */
public class GalleryItemDecoration extends HeadNavSpaceItemDecoration {
	public GalleryItemDecoration(int space, int edge) {
		// Same spacing as the tab strip; space and edge in pixels.
		super(space, edge);
	}
}
