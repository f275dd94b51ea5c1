package com.solvito.tiku.info;

/**
 * A voucher (兑换券) the user earned with tasks: what it is for and whether it was used.
 */
public class RenWuDuiHuanInfo {
	public int Id;
	public int PresentId;
	public int UserId;
	public int SubjectLevelId;
	public int SubjectParentId;
	public int ExamPaperType;
	public int Source;
	/**
	 * Kept as the server's text, not parsed into a date.
	 */
	public String CreateTime;
	public boolean IsUsed;
	public String PresentInfo;
	public String GoodImages;
}
