package com.solvito.tiku.live.vod;

/**
 * A lesson of a course's schedule: when (date, hours), its name and teacher, and whether it can be
 * watched again (IsPlayBack 1).
 */
public class CourseDateInfo {
	private String beginDateStr;
	/**
	 * Shown as it is after the date, separated by a space.
	 */
	private String hourStr;
	private String sectionName;
	/**
	 * 1: the lesson can be watched again, and its schedule row adds 可回放; any other value adds
	 * nothing.
	 */
	private int isPlayBack;
	private String teacherName;

	public String getBeginDateStr() {
		return beginDateStr;
	}

	public void setBeginDateStr(String beginDateStr) {
		this.beginDateStr = beginDateStr;
	}

	public String getHourStr() {
		return hourStr;
	}

	public void setHourStr(String hourStr) {
		this.hourStr = hourStr;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}

	public int getIsPlayBack() {
		return isPlayBack;
	}

	public void setIsPlayBack(int isPlayBack) {
		this.isPlayBack = isPlayBack;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
}
