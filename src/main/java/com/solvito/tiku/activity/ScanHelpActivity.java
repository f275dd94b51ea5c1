/*
 * Shows a scan help page whose back arrow and help button both call onBackTopPressed.
 */
package com.solvito.tiku.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;

import com.solvito.jiaoshi.R;

public class ScanHelpActivity extends BaseActivity implements View.OnClickListener {
	private CheckedTextView mCheckedLeft, mTitleBar;
	private Button mBtnScanHelp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scan_help);
		findViewById();
		initView();
	}

	private void findViewById() {
		mCheckedLeft = (CheckedTextView) findViewById(R.id.checked_left);
		mTitleBar = (CheckedTextView) findViewById(R.id.title_bar);
		mBtnScanHelp = (Button) findViewById(R.id.btn_scan_help);
	}

	private void initView() {
		mCheckedLeft.setOnClickListener(this);
		mBtnScanHelp.setOnClickListener(this);
		mTitleBar.setText(getString(R.string.tip_scan_help_title));
	}

	/**
	 * Both handled ids take the same action, so the help button just acts as a second way back.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.checked_left:
			onBackTopPressed();
			break;
		case R.id.btn_scan_help:
			onBackTopPressed();
			break;
		default:
			break;
		}

	}
}
