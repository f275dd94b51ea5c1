package com.solvito.newer.tiku.bean;

import java.util.List;

/**
 * The courses of one VIP area zone.
 */
public class VipZoneDetailResponse {
	/**
	 * Null, not empty, when the reply has no CourseList.
	 */
	private List<ZoneDetailItem> CourseList;

	public List<ZoneDetailItem> getCourseList() {
		return CourseList;
	}
}
