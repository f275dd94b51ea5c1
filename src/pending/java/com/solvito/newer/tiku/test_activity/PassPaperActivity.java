package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * Temporary placeholder for the first-commit screen of this name, which is not in the build yet:
 * it opens a plain screen with the title. The issue that brings the real file in deletes this one.
 */
public class PassPaperActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("通关密卷");
	}

	public static void startPassPaperActivity(Activity activity, Bundle extras) {
		Intent intent = new Intent(activity, PassPaperActivity.class);
		if (extras != null) {
			intent.putExtras(extras);
		}
		activity.startActivity(intent);
	}
}
