/*
 * Asks for an account name and checks it locally. It then sends a signed, encrypted FindPassword
 * request on a task run through Utils.executeTask and reports the result to mHandler. On success
 * the parsed question and user name go in a Bundle to IntentUtil.startSubmitAnserActivity and this
 * screen finishes. On failure a toast shows either the parser's error or a no-network message.
 * Like the reset screen, it registers with ActivityLogoutUtils in onCreate and removes itself in
 * onDestroy.
 */
package com.solvito.tiku.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.RetrievePasswordInfo;
import com.solvito.tiku.json.RetrievePasswordInfoParse;
import com.solvito.tiku.util.ActivityLogoutUtils;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.TripleDES;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;

import java.net.URLEncoder;

public class RetrievePasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mTitleBar;
	private CheckedTextView mCheckedLeft;
	private EditText mCellAccount;
	private Button mBtnConfirm;
	private MyDialog mMyDialog;
	private LinearLayout mLinCellAccount, mContainMain;
	private String TAG = RetrievePasswordActivity.class.getSimpleName();
	private final int SUCCESS = 0x111;
	private final int FAILED = 0x222;

	/**
	 * SUCCESS expects msg.obj to hold the RetrievePasswordInfo posted by SendingRunnable; only its
	 * question and user name are carried forward.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS:
				mMyDialog.dismiss();
				RetrievePasswordInfo retrievePasswordInfo = (RetrievePasswordInfo) msg.obj;
				Bundle bundle = new Bundle();
				bundle.putString("Question", retrievePasswordInfo.getQuestion());
				bundle.putString("UserName", retrievePasswordInfo.getUserName());
				IntentUtil.startSubmitAnserActivity(
						RetrievePasswordActivity.this, bundle);
				// Finishing takes this screen off the back stack once the next one has started.
				finish();
				break;
			case FAILED:
				mMyDialog.dismiss();
				// Connectivity is checked when the message is handled. With a network, the
				// parser's error text is shown; without one, a fixed no-network message replaces
				// it.
				if (Utils.isNetConnected(RetrievePasswordActivity.this)) {
					Toast.makeText(RetrievePasswordActivity.this,
							RetrievePasswordInfoParse.getError(),
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(RetrievePasswordActivity.this,
							R.string.no_net_work_message, Toast.LENGTH_SHORT)
							.show();
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_retrieve_password);
		findViewById();
		initView();
		initPopupView();
		ActivityLogoutUtils.getInstance().putActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityLogoutUtils.getInstance().remove(this);
	}

	private void findViewById() {
		mTitleBar = (TextView) findViewById(R.id.title_bar);
		mCheckedLeft = (CheckedTextView) findViewById(R.id.checked_left);
		mCellAccount = (EditText) findViewById(R.id.cell_account);
		mBtnConfirm = (Button) findViewById(R.id.btn_confirm);
		mLinCellAccount = (LinearLayout) findViewById(R.id.lin_cell_account);
		mContainMain = (LinearLayout) findViewById(R.id.contain_main);
	}

	private void initView() {
		mBtnConfirm.setOnClickListener(this);
		mCheckedLeft.setOnClickListener(this);
		mLinCellAccount.setOnClickListener(this);
		mTitleBar.setText(getString(R.string.reset_password_title));
	}

	private void initPopupView() {
		mMyDialog = new MyDialog(this, R.style.dialog);
		mMyDialog.setTextTip(getString(R.string.tip_sending));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checked_left:
			onBackTopPressed();
			break;
		case R.id.btn_confirm:
			OnclickConfirm();
			break;
		case R.id.lin_cell_account:
			Utils.setEditFocuse(mContainMain, mCellAccount);
			break;
		default:
			break;
		}
	}

	/**
	 * The trimmed account must be non-empty and at least 6 characters long. "abc12" (5) gets the
	 * too-small toast and "abc123" is sent.
	 */
	private void OnclickConfirm() {
		String strConfirm = mCellAccount.getText().toString().trim();
		if (strConfirm.equals("")) {
			Toast.makeText(this, getString(R.string.tip_account_empty),
					Toast.LENGTH_SHORT).show();
		} else if (strConfirm.length() < 6) {
			Toast.makeText(this, getString(R.string.tip_account_too_small),
					Toast.LENGTH_SHORT).show();
		} else {
			mMyDialog.show();
			Utils.executeTask(new SendingRunnable(strConfirm));
		}
	}

	class SendingRunnable implements Runnable {
		String strConfirm;

		public SendingRunnable(String strConfirm) {
			this.strConfirm = strConfirm;
		}

		@Override
		public void run() {
			// Created before the try so the catch can reuse it; each path sets what and sends it
			// exactly once.
			Message msg = new Message();
			try {
				// MD5 signature over the request fields, sent along with them
				StringBuilder para = new StringBuilder();
				// Signed string: a fixed prefix, the action, then the trimmed account, joined with
				// "$".
				para.append("exam8(566)_android").append("$FindPassword$")
						.append(strConfirm.trim());
				String md5str = Utils.md5EncryptStr(para.toString(), true);
				StringBuilder prefix = new StringBuilder();
				prefix.append("Md5str=").append(md5str)
						.append("&Action=FindPassword").append("&UserName=")
						.append(strConfirm.trim());
				// Built the same way as the reset request: the query is URL-encoded, encrypted and
				// placed into url_regesit.
				String url = String.format(
						getString(R.string.url_regesit),
						TripleDES.keyEncrypt(URLEncoder.encode(prefix
								.toString())));
				HttpDownload downloader = new HttpDownload(url);
				RetrievePasswordInfo retrievePasswordInfo = RetrievePasswordInfoParse
						.parse(downloader.getContent());
				// A null from the parser means failure; a non-null result travels to the handler
				// in msg.obj.
				if (retrievePasswordInfo == null) {
					msg.what = FAILED;
					mHandler.sendMessage(msg);
				} else {
					msg.what = SUCCESS;
					msg.obj = retrievePasswordInfo;
					mHandler.sendMessage(msg);
				}
			} catch (Exception e) {
				msg.what = FAILED;
				mHandler.sendMessage(msg);
			}
		}
	}

}
