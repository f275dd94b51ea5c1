package com.solvito.newer.tiku.bean;

import java.util.List;

/**
 * A round's ranking: its name, the top entrants, and the user's own line.
 */
public class RankListResponse {
	private String RankName;
	private List<UserRankInfo> Top;
	private UserRankInfo User;

	public String getRankName() {
		return RankName;
	}

	public List<UserRankInfo> getTop() {
		return Top;
	}

	public UserRankInfo getUser() {
		return User;
	}

	/** An entrant's line: taken in time (Normal, with a rank), as a make-up, or not at all. */
	public static class UserRankInfo {
		private String NickName;
		private String PicUrl;
		private String Duration;
		private int Score;
		private int TotalSocre;
		private int Rank;
		private boolean Normal;
		private boolean MakeUp;

		public String getNickName() {
			return NickName;
		}

		public String getPicUrl() {
			return PicUrl;
		}

		public String getDuration() {
			return Duration;
		}

		public int getScore() {
			return Score;
		}

		public int getTotalSocre() {
			return TotalSocre;
		}

		public int getRank() {
			return Rank;
		}

		public boolean isNormal() {
			return Normal;
		}

		public boolean isMakeUp() {
			return MakeUp;
		}
	}
}
