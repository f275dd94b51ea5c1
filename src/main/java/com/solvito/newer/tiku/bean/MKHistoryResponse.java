package com.solvito.newer.tiku.bean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The past rounds of a daily mock contest, as the server lists them for the user.
 */
public class MKHistoryResponse {
	private List<MKItem> Data;

	public List<MKItem> getData() {
		return Data;
	}

	/** A round: its paper and time, its entrants, and the user's score (negative when not taken). */
	public static class MKItem {
		private int ExamFightID;
		private String ExamName;
		private int PaperId;
		/**
		 * Seconds, not milliseconds; the getters pass them on as they are.
		 */
		private long BeginDate;
		private long EndDate;
		private int TotalEntryCount;
		private int HasVipCourse;
		private float Score;
		private boolean HadSubmitPager;
		private boolean HadMakeUp;

		public int getExamFightID() {
			return ExamFightID;
		}

		public String getExamName() {
			return ExamName;
		}

		public int getPaperId() {
			return PaperId;
		}

		public long getLongBeginDate() {
			return BeginDate;
		}

		public long getLongEndDate() {
			return EndDate;
		}

		/** The round's time, e.g. "2026.12.11 09:00-10:30". */
		public String getFormatExamTime() {
			return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(new Date(BeginDate * 1000))
					+ new SimpleDateFormat("-HH:mm", Locale.CHINA).format(new Date(EndDate * 1000));
		}

		public int getTotalEntryCount() {
			return TotalEntryCount;
		}

		public int getHasVipCourse() {
			return HasVipCourse;
		}

		public float getScore() {
			return Score;
		}

		public boolean isHadSubmitPager() {
			return HadSubmitPager;
		}

		public boolean isHadMakeUp() {
			return HadMakeUp;
		}
	}
}
