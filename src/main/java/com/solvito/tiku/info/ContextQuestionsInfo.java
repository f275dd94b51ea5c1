/*
 * Holds a context passage: its id and title, its formatted text and the images that text uses,
 * filled through plain setters.
 */
package com.solvito.tiku.info;

import java.util.List;

public class ContextQuestionsInfo {
	private int contextId;
	private String contextTitle;
	private String formatContent;
	private List<String> formatImages;

	public int getContextId() {
		return contextId;
	}

	public void setContextId(int contextId) {
		this.contextId = contextId;
	}

	public void setContextTitle(String contextTitle) {
		this.contextTitle = contextTitle;
	}

	public void setFormatContent(String formatContent) {
		this.formatContent = formatContent;
	}

	/**
	 * The list is stored as given, not copied, so later changes the caller makes show through
	 * getFormatImages.
	 */
	public void setFormatImages(List<String> formatImages) {
		this.formatImages = formatImages;
	}

	public String getFormatContent() {
		return formatContent;
	}

	public List<String> getFormatImages() {
		return formatImages;
	}
}
