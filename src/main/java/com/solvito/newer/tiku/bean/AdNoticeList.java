package com.solvito.newer.tiku.bean;

import java.util.List;

/**
 * The ads the server offers for a place in the app; the first is shown.
 */
public class AdNoticeList {
	/**
	 * Field names are the reply's keys; renaming one loses its value. Null when the key is absent.
	 */
	private List<Notice> Notice;

	public List<Notice> getNotice() {
		return Notice;
	}

	/** An ad: its type (the feature it promotes), picture, page, and the course or teacher it is about. */
	public static class Notice {
		private int AdType;
		private String PicUrl;
		private String Url;
		private int HeadMasterId;
		private int CourseId;

		public int getAdType() {
			return AdType;
		}

		public String getPicUrl() {
			return PicUrl;
		}

		public String getUrl() {
			return Url;
		}

		public int getHeadMasterId() {
			return HeadMasterId;
		}

		public int getCourseId() {
			return CourseId;
		}
	}
}
