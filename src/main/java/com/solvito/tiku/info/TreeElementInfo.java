/*
 * Holds one node of a tree of entries: values set one by one through setters and read back through
 * getters, with parent and childList linking nodes into the tree. Alongside the data it carries
 * the view state of a row in an expandable list (level, position, expanded, hasChild, lastSibling,
 * height), which the class only stores and never derives. No method here keeps the links or flags
 * consistent with one another, so whoever builds the tree must set each of them.
 */
package com.solvito.tiku.info;

import java.util.List;

public class TreeElementInfo {
	/**
	 * parentSiteName and PreparentSiteName have no accessors here, so they are read and written
	 * only as public fields.
	 */
	public String parentSiteName;
	public String PreparentSiteName;
	private int examFrequency;
	private int examParentId;
	private int examSiteId;
	private String examSiteName;
	private int realCount;
	/** 1: a top-level node; 2 and 3 below it. */
	public int SiteLevel;
	private int subjectId;
	private int totalQuestions;
	private int userRightCount;
	private int userTotalQuestions;
	private int startCount;
	/**
	 * expanded, hasChild and lastSibling are plain stored flags: setting expanded does not show or
	 * hide any children, and hasChild is not computed from childList, so a node with a non-empty
	 * list can still report false.
	 */
	private boolean expanded;
	/**
	 * level is separate from SiteLevel, and setting one leaves the other unchanged.
	 */
	private int level;
	private int position;
	private boolean hasChild;
	private boolean lastSibling;
	/**
	 * parent and childList keep the references passed in, so later changes to that list object
	 * show through this node.
	 */
	private TreeElementInfo parent;
	private List<TreeElementInfo> childList;
	/**
	 * BuyState is public and also has a getter and a setter, and both read and write this same
	 * field.
	 */
	public int BuyState;
	private int isFree;
	private float chapterPrice;
	private int isGuide;
	private int isUpload;
	private String learncount;
	private String expireDate;
	private float chapterSize;
	private String lectureURL;
	private String videoId;
	private int chapterCourseId;
	private int lectureId;
	private int chapterSiteId;
	private int chapterBuyId;
	private int chapterExamSiteId;
	private List<String> chapterSiteName;
	private List<String> examSiteNameArr;
	private int isLockVideo;
	private int isLockLecture;
	private int paperId;
	private int taskLevelNo;
	/**
	 * Unlike the int flags around it this is a boolean, and its getter is named getIsCurrent.
	 */
	private boolean isCurrent;
	private int isBuyChapter;
	private String lecturePdfUrl;
	/** The height of the row's connecting line, once measured (-1: not yet). */
	private int height = -1;

	public void setExamFrequency(int examFrequency) {
		this.examFrequency = examFrequency;
	}

	public void setExamParentId(int examParentId) {
		this.examParentId = examParentId;
	}

	public void setExamSiteId(int examSiteId) {
		this.examSiteId = examSiteId;
	}

	public String getExamSiteName() {
		return examSiteName;
	}

	public void setExamSiteName(String examSiteName) {
		this.examSiteName = examSiteName;
	}

	public void setRealCount(int realCount) {
		this.realCount = realCount;
	}

