/*
 * Both public methods build a request body and pass it to send, which posts it with fixed timeouts
 * and returns the reply that HttpDownload.readBody reads; callers run it off the main thread and
 * handle the thrown exceptions.
 */
package com.solvito.tiku.util;

import com.solvito.tiku.http.HttpDownload;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

/**
 * HTTP POST of a form (each map holds one field as "key" and "value") or of a JSON text; the reply
 * body as text.
 */
public class HttpUtil {
	public static String post(String url, List<HashMap<String, String>> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (HashMap<String, String> param : params) {
			// Joins fields with '&' only between pairs, so an empty list posts an empty body.
			if (form.length() > 0) {
				form.append('&');
			}
			// Each key and value is URL-encoded as UTF-8, so key "a b" with value "x&y" becomes
			// "a+b=x%26y".
			form.append(URLEncoder.encode(param.get("key"), "UTF-8")).append('=')
					.append(URLEncoder.encode(param.get("value"), "UTF-8"));
		}
		return send(url, form.toString(), "application/x-www-form-urlencoded; charset=UTF-8", "UTF-8");
	}

	public static String postGetString(String url, String json, String charset) throws Exception {
		return send(url, json, "application/json; charset=" + charset, charset);
	}

	private static String send(String url, String body, String contentType, String charset) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		// Output must be enabled before getOutputStream, or the body cannot be written.
		connection.setDoOutput(true);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("Content-Type", contentType);
		HttpDownload.identify(connection);
		try (OutputStream out = connection.getOutputStream()) {
			// The body is encoded with the same charset the Content-Type header names.
			out.write(body.getBytes(charset));
		}
		return HttpDownload.readBody(connection);
	}
}
