package com.solvito.tiku.util;

import com.solvito.tiku.info.PaperXiaoTiInfo;

import java.util.HashMap;
import java.util.List;

/**
 * What the paper screen shares with its question views: the parsed paper with the user's answers
 * (the map that PaperInfoParser fills) and its pages.
 */
public class StaticMemberUtils {
	private static HashMap<String, Object> paperMap;
	private static List<PaperXiaoTiInfo> paperXiaoTiInfoList;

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
}
