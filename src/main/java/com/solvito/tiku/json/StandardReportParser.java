/*
 * Turns JSON responses from the exam service into three-level trees of TreeElementInfo nodes for
 * expandable list views, returned inside a HashMap. Every parse method first requires the status
 * field S to equal "1"; otherwise it stores Msg in error and returns null, so a caller that gets
 * null should read getError(). A successful map holds a StandardReportInfo under
 * "StandardReportInfo", the top-level node list under "SpecialFirstList", and one entry per
 * level-0 and level-1 node, keyed by that node's toString(), whose value is its child list. The
 * course and download variants also fill in prices and purchase state, and they filter nodes by
 * purchase, lock and current-task flags.
 */
package com.solvito.tiku.json;

import android.text.TextUtils;
import android.util.Log;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.StandardReportInfo;
import com.solvito.tiku.info.TreeElementInfo;
import com.solvito.tiku.util.VipUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandardReportParser {
	/**
	 * Holds the Msg of the most recent response whose status was not "1". A successful call does
	 * not reset it, so after a later success it can still hold an older message.
	 */
	private String error;
	private String TAG = StandardReportParser.class.getSimpleName();

	public String getError() {
		return error;
	}

	/**
	 * Parses a report response. The fields sit inside a nested GetReportResult object: the summary
	 * counters become a StandardReportInfo, and SiteQuestionUserList, nested three levels deep,
	 * becomes the node tree. It returns null for empty input or a failed status. If a
	 * JSONException occurs after the status check, it returns the map as filled so far, which may
	 * lack "SpecialFirstList".
	 */
	public HashMap<String, Object> parser(String result) {
		// TextUtils.isEmpty covers both null and "", so neither reaches the JSON constructor.
		if (TextUtils.isEmpty(result)) {
			return null;
		}

		HashMap<String, Object> map = null;
		try {

			JSONObject json = new JSONObject(result);

			json = json.optJSONObject("GetReportResult");
			// If S is missing or not a string, getString throws JSONException before the map
			// exists, so the method returns null without setting error.
			if (!"1".equals(json.getString("S"))) {
				error = json.getString("Msg");
				return null;
			}

			// The map is created only after the status passes. From here on, a parse failure
			// yields a non-null but partial map rather than null.
			map = new HashMap<String, Object>();

			StandardReportInfo specialReportInfo = new StandardReportInfo();
			specialReportInfo.setAnswerQuestionRank(json.getInt("AnswerQuestionRank"));
			specialReportInfo.setAnswerRightQuestionRank(json.getInt("AnswerRightQuestionRank"));
			specialReportInfo.setAnswerQuestions(json.getInt("AnswerQuestions"));
			specialReportInfo.setAvgAnswerQuestions(json.getInt("AvgAnswerQuestions"));
			specialReportInfo.setCreateDate(json.getString("CreateDate"));
			specialReportInfo.setRightQuestions(json.getInt("RightQuestions"));
			specialReportInfo.setAvgRightrQuestions(json.getInt("AvgRightrQuestions"));
			// Integer percentage, truncated toward zero. For example, 7 right out of 9 answered
			// gives 700 / 9 = 77, stored as "77%". Widening to long before multiplying by 100
			// keeps large counts from overflowing int. Zero answered questions gives "0%" instead
			// of a division by zero.
			int rightRatio = specialReportInfo.getAnswerQuestions() == 0 ? 0
					: (int) ((long) specialReportInfo.getRightQuestions() * 100 / (long) specialReportInfo.getAnswerQuestions());
			specialReportInfo.setRightRatio(rightRatio + "%");

			map.put("StandardReportInfo", specialReportInfo);

			// Every level is a required array. If a node lacks its own SiteQuestionUserList, even
			// an empty one, getJSONArray throws and the loops stop there.
			JSONArray firstArray = json.getJSONArray("SiteQuestionUserList");
			List<TreeElementInfo> firstList = new ArrayList<TreeElementInfo>();
			TreeElementInfo firstInfo = null;
			int fLen = firstArray.length();
			for (int f=0; f<fLen; f++) {
				JSONObject firstObj = firstArray.getJSONObject(f);
				firstInfo = new TreeElementInfo();
				firstInfo.setExamFrequency(firstObj.getInt("ExamFrequency"));
				firstInfo.setExamParentId(firstObj.getInt("ExamParentId"));
				firstInfo.setExamSiteId(firstObj.getInt("ExamSiteId"));
				firstInfo.setExamSiteName(firstObj.getString("ExamSiteName"));
				firstInfo.setRealCount(firstObj.getInt("RealCount"));
				firstInfo.setSiteLevel(firstObj.getInt("SiteLevel"));
				firstInfo.setSubjectId(firstObj.getInt("SubjectId"));
				firstInfo.setTotalQuestions(firstObj.getInt("TotalQuestions"));
				firstInfo.setStartCount(firstObj.getInt("StarCount"));
				firstInfo.setUserRightCount(firstObj.getInt("UserRightCount"));
				firstInfo.setUserTotalQuestions(firstObj.getInt("UserTotalQuestions"));
				// Level-0 nodes start collapsed, and their position is their index in the JSON
				// array.
				firstInfo.setExpanded(false);
				firstInfo.setLevel(0);
				firstInfo.setPosition(f);
				
				JSONArray secondArray = firstObj.getJSONArray("SiteQuestionUserList");
				List<TreeElementInfo> secondList = new ArrayList<TreeElementInfo>();
				TreeElementInfo secondInfo = null;
				int sLen = secondArray.length();
				// Second-level nodes take the same counters as the first level; only level and
				// position differ.
				for (int s=0; s<sLen; s++) {
					JSONObject secondObj = secondArray.getJSONObject(s);
					secondInfo = new TreeElementInfo();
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
					secondInfo.setExpanded(false);
					secondInfo.setLevel(1);
					secondInfo.setPosition(s);
					
					JSONArray thirdArray = secondObj.getJSONArray("SiteQuestionUserList");
					List<TreeElementInfo> thirdList = new ArrayList<TreeElementInfo>();
					TreeElementInfo thirdInfo = null;
					int tLen = thirdArray.length();
					// Third-level nodes are leaves. The array is still read from each second-level
					// object, but nothing below it is parsed.
					for (int t=0; t<tLen; t++) {
						JSONObject thirdObj = thirdArray.getJSONObject(t);
						thirdInfo = new TreeElementInfo();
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
						thirdInfo.setExpanded(false);
						thirdInfo.setLevel(2);
						thirdInfo.setPosition(t);
						// Leaves always get hasChild false and lastSibling true, and each one
						// links back to the second-level node that owns it. Second-level nodes
						// here get no parent link.
						thirdInfo.setHasChild(false);
						thirdInfo.setLastSibling(true);
						thirdInfo.setParent(secondInfo);
						thirdList.add(thirdInfo);
					}
					
					// lastSibling is always set to the opposite of hasChild on inner nodes,
					// whatever the order of siblings. The child list is attached only when it is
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
					// The child list is stored under the parent's toString(). If two nodes produce
					// the same string, the later put replaces the earlier list.
					map.put(secondInfo.toString(), thirdList);
				}
				
				// Same rule one level up. A top node with an empty SiteQuestionUserList becomes a
				// childless leaf.
				if (secondList.size() > 0) {
					firstInfo.setHasChild(true);
					firstInfo.setChildList(secondList);
					firstInfo.setLastSibling(false);
				} else {
					firstInfo.setHasChild(false);
					firstInfo.setLastSibling(true);
				}
				
				firstList.add(firstInfo);
				map.put(firstInfo.toString(), secondList);
			}
			// The top list is put last, so its presence in the map shows the whole tree was
			// parsed.
			map.put("SpecialFirstList", firstList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return map;
	}

	/**
	 * 解析课程章节
	 */
	public HashMap<String, Object> parserCapter(String result, boolean isExpire) {
		
		// Unlike parser, the status and the CourseSiteList array are read from the root object.
		// isExpire switches on the top-level filter at the end of the outer loop.
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		
		HashMap<String, Object> map = null;
		try {

			JSONObject json = new JSONObject(result);

			if (!"1".equals(json.getString("S"))) {
				error = json.getString("Msg");
				return null;
			}
			
			map = new HashMap<String, Object>();

			// An empty StandardReportInfo goes in under the same key that parser uses, so callers
			// can read the map in one way.
			StandardReportInfo specialReportInfo = new StandardReportInfo();

			map.put("StandardReportInfo", specialReportInfo);

			// Three nested CourseSiteList arrays, one per level, with one array required in every
			// node down to the leaves.
			JSONArray firstArray = json.getJSONArray("CourseSiteList");
			List<TreeElementInfo> firstList = new ArrayList<TreeElementInfo>();
			TreeElementInfo firstInfo = null;
			int fLen = firstArray.length();
			for (int f=0; f<fLen; f++) {
				JSONObject firstObj = firstArray.getJSONObject(f);
				firstInfo = new TreeElementInfo();
				// ChapterCourseParentSiteId and ChapterCourseSiteId are stored in the exam parent
				// and site id fields, so tree code built for parser works with course nodes too.
				firstInfo.setExamParentId(firstObj.getInt("ChapterCourseParentSiteId"));
				firstInfo.setExamSiteId(firstObj.getInt("ChapterCourseSiteId"));
				String courseSiteName = firstObj.getString("CourseSiteName");
				firstInfo.setExamSiteName(courseSiteName);
				firstInfo.setSiteLevel(firstObj.getInt("SiteLevel"));
				firstInfo.setIsGuide(firstObj.getInt("IsGuide"));
				firstInfo.setIsUpload(firstObj.getInt("IsUpload"));
				// Keys checked with has() are optional, and without them the setter is not called.
				// Keys read directly are required, and a missing one throws JSONException.
				if (firstObj.has("LearnUserCount")) {
					firstInfo.setLearncount(firstObj.getString("LearnUserCount"));
				}
				firstInfo.setExpireDate(firstObj.getString("ExpireDateStr"));
				firstInfo.setBuyState(firstObj.getInt("BuyState"));
				
				// RealCoursePrice wins when present; otherwise RealLecturePrice must exist. The
				// double is narrowed to float.
				if (firstObj.has("RealCoursePrice")) {
					firstInfo.setChapterPrice((float)firstObj.getDouble("RealCoursePrice"));
				}else{
					firstInfo.setChapterPrice((float)firstObj.getDouble("RealLecturePrice"));
				}
				// LectureSize wins when present; otherwise CourseSize is required.
				if (firstObj.has("LectureSize")) {
					firstInfo.setChapterSize((float)firstObj.getDouble("LectureSize"));
				}else{
					firstInfo.setChapterSize((float)firstObj.getDouble("CourseSize"));
				}
				// A price within 0.0001 of zero counts as free and forces buyState to 1, whatever
				// BuyState the server sent. This runs before the children are read, so they
				// inherit the forced value.
				if(Math.abs(0-firstInfo.getChapterPrice())< 0.0001)
				{
					firstInfo.setBuyState(1);
				}
				if (firstObj.has("LectureURL")) {
					firstInfo.setLectureURL(firstObj.getString("LectureURL"));
				}
				if (firstObj.has("VideoId")) {
					firstInfo.setVideoId(firstObj.getString("VideoId"));
				}
				if (firstObj.has("ChapterCourseId")) {
					firstInfo.setChapterCourseId(firstObj.getInt("ChapterCourseId"));
				}
				if (firstObj.has("ChapterLectureId")) {
					firstInfo.setLectureId(firstObj.getInt("ChapterLectureId"));
				}
				// Progress uses lecture counts when LearnLectureCount is present (LectureCount is
				// then required as well). Otherwise it uses LearnDurationLen and DurationLen,
				// stored in the same two fields.
				if (firstObj.has("LearnLectureCount")) {
					firstInfo.setUserTotalQuestions(firstObj.getInt("LearnLectureCount"));
					firstInfo.setTotalQuestions(firstObj.getInt("LectureCount"));
				}else{
					firstInfo.setUserTotalQuestions(firstObj.getInt("LearnDurationLen"));
					firstInfo.setTotalQuestions(firstObj.getInt("DurationLen"));
				}
				
				firstInfo.setExpanded(false);
				firstInfo.setLevel(0);
				firstInfo.setPosition(f);
				
				JSONArray secondArray = firstObj.getJSONArray("CourseSiteList");
				List<TreeElementInfo> secondList = new ArrayList<TreeElementInfo>();
				TreeElementInfo secondInfo = null;
				int sLen = secondArray.length();
				for (int s=0; s<sLen; s++) {
					JSONObject secondObj = secondArray.getJSONObject(s);
					secondInfo = new TreeElementInfo();
					// Second-level nodes read no BuyState, LearnUserCount or ExpireDateStr of
					// their own, and they never get the zero-price override.
					secondInfo.setExamParentId(secondObj.getInt("ChapterCourseParentSiteId"));
					secondInfo.setExamSiteId(secondObj.getInt("ChapterCourseSiteId"));
					secondInfo.setExamSiteName(secondObj.getString("CourseSiteName"));
					secondInfo.setSiteLevel(secondObj.getInt("SiteLevel"));
					if (secondObj.has("LectureSize")) {
						secondInfo.setChapterSize((float)secondObj.getDouble("LectureSize"));
					}else {
						secondInfo.setChapterSize((float)secondObj.getDouble("CourseSize"));
					}
					secondInfo.setIsGuide(secondObj.getInt("IsGuide"));
					secondInfo.setIsUpload(secondObj.getInt("IsUpload"));
					if (secondObj.has("LectureURL")) {
						secondInfo.setLectureURL(secondObj.getString("LectureURL"));
					}
					if (secondObj.has("VideoId")) {
						secondInfo.setVideoId(secondObj.getString("VideoId"));
					}
					if (secondObj.has("ChapterCourseId")) {
						secondInfo.setChapterCourseId(secondObj.getInt("ChapterCourseId"));
					}
					
					//子目录沿用顶层的购买状态
					secondInfo.setBuyState(firstInfo.getBuyState());
					// The price is read even though the purchase state is copied from the top
					// node. So a free child under a paid parent keeps the parent's buyState.
					if (secondObj.has("RealCoursePrice")) {
						secondInfo.setChapterPrice((float)secondObj.getDouble("RealCoursePrice"));
					}else{
						secondInfo.setChapterPrice((float)secondObj.getDouble("RealLecturePrice"));
					}
					if (secondObj.has("ChapterLectureId")) {
						secondInfo.setLectureId(secondObj.getInt("ChapterLectureId"));
					}
					
					if (secondObj.has("LearnLectureCount")) {
						secondInfo.setUserTotalQuestions(secondObj.getInt("LearnLectureCount"));
						secondInfo.setTotalQuestions(secondObj.getInt("LectureCount"));
					}else{
						secondInfo.setUserTotalQuestions(secondObj.getInt("LearnDurationLen"));
						secondInfo.setTotalQuestions(secondObj.getInt("DurationLen"));
					}
					
					secondInfo.setExpanded(false);
					secondInfo.setLevel(1);
					secondInfo.setPosition(s);
					
					// Leaves use the same key set as second-level nodes and also take buyState
					// from the top node, not from their direct parent.
					JSONArray thirdArray = secondObj.getJSONArray("CourseSiteList");
					List<TreeElementInfo> thirdList = new ArrayList<TreeElementInfo>();
					TreeElementInfo thirdInfo = null;
					int tLen = thirdArray.length();
					for (int t=0; t<tLen; t++) {
						JSONObject thirdObj = thirdArray.getJSONObject(t);
						thirdInfo = new TreeElementInfo();
						thirdInfo.setExamParentId(thirdObj.getInt("ChapterCourseParentSiteId"));
						thirdInfo.setExamSiteId(thirdObj.getInt("ChapterCourseSiteId"));
						thirdInfo.setExamSiteName(thirdObj.getString("CourseSiteName"));
						thirdInfo.setSiteLevel(thirdObj.getInt("SiteLevel"));
						thirdInfo.setIsGuide(thirdObj.getInt("IsGuide"));
						thirdInfo.setIsUpload(thirdObj.getInt("IsUpload"));
						if (thirdObj.has("LectureURL")) {
							thirdInfo.setLectureURL(thirdObj.getString("LectureURL"));
						}
						if (thirdObj.has("VideoId")) {
							thirdInfo.setVideoId(thirdObj.getString("VideoId"));
						}
						if (thirdObj.has("ChapterCourseId")) {
							thirdInfo.setChapterCourseId(thirdObj.getInt("ChapterCourseId"));
						}
						
						if (thirdObj.has("LectureSize")) {
							thirdInfo.setChapterSize((float)thirdObj.getDouble("LectureSize"));
						}else {
							thirdInfo.setChapterSize((float)thirdObj.getDouble("CourseSize"));
						}
						//子目录沿用顶层的购买状态
						thirdInfo.setBuyState(firstInfo.getBuyState());
						if (thirdObj.has("RealCoursePrice")) {
							thirdInfo.setChapterPrice((float)thirdObj.getDouble("RealCoursePrice"));
						}else{
							thirdInfo.setChapterPrice((float)thirdObj.getDouble("RealLecturePrice"));
						}
						if (thirdObj.has("ChapterLectureId")) {
							thirdInfo.setLectureId(thirdObj.getInt("ChapterLectureId"));
						}
						
						if (thirdObj.has("LearnLectureCount")) {
							thirdInfo.setUserTotalQuestions(thirdObj.getInt("LearnLectureCount"));
							thirdInfo.setTotalQuestions(thirdObj.getInt("LectureCount"));
						}else{
							thirdInfo.setUserTotalQuestions(thirdObj.getInt("LearnDurationLen"));
							thirdInfo.setTotalQuestions(thirdObj.getInt("DurationLen"));
						}
						
						
						thirdInfo.setExpanded(false);
						thirdInfo.setLevel(2);
						thirdInfo.setPosition(t);
						thirdInfo.setHasChild(false);
						thirdInfo.setLastSibling(true);
						// Only leaves get a parent link. Second-level nodes in this method have
						// none.
						thirdInfo.setParent(secondInfo);
						thirdList.add(thirdInfo);
					}
					
					// Same child and lastSibling bookkeeping as in parser.
					if (thirdList.size() > 0) {
						secondInfo.setHasChild(true);
						secondInfo.setLastSibling(false);
						secondInfo.setChildList(thirdList);
					} else {
						secondInfo.setHasChild(false);
						secondInfo.setLastSibling(true);
					}
					
					secondList.add(secondInfo);
					map.put(secondInfo.toString(), thirdList);
				}
				
				if (secondList.size() > 0) {
					firstInfo.setHasChild(true);
					firstInfo.setChildList(secondList);
					firstInfo.setLastSibling(false);
				} else {
					firstInfo.setHasChild(false);
					firstInfo.setLastSibling(true);
				}
				// The position is reset to the index the node would take in firstList, not its
				// index in the JSON. Nodes skipped by the filter below leave no gaps. For example,
				// if JSON items 0 and 2 pass and item 1 is dropped, item 2 gets position 1.
				firstInfo.setPosition(firstList.size());
				//isExpire 为 true 时按购买状态和 IsGuide 过滤
				if ((firstInfo.getBuyState() == 1 || firstInfo.getBuyState() == -1) && (isExpire && firstInfo.getIsGuide()!=1)) {
					firstList.add(firstInfo);
				}else if (!isExpire) {
					firstList.add(firstInfo);
				}
				// The child list is put into the map even for top nodes the filter dropped, so the
				// map can hold keys that are absent from SpecialFirstList.
				map.put(firstInfo.toString(), secondList);
			}
			// Stored last, as in parser.
			map.put("SpecialFirstList", firstList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return map;

	
	}
	
	
	
	/**
	 * 解析需要下载的章节
	 */
	public HashMap<String, Object> parserDownloadCapter(String result, boolean isVideo) {
		
		// Builds the download tree with more ids, lock flags and PDF URLs than parserCapter. Each
		// node keeps its own BuyState, parent prices are rolled up from their children, and with
		// isVideo the nodes are filtered by lock flags. It returns null on empty input or a failed
		// status, and a partial map on a later JSONException.
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		
		HashMap<String, Object> map = null;
		try {

			JSONObject json = new JSONObject(result);

			if (!"1".equals(json.getString("S"))) {
				error = json.getString("Msg");
				return null;
			}
			
			map = new HashMap<String, Object>();

			StandardReportInfo specialReportInfo = new StandardReportInfo();

			map.put("StandardReportInfo", specialReportInfo);
			
			JSONArray firstArray = json.getJSONArray("CourseSiteList");
			List<TreeElementInfo> firstList = new ArrayList<TreeElementInfo>();
			TreeElementInfo firstInfo = null;
			
			int fLen = firstArray.length();
			for (int f=0; f<fLen; f++) {
				JSONObject firstObj = firstArray.getJSONObject(f);
				firstInfo = new TreeElementInfo();
				
				// chapterBuyId stays -1 unless the top node has ChapterSiteId. Its value is passed
				// down as the buy id to every descendant that carries its own ChapterSiteId key.
				int chapterBuyId = -1;
				if (firstObj.has("ChapterSiteId")) {
					chapterBuyId = firstObj.getInt("ChapterSiteId");
					firstInfo.setChapterSiteId(firstObj.getInt("ChapterSiteId"));
					firstInfo.setChapterBuyId(chapterBuyId);
				}
				if (firstObj.has("ExamSiteId")) {
					firstInfo.setChapterExamSiteId(firstObj.getInt("ExamSiteId"));
				}
				
				if (firstObj.has("ChapterSiteName")) {
					// Each element is cast with (String). A non-string element throws
					// ClassCastException, which the JSONException handler below does not catch.
					JSONArray arrays = firstObj.getJSONArray("ChapterSiteName");
					List<String> nameList = new ArrayList<String>();
					for (int r=0;r<arrays.length();r++) {
						String name = (String) arrays.get(r);
						nameList.add(name);
					}
					firstInfo.setChapterSiteName(nameList);
				}
				
				if (firstObj.has("ExamSiteNameArr")) {
					JSONArray arrays = firstObj.getJSONArray("ExamSiteNameArr");
					List<String> nameList = new ArrayList<String>();
					for (int r=0;r<arrays.length();r++) {
						String name = (String) arrays.get(r);
						nameList.add(name);
					}
					firstInfo.setExamSiteNameArr(nameList);
				}
				if (firstObj.has("IsLockVideo")) {
					firstInfo.setIsLockVideo(firstObj.getInt("IsLockVideo"));
				}
				if (firstObj.has("IsLockLecture")) {
					firstInfo.setIsLockLecture(firstObj.getInt("IsLockLecture"));
				}
				if (firstObj.has("PaperId")) {
					firstInfo.setPaperId(firstObj.getInt("PaperId"));
				}
				if (firstObj.has("TaskLevelNo")) {
					firstInfo.setTaskLevelNo(firstObj.getInt("TaskLevelNo"));
				}
				
				// IsCurrent must be a JSON boolean or a string getBoolean accepts. It is read here
				// but used for filtering only by the three-argument overload.
				if (firstObj.has("IsCurrent")) {
					
					firstInfo.setIsCurrent(firstObj.getBoolean("IsCurrent"));
				}
				if (firstObj.has("IsBuyChapter")) {
					int aa = firstObj.getInt("IsBuyChapter");
					firstInfo.setIsBuyChapter(aa);
				}
				firstInfo.setExamParentId(firstObj.getInt("ChapterCourseParentSiteId"));
				firstInfo.setExamSiteId(firstObj.getInt("ChapterCourseSiteId"));
				String courseSiteName = firstObj.getString("CourseSiteName");
				// Every top-level course name is written to the log at error level under the tag
				// "Str".
				Log.e("Str", "Str: "+firstObj.getString("CourseSiteName"));
				firstInfo.setExamSiteName(courseSiteName);
				firstInfo.setSiteLevel(firstObj.getInt("SiteLevel"));
				firstInfo.setIsGuide(firstObj.getInt("IsGuide"));
				firstInfo.setIsUpload(firstObj.getInt("IsUpload"));
				if (firstObj.has("LearnUserCount")) {
					firstInfo.setLearncount(firstObj.getString("LearnUserCount"));
				}
				firstInfo.setExpireDate(firstObj.getString("ExpireDateStr"));
				
				// The raw BuyState is stored here. The zero-price override for top nodes waits
				// until after the price rollup further down, because the rolled-up total decides
				// it.
				firstInfo.setBuyState(firstObj.getInt("BuyState"));
				if (firstObj.has("RealCoursePrice")) {
					firstInfo.setChapterPrice((float)firstObj.getDouble("RealCoursePrice"));
				}else{
					firstInfo.setChapterPrice((float)firstObj.getDouble("RealLecturePrice"));
				}
				if (firstObj.has("LectureSize")) {
					firstInfo.setChapterSize((float)firstObj.getDouble("LectureSize"));
				}else{
					firstInfo.setChapterSize((float)firstObj.getDouble("CourseSize"));
				}
				if (firstObj.has("LectureURL")) {
					firstInfo.setLectureURL(firstObj.getString("LectureURL"));
				}
				if (firstObj.has("LecturePdfURL")) {
					firstInfo.setLecturePdfUrl(firstObj.getString("LecturePdfURL"));
				}
				
				if (firstObj.has("VideoId")) {
					firstInfo.setVideoId(firstObj.getString("VideoId"));
				}
				if (firstObj.has("ChapterCourseId")) {
					firstInfo.setChapterCourseId(firstObj.getInt("ChapterCourseId"));
				}
				if (firstObj.has("ChapterLectureId")) {
					firstInfo.setLectureId(firstObj.getInt("ChapterLectureId"));
				}
				
				if (firstObj.has("LearnLectureCount")) {
					firstInfo.setUserTotalQuestions(firstObj.getInt("LearnLectureCount"));
					firstInfo.setTotalQuestions(firstObj.getInt("LectureCount"));
				}else{
					firstInfo.setUserTotalQuestions(firstObj.getInt("LearnDurationLen"));
					firstInfo.setTotalQuestions(firstObj.getInt("DurationLen"));
				}
				
				firstInfo.setExpanded(false);
				firstInfo.setLevel(0);
				// Position is the index in the JSON array, even for nodes later dropped by the
				// filters.
				firstInfo.setPosition(f);
				
				JSONArray secondArray = firstObj.getJSONArray("CourseSiteList");
				List<TreeElementInfo> secondList = new ArrayList<TreeElementInfo>();
				TreeElementInfo secondInfo = null;
				// chaTotalPrice adds up the rolled-up price of every second-level node under this
				// top node, filtered or not.
				float chaTotalPrice = 0;
				int sLen = secondArray.length();
				for (int s=0; s<sLen; s++) {
					JSONObject secondObj = secondArray.getJSONObject(s);
					secondInfo = new TreeElementInfo();
					
					if (secondObj.has("ChapterSiteId")) {
						secondInfo.setChapterSiteId(secondObj.getInt("ChapterSiteId"));
						// The buy id comes from the top node, not from this node's own
						// ChapterSiteId. If the top node had no ChapterSiteId, this stores -1.
						secondInfo.setChapterBuyId(chapterBuyId);
					}
					if (secondObj.has("ExamSiteId")) {
						secondInfo.setChapterExamSiteId(secondObj.getInt("ExamSiteId"));
					}
					if (secondObj.has("IsLockVideo")) {
						secondInfo.setIsLockVideo(secondObj.getInt("IsLockVideo"));
					}
					if (secondObj.has("IsLockLecture")) {
						secondInfo.setIsLockLecture(secondObj.getInt("IsLockLecture"));
					}
					
					if (secondObj.has("IsCurrent")) {
						secondInfo.setIsCurrent(secondObj.getBoolean("IsCurrent"));
					}
					
					if (secondObj.has("ChapterSiteName")) {
						JSONArray arrays = secondObj.getJSONArray("ChapterSiteName");
						List<String> nameList = new ArrayList<String>();
						for (int r=0;r<arrays.length();r++) {
							String name = (String) arrays.get(r);
							nameList.add(name);
						}
						secondInfo.setChapterSiteName(nameList);
					}
					
					if (secondObj.has("ExamSiteNameArr")) {
						JSONArray arrays = secondObj.getJSONArray("ExamSiteNameArr");
						List<String> nameList = new ArrayList<String>();
						for (int r=0;r<arrays.length();r++) {
							String name = (String) arrays.get(r);
							nameList.add(name);
						}
						secondInfo.setExamSiteNameArr(nameList);
					}
					
					if (secondObj.has("IsBuyChapter")) {
						int aa = secondObj.getInt("IsBuyChapter");
						secondInfo.setIsBuyChapter(aa);
					}
					
					secondInfo.setExamParentId(secondObj.getInt("ChapterCourseParentSiteId"));
					secondInfo.setExamSiteId(secondObj.getInt("ChapterCourseSiteId"));
					secondInfo.setExamSiteName(secondObj.getString("CourseSiteName"));
					secondInfo.setSiteLevel(secondObj.getInt("SiteLevel"));
					secondInfo.setIsUpload(secondObj.getInt("IsUpload"));
					if (secondObj.has("LectureSize")) {
						secondInfo.setChapterSize((float)secondObj.getDouble("LectureSize"));
					}else {
						secondInfo.setChapterSize((float)secondObj.getDouble("CourseSize"));
					}
					secondInfo.setIsGuide(secondObj.getInt("IsGuide"));
					if (secondObj.has("LectureURL")) {
						secondInfo.setLectureURL(secondObj.getString("LectureURL"));
					}
					if (secondObj.has("LecturePdfURL")) {
						secondInfo.setLecturePdfUrl(secondObj.getString("LecturePdfURL"));
					}
					if (secondObj.has("VideoId")) {
						secondInfo.setVideoId(secondObj.getString("VideoId"));
					}
					if (secondObj.has("ChapterCourseId")) {
						secondInfo.setChapterCourseId(secondObj.getInt("ChapterCourseId"));
					}
					
					// Unlike parserCapter, each second-level node keeps its own BuyState from the
					// JSON.
					secondInfo.setBuyState(secondObj.getInt("BuyState"));
					if (secondObj.has("RealCoursePrice")) {
						secondInfo.setChapterPrice((float)secondObj.getDouble("RealCoursePrice"));
					}else{
						secondInfo.setChapterPrice((float)secondObj.getDouble("RealLecturePrice"));
					}
					
					if (secondObj.has("PaperId")) {
						secondInfo.setPaperId(secondObj.getInt("PaperId"));
					}
					
					if (secondObj.has("TaskLevelNo")) {
						secondInfo.setTaskLevelNo(secondObj.getInt("TaskLevelNo"));
					}
					
					if (secondObj.has("ChapterLectureId")) {
						secondInfo.setLectureId(secondObj.getInt("ChapterLectureId"));
					}
					
					if (secondObj.has("LearnLectureCount")) {
						secondInfo.setUserTotalQuestions(secondObj.getInt("LearnLectureCount"));
						secondInfo.setTotalQuestions(secondObj.getInt("LectureCount"));
					}else{
						secondInfo.setUserTotalQuestions(secondObj.getInt("LearnDurationLen"));
						secondInfo.setTotalQuestions(secondObj.getInt("DurationLen"));
					}
					
					secondInfo.setExpanded(false);
					secondInfo.setLevel(1);
					secondInfo.setPosition(s);
					// Here second-level nodes do get a parent link to their top node, and leaves
					// link to their second-level node below.
					secondInfo.setParent(firstInfo);
					
					JSONArray thirdArray = secondObj.getJSONArray("CourseSiteList");
					List<TreeElementInfo> thirdList = new ArrayList<TreeElementInfo>();
					TreeElementInfo thirdInfo = null;
					// treeTotalPrice sums the prices of every leaf of this second-level node,
					// including leaves the lock filter later drops.
					float treeTotalPrice = 0;
					int tLen = thirdArray.length();
					for (int t=0; t<tLen; t++) {
						JSONObject thirdObj = thirdArray.getJSONObject(t);
						thirdInfo = new TreeElementInfo();
					
						if (thirdObj.has("ChapterSiteId")) {
							thirdInfo.setChapterSiteId(thirdObj.getInt("ChapterSiteId"));
							thirdInfo.setChapterBuyId(chapterBuyId);
						}
						if (thirdObj.has("ExamSiteId")) {
							thirdInfo.setChapterExamSiteId(thirdObj.getInt("ExamSiteId"));
						}
						if (thirdObj.has("IsLockVideo")) {
							thirdInfo.setIsLockVideo(thirdObj.getInt("IsLockVideo"));
						}
						if (thirdObj.has("IsLockLecture")) {
							thirdInfo.setIsLockLecture(thirdObj.getInt("IsLockLecture"));
						}
						if (thirdObj.has("IsCurrent")) {
							thirdInfo.setIsCurrent(thirdObj.getBoolean("IsCurrent"));
						}
						if (thirdObj.has("ChapterSiteName")) {
							JSONArray arrays = thirdObj.getJSONArray("ChapterSiteName");
							List<String> nameList = new ArrayList<String>();
							for (int r=0;r<arrays.length();r++) {
								String name = (String) arrays.get(r);
								nameList.add(name);
							}
							thirdInfo.setChapterSiteName(nameList);
						}
						
						if (thirdObj.has("ExamSiteNameArr")) {
							JSONArray arrays = thirdObj.getJSONArray("ExamSiteNameArr");
							List<String> nameList = new ArrayList<String>();
							for (int r=0;r<arrays.length();r++) {
								String name = (String) arrays.get(r);
								nameList.add(name);
							}
							thirdInfo.setExamSiteNameArr(nameList);
						}
						
						if (thirdObj.has("IsBuyChapter")) {
							int aa = thirdObj.getInt("IsBuyChapter");
							thirdInfo.setIsBuyChapter(aa);
						}
						
						thirdInfo.setExamParentId(thirdObj.getInt("ChapterCourseParentSiteId"));
						thirdInfo.setExamSiteId(thirdObj.getInt("ChapterCourseSiteId"));
						thirdInfo.setExamSiteName(thirdObj.getString("CourseSiteName"));
						thirdInfo.setSiteLevel(thirdObj.getInt("SiteLevel"));
						thirdInfo.setIsGuide(thirdObj.getInt("IsGuide"));
						thirdInfo.setIsUpload(thirdObj.getInt("IsUpload"));
						if (thirdObj.has("LectureURL")) {
							thirdInfo.setLectureURL(thirdObj.getString("LectureURL"));
						}if (thirdObj.has("LecturePdfURL")) {
							thirdInfo.setLecturePdfUrl(thirdObj.getString("LecturePdfURL"));
						}
						if (thirdObj.has("VideoId")) {
							thirdInfo.setVideoId(thirdObj.getString("VideoId"));
						}
						if (thirdObj.has("ChapterCourseId")) {
							thirdInfo.setChapterCourseId(thirdObj.getInt("ChapterCourseId"));
						}
						
						if (thirdObj.has("PaperId")) {
							thirdInfo.setPaperId(thirdObj.getInt("PaperId"));
						}
						
						if (thirdObj.has("TaskLevelNo")) {
							thirdInfo.setTaskLevelNo(thirdObj.getInt("TaskLevelNo"));
						}
						
						
						if (thirdObj.has("LectureSize")) {
							thirdInfo.setChapterSize((float)thirdObj.getDouble("LectureSize"));
						}else {
							thirdInfo.setChapterSize((float)thirdObj.getDouble("CourseSize"));
						}
						
						thirdInfo.setBuyState(thirdObj.getInt("BuyState"));
						if (thirdObj.has("RealCoursePrice")) {
							thirdInfo.setChapterPrice((float)thirdObj.getDouble("RealCoursePrice"));
						}else{
							thirdInfo.setChapterPrice((float)thirdObj.getDouble("RealLecturePrice"));
						}
						// A free leaf (price within 0.0001 of zero) is marked bought. It still
						// adds 0 to the sum.
						if(Math.abs(0-thirdInfo.getChapterPrice())< 0.0001)
						{
							thirdInfo.setBuyState(1);
						}
						// The sum happens before the lock filter, so locked leaves still count
						// toward the parent's price.
						treeTotalPrice += thirdInfo.getChapterPrice();
						
						if (thirdObj.has("ChapterLectureId")) {
							thirdInfo.setLectureId(thirdObj.getInt("ChapterLectureId"));
						}
						
						if (thirdObj.has("LearnLectureCount")) {
							thirdInfo.setUserTotalQuestions(thirdObj.getInt("LearnLectureCount"));
							thirdInfo.setTotalQuestions(thirdObj.getInt("LectureCount"));
						}else{
							thirdInfo.setUserTotalQuestions(thirdObj.getInt("LearnDurationLen"));
							thirdInfo.setTotalQuestions(thirdObj.getInt("DurationLen"));
						}
						
						
						thirdInfo.setExpanded(false);
						thirdInfo.setLevel(2);
						thirdInfo.setPosition(t);
						thirdInfo.setHasChild(false);
						thirdInfo.setLastSibling(true);
						thirdInfo.setParent(secondInfo);
						
						// When isVideo is false, every leaf is kept. With isVideo true and
						// ExamApplication.IsLock equal to 1, every leaf is kept as well. Otherwise
						// a leaf is kept only if neither IsLockVideo nor IsLockLecture is 1.
						if(isVideo)
						{ 	
							if(ExamApplication.IsLock==1)
							{
								thirdList.add(thirdInfo);
							}
							else
							{
								if ((thirdInfo.getIsLockVideo() !=1) && (thirdInfo.getIsLockLecture() !=1)) 
								{
									thirdList.add(thirdInfo);
								}
							}
						}else
						{
							thirdList.add(thirdInfo);
						}						
					}
					
					// A second-level node with kept leaves takes the leaf sum as its price. For
					// example, leaves priced 10, 0 and 5, where the 5 is locked and dropped, still
					// give 15.
					if (thirdList.size() > 0) {
						secondInfo.setHasChild(true);
						secondInfo.setLastSibling(false);
						secondInfo.setChildList(thirdList);
						secondInfo.setChapterPrice(treeTotalPrice);
					} else {
						secondInfo.setHasChild(false);
						secondInfo.setLastSibling(true);
						// If every leaf was dropped, or there were none, the sum falls back to the
						// node's own price from the JSON. That keeps chaTotalPrice meaningful for
						// childless nodes.
						treeTotalPrice =secondInfo.getChapterPrice();
					}
					// This sum runs before the filter on this second-level node, so dropped nodes
					// still count toward the top node's price.
					chaTotalPrice+=treeTotalPrice;
					// The zero check runs after the rollup. A node whose leaves add up to 0 is
					// marked bought even if its own JSON price was not 0.
					if(Math.abs(0-secondInfo.getChapterPrice())< 0.0001)
					{
						secondInfo.setBuyState(1);
					}				
					
					// Same lock rule as for leaves, applied to the second-level node itself.
					if(isVideo)
					{ 
						
						if(ExamApplication.IsLock==1)
						{
							secondList.add(secondInfo);
						}
						else
						{
							if ((secondInfo.getIsLockVideo() !=1) && (secondInfo.getIsLockLecture() !=1)) 
							{
								secondList.add(secondInfo);
							}
						}
					}
					else
					{
						secondList.add(secondInfo);
					}
					
					// The key maps to the filtered leaf list, not to every leaf in the JSON.
					map.put(secondInfo.toString(), thirdList);
				}
				
				// The top price becomes the sum of all second-level totals only when some
				// second-level node survived the filter. Otherwise the top node keeps its JSON
				// price. For example, totals of 15 and 8 make the top price 23.
				if (secondList.size() > 0) {
					firstInfo.setHasChild(true);
					firstInfo.setChildList(secondList);
					firstInfo.setLastSibling(false);
					firstInfo.setChapterPrice(chaTotalPrice);
				} else {
					firstInfo.setHasChild(false);
					firstInfo.setLastSibling(true);
				}
				
				// Applied after the rollup, for the same reason as at the second level.
				if(Math.abs(0-firstInfo.getChapterPrice())< 0.0001)
				{
					firstInfo.setBuyState(1);
				}
				
				// When isVideo is false, every top node is kept. With isVideo true, privilege 19
				// from VipUtils keeps the node with no further check. Without it, the node needs
				// buyState 1 or IsGuide 1, and then the same IsLock and lock-flag rule used for
				// the lower levels.
				if (isVideo) 
				{
					if (VipUtils.hasPrivilege(19))
					{
						firstList.add(firstInfo);
					}
					else if ((firstInfo.getBuyState()==1) || (firstInfo.getIsGuide()==1))
					{
						if(ExamApplication.IsLock==1)
						{
							firstList.add(firstInfo);
						}else
						{
							if ((firstInfo.getIsLockVideo() !=1) && (firstInfo.getIsLockLecture() !=1)) 
							{
								firstList.add(firstInfo);
							}
						}
					}
				} else {
					firstList.add(firstInfo);
				}
				// As in the other methods, the child list goes into the map whether or not this
				// top node passed the filter.
				map.put(firstInfo.toString(), secondList);
			}
			// Put only when every top node has been handled.
			map.put("SpecialFirstList", firstList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return map;
	}
	
	
	
	
	/**
	 * Same parsing and price rollup as the two-argument version, plus one rule at every level: a
	 * node is kept only when getIsCurrent() equals filterCurrent. A node whose JSON has no
	 * IsCurrent keeps whatever default TreeElementInfo gives it, and that default decides the
	 * match. With isVideo, top nodes get no privilege bypass.
	 */
	public HashMap<String, Object> parserDownloadCapter(String result, boolean isVideo,boolean filterCurrent) {
		
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		
		HashMap<String, Object> map = null;
		try {

			JSONObject json = new JSONObject(result);

			if (!"1".equals(json.getString("S"))) {
				error = json.getString("Msg");
				return null;
			}
			
			map = new HashMap<String, Object>();

			StandardReportInfo specialReportInfo = new StandardReportInfo();

			map.put("StandardReportInfo", specialReportInfo);
			
			JSONArray firstArray = json.getJSONArray("CourseSiteList");
			List<TreeElementInfo> firstList = new ArrayList<TreeElementInfo>();
			TreeElementInfo firstInfo = null;
			int fLen = firstArray.length();
			for (int f=0; f<fLen; f++) {
				JSONObject firstObj = firstArray.getJSONObject(f);
				firstInfo = new TreeElementInfo();
				
				// Same rule as the two-argument version: -1 unless the top node has ChapterSiteId,
				// then passed down as the buy id.
				int chapterBuyId = -1;
				if (firstObj.has("ChapterSiteId")) {
					chapterBuyId = firstObj.getInt("ChapterSiteId");
					firstInfo.setChapterSiteId(firstObj.getInt("ChapterSiteId"));
					firstInfo.setChapterBuyId(chapterBuyId);
				}
				if (firstObj.has("ExamSiteId")) {
					firstInfo.setChapterExamSiteId(firstObj.getInt("ExamSiteId"));
				}
				
				if (firstObj.has("ChapterSiteName")) {
					JSONArray arrays = firstObj.getJSONArray("ChapterSiteName");
					List<String> nameList = new ArrayList<String>();
					for (int r=0;r<arrays.length();r++) {
						String name = (String) arrays.get(r);
						nameList.add(name);
					}
					firstInfo.setChapterSiteName(nameList);
				}
				
				if (firstObj.has("ExamSiteNameArr")) {
					JSONArray arrays = firstObj.getJSONArray("ExamSiteNameArr");
					List<String> nameList = new ArrayList<String>();
					for (int r=0;r<arrays.length();r++) {
						String name = (String) arrays.get(r);
						nameList.add(name);
					}
					firstInfo.setExamSiteNameArr(nameList);
				}
				
				if (firstObj.has("IsLockVideo")) {
					firstInfo.setIsLockVideo(firstObj.getInt("IsLockVideo"));
				}
				if (firstObj.has("PaperId")) {
					firstInfo.setPaperId(firstObj.getInt("PaperId"));
				}
				
				if (firstObj.has("TaskLevelNo")) {
					firstInfo.setTaskLevelNo(firstObj.getInt("TaskLevelNo"));
				}
				
				if (firstObj.has("IsLockLecture")) {
					firstInfo.setIsLockLecture(firstObj.getInt("IsLockLecture"));
				}
				if (firstObj.has("IsCurrent")) {
					
					firstInfo.setIsCurrent(firstObj.getBoolean("IsCurrent"));
				}
				
				if (firstObj.has("IsBuyChapter")) {
					int aa = firstObj.getInt("IsBuyChapter");
					firstInfo.setIsBuyChapter(aa);
				}
				
				firstInfo.setExamParentId(firstObj.getInt("ChapterCourseParentSiteId"));
				firstInfo.setExamSiteId(firstObj.getInt("ChapterCourseSiteId"));
				String courseSiteName = firstObj.getString("CourseSiteName");
				Log.e("Str", "Str: "+firstObj.getString("CourseSiteName"));
				firstInfo.setExamSiteName(courseSiteName);
				firstInfo.setSiteLevel(firstObj.getInt("SiteLevel"));
				firstInfo.setIsGuide(firstObj.getInt("IsGuide"));
				firstInfo.setIsUpload(firstObj.getInt("IsUpload"));
				if (firstObj.has("LearnUserCount")) {
					firstInfo.setLearncount(firstObj.getString("LearnUserCount"));
				}
				firstInfo.setExpireDate(firstObj.getString("ExpireDateStr"));
				
				firstInfo.setBuyState(firstObj.getInt("BuyState"));
				if (firstObj.has("RealCoursePrice")) {
					firstInfo.setChapterPrice((float)firstObj.getDouble("RealCoursePrice"));
				}else{
					firstInfo.setChapterPrice((float)firstObj.getDouble("RealLecturePrice"));
				}
				
				if (firstObj.has("LectureSize")) {
					firstInfo.setChapterSize((float)firstObj.getDouble("LectureSize"));
				}else{
					firstInfo.setChapterSize((float)firstObj.getDouble("CourseSize"));
				}
				
				if (firstObj.has("LectureURL")) {
					firstInfo.setLectureURL(firstObj.getString("LectureURL"));
				}
				if (firstObj.has("LecturePdfURL")) {
					firstInfo.setLecturePdfUrl(firstObj.getString("LecturePdfURL"));
				}
				
				if (firstObj.has("VideoId")) {
					firstInfo.setVideoId(firstObj.getString("VideoId"));
				}
				if (firstObj.has("ChapterCourseId")) {
					firstInfo.setChapterCourseId(firstObj.getInt("ChapterCourseId"));
				}
				if (firstObj.has("ChapterLectureId")) {
					firstInfo.setLectureId(firstObj.getInt("ChapterLectureId"));
				}
				
				if (firstObj.has("LearnLectureCount")) {
					firstInfo.setUserTotalQuestions(firstObj.getInt("LearnLectureCount"));
					firstInfo.setTotalQuestions(firstObj.getInt("LectureCount"));
				}else{
					firstInfo.setUserTotalQuestions(firstObj.getInt("LearnDurationLen"));
					firstInfo.setTotalQuestions(firstObj.getInt("DurationLen"));
				}
				
				firstInfo.setExpanded(false);
				firstInfo.setLevel(0);
				firstInfo.setPosition(f);
				
				JSONArray secondArray = firstObj.getJSONArray("CourseSiteList");
				List<TreeElementInfo> secondList = new ArrayList<TreeElementInfo>();
				TreeElementInfo secondInfo = null;
				float chaTotalPrice = 0;
				int sLen = secondArray.length();
				for (int s=0; s<sLen; s++) {
					JSONObject secondObj = secondArray.getJSONObject(s);
					secondInfo = new TreeElementInfo();
					
					if (secondObj.has("ChapterSiteId")) {
						secondInfo.setChapterSiteId(secondObj.getInt("ChapterSiteId"));
						secondInfo.setChapterBuyId(chapterBuyId);
					}
					if (secondObj.has("ExamSiteId")) {
						secondInfo.setChapterExamSiteId(secondObj.getInt("ExamSiteId"));
					}
					if (secondObj.has("IsLockVideo")) {
						secondInfo.setIsLockVideo(secondObj.getInt("IsLockVideo"));
					}
					if (secondObj.has("IsLockLecture")) {
						secondInfo.setIsLockLecture(secondObj.getInt("IsLockLecture"));
					}
					
					if (secondObj.has("IsCurrent")) {
						secondInfo.setIsCurrent(secondObj.getBoolean("IsCurrent"));
					}
					if (secondObj.has("PaperId")) {
						secondInfo.setPaperId(secondObj.getInt("PaperId"));
					}
					if (secondObj.has("TaskLevelNo")) {
						secondInfo.setTaskLevelNo(secondObj.getInt("TaskLevelNo"));
					}
					if (secondObj.has("ChapterSiteName")) {
						JSONArray arrays = secondObj.getJSONArray("ChapterSiteName");
						List<String> nameList = new ArrayList<String>();
						for (int r=0;r<arrays.length();r++) {
							String name = (String) arrays.get(r);
							nameList.add(name);
						}
						secondInfo.setChapterSiteName(nameList);
					}
					
					if (secondObj.has("ExamSiteNameArr")) {
						JSONArray arrays = secondObj.getJSONArray("ExamSiteNameArr");
						List<String> nameList = new ArrayList<String>();
						for (int r=0;r<arrays.length();r++) {
							String name = (String) arrays.get(r);
							nameList.add(name);
						}
						secondInfo.setExamSiteNameArr(nameList);
					}
					
					if (secondObj.has("IsBuyChapter")) {
						int aa = secondObj.getInt("IsBuyChapter");
						secondInfo.setIsBuyChapter(aa);
					}
					secondInfo.setExamParentId(secondObj.getInt("ChapterCourseParentSiteId"));
					secondInfo.setExamSiteId(secondObj.getInt("ChapterCourseSiteId"));
					secondInfo.setExamSiteName(secondObj.getString("CourseSiteName"));
					secondInfo.setSiteLevel(secondObj.getInt("SiteLevel"));
					secondInfo.setIsGuide(secondObj.getInt("IsGuide"));
					secondInfo.setIsUpload(secondObj.getInt("IsUpload"));
					if (secondObj.has("LectureURL")) {
						secondInfo.setLectureURL(secondObj.getString("LectureURL"));
					}
					if (secondObj.has("LecturePdfURL")) {
						secondInfo.setLecturePdfUrl(secondObj.getString("LecturePdfURL"));
					}
					if (secondObj.has("VideoId")) {
						secondInfo.setVideoId(secondObj.getString("VideoId"));
					}
					if (secondObj.has("ChapterCourseId")) {
						secondInfo.setChapterCourseId(secondObj.getInt("ChapterCourseId"));
					}
					
					if (secondObj.has("LectureSize")) {
						secondInfo.setChapterSize((float)secondObj.getDouble("LectureSize"));
					}else {
						secondInfo.setChapterSize((float)secondObj.getDouble("CourseSize"));
					}
					
					secondInfo.setBuyState(secondObj.getInt("BuyState"));
					if (secondObj.has("RealCoursePrice")) {
						secondInfo.setChapterPrice((float)secondObj.getDouble("RealCoursePrice"));
					}else{
						secondInfo.setChapterPrice((float)secondObj.getDouble("RealLecturePrice"));
					}
					if (secondObj.has("ChapterLectureId")) {
						secondInfo.setLectureId(secondObj.getInt("ChapterLectureId"));
					}
					
					if (secondObj.has("LearnLectureCount")) {
						secondInfo.setUserTotalQuestions(secondObj.getInt("LearnLectureCount"));
						secondInfo.setTotalQuestions(secondObj.getInt("LectureCount"));
					}else{
						secondInfo.setUserTotalQuestions(secondObj.getInt("LearnDurationLen"));
						secondInfo.setTotalQuestions(secondObj.getInt("DurationLen"));
					}
					
					secondInfo.setExpanded(false);
					secondInfo.setLevel(1);
					secondInfo.setPosition(s);
					secondInfo.setParent(firstInfo);
					
					JSONArray thirdArray = secondObj.getJSONArray("CourseSiteList");
					List<TreeElementInfo> thirdList = new ArrayList<TreeElementInfo>();
					TreeElementInfo thirdInfo = null;
					// Sums every leaf's price before any filtering, as in the two-argument
					// version.
					float treeTotalPrice=0;
					int tLen = thirdArray.length();
					for (int t=0; t<tLen; t++) {
						JSONObject thirdObj = thirdArray.getJSONObject(t);
						thirdInfo = new TreeElementInfo();
					
						if (thirdObj.has("ChapterSiteId")) {
							thirdInfo.setChapterSiteId(thirdObj.getInt("ChapterSiteId"));
							thirdInfo.setChapterBuyId(chapterBuyId);
						}
						if (thirdObj.has("ExamSiteId")) {
							thirdInfo.setChapterExamSiteId(thirdObj.getInt("ExamSiteId"));
						}
						if (thirdObj.has("IsLockVideo")) {
							thirdInfo.setIsLockVideo(thirdObj.getInt("IsLockVideo"));
						}
						if (thirdObj.has("IsLockLecture")) {
							thirdInfo.setIsLockLecture(thirdObj.getInt("IsLockLecture"));
						}
						if (thirdObj.has("IsCurrent")) {
							thirdInfo.setIsCurrent(thirdObj.getBoolean("IsCurrent"));
						}
						if (thirdObj.has("ChapterSiteName")) {
							JSONArray arrays = thirdObj.getJSONArray("ChapterSiteName");
							List<String> nameList = new ArrayList<String>();
							for (int r=0;r<arrays.length();r++) {
								String name = (String) arrays.get(r);
								nameList.add(name);
							}
							thirdInfo.setChapterSiteName(nameList);
						}
						
						if (thirdObj.has("ExamSiteNameArr")) {
							JSONArray arrays = thirdObj.getJSONArray("ExamSiteNameArr");
							List<String> nameList = new ArrayList<String>();
							for (int r=0;r<arrays.length();r++) {
								String name = (String) arrays.get(r);
								nameList.add(name);
							}
							thirdInfo.setExamSiteNameArr(nameList);
						}
						if (thirdObj.has("IsBuyChapter")) {
							int aa = thirdObj.getInt("IsBuyChapter");
							thirdInfo.setIsBuyChapter(aa);
						}
						thirdInfo.setExamParentId(thirdObj.getInt("ChapterCourseParentSiteId"));
						thirdInfo.setExamSiteId(thirdObj.getInt("ChapterCourseSiteId"));
						thirdInfo.setExamSiteName(thirdObj.getString("CourseSiteName"));
						thirdInfo.setSiteLevel(thirdObj.getInt("SiteLevel"));
						thirdInfo.setIsGuide(thirdObj.getInt("IsGuide"));
						thirdInfo.setIsUpload(thirdObj.getInt("IsUpload"));
						if (thirdObj.has("LectureURL")) {
							thirdInfo.setLectureURL(thirdObj.getString("LectureURL"));
						}if (thirdObj.has("LecturePdfURL")) {
							thirdInfo.setLecturePdfUrl(thirdObj.getString("LecturePdfURL"));
						}
						if (thirdObj.has("VideoId")) {
							thirdInfo.setVideoId(thirdObj.getString("VideoId"));
						}
						if (thirdObj.has("ChapterCourseId")) {
							thirdInfo.setChapterCourseId(thirdObj.getInt("ChapterCourseId"));
						}
						
						if (thirdObj.has("LectureSize")) {
							thirdInfo.setChapterSize((float)thirdObj.getDouble("LectureSize"));
						}else {
							thirdInfo.setChapterSize((float)thirdObj.getDouble("CourseSize"));
						}
										
						thirdInfo.setBuyState(thirdObj.getInt("BuyState"));
						if (thirdObj.has("RealCoursePrice")) {
							thirdInfo.setChapterPrice((float)thirdObj.getDouble("RealCoursePrice"));
						}else{
							thirdInfo.setChapterPrice((float)thirdObj.getDouble("RealLecturePrice"));
						}
						// The free-leaf override runs before the sum, but the sum uses the price,
						// so a free leaf still adds 0.
						if(Math.abs(0-thirdInfo.getChapterPrice())< 0.0001)
						{
							thirdInfo.setBuyState(1);
						}
						treeTotalPrice+=thirdInfo.getChapterPrice();
						
						
						if (thirdObj.has("ChapterLectureId")) {
							thirdInfo.setLectureId(thirdObj.getInt("ChapterLectureId"));
						}
						if (thirdObj.has("PaperId")) {
							thirdInfo.setPaperId(thirdObj.getInt("PaperId"));
						}
						
						if (thirdObj.has("TaskLevelNo")) {
							thirdInfo.setTaskLevelNo(thirdObj.getInt("TaskLevelNo"));
						}
						if (thirdObj.has("LearnLectureCount")) {
							thirdInfo.setUserTotalQuestions(thirdObj.getInt("LearnLectureCount"));
							thirdInfo.setTotalQuestions(thirdObj.getInt("LectureCount"));
						}else{
							thirdInfo.setUserTotalQuestions(thirdObj.getInt("LearnDurationLen"));
							thirdInfo.setTotalQuestions(thirdObj.getInt("DurationLen"));
						}
						
						
						thirdInfo.setExpanded(false);
						thirdInfo.setLevel(2);
						thirdInfo.setPosition(t);
						thirdInfo.setHasChild(false);
						thirdInfo.setLastSibling(true);
						thirdInfo.setParent(secondInfo);
						
						// The current-task check sits inside each lock branch. A leaf must pass
						// both the lock rule, when it applies, and the current-task match. For
						// example, with filterCurrent true, an unlocked leaf whose IsCurrent is
						// false is dropped.
						if(isVideo)
						{
							if(ExamApplication.IsLock==1)
							{
								if (thirdInfo.getIsCurrent() == filterCurrent) 
								{
									thirdList.add(thirdInfo);	
								}
								
							}
							else
							{
								if ((thirdInfo.getIsLockVideo() !=1) && (thirdInfo.getIsLockLecture() !=1)) 
								{
									if (thirdInfo.getIsCurrent() == filterCurrent) 
									{
										thirdList.add(thirdInfo);	
									}
								}
							}
							
						}else
						{
							if (thirdInfo.getIsCurrent() == filterCurrent) 
							{
								thirdList.add(thirdInfo);
							}
							
						}
						
					}
					
					// Rollup as before: the price is replaced by the leaf sum only when at least
					// one leaf passed both filters.
					if (thirdList.size() > 0) {
						secondInfo.setHasChild(true);
						secondInfo.setLastSibling(false);
						secondInfo.setChildList(thirdList);
						secondInfo.setChapterPrice(treeTotalPrice);
					} else {
						secondInfo.setHasChild(false);
						secondInfo.setLastSibling(true);
						// With no surviving leaves, the node's own JSON price stands in for its
						// total.
						treeTotalPrice = secondInfo.getChapterPrice();
					}
					// Zero check after the rollup, so a node whose surviving leaves add up to
					// nothing is marked bought.
					if(Math.abs(0-secondInfo.getChapterPrice())< 0.0001)
					{
						secondInfo.setBuyState(1);
					}
					
					// Same lock and current-task filter as for leaves, applied to the second-level
					// node.
					if(isVideo)
					{ 
						if(ExamApplication.IsLock==1)
						{
							if (secondInfo.getIsCurrent() == filterCurrent) 
							{
								secondList.add(secondInfo);
							}
							
						}
						else
						{
							if ((secondInfo.getIsLockVideo() !=1) && (secondInfo.getIsLockLecture() !=1)) 
							{
								if (secondInfo.getIsCurrent() == filterCurrent) 
								{
									secondList.add(secondInfo);
								}
							}
						}
						
					}
					else
					{
						if (secondInfo.getIsCurrent() == filterCurrent) 
						{
							secondList.add(secondInfo);
						}
					}
					// This runs after the filter here, unlike in the two-argument version, but it
					// is unconditional. Every second-level node, kept or dropped, still adds its
					// total to the top price.
					chaTotalPrice += treeTotalPrice;
					map.put(secondInfo.toString(), thirdList);
				}
				
				// The top price becomes the rollup only when some second-level node survived.
				// Otherwise it keeps the JSON price.
				if (secondList.size() > 0) {
					firstInfo.setHasChild(true);
					firstInfo.setChildList(secondList);
					firstInfo.setLastSibling(false);
					firstInfo.setChapterPrice(chaTotalPrice);
				} else {
					firstInfo.setHasChild(false);
					firstInfo.setLastSibling(true);
				}
				
				// A top node whose total comes to zero is marked bought before the purchase check
				// below reads buyState.
				if(Math.abs(0-firstInfo.getChapterPrice())< 0.0001)
				{
					firstInfo.setBuyState(1);
				}
				
				// With isVideo, a top node needs buyState 1 or IsGuide 1. It must then pass the
				// lock rule, unless IsLock is 1, and it must match filterCurrent. There is no
				// VipUtils privilege shortcut in this overload.
				if (isVideo) 
				{
					if ((firstInfo.getBuyState()==1) || (firstInfo.getIsGuide()==1)) 
					{  
						{
							if(ExamApplication.IsLock==1)
							{
								if (firstInfo.getIsCurrent() == filterCurrent) 
								{
									firstList.add(firstInfo);	
								}
								
							}else
							{
								if ((firstInfo.getIsLockVideo() !=1) && (firstInfo.getIsLockLecture() !=1)) 
								{
									if (firstInfo.getIsCurrent() == filterCurrent) 
									{
										firstList.add(firstInfo);			
									}
								}
							}
					
						}					
					}
		
				} else 
				{
					// Without isVideo, the current-task match is the only test for top nodes.
					if (firstInfo.getIsCurrent() == filterCurrent) 
					{
						firstList.add(firstInfo);
					}
					
				}
				// The child list is stored even for top nodes that were filtered out.
				map.put(firstInfo.toString(), secondList);
			}
			// Written only when the whole tree parsed without a JSONException.
			map.put("SpecialFirstList", firstList);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return map;
	}

	
}
