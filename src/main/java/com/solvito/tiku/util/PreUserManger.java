package com.solvito.tiku.util;

import com.solvito.tiku.info.MoKaoInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Per-subject data that the server sent for the user: the daily mock exam of each subject.
 */
public class PreUserManger {
	/**
	 * One instance for the whole process. Every access goes through the synchronized methods,
	 * since the map is a plain HashMap.
	 */
	private static final PreUserManger INSTANCE = new PreUserManger();
	private final Map<String, MoKaoInfo> moKaoInfos = new HashMap<String, MoKaoInfo>();

	public static PreUserManger getPreUserManger() {
		return INSTANCE;
	}

	/** The daily mock of the subject, or null when the server named none. */
	public synchronized MoKaoInfo getMoKaoInfo(String subjectId) {
		return moKaoInfos.get(subjectId);
	}

	/**
	 * A null info removes the subject's entry, so getMoKaoInfo returns null again afterwards.
	 */
	public synchronized void setMoKaoInfo(String subjectId, MoKaoInfo info) {
		if (info == null) {
			moKaoInfos.remove(subjectId);
		} else {
			moKaoInfos.put(subjectId, info);
		}
	}
}
