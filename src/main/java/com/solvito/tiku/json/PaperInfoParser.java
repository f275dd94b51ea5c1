/*
 * Converts one JSON response describing an exam paper into a flat HashMap whose values are the
 * info objects the screens read. The paper holds a list of large question groups, each group holds
 * its small questions, and each small question carries side data: keywords, exam sites, the user's
 * answer, statistics and the worked answer. Each piece is stored under a string key made from a
 * fixed prefix plus either an object's toString() or an id, so callers must build the same key to
 * read it back. A failed status leaves a message for getError() and an empty map. Any exception
 * during parsing makes the whole result null.
 */
package com.solvito.tiku.json;

import android.text.TextUtils;

import com.solvito.tiku.info.ContextQuestionsInfo;
import com.solvito.tiku.info.PaperDaTiInfo;
import com.solvito.tiku.info.PaperExamSitesInfo;
import com.solvito.tiku.info.PaperInfo;
import com.solvito.tiku.info.PaperQuestionKeyValueInfo;
import com.solvito.tiku.info.PaperQuestionsAnswerInfo;
import com.solvito.tiku.info.PaperXiaoTiInfo;
import com.solvito.tiku.info.PapersAnalysisStatisticInfo;
import com.solvito.tiku.info.PapersAnalysisUserAnswerInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaperInfoParser {
	private String TAG = PaperInfoParser.class.getSimpleName();
	/**
	 * Assigned only when a response's "S" is not "1", so it keeps that message until another
	 * failed response replaces it.
	 */
	private String error;

	public String getError() {
		return error;
	}

	/**
	 * Returns null for an empty or null input or on any parse exception, an empty map when the
	 * status is not "1", and otherwise the filled map. The key argument is used only when the
	 * top-level object has no usable "MsgCode", which means the payload sits one level down, e.g.
	 * {"PaperData":{"S":"1",...}} with key "PaperData".
	 */
	public HashMap<String, Object> parser(String jsonString,String key) {
		HashMap<String, Object> map = null;
		if (TextUtils.isEmpty(jsonString)) {
			return null;
		}
		try {
			map = new HashMap<String, Object>();
			JSONObject json = new JSONObject(jsonString);
			// isNull is true both when "MsgCode" is absent and when it is JSON null. If the nested
			// object named by key is also missing, json becomes null and the next line throws, so
			// the method returns null.
			if (json.isNull("MsgCode")) {
				json = json.optJSONObject(key);
			}
			// Any value other than the string "1", including a missing "S", goes to the else
			// branch at the end.
			if ("1".equals(json.optString("S"))) {
				PaperInfo paperInfo = new PaperInfo();
				// optJSONObject gives null when "PaperEntity" is missing, and the next line then
				// throws, so a successful status without a paper still yields null.
				JSONObject PaperEntity = json.optJSONObject("PaperEntity");
				paperInfo.setPaperId(PaperEntity.optInt("PaperId"));
				paperInfo.setPaperName(PaperEntity.optString("PaperName"));
				paperInfo.setScore(PaperEntity.optInt("Score"));
				paperInfo.setExamDuration(PaperEntity.optInt("ExamDuration"));
				paperInfo.setAreaId(PaperEntity.optInt("AreaId"));
				paperInfo.setIsRecommend(PaperEntity.optInt("IsRecommend"));
				paperInfo.setDifficultyFactor(PaperEntity
						.optString("DifficultyFactor"));
				paperInfo.setExamUserCount(PaperEntity.optInt("ExamUserCount"));
				paperInfo.setAverage(PaperEntity.optInt("Average"));
				paperInfo.setIsGenerate(PaperEntity.optInt("IsGenerate"));
				paperInfo.setQuestionsCount(PaperEntity
						.optInt("QuestionsCount"));
				paperInfo.setFinishCount(PaperEntity.optInt("FinishCount"));
				paperInfo.setUnFinishCount(PaperEntity.optInt("UnFinishCount"));
				// =============大题============
				JSONArray DaTiArray = PaperEntity
						.getJSONArray("TKQuestionsBasicEntityList");
				// getJSONArray on the line above throws if "TKQuestionsBasicEntityList" is
				// missing, so a paper with no groups must send an empty array. Each group's small
				// questions are stored under daTiInfo.toString(), and the groups are stored under
				// paperInfo.toString().
				List<PaperDaTiInfo> DaTiInfoList = new ArrayList<PaperDaTiInfo>();
				for (int i = 0, j = DaTiArray.length(); i < j; i++) {
					JSONObject daTiObject = DaTiArray.getJSONObject(i);
					PaperDaTiInfo daTiInfo = new PaperDaTiInfo();
					daTiInfo.setIsGenerate(daTiObject.optInt("IsGenerate"));
					daTiInfo.setIsRandom(daTiObject.optInt("IsRandom"));
					daTiInfo.setPaperId(daTiObject.optInt("PaperId"));
					daTiInfo.setPaperName(daTiObject.optString("PaperName"));
					daTiInfo.setQuantity(daTiObject.optInt("Quantity"));
					daTiInfo.setQuestionBasicId(daTiObject
							.optInt("QuestionBasicId"));
					daTiInfo.setQuestionDescription(daTiObject
							.optString("QuestionDescription"));
					daTiInfo.setQuestionTitle(daTiObject
							.optString("QuestionTitle"));
					daTiInfo.setQuestionTypeId(daTiObject
							.optInt("QuestionTypeId"));
					daTiInfo.setSubjectId(daTiObject.optInt("SubjectId"));
					daTiInfo.setSubjectName(daTiObject
							.optString("SubjectName"));
					// A group without "ShortTitle" reuses its full title. The has() check means a
					// ShortTitle that is present but JSON null is kept as the text optString
					// returns.
					if (daTiObject.has("ShortTitle")) {
						daTiInfo.setShortTitle(daTiObject
								.optString("ShortTitle"));
					} else {
						daTiInfo.setShortTitle(daTiInfo.getQuestionTitle());
					}

					// ================小题========================
					JSONArray xiaoTiArray = daTiObject
							.getJSONArray("QuestionsEntityList");
					List<PaperXiaoTiInfo> xiaoTiInfoList = new ArrayList<PaperXiaoTiInfo>();

					for (int x = 0, y = xiaoTiArray.length(); x < y; x++) {
						JSONObject xiaoTiObject = xiaoTiArray
								.getJSONObject(x);
						PaperXiaoTiInfo xiaoTiInfo = new PaperXiaoTiInfo();
						xiaoTiInfo.setAnswerCount(xiaoTiObject
								.optInt("AnswerCount"));
						xiaoTiInfo.setAnswerErrorCount(xiaoTiObject
								.optInt("AnswerErrorCount"));
						xiaoTiInfo.setContextQuestionId(xiaoTiObject
								.optInt("ContextQuestionId"));
						xiaoTiInfo.setDifficultyFactor(xiaoTiObject
								.optString("DifficultyFactor"));
						xiaoTiInfo.setErrorScore(xiaoTiObject
								.optString("ErrorScore"));
						xiaoTiInfo.setFormatContent(xiaoTiObject
								.optString("FormatContent"));
						// 小题格式图片
						List<String> formatImagesArray = new ArrayList<String>();
						// "QuestionsEntityList", "FormatImages", "QuestionContentKeyValue",
						// "ExamSitesEntityList", "QuestionStatisticsEntity" and
						// "QuestionsAnswerEntity" are all read with throwing getters. A small
						// question missing any of them fails the whole parse.
						JSONArray formatImages = xiaoTiObject
								.getJSONArray("FormatImages");
						for (int n = 0, m = formatImages.length(); n < m; n++) {
							formatImagesArray.add(formatImages
									.getString(n));
						}
						xiaoTiInfo.setFormatImages(formatImagesArray);
						xiaoTiInfo
								.setIsFavor(xiaoTiObject
										.optInt("IsFavor"));
						xiaoTiInfo.setIsRandom(xiaoTiObject
								.optInt("IsRandom"));
						xiaoTiInfo.setIsRemark(xiaoTiObject
								.optInt("IsRemark"));
						xiaoTiInfo.setOrderNumber(xiaoTiObject
								.optInt("OrderNumber"));
						xiaoTiInfo.setPaperId(xiaoTiObject
								.optInt("PaperId"));
						xiaoTiInfo.setQuestionId(xiaoTiObject
								.optString("QuestionId"));
						xiaoTiInfo.setQuestionScore(xiaoTiObject
								.optString("QuestionScore"));
						xiaoTiInfo.setQuestionTypeId(xiaoTiObject
								.optInt("QuestionTypeId"));
						xiaoTiInfo.setRealOrderNumber(xiaoTiObject
								.optInt("RealOrderNumber"));
						xiaoTiInfo.setRealPaperId(xiaoTiObject
								.optInt("RealPaperId"));
						xiaoTiInfo.setRealPaperName(xiaoTiObject
								.optString("RealPaperName"));
						xiaoTiInfo.setRealQuestionId(xiaoTiObject
								.optString("RealQuestionId"));
						xiaoTiInfo.setIsToll(xiaoTiObject
								.optInt("IsToll"));
						xiaoTiInfo.setExamPaperType(xiaoTiObject
								.optInt("ExamPaperType"));
						// 是否是多媒体
						xiaoTiInfo.setIsAudio(xiaoTiObject.optInt("IsAudio"));
						// 语音结束时间
						xiaoTiInfo.setAudioEnd(xiaoTiObject.optString("AudioEnd"));
						// 语音开始时间
						xiaoTiInfo.setAudioStart(xiaoTiObject.optString("AudioStart"));
						// 多媒体地址
						xiaoTiInfo.setAudioUrl(xiaoTiObject.optString("AudioUrl"));

						// Small questions have no titles of their own in the JSON, so they take
						// their group's title and short title. This is why ShortTitle must be
						// settled before this loop.
						xiaoTiInfo.setQuestionTitle(daTiInfo
								.getQuestionTitle());
						xiaoTiInfo.setShortTitle(daTiInfo
								.getShortTitle());

						// =======关键词=========S=====
						List<PaperQuestionKeyValueInfo> key_value_list = new ArrayList<PaperQuestionKeyValueInfo>();
						JSONArray key_value_array = xiaoTiObject
								.getJSONArray("QuestionContentKeyValue");
						for (int n = 0, m = key_value_array.length(); n < m; n++) {
							JSONObject key_value_object = key_value_array
									.getJSONObject(n);
							PaperQuestionKeyValueInfo key_value_info = new PaperQuestionKeyValueInfo();
							key_value_info.setKey(key_value_object
									.optString("Key"));
							key_value_info.setValue(key_value_object
									.optString("Value"));
							// Each keyword row is tagged with the owning question's id and type.
							// Those were set above, so this block must stay after the small
							// question's own fields.
							key_value_info.setQuestionID(xiaoTiInfo.getQuestionId());
							key_value_info.setQuestionType(xiaoTiInfo.getQuestionTypeId());

							key_value_list.add(key_value_info);
						}
						// The key uses the question object's toString(), so a reader needs the
						// same PaperXiaoTiInfo instance, or one with equal toString(), taken from
						// the group's list.
						map.put("key_value" + xiaoTiInfo.toString(),
								key_value_list);
						// =======关键词=========E===

						// ======用户答案======S=====
						PapersAnalysisUserAnswerInfo user_answer_info = new PapersAnalysisUserAnswerInfo();
						if (xiaoTiObject.has("UserAnswerEntity")) {
							String UserAnswerEntity = xiaoTiObject
									.getString("UserAnswerEntity");
							// getString turns a JSON null into the text "null". Comparing against
							// that string separates an absent answer from a real object, and in
							// that case nothing is stored under any "analysis__UserAnswer" key.
							if (!UserAnswerEntity.equals("null")) {
								JSONObject user_answer_object = xiaoTiObject
										.getJSONObject("UserAnswerEntity");
								if (null != user_answer_object) {
									user_answer_info
											.setAnswerDuration(user_answer_object
													.optInt("AnswerDuration"));
									user_answer_info
											.setIsState(user_answer_object
													.optInt("IsState"));
									user_answer_info
											.setQuestionId(user_answer_object
													.optString("QuestionId"));
									user_answer_info
											.setRealQuesttionId(user_answer_object
													.optString("RealQuestionId"));
									user_answer_info
											.setUserAnswer(user_answer_object
													.optString("UserAnswer"));

									// Answers are keyed by the answer's own RealQuestionId, not by
									// the small question's QuestionId, so lookups must use that
									// id.
									map.put("analysis__UserAnswer"
											+ user_answer_info
													.getRealQuesttionId(),
											user_answer_info);
								}
							}
						}
						// ======用户答案======E=====
						// ======考点分布======S=====
						List<PaperExamSitesInfo> exam_sites_list = new ArrayList<PaperExamSitesInfo>();
						// Unlike the user answer, this field must exist; only a JSON null value
						// skips the loop. In either case an entry, possibly an empty list, is
						// stored for this question below.
						String examSites = xiaoTiObject
								.getString("ExamSitesEntityList");
						if (!examSites.equals("null")) {
							JSONArray exam_sites_array = xiaoTiObject
									.getJSONArray("ExamSitesEntityList");
							for (int n = 0, m = exam_sites_array
									.length(); n < m; n++) {
								JSONObject exam_site_object = exam_sites_array
										.getJSONObject(n);
								PaperExamSitesInfo exam_site_info = new PaperExamSitesInfo();
								exam_site_info
										.setExamFrequency(exam_site_object
												.optInt("ExamFrequency"));
								exam_site_info
										.setExamParentId(exam_site_object
												.optInt("ExamParentId"));
								exam_site_info
										.setExamSiteId(exam_site_object
												.optInt("ExamSiteId"));
								exam_site_info
										.setExamSiteName(exam_site_object
												.getString("ExamSiteName"));

								exam_sites_list
										.add(exam_site_info);
							}
						}
						// An empty list is still stored when there are no sites, so readers always
						// get a list for a question that parsed.
						map.put("exam_sites" + xiaoTiInfo.toString(),
								exam_sites_list);
						// ======考点分布======E=====

						// ======小题统计======S=====
						PapersAnalysisStatisticInfo questions_statistics_info = new PapersAnalysisStatisticInfo();

						// getJSONObject on the line after the guard would throw for a JSON null,
						// which is why the same "null" text check is used here.
						String Statistics = xiaoTiObject
								.getString("QuestionStatisticsEntity");
						if (!Statistics.equals("null")) {
							JSONObject questions_statistics_object = xiaoTiObject
									.getJSONObject("QuestionStatisticsEntity");
							questions_statistics_info
									.setErrorItem(questions_statistics_object
											.optString("ErrorItem"));
							questions_statistics_info
									.setQuestionId(questions_statistics_object
											.optString("QuestionId"));
							questions_statistics_info
									.setQuestionStatisticId(questions_statistics_object
											.optInt("QuestionStatisticId"));
							questions_statistics_info
									.setRightCount(questions_statistics_object
											.optInt("RightCount"));
							questions_statistics_info
									.setTotalCount(questions_statistics_object
											.optInt("TotalCount"));
							questions_statistics_info
									.setWrongCount(questions_statistics_object
											.optInt("WrongCount"));
							questions_statistics_info
									.setAskCount(questions_statistics_object
											.optInt("AskCount"));
						}

						// These three setters run whether or not the statistics object was
						// present. They overwrite any QuestionId read from the statistics JSON, so
						// the map key always comes from the small question.
						questions_statistics_info
								.setAnswerCount(xiaoTiInfo
										.getAnswerCount());
						questions_statistics_info
								.setAnswerErrorCount(xiaoTiInfo
										.getAnswerErrorCount());
						questions_statistics_info
								.setQuestionId(xiaoTiInfo
										.getQuestionId());

						map.put("analysis__Statistics"
								+ questions_statistics_info
										.getQuestionId(),
								questions_statistics_info);

						// ======小题统计======E=====
						// =======同步练习考点数据======S=========

						List<PaperExamSitesInfo> exam_sites_list3 = new ArrayList<PaperExamSitesInfo>();
						// The field is optional here (has check) and holds an array of arrays of
						// site objects.
						if (xiaoTiObject.has("ExamChapterSitesEntitiesList")) {
							String chapterSites = xiaoTiObject
									.getString("ExamChapterSitesEntitiesList");
							if (!chapterSites.equals("null")) {
								JSONArray exam_sites_array2 = xiaoTiObject
										.getJSONArray("ExamChapterSitesEntitiesList");
								for (int n = 0, m = exam_sites_array2
										.length(); n < m; n++) {
									JSONArray exam_sites_array3 = exam_sites_array2
											.getJSONArray(n);

									// The list is cleared for every inner array, so only the last
									// inner array's sites remain. For [[a,b],[c]] the stored list
									// holds just c, and for an empty outer array it stays empty.
									exam_sites_list3.clear();
									for (int c = 0, d = exam_sites_array3
											.length(); c < d; c++) {

										JSONObject exam_site_object2 = exam_sites_array3
												.getJSONObject(c);
										PaperExamSitesInfo exam_site_info2 = new PaperExamSitesInfo();
										exam_site_info2
												.setExamFrequency(exam_site_object2
														.optInt("ExamFrequency"));
										exam_site_info2
												.setExamSiteId(exam_site_object2
														.optInt("ExamSiteId"));
										exam_site_info2
												.setExamSiteName(exam_site_object2
														.getString("ExamSiteName"));

										exam_sites_list3
												.add(exam_site_info2);
									}
								}

							}
						}


						// Stored even when the field is absent, so readers always find a possibly
						// empty list.
						map.put("synBook_exam_sites"
								+ xiaoTiInfo.toString(), exam_sites_list3);

						// =======同步练习考点数据======E=========

						// ============题目解答报告详情============S==
						PaperQuestionsAnswerInfo questions_answer_info = new PaperQuestionsAnswerInfo();

						// A JSON null leaves an empty answer info, which is still stored under
						// "questions_answer" below.
						String ans = xiaoTiObject
								.getString("QuestionsAnswerEntity");
						if (!ans.equals("null")) {
							JSONObject questions_answer_object = xiaoTiObject
									.getJSONObject("QuestionsAnswerEntity");
							questions_answer_info
									.setFormatContent(questions_answer_object
											.optString("FormatContent"));
							questions_answer_info
									.setVideoSrc(questions_answer_object
											.optString("VideoSrc"));
							questions_answer_info
								.setVId(questions_answer_object
										.optString("VId"))	;

							// 答案
							List<String> answer_array = new ArrayList<String>();
							// Inside a present answer object, "AnswerArray" and "FormatImages" are
							// required and each entry is read as a string in order.
							JSONArray answer_jsonArray = questions_answer_object
									.getJSONArray("AnswerArray");
							for (int q = 0, w = answer_jsonArray
									.length(); q < w; q++) {

								answer_array.add(answer_jsonArray
										.getString(q));
							}
							questions_answer_info
									.setAnswerArray(answer_array);

							// 图片
							List<String> answerImages = new ArrayList<String>();
							JSONArray formatImages_jsonArray = questions_answer_object
									.getJSONArray("FormatImages");
							for (int e = 0, r = formatImages_jsonArray
									.length(); e < r; e++) {
								answerImages
										.add(formatImages_jsonArray
												.getString(e));
							}
							questions_answer_info
									.setFormatImages(answerImages);
						}

						map.put("questions_answer"
								+ xiaoTiInfo.toString(),
								questions_answer_info);

						// ============题目解答报告详情============end

						xiaoTiInfoList.add(xiaoTiInfo);

					}

					// The small question is added to the list only after all of its side entries
					// are stored.
					map.put(daTiInfo.toString(), xiaoTiInfoList);
					DaTiInfoList.add(daTiInfo);
				}
				map.put("paperInfo", paperInfo);
				// Readers first fetch "paperInfo", then use its toString() to get the groups and
				// each group's toString() to get its questions.
				map.put(paperInfo.toString(), DaTiInfoList);
				// optString yields "" when the field is missing, which passes the check, and
				// optJSONArray then gives null, so an empty list is stored. A JSON null gives
				// "null" and stores nothing.
				String contextQuestions = PaperEntity.optString("TKContextQuestionsEntityList");
				if (!contextQuestions.equals("null")) {
					JSONArray contextQuestionsArray = PaperEntity.optJSONArray("TKContextQuestionsEntityList");
					List<ContextQuestionsInfo> contextQuestionsList = new ArrayList<ContextQuestionsInfo>();
					// A non-array value also makes optJSONArray return null, and the loop then
					// runs zero times.
					for(int n=0,m=contextQuestionsArray==null?0:contextQuestionsArray.length(); n<m; n++){
						JSONObject object = contextQuestionsArray.getJSONObject(n);
						ContextQuestionsInfo info = new ContextQuestionsInfo();
						info.setContextId(object.optInt("ContextId"));
						info.setContextTitle(object.optString("ContextTitle"));
						info.setFormatContent(object.optString("FormatContent"));
						JSONArray formatImagesArray = object.getJSONArray("FormatImages");
						List<String> formatImagesList = new ArrayList<String>();
						for(int q=0;q<formatImagesArray.length();q++){
							formatImagesList.add(formatImagesArray.getString(q));
						}
						info.setFormatImages(formatImagesList);
						
						contextQuestionsList.add(info);
						
						// Each context block is stored alone under its ContextId, and the whole
						// list goes under the paper id on the same prefix below.
						map.put("context_questions"+info.getContextId(), info);
					}

					map.put("context_questions"+paperInfo.getPaperId(), contextQuestionsList);
				}
				// ===============历史记录=================S======
				final JSONObject historicalInfo = json
						.optJSONObject("UserExamPaperEntity");
				// optJSONObject returns Java null when the entity is missing or not an object, and
				// JSONObject.NULL.equals(null) is true, so the history block is skipped. Note it
				// is read from the response object, not from PaperEntity.
				if (!JSONObject.NULL.equals(historicalInfo)) {
					map.put("LastQuestionNumber", historicalInfo
							.optInt("LastQuestionNumber"));
					map.put("UserExamPaperId",
							historicalInfo.getInt("UserExamPaperId"));
					final JSONArray Tk_User_Answer_Entity_List = historicalInfo
							.getJSONArray("TkUserAnswerEntityList");
					int len = Tk_User_Answer_Entity_List.length();
					for (int i = 0; i < len; i++) {
						final JSONObject answerInfo = Tk_User_Answer_Entity_List
								.getJSONObject(i);
						// The raw "UserAnswer" value, whatever its JSON type, is stored under the
						// bare QuestionId with no prefix. A later entry with the same id replaces
						// an earlier one.
						map.put(answerInfo.getString("QuestionId"),
								answerInfo.get("UserAnswer"));
					}

					if (null != Tk_User_Answer_Entity_List
							&& Tk_User_Answer_Entity_List.length() > 0) {
						// The resume position comes from the last entry's "QuestionNumber". For
						// three entries it reads index 2, and an empty list stores no
						// "PaperOrderNumber".
						map.put("PaperOrderNumber", Tk_User_Answer_Entity_List
								.getJSONObject(
										Tk_User_Answer_Entity_List.length() - 1)
								.getInt("QuestionNumber"));
					}
				}
				// ===============历史记录=================E========
			} else {
				// The map stays empty but non-null here, so callers tell failure apart by the
				// empty map and this message.
				error = json.optString("Msg");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			// Dropping the partly filled map means callers never see a half-parsed paper; they get
			// null instead.
			map = null;
		}
		
		return map;
	}

}
