package com.gensee.utils;

import android.util.Log;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): its log, written to Android's.
 */
public class GenseeLog {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
