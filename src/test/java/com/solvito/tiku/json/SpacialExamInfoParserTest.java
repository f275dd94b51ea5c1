package com.solvito.tiku.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
public class SpacialExamInfoParserTest {

	/** A tree node with every key the parser reads with getInt/getString. */
	private static JSONObject site(String name, JSONObject... kids) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : new String[] {"ExamFrequency", "ExamParentId", "ExamSiteId", "RealCount", "SiteLevel",
				"SubjectId", "TotalQuestions", "UserRightCount", "UserTotalQuestions", "StarCount"}) {
			o.put(k, 1);
		}
		return o.put("ExamSiteName", name).put("SiteQuestionUserList", new JSONArray(Arrays.asList(kids)));
	}

	@SuppressWarnings("unchecked")
	private static List<TreeElementInfo> kids(HashMap<String, Object> map, Object key) {
		return (List<TreeElementInfo>) map.get(key.toString());
	}

	/** Checks the tree built from roots a(b(c, d), e) and f. */
	private static void assertTree(HashMap<String, Object> map) {
		List<TreeElementInfo> roots = kids(map, "SpecialFirstList");
		assertEquals(2, roots.size());
		assertEquals("f", roots.get(1).getExamSiteName());
		List<TreeElementInfo> second = kids(map, roots.get(0));
		assertEquals(2, second.size());
		assertEquals("e", second.get(1).getExamSiteName());
		List<TreeElementInfo> third = kids(map, second.get(0));
		assertEquals(2, third.size());
		assertEquals("d", third.get(1).getExamSiteName());
		assertTrue(kids(map, roots.get(1)).isEmpty());
	}

	private static JSONArray tree() throws Exception {
		return new JSONArray().put(site("a", site("b", site("c"), site("d")), site("e"))).put(site("f"));
	}

	@Test
	public void parser_readsWrappedTree() throws Exception {
		JSONObject body = new JSONObject().put("S", "1").put("ExamSiteId", 5).put("ExamSiteName", "[\"X\",\"Y\"]")
				.put("TotalQuestionCount", 30).put("TotalUserQuestionCount", 4).put("SiteQuestionUserList", tree());
		HashMap<String, Object> map = new SpacialExamInfoParser()
				.parser(new JSONObject().put("GetSpecialIntelligenceTreeResult", body).toString());
		assertTree(map);
		assertEquals(5, map.get("ExamSiteId"));
		assertEquals("X  >  Y", map.get("ExamSiteName"));
		assertEquals(30, map.get("TotalQuestionCount"));
		assertEquals(4, map.get("TotalUserQuestionCount"));
	}

	@Test
	public void parserS_readsSpecialTreeList() throws Exception {
		HashMap<String, Object> map = new SpacialExamInfoParser()
				.parserS(new JSONObject().put("S", "1").put("SpecialTreeList", tree()).toString());
		assertTree(map);
		assertNull(map.get("ExamSiteId"));
		assertEquals(0, map.get("TotalQuestionCount"));
	}

	@Test
	public void parserAsyncShuaTi_setsBuyFieldsAndAncestorNames() throws Exception {
		JSONObject leaf = site("c").put("ChapterPrice", 1.5);
		JSONObject mid = site("b", leaf).put("ChapterPrice", 2.5);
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
		assertEquals("a", b.parentSiteName);
		TreeElementInfo c = kids(map, b).get(0);
		assertEquals(1.5f, c.getChapterPrice(), 0f);
		assertEquals("b", c.parentSiteName);
		assertEquals("a", c.PreparentSiteName);
	}

	@Test
	public void errorsGiveNullAndMsg() throws Exception {
		SpacialExamInfoParser parser = new SpacialExamInfoParser();
		assertNull(parser.parser("{\"GetSpecialIntelligenceTreeClearModelResult\":{\"S\":\"0\",\"Msg\":\"m1\"},"
				+ "\"GetSpecialIntelligenceTreeResult\":{\"S\":\"1\"}}"));
		assertEquals("m1", parser.getError());
		assertNull(parser.parserAsyncShuaTi("{\"MsgCode\":\"0\",\"S\":\"1\",\"Msg\":\"m2\"}"));
		assertEquals("m2", parser.getError());
		assertNull(parser.parser(""));
	}
}
