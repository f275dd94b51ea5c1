/*
 * Holds a paper's list data: id, name, score, duration, area and two int flags. It also keeps the
 * difficulty as text, how many users sat the paper and their average, and the question count split
 * into finished and unfinished. Each value is stored as given, and nothing ties finishCount plus
 * unFinishCount to questionsCount.
 */
package com.solvito.tiku.info;

public class PaperInfo {
	private int paperId;
	private String paperName;
	private int score;
	private int examDuration;
	private int areaId;
	private int isRecommend;
	/**
	 * Difficulty is kept as a string, so showing it or parsing it to a number is up to the caller.
	 */
	private String difficultyFactor;
	private int examUserCount;
	private int average;
	private int isGenerate;
	private int questionsCount;
	private int finishCount;
	private int unFinishCount;

	/**
	 * The paper id and area id are the only values with getters.
	 */
	public int getPaperId() {
		return paperId;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public void setPaperName(String paperName) {
		this.paperName = paperName;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setExamDuration(int examDuration) {
		this.examDuration = examDuration;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setIsRecommend(int isRecommend) {
		this.isRecommend = isRecommend;
	}

	public void setDifficultyFactor(String difficultyFactor) {
		this.difficultyFactor = difficultyFactor;
	}

	public void setExamUserCount(int examUserCount) {
		this.examUserCount = examUserCount;
	}

	public void setAverage(int average) {
		this.average = average;
	}

	public void setIsGenerate(int isGenerate) {
		this.isGenerate = isGenerate;
	}

	public void setQuestionsCount(int questionsCount) {
		this.questionsCount = questionsCount;
	}

	public void setFinishCount(int finishCount) {
		this.finishCount = finishCount;
	}

	public void setUnFinishCount(int unFinishCount) {
		this.unFinishCount = unFinishCount;
	}

	public int getAreaId() {
		return areaId;
	}
}
