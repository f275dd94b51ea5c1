package com.solvito.tiku.util;

import com.google.gson.Gson;
import com.solvito.tiku.info.Ad2Info;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Reads a screen's ad distribution (url_SuperDistributeConfig): Data holds the ad groups by place
 * ("top1", "top2", "top3"), each a list of ads. The map holds each group as an ArrayList of Ad2Info;
 * it is empty when the server sends none.
 */
public class SuperDistributeParse {
	public static HashMap<String, Object> parse(String content) throws Exception {
		HashMap<String, Object> map = new HashMap<String, Object>();
		// A missing or non-object Data gives an empty map. Content that is not JSON throws.
		JSONObject data = new JSONObject(content).optJSONObject("Data");
		if (data == null) {
			return map;
		}
		Gson gson = new Gson();
		for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
			String key = keys.next();
			// Each key under Data must hold an array of objects. Otherwise getJSONArray throws and
			// the whole parse fails.
			JSONArray array = data.getJSONArray(key);
			ArrayList<Ad2Info> list = new ArrayList<Ad2Info>();
			for (int i = 0; i < array.length(); i++) {
				// Each ad goes through its JSON text, so that Gson fills Ad2Info by field name.
				list.add(gson.fromJson(array.getJSONObject(i).toString(), Ad2Info.class));
			}
			map.put(key, list);
		}
		return map;
	}
}
