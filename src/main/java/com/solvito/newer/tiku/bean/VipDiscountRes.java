package com.solvito.newer.tiku.bean;

/**
 * The discount a VIP gets on a kind of purchase (the url_GetVipDiscountInfo reply, read by Gson):
 * Discount is the factor paid (0.8: 20% off).
 */
public class VipDiscountRes {
	/** The kinds of purchase a VIP discount applies to: MKJX, the courses of a mock exam's analysis. */
	public enum VipDiscountType {
		MKJX
	}

	/**
	 * Null when the reply has no Data key. Check it before calling getDiscount.
	 */
	private VipDiscountData Data;

	public VipDiscountData getData() {
		return Data;
	}

	public static class VipDiscountData {
		private float Discount;

		public float getDiscount() {
			return Discount;
		}
	}
}
