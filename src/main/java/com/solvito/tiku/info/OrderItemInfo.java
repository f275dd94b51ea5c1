package com.solvito.tiku.info;

import java.io.Serializable;

/**
 * An item of an order: its name, how long it lasts and its original price.
 */
public class OrderItemInfo implements Serializable {
	/**
	 * Duration is kept as text, so it is for showing, not for computing.
	 */
	public String Duration;
	public boolean IsChapter;
	public String OrderName;
	public double OriPrice;
}
