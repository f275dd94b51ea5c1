/*
 * Turns a JSON reply string into a three-level tree of TreeElementInfo nodes, with one public
 * method per reply shape. Each method first checks a status field: if it is not "1", the method
 * stores the reply's "Msg" text in the shared error field and returns null. Otherwise it builds a
 * HashMap holding three kinds of entry. "SpecialFirstList" maps to the top-level node list. Each
 * first- and second-level node's toString() maps to that node's child list. An optional
 * "ExamSiteId"/"ExamSiteName" pair is added when the reply has one. Call getError only after a
 * method has returned null to read why.
 */
package com.solvito.tiku.json;

import android.text.TextUtils;

import com.solvito.tiku.info.TreeElementInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class SyncBuyParser {
	public final String TAG = SyncBuyParser.class.getSimpleName();
	/**
	 * Set only when a status check fails; a later successful parse does not clear it, so it can
	 * still hold an older message.
	 */
	private String error;

	/**
	 * Returns the "Msg" text saved by the most recent failed status check, or null if no check has
	 * failed yet.
	 */
	public String getError() {
		return error;
	}

	/**
	 * Parses a reply whose status is under "MsgCode" and whose top-level list is "MyPurchaseList".
	 * BuyState, IsFree and ExpireDate are read from each top-level entry and copied onto every
	 * node beneath it.
	 */
	public HashMap<String, Object> parserAsyncShuaTi(String result) {
		// Null or zero-length input returns null without touching error.
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		HashMap<String, Object> map = null;

		try {
			JSONObject obj = new JSONObject(result);

			// optString gives "" for a missing key and turns a numeric 1 into "1". So a missing
			// status counts as a failure, and a numeric 1 counts as success.
			String msgCode = obj.optString("MsgCode");
			if (!"1".equals(msgCode)) {
				error = obj.optString("Msg");
				return null;
			}

			// Once the map exists, a JSONException no longer returns null. The catch leaves
			// whatever was put so far, so a caller may get a map without "SpecialFirstList".
			map = new HashMap<>();

			// getString throws if ExamSiteId is present but ExamSiteName is not. That
			// JSONException ends the whole parse.
			if (obj.has("ExamSiteId")) {
				String examSiteName = obj.getString("ExamSiteName");
				if (examSiteName.length() >= 2) {
					// [\"言语理解与表达\",\"语句表达\",\"语句填空\",\"成语填空\"]
					examSiteName = examSiteName.substring(1, examSiteName.length() - 1);
					// The first and last characters are cut off, then quotes are removed, then
					// each comma becomes "  >  ". For example ["A","B"] becomes "A","B", then A,B,
					// then A  >  B. A comma inside a name is also replaced.
					examSiteName = examSiteName.replaceAll("\"", "");
					// 言语理解与表达 > 语句表达 > 语句填空 > 成语填空
					examSiteName = examSiteName.replaceAll(",", "  >  ");

					// ExamSiteId is stored only when the name has at least two characters, so both
					// keys are present together or both are absent.
					map.put("ExamSiteId", obj.getInt("ExamSiteId"));
					map.put("ExamSiteName", examSiteName);
				}
			}

			// getJSONArray throws if the list is missing or is not an array. That ends the parse
			// with the map holding only the exam-site keys, if any.
			JSONArray MyPurchaseList = obj.getJSONArray("MyPurchaseList");

			List<TreeElementInfo> firstList = new ArrayList<>();

			int size = MyPurchaseList.length();
			for (int i = 0; i < size; i++) {
				JSONObject firstObj = MyPurchaseList.getJSONObject(i);

				TreeElementInfo firstInfo = new TreeElementInfo();
				// Every getInt and getString field is required. One missing or non-numeric field
				// in any node stops the whole tree, not just that node.
				firstInfo.setExamFrequency(firstObj.getInt("ExamFrequency"));
				firstInfo.setExamParentId(firstObj.getInt("ExamParentId"));
				firstInfo.setExamSiteId(firstObj.getInt("ExamSiteId"));
				firstInfo.setExamSiteName(firstObj.getString("ExamSiteName"));
				firstInfo.setRealCount(firstObj.getInt("RealCount"));
				firstInfo.setSiteLevel(firstObj.getInt("SiteLevel"));
				firstInfo.setSubjectId(firstObj.getInt("SubjectId"));
				firstInfo.setTotalQuestions(firstObj.getInt("TotalQuestions"));
				firstInfo.setUserRightCount(firstObj.getInt("UserRightCount"));
				firstInfo.setUserTotalQuestions(firstObj.getInt("UserTotalQuestions"));
				firstInfo.setStartCount(firstObj.getInt("StarCount"));
				firstInfo.setBuyState(firstObj.getInt("BuyState"));
				firstInfo.setIsFree(firstObj.getInt("IsFree"));
				// ExpireDate is optional: optString stores "" when it is absent.
				firstInfo.setExpireDate(firstObj.optString("ExpireDate"));
				firstInfo.setExpanded(false);// 展开
				firstInfo.setLevel(0);// 层次（第一层）
				// Position is the index within this node's own sibling list, so it restarts at 0
				// under each parent.
				firstInfo.setPosition(i);// 控件位置

				JSONArray SiteQuestionUserList = firstObj.getJSONArray("SiteQuestionUserList");

				List<TreeElementInfo> secondList = new ArrayList<>();

				int temp = SiteQuestionUserList.length();
				for (int j = 0; j < temp; j++) {
					JSONObject secondObj = SiteQuestionUserList.getJSONObject(j);

					TreeElementInfo secondInfo = new TreeElementInfo();
					secondInfo.setExamFrequency(secondObj.getInt("ExamFrequency"));
					secondInfo.setExamParentId(secondObj.getInt("ExamParentId"));
					secondInfo.setExamSiteId(secondObj.getInt("ExamSiteId"));
					secondInfo.setExamSiteName(secondObj.getString("ExamSiteName"));
					secondInfo.setRealCount(secondObj.getInt("RealCount"));
					secondInfo.setSiteLevel(secondObj.getInt("SiteLevel"));
					secondInfo.setSubjectId(secondObj.getInt("SubjectId"));
					secondInfo.setTotalQuestions(secondObj.getInt("TotalQuestions"));
					secondInfo.setUserRightCount(secondObj.getInt("UserRightCount"));
					secondInfo.setUserTotalQuestions(secondObj.getInt("UserTotalQuestions"));
					secondInfo.setStartCount(secondObj.getInt("StarCount"));
					// These three values come from firstObj, the top-level entry, and not from
					// secondObj, so the second-level JSON's own values for them are never read.
					secondInfo.setBuyState(firstObj.getInt("BuyState"));// 上层固定值
					secondInfo.setIsFree(firstObj.getInt("IsFree"));// 上层固定值
					secondInfo.setExpireDate(firstObj.optString("ExpireDate"));
					secondInfo.setExpanded(false);// 展开
					secondInfo.setLevel(1);// 层次（第二层）
					secondInfo.setPosition(j);// 控件位置

					JSONArray ThirdSiteQuestionUserList = secondObj.getJSONArray("SiteQuestionUserList");

					List<TreeElementInfo> thirdList = new ArrayList<>();

					int count = ThirdSiteQuestionUserList.length();
					// The loop already runs zero times when count is 0. In that case thirdList
					// stays empty and the else branch below marks the node as childless.
					if (count > 0) {
						for (int n = 0; n < count; n++) {
							JSONObject thirdObj = ThirdSiteQuestionUserList.getJSONObject(n);

							TreeElementInfo thirdInfo = new TreeElementInfo();
							thirdInfo.setExamFrequency(thirdObj.getInt("ExamFrequency"));
							thirdInfo.setExamParentId(thirdObj.getInt("ExamParentId"));
							thirdInfo.setExamSiteId(thirdObj.getInt("ExamSiteId"));
							thirdInfo.setExamSiteName(thirdObj.getString("ExamSiteName"));
							thirdInfo.setRealCount(thirdObj.getInt("RealCount"));
							thirdInfo.setSiteLevel(thirdObj.getInt("SiteLevel"));
							thirdInfo.setSubjectId(thirdObj.getInt("SubjectId"));
							thirdInfo.setTotalQuestions(thirdObj.getInt("TotalQuestions"));
							thirdInfo.setUserRightCount(thirdObj.getInt("UserRightCount"));
							thirdInfo.setUserTotalQuestions(thirdObj.getInt("UserTotalQuestions"));
							thirdInfo.setStartCount(thirdObj.getInt("StarCount"));
							thirdInfo.setBuyState(firstObj.getInt("BuyState"));// 上层固定值
							thirdInfo.setIsFree(firstObj.getInt("IsFree"));// 上层固定值
							thirdInfo.setExpireDate(firstObj.optString("ExpireDate"));
							thirdInfo.setExpanded(false);// 展开
							thirdInfo.setLevel(2);// 层次（第三层）
							thirdInfo.setHasChild(false);// 没有子项
							thirdInfo.setLastSibling(true);// 是兄弟项中的最后一个元素
							// Only third-level nodes get a parent link. First- and second-level
							// nodes are linked downward through setChildList only.
							thirdInfo.setParent(secondInfo);// 子项的上一级
							thirdInfo.setPosition(n);// 控件位置

							thirdList.add(thirdInfo);
						}
					}

					// LastSibling is set to the opposite of hasChild here, whatever the node's
					// place among its siblings. The child list is attached only when it is
					// non-empty.
					if (thirdList.size() > 0) {
						secondInfo.setHasChild(true);
						secondInfo.setLastSibling(false);
						secondInfo.setChildList(thirdList);
					} else {
						secondInfo.setHasChild(false);
						secondInfo.setLastSibling(true);
					}

					secondList.add(secondInfo);

					// The same list object is both attached to secondInfo and stored in the map.
					// If two nodes give the same toString(), the later put replaces the earlier
					// entry.
					map.put(secondInfo.toString(), thirdList);
				}

				// Same rule one level up: a top-level node with an empty SiteQuestionUserList gets
				// hasChild false and no child list.
				if (secondList.size() > 0) {
					firstInfo.setHasChild(true);
					firstInfo.setChildList(secondList);
					firstInfo.setLastSibling(false);// 不是兄弟项中的最后一个元素
				} else {
					firstInfo.setHasChild(false);
					firstInfo.setLastSibling(true);// 是兄弟项中的最后一个元素
				}

				firstList.add(firstInfo);

				// The key for the top-level node's children is its toString(), as for the second
				// level.
				map.put(firstInfo.toString(), secondList);
			}

			// Put only after every top-level entry has parsed, so its presence shows that the
			// whole tree was built.
			map.put("SpecialFirstList", firstList);

		} catch (JSONException e) {
			// The exception is printed and swallowed. The result is null if it happened before the
			// map was created, and a partial map after that.
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * Same tree-building as parserAsyncShuaTi. Here the payload sits inside a
	 * "GetSpecialIntelligenceTreeResult" object, the status key is "S", and the top-level list is
	 * "SiteQuestionUserList". No node gets BuyState, IsFree or ExpireDate.
	 */
	public HashMap<String, Object> parser(String result) {
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		HashMap<String, Object> map = null;

		try {
			JSONObject GetSpecialIntelligenceTreeResultObj = new JSONObject(result);

			// getJSONObject throws when the wrapper key is absent or is not an object, and the catch
			// then returns null.
			JSONObject obj = GetSpecialIntelligenceTreeResultObj.getJSONObject("GetSpecialIntelligenceTreeResult");

			// The status and Msg are read from the inner object, not from the outer reply.
			String msgCode = obj.optString("S");
			if (!"1".equals(msgCode)) {
				error = obj.optString("Msg");
				return null;
			}

			map = new HashMap<>();

			// Same bracket-and-quote stripping as in parserAsyncShuaTi: ["A","B"] becomes A  >  B,
			// and both keys are skipped when the name is shorter than two characters.
			if (obj.has("ExamSiteId")) {
				String examSiteName = obj.getString("ExamSiteName");
				if (examSiteName.length() >= 2) {
					// [\"言语理解与表达\",\"语句表达\",\"语句填空\",\"成语填空\"]
					examSiteName = examSiteName.substring(1, examSiteName.length() - 1);
					examSiteName = examSiteName.replaceAll("\"", "");
					// 言语理解与表达 > 语句表达 > 语句填空 > 成语填空
					examSiteName = examSiteName.replaceAll(",", "  >  ");

					map.put("ExamSiteId", obj.getInt("ExamSiteId"));
					map.put("ExamSiteName", examSiteName);
				}
			}

			// A missing or non-array list throws, and the catch returns the map holding only the
			// exam-site keys, if any.
			JSONArray SiteQuestionUserList = obj.getJSONArray("SiteQuestionUserList");

			List<TreeElementInfo> firstList = new ArrayList<>();

			int size = SiteQuestionUserList.length();
			for (int i = 0; i < size; i++) {
				JSONObject firstObj = SiteQuestionUserList.getJSONObject(i);

				TreeElementInfo firstInfo = new TreeElementInfo();
				firstInfo.setExamFrequency(firstObj.getInt("ExamFrequency"));
				firstInfo.setExamParentId(firstObj.getInt("ExamParentId"));
				firstInfo.setExamSiteId(firstObj.getInt("ExamSiteId"));
				firstInfo.setExamSiteName(firstObj.getString("ExamSiteName"));
				firstInfo.setRealCount(firstObj.getInt("RealCount"));
				firstInfo.setSiteLevel(firstObj.getInt("SiteLevel"));
				firstInfo.setSubjectId(firstObj.getInt("SubjectId"));
				firstInfo.setTotalQuestions(firstObj.getInt("TotalQuestions"));
				firstInfo.setUserRightCount(firstObj.getInt("UserRightCount"));
				firstInfo.setUserTotalQuestions(firstObj.getInt("UserTotalQuestions"));
				firstInfo.setStartCount(firstObj.getInt("StarCount"));
				// Without BuyState, IsFree or ExpireDate, these nodes keep whatever defaults
				// TreeElementInfo gives them.
				firstInfo.setExpanded(false);// 展开
				firstInfo.setLevel(0);// 层次（第一层）
				firstInfo.setPosition(i);// 控件位置

				JSONArray secondSiteQuestionUserList = firstObj.getJSONArray("SiteQuestionUserList");

				List<TreeElementInfo> secondList = new ArrayList<>();

				int temp = secondSiteQuestionUserList.length();
				for (int j = 0; j < temp; j++) {
					JSONObject secondObj = secondSiteQuestionUserList.getJSONObject(j);

					TreeElementInfo secondInfo = new TreeElementInfo();
					secondInfo.setExamFrequency(secondObj.getInt("ExamFrequency"));
					secondInfo.setExamParentId(secondObj.getInt("ExamParentId"));
					secondInfo.setExamSiteId(secondObj.getInt("ExamSiteId"));
					secondInfo.setExamSiteName(secondObj.getString("ExamSiteName"));
					secondInfo.setRealCount(secondObj.getInt("RealCount"));
					secondInfo.setSiteLevel(secondObj.getInt("SiteLevel"));
					secondInfo.setSubjectId(secondObj.getInt("SubjectId"));
					secondInfo.setTotalQuestions(secondObj.getInt("TotalQuestions"));
					secondInfo.setUserRightCount(secondObj.getInt("UserRightCount"));
					secondInfo.setUserTotalQuestions(secondObj.getInt("UserTotalQuestions"));
					secondInfo.setStartCount(secondObj.getInt("StarCount"));
					secondInfo.setExpanded(false);// 展开
					secondInfo.setLevel(1);// 层次（第二层）
					secondInfo.setPosition(j);// 控件位置

					JSONArray thirdSiteQuestionUserList = secondObj.getJSONArray("SiteQuestionUserList");

					List<TreeElementInfo> thirdList = new ArrayList<>();

					int count = thirdSiteQuestionUserList.length();
					// A child array of length 0 leaves thirdList empty, and the node below is
					// marked childless.
					for (int n = 0; n < count; n++) {
						JSONObject thirdObj = thirdSiteQuestionUserList.getJSONObject(n);

						TreeElementInfo thirdInfo = new TreeElementInfo();
						thirdInfo.setExamFrequency(thirdObj.getInt("ExamFrequency"));
						thirdInfo.setExamParentId(thirdObj.getInt("ExamParentId"));
						thirdInfo.setExamSiteId(thirdObj.getInt("ExamSiteId"));
						thirdInfo.setExamSiteName(thirdObj.getString("ExamSiteName"));
						thirdInfo.setRealCount(thirdObj.getInt("RealCount"));
						thirdInfo.setSiteLevel(thirdObj.getInt("SiteLevel"));
						thirdInfo.setSubjectId(thirdObj.getInt("SubjectId"));
						thirdInfo.setTotalQuestions(thirdObj.getInt("TotalQuestions"));
						thirdInfo.setUserRightCount(thirdObj.getInt("UserRightCount"));
						thirdInfo.setUserTotalQuestions(thirdObj.getInt("UserTotalQuestions"));
						thirdInfo.setStartCount(thirdObj.getInt("StarCount"));
						thirdInfo.setExpanded(false);// 展开
						thirdInfo.setLevel(2);// 层次（第三层）
						thirdInfo.setHasChild(false);// 没有子项
						thirdInfo.setLastSibling(true);// 是兄弟项中的最后一个元素
						// The back-link points at the second-level node being built. That node is
						// added to secondList only after this loop ends.
						thirdInfo.setParent(secondInfo);// 子项的上一级
						thirdInfo.setPosition(n);// 控件位置

						thirdList.add(thirdInfo);
					}

					// hasChild and lastSibling are set as opposites, following the same rule as in
					// parserAsyncShuaTi.
					if (thirdList.size() > 0) {
						secondInfo.setHasChild(true);
						secondInfo.setLastSibling(false);
						secondInfo.setChildList(thirdList);
					} else {
						secondInfo.setHasChild(false);
						secondInfo.setLastSibling(true);
					}

					secondList.add(secondInfo);

					// The key is secondInfo.toString(), so nodes that stringify alike share one
					// map entry, and the last put wins.
					map.put(secondInfo.toString(), thirdList);
				}

				if (secondList.size() > 0) {
					firstInfo.setHasChild(true);
					firstInfo.setChildList(secondList);
					firstInfo.setLastSibling(false);// 不是兄弟项中的最后一个元素
				} else {
					firstInfo.setHasChild(false);
					firstInfo.setLastSibling(true);// 是兄弟项中的最后一个元素
				}

				firstList.add(firstInfo);

				map.put(firstInfo.toString(), secondList);
			}

			// Missing from the result whenever any node failed to parse. Callers should check for
			// this key, not just for a non-null map.
			map.put("SpecialFirstList", firstList);

		} catch (JSONException e) {
			// Errors are only printed; error is not set, so getError shows nothing for malformed
			// JSON.
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * Reads the same three-level shape from an unwrapped reply. The status is under "S" and the
	 * top-level list is "SpecialTreeList", while the lower levels still use
	 * "SiteQuestionUserList".
	 */
	public HashMap<String, Object> parserS(String result) {
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		HashMap<String, Object> map = null;

		try {
			JSONObject obj = new JSONObject(result);

			// A missing "S" gives "" and fails the check, and then error takes the reply's "Msg",
			// or "" if that is absent too.
			String msgCode = obj.optString("S");
			if (!"1".equals(msgCode)) {
				error = obj.optString("Msg");
				return null;
			}

			map = new HashMap<>();

			// Same name formatting as the other two methods: strip the outer characters and
			// quotes, then join the parts with "  >  ".
			if (obj.has("ExamSiteId")) {
				String examSiteName = obj.getString("ExamSiteName");
				if (examSiteName.length() >= 2) {
					// [\"言语理解与表达\",\"语句表达\",\"语句填空\",\"成语填空\"]
					examSiteName = examSiteName.substring(1, examSiteName.length() - 1);
					examSiteName = examSiteName.replaceAll("\"", "");
					// 言语理解与表达 > 语句表达 > 语句填空 > 成语填空
					examSiteName = examSiteName.replaceAll(",", "  >  ");

					map.put("ExamSiteId", obj.getInt("ExamSiteId"));
					map.put("ExamSiteName", examSiteName);
				}
			}

			// Only the top level uses this key. A reply shaped for parser, with
			// "SiteQuestionUserList" at the top, throws here.
			JSONArray specialTreeList = obj.getJSONArray("SpecialTreeList");

			List<TreeElementInfo> firstList = new ArrayList<>();

			int size = specialTreeList.length();
			for (int i = 0; i < size; i++) {
				JSONObject firstObj = specialTreeList.getJSONObject(i);

				TreeElementInfo firstInfo = new TreeElementInfo();
				// Any required field missing from any node ends the parse, and the map lacks
				// "SpecialFirstList".
				firstInfo.setExamFrequency(firstObj.getInt("ExamFrequency"));
				firstInfo.setExamParentId(firstObj.getInt("ExamParentId"));
				firstInfo.setExamSiteId(firstObj.getInt("ExamSiteId"));
				firstInfo.setExamSiteName(firstObj.getString("ExamSiteName"));
				firstInfo.setRealCount(firstObj.getInt("RealCount"));
				firstInfo.setSiteLevel(firstObj.getInt("SiteLevel"));
				firstInfo.setSubjectId(firstObj.getInt("SubjectId"));
				firstInfo.setTotalQuestions(firstObj.getInt("TotalQuestions"));
				firstInfo.setUserRightCount(firstObj.getInt("UserRightCount"));
				firstInfo.setUserTotalQuestions(firstObj.getInt("UserTotalQuestions"));
				firstInfo.setStartCount(firstObj.getInt("StarCount"));

				firstInfo.setExpanded(false);// 展开
				firstInfo.setLevel(0);// 层次（第一层）
				// Level 0 plus the index i, which is this node's place in specialTreeList.
				firstInfo.setPosition(i);// 控件位置

				JSONArray secondSiteQuestionUserList = firstObj.getJSONArray("SiteQuestionUserList");

				List<TreeElementInfo> secondList = new ArrayList<>();

				int temp = secondSiteQuestionUserList.length();
				for (int j = 0; j < temp; j++) {
					JSONObject secondObj = secondSiteQuestionUserList.getJSONObject(j);

					TreeElementInfo secondInfo = new TreeElementInfo();
					secondInfo.setExamFrequency(secondObj.getInt("ExamFrequency"));
					secondInfo.setExamParentId(secondObj.getInt("ExamParentId"));
					secondInfo.setExamSiteId(secondObj.getInt("ExamSiteId"));
					secondInfo.setExamSiteName(secondObj.getString("ExamSiteName"));
					secondInfo.setRealCount(secondObj.getInt("RealCount"));
					secondInfo.setSiteLevel(secondObj.getInt("SiteLevel"));
					secondInfo.setSubjectId(secondObj.getInt("SubjectId"));
					secondInfo.setTotalQuestions(secondObj.getInt("TotalQuestions"));
					secondInfo.setUserRightCount(secondObj.getInt("UserRightCount"));
					secondInfo.setUserTotalQuestions(secondObj.getInt("UserTotalQuestions"));
					secondInfo.setStartCount(secondObj.getInt("StarCount"));

					secondInfo.setExpanded(false);// 展开
					secondInfo.setLevel(1);// 层次（第二层）
					// Level 1, and the position restarts at 0 for each top-level parent.
					secondInfo.setPosition(j);// 控件位置

					JSONArray thirdSiteQuestionUserList = secondObj.getJSONArray("SiteQuestionUserList");

					List<TreeElementInfo> thirdList = new ArrayList<>();

					int count = thirdSiteQuestionUserList.length();
					for (int n = 0; n < count; n++) {
						JSONObject thirdObj = thirdSiteQuestionUserList.getJSONObject(n);

						TreeElementInfo thirdInfo = new TreeElementInfo();
						thirdInfo.setExamFrequency(thirdObj.getInt("ExamFrequency"));
						thirdInfo.setExamParentId(thirdObj.getInt("ExamParentId"));
						thirdInfo.setExamSiteId(thirdObj.getInt("ExamSiteId"));
						thirdInfo.setExamSiteName(thirdObj.getString("ExamSiteName"));
						thirdInfo.setRealCount(thirdObj.getInt("RealCount"));
						thirdInfo.setSiteLevel(thirdObj.getInt("SiteLevel"));
						thirdInfo.setSubjectId(thirdObj.getInt("SubjectId"));
						thirdInfo.setTotalQuestions(thirdObj.getInt("TotalQuestions"));
						thirdInfo.setUserRightCount(thirdObj.getInt("UserRightCount"));
						thirdInfo.setUserTotalQuestions(thirdObj.getInt("UserTotalQuestions"));
						thirdInfo.setStartCount(thirdObj.getInt("StarCount"));

						thirdInfo.setExpanded(false);// 展开
						thirdInfo.setLevel(2);// 层次（第三层）
						thirdInfo.setHasChild(false);// 没有子项
						thirdInfo.setLastSibling(true);// 是兄弟项中的最后一个元素
						// Only this level stores a parent reference. Upper levels can be reached
						// only through their child lists.
						thirdInfo.setParent(secondInfo);// 子项的上一级
						thirdInfo.setPosition(n);// 控件位置

						thirdList.add(thirdInfo);
					}

					// A childless second-level node gets lastSibling true, and one with children
					// gets false.
					if (thirdList.size() > 0) {
						secondInfo.setHasChild(true);
						secondInfo.setLastSibling(false);
						secondInfo.setChildList(thirdList);
					} else {
						secondInfo.setHasChild(false);
						secondInfo.setLastSibling(true);
					}

					secondList.add(secondInfo);

					// HashMap keys come from toString(), so equal strings overwrite one another.
					map.put(secondInfo.toString(), thirdList);
				}

				if (secondList.size() > 0) {
					firstInfo.setHasChild(true);
					firstInfo.setChildList(secondList);
					firstInfo.setLastSibling(false);// 不是兄弟项中的最后一个元素
				} else {
					firstInfo.setHasChild(false);
					firstInfo.setLastSibling(true);// 是兄弟项中的最后一个元素
				}

				firstList.add(firstInfo);

				// The top-level node's children can be looked up by its toString(), as well as
				// through its child list.
				map.put(firstInfo.toString(), secondList);
			}

			// Put last, so this key is present only when every node in every level parsed without
			// error.
			map.put("SpecialFirstList", firstList);

		} catch (JSONException e) {
			// A malformed tree returns a non-null map without "SpecialFirstList", and the error
			// field is unchanged.
			e.printStackTrace();
		}

		return map;
	}

}
