/*
 * Checks three entry points of SpacialExamInfoParser on trees built by the TreeJson helpers.
 * parser expects its body wrapped under GetSpecialIntelligenceTreeResult, and parserS reads
 * SpecialTreeList unwrapped. parserAsyncShuaTi reads a MsgCode reply and adds buy state and
 * ancestor names to the nodes. Failures give null, with the server's Msg kept for getError().
 */
package com.solvito.tiku.json;

import static com.solvito.tiku.json.TreeJson.assertTree;
import static com.solvito.tiku.json.TreeJson.kids;
import static com.solvito.tiku.json.TreeJson.site;
import static com.solvito.tiku.json.TreeJson.tree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solvito.tiku.info.TreeElementInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpacialExamInfoParserTest {

	@Test
	public void parser_readsWrappedTree() throws Exception {
		JSONObject body = new JSONObject().put("S", "1").put("ExamSiteId", 5).put("ExamSiteName", "[\"X\",\"Y\"]")
				.put("TotalQuestionCount", 30).put("TotalUserQuestionCount", 4).put("SiteQuestionUserList", tree());
		HashMap<String, Object> map = new SpacialExamInfoParser()
				.parser(new JSONObject().put("GetSpecialIntelligenceTreeResult", body).toString());
		assertTree(map);
		assertEquals(5, map.get("ExamSiteId"));
		// ExamSiteName arrives as a JSON array inside a string; its parts are joined with two
		// spaces, ">" and two spaces.
		assertEquals("X  >  Y", map.get("ExamSiteName"));
		assertEquals(30, map.get("TotalQuestionCount"));
		assertEquals(4, map.get("TotalUserQuestionCount"));
	}

	@Test
	public void parserS_readsSpecialTreeList() throws Exception {
		HashMap<String, Object> map = new SpacialExamInfoParser()
				.parserS(new JSONObject().put("S", "1").put("SpecialTreeList", tree()).toString());
		assertTree(map);
		// Without the site fields, ExamSiteId is absent while TotalQuestionCount is stored as 0.
		assertNull(map.get("ExamSiteId"));
		assertEquals(0, map.get("TotalQuestionCount"));
	}

	@Test
	public void parserAsyncShuaTi_setsBuyFieldsAndAncestorNames() throws Exception {
		JSONObject leaf = site("c").put("ChapterPrice", 1.5);
		JSONObject mid = site("b", leaf).put("ChapterPrice", 2.5);
		// Root a is free and priced 0; f is not free and keeps BuyState 0 with its price of 9.
		JSONObject free = site("a", mid).put("BuyState", 0).put("IsFree", 1).put("ChapterPrice", 0);
		JSONObject paid = site("f").put("BuyState", 0).put("IsFree", 0).put("ChapterPrice", 9);
		HashMap<String, Object> map = new SpacialExamInfoParser().parserAsyncShuaTi(new JSONObject().put("MsgCode", "1")
				.put("SpecialTreeList", new JSONArray().put(free).put(paid)).toString());

		List<TreeElementInfo> roots = kids(map, "SpecialFirstList");
		assertEquals(2, roots.size());
		assertEquals(1, roots.get(0).getBuyState()); // free and zero price counts as bought
		assertEquals(0, roots.get(1).getBuyState());
		assertEquals(9f, roots.get(1).getChapterPrice(), 0f);
		TreeElementInfo b = kids(map, roots.get(0)).get(0);
		assertEquals(0, b.getBuyState()); // the root's raw BuyState, not the override
		assertEquals(2.5f, b.getChapterPrice(), 0f);
		// Each node gets its parent's name, and a grandchild also gets its grandparent's name in
		// PreparentSiteName.
		assertEquals("a", b.parentSiteName);
		TreeElementInfo c = kids(map, b).get(0);
		assertEquals(1.5f, c.getChapterPrice(), 0f);
		assertEquals("b", c.parentSiteName);
		assertEquals("a", c.PreparentSiteName);
	}

	@Test
	public void errorsGiveNullAndMsg() throws Exception {
		SpacialExamInfoParser parser = new SpacialExamInfoParser();
		// A failing ClearModelResult part is enough for null even though the main result has S
		// "1"; its Msg becomes the error.
		assertNull(parser.parser("{\"GetSpecialIntelligenceTreeClearModelResult\":{\"S\":\"0\",\"Msg\":\"m1\"},"
				+ "\"GetSpecialIntelligenceTreeResult\":{\"S\":\"1\"}}"));
		assertEquals("m1", parser.getError());
		// MsgCode "0" fails the reply even with S "1".
		assertNull(parser.parserAsyncShuaTi("{\"MsgCode\":\"0\",\"S\":\"1\",\"Msg\":\"m2\"}"));
		assertEquals("m2", parser.getError());
		assertNull(parser.parser(""));
	}
}
