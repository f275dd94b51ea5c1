package com.jeremyfeinstein.slidingmenu.lib;

import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the SlidingMenu library (not served): a menu view behind the content view. Showing
 * the menu shows the behind view and slides the content aside, leaving the behind offset of it on
 * screen; showing the content hides the menu again.
 */
public class SlidingMenu {
    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    public interface OnClosedListener {
        void onClosed();
    }

    private final ViewGroup root;
    private final View behind;
    private final View content;
    private int behindOffset;
    private boolean menuShown;
    private OnClosedListener onClosedListener;

    public SlidingMenu(ViewGroup root, View behind, View content) {
        this.root = root;
        this.behind = behind;
        this.content = content;
    }

    /**
     * Ignored here, as are the sliding, touch and shadow setters below.
     */
    public void setMode(int mode) {
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = root.getResources().getDimensionPixelSize(resId);
    }

    public void setSlidingEnabled(boolean enabled) {
    }

    public void setTouchModeAbove(int mode) {
    }

    public void setShadowWidthRes(int resId) {
    }

    public void setShadowDrawable(int resId) {
    }

    public void setBackgroundColor(int color) {
        behind.setBackgroundColor(color);
    }

    public void setOnClosedListener(OnClosedListener listener) {
        onClosedListener = listener;
    }

    /** Whether the menu is showing. */
    public boolean isShown() {
        // Menu state here; in the library, SlidingMenu is a RelativeLayout whose isShown means
        // view visibility.
        return menuShown;
    }

    public void showMenu() {
        menuShown = true;
        behind.setVisibility(View.VISIBLE);
        content.setTranslationX(Math.max(root.getWidth() - behindOffset, 0));
    }

    public void showContent() {
        boolean wasShown = menuShown;
        menuShown = false;
        behind.setVisibility(View.GONE);
        content.setTranslationX(0);
        if (wasShown && onClosedListener != null) {
            onClosedListener.onClosed();
        }
    }

    public void toggle() {
        if (menuShown) {
            showContent();
        } else {
            showMenu();
        }
    }
}
