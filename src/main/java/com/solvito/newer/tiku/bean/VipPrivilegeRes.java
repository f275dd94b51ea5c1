package com.solvito.newer.tiku.bean;

import java.util.List;

/**
 * The user's VIP membership in the exam family, as the server reports it: the level held and until
 * when, what the last purchase cost (the credit an upgrade gets), the new member offer (its countdown
 * and the gift days per tier and price option), and the tiers on offer.
 */
public class VipPrivilegeRes {
	private int userVipLevel;
	private int remainDays;
	/**
	 * vipSubjectConfig has no default and is null whenever the reply leaves it out, whatever this
	 * flag says.
	 */
	private boolean hasSubjectConfig;
	/** Seconds left of the new member offer. */
	private Double limitCountDown = 0.0;
	/** When the membership ends, "yyyy-MM-dd'T'HH:mm:ss" ("" when there is none). */
	private String expireTime = "";
	/** The price and the days of the membership bought last. */
	private double buyAmount;
	/**
	 * Days, as a double. Dividing buyAmount by it gives the daily price: 99 over 365 days is about
	 * 0.27 a day.
	 */
	private double buyLength;
	private boolean canUpgrade;
	/** The new member offer's gift days: levelL_N for tier L's price option N. */
	private int level1_1, level1_2, level1_3, level2_1, level2_2, level2_3, level4_1, level4_2, level4_3;
	private VipSubjectConfig vipSubjectConfig;

	/** The tiers on offer in the exam family, lowest first, and the one to show first. */
	public static class VipSubjectConfig {
		/**
		 * Null when the reply has no configs.
		 */
		private List<VipNewInfo> configs;
		private int recommendId;

		public List<VipNewInfo> getConfigs() {
			return configs;
		}

		public int getRecommendId() {
			return recommendId;
		}
	}

	public int getUserVipLevel() {
		return userVipLevel;
	}

	public int getRemainDays() {
		return remainDays;
	}

	public boolean getHasSubjectConfig() {
		return hasSubjectConfig;
	}

	/**
	 * May return null. The field is a boxed Double, and a null in the reply replaces the 0.0
	 * default, so unbox with care.
	 */
	public Double getLimitCountDown() {
		return limitCountDown;
	}

	public String getExpireTime() {
		return expireTime;
	}

	public double getBuyAmount() {
		return buyAmount;
	}

	public double getBuyLength() {
		return buyLength;
	}

	public boolean getCanUpgrade() {
		return canUpgrade;
	}

	/**
	 * Only tiers 1, 2 and 4 have gift day fields. A key missing from the reply reads as 0 days.
	 */
	public int getLevel1_1() {
		return level1_1;
	}

	public int getLevel1_2() {
		return level1_2;
	}

	public int getLevel1_3() {
		return level1_3;
	}

	public int getLevel2_1() {
		return level2_1;
	}

	public int getLevel2_2() {
		return level2_2;
	}

	public int getLevel2_3() {
		return level2_3;
	}

	public int getLevel4_1() {
		return level4_1;
	}

	public int getLevel4_2() {
		return level4_2;
	}

	public int getLevel4_3() {
		return level4_3;
	}

	public VipSubjectConfig getVipSubjectConfig() {
		return vipSubjectConfig;
	}
}
