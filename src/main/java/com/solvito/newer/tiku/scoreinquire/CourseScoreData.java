package com.solvito.newer.tiku.scoreinquire;

import java.io.Serializable;
import java.util.List;

/**
 * The user's exam scores as the score inquiry gives them: who, which exam sitting, and the courses.
 */
public class CourseScoreData implements Serializable {
	/**
	 * The whole object travels to ShareScoreDialog in a Bundle, so every field must stay
	 * Serializable.
	 */
	private String UserName;
	private String ExamDateName;
	private String SubjectName;
	private String ProvinceId;
	/**
	 * This may be null when no courses come. replace() then shows an empty list instead of
	 * failing.
	 */
	private List<CourseScore> ListScore;

	public String getUserName() {
		return UserName;
	}

	public String getExamDateName() {
		return ExamDateName;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public String getProvinceId() {
		return ProvinceId;
	}

	public List<CourseScore> getListScore() {
		return ListScore;
	}
}
