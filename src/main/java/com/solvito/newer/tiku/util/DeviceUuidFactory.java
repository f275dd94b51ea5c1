package com.solvito.newer.tiku.util;

import android.content.Context;

import com.solvito.tiku.util.MySharedPreferences;

import java.util.UUID;

/**
 * The device's id for the push service: made once, then kept in the preferences.
 */
public class DeviceUuidFactory {
	private static final String KEY = "device_uuid";

	public DeviceUuidFactory(Context context) {
		MySharedPreferences preferences = MySharedPreferences.getMySharedPreferences(context);
		// Only the first construction stores an id. Later ones keep it, so the id stays the same
		// across runs.
		if (preferences.getValue(KEY, "").isEmpty()) {
			preferences.setValue(KEY, UUID.randomUUID().toString());
		}
	}
}
