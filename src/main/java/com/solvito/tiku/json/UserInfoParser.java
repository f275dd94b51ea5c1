package com.solvito.tiku.json;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.AccountInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the user info reply (url_getuserinfo) into the logged-in account and saves it: nickname,
 * gender, wealth score, experience and level, VIP level, portrait, mobile, mail address and where
 * the user's course books are sent.
 */
public class UserInfoParser {
	public static boolean parser(String data) throws JSONException {
		JSONObject json = new JSONObject(data);
		AccountInfo account = ExamApplication.getAccountInfo();
		// Returns false with nothing changed when S is not "1" or no account is logged in.
		if (!"1".equals(json.optString("S")) || account == null) {
			return false;
		}
		account.nickName = json.optString("NickName");
		account.userGender = json.optInt("Gender");
		account.userScore = json.optInt("Score");
		account.userExp = json.optInt("Exp");
		// A missing Level throws after nickname, gender, score and exp are already written into
		// the account object. setAccountInfo is then skipped.
		JSONObject level = json.getJSONObject("Level");
		account.level_number = level.optInt("Number");
		account.level_groupName = level.optString("GroupName");
		account.level_explimit = level.optInt("ExpLimit");
		account.level_expcaps = level.optInt("ExpCaps");
		account.VipLevel = json.optInt("VipLevel");
		// isNull is true for a missing or JSON-null PicUrl. That keeps picUrl null instead of
		// letting optString turn it into text.
		account.picUrl = json.isNull("PicUrl") ? null : json.optString("PicUrl");
		account.regMobile = json.optString("Mobile");
		account.ProviceName = json.optString("Province");
		account.CityName = json.optString("City");
		// AddressDetail wins when the reply has it. Otherwise Address is used, or "" when neither
		// is sent.
		account.AddressDetail = json.has("AddressDetail") ? json.optString("AddressDetail") : json.optString("Address");
		account.ReceiveUserName = json.optString("ReceiveUserName");
		account.ReceiveUserTel = json.optString("ReceiveUserTel");
		account.ProviceId = json.optInt("ProviceId");
		account.CityId = json.optInt("CityId");
		ExamApplication.setAccountInfo(account);
		return true;
	}
}
