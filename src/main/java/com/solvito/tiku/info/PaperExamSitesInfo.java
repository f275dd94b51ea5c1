/*
 * Holds one exam point of a paper: its id, its parent's id, its name, and how often it was
 * examined. Setters fill it, and the name and frequency can be read back.
 */
package com.solvito.tiku.info;

public class PaperExamSitesInfo {
	private int examFrequency;
	private int examParentId;
	private int examSiteId;
	private String examSiteName;

	public void setExamFrequency(int examFrequency) {
		this.examFrequency = examFrequency;
	}

	public void setExamParentId(int examParentId) {
		this.examParentId = examParentId;
	}

	public void setExamSiteId(int examSiteId) {
		this.examSiteId = examSiteId;
	}

	public void setExamSiteName(String examSiteName) {
		this.examSiteName = examSiteName;
	}

	public int getExamFrequency() {
		return examFrequency;
	}

	public String getExamSiteName() {
		return examSiteName;
	}
}
