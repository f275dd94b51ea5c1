package com.solvito.newer.tiku.bean;

/** An exam of the user's list (the left menu of the main window). */
public class ExamSubject {
	/**
	 * Immutable; the subjectID names the exam to the server.
	 */
	private final String examName;
	private final int subjectID;

	public ExamSubject(String examName, int subjectID) {
		this.examName = examName;
		this.subjectID = subjectID;
	}

	public String getExamName() {
		return examName;
	}

	public int getSubjectID() {
		return subjectID;
	}
}
