package com.solvito.tiku.live.vod;

import java.io.Serializable;

/**
 * A live or recorded course as the course lists show it: name, price, dates, sale and buy notes.
 * A package (isTaoCan 2) holds courses of the same kind that the user chooses from (PackageType 1:
 * each course priced on its own, up to CheckCourseCountLimit of them; 2: the whole package, its
 * public courses always in); IsSelected marks the chosen ones. BuyState: 0 on sale, 1 to 3 not
 * on sale (not yet, ended, sold out); IsBuy 1 or more: bought.
 */
public class AllLiveVodInfo implements Serializable {
	/**
	 * Serializable: any field added must be serializable too, or writing the object throws
	 * NotSerializableException.
	 */
	public int hasVideo;
	public boolean HasExpress;
	public String OrderNo;
	public int isTaoCan;
	public String TaoCanName;
	public int PackageType;
	/**
	 * Read only with PackageType 1; with PackageType 2 the whole package is taken, so there is no
	 * count to keep under.
	 */
	public int CheckCourseCountLimit;
	public String ShortName;
	/**
	 * With PackageType 2 a public course is always in, so its IsSelected must stay set.
	 */
	public int IsPublic;
	public int IsSelected;
	public int CourseQuantity;
	public int HasPreferential;
	public double PreferentialPrice;
	public int HasCourseBook;
	public int CourseBookPrice;
	public int HasAgreement;
	public String AgreementTitle;
	public String AgreementUrl;
	/** Instalments: whether they are offered, the most periods and the amount per period. */
	public int supportBaidu;
	public int MaxPeriod;
	public float PeriodMoney;
	/**
	 * IsBuy and BuyState are kept apart: one says whether the user has the course, the other
	 * whether it is on sale.
	 */
	private int isBuy;
	private int buyState;
	private int collectionLowestPrice;
	private String teachers;
	public int ShowPractice;
	public int QQOrWeChat;
	public int HeadMasterId;
	private String beginCourseDateStr;
	private String buyInfo;
	private String courseName;
	/**
	 * The price as text to show, not a number; parse it before any sum.
	 */
	private String coursePrice;
	private String courseQuantityStr;
	private String endCourseDateStr;
	private String endSaleDateStr;
	private String saleInfo;
	private String webcastCourseId;
	/**
	 * Colours for the buy note and the end-of-sale date, kept as text beside the text they colour.
	 */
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

	public String getBeginCourseDateStr() {
		return beginCourseDateStr;
	}

	public String getCoursePrice() {
		return coursePrice;
	}

	public String getCourseQuantityStr() {
		return courseQuantityStr;
	}

	public String getEndCourseDateStr() {
		return endCourseDateStr;
	}

	public String getSaleInfo() {
		return saleInfo;
	}

	public String getBuyInfoColor() {
		return buyInfoColor;
	}

	public String getEndSaleDateStrColor() {
		return endSaleDateStrColor;
	}

	public int getIsBuy() {
		return isBuy;
	}

	public void setIsBuy(int isBuy) {
		this.isBuy = isBuy;
	}

	public int getBuyState() {
		return buyState;
	}

	public void setBuyState(int buyState) {
		this.buyState = buyState;
	}

	public void setCollectionLowestPrice(int collectionLowestPrice) {
		this.collectionLowestPrice = collectionLowestPrice;
	}

	public void setTeachers(String teachers) {
		this.teachers = teachers;
	}
}
