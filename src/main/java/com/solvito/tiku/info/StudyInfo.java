package com.solvito.tiku.info;

/**
 * The study plan's rank and streak as the server counts them (url_Getrank2): how many users keep a
 * plan and how many finished today's tasks, the user's days in a row and in all, whether the user
 * finished today and at which place, has a plan, and has reached the plan's exam date.
 */
public class StudyInfo {
	public int TotalJoin;
	public int TodayJoin;
	public int ContinuesDays;
	public int TotalDays;
	public boolean FinishedToday;
	/**
	 * This is the user's place among today's finishers. It means something only when FinishedToday
	 * is true.
	 */
	public int RankNum;
	public boolean IsJoin;
	public boolean IsFinished;
}
