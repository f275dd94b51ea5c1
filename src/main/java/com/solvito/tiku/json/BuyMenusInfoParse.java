/*
 * Turns a JSON reply into BuyMenusInfo objects, one per BuyMenus entry in array order, each built
 * from its ItemType and ItemId.
 */
package com.solvito.tiku.json;

import com.solvito.tiku.info.BuyMenusInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads what the user bought for an exam (url_buy_menus); null when S is not "1".
 */
public class BuyMenusInfoParse {

	public List<BuyMenusInfo> parser(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		// optString turns a numeric S of 1 into "1" as well; a missing S gives "" and so null.
		if (!"1".equals(json.optString("S"))) {
			return null;
		}
		JSONArray array = json.getJSONArray("BuyMenus");
		List<BuyMenusInfo> list = new ArrayList<BuyMenusInfo>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject item = array.getJSONObject(i);
			list.add(new BuyMenusInfo(item.getInt("ItemType"), item.getInt("ItemId")));
		}
		return list;
	}
}
