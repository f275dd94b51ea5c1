package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * Asks the user for the permissions it was started with, then returns to its caller: RESULT_OK
 * when all were granted, RESULT_CANCELED otherwise.
 */
public class PermissionsActivity extends BaseActivity {
	private static final String EXTRA_PERMISSIONS = "permissions";

	public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
		Intent intent = new Intent(activity, PermissionsActivity.class);
		intent.putExtra(EXTRA_PERMISSIONS, permissions);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("权限申请");
		requestPermissions(getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 0);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		int result = RESULT_OK;
		for (int grant : grantResults) {
			if (grant != PackageManager.PERMISSION_GRANTED) {
				result = RESULT_CANCELED;
			}
		}
		setResult(result);
		finish();
	}
}
