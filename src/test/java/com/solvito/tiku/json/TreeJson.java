/*
 * Builds exam-site JSON trees for the tree parser tests and reads the parsed result back. site
 * sets each listed numeric key to 1 and nests the given children under SiteQuestionUserList. kids
 * looks up a node's child list by the node's toString. assertTree walks the a(b(c, d), e), f
 * shape, checking the size and the last name at each level.
 */
package com.solvito.tiku.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvito.tiku.info.TreeElementInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Exam-site trees for the tree parsers' tests: roots a(b(c, d), e) and f. */
final class TreeJson {

	/** A tree node with every key the parsers read with getInt/getString. */
	static JSONObject site(String name, JSONObject... kids) throws Exception {
		JSONObject o = new JSONObject();
		for (String k : new String[] {"ExamFrequency", "ExamParentId", "ExamSiteId", "RealCount", "SiteLevel",
				"SubjectId", "TotalQuestions", "UserRightCount", "UserTotalQuestions", "StarCount"}) {
			// The same value goes into every numeric key, so nodes differ only by ExamSiteName,
			// which the assertions use.
			o.put(k, 1);
		}
		return o.put("ExamSiteName", name).put("SiteQuestionUserList", new JSONArray(Arrays.asList(kids)));
	}

	static JSONArray tree() throws Exception {
		return new JSONArray().put(site("a", site("b", site("c"), site("d")), site("e"))).put(site("f"));
	}

	@SuppressWarnings("unchecked")
	static List<TreeElementInfo> kids(HashMap<String, Object> map, Object key) {
		// The parsed map stores each node's children under the node's toString, so key may be a
		// TreeElementInfo or a plain string such as "SpecialFirstList".
		return (List<TreeElementInfo>) map.get(key.toString());
	}

	/** Checks the shape of tree() and returns the roots. */
	static List<TreeElementInfo> assertTree(HashMap<String, Object> map) {
		List<TreeElementInfo> roots = kids(map, "SpecialFirstList");
		assertEquals(2, roots.size());
		assertEquals("f", roots.get(1).getExamSiteName());
		List<TreeElementInfo> second = kids(map, roots.get(0));
		assertEquals(2, second.size());
		assertEquals("e", second.get(1).getExamSiteName());
		List<TreeElementInfo> third = kids(map, second.get(0));
		assertEquals(2, third.size());
		assertEquals("d", third.get(1).getExamSiteName());
		// Leaf f is expected to have an empty list rather than no entry, since a missing entry
		// would make isEmpty throw.
		assertTrue(kids(map, roots.get(1)).isEmpty());
		return roots;
	}

	private TreeJson() {
	}
}
