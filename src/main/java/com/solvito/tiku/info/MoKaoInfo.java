package com.solvito.tiku.info;

import java.io.Serializable;

/**
 * The daily mock exam of a subject: when it runs (epoch seconds), the contest and its paper; as a
 * push tells of it, also its name, subject and the user's state in it.
 */
public class MoKaoInfo implements Serializable {
	/**
	 * Epoch seconds: multiply by 1000 before using them as Java milliseconds.
	 */
	public long BeginDate;
	public long EndDate;
	public int ExamFightID;
	public int PaperId;
	public int PaperUpdateDate;
	public String ExamName;
	public int SubjectId;
	public boolean HadEntry;
	public boolean HadSubmitPager;
	public boolean IsIndexTip;
	public String ExamTimeTip;
}
