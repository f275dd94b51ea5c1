/*
 * Reports whether a paper-save reply under "SaveUserPaperResult" has "S" equal to "1", and keeps
 * the "Msg" text when it does not.
 */
package com.solvito.tiku.json;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitPapersParser {
    public static final String TAG = LoginParser.class.getSimpleName();
    /**
     * Static, so every caller shares one message, and it is never cleared on success.
     */
    private static String error;

    public static String getError() {
        return error;
    }

    /**
     * 解析json
     *
     * @return boolean
     */
    public static boolean parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        try {
            JSONObject jsonObj = new JSONObject(data);
            // getJSONObject throws when the wrapper is missing. The catch then returns false
            // without updating error.
            JSONObject jsonResult = jsonObj.getJSONObject("SaveUserPaperResult");
            if ("1".equals(jsonResult.optString("S"))) {
                return true;
            } else {
                error = jsonResult.optString("Msg");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
