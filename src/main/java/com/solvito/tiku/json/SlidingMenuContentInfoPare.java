package com.solvito.tiku.json;

import android.text.TextUtils;

import com.solvito.tiku.info.MoKaoInfo;
import com.solvito.tiku.info.SlidingMenuContentInfo;
import com.solvito.tiku.util.PreUserManger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the home grid of an exam (url_slidingmenu_content). On S "1" the entries go under
 * "slidingMenuEaxmList", and the exam's daily mock, when the reply names one (ExamFightInfo), is kept
 * for the subject in PreUserManger. Returns null for empty or broken input.
 */
public class SlidingMenuContentInfoPare {

	public HashMap<String, Object> parser(String data, int subjectId) {
		if (TextUtils.isEmpty(data)) {
			return null;
		}
		try {
			HashMap<String, Object> map = new HashMap<String, Object>();
			JSONObject json = new JSONObject(data);
			// When S is not "1", the map comes back empty, not null, and setMoKaoInfo is not
			// called.
			if ("1".equals(json.optString("S"))) {
				JSONArray array = json.getJSONArray("MenuList");
				List<SlidingMenuContentInfo> list = new ArrayList<SlidingMenuContentInfo>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject item = array.getJSONObject(i);
					// A missing Type or Name throws, and the catch returns null. Because the mock
					// is stored only after this loop, nothing is stored then either.
					list.add(new SlidingMenuContentInfo(item.getInt("Type"), item.getString("Name"),
							item.optInt("SalesPromotionState")));
				}
				map.put("slidingMenuEaxmList", list);
				JSONObject fight = json.optJSONObject("ExamFightInfo");
				MoKaoInfo moKaoInfo = null;
				if (fight != null) {
					moKaoInfo = new MoKaoInfo();
					moKaoInfo.BeginDate = fight.getLong("BeginDate");
					moKaoInfo.EndDate = fight.getLong("EndDate");
					moKaoInfo.ExamFightID = fight.getInt("ExamFightID");
					moKaoInfo.PaperId = fight.getInt("PaperId");
					moKaoInfo.PaperUpdateDate = fight.optInt("PaperUpdateDate");
				}
				// This runs even without ExamFightInfo and then passes null for the subject. The
				// subject id is the key, as text.
				PreUserManger.getPreUserManger().setMoKaoInfo(subjectId + "", moKaoInfo);
			}
			return map;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}
}
