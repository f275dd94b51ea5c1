package com.solvito.tiku.live.vod;

import java.io.Serializable;

/**
 * A live or recorded course as the course lists show it: name, price, dates, sale and buy notes.
 */
public class AllLiveVodInfo implements Serializable {
	public int hasVideo;
	public int ShowPractice;
	public int QQOrWeChat;
	public int HeadMasterId;
	private String beginCourseDateStr;
	private String buyInfo;
	private String courseName;
	private String coursePrice;
	private String courseQuantityStr;
	private String endCourseDateStr;
	private String endSaleDateStr;
	private String saleInfo;
	private String webcastCourseId;
	private String buyInfoColor;
	private String endSaleDateStrColor;

	public void setBeginCourseDateStr(String beginCourseDateStr) {
		this.beginCourseDateStr = beginCourseDateStr;
	}

	public void setBuyInfo(String buyInfo) {
		this.buyInfo = buyInfo;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public void setCoursePrice(String coursePrice) {
		this.coursePrice = coursePrice;
	}

	public void setCourseQuantityStr(String courseQuantityStr) {
		this.courseQuantityStr = courseQuantityStr;
	}

	public void setEndCourseDateStr(String endCourseDateStr) {
		this.endCourseDateStr = endCourseDateStr;
	}

	public void setEndSaleDateStr(String endSaleDateStr) {
		this.endSaleDateStr = endSaleDateStr;
	}

	public void setSaleInfo(String saleInfo) {
		this.saleInfo = saleInfo;
	}

	public String getWebcastCourseId() {
		return webcastCourseId;
	}

	public void setWebcastCourseId(String webcastCourseId) {
		this.webcastCourseId = webcastCourseId;
	}

	public void setBuyInfoColor(String buyInfoColor) {
		this.buyInfoColor = buyInfoColor;
	}

	public void setEndSaleDateStrColor(String endSaleDateStrColor) {
		this.endSaleDateStrColor = endSaleDateStrColor;
	}
}
