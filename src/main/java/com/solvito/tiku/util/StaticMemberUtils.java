package com.solvito.tiku.util;

import com.solvito.newer.tiku.bean.ExamSubject;
import com.solvito.tiku.info.PaperXiaoTiInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the paper screen shares with its question views: the parsed paper with the user's answers
 * (the map that PaperInfoParser fills) and its pages; and the user's exams, as the main window
 * listed them, for the practice screens' subject tabs.
 */
public class StaticMemberUtils {
	/**
	 * These stay null until set. The getters return the stored objects themselves, so changes the
	 * question views make to the answer map are seen by the paper screen.
	 */
	private static HashMap<String, Object> paperMap;
	private static List<PaperXiaoTiInfo> paperXiaoTiInfoList;
	private static List<ExamSubject> slidingMenuExamList;

	public static HashMap<String, Object> getPaperMap() {
		return paperMap;
	}

	public static void setPaperMap(HashMap<String, Object> map) {
		paperMap = map;
	}

	public static List<PaperXiaoTiInfo> getPaperXiaoTiInfoList() {
		return paperXiaoTiInfoList;
	}

	public static void setPaperXiaoTiInfoList(List<PaperXiaoTiInfo> list) {
		paperXiaoTiInfoList = list;
	}

	/** A copy, which the screen may clear and refill. */
	public static List<ExamSubject> geSlidingMenuExamList() {
		// The copy is shallow: the ExamSubject objects are the same as in the stored list.
		return slidingMenuExamList == null ? null : new ArrayList<ExamSubject>(slidingMenuExamList);
	}

	public static void setSlidingMenuExamList(List<ExamSubject> list) {
		// The list is kept as passed, so later changes by the caller show through.
		slidingMenuExamList = list;
	}
}
