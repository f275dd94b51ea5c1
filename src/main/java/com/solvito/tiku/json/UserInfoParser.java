package com.solvito.tiku.json;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.AccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user-info reply: on S "1" the postal address of the user's course books goes into the
 * saved account.
 */
public class UserInfoParser {
	public static void parser(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		AccountInfo account = ExamApplication.getAccountInfo();
		if (!"1".equals(json.optString("S")) || account == null) {
			return;
		}
		account.ReceiveUserName = json.optString("ReceiveUserName");
		account.ReceiveUserTel = json.optString("ReceiveUserTel");
		account.ProviceId = json.optInt("ProviceId");
		account.CityId = json.optInt("CityId");
		account.AddressDetail = json.optString("AddressDetail");
		ExamApplication.setAccountInfo(account);
	}
}
