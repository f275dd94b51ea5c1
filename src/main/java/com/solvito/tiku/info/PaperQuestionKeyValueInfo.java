package com.solvito.tiku.info;

public class PaperQuestionKeyValueInfo {
	private String key;
	private String value;
	private int questionID;
	private int questionType;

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
}
