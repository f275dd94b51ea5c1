package com.solvito.newer.tiku;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

/**
 * Base of the newer screens: a title bar with a back button above the screen's own layout.
 */
public class BaseActivity extends Activity {
	private TextView mTitle;
	private ViewGroup mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_base);
		mTitle = (TextView) findViewById(R.id.title_bar);
		mContent = (ViewGroup) findViewById(R.id.base_content);
		findViewById(R.id.checked_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackTopPressed();
			}
		});
	}

	/** Puts the screen's own layout below the title bar. */
	public void setContentLayout(int layoutId) {
		getLayoutInflater().inflate(layoutId, mContent);
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void onBackTopPressed() {
		finish();
		overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
	}
}
