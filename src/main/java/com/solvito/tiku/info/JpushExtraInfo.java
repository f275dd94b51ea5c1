package com.solvito.tiku.info;

import com.solvito.tiku.live.LivePlayInfo;

/**
 * What a push brings along: the push's id, the live course or the mock contest it tells of.
 */
public class JpushExtraInfo {
	public int PushId;
	/**
	 * Both start non-null, so readers need no null check when a push tells of only one.
	 */
	public LivePlayInfo livePlayInfo = new LivePlayInfo();
	public MoKaoInfo mokaoInfo = new MoKaoInfo();
}
