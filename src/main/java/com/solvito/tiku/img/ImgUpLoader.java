/*
 * Uploads a picture file as a three-field form from a background task, then reports back through a
 * main-thread handler. begin runs at once on the caller's thread. Reading, encoding, posting and
 * parsing run in the task. The view update and the complete or error call are posted to the main
 * looper, so they never run on the worker thread.
 */
package com.solvito.tiku.img;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.Utils;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uploads a picture of the logged-in user (type "head": the portrait) to url_upload_img; once the
 * server has taken it, the picture shows in the view.
 */
public class ImgUpLoader {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public void imgUpLoad(final String type, final String path, final ImageView view, final ImgListener listener) {
		listener.begin();
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					List<HashMap<String, String>> form = new ArrayList<HashMap<String, String>>();
					form.add(field("UserId", ExamApplication.getAccountInfo().userId + ""));
					form.add(field("Type", type));
					// The whole file is read into memory and sent as one Base64 string. NO_WRAP
					// keeps line breaks out of the form value.
					form.add(field("Img", Base64.encodeToString(read(path), Base64.NO_WRAP)));
					final String reply = HttpUtil.post(ExamApplication.getInstance().getString(R.string.url_upload_img), form);
					// A reply without a Url key gives null. That skips the view update but still
					// reports complete. A reply that is not a JSON object throws, and the error
					// path handles it.
					final String url = new JSONObject(reply).optString("Url", null);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// The view is filled by decoding the local file again, not by
							// downloading from url.
							if (url != null) {
								view.setImageBitmap(BitmapFactory.decodeFile(path));
							}
							listener.complete(reply, url);
						}
					});
				} catch (final Exception e) {
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							listener.error(e.getMessage());
						}
					});
				}
			}
		});
	}

	private static byte[] read(String path) throws IOException {
		try (InputStream in = new FileInputStream(path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			// Loops until read returns -1 at end of file. A non-empty buffer never gets 0 back.
			for (int n; (n = in.read(buffer)) > 0; ) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		}
	}

	private static HashMap<String, String> field(String key, String value) {
		HashMap<String, String> field = new HashMap<String, String>();
		field.put("key", key);
		field.put("value", value);
		return field;
	}
}
