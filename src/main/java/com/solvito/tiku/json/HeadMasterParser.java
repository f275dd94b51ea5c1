package com.solvito.tiku.json;

import com.solvito.tiku.info.HeadMasterInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the consultant reply (url_HeadMaster_masterType): MasterName and WeChat when S is 1, else
 * null.
 */
public class HeadMasterParser {
	public static HeadMasterInfo parse(String content) {
		try {
			JSONObject json = new JSONObject(content);
			// optInt gives 0 when S is missing or not a number, so such a reply also returns null.
			if (json.optInt("S") != 1) {
				return null;
			}
			HeadMasterInfo info = new HeadMasterInfo();
			info.masterName = json.optString("MasterName");
			info.weChat = json.optString("WeChat");
			return info;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
