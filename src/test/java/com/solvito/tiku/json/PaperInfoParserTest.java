/*
 * Feeds hand-built JSON to PaperInfoParser and checks the flat map it returns. Levels are linked
 * by keys made from the objects' toString(). The paper sits under "paperInfo", its big questions
 * under the paper's string, and each big question's sub-questions under that big question's
 * string. Per-question details sit under prefixed keys. The helpers build only the keys the parser
 * needs, so each test varies just the part it checks.
 */
package com.solvito.tiku.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solvito.tiku.info.ContextQuestionsInfo;
import com.solvito.tiku.info.PaperDaTiInfo;
import com.solvito.tiku.info.PaperInfo;
import com.solvito.tiku.info.PaperXiaoTiInfo;
import com.solvito.tiku.info.PapersAnalysisStatisticInfo;
import com.solvito.tiku.info.PapersAnalysisUserAnswerInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaperInfoParserTest {

	/** A sub-question with the keys the parser requires; sites is the ExamSitesEntityList (or JSON null). */
	private static JSONObject question(int id, Object sites) throws Exception {
		// RealQuestionId is "9" placed before the id, so question 101 gets "9101", which the
		// user-answer entry and the analysis__UserAnswer key rely on.
		return new JSONObject().put("QuestionId", "" + id).put("RealQuestionId", "9" + id).put("FormatImages", new JSONArray())
				.put("QuestionContentKeyValue", new JSONArray("[{\"Key\":\"k\",\"Value\":\"v\"}]"))
				.put("ExamSitesEntityList", sites).put("QuestionStatisticsEntity", JSONObject.NULL)
				.put("QuestionsAnswerEntity", new JSONObject("{\"AnswerArray\":[\"A\"],\"FormatImages\":[]}"));
	}

	private static JSONObject bigQuestion(String title, JSONObject... questions) throws Exception {
		// The sub-questions keep their argument order, so list positions in the checks match the
		// call.
		return new JSONObject().put("QuestionTitle", title).put("QuestionsEntityList", new JSONArray(java.util.Arrays.asList(questions)));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void parser_unwrapsKeyAndFillsQuestionsAndHistory() throws Exception {
		JSONArray sites = new JSONArray("[{\"ExamSiteName\":\"s1\"},{\"ExamSiteName\":\"s2\"}]");
		JSONObject q101 = question(101, sites).put("UserAnswerEntity", new JSONObject("{\"RealQuestionId\":\"9101\",\"UserAnswer\":\"B\"}"));
		JSONObject paper = new JSONObject().put("PaperId", 7).put("TKQuestionsBasicEntityList", new JSONArray()
				.put(bigQuestion("Single", q101, question(102, JSONObject.NULL)).put("ShortTitle", "S"))
				.put(bigQuestion("Multi", question(103, new JSONArray()))));
		JSONObject history = new JSONObject("{\"LastQuestionNumber\":2,\"UserExamPaperId\":55,\"TkUserAnswerEntityList\":["
				+ "{\"QuestionId\":\"101\",\"UserAnswer\":\"B\",\"QuestionNumber\":1},{\"QuestionId\":\"103\",\"UserAnswer\":\"C\",\"QuestionNumber\":3}]}");
		// S "1" marks success; the body is wrapped under "Key", and the parser is told to unwrap
		// that key.
		JSONObject body = new JSONObject().put("S", "1").put("PaperEntity", paper).put("UserExamPaperEntity", history);

		HashMap<String, Object> map = new PaperInfoParser().parser(new JSONObject().put("Key", body).toString(), "Key");

		PaperInfo paperInfo = (PaperInfo) map.get("paperInfo");
		assertEquals(7, paperInfo.getPaperId());
		List<PaperDaTiInfo> bigs = (List<PaperDaTiInfo>) map.get(paperInfo.toString());
		assertEquals(2, bigs.size());
		assertEquals("S", bigs.get(0).getShortTitle());
		assertEquals("Multi", bigs.get(1).getShortTitle()); // no ShortTitle: falls back to the title
		List<PaperXiaoTiInfo> first = (List<PaperXiaoTiInfo>) map.get(bigs.get(0).toString());
		assertEquals(2, first.size());
		assertEquals(102, first.get(1).getQuestionId());
		assertEquals(1, ((List<PaperXiaoTiInfo>) map.get(bigs.get(1).toString())).size());
		PaperXiaoTiInfo x101 = first.get(0);
		// Per-question lists hang on a prefix joined to the sub-question's string. A JSON null
		// site list still yields an empty list, not a missing one.
		assertEquals(1, ((List<?>) map.get("key_value" + x101)).size());
		assertEquals(2, ((List<?>) map.get("exam_sites" + x101)).size());
		assertEquals(0, ((List<?>) map.get("exam_sites" + first.get(1))).size());
		assertTrue(map.get("questions_answer" + x101) != null);
		// A statistics entry keyed by QuestionId exists even though QuestionStatisticsEntity is
		// null, while the user-answer entry is keyed by RealQuestionId 9101.
		assertEquals(101, ((PapersAnalysisStatisticInfo) map.get("analysis__Statistics101")).getQuestionId());
		assertEquals("9101", ((PapersAnalysisUserAnswerInfo) map.get("analysis__UserAnswer9101")).getRealQuesttionId());
		assertEquals(55, map.get("UserExamPaperId"));
		// Each history answer is stored under its QuestionId, so "103" maps to "C".
		assertEquals("C", map.get("103"));
		// Expected 3 while LastQuestionNumber is 2; the last history entry's QuestionNumber is
		// also 3.
		assertEquals(3, map.get("PaperOrderNumber"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void parser_readsContextQuestionsFromPaperEntity() throws Exception {
		JSONObject paper = new JSONObject().put("PaperId", 8).put("TKQuestionsBasicEntityList", new JSONArray())
				.put("TKContextQuestionsEntityList", new JSONArray("[{\"ContextId\":31,\"FormatImages\":[]},{\"ContextId\":32,\"FormatImages\":[\"i\"]}]"));
		// The top-level TKContextQuestionsEntityList is JSON null, so the two entries must come
		// from inside PaperEntity. MsgCode lets the reply be read without any wrapper under
		// "unused".
		String json = new JSONObject().put("MsgCode", 1).put("S", "1").put("TKContextQuestionsEntityList", JSONObject.NULL)
				.put("PaperEntity", paper).toString();

		HashMap<String, Object> map = new PaperInfoParser().parser(json, "unused");

		assertEquals(31, ((ContextQuestionsInfo) map.get("context_questions31")).getContextId());
		assertEquals(32, ((ContextQuestionsInfo) map.get("context_questions32")).getContextId());
		// The whole list sits under the prefix plus PaperId 8, and each entry under the prefix
		// plus its ContextId.
		assertEquals(2, ((List<ContextQuestionsInfo>) map.get("context_questions8")).size());
	}

	@Test
	public void parser_errorsGiveEmptyMapOrNull() throws Exception {
		PaperInfoParser parser = new PaperInfoParser();
		// S "0" yields an empty map rather than null, and Msg is kept as the error.
		HashMap<String, Object> map = parser.parser("{\"MsgCode\":0,\"S\":\"0\",\"Msg\":\"no paper\"}", "k");
		assertTrue(map.isEmpty());
		assertEquals("no paper", parser.getError());
		assertNull(parser.parser("{}", "k")); // no MsgCode and no wrapper under the key
		assertNull(parser.parser("", "k"));
	}
}
