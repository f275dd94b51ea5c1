package com.solvito.tiku.chapter.util;

import com.solvito.tiku.chapter.download.DownloadInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The chapter downloads of this run, of one kind (videos by video id, handouts by handout id), in
 * the order they were queued, each with its state: waiting (100), downloading (200), done (400).
 * A download that failed is taken off, so it can be queued again.
 */
public class DownloadDataSet {
	public static final int STATE_WAIT = 100;
	public static final int STATE_DOWNLOADING = 200;
	public static final int STATE_DONE = 400;

	private final Map<String, DownloadInfo> mInfos = new LinkedHashMap<String, DownloadInfo>();
	private final boolean mVideo;

	/**
	 * Package-private, so only classes of this package make sets.
	 */
	DownloadDataSet(boolean video) {
		mVideo = video;
	}

	/** The id a download is known by in this set. */
	public String id(DownloadInfo info) {
		return mVideo ? info.getVideoId() : String.valueOf(info.getIntHandoutId());
	}

	synchronized void add(DownloadInfo info) {
		// A second add with the same id replaces the entry, its state included, but keeps its
		// first place in the order.
		mInfos.put(id(info), info);
	}

	synchronized boolean has(String id) {
		return mInfos.containsKey(id);
	}

	/** The download's state, 0 when it is not in the set. */
	synchronized int state(String id) {
		DownloadInfo info = mInfos.get(id);
		return info == null ? 0 : info.getState();
	}

	/** The first waiting download, now marked as downloading; null when none waits. */
	public synchronized DownloadInfo next() {
		// Scans in queue order, so downloads run first in, first out.
		for (DownloadInfo info : mInfos.values()) {
			if (info.getState() == STATE_WAIT) {
				info.setState(STATE_DOWNLOADING);
				return info;
			}
		}
		return null;
	}

	public synchronized void finish(DownloadInfo info, boolean done) {
		if (done) {
			info.setState(STATE_DONE);
		} else {
			// Dropped, not set back to waiting, so a failed download is not retried unless it is
			// queued again.
			mInfos.remove(id(info));
		}
	}
}
