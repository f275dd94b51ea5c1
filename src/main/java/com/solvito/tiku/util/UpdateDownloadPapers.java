package com.solvito.tiku.util;

import android.content.Context;

import com.solvito.tiku.http.HttpDownload;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Downloads a past paper again after it was submitted, so that the copy kept on the device
 * (files/papers/&lt;areaId&gt;_&lt;paperId&gt;.json) holds the user's latest answers.
 */
public class UpdateDownloadPapers implements Runnable {
	private final String url;
	private final int areaId;
	private final int paperId;
	private final Context context;

	public UpdateDownloadPapers(String url, int areaId, int paperId, Context context) {
		this.url = url;
		this.areaId = areaId;
		this.paperId = paperId;
		// This keeps the application context, since the task runs on after the screen may be gone.
		this.context = context.getApplicationContext();
	}

	@Override
	public void run() {
		try {
			String content = new HttpDownload(url).getContent();
			File dir = new File(context.getFilesDir(), "papers");
			// mkdirs returns false when the folder already exists. If it could not be made, the
			// write below fails and is logged.
			dir.mkdirs();
			// The file is opened only after the download has been read, so a failed download
			// leaves the old copy as it was.
			try (FileOutputStream out = new FileOutputStream(new File(dir, areaId + "_" + paperId + ".json"))) {
				out.write(content.getBytes("UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
