package com.solvito.tiku.util;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.tiku.info.MemberNewInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP checks over the membership that ExamApplication holds for the logged-in user, and the tier
 * names and privilege lists the member centre shows.
 */
public class VipUtils {

	/**
	 * Whether the user's membership grants the privilege: a tier of the exam holds it, the user's
	 * level is at least that tier's, and the membership has not expired.
	 */
	public static boolean hasPrivilege(int privilege) {
		// A level of 0 means no tier holds the privilege; without the level > 0 check, a user at
		// level 0 would pass the >= test.
		int level = getVipLevelByPrivilege(privilege);
		// Levels are compared as ordered numbers (1, 2, 4, 8), so a higher tier holds every lower
		// tier's level. A membership with 0 days left still counts.
		return HasSubjectConfig() && level > 0 && ExamApplication.VipPrivilege.getUserVipLevel() >= level
				&& ExamApplication.VipPrivilege.getRemainDays() >= 0;
	}

	/** Whether the server gave VIP settings for the user's exam. */
	public static boolean HasSubjectConfig() {
		// A missing VipPrivilege, before the server has answered, reads as no config.
		return ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getHasSubjectConfig();
	}

	/**
	 * The VIP level that the privilege needs in the user's exam: the lowest of the member centre's
	 * tiers that holds it (0: no tier does, or the tiers are not known yet).
	 */
	public static int getVipLevelByPrivilege(int privilege) {
		VipPrivilegeRes vip = ExamApplication.VipPrivilege;
		if (vip == null || vip.getVipSubjectConfig() == null || vip.getVipSubjectConfig().getConfigs() == null) {
			return 0;
		}
		// The first tier in the server's order that lists the privilege wins, so the tiers must
		// come lowest first for this to be the lowest level.
		for (VipNewInfo tier : vip.getVipSubjectConfig().getConfigs()) {
			for (MemberNewInfo info : tier.getPris()) {
				if (info.getPrivilegeId() == privilege) {
					return tier.getLevelId();
				}
			}
		}
		// An unknown privilege id needs no tier, and hasPrivilege then refuses it.
		return 0;
	}

	/** The name of a VIP level, as the screens greet a member: the tier's name with 会员. */
	public static String getPrivilegeName(int vipLevel) {
		// An unknown level gets an empty tier name, so the result is "会员" alone.
		return getPrivilegeName1(vipLevel) + "会员";
	}

	/** The short name of a tier: 1 轻享, 2 功勋, 4 超级, 8 万能. */
	public static String getPrivilegeName1(int level) {
		// Levels are the values 1, 2, 4 and 8. Any other value, 0 included, has no name.
		switch (level) {
			case 1:
				return "轻享";
			case 2:
				return "功勋";
			case 4:
				return "超级";
			case 8:
				return "万能";
			default:
				return "";
		}
	}

	/** What the higher tier adds: the privileges of higher that lower lacks (by name), in higher's order. */
	public static List<MemberNewInfo> subList(List<MemberNewInfo> lower, List<MemberNewInfo> higher) {
		List<MemberNewInfo> added = new ArrayList<>();
		// An empty lower list gives a copy of all of higher. Duplicates in higher are kept.
		for (MemberNewInfo info : higher) {
			if (!contains(lower, info)) {
				added.add(info);
			}
		}
		return added;
	}

	/** What the two share: the privileges of first that second also holds (by name), in first's order. */
	public static List<MemberNewInfo> subList1(List<MemberNewInfo> first, List<MemberNewInfo> second) {
		List<MemberNewInfo> shared = new ArrayList<>();
		for (MemberNewInfo info : first) {
			if (contains(second, info)) {
				shared.add(info);
			}
		}
		return shared;
	}

	/**
	 * Privileges match by name, not by id or identity, so two entries with the same name count as
	 * one privilege.
	 */
	private static boolean contains(List<MemberNewInfo> list, MemberNewInfo info) {
		for (MemberNewInfo other : list) {
			if (other.getPrivilegeName().equals(info.getPrivilegeName())) {
				return true;
			}
		}
		return false;
	}
}
