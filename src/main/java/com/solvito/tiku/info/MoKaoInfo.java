package com.solvito.tiku.info;

import java.io.Serializable;

/**
 * The daily mock exam of a subject: when it runs (epoch seconds), the contest and its paper.
 */
public class MoKaoInfo implements Serializable {
	public long BeginDate;
	public long EndDate;
	public int ExamFightID;
	public int PaperId;
	public int PaperUpdateDate;
}
