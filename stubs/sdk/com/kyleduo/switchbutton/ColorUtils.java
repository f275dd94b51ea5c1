package com.kyleduo.switchbutton;

import android.content.res.ColorStateList;

/**
 * Stand-in for the SwitchButton library's colour helper (kyleduo SwitchButton 1.x API, not served):
 * the thumb and track colours of a switch from one tint, full when checked, grey or faint when not.
 */
public class ColorUtils {
    private static final int[][] STATES = {{-android.R.attr.state_enabled}, {android.R.attr.state_checked}, {}};

    public static ColorStateList generateThumbColorWithTintColor(int tintColor) {
        return new ColorStateList(STATES, new int[]{0xFFBABABA, tintColor | 0xFF000000, 0xFFEEEEEE});
    }

    public static ColorStateList generateBackColorWithTintColor(int tintColor) {
        return new ColorStateList(STATES, new int[]{0x10000000, (tintColor & 0x00FFFFFF) | 0x80000000, 0x40000000});
    }
}
