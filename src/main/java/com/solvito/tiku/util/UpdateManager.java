package com.solvito.tiku.util;

import android.content.Context;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.UpdateInfo;

import org.json.JSONObject;

/**
 * Asks the server for the latest version of the app (url_update_version); run it off the main thread.
 */
public class UpdateManager {
	private final Context context;

	public UpdateManager(Context context) {
		this.context = context;
	}

	/** The latest version, or null when the server has none to offer. */
	public UpdateInfo getUpDateInfo() throws Exception {
		// The template takes the package name, so each app asks for its own version.
		String url = String.format(context.getString(R.string.url_update_version), context.getPackageName());
		JSONObject json = new JSONObject(new HttpDownload(url).getContent());
		// Only S equal to "1" offers a version. VersionCode and Url must then be present, or this
		// throws.
		if (!"1".equals(json.optString("S"))) {
			return null;
		}
		return new UpdateInfo(json.getInt("VersionCode"), json.optString("Description"), json.getString("Url"));
	}
}
