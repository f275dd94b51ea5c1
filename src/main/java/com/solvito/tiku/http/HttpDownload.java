package com.solvito.tiku.http;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.AccountInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP GET of one URL, as the logged-in user; the body as text.
 */
public class HttpDownload {
	private final String url;

	public HttpDownload(String url) {
		this.url = url;
	}

	public String getContent() throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// After 10 s without a connection, or 20 s without data on a read, an exception is thrown
		// instead of waiting on.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		identify(connection);
		return readBody(connection);
	}

	/** Names the logged-in user to the server (header UserId), which answers the user's own data by it. */
	public static void identify(HttpURLConnection connection) {
		AccountInfo account = ExamApplication.getAccountInfo();
		// Without an account, no UserId header is sent.
		if (account != null) {
			connection.setRequestProperty("UserId", String.valueOf(account.userId));
		}
	}

	/** The reply body of the connection as text; the connection is closed after. */
	public static String readBody(HttpURLConnection connection) throws Exception {
		// getInputStream throws on HTTP error statuses, so those reach the caller as exceptions.
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			// The body is decoded as UTF-8 whatever charset the reply declares.
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
