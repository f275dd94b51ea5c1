/*
 * Holds the answer side of a question: the formatted explanation, a video source and id, the list
 * of answers and the explanation's images.
 */
package com.solvito.tiku.info;

import java.util.ArrayList;
import java.util.List;

public class PaperQuestionsAnswerInfo {
	// A question without an answer entity keeps these empty values.
	private String formatContent = "";
	private String videoSrc = "";
	private String vId = "";
	private List<String> answerArray = new ArrayList<String>();
	private List<String> formatImages = new ArrayList<String>();

	public void setFormatContent(String formatContent) {
		this.formatContent = formatContent;
	}

	public void setVideoSrc(String videoSrc) {
		this.videoSrc = videoSrc;
	}

	public void setVId(String vId) {
		this.vId = vId;
	}

	/**
	 * Passing null replaces the empty default, so after that the getters can return null.
	 */
	public void setAnswerArray(List<String> answerArray) {
		this.answerArray = answerArray;
	}

	public void setFormatImages(List<String> formatImages) {
		this.formatImages = formatImages;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it change this object.
	 */
	public List<String> getAnswerArray() {
		return answerArray;
	}

	public String getFormatContent() {
		return formatContent;
	}

	public List<String> getFormatImages() {
		return formatImages;
	}

	public String getVId() {
		return vId;
	}
}
