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
public class SyncBuyParserTest {

	/** A tree node with every key the parser reads with getInt/getString; BuyState 1, IsFree 0. */
	private static JSONObject site(String name, JSONObject... kids) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : new String[] {"ExamFrequency", "ExamParentId", "ExamSiteId", "RealCount", "SiteLevel",
				"SubjectId", "TotalQuestions", "UserRightCount", "UserTotalQuestions", "StarCount", "BuyState"}) {
			o.put(k, 1);
		}
		return o.put("IsFree", 0).put("ExamSiteName", name).put("SiteQuestionUserList", new JSONArray(Arrays.asList(kids)));
	}

	@SuppressWarnings("unchecked")
	private static List<TreeElementInfo> kids(HashMap<String, Object> map, Object key) {
		return (List<TreeElementInfo>) map.get(key.toString());
	}

	/** Roots a(b(c, d), e) and f, with f not bought. */
	private static JSONArray tree() throws Exception {
		return new JSONArray().put(site("a", site("b", site("c"), site("d").put("BuyState", 0)), site("e")))
				.put(site("f").put("BuyState", 0));
	}

	/** Checks the shape of tree() and returns the roots. */
	private static List<TreeElementInfo> assertTree(HashMap<String, Object> map) {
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
		return roots;
	}

	@Test
	public void parserAsyncShuaTi_readsPurchaseListWithRootBuyState() throws Exception {
		HashMap<String, Object> map = new SyncBuyParser().parserAsyncShuaTi(new JSONObject().put("MsgCode", "1")
				.put("ExamSiteId", 3).put("ExamSiteName", "[\"A\",\"B\",\"C\"]").put("MyPurchaseList", tree()).toString());
		List<TreeElementInfo> roots = assertTree(map);
		assertEquals(3, map.get("ExamSiteId"));
		assertEquals("A  >  B  >  C", map.get("ExamSiteName"));
		assertEquals(0, roots.get(1).getBuyState());
		TreeElementInfo d = kids(map, kids(map, roots.get(0)).get(0)).get(1);
		assertEquals(1, d.getBuyState()); // taken from root a, not from d's own BuyState 0
	}

	@Test
	public void parser_readsWrappedTreeWithoutBuyState() throws Exception {
		JSONObject body = new JSONObject().put("S", "1").put("SiteQuestionUserList", tree());
		HashMap<String, Object> map = new SyncBuyParser()
				.parser(new JSONObject().put("GetSpecialIntelligenceTreeResult", body).toString());
		assertEquals(0, assertTree(map).get(0).getBuyState());
		assertNull(map.get("ExamSiteName"));
	}

	@Test
	public void parserS_readsSpecialTreeList() throws Exception {
		assertTree(new SyncBuyParser().parserS(new JSONObject().put("S", "1").put("SpecialTreeList", tree()).toString()));
	}

	@Test
	public void errorsGiveNullAndMsg() throws Exception {
		SyncBuyParser parser = new SyncBuyParser();
		assertNull(parser.parserAsyncShuaTi("{\"MsgCode\":\"0\",\"S\":\"1\",\"Msg\":\"m1\"}"));
		assertEquals("m1", parser.getError());
		assertNull(parser.parser("{\"GetSpecialIntelligenceTreeResult\":{\"S\":\"0\",\"Msg\":\"m2\"}}"));
		assertEquals("m2", parser.getError());
		assertNull(parser.parserS(""));
	}
}
