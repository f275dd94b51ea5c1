package com.solvito.tiku.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file, reporting the progress in percent; run it off the main thread.
 */
public class DownloadUtils {
	public interface DownloadListener {
		void downloading(int progress);

		void downloaded();
	}

	/** append: add to what the file holds instead of replacing it. A failed download throws. */
	public static void download(String url, File dest, boolean append, DownloadListener listener) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(dest, append)) {
			// -1 when the server sends no length; progress then stays 0 until the end.
			long total = connection.getContentLength();
			long done = 0;
			int reported = -1;
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
				done += n;
				// Example: 512 of 2048 bytes gives 25; the listener hears each percent once.
				int progress = total > 0 ? (int) (done * 100 / total) : 0;
				if (progress != reported) {
					reported = progress;
					listener.downloading(progress);
				}
			}
		} finally {
			connection.disconnect();
		}
		// Reached only when the whole body was read; a failure throws before it.
		listener.downloaded();
	}
}
