package com.solvito.tiku.info;

import java.io.Serializable;

/**
 * A notice to the user, as the notice screens open it by its id.
 */
public class AppNotice implements Serializable {
	/**
	 * Serializable, so it can travel as an Intent or Bundle extra.
	 */
	public int ID;
}
