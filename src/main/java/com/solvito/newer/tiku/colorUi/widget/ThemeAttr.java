package com.solvito.newer.tiku.colorUi.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * What a theme attribute of the day/night colour scheme (R.attr.new_*) stands for in the screen's
 * theme: a colour, a colour list or a drawable.
 */
class ThemeAttr {
	private static TypedValue resolve(Context context, int attr) {
		TypedValue value = new TypedValue();
		// resolveRefs true follows references, so an attribute pointing at @color/x gives x's
		// final value.
		return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
	}

	private static boolean isColor(TypedValue value) {
		// Colour literals (ARGB8, RGB8, ARGB4, RGB4) carry the colour in data and have no resource
		// to load.
		return value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT;
	}

	/** The colours the attribute names, or null when the theme gives none. */
	static ColorStateList colors(Context context, int attr) {
		TypedValue value = resolve(context, attr);
		if (value == null) {
			return null;
		}
		if (isColor(value)) {
			// A single colour for every state, so pressed and disabled look the same.
			return ColorStateList.valueOf(value.data);
		}
		// Any other type without a resource id, a dimension for example, gives null. The
		// two-argument getColorStateList needs API 23.
		return value.resourceId != 0 ? context.getResources().getColorStateList(value.resourceId, context.getTheme()) : null;
	}

	/** The drawable the attribute names (a colour fills it), or null when the theme gives none. */
	static Drawable drawable(Context context, int attr) {
		TypedValue value = resolve(context, attr);
		if (value == null) {
			return null;
		}
		if (isColor(value)) {
			return new ColorDrawable(value.data);
		}
		// The two-argument getDrawable needs API 21.
		return value.resourceId != 0 ? context.getResources().getDrawable(value.resourceId, context.getTheme()) : null;
	}
}
