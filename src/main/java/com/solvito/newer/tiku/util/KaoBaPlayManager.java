package com.solvito.newer.tiku.util;

/**
 * The player of the app's other audio (the spoken answers of the 考吧 pages), which pauses when a
 * course's audio starts. Those pages are not in the first commit, so nothing plays through it and
 * pause() has nothing to pause.
 */
public class KaoBaPlayManager {
	/**
	 * Does nothing, so callers may call it whenever a course's audio starts.
	 */
	public static void pause() {
	}
}
