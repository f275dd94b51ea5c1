/*
 * Holds one list row: six int constants name the kinds of row, cellType, shortName and videoNum
 * describe rows the screen builds itself, and the remaining fields are filled from the reply by
 * field name and only read back through getters. Because of that name matching, renaming a field,
 * DefauleShowVideo included, stops it being read. A row made through a constructor has its type
 * fixed there. A row built by a reader that skips transient fields and has no no-argument
 * constructor to call, as Gson does, keeps cellType 0, the title type, until setCellType changes
 * it.
 */
package com.solvito.newer.tiku.bean;

/**
 * A row of the training book's lists (the url_MiXunBaoDian reply, read by Gson): a paper, a live
 * section or a playback section, or one of the title rows the screen puts above them (its cell
 * type says which).
 */
public class TrainDataCell {
	/**
	 * The row kinds, numbered 0 to 5 with no gaps; cellType holds one of them, though setCellType
	 * accepts any int.
	 */
	public static final int CELL_TYPE_CELL_TITLE = 0;
	public static final int CELL_TYPE_CELL_PAPER = 1;
	public static final int CELL_TYPE_CELL_LIVE_VIDEO_SUB_TITLE = 2;
	public static final int CELL_TYPE_CELL_LIVE_VIDEO_BODY = 3;
	public static final int CELL_TYPE_CELL_VIDEO_SUB_TITLE = 4;
	public static final int CELL_TYPE_CELL_DOWNLOAD_VIDEO_BODY = 5;

	/**
	 * Transient, like shortName and videoNum, so these three are left out of serialization and
	 * never come from the reply.
	 */
	private transient int cellType;
	/** Title rows: the list's name; subtitle rows: how many sections follow. */
	private transient String shortName;
	/**
	 * There is no setter: only the two-argument constructor sets it, so it is 0 in every other
	 * row.
	 */
	private transient int videoNum;

	// a paper
	private int PaperId;
	private String PaperName;
	private String DifficultyFactor;
	private int ExamUserCount;
	private String ExpireDateFormat;
	private String ShowDateFormat;

	// a live or playback section
	private int SectionId;
	private String SectionName;
	private String SectionTime;
	private String SectionUrl;
	private int TeacherId;
	private String TeacherName;
	private int HeadMasterId;
	private String RoomNumber;
	private String JoinPassword;
	private boolean IsLive;
	private int Kickout;
	private int DefauleShowVideo;
	private String BackRoomNumber;
	private String VodId;
	private String VodPassword;
	private String LectureUrl;
	private String LecturePdfUrl;
	private float StarNum;
	private double EvaluationVal;
	private int EvaluationNum;

	/**
	 * videoNum stays 0 here, and shortName stays null until setShortName is called.
	 */
	public TrainDataCell(int cellType) {
		this.cellType = cellType;
	}

	/**
	 * The only way to give a row a videoNum.
	 */
	public TrainDataCell(int cellType, int videoNum) {
		this.cellType = cellType;
		this.videoNum = videoNum;
	}

	public int getCellType() {
		return cellType;
	}

	public void setCellType(int cellType) {
		this.cellType = cellType;
	}

	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public int getVideoNum() {
		return videoNum;
	}

	public int getPaperId() {
		return PaperId;
	}

	public String getPaperName() {
		return PaperName;
	}

	public String getDifficultyFactor() {
		return DifficultyFactor;
	}

	public int getExamUserCount() {
		return ExamUserCount;
	}

	public String getExpireDateFormat() {
		return ExpireDateFormat;
	}

	public String getShowDateFormat() {
		return ShowDateFormat;
	}

	public int getSectionId() {
		return SectionId;
	}

	public String getSectionName() {
		return SectionName;
	}

	public String getSectionTime() {
		return SectionTime;
	}

	public String getSectionUrl() {
		return SectionUrl;
	}

	public int getTeacherId() {
		return TeacherId;
	}

	public String getTeacherName() {
		return TeacherName;
	}

	public int getHeadMasterId() {
		return HeadMasterId;
	}

	public String getRoomNumber() {
		return RoomNumber;
	}

	public String getJoinPassword() {
		return JoinPassword;
	}

	public boolean isLive() {
		return IsLive;
	}

	public int getKickout() {
		return Kickout;
	}

	public int getDefauleShowVideo() {
		return DefauleShowVideo;
	}

	public String getBackRoomNumber() {
		return BackRoomNumber;
	}

	public String getVodId() {
		return VodId;
	}

	public String getVodPassword() {
		return VodPassword;
	}

	public String getLectureUrl() {
		return LectureUrl;
	}

	public String getLecturePdfUrl() {
		return LecturePdfUrl;
	}

	public float getStarNum() {
		return StarNum;
	}

	public double getEvaluationVal() {
		return EvaluationVal;
	}

	public int getEvaluationNum() {
		return EvaluationNum;
	}
}
