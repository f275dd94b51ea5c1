/*
 * Holds the header of one part of a paper. It keeps the paper and subject it belongs to by id and
 * name, a question type and basic id, a quantity, two int flags, and three texts. Each field is
 * set on its own with no checks, so any field left unset keeps 0 or null.
 */
package com.solvito.tiku.info;

public class PaperDaTiInfo {
	/**
	 * isGenerate and isRandom are ints, not booleans, and nothing here limits their range.
	 */
	private int isGenerate;
	private int isRandom;
	private int paperId;
	private String paperName;
	private int quantity;
	private int questionBasicId;
	private String questionDescription;
	private String questionTitle;
	private int questionTypeId;
	private String shortTitle;
	private int subjectId;
	private String subjectName;

	public void setIsGenerate(int isGenerate) {
		this.isGenerate = isGenerate;
	}

	public void setIsRandom(int isRandom) {
		this.isRandom = isRandom;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setQuestionBasicId(int questionBasicId) {
		this.questionBasicId = questionBasicId;
	}

	public void setQuestionDescription(String questionDescription) {
		this.questionDescription = questionDescription;
	}

	/**
	 * The title, short title and description are the values read back. Any of them is null if it
	 * was never set.
	 */
	public String getQuestionTitle() {
		return questionTitle;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}

	public void setQuestionTypeId(int questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getQuestionDescription() {
		return questionDescription;
	}
}
