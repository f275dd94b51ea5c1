package com.solvito.tiku.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's note on a question: its text and its pictures (addresses and ids).
 */
public class PapersAnalysisUserRemark implements Serializable {
	private String remark;
	/**
	 * The getters return these lists themselves, not copies, so changes a caller makes show in the
	 * remark.
	 */
	private ArrayList<String> listUrls = new ArrayList<String>();
	private ArrayList<Integer> listIds = new ArrayList<Integer>();

	public String getRemark() {
		return remark;
	}

	public ArrayList<String> getListUrls() {
		return listUrls;
	}

	public ArrayList<Integer> getListIds() {
		return listIds;
	}
}
