/*
 * Holds the process's single handout download set, keyed by handout id as text, e.g. "15", behind
 * static add, lookup and state calls.
 */
package com.solvito.tiku.chapter.util;

import com.solvito.tiku.chapter.download.DownloadInfo;

/**
 * The chapter handout downloads (by handout id), see DownloadDataSet.
 */
public class DataSetHandout {
	private static final DownloadDataSet SET = new DownloadDataSet(false);

	public static DownloadDataSet getDataSet() {
		return SET;
	}

	public static void addDownloadInfo(DownloadInfo info) {
		SET.add(info);
	}

	public static boolean hasDownloadInfo(String handoutId) {
		return SET.has(handoutId);
	}

	public static int getDownloadStateById(String handoutId) {
		return SET.state(handoutId);
	}
}
