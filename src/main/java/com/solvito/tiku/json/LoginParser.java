package com.solvito.tiku.json;

import android.text.TextUtils;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.AccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the login reply: on S "1" it stores the account through ExamApplication; otherwise it keeps
 * the reply's Msg for getError.
 */
public class LoginParser {
	/**
	 * error is static and set only when the login is refused. A success or broken JSON leaves the
	 * previous message in place.
	 */
	private static String error;

	public static String getError() {
		return error;
	}

	public static boolean parse(String data) {
		if (TextUtils.isEmpty(data)) {
			return false;
		}
		try {
			JSONObject json = new JSONObject(data);
			if (!"1".equals(json.optString("S"))) {
				error = json.optString("Msg");
				return false;
			}
			AccountInfo info = new AccountInfo();
			// A missing UserId, UserName or Password throws here. The catch returns false and no
			// account is stored.
			info.userId = json.getInt("UserId");
			info.userName = json.getString("UserName");
			info.nickName = json.optString("NickName");
			info.password = json.getString("Password");
			ExamApplication.setAccountInfo(info);
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return false;
	}
}
