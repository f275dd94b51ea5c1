package com.solvito.tiku.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET of one URL; the body as text.
 */
public class HttpDownload {
	private final String url;

	public HttpDownload(String url) {
		this.url = url;
	}

	public String getContent() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		return readBody(connection);
	}

	/** The reply body of the connection as text; the connection is closed after. */
	public static String readBody(HttpURLConnection connection) throws Exception {
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
