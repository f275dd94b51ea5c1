/*
 * Shows the question from the launching intent and checks that the typed answer is not blank after
 * trimming. It then starts the next screen, passing the user name through unchanged. The back
 * button in the title bar closes it through BaseActivity.
 */
package com.solvito.tiku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.util.ActivityLogoutUtils;

/**
 * Forgotten password, second step: the account's security question (extras Question, UserName);
 * the typed answer goes on to ResetPasswordActivity (UserName, Answer), which sends it with the
 * new password.
 */
public class SubmitAnserActivity extends BaseActivity implements View.OnClickListener {
	private EditText mAnswer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_answer);
		((TextView) findViewById(R.id.title_bar)).setText(getString(R.string.submit_answer_title));
		((TextView) findViewById(R.id.tv_question)).setText(getIntent().getStringExtra("Question"));
		mAnswer = (EditText) findViewById(R.id.et_answer);
		findViewById(R.id.checked_left).setOnClickListener(this);
		findViewById(R.id.btn_confirm).setOnClickListener(this);
		// Paired with the remove in onDestroy, so ActivityLogoutUtils holds this activity only
		// while it exists.
		ActivityLogoutUtils.getInstance().putActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityLogoutUtils.getInstance().remove(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.checked_left) {
			onBackTopPressed();
			return;
		}
		// Spaces alone count as empty, so an answer of "  " shows the tip and nothing is started.
		String answer = mAnswer.getText().toString().trim();
		if (answer.length() == 0) {
			Toast.makeText(this, getString(R.string.tip_answer_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		Intent intent = new Intent(this, ResetPasswordActivity.class);
		intent.putExtra("UserName", getIntent().getStringExtra("UserName"));
		intent.putExtra("Answer", answer);
		startActivity(intent);
		// No finish() is called, so this screen stays in the back stack and back from the reset
		// screen returns here.
		overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
}
