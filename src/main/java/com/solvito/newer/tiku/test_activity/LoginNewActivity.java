/*
 * Reads the user name and password, rejects either one when it is empty after trimming, and sends
 * them to the server on a background task. The password goes through TripleDES.keyEncrypt, and
 * both values are formatted into the login URL; LoginParser.parse decides success, and
 * LoginParser.getError supplies the message. The result goes back to the UI thread. On success the
 * main screen opens and this one finishes; on failure the message is shown in a toast.
 */
package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.json.LoginParser;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.TripleDES;
import com.solvito.tiku.util.Utils;

/**
 * Login with user name and password: the server checks them, LoginParser stores the account, and
 * the main window opens.
 */
public class LoginNewActivity extends BaseActivity {
	private EditText mUserName;
	private EditText mPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_login_new);
		setTitle(getString(R.string.login_title));
		mUserName = (EditText) findViewById(R.id.edit_username);
		mPassword = (EditText) findViewById(R.id.edit_password);
		findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login();
			}
		});
	}

	private void login() {
		// Both fields are trimmed, so an entry of only spaces counts as empty and is rejected
		// below.
		final String userName = mUserName.getText().toString().trim();
		final String password = mPassword.getText().toString().trim();
		if (TextUtils.isEmpty(userName)) {
			Toast.makeText(this, R.string.tip_account_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.tip_password_empty, Toast.LENGTH_SHORT).show();
			return;
		}
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				// The message stays as the no-network text if the request or the parsing throws
				// before the parser's error is read.
				String message = getString(R.string.no_net_work_message);
				boolean logined = false;
				try {
					String url = String.format(getString(R.string.url_login), userName, TripleDES.keyEncrypt(password));
					logined = LoginParser.parse(new HttpDownload(Utils.getURL(url)).getContent());
					message = LoginParser.getError();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The results are copied into finals because the anonymous UI runnable can only
				// capture effectively final values.
				final boolean success = logined;
				final String error = message;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (success) {
							IntentUtil.startMainActivity(LoginNewActivity.this);
							// finish removes the login screen, so going back from the main screen
							// does not return here.
							finish();
						} else {
							Toast.makeText(LoginNewActivity.this, error, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}
}
