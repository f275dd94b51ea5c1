/*
 * Requests the permissions passed in the extra as soon as it is created, reports back through
 * setResult, then finishes. Any denied entry gives PERMISSIONS_DENIED, with a long toast about
 * calendar reminders when the kind extra is 1. An empty result array also counts as denied. Only
 * when every result is granted does it return PERMISSIONS_GRANTED. Callers receive these values as
 * result codes for their own requestCode.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import com.solvito.jiaoshi.R;

/**
 * Asks the user for runtime permissions and returns PERMISSIONS_GRANTED when all were given, else
 * PERMISSIONS_DENIED after saying what they are needed for (the kind: 1 the calendar reminders).
 */
public class PermissionsActivity extends Activity {
	public static final int PERMISSIONS_GRANTED = 0;
	public static final int PERMISSIONS_DENIED = 1;
	private static final String EXTRA_PERMISSIONS = "permissions";
	private static final String EXTRA_KIND = "kind";

	public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
		// Kind 0 shows no explanation toast on denial.
		startActivityForResult(activity, requestCode, 0, permissions);
	}

	public static void startActivityForResult(Activity activity, int requestCode, int kind, String... permissions) {
		Intent intent = new Intent(activity, PermissionsActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		intent.putExtra(EXTRA_KIND, kind);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Request code 0 is local to this screen; the caller's requestCode is used only in
		// startActivityForResult.
		ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (grantResults.length == 0) {
			setResult(PERMISSIONS_DENIED);
			finish();
			return;
		}
		// The loop stops at the first denial, so the toast shows at most once however many
		// permissions are denied.
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				if (getIntent().getIntExtra(EXTRA_KIND, 0) == 1) {
					Toast.makeText(this, R.string.permission_calendar, Toast.LENGTH_LONG).show();
				}
				setResult(PERMISSIONS_DENIED);
				finish();
				return;
			}
		}
		setResult(PERMISSIONS_GRANTED);
		finish();
	}
}
