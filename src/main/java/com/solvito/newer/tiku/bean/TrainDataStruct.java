package com.solvito.newer.tiku.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The training book bundle of an exam (the url_MiXunBaoDian reply, read by Gson): its image,
 * expiry, price and discount, seats, whether the user bought it (OrderState 1; 0 not bought), the
 * live room site, and its papers, live sections and playback sections.
 */
public class TrainDataStruct {
	private int MsgCode;
	private int CourseId;
	private int OrderState;
	private String TipUrl;
	private String ExpireDesc;
	private double Price;
	private double SaleDiscount;
	private int LimitCount;
	private int RemainCount;
	private String Domain;
	private String PaperShortName;
	private String CourseShortName;
	/**
	 * The implicit constructor runs these initializers. A key missing from the reply leaves its
	 * list empty, not null.
	 */
	private List<TrainDataCell> Papers = new ArrayList<TrainDataCell>();
	private List<TrainDataCell> SectionList = new ArrayList<TrainDataCell>();
	private List<TrainDataCell> PlayBackList = new ArrayList<TrainDataCell>();
	/** The video list as the screen shows it (title and subtitle rows included). */
	private transient List<TrainDataCell> videoList;

	public int getMsgCode() {
		return MsgCode;
	}

	public int getCourseId() {
		return CourseId;
	}

	public int getOrderState() {
		return OrderState;
	}

	public String getTipUrl() {
		return TipUrl;
	}

	public String getExpireDesc() {
		return ExpireDesc;
	}

	public double getPrice() {
		return Price;
	}

	public double getSaleDiscount() {
		return SaleDiscount;
	}

	public int getLimitCount() {
		return LimitCount;
	}

	public int getRemainCount() {
		return RemainCount;
	}

	public String getDomain() {
		return Domain;
	}

	public String getPaperShortName() {
		return PaperShortName;
	}

	public String getCourseShortName() {
		return CourseShortName;
	}

	public List<TrainDataCell> getPapers() {
		return Papers;
	}

	/**
	 * Replaces the list. The getters hand out the lists themselves, so a caller's changes show
	 * here.
	 */
	public void setPapers(List<TrainDataCell> papers) {
		Papers = papers;
	}

	public List<TrainDataCell> getSectionList() {
		return SectionList;
	}

	public List<TrainDataCell> getPlayBackList() {
		return PlayBackList;
	}

	public void setVideoList(List<TrainDataCell> videoList) {
		this.videoList = videoList;
	}
}
