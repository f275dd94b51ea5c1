package com.solvito.newer.tiku;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.colorUi.widget.ColorTextView;
import com.solvito.tiku.view.MyDialog;

import butterknife.ButterKnife;

/**
 * Base of the newer screens: a title bar with a back button above the screen's own layout, whose
 * views are injected into the screen's annotated fields; a waiting dialog while the screen loads.
 */
public class BaseActivity extends Activity {
	private TextView mTitle;
	private ViewGroup mContent;
	private MyDialog mLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The base layout becomes the window's content. A screen adds its own layout through
		// setContentLayout, because calling setContentView again would replace the title bar.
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

	/** Puts the screen's own layout below the title bar and injects its views. */
	public void setContentLayout(int layoutId) {
		getLayoutInflater().inflate(layoutId, mContent);
		ButterKnife.inject(this);
	}

	/**
	 * One dialog is built on first use and reused after that, so repeated calls show the same
	 * dialog.
	 */
	public void showLoading() {
		if (mLoading == null) {
			mLoading = new MyDialog(this, R.style.dialog, true);
			mLoading.setTextTip(getString(R.string.loading));
		}
		mLoading.show();
	}

	/**
	 * Does nothing if showLoading never ran.
	 */
	public void hideLoading() {
		if (mLoading != null) {
			mLoading.dismiss();
		}
	}

	/**
	 * An overload beside Activity.setTitle(CharSequence): a String argument lands here and goes to
	 * the title bar, not the window title. Works only after onCreate.
	 */
	public void setTitle(String title) {
		mTitle.setText(title);
	}

	/** What setContentLayout put below the title bar. */
	public View getContentView() {
		return mContent;
	}

	/** The title bar's right button (hidden until a screen shows it). */
	public ColorTextView getbtn_right() {
		return (ColorTextView) findViewById(R.id.btn_right);
	}

	/** The number of unread notifications on the right button; none shows no number. */
	public void setNotifyTag(int count) {
		// Zero or a negative count clears the text.
		getbtn_right().setText(count > 0 ? String.valueOf(count) : "");
	}

	/**
	 * The transition must follow finish() for the closing animation to apply.
	 */
	public void onBackTopPressed() {
		finish();
		overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
	}
}
