/*
 * Feeds each of SyncBuyParser's three entry points the same purchase tree and checks, through
 * TreeJson.assertTree, that each returns a map of node lists. Roots sit under "SpecialFirstList",
 * and each node's children sit under that node's toString. parserAsyncShuaTi is also expected to
 * copy ExamSiteId and to join the ExamSiteName array with "  >  ". It gives node d its root a's
 * BuyState, while parser leaves root a at 0. Failed replies return null and put the server's Msg
 * into getError.
 */
package com.solvito.tiku.json;

import static com.solvito.tiku.json.TreeJson.assertTree;
import static com.solvito.tiku.json.TreeJson.kids;
import static com.solvito.tiku.json.TreeJson.site;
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
public class SyncBuyParserTest {

	/** A tree node, bought (BuyState 1) and not free. */
	private static JSONObject bought(String name, JSONObject... kids) throws Exception {
		return site(name, kids).put("BuyState", 1).put("IsFree", 0);
	}

	/** Roots a(b(c, d), e) and f, with d and f not bought. */
	private static JSONArray buyTree() throws Exception {
		return new JSONArray().put(bought("a", bought("b", bought("c"), bought("d").put("BuyState", 0)), bought("e")))
				.put(bought("f").put("BuyState", 0));
	}

	@Test
	public void parserAsyncShuaTi_readsPurchaseListWithRootBuyState() throws Exception {
		// MsgCode "1" is the success flag for this entry point, and ExamSiteName arrives as a JSON
		// array encoded inside a string.
		HashMap<String, Object> map = new SyncBuyParser().parserAsyncShuaTi(new JSONObject().put("MsgCode", "1")
				.put("ExamSiteId", 3).put("ExamSiteName", "[\"A\",\"B\",\"C\"]").put("MyPurchaseList", buyTree()).toString());
		List<TreeElementInfo> roots = assertTree(map);
		assertEquals(3, map.get("ExamSiteId"));
		assertEquals("A  >  B  >  C", map.get("ExamSiteName"));
		// f is itself a root, so its own BuyState 0 is kept.
		assertEquals(0, roots.get(1).getBuyState());
		TreeElementInfo d = kids(map, kids(map, roots.get(0)).get(0)).get(1);
		assertEquals(1, d.getBuyState()); // taken from root a, not from d's own BuyState 0
	}

	@Test
	public void parser_readsWrappedTreeWithoutBuyState() throws Exception {
		// S "1" inside GetSpecialIntelligenceTreeResult is the success flag here, and the roots
		// come under SiteQuestionUserList, the same key the nodes use for their children.
		JSONObject body = new JSONObject().put("S", "1").put("SiteQuestionUserList", buyTree());
		HashMap<String, Object> map = new SyncBuyParser()
				.parser(new JSONObject().put("GetSpecialIntelligenceTreeResult", body).toString());
		// Root a is bought in the JSON yet reads 0, so this entry point does not take BuyState
		// from the nodes.
		assertEquals(0, assertTree(map).get(0).getBuyState());
		assertNull(map.get("ExamSiteName"));
	}

	@Test
	public void parserS_readsSpecialTreeList() throws Exception {
		assertTree(new SyncBuyParser().parserS(new JSONObject().put("S", "1").put("SpecialTreeList", buyTree()).toString()));
	}

	@Test
	public void errorsGiveNullAndMsg() throws Exception {
		SyncBuyParser parser = new SyncBuyParser();
		// MsgCode "0" makes the reply fail even though S is "1".
		assertNull(parser.parserAsyncShuaTi("{\"MsgCode\":\"0\",\"S\":\"1\",\"Msg\":\"m1\"}"));
		assertEquals("m1", parser.getError());
		assertNull(parser.parser("{\"GetSpecialIntelligenceTreeResult\":{\"S\":\"0\",\"Msg\":\"m2\"}}"));
		assertEquals("m2", parser.getError());
		// Unparseable text gives null here as well.
		assertNull(parser.parserS(""));
	}
}
