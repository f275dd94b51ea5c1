/*
 * Holds the user's answering report for one date. It keeps how many questions were answered and
 * answered right, the averages of both, the user's rank by each, and the right ratio as text.
 */
package com.solvito.tiku.info;

public class StandardReportInfo {
	private int answerQuestionRank;
	private int answerRightQuestionRank;
	private int answerQuestions;
	private int avgAnswerQuestions;
	private String createDate;
	private int rightQuestions;
	/**
	 * The field and its accessors use the spelling avgRightrQuestions, so search for that name.
	 */
	private int avgRightrQuestions;
	private String rightRatio;

	public void setAnswerQuestionRank(int answerQuestionRank) {
		this.answerQuestionRank = answerQuestionRank;
	}

	public void setAnswerRightQuestionRank(int answerRightQuestionRank) {
		this.answerRightQuestionRank = answerRightQuestionRank;
	}

	public int getAnswerQuestions() {
		return answerQuestions;
	}

	public void setAnswerQuestions(int answerQuestions) {
		this.answerQuestions = answerQuestions;
	}

	public void setAvgAnswerQuestions(int avgAnswerQuestions) {
		this.avgAnswerQuestions = avgAnswerQuestions;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public int getRightQuestions() {
		return rightQuestions;
	}

	public void setRightQuestions(int rightQuestions) {
		this.rightQuestions = rightQuestions;
	}

	public void setAvgRightrQuestions(int avgRightrQuestions) {
		this.avgRightrQuestions = avgRightrQuestions;
	}

	/**
	 * The ratio is stored as given and not computed from rightQuestions and answerQuestions, so
	 * the two can disagree.
	 */
	public void setRightRatio(String rightRatio) {
		this.rightRatio = rightRatio;
	}

	public String getRightRatio() {
		return rightRatio;
	}

	public int getAvgRightrQuestions() {
		return avgRightrQuestions;
	}

	public int getAnswerRightQuestionRank() {
		return answerRightQuestionRank;
	}
}
