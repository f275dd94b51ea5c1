package com.solvito.tiku.json;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the ResetPass reply: whether the server took the answer and the new password (MsgCode 1);
 * its Msg, either way, for getError.
 */
public class SubmitAnswerParser {
	private static String error;

	public static String getError() {
		return error;
	}

	public static boolean parse(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		// Msg is kept before the check, so getError reflects this reply, or "" when Msg is absent.
		error = json.optString("Msg");
		return json.optInt("MsgCode") == 1;
	}
}
