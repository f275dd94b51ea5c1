/*
 * Lets the user change either their nickname or their password on one screen, with the mode picked
 * by the "type" intent extra. findViewById reads that extra, sets bNick and shows only the
 * matching fields, and initView wires the clear icons to their fields. On submit, onClick or
 * onChangePassword checks the input, shows mMyDialog and hands a Runnable to Utils.executeTask.
 * Each runnable posts its outcome back with runOnUiThread, where it dismisses the dialog, updates
 * the shared AccountInfo in ExamApplication on success and finishes.
 */
package com.solvito.tiku.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.ActivityLogoutUtils;
import com.solvito.tiku.util.ConfigExam;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.TripleDES;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the back button, the submit button and the four clear icons,
 * dispatching on the view id.
 */
public class ChangeNickPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView mTvSubmit, mTvAccount;
	private ImageView mNickDelete, mNickDeleteOld, mNickDeleteNew,
			mNickDeleteNew2;
	private EditText mNickInput, mNickInputOld, mNickInputNew, mNickInputNew2;
	private TextView mTvLine, mTvLineOld, mTvLineNew, mTvLineNew2;
	private CheckedTextView mCheckedLeft, mCheckedTitleBar;
	/**
	 * Progress dialog shown just before a background task starts; every result path of both
	 * runnables dismisses it.
	 */
	private MyDialog mMyDialog;
	/**
	 * True in nickname mode, false in password mode; set in findViewById and read by onClick to
	 * choose which submission to run.
	 */
	boolean bNick = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both layouts are searched with the same ids below, so each must define every one of
		// them.
		if (ConfigExam.bNightMode) {
			setContentView(R.layout.activity_nickpassword_night);
		} else {
			setContentView(R.layout.activity_nickpassword);
		}
		// The dialog is built before the views are looked up, and findViewById must run before
		// initView because initView dereferences the fields it fills.
		mMyDialog = new MyDialog(this, R.style.dialog);
		mMyDialog.setTextTip("正在修改");
		findViewById();
		initView();
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes this activity from the ActivityLogoutUtils singleton once it is destroyed.
		ActivityLogoutUtils.getInstance().remove(this);
	}
	
	/**
	 * This no-argument method overloads Activity.findViewById(int); the calls with an id inside it
	 * resolve to the framework version.
	 */
	private void findViewById() {
		mCheckedLeft = (CheckedTextView) findViewById(R.id.checked_left);
		mCheckedTitleBar = (CheckedTextView) findViewById(R.id.title_bar);
		// The "type" extra must be present, since equals is called on it; any value other than
		// "nick" selects password mode.
		if (getIntent().getStringExtra("type").equals("nick")) {
			mCheckedTitleBar.setText("修改昵称");
			bNick = true;
		} else {
			mCheckedTitleBar.setText("修改密码");
			bNick = false;
		}
		mTvSubmit = (TextView) findViewById(R.id.suggest_submit);
		mTvSubmit.setVisibility(View.VISIBLE);
		mTvSubmit.setOnClickListener(this);

		mTvAccount = (TextView) findViewById(R.id.tv_account);
		mTvAccount.setText("账户:" + ExamApplication.getAccountInfo().userName);

		mNickDelete = (ImageView) findViewById(R.id.image_delete_all);
		mNickInput = (EditText) findViewById(R.id.edit_text);
		mTvLine = (TextView) findViewById(R.id.title_line);

		mNickDeleteOld = (ImageView) findViewById(R.id.image_delete_all_oldpwd);
		mNickInputOld = (EditText) findViewById(R.id.edit_text_oldpwd);
		mTvLineOld = (TextView) findViewById(R.id.title_line_oldpwd);

		mNickDeleteNew = (ImageView) findViewById(R.id.image_delete_all_newpwd);
		mNickInputNew = (EditText) findViewById(R.id.edit_text_newpwd);
		mTvLineNew = (TextView) findViewById(R.id.title_line_newpwd);

		mNickDeleteNew2 = (ImageView) findViewById(R.id.image_delete_all_newpwd2);
		mNickInputNew2 = (EditText) findViewById(R.id.edit_text_newpwd2);
		mTvLineNew2 = (TextView) findViewById(R.id.title_line_newpwd2);
		// Repeats the same test so that the visible fields agree with bNick.
		if (getIntent().getStringExtra("type").equals("nick")) {
			mNickInput.setVisibility(View.VISIBLE);
			mTvLine.setVisibility(View.VISIBLE);
			mNickInputOld.setVisibility(View.GONE);
			mTvLineOld.setVisibility(View.GONE);
			mNickInputNew.setVisibility(View.GONE);
			mTvLineNew.setVisibility(View.GONE);
			mNickInputNew2.setVisibility(View.GONE);
			mTvLineNew2.setVisibility(View.GONE);
			mTvAccount.setVisibility(View.GONE);
		} else {
			((LinearLayout) findViewById(R.id.ll_nick))
					.setVisibility(View.GONE);
			mTvAccount.setVisibility(View.VISIBLE);
			mNickInput.setVisibility(View.GONE);
			mTvLine.setVisibility(View.GONE);
			mNickInputOld.setVisibility(View.VISIBLE);
			mTvLineOld.setVisibility(View.VISIBLE);
			mNickInputNew.setVisibility(View.VISIBLE);
			mTvLineNew.setVisibility(View.VISIBLE);
			mNickInputNew2.setVisibility(View.VISIBLE);
			mTvLineNew2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * function to init view
	 * */
	public void initView() {
		// Each watcher shows its clear icon while its field has text; typing one character makes
		// it VISIBLE, and deleting back to empty makes it INVISIBLE, which keeps its space in the
		// layout.
		mNickInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 0) {
					mNickDelete.setVisibility(View.INVISIBLE);
				} else {
					mNickDelete.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mNickDelete.setOnClickListener(this);
		mCheckedLeft.setOnClickListener(this);
		mNickDelete.setBackgroundResource(R.drawable.colse_gray);

		mNickInputOld.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 0) {
					mNickDeleteOld.setVisibility(View.INVISIBLE);
				} else {
					mNickDeleteOld.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mNickDeleteOld.setOnClickListener(this);
		mCheckedLeft.setOnClickListener(this);
		mNickDeleteOld.setBackgroundResource(R.drawable.colse_gray);

		mNickInputNew.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 0) {
					mNickDeleteNew.setVisibility(View.INVISIBLE);
				} else {
					mNickDeleteNew.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mNickDeleteNew.setOnClickListener(this);
		mCheckedLeft.setOnClickListener(this);
		mNickDeleteNew.setBackgroundResource(R.drawable.colse_gray);

		mNickInputNew2.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() == 0) {
					mNickDeleteNew2.setVisibility(View.INVISIBLE);
				} else {
					mNickDeleteNew2.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		mNickDeleteNew2.setOnClickListener(this);
		mCheckedLeft.setOnClickListener(this);
		mNickDeleteNew2.setBackgroundResource(R.drawable.colse_gray);
	}

	@Override
	public void onClick(View view) {
		// Clearing a field with setText("") fires that field's watcher, which hides the clear icon
		// again.
		switch (view.getId()) {
		case R.id.checked_left:
			onBackTopPressed();
			break;
		case R.id.image_delete_all:
			mNickInput.setText("");
			break;
		case R.id.image_delete_all_oldpwd:
			mNickInputOld.setText("");
			break;
		case R.id.image_delete_all_newpwd:
			mNickInputNew.setText("");
			break;
		case R.id.image_delete_all_newpwd2:
			mNickInputNew2.setText("");
			break;
		case R.id.suggest_submit:
			if (bNick) {
				// The trimmed nickname is checked for emptiness first, then for a length of 4 to
				// 16 characters inclusive; "abc" (3) is rejected and "abcd" (4) is accepted.
				String nickName = mNickInput.getText().toString().trim();
				if ("".equals(nickName)) {
					Toast.makeText(getApplicationContext(), "昵称不能为空",
							Toast.LENGTH_SHORT).show();
				} else if (nickName.length() < 4 || nickName.length() > 16) {
					Toast.makeText(getApplicationContext(), "4~16个字符",
							Toast.LENGTH_SHORT).show();
				} else {
					// The dialog is shown before the task is queued, so the runnable's dismiss
					// always has a visible dialog to close.
					mMyDialog.show();
					Utils.executeTask(new ChangeNickName());
				}
			} else {
				onChangePassword();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order (old empty, new empty, new shorter than 6, confirm empty, mismatch), and
	 * the first failure shows its toast and stops; "12345" fails on length. Values are trimmed
	 * first, so "abcdef " and "abcdef" count as equal.
	 */
	private void onChangePassword() {
		String strAcount = ExamApplication.getAccountInfo().userName;
		String strPassword = mNickInputNew.getText().toString().trim();
		String strPasswordConfirm = mNickInputNew2.getText().toString().trim();
		String strPasswordOld = mNickInputOld.getText().toString().trim();

		if (strPasswordOld.equals("")) {
			Toast.makeText(this, getString(R.string.tip_password_empty_old),
					Toast.LENGTH_SHORT).show();
		} else if (strPassword.equals("")) {
			Toast.makeText(this, getString(R.string.tip_password_empty_new),
					Toast.LENGTH_SHORT).show();
		} else if (strPassword.length() < 6) {
			Toast.makeText(this, getString(R.string.tip_password),
					Toast.LENGTH_SHORT).show();
		} else if (strPasswordConfirm.equals("")) {
			Toast.makeText(this, getString(R.string.tip_password_empty_confirm),
					Toast.LENGTH_SHORT).show();
		} else if (!strPassword.equals(strPasswordConfirm)) {
			Toast.makeText(this, getString(R.string.tip_password_inconformity),
					Toast.LENGTH_SHORT).show();
		} else {
			mMyDialog.show();
			Utils.executeTask(new ChangePasswordRunnable(strAcount, strPassword,
					strPasswordOld));
		}
	}

	/**
	 * Runs on a worker thread; the account name and both passwords are captured when it is built,
	 * so later edits to the fields do not change the request.
	 */
	class ChangePasswordRunnable implements Runnable {
		private String userName, userPassword, strPasswordOld;
		private AccountInfo account;

		public ChangePasswordRunnable(String userName, String password,
				String passwordOld) {
			this.userName = userName;
			this.userPassword = password;
			this.strPasswordOld = passwordOld;
		}

		@Override
		public void run() {
			Message msg = new Message();
			try {
				// 注册参数
				StringBuilder para = new StringBuilder();
				// The signature input joins the key, "$Reg$", the user name and the new password
				// twice, each followed by "$", and Utils.md5EncryptStr hashes it.
				para.append("APP_SIGN_KEY_PLACEHOLDER").append("$Reg$")
						.append(userName.trim()).append("$")
						.append(userPassword.trim()).append("$")
						.append(userPassword.trim()).append("$");

				String md5str = Utils.md5EncryptStr(para.toString(), true);
				String sign = md5str;
				StringBuilder prefix = new StringBuilder();
				// The new password fills both Password and PwdConfirm, since onChangePassword has
				// already checked that the two entries match.
				prefix.append("Md5str=").append(sign).append("&Action=")
						.append("ModifyPass").append("&UserName=")
						.append(userName.trim()).append("&Password=")
						.append(userPassword.trim()).append("&OldPassword=")
						.append(strPasswordOld.trim()).append("&PwdConfirm=")
						.append(userPassword.trim());

				// The query string is URL-encoded with URLEncoder's single-argument form, then
				// encrypted by TripleDES.keyEncrypt, and the result fills the placeholder in the
				// url_regesit resource.
				String url = String.format(getString(R.string.url_regesit),
						TripleDES.keyEncrypt(URLEncoder.encode(prefix
								.toString())));
				HttpDownload downloader = new HttpDownload(url);
				// The reply is URL-decoded as GBK before it is parsed as JSON.
				String returnValue = URLDecoder.decode(
						downloader.getContent(), "GBK");

				JSONObject jobj = new JSONObject(returnValue);
				int code = jobj.getInt("MsgCode");
				// A MsgCode of 1 means success; any other code shows the server's Msg text.
				if (code == 1) {
					// 修改成功
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getApplicationContext(), "修改成功",
									Toast.LENGTH_SHORT).show();
							// The new password is stored encrypted with TripleDES.keyEncrypt in
							// the shared AccountInfo and saved through setAccountInfo before the
							// screen finishes.
							AccountInfo account = ExamApplication
									.getAccountInfo();
							account.password = TripleDES
									.keyEncrypt(userPassword.trim());
							mMyDialog.dismiss();
							ExamApplication.setAccountInfo(account);
							finish();
							overridePendingTransition(R.anim.animation,
									R.anim.animation_right_out);
						}
					});

				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mMyDialog.dismiss();
							String result = "修改失败";
							try {
								// The reply is parsed again on the UI thread; if Msg is absent,
								// the default "修改失败" text stays.
								result = new JSONObject(returnValue)
										.getString("Msg");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Toast.makeText(getApplicationContext(),
									result + "", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (Exception e) {
				// 网络或解析异常
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mMyDialog.dismiss();
						Toast.makeText(getApplicationContext(),
								"修改失败,请检查网络连接", Toast.LENGTH_SHORT).show();
					}
				});
			}

		}
	}

	/**
	 * Unlike the password task, it reads the nickname from mNickInput when it runs, not when it is
	 * built.
	 */
	class ChangeNickName implements Runnable {

		public ChangeNickName() {

		}

		@Override
		public void run() {
			String url = buildChangeNickNameURL();

			// The form fields are built as a list of maps, each holding a "key" and a "value", for
			// HttpUtil.post; NickName is added first, then UserId, and the numeric id is turned
			// into a string by concatenation.
			List<HashMap<String, String>> entityes = new ArrayList<HashMap<String, String>>();

			HashMap<String, String> userIdField = new HashMap<String, String>();
			userIdField.put("key", "UserId");
			userIdField.put("value", ExamApplication.getAccountInfo().userId
					+ "");
			HashMap<String, String> nickNameField = new HashMap<String, String>();
			nickNameField.put("key", "NickName");
			nickNameField.put("value", mNickInput.getText().toString() + "");

			entityes.add(nickNameField);
			entityes.add(userIdField);

			try {
				final String reply = HttpUtil.post(url, entityes);
				final JSONObject jobj = new JSONObject(reply);
				// A MsgCode of 1 means the server accepted the nickname.
				if (jobj.getInt("MsgCode") == 1) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mMyDialog.dismiss();
							AccountInfo mAccoutInfo = ExamApplication
									.getAccountInfo();
							// The cached nickname is updated from the field, and
							// setResult(RESULT_OK) tells the calling activity that the change
							// succeeded before this one finishes.
							mAccoutInfo.nickName = mNickInput.getText()
									+ "";
							ExamApplication.setAccountInfo(mAccoutInfo);
							setResult(RESULT_OK);
							Toast.makeText(getApplicationContext(), "修改成功",
									Toast.LENGTH_SHORT).show();
							finish();
							overridePendingTransition(R.anim.animation,
									R.anim.animation_right_out);
						}
					});
				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mMyDialog.dismiss();
							String result = "修改失败";
							try {
								// Reuses the JSONObject already parsed on the worker thread; it is
								// final so the inner Runnable can read it.
								result = jobj.getString("Msg");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							Toast.makeText(getApplicationContext(),
									result + "", Toast.LENGTH_SHORT).show();
						}
					});
				}
			} catch (Exception e) {
				// Covers network errors, a non-JSON reply and a missing MsgCode, and shows a
				// generic failure toast.
				e.printStackTrace();
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mMyDialog.dismiss();
						Toast.makeText(getApplicationContext(), "修改失败",
								Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		/**
		 * String.format with no arguments passes the resource text through as the URL, apart from
		 * format sequences such as %% that it still processes.
		 */
		private String buildChangeNickNameURL() {
			return String.format(getString(R.string.url_changenickname));
		}
	}
}
