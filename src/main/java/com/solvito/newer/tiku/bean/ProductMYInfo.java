package com.solvito.newer.tiku.bean;

import java.io.Serializable;

/**
 * One product a secret paper is sold as: the papers of one subject, with its price.
 */
public class ProductMYInfo implements Serializable {
	/**
	 * Serializable, so it can travel inside an Intent. The price is in yuan.
	 */
	private int SubjectId;
	private String SubjectName;
	private double Price;

	public int getSubjectId() {
		return SubjectId;
	}

	public String getSubjectName() {
		return SubjectName;
	}

	public double getPrice() {
		return Price;
	}
}
