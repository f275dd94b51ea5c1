package com.solvito.newer.tiku.bean;

import java.util.List;

/**
 * A page of the comments on a secret paper (empty past the last one).
 */
public class MJCommentResponse {
	/**
	 * Null when the key is absent. An empty list marks the end of paging.
	 */
	private List<Evaluation> Data;

	public List<Evaluation> getData() {
		return Data;
	}
}
