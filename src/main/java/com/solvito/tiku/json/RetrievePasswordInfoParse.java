package com.solvito.tiku.json;

import com.solvito.tiku.info.RetrievePasswordInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the FindPassword reply: on MsgCode 1 the account and its security question; otherwise null,
 * and the reply's Msg for getError.
 */
public class RetrievePasswordInfoParse {
	private static String error;

	public static String getError() {
		return error;
	}

	public static RetrievePasswordInfo parse(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		// Msg is read before MsgCode is checked, so getError holds this reply's message, or ""
		// when it has none, even on success.
		error = json.optString("Msg");
		if (json.optInt("MsgCode") != 1) {
			return null;
		}
		return new RetrievePasswordInfo(json.getString("UserName"), json.getString("Question"));
	}
}
