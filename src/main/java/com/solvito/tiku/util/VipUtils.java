package com.solvito.tiku.util;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;

/**
 * VIP checks over the membership that ExamApplication holds for the logged-in user.
 */
public class VipUtils {

	/** Whether the user's membership grants the privilege: a VIP level that has not expired. */
	public static boolean hasPrivilege(int privilege) {
		VipPrivilegeRes vip = ExamApplication.VipPrivilege;
		return vip != null && vip.getUserVipLevel() > 0 && vip.getRemainDays() >= 0;
	}

	/** Whether the server gave VIP settings for the user's exam. */
	public static boolean HasSubjectConfig() {
		return ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getHasSubjectConfig();
	}

	/**
	 * The VIP level that the privilege needs in the user's exam (0: no level is set). The levels come
	 * with the member centre's tiers; until the user's exam has them, none is set.
	 */
	public static int getVipLevelByPrivilege(int privilege) {
		return 0;
	}

	/** The name of a VIP level. The names come with the member centre's tiers; until then every level is a "VIP会员". */
	public static String getPrivilegeName(int level) {
		return "VIP会员";
	}
}
