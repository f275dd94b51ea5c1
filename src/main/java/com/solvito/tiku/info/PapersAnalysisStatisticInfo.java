/*
 * Holds a question's answer statistics: an error item as text, the right, wrong and total counts,
 * an ask count, and the answer and error-answer counts. It is keyed by question id and a statistic
 * id.
 */
package com.solvito.tiku.info;

public class PapersAnalysisStatisticInfo {
	private String errorItem;
	private int questionId;
	private int questionStatisticId;
	private int rightCount;
	private int totalCount;
	private int wrongCount;
	private int askCount;
	private int answerCount;
	private int answerErrorCount;

	public void setErrorItem(String errorItem) {
		this.errorItem = errorItem;
	}

	public int getQuestionId() {
		return questionId;
	}

	/**
	 * Parses the text id. It throws NumberFormatException for null, "" or any non-numeric text,
	 * and the old id is kept; "17" gives 17. The int overload stores its value directly.
	 */
	public void setQuestionId(String questionId) {
		this.questionId = Integer.parseInt(questionId);
	}

	public void setQuestionId(int questionId) {
		this.questionId = questionId;
	}

	public void setQuestionStatisticId(int questionStatisticId) {
		this.questionStatisticId = questionStatisticId;
	}

	public void setRightCount(int rightCount) {
		this.rightCount = rightCount;
	}

	/**
	 * No check ties totalCount to rightCount plus wrongCount. Each count is stored as given.
	 */
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	public void setWrongCount(int wrongCount) {
		this.wrongCount = wrongCount;
	}

	public void setAskCount(int askCount) {
		this.askCount = askCount;
	}

	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	public void setAnswerErrorCount(int answerErrorCount) {
		this.answerErrorCount = answerErrorCount;
	}

	public int getAnswerCount() {
		return answerCount;
	}

	public int getAnswerErrorCount() {
		return answerErrorCount;
	}

	public int getAskCount() {
		return askCount;
	}

	public String getErrorItem() {
		return errorItem;
	}

	public int getRightCount() {
		return rightCount;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
