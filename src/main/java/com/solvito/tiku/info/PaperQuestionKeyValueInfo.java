/*
 * Holds one option of a question: its key and value text, and the id and type of the question it
 * belongs to. It also carries a mark flag that screens set and read on the same object.
 */
package com.solvito.tiku.info;

public class PaperQuestionKeyValueInfo {
	private String key;
	private String value;
	private int questionID;
	private int questionType;
	/** Whether the option is marked: the user's choice while answering, a right option in the analysis. */
	private boolean slelected;

	public void setKey(String key) {
		this.key = key;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setQuestionID(int questionID) {
		this.questionID = questionID;
	}

	public void setQuestionType(int questionType) {
		this.questionType = questionType;
	}

	public String getKey() {
		return key;
	}

	public int getQuestionID() {
		return questionID;
	}

	public int getQuestionType() {
		return questionType;
	}

	public String getValue() {
		return value;
	}

	public boolean isSlelected() {
		return slelected;
	}

	/**
	 * Setting the flag changes this option in place, so any list or view holding the object sees
	 * the new mark.
	 */
	public void setSlelected(boolean slelected) {
		this.slelected = slelected;
	}
}
