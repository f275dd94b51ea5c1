package com.solvito.newer.tiku.bean;

/**
 * A VIP discount offer shown to the user: the amount it takes off an order (Deduct), the user's phone
 * it greets, its title, text and price ("99元/年"), and when it ends.
 */
public class VipToast {
	/**
	 * Only Deduct and UserMobile are public. Price is display text such as "99元/年", not a number
	 * to compute with.
	 */
	public double Deduct;
	public String UserMobile;
	private String ToastTitle;
	private String Desc;
	private String Price;
	private String End;

	public String getToastTitle() {
		return ToastTitle;
	}

	public String getDesc() {
		return Desc;
	}

	public String getPrice() {
		return Price;
	}

	public String getEnd() {
		return End;
	}
}
