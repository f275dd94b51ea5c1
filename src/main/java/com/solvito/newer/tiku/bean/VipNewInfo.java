package com.solvito.newer.tiku.bean;

import com.solvito.tiku.info.MemberNewInfo;

import java.util.List;

/**
 * One VIP tier of the exam family (level 1 轻享, 2 功勋, 4 超级, 8 万能): its description, intro
 * video and privileges.
 */
public class VipNewInfo {
	private int levelId;
	private boolean isRecommend;
	private String description;
	/** The intro video's id ("" when the tier has none). */
	private String CCID;
	/**
	 * No initializer, so pris and description are null when the reply leaves them out. Check
	 * before iterating.
	 */
	private List<MemberNewInfo> pris;

	public int getLevelId() {
		return levelId;
	}

	public boolean getIsRecommend() {
		return isRecommend;
	}

	public String getDescription() {
		return description;
	}

	public String getCCID() {
		return CCID;
	}

	public List<MemberNewInfo> getPris() {
		return pris;
	}
}
