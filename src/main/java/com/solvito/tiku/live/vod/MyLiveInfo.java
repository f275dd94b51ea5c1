package com.solvito.tiku.live.vod;

import java.io.Serializable;

/**
 * A course the user has: its id and name, whether it has videos and practice, and its head teacher.
 */
public class MyLiveInfo implements Serializable {
	/**
	 * Serializable: any field added must be serializable too, or writing the object throws
	 * NotSerializableException.
	 */
	public int QQOrWeChat;
	public int HeadMasterId;
	/** The order it was bought with, and whether books come with it by post. */
	public String OrderNo;
	public boolean HasExpress;
	private String courseId;
	private String curseName;
	private int hasVideo;
	private int showPractice;

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public void setCurseName(String curseName) {
		this.curseName = curseName;
	}

	public void setHasVideo(int hasVideo) {
		this.hasVideo = hasVideo;
	}

	public void setShowPractice(int showPractice) {
		this.showPractice = showPractice;
	}
}
