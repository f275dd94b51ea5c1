/*
 * Holds the process's single video download set, keyed by video id, behind static calls shared by
 * the video service and the screens.
 */
package com.solvito.tiku.chapter.util;

import com.solvito.tiku.chapter.download.DownloadInfo;

/**
 * The chapter video downloads (by video id), see DownloadDataSet.
 */
public class DataSetVadio {
	private static final DownloadDataSet SET = new DownloadDataSet(true);

	public static DownloadDataSet getDataSet() {
		return SET;
	}

	public static void addDownloadInfo(DownloadInfo info) {
		SET.add(info);
	}

	public static boolean hasDownloadInfo(String videoId) {
		return SET.has(videoId);
	}

	public static int getDownloadStateById(String videoId) {
		return SET.state(videoId);
	}
}
