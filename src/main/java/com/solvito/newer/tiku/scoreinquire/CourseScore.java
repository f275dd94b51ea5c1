package com.solvito.newer.tiku.scoreinquire;

import java.io.Serializable;

/**
 * A line of the score card: a course and its score (type 1), or the heading of a group of courses.
 */
public class CourseScore implements Serializable {
	/**
	 * These field names are part of the serialized form passed to ShareScoreDialog, so keep them
	 * as they are.
	 */
	private int Type;
	private String ExamName;
	private String Score;

	public int getType() {
		return Type;
	}

	public String getExamName() {
		return ExamName;
	}

	public String getScore() {
		return Score;
	}
}
