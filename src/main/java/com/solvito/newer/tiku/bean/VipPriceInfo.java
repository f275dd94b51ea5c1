package com.solvito.newer.tiku.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The price options of one VIP tier, and the tier's offer (its tag, period and countdown), as
 * url_GetBigVipPriceInfo gives them.
 */
public class VipPriceInfo implements Serializable {
	public int VipLevel;
	public String LevelName;
	public boolean IsRecommend;
	public String Tag;
	public String ActiveBeginTime;
	public String ActiveEndTime;
	public long CountdownSecond;
	public double DiscountAmount;
	public boolean IsShowActive;
	/**
	 * Null when the reply has no Prices. Its VipPri are Serializable, so the whole info can go in
	 * a Bundle.
	 */
	public List<VipPri> Prices;
}
