package com.solvito.newer.tiku.bean;

import java.io.Serializable;

/**
 * One price option of a VIP tier: how long (VipLength days, PriceTypeString), for how much, and what
 * it saves.
 */
public class VipPri implements Serializable {
	/**
	 * Serializable, so an option can travel as an Intent or Bundle extra. It holds only primitives
	 * and Strings.
	 */
	public int Id;
	public int SubjectParentId;
	public int SubjectLevel;
	public int PriceType;
	public double Price;
	public boolean IsPromotion;
	public boolean IsRecommend;
	public String PromotionStartTime;
	public String PromotionEndTime;
	public double PromotionPrice;
	public boolean State;
	public String PriceTypeString;
	public double PricePerDay;
	public int VipLevel;
	public String ShowNote;
	public double SaveAmount;
	public int VipLength;
}
