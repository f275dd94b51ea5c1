/*
 * Turns a JSON reply into a map holding a list of ExamSubject, each built from SubjectName and
 * SubjectId in array order.
 */
package com.solvito.tiku.json;

import com.solvito.newer.tiku.bean.ExamSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user's exam list (url_slidingmenu_subject): on S 1 the exams go under
 * "slidingMenuEaxmList"; otherwise the map stays empty.
 */
public class SlidingMenuExamListInfoPare {

	public HashMap<String, Object> parser(String data) {
		// Created before parsing, so a map, never null, comes back even when the text fails to
		// parse.
		HashMap<String, Object> map = new HashMap<String, Object>();
		try {
			JSONObject json = new JSONObject(data);
			if (json.optInt("S") == 1) {
				JSONArray array = json.getJSONArray("SubjectEntities");
				List<ExamSubject> list = new ArrayList<ExamSubject>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject subject = array.getJSONObject(i);
					list.add(new ExamSubject(subject.getString("SubjectName"), subject.getInt("SubjectId")));
				}
				// Put only after the whole loop, so a JSONException on any entry leaves the key
				// absent rather than storing a partial list.
				map.put("slidingMenuEaxmList", list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}
}
