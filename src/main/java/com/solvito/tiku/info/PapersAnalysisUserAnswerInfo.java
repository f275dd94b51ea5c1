/*
 * Holds the user's answer to one question: the answer text, the time spent, a state code, and two
 * question ids, both kept as text.
 */
package com.solvito.tiku.info;

public class PapersAnalysisUserAnswerInfo {
	private int answerDuration;
	private int isState;
	private String questionId;
	private String realQuesttionId;
	private String userAnswer;

	public void setAnswerDuration(int answerDuration) {
		this.answerDuration = answerDuration;
	}

	public void setIsState(int isState) {
		this.isState = isState;
	}

	/**
	 * The ids stay strings here and are never parsed, so no NumberFormatException can come from
	 * this class.
	 */
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getRealQuesttionId() {
		return realQuesttionId;
	}

	public void setRealQuesttionId(String realQuesttionId) {
		this.realQuesttionId = realQuesttionId;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public int getAnswerDuration() {
		return answerDuration;
	}

	public int getIsState() {
		return isState;
	}

	public String getUserAnswer() {
		return userAnswer;
	}
}
