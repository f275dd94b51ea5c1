package com.solvito.tiku.activity;

import android.app.Activity;

import com.solvito.jiaoshi.R;

/**
 * Base of the older screens, which lay out their own title bar: its back button closes the screen.
 */
public class BaseActivity extends Activity {
	public void onBackTopPressed() {
		finish();
		// Must follow finish() so this screen leaves with these animations.
		overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
	}
}
