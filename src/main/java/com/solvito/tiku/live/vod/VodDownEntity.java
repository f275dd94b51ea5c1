package com.solvito.tiku.live.vod;

import java.io.Serializable;

/**
 * One recording of the live download list as the download service broadcasts it: its id, title,
 * state (the SDK's download states), percent and bytes done.
 */
public class VodDownEntity implements Serializable {
	public String getDownloadId;
	public String getVodSubject;
	public int getnStatus;
	public int getnPercent;
	/**
	 * Bytes done so far; a long, since a recording can pass 2 GB.
	 */
	public long getnLength;
}
