package com.solvito.tiku.info;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One of the user's orders (OrderActivity reads it from url_GetOrderList): its number and date, what
 * it cost and how that was paid (cash, 元宝 balance, coupon), its items, and whether what it bought
 * has expired. The field names are the server's, spellings included.
 */
public class OrderInfo implements Serializable {
	public String OrderNo;
	public String OrderDate;
	public String orderName;
	public boolean IsExpire;
	/**
	 * Prices are doubles, so sums may carry binary rounding; format them before showing.
	 */
	public double TotalOriPrice;
	public double TotalPrice;
	public int ItemCount;
	public double YuanBaoPirce;
	public double CouponPirce;
	public double CashPirce;
	public double DisountPrice;
	public int OrderType;
	public ArrayList<OrderItemInfo> items;
}
