package com.solvito.newer.tiku.bean;

import java.util.List;

/**
 * The VIP area's zones (series of courses for members): those recently added and the 精品 ones.
 */
public class VipZoneResponse {
	/**
	 * No initializers: either list is null when its key is missing. DetailCount is the count the
	 * server states, not a list size.
	 */
	private List<ZoneItem> NewList;
	private List<ZoneItem> HistoryList;

	public List<ZoneItem> getNewList() {
		return NewList;
	}

	public List<ZoneItem> getHistoryList() {
		return HistoryList;
	}

	/** A zone: its title, picture and how many courses it holds. */
	public static class ZoneItem {
		private int Id;
		private String ZoneTitle;
		private String ZonePic;
		private int DetailCount;

		public int getId() {
			return Id;
		}

		public String getZoneTitle() {
			return ZoneTitle;
		}

		public String getZonePic() {
			return ZonePic;
		}

		public int getDetailCount() {
			return DetailCount;
		}
	}
}
