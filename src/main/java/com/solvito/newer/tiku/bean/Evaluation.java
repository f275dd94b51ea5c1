package com.solvito.newer.tiku.bean;

import java.io.Serializable;

/**
 * A user's comment on a secret paper: who, when (yyyy-MM-dd'T'HH:mm:ss), the stars and the text.
 */
public class Evaluation implements Serializable {
	/**
	 * Serializable so it can travel inside an Intent. Field names are the reply's keys.
	 */
	private String UserName;
	private String PicUrl;
	private int Stars;
	private String Content;
	private String CreateDate;

	public String getUserName() {
		return UserName;
	}

	public String getPicUrl() {
		return PicUrl;
	}

	public int getStars() {
		return Stars;
	}

	public String getContent() {
		return Content;
	}

	public String getCreateDate() {
		return CreateDate;
	}
}
