package com.solvito.tiku.json;

/**
 * A recorded session kept for offline viewing: its VOD id, the session number it was recorded
 * under, its download state and the local file.
 */
public class LiveVod {
	public String vodid;
	public String number;
	/**
	 * These start empty, not null, before any download.
	 */
	public String status = "";
	public String localPath = "";
}
