/*
 * Holds one teacher's fields, set one by one and read by CourseTeacherFragment, which joins name
 * and title on one line, shows the score beside the count of raters and loads teacherUrl as the
 * portrait.
 */
package com.solvito.tiku.live.vod;

/**
 * A teacher of a course: name, title, introduction, portrait, and the rating (stars given and the
 * average).
 */
public class CourseTeacherInfo {
	private String teacherId;
	private String teacherName;
	private String teacherTitle;
	private String teacherIntro;
	private String teacherUrl;
	/**
	 * A long count, shown as given after the score.
	 */
	private long starQuantity;
	/**
	 * A string shown unchanged, so its number format comes from whoever sets it.
	 */
	private String starValue;

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public String getTeacherName() {
		return teacherName;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public String getTeacherTitle() {
		return teacherTitle;
	}

	public void setTeacherTitle(String teacherTitle) {
		this.teacherTitle = teacherTitle;
	}

	public String getTeacherIntro() {
		return teacherIntro;
	}

	public void setTeacherIntro(String teacherIntro) {
		this.teacherIntro = teacherIntro;
	}

	public String getTeacherUrl() {
		return teacherUrl;
	}

	public void setTeacherUrl(String teacherUrl) {
		this.teacherUrl = teacherUrl;
	}

	public long getStarQuantity() {
		return starQuantity;
	}

	public void setStarQuantity(long starQuantity) {
		this.starQuantity = starQuantity;
	}

	public String getStarValue() {
		return starValue;
	}

	public void setStarValue(String starValue) {
		this.starValue = starValue;
	}
}
