package com.solvito.tiku.info;

/**
 * A subject of a study plan and its daily count of questions (QuestionNum).
 */
public class SubjectPlan {
	public int SubjectPlanId;
	public int PlanId;
	public int SubjectId;
	/**
	 * This is a daily count. Each day's task in SubjectDateInfo carries its own TotalNum.
	 */
	public int QuestionNum;
	public String CreateTime;
	public String SubjectName;
}
