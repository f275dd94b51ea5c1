package com.solvito.newer.tiku;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.view.TitleButton;
import com.solvito.tiku.view.MyDialog;

import butterknife.ButterKnife;

/**
 * Base of the newer screens: a title bar with a back button above the screen's own layout, whose
 * views are injected into the screen's annotated fields; a waiting dialog while the screen loads.
 */
public class BaseActivity extends Activity {
	private TextView mTitle;
	private TitleButton mRight;
	private ViewGroup mContent;
	private MyDialog mLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_base);
		mTitle = (TextView) findViewById(R.id.title_bar);
		mRight = (TitleButton) findViewById(R.id.btn_right);
		mContent = (ViewGroup) findViewById(R.id.base_content);
		findViewById(R.id.checked_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackTopPressed();
			}
		});
	}

	/** Puts the screen's own layout below the title bar and injects its views. */
	public void setContentLayout(int layoutId) {
		getLayoutInflater().inflate(layoutId, mContent);
		ButterKnife.inject(this);
	}

	public void showLoading() {
		if (mLoading == null) {
			mLoading = new MyDialog(this, R.style.dialog, true);
			mLoading.setTextTip(getString(R.string.loading));
		}
		mLoading.show();
	}

	public void hideLoading() {
		if (mLoading != null) {
			mLoading.dismiss();
		}
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	/** The title bar's right button, hidden until a screen shows it. */
	public TitleButton getbtn_right() {
		return mRight;
	}

	public void onBackTopPressed() {
		finish();
		overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
	}
}
