package com.solvito.tiku.live;

import java.io.Serializable;

/**
 * A live course about to begin, as the live reminder shows it.
 */
public class LivePlayInfo implements Serializable {
	private String shortSlogan;

	public String getShortSlogan() {
		return shortSlogan;
	}
}
