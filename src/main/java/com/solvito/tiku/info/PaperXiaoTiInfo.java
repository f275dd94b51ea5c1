/*
 * Each page carries two flags that decide its kind. isDeDescription marks a description page and
 * isAnswerCart marks the answer card; with both false, which is the default, the page is a
 * question. A question page holds its ids and order number in this paper and a second set under
 * the real names. It also holds its score and difficulty as text, its answer and error counts, int
 * flags for favourite, random, remark, toll and audio, and its formatted content and images.
 * Serializable lets the page travel in an Intent or Bundle.
 */
package com.solvito.tiku.info;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a paper: a question, or the description of a big question, or the answer card.
 */
public class PaperXiaoTiInfo implements Serializable {
	private int answerCount;
	private int answerErrorCount;
	/**
	 * Holds the context question's id, which getContextQuestionId returns.
	 */
	private int contextQuestionId;
	/**
	 * Difficulty, errorScore and questionScore are strings, not numbers.
	 */
	private String difficultyFactor;
	private String errorScore;
	private String formatContent;
	private List<String> formatImages;
	private int isFavor;
	private int isRandom;
	private int isRemark;
	private int orderNumber;
	private int paperId;
	private int questionId;
	private String questionScore;
	private int questionTypeId;
	/**
	 * The real fields are a second order number, paper id, paper name and question id, kept beside
	 * this paper's own.
	 */
	private int realOrderNumber;
	private int realPaperId;
	private String realPaperName;
	private int realQuestionId;
	private int isToll;
	private int examPaperType;
	private int isAudio;
	/**
	 * audioStart and audioEnd are plain text, so any time format they hold is the caller's to
	 * parse.
	 */
	private String audioEnd;
	private String audioStart;
	private String audioUrl;
	private String questionTitle;
	private String shortTitle;
	private String questionDescription;
	/**
	 * Both page-kind flags start false.
	 */
	private boolean isDeDescription;
	private boolean isAnswerCart;
	private boolean erroAnalysis;
	private String vid;
	private String examSiteName;

	public int getAnswerCount() {
		return answerCount;
	}

	public void setAnswerCount(int answerCount) {
		this.answerCount = answerCount;
	}

	public int getAnswerErrorCount() {
		return answerErrorCount;
	}

	public void setAnswerErrorCount(int answerErrorCount) {
		this.answerErrorCount = answerErrorCount;
	}

	public void setContextQuestionId(int contextQuestionId) {
		this.contextQuestionId = contextQuestionId;
	}

	public void setDifficultyFactor(String difficultyFactor) {
		this.difficultyFactor = difficultyFactor;
	}

	public void setErrorScore(String errorScore) {
		this.errorScore = errorScore;
	}

	public void setFormatContent(String formatContent) {
		this.formatContent = formatContent;
	}

	public void setFormatImages(List<String> formatImages) {
		this.formatImages = formatImages;
	}

	public void setIsFavor(int isFavor) {
		this.isFavor = isFavor;
	}

	public void setIsRandom(int isRandom) {
		this.isRandom = isRandom;
	}

	public void setIsRemark(int isRemark) {
		this.isRemark = isRemark;
	}

	public void setOrderNumber(int orderNumber) {
		this.orderNumber = orderNumber;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	/** The server sends the ids as text; the screens use them as numbers (view ids, extras). */
	public void setQuestionId(String questionId) {
		// parseInt throws NumberFormatException for null, empty or non-numeric text such as "12a",
		// and the old id stays in place. For example, "0042" gives 42.
		this.questionId = Integer.parseInt(questionId);
	}

	public void setRealQuestionId(String realQuestionId) {
		// Parses in the same way and throws the same exception for the real question id.
		this.realQuestionId = Integer.parseInt(realQuestionId);
	}

	public int getQuestionId() {
		return questionId;
	}

	public void setQuestionScore(String questionScore) {
		this.questionScore = questionScore;
	}

	public int getQuestionTypeId() {
		return questionTypeId;
	}

	public void setQuestionTypeId(int questionTypeId) {
		this.questionTypeId = questionTypeId;
	}

	public void setRealOrderNumber(int realOrderNumber) {
		this.realOrderNumber = realOrderNumber;
	}

	public void setRealPaperId(int realPaperId) {
		this.realPaperId = realPaperId;
	}

	public void setRealPaperName(String realPaperName) {
		this.realPaperName = realPaperName;
	}

	public void setIsToll(int isToll) {
		this.isToll = isToll;
	}

	public void setExamPaperType(int examPaperType) {
		this.examPaperType = examPaperType;
	}

	public void setIsAudio(int isAudio) {
		this.isAudio = isAudio;
	}

	public void setAudioEnd(String audioEnd) {
		this.audioEnd = audioEnd;
	}

	public void setAudioStart(String audioStart) {
		this.audioStart = audioStart;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}

	public void setShortTitle(String shortTitle) {
		this.shortTitle = shortTitle;
	}

	public int getContextQuestionId() {
		return contextQuestionId;
	}

	public String getFormatContent() {
		return formatContent;
	}

	public List<String> getFormatImages() {
		return formatImages;
	}

	public int getOrderNumber() {
		return orderNumber;
	}

	public int getRealQuestionId() {
		return realQuestionId;
	}

	public String getRealPaperName() {
		return realPaperName;
	}

	public int getExamPaperType() {
		return examPaperType;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public String getShortTitle() {
		return shortTitle;
	}

	public String getQuestionDescription() {
		return questionDescription;
	}

	public void setQuestionDescription(String questionDescription) {
		this.questionDescription = questionDescription;
	}

	/**
	 * The accessors of the is-named booleans are isIsDeDescription and isIsAnswerCart.
	 */
	public boolean isIsDeDescription() {
		return isDeDescription;
	}

	public void setIsDeDescription(boolean isDeDescription) {
		this.isDeDescription = isDeDescription;
	}

	public boolean isIsAnswerCart() {
		return isAnswerCart;
	}

	public void setIsAnswerCart(boolean isAnswerCart) {
		this.isAnswerCart = isAnswerCart;
	}

	public boolean isErroAnalysis() {
		return erroAnalysis;
	}

	public void setErroAnalysis(boolean erroAnalysis) {
		this.erroAnalysis = erroAnalysis;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setExamSiteName(String examSiteName) {
		this.examSiteName = examSiteName;
	}
}
