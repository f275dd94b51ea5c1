/*
 * Checks StandardReportParser on report replies and on course trees of chapters, modules and
 * lessons. course() builds a node with every numeric field at 0, an empty expiry date and a price
 * under one chosen key, so each test sets only the fields it checks. courseListReply() wraps a
 * list as a successful CourseSiteList reply. Results are read through kids() from the root list
 * SpecialFirstList downwards. The asserted prices show which key each level is read from and where
 * child prices are summed instead.
 */
package com.solvito.tiku.json;

import static com.solvito.tiku.json.TreeJson.assertTree;
import static com.solvito.tiku.json.TreeJson.kids;
import static com.solvito.tiku.json.TreeJson.tree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.StandardReportInfo;
import com.solvito.tiku.info.TreeElementInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StandardReportParserTest {

	/** A course-tree node (parserCapter / parserDownloadCapter) priced under priceKey only. */
	private static JSONObject course(String name, String priceKey, double price, JSONObject... kids) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : new String[] {"ChapterCourseParentSiteId", "ChapterCourseSiteId", "SiteLevel", "IsGuide",
				"IsUpload", "BuyState", "CourseSize", "LearnDurationLen", "DurationLen"}) {
			// Zero defaults leave a node unbought, unlocked and not a guide unless a test sets the
			// field after building it.
			o.put(k, 0);
		}
		return o.put("CourseSiteName", name).put("ExpireDateStr", "").put(priceKey, price)
				.put("CourseSiteList", new JSONArray(Arrays.asList(kids)));
	}

	private static String courseListReply(String json) {
		return "{\"S\":\"1\",\"CourseSiteList\":" + json + "}";
	}

	@Test
	public void parser_readsReportAndTree() throws Exception {
		JSONObject body = new JSONObject("{\"S\":\"1\",\"AnswerQuestionRank\":1,\"AnswerRightQuestionRank\":2,\"AnswerQuestions\":9,"
				+ "\"AvgAnswerQuestions\":3,\"CreateDate\":\"d\",\"RightQuestions\":7,\"AvgRightrQuestions\":2}")
				.put("SiteQuestionUserList", tree());
		// The report and the tree come from the one GetReportResult body.
		HashMap<String, Object> map = new StandardReportParser().parser(new JSONObject().put("GetReportResult", body).toString());

		StandardReportInfo info = (StandardReportInfo) map.get("StandardReportInfo");
		assertEquals(9, info.getAnswerQuestions());
		assertEquals(7, info.getRightQuestions());
		assertTree(map);
	}

	@Test
	public void parserCapter_lessonPriceKeyIsReadFromLessonAndExpiredFilter() throws Exception {
		// m1 has only RealLecturePrice while its lessons have only RealCoursePrice; m2 the reverse.
		JSONObject m1 = course("m1", "RealLecturePrice", 3, course("l1", "RealCoursePrice", 1.5), course("l2", "RealCoursePrice", 2.5));
		JSONObject m2 = course("m2", "RealCoursePrice", 4, course("l3", "RealLecturePrice", 6));
		JSONObject bought = course("c1", "RealCoursePrice", 10, m1, m2).put("BuyState", 1);
		JSONObject unbought = course("c2", "RealCoursePrice", 5);
		HashMap<String, Object> map = new StandardReportParser()
				.parserCapter(courseListReply(new JSONArray().put(bought).put(unbought).toString()), true);

		List<TreeElementInfo> roots = kids(map, "SpecialFirstList");
		assertEquals(1, roots.size()); // isExpire keeps only the bought chapter
		assertEquals(6, map.size()); // report, list, c1, c2, m1, m2: the dropped chapter is still mapped
		TreeElementInfo c1 = roots.get(0);
		assertEquals(10f, c1.getChapterPrice(), 0f);
		List<TreeElementInfo> mids = kids(map, c1);
		assertEquals(2, mids.size());
		// Modules take RealLecturePrice (m1's 3), and lessons take whichever key they carry: l1
		// and l2 read RealCoursePrice, l3 reads RealLecturePrice. In this mode prices are not
		// summed.
		assertEquals(3f, mids.get(0).getChapterPrice(), 0f);
		assertEquals(1, mids.get(0).getBuyState()); // copied from the chapter
		List<TreeElementInfo> lessons = kids(map, mids.get(0));
		assertEquals(1.5f, lessons.get(0).getChapterPrice(), 0f);
		assertEquals(2.5f, lessons.get(1).getChapterPrice(), 0f);
		assertEquals(6f, kids(map, mids.get(1)).get(0).getChapterPrice(), 0f);
	}

	@Test
	public void parserDownloadCapter_videoModeDropsLockedAndSumsPrices() throws Exception {
		// IsLock and VipPrivilege are static, so they are reset to keep values left by other tests
		// out of the filtering.
		ExamApplication.IsLock = 0;
		ExamApplication.VipPrivilege = null;
		JSONObject m1 = course("m1", "RealLecturePrice", 3,
				course("l1", "RealCoursePrice", 1.5), course("l2", "RealCoursePrice", 2.5).put("IsLockVideo", 1));
		JSONObject m2 = course("m2", "RealCoursePrice", 4).put("IsLockLecture", 1);
		JSONObject bought = course("c1", "RealCoursePrice", 10, m1, m2).put("BuyState", 1);
		HashMap<String, Object> map = new StandardReportParser()
				.parserDownloadCapter(courseListReply(new JSONArray().put(bought).put(course("c2", "RealCoursePrice", 5)).toString()), true);

		List<TreeElementInfo> roots = kids(map, "SpecialFirstList");
		assertEquals(1, roots.size()); // c2 is neither bought nor a guide
		assertEquals(8f, roots.get(0).getChapterPrice(), 0f); // (1.5 + 2.5) + 4, locked items still count
		List<TreeElementInfo> mids = kids(map, roots.get(0));
		// m2 is dropped for IsLockLecture and l2 for IsLockVideo, yet both prices stay in the
		// sums.
		assertEquals(1, mids.size());
		assertEquals("m1", mids.get(0).getExamSiteName());
		// m1 shows the sum of its lessons, 1.5 + 2.5 = 4, which replaces its own 3.
		assertEquals(4f, mids.get(0).getChapterPrice(), 0f);
		List<TreeElementInfo> lessons = kids(map, mids.get(0));
		assertEquals(1, lessons.size());
		assertEquals(1.5f, lessons.get(0).getChapterPrice(), 0f);
	}

	@Test
	public void parserDownloadCapter_filterCurrentKeepsMatchingNodes() throws Exception {
		JSONObject m1 = course("m1", "RealCoursePrice", 3,
				course("l1", "RealLecturePrice", 2).put("IsCurrent", true), course("l2", "RealLecturePrice", 0)).put("IsCurrent", true);
		JSONObject c1 = course("c1", "RealLecturePrice", 10, m1, course("m2", "RealLecturePrice", 5)).put("IsCurrent", true);
		HashMap<String, Object> map = new StandardReportParser()
				.parserDownloadCapter(courseListReply(new JSONArray().put(c1).put(course("c2", "RealCoursePrice", 5)).toString()), false, true);

		List<TreeElementInfo> roots = kids(map, "SpecialFirstList");
		assertEquals(1, roots.size());
		assertEquals(7f, roots.get(0).getChapterPrice(), 0f); // (2 + 0) + 5
		assertEquals(0, roots.get(0).getBuyState());
		List<TreeElementInfo> mids = kids(map, roots.get(0));
		assertEquals(1, mids.size());
		// m1's 2 is l1's 2 plus l2's 0, which replaces its own 3.
		assertEquals(2f, mids.get(0).getChapterPrice(), 0f);
		List<TreeElementInfo> lessons = kids(map, mids.get(0));
		assertEquals(1, lessons.size());
		assertTrue(lessons.get(0).getIsCurrent());
		assertEquals(2f, lessons.get(0).getChapterPrice(), 0f);
	}

	@Test
	public void errorsGiveNullAndMsg() throws Exception {
		StandardReportParser parser = new StandardReportParser();
		assertNull(parser.parser("{\"GetReportResult\":{\"S\":\"0\",\"Msg\":\"m1\"}}"));
		assertEquals("m1", parser.getError());
		// S "2" fails the reply too, not only "0".
		assertNull(parser.parserCapter("{\"S\":\"2\",\"Msg\":\"m2\"}", false));
		assertEquals("m2", parser.getError());
		assertNull(parser.parserCapter("", false));
	}
}
