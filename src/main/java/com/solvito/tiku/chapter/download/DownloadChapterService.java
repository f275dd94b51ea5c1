package com.solvito.tiku.chapter.download;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.chapter.util.DataSetVadio;
import com.solvito.tiku.chapter.util.DownloadDataSet;

/**
 * Downloads the queued chapter videos (DataSetVadio) from the video address of each video id.
 */
public class DownloadChapterService extends DownloadQueueService {
	public class DownloadBinder extends QueueBinder {
	}

	@Override
	DownloadDataSet dataSet() {
		return DataSetVadio.getDataSet();
	}

	@Override
	String queuedAction() {
		// Broadcasting this action while the service runs starts work on newly queued videos.
		return "chapter.service.downloading";
	}

	@Override
	String address(DownloadInfo info) {
		// Built from the video id alone; the handout fields play no part.
		return getString(R.string.url_chapter_video, info.getVideoId());
	}

	@Override
	QueueBinder binder() {
		return new DownloadBinder();
	}
}
