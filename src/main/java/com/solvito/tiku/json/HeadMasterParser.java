package com.solvito.tiku.json;

import com.solvito.tiku.info.HeadMasterInfo;

import org.json.JSONObject;

/**
 * Reads the head-teacher reply (url_GetHeadMaster): S 1 with MasterName and WeChat; null when the
 * server has none to give.
 */
public class HeadMasterParser {
	public static HeadMasterInfo parse(String content) throws Exception {
		JSONObject object = new JSONObject(content);
		if (object.optInt("S") != 1) {
			return null;
		}
		HeadMasterInfo info = new HeadMasterInfo();
		info.masterName = object.optString("MasterName");
		info.weChat = object.optString("WeChat");
		return info;
	}
}
