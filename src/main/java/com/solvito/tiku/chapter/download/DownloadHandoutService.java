/*
 * Handout flavour of the download queue: it works through the shared DataSetHandout set, wakes on
 * the "handout.service.downloading" broadcast, and fetches each handout straight from its stored
 * address.
 */
package com.solvito.tiku.chapter.download;

import com.solvito.tiku.chapter.util.DataSetHandout;
import com.solvito.tiku.chapter.util.DownloadDataSet;

/**
 * Downloads the queued chapter handouts (DataSetHandout) from their addresses.
 */
public class DownloadHandoutService extends DownloadQueueService {
	public class DownloadBinder extends QueueBinder {
	}

	@Override
	DownloadDataSet dataSet() {
		return DataSetHandout.getDataSet();
	}

	@Override
	String queuedAction() {
		return "handout.service.downloading";
	}

	@Override
	String address(DownloadInfo info) {
		return info.getHandoutURL();
	}

	@Override
	QueueBinder binder() {
		return new DownloadBinder();
	}
}
