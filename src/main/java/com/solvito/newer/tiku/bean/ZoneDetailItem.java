/*
 * Holds one course of a zone as read from the server reply, each field named after its key. There
 * are no setters, so the values are fixed once read. A key missing from the reply leaves its field
 * null, or 0 for Id and ClickCount.
 */
package com.solvito.newer.tiku.bean;

/**
 * A course of a VIP area zone: its video and handout, how many watched it, and its teacher.
 */
public class ZoneDetailItem {
	private int Id;
	private String CourseTitle;
	private String CourseUrl;
	private String CourseVideoSize;
	private String NoteUrl;
	private int ClickCount;
	private String HeadMasterName;
	private String HeadMasterUrl;
	private String HeadMasterIntroduce;
	private String HeadMasterSubjectParentName;

	public int getId() {
		return Id;
	}

	public String getCourseTitle() {
		return CourseTitle;
	}

	public String getCourseUrl() {
		return CourseUrl;
	}

	public String getCourseVideoSize() {
		return CourseVideoSize;
	}

	public String getNoteUrl() {
		return NoteUrl;
	}

	public int getClickCount() {
		return ClickCount;
	}

	public String getHeadMasterName() {
		return HeadMasterName;
	}

	public String getHeadMasterUrl() {
		return HeadMasterUrl;
	}

	public String getHeadMasterIntroduce() {
		return HeadMasterIntroduce;
	}

	public String getHeadMasterSubjectParentName() {
		return HeadMasterSubjectParentName;
	}
}
