package com.solvito.tiku.live;

import java.io.Serializable;

/**
 * A live course about to begin, as the live reminder and a push show it: the live room (domain,
 * number, password), the course and teacher, its time (epoch seconds), and whether it is a replay.
 */
public class LivePlayInfo implements Serializable {
	/**
	 * These are public fields with no accessors. Like every field here, they are serialized with
	 * the object.
	 */
	public int masterId;
	public int PushId;
	private String shortSlogan;
	private boolean defauleShowVideo;
	private String domain;
	private String number;
	private String joinpwd;
	private String sectionId;
	private String teacherId;
	private int courseID;
	private String teacherName;
	/**
	 * Both times are epoch seconds. Multiply by 1000 before comparing with millisecond values such
	 * as System.currentTimeMillis(): 1700000000 s is 1700000000000 ms.
	 */
	private long dataStartTime;
	private long dataEndTime;
	private boolean vodLive;
	/** The live room's page, for viewers without the live SDK. */
	private String liveUrl;

	public String getShortSlogan() {
		return shortSlogan;
	}

	public void setShortSlogan(String shortSlogan) {
		this.shortSlogan = shortSlogan;
	}

	public void setDefauleShowVideo(boolean defauleShowVideo) {
		this.defauleShowVideo = defauleShowVideo;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setJoinpwd(String joinpwd) {
		this.joinpwd = joinpwd;
	}

	public void setSectionId(String sectionId) {
		this.sectionId = sectionId;
	}

	public void setTeacherId(String teacherId) {
		this.teacherId = teacherId;
	}

	public void setCourseID(int courseID) {
		this.courseID = courseID;
	}

	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}

	public long getDataStartTime() {
		return dataStartTime;
	}

	public void setDataStartTime(long dataStartTime) {
		this.dataStartTime = dataStartTime;
	}

	public long getDataEndTime() {
		return dataEndTime;
	}

	public void setDataEndTime(long dataEndTime) {
		this.dataEndTime = dataEndTime;
	}

	public void setVodLive(boolean vodLive) {
		this.vodLive = vodLive;
	}

	public void setLiveUrl(String liveUrl) {
		this.liveUrl = liveUrl;
	}
}