	public void setSiteLevel(int siteLevel) {
		this.SiteLevel = siteLevel;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public void setTotalQuestions(int totalQuestions) {
		this.totalQuestions = totalQuestions;
	}

	public void setUserRightCount(int userRightCount) {
		this.userRightCount = userRightCount;
	}

	public void setUserTotalQuestions(int userTotalQuestions) {
		this.userTotalQuestions = userTotalQuestions;
	}

	public void setStartCount(int startCount) {
		this.startCount = startCount;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setHasChild(boolean hasChild) {
		this.hasChild = hasChild;
	}

	public void setLastSibling(boolean lastSibling) {
		this.lastSibling = lastSibling;
	}

	/**
	 * Only records the parent; it does not add this node to the parent's childList, so the caller
	 * must set both sides.
	 */
	public void setParent(TreeElementInfo parent) {
		this.parent = parent;
	}

	/**
	 * Stores the caller's list itself; passing null makes getChildList return null, which is also
	 * its value before any call.
	 */
	public void setChildList(List<TreeElementInfo> childList) {
		this.childList = childList;
	}

	public int getBuyState() {
		return BuyState;
	}

	public void setBuyState(int buyState) {
		this.BuyState = buyState;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}

	public float getChapterPrice() {
		return chapterPrice;
	}

	public void setChapterPrice(float chapterPrice) {
		this.chapterPrice = chapterPrice;
	}

	public int getIsGuide() {
		return isGuide;
	}

	public void setIsGuide(int isGuide) {
		this.isGuide = isGuide;
	}

	public void setIsUpload(int isUpload) {
		this.isUpload = isUpload;
	}

	public void setLearncount(String learncount) {
		this.learncount = learncount;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

	public void setChapterSize(float chapterSize) {
		this.chapterSize = chapterSize;
	}

	public void setLectureURL(String lectureURL) {
		this.lectureURL = lectureURL;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public void setChapterCourseId(int chapterCourseId) {
		this.chapterCourseId = chapterCourseId;
	}

	public void setLectureId(int lectureId) {
		this.lectureId = lectureId;
	}

	public void setChapterSiteId(int chapterSiteId) {
		this.chapterSiteId = chapterSiteId;
	}

	public void setChapterBuyId(int chapterBuyId) {
		this.chapterBuyId = chapterBuyId;
	}

	public void setChapterExamSiteId(int chapterExamSiteId) {
		this.chapterExamSiteId = chapterExamSiteId;
	}

	public void setChapterSiteName(List<String> chapterSiteName) {
		this.chapterSiteName = chapterSiteName;
	}

	public void setExamSiteNameArr(List<String> examSiteNameArr) {
		this.examSiteNameArr = examSiteNameArr;
	}

	public int getIsLockVideo() {
		return isLockVideo;
	}

	public void setIsLockVideo(int isLockVideo) {
		this.isLockVideo = isLockVideo;
	}

	public int getIsLockLecture() {
		return isLockLecture;
	}

	public void setIsLockLecture(int isLockLecture) {
		this.isLockLecture = isLockLecture;
	}

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public void setTaskLevelNo(int taskLevelNo) {
		this.taskLevelNo = taskLevelNo;
	}

	public boolean getIsCurrent() {
		return isCurrent;
	}

	public void setIsCurrent(boolean isCurrent) {
		this.isCurrent = isCurrent;
	}

	public void setIsBuyChapter(int isBuyChapter) {
		this.isBuyChapter = isBuyChapter;
	}

	public void setLecturePdfUrl(String lecturePdfUrl) {
		this.lecturePdfUrl = lecturePdfUrl;
	}

	public int getUserRightCount() {
		return userRightCount;
	}

	public int getUserTotalQuestions() {
		return userTotalQuestions;
	}

	public int getExamSiteId() {
		return examSiteId;
	}

	public int getTotalQuestions() {
		return totalQuestions;
	}

	public int getLevel() {
		return level;
	}

	public boolean isHasChild() {
		return hasChild;
	}

	public List<TreeElementInfo> getChildList() {
		return childList;
	}

	public int getSiteLevel() {
		return SiteLevel;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public TreeElementInfo getParent() {
		return parent;
	}

	public int getIsUpload() {
		return isUpload;
	}

	public float getChapterSize() {
		return chapterSize;
	}

	public String getLectureURL() {
		return lectureURL;
	}

	public String getVideoId() {
		return videoId;
	}

	public int getChapterCourseId() {
		return chapterCourseId;
	}

	public int getLectureId() {
		return lectureId;
	}

	/**
	 * A measured 0 is a real height, distinct from the -1 that stays here until setHeight is
	 * called.
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * Any int is accepted; setting -1 puts the node back in the not-yet-measured state.
	 */
	public void setHeight(int height) {
		this.height = height;
	}
}
