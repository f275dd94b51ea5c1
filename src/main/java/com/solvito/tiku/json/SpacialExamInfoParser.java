/*
 * Turns a JSON reply into a three-level tree of TreeElementInfo nodes (levels 0, 1 and 2) plus
 * summary counts, all packed into one HashMap keyed by strings. Each of the three public methods
 * checks a success flag first, then walks the nested arrays depth first: it builds each level-1
 * node's children before finishing that node, and each root's children before adding the root.
 * Every node's child list is also stored in the map under that node's toString() value, and the
 * list of roots goes under "SpecialFirstList". On a failed flag the server's "Msg" text is kept in
 * the instance field read by getError() and null is returned. The methods differ in the success
 * key, the name of the root array, whether the object is unwrapped first, and whether purchase and
 * ancestor-name fields are filled.
 */
package com.solvito.tiku.json;

import android.text.TextUtils;
import android.util.Log;

import com.solvito.tiku.info.TreeElementInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpacialExamInfoParser {
    /**
     * Written only when a reply's success flag is not "1", and never cleared, so after a later
     * successful call getError() still returns the older message.
     */
    private String error;
    public final String TAG = SpacialExamInfoParser.class.getSimpleName();

    public String getError() {
        return this.error;
    }

    /**
     * Parses a reply whose payload sits under one of two wrapper keys and whose root array is
     * "SiteQuestionUserList". Returns null for empty input, a missing wrapper object or a failed
     * flag, and otherwise the filled map. The map can be only partly filled if a JSONException
     * occurs.
     */
    public HashMap<String, Object> parser(String data) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the JSONObject
        // constructor.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Stays null until the success check passes, so a JSONException thrown while unwrapping
        // makes the method return null, not an empty map.
        HashMap<String, Object> mResultMap = null;
        try {
            JSONObject jsonObj = new JSONObject(data);
            JSONObject jsonResult;
            // The ClearModel wrapper takes priority. If neither key holds an object, jsonResult is
            // null and null is returned.
            if (jsonObj.has("GetSpecialIntelligenceTreeClearModelResult")) {
                jsonResult = jsonObj.optJSONObject("GetSpecialIntelligenceTreeClearModelResult");
            } else {
                jsonResult = jsonObj.optJSONObject("GetSpecialIntelligenceTreeResult");
            }
            if (jsonResult == null) {
                return null;
            }
            // optString gives "" for a missing key, so a reply without "S" takes the failure
            // branch. The comparison is on text, so a JSON number 1 also matches because optString
            // turns it into "1".
            if ("1".equals(jsonResult.optString("S"))) {
                mResultMap = new HashMap();

                // Presence of "ExamSiteId" triggers the block, but "ExamSiteName" is read with
                // getString, so a reply that has the id but no name throws and the catch returns
                // the map with no entries yet.
                if (jsonResult.has("ExamSiteId")) {
                    String strSPName = jsonResult.getString("ExamSiteName");
                    if (strSPName.length() >= 2) {
                        // Drops the first and last character, removes every double quote, then
                        // turns each comma into "  >  ". For example, ["A","B"] becomes "A","B",
                        // then A,B, then "A  >  B". The id is stored only when the name has at
                        // least two characters.
                        strSPName = strSPName.substring(1, strSPName.length() - 1).replaceAll("\"", "").replaceAll(",", "  >  ");
                        mResultMap.put("ExamSiteId", Integer.valueOf(jsonResult.getInt("ExamSiteId")));
                        mResultMap.put("ExamSiteName", strSPName);
                    }

                }

                // optInt returns 0 when the key is missing or not numeric, so both counts are
                // always present in the map on success.
                int mTotalParser = jsonResult.optInt("TotalQuestionCount");
                mResultMap.put("TotalQuestionCount", mTotalParser);
                int mUserQuestionPaser = jsonResult.optInt("TotalUserQuestionCount");
                mResultMap.put("TotalUserQuestionCount", mUserQuestionPaser);
                Log.v("selectZhiNeng", "mTotalParser = " + mResultMap.get("TotalQuestionCount")
                        + " ,mUserQuestionPaser = " + mResultMap.get("TotalUserQuestionCount"));

                // getJSONArray throws if the key is missing. The catch then returns a map that has
                // the counts but no "SpecialFirstList".
                JSONArray jArray = jsonResult.getJSONArray("SiteQuestionUserList");
                List<TreeElementInfo> firstList = new ArrayList<>();
                // Every node at every level must have all eleven keys read below. One missing key
                // in any node aborts the whole parse, not just that node.
                for (int i = 0, jArraylen = jArray.length(); i < jArraylen; i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    TreeElementInfo firstInfo = new TreeElementInfo();
                    firstInfo.setExamFrequency(jObject.getInt("ExamFrequency"));
                    firstInfo.setExamParentId(jObject.getInt("ExamParentId"));
                    firstInfo.setExamSiteId(jObject.getInt("ExamSiteId"));
                    firstInfo.setExamSiteName(jObject.getString("ExamSiteName"));
                    firstInfo.setRealCount(jObject.getInt("RealCount"));
                    firstInfo.setSiteLevel(jObject.getInt("SiteLevel"));
                    firstInfo.setSubjectId(jObject.getInt("SubjectId"));
                    firstInfo.setTotalQuestions(jObject.getInt("TotalQuestions"));
                    firstInfo.setUserRightCount(jObject.getInt("UserRightCount"));
                    firstInfo.setUserTotalQuestions(jObject.getInt("UserTotalQuestions"));
                    firstInfo.setStartCount(jObject.getInt("StarCount"));
                    firstInfo.setExpanded(false);
                    firstInfo.setLevel(0);
                    // Position is the node's index within its own parent's array, not a flat index
                    // across the tree.
                    firstInfo.setPosition(i);

                    // Each root must carry its own "SiteQuestionUserList" array, even an empty
                    // one, or getJSONArray throws.
                    JSONArray sArray = jObject.getJSONArray("SiteQuestionUserList");
                    List<TreeElementInfo> sencondList = new ArrayList<>();
                    for (int x = 0, sArraylen = sArray.length(); x < sArraylen; x++) {
                        JSONObject xObject = sArray.getJSONObject(x);
                        TreeElementInfo sencondInfo = new TreeElementInfo();
                        sencondInfo.setExamFrequency(xObject.getInt("ExamFrequency"));
                        sencondInfo.setExamParentId(xObject.getInt("ExamParentId"));
                        sencondInfo.setExamSiteId(xObject.getInt("ExamSiteId"));
                        sencondInfo.setExamSiteName(xObject.getString("ExamSiteName"));
                        sencondInfo.setRealCount(xObject.getInt("RealCount"));
                        sencondInfo.setSiteLevel(xObject.getInt("SiteLevel"));
                        sencondInfo.setSubjectId(xObject.getInt("SubjectId"));
                        sencondInfo.setTotalQuestions(xObject.getInt("TotalQuestions"));
                        sencondInfo.setUserRightCount(xObject.getInt("UserRightCount"));
                        sencondInfo.setUserTotalQuestions(xObject.getInt("UserTotalQuestions"));
                        sencondInfo.setStartCount(xObject.getInt("StarCount"));
                        sencondInfo.setExpanded(false);
                        sencondInfo.setLevel(1);
                        sencondInfo.setPosition(x);

                        // Level-1 nodes also need a "SiteQuestionUserList" array, even when it has
                        // no entries.
                        JSONArray tArray = xObject.getJSONArray("SiteQuestionUserList");
                        List<TreeElementInfo> thirdList = new ArrayList<>();
                        for (int y = 0, tArraylen = tArray.length(); y < tArraylen; y++) {
                            JSONObject yObject = tArray.getJSONObject(y);
                            TreeElementInfo thirdInfo = new TreeElementInfo();
                            thirdInfo.setExamFrequency(yObject.getInt("ExamFrequency"));
                            thirdInfo.setExamParentId(yObject.getInt("ExamParentId"));
                            thirdInfo.setExamSiteId(yObject.getInt("ExamSiteId"));
                            thirdInfo.setExamSiteName(yObject.getString("ExamSiteName"));
                            thirdInfo.setRealCount(yObject.getInt("RealCount"));
                            thirdInfo.setSiteLevel(yObject.getInt("SiteLevel"));
                            thirdInfo.setSubjectId(yObject.getInt("SubjectId"));
                            thirdInfo.setTotalQuestions(yObject.getInt("TotalQuestions"));
                            thirdInfo.setUserRightCount(yObject.getInt("UserRightCount"));
                            thirdInfo.setUserTotalQuestions(yObject.getInt("UserTotalQuestions"));
                            thirdInfo.setStartCount(yObject.getInt("StarCount"));
                            thirdInfo.setExpanded(false);
                            thirdInfo.setLevel(2);
                            // Level-2 nodes are always leaves. Only they get a parent link, and
                            // that link points to the level-1 node, so level-1 and root nodes get
                            // no parent set here.
                            thirdInfo.setHasChild(false);
                            thirdInfo.setLastSibling(true);
                            thirdInfo.setParent(sencondInfo);
                            thirdInfo.setPosition(y);

                            thirdList.add(thirdInfo);
                        }
                        // lastSibling is set as the opposite of hasChild, not from the node's
                        // place among its siblings. A node with children gets false, and a node
                        // without children gets true.
                        if (thirdList.size() > 0) {
                            sencondInfo.setHasChild(true);
                            sencondInfo.setLastSibling(false);
                            sencondInfo.setChildList(thirdList);
                        } else {
                            sencondInfo.setHasChild(false);
                            sencondInfo.setLastSibling(true);

                        }
                        sencondList.add(sencondInfo);
                        // The child list goes in even when it is empty. If two nodes give the same
                        // toString() value, the later put replaces the earlier list.
                        mResultMap.put(sencondInfo.toString(), thirdList);
                    }
                    if (sencondList.size() > 0) {
                        firstInfo.setHasChild(true);
                        firstInfo.setChildList(sencondList);
                        firstInfo.setLastSibling(false);
                    } else {
                        firstInfo.setHasChild(false);
                        firstInfo.setLastSibling(true);
                    }
                    firstList.add(firstInfo);
                    // Roots use the same scheme, so their level-1 lists share the key space with
                    // the level-2 lists stored above and with the fixed keys.
                    mResultMap.put(firstInfo.toString(), sencondList);
                }
                // Added only after every root is built, so the presence of this key shows that the
                // whole tree parsed.
                mResultMap.put("SpecialFirstList", firstList);
            } else {
                // Reads "Msg" from the same object that held the failed flag. optString gives ""
                // when it is missing.
                error = jsonResult.optString("Msg");
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mResultMap;
    }

    /**
     * Same tree building as parser, but the object is read directly with no wrapper key, and the
     * roots come from "SpecialTreeList". Deeper levels are still read from "SiteQuestionUserList".
     */
    public HashMap<String, Object> parserS(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        HashMap<String, Object> mResultMap = null;
        try {
            // The top-level object itself carries "S", the counts and the tree, so a reply wrapped
            // like parser's input fails the flag check and returns null.
            JSONObject jsonResult = new JSONObject(data);
            if ("1".equals(jsonResult.optString("S"))) {
                mResultMap = new HashMap();

                if (jsonResult.has("ExamSiteId")) {
                    String strSPName = jsonResult.getString("ExamSiteName");
                    if (strSPName.length() >= 2) {
                        strSPName = strSPName.substring(1, strSPName.length() - 1).replaceAll("\"", "").replaceAll(",", "  >  ");
                        mResultMap.put("ExamSiteId", Integer.valueOf(jsonResult.getInt("ExamSiteId")));
                        mResultMap.put("ExamSiteName", strSPName);
                    }

                }

                int mTotalParser = jsonResult.optInt("TotalQuestionCount");
                mResultMap.put("TotalQuestionCount", mTotalParser);
                int mUserQuestionPaser = jsonResult.optInt("TotalUserQuestionCount");
                mResultMap.put("TotalUserQuestionCount", mUserQuestionPaser);
                Log.v("selectShuaTi","mTotalParser = " + mResultMap.get("TotalQuestionCount")
                        + " ,mUserQuestionPaser = " + mResultMap.get("TotalUserQuestionCount"));

                // Only the root array has a different key here; each root and each level-1 node is
                // still read through "SiteQuestionUserList".
                JSONArray jArray = jsonResult.getJSONArray("SpecialTreeList");
                List<TreeElementInfo> firstList = new ArrayList<>();
                for (int i = 0, jArraylen = jArray.length(); i < jArraylen; i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    TreeElementInfo firstInfo = new TreeElementInfo();
                    firstInfo.setExamFrequency(jObject.getInt("ExamFrequency"));
                    firstInfo.setExamParentId(jObject.getInt("ExamParentId"));
                    firstInfo.setExamSiteId(jObject.getInt("ExamSiteId"));
                    firstInfo.setExamSiteName(jObject.getString("ExamSiteName"));
                    firstInfo.setRealCount(jObject.getInt("RealCount"));
                    firstInfo.setSiteLevel(jObject.getInt("SiteLevel"));
                    firstInfo.setSubjectId(jObject.getInt("SubjectId"));
                    firstInfo.setTotalQuestions(jObject.getInt("TotalQuestions"));
                    firstInfo.setUserRightCount(jObject.getInt("UserRightCount"));
                    firstInfo.setUserTotalQuestions(jObject.getInt("UserTotalQuestions"));
                    firstInfo.setStartCount(jObject.getInt("StarCount"));
                    firstInfo.setExpanded(false);
                    firstInfo.setLevel(0);
                    firstInfo.setPosition(i);

                    JSONArray sArray = jObject.getJSONArray("SiteQuestionUserList");
                    List<TreeElementInfo> sencondList = new ArrayList<>();
                    for (int x = 0, sArraylen = sArray.length(); x < sArraylen; x++) {
                        JSONObject xObject = sArray.getJSONObject(x);
                        TreeElementInfo sencondInfo = new TreeElementInfo();
                        sencondInfo.setExamFrequency(xObject.getInt("ExamFrequency"));
                        sencondInfo.setExamParentId(xObject.getInt("ExamParentId"));
                        sencondInfo.setExamSiteId(xObject.getInt("ExamSiteId"));
                        sencondInfo.setExamSiteName(xObject.getString("ExamSiteName"));
                        sencondInfo.setRealCount(xObject.getInt("RealCount"));
                        sencondInfo.setSiteLevel(xObject.getInt("SiteLevel"));
                        sencondInfo.setSubjectId(xObject.getInt("SubjectId"));
                        sencondInfo.setTotalQuestions(xObject.getInt("TotalQuestions"));
                        sencondInfo.setUserRightCount(xObject.getInt("UserRightCount"));
                        sencondInfo.setUserTotalQuestions(xObject.getInt("UserTotalQuestions"));
                        sencondInfo.setStartCount(xObject.getInt("StarCount"));
                        sencondInfo.setExpanded(false);
                        sencondInfo.setLevel(1);
                        sencondInfo.setPosition(x);

                        JSONArray tArray = xObject.getJSONArray("SiteQuestionUserList");
                        List<TreeElementInfo> thirdList = new ArrayList<>();
                        for (int y = 0, tArraylen = tArray.length(); y < tArraylen; y++) {
                            JSONObject yObject = tArray.getJSONObject(y);
                            TreeElementInfo thirdInfo = new TreeElementInfo();
                            thirdInfo.setExamFrequency(yObject.getInt("ExamFrequency"));
                            thirdInfo.setExamParentId(yObject.getInt("ExamParentId"));
                            thirdInfo.setExamSiteId(yObject.getInt("ExamSiteId"));
                            thirdInfo.setExamSiteName(yObject.getString("ExamSiteName"));
                            thirdInfo.setRealCount(yObject.getInt("RealCount"));
                            thirdInfo.setSiteLevel(yObject.getInt("SiteLevel"));
                            thirdInfo.setSubjectId(yObject.getInt("SubjectId"));
                            thirdInfo.setTotalQuestions(yObject.getInt("TotalQuestions"));
                            thirdInfo.setUserRightCount(yObject.getInt("UserRightCount"));
                            thirdInfo.setUserTotalQuestions(yObject.getInt("UserTotalQuestions"));
                            thirdInfo.setStartCount(yObject.getInt("StarCount"));
                            thirdInfo.setExpanded(false);
                            thirdInfo.setLevel(2);
                            thirdInfo.setHasChild(false);
                            thirdInfo.setLastSibling(true);
                            thirdInfo.setParent(sencondInfo);
                            thirdInfo.setPosition(y);

                            thirdList.add(thirdInfo);
                        }
                        if (thirdList.size() > 0) {
                            sencondInfo.setHasChild(true);
                            sencondInfo.setLastSibling(false);
                            sencondInfo.setChildList(thirdList);
                        } else {
                            sencondInfo.setHasChild(false);
                            sencondInfo.setLastSibling(true);

                        }
                        sencondList.add(sencondInfo);
                        mResultMap.put(sencondInfo.toString(), thirdList);
                    }
                    if (sencondList.size() > 0) {
                        firstInfo.setHasChild(true);
                        firstInfo.setChildList(sencondList);
                        firstInfo.setLastSibling(false);
                    } else {
                        firstInfo.setHasChild(false);
                        firstInfo.setLastSibling(true);
                    }
                    firstList.add(firstInfo);
                    mResultMap.put(firstInfo.toString(), sencondList);
                }
                // Written after the loop, so a JSONException partway through leaves this key out
                // of the returned map.
                mResultMap.put("SpecialFirstList", firstList);
            } else {
                error = jsonResult.optString("Msg");
                return null;
            }
        } catch (JSONException e) {
            // As in parser, the map already holds the counts and any finished child lists when
            // this catch runs.
            e.printStackTrace();
        }
        return mResultMap;
    }
    /**
     * Works like parserS, but success is keyed on "MsgCode". Each node also gets BuyState, IsFree
     * and ChapterPrice, plus the names of its parent and grandparent, so a deep node can show its
     * full path without walking up the tree.
     */
    public HashMap<String, Object> parserAsyncShuaTi(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        HashMap<String,Object> mResultMap = null;
        try {
            JSONObject jsonResult=new JSONObject(data);
            // A reply that carries only "S", without "MsgCode", fails this check and returns null
            // with error set from "Msg".
            if ("1".equals(jsonResult.optString("MsgCode"))) {
                mResultMap = new HashMap();
                if (jsonResult.has("ExamSiteId")) {
                    String strSPName = jsonResult.getString("ExamSiteName");
                    if (strSPName.length() >= 2) {
                        strSPName = strSPName.substring(1, strSPName.length() - 1).replaceAll("\"", "").replaceAll(",", "  >  ");
                        mResultMap.put("ExamSiteId", Integer.valueOf(jsonResult.getInt("ExamSiteId")));
                        mResultMap.put("ExamSiteName", strSPName);
                    }
                }

                int mTotalParser = jsonResult.optInt("TotalQuestionCount");
                // Integer.valueOf here boxes the same value that autoboxing stores in the other
                // two methods, so the map contents match.
                mResultMap.put("TotalQuestionCount", Integer.valueOf(mTotalParser));
                int mUserQuestionPaser = jsonResult.optInt("TotalUserQuestionCount");
                mResultMap.put("TotalUserQuestionCount", Integer.valueOf(mUserQuestionPaser));
                Log.v("selectJieXi","mTotalParser = " + mResultMap.get("TotalQuestionCount")
                        + " ,mUserQuestionPaser = " + mResultMap.get("TotalUserQuestionCount"));

                JSONArray jArray = jsonResult.getJSONArray("SpecialTreeList");
                List<TreeElementInfo> firstList = new ArrayList();
                for (int i = 0, jArraylen = jArray.length(); i < jArraylen; i++) {
                    JSONObject jObject = jArray.getJSONObject(i);
                    TreeElementInfo firstInfo = new TreeElementInfo();
                    firstInfo.setExamFrequency(jObject.getInt("ExamFrequency"));
                    firstInfo.setExamParentId(jObject.getInt("ExamParentId"));
                    firstInfo.setExamSiteId(jObject.getInt("ExamSiteId"));
                    firstInfo.setExamSiteName(jObject.getString("ExamSiteName"));
                    // Roots have no ancestors, so both name fields are set to "", not left at
                    // whatever default TreeElementInfo has.
                    firstInfo.parentSiteName = "";
                    firstInfo.PreparentSiteName = "";
                    firstInfo.setRealCount(jObject.getInt("RealCount"));
                    firstInfo.setSiteLevel(jObject.getInt("SiteLevel"));
                    firstInfo.setSubjectId(jObject.getInt("SubjectId"));
                    firstInfo.setTotalQuestions(jObject.getInt("TotalQuestions"));
                    firstInfo.setUserRightCount(jObject.getInt("UserRightCount"));
                    firstInfo.setUserTotalQuestions(jObject.getInt("UserTotalQuestions"));
                    firstInfo.setStartCount(jObject.getInt("StarCount"));
                    // BuyState is first copied as sent and then may be overwritten just below.
                    // This order matters, because the override must come after the raw value.
                    firstInfo.setBuyState(jObject.getInt("BuyState"));
                    firstInfo.setIsFree(jObject.getInt("IsFree"));
                    firstInfo.setChapterPrice((float) jObject.getDouble("ChapterPrice"));
                    // A root counts as bought when IsFree is 1 and its price is within 0.0001 of
                    // zero. For example, IsFree 1 with ChapterPrice 0.00005 forces BuyState to 1,
                    // while IsFree 1 with price 0.5 keeps the sent value.
                    if (jObject.getInt("IsFree") == 1 && Math.abs(0.0D - jObject.getDouble("ChapterPrice")) < 1.0E-4D) {
                        firstInfo.setBuyState(1);
                    }
                    firstInfo.setExpanded(false);
                    firstInfo.setLevel(0);
                    firstInfo.setPosition(i);

                    JSONArray sArray = jObject.getJSONArray("SiteQuestionUserList");
                    List<TreeElementInfo> sencondList = new ArrayList();
                    for (int x = 0,sArraylen = sArray.length(); x < sArraylen; x++) {
                        JSONObject xObject = sArray.getJSONObject(x);
                        TreeElementInfo sencondInfo = new TreeElementInfo();
                        sencondInfo.setExamFrequency(xObject.getInt("ExamFrequency"));
                        sencondInfo.setExamParentId(xObject.getInt("ExamParentId"));
                        sencondInfo.setExamSiteId(xObject.getInt("ExamSiteId"));
                        sencondInfo.setExamSiteName(xObject.getString("ExamSiteName"));
                        // getExamSiteName returns the value set from the root's JSON just above,
                        // so the level-1 node records its root's name.
                        sencondInfo.parentSiteName = firstInfo.getExamSiteName();
                        sencondInfo.PreparentSiteName = "";
                        sencondInfo.setRealCount(xObject.getInt("RealCount"));
                        sencondInfo.setSiteLevel(xObject.getInt("SiteLevel"));
                        sencondInfo.setSubjectId(xObject.getInt("SubjectId"));
                        sencondInfo.setTotalQuestions(xObject.getInt("TotalQuestions"));
                        sencondInfo.setUserRightCount(xObject.getInt("UserRightCount"));
                        sencondInfo.setUserTotalQuestions(xObject.getInt("UserTotalQuestions"));
                        sencondInfo.setStartCount(xObject.getInt("StarCount"));
                        // BuyState and IsFree come from the root object jObject, not from xObject.
                        // Each level-1 node therefore gets its root's raw values, without the
                        // free-price override applied above.
                        sencondInfo.setBuyState(jObject.getInt("BuyState"));
                        sencondInfo.setIsFree(jObject.getInt("IsFree"));
                        // The price is read from the node's own object, so a level-1 node needs
                        // its own "ChapterPrice" even though its buy state comes from the root.
                        sencondInfo.setChapterPrice((float) xObject.getDouble("ChapterPrice"));
                        sencondInfo.setExpanded(false);
                        sencondInfo.setLevel(1);
                        sencondInfo.setPosition(x);

                        JSONArray tArray = xObject.getJSONArray("SiteQuestionUserList");
                        List<TreeElementInfo> thirdList = new ArrayList();
                        for (int y = 0,tArraylen = tArray.length(); y < tArraylen; y++) {
                            JSONObject yObject = tArray.getJSONObject(y);
                            TreeElementInfo thirdInfo = new TreeElementInfo();
                            thirdInfo.setExamFrequency(yObject.getInt("ExamFrequency"));
                            thirdInfo.setExamParentId(yObject.getInt("ExamParentId"));
                            thirdInfo.setExamSiteId(yObject.getInt("ExamSiteId"));
                            thirdInfo.setExamSiteName(yObject.getString("ExamSiteName"));
                            // parentSiteName holds the level-1 name and PreparentSiteName the root
                            // name, so a leaf carries both ancestor names.
                            thirdInfo.parentSiteName = sencondInfo.getExamSiteName();
                            thirdInfo.PreparentSiteName = firstInfo.getExamSiteName();
                            thirdInfo.setRealCount(yObject.getInt("RealCount"));
                            thirdInfo.setSiteLevel(yObject.getInt("SiteLevel"));
                            thirdInfo.setSubjectId(yObject.getInt("SubjectId"));
                            thirdInfo.setTotalQuestions(yObject.getInt("TotalQuestions"));
                            thirdInfo.setUserRightCount(yObject.getInt("UserRightCount"));
                            thirdInfo.setUserTotalQuestions(yObject.getInt("UserTotalQuestions"));
                            thirdInfo.setStartCount(yObject.getInt("StarCount"));
                            // Leaves also take BuyState and IsFree from the root's raw JSON, while
                            // their price is read from their own object.
                            thirdInfo.setBuyState(jObject.getInt("BuyState"));
                            thirdInfo.setIsFree(jObject.getInt("IsFree"));
                            thirdInfo.setChapterPrice((float) yObject.getDouble("ChapterPrice"));
                            thirdInfo.setExpanded(false);
                            thirdInfo.setLevel(2);
                            thirdInfo.setHasChild(false);
                            thirdInfo.setLastSibling(true);
                            thirdInfo.setParent(sencondInfo);
                            thirdInfo.setPosition(y);

                            thirdList.add(thirdInfo);
                        }

                        if (thirdList.size() > 0) {
                            sencondInfo.setHasChild(true);
                            sencondInfo.setLastSibling(false);
                            sencondInfo.setChildList(thirdList);
                        } else {
                            sencondInfo.setHasChild(false);
                            sencondInfo.setLastSibling(true);
                        }
                        sencondList.add(sencondInfo);
                        mResultMap.put(sencondInfo.toString(), thirdList);
                    }
                    if (sencondList.size() > 0) {
                        firstInfo.setHasChild(true);
                        firstInfo.setChildList(sencondList);
                        firstInfo.setLastSibling(false);
                    } else {
                        firstInfo.setHasChild(false);
                        firstInfo.setLastSibling(true);
                    }
                    firstList.add(firstInfo);
                    mResultMap.put(firstInfo.toString(), sencondList);
                }
                mResultMap.put("SpecialFirstList", firstList);
            } else {
                // Same failure handling as the other methods, with the message kept in the same
                // instance field.
                this.error = jsonResult.optString("Msg");
                return null;
            }
        } catch (JSONException e) {
            // A failure here, for example a missing "BuyState" on any root, returns the partly
            // filled map without "SpecialFirstList".
            e.printStackTrace();
        }
        return mResultMap;
    }
}
