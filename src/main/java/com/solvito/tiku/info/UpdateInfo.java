package com.solvito.tiku.info;

/**
 * The latest version of the app that the server offers: its version code, what is new in it and
 * the address of its package.
 */
public class UpdateInfo {
	private final int versionCode;
	private final String description;
	private final String url;

	/**
	 * All three are fixed at construction. Nothing checks them for null.
	 */
	public UpdateInfo(int versionCode, String description, String url) {
		this.versionCode = versionCode;
		this.description = description;
		this.url = url;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getDescription() {
		return description;
	}

	public String getUrl() {
		return url;
	}
}
