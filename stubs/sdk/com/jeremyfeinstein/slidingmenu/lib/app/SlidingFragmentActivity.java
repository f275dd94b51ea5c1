/*
 * In this stub the menu opens and closes only through toggle, showMenu and showContent, with no
 * drag or shadow, unlike the SlidingMenu library's activity, which lets the user swipe it open.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Stand-in for the SlidingMenu library's activity (not served): a support FragmentActivity whose
 * window holds the behind (menu) view under the content view; see SlidingMenu.
 */
public class SlidingFragmentActivity extends FragmentActivity {
    private FrameLayout behind;
    private FrameLayout content;
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        behind = new FrameLayout(this);
        content = new FrameLayout(this);
        behind.setVisibility(FrameLayout.GONE);
        root.addView(behind);
        root.addView(content);
        super.setContentView(root);
        slidingMenu = new SlidingMenu(root, behind, content);
    }

    @Override
    public void setContentView(int layoutResID) {
        content.removeAllViews();
        getLayoutInflater().inflate(layoutResID, content);
    }

    public void setBehindContentView(int layoutResID) {
        behind.removeAllViews();
        getLayoutInflater().inflate(layoutResID, behind);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }

    public void toggle() {
        slidingMenu.toggle();
    }

    public void showMenu() {
        slidingMenu.showMenu();
    }

    public void showContent() {
        slidingMenu.showContent();
    }
}
