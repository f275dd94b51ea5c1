package com.solvito.newer.tiku;

import android.app.Activity;
import android.os.Bundle;

import com.solvito.tiku.util.IntentUtil;

/**
 * The launcher: a logged-in user goes to the main window, anyone else to the login.
 */
public class StartActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (ExamApplication.getLogined()) {
			IntentUtil.startMainActivity(this);
		} else {
			IntentUtil.startLoginPreActivity(this, 1);
		}
		// Finished either way, so going back from the next screen skips this empty launcher.
		finish();
	}
}
