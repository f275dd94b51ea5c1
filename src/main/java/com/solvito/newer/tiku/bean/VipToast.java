package com.solvito.newer.tiku.bean;

/**
 * A VIP discount offer shown to the user: the amount it takes off an order (Deduct).
 */
public class VipToast {
	public double Deduct;
}
