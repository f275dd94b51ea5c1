package com.solvito.tiku.info;

/**
 * One of a study plan's tasks of a day: a subject with its count of questions (TotalNum); State 1
 * while it is to do, 2 once its paper (PaperId, UserExamPaperId) is handed in with RightNum right.
 */
public class SubjectDateInfo {
	public int SubjectPlanDetailId;
	public int PlanId;
	public String ExerciseDate;
	public int SubjectId;
	public int PaperId;
	public int UserExamPaperId;
	public int TotalNum;
	/**
	 * RightNum counts only once State is 2, when the paper has been handed in.
	 */
	public int RightNum;
	public String CreateTime;
	public String SubjectName;
	public int State;
}
