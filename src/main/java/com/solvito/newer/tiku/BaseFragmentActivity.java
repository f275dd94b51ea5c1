package com.solvito.newer.tiku;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.colorUi.widget.ColorTextView;

/**
 * Base of the newer screens that hold fragments: a title bar with a back button and a right button
 * above the screen's own layout.
 */
public class BaseFragmentActivity extends FragmentActivity {
	private TextView mTitle;
	private ColorTextView mRight;
	private ViewGroup mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_base);
		mTitle = (TextView) findViewById(R.id.title_bar);
		mRight = (ColorTextView) findViewById(R.id.btn_right);
		mContent = (ViewGroup) findViewById(R.id.base_content);
		findViewById(R.id.checked_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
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

	/** The title bar's right button, hidden until a screen shows it. */
	public ColorTextView getbtn_right() {
		return mRight;
	}

	/** Points once at the right button with a hint (the button's text tells where it leads); a tap closes it. */
	public void showPopWindow() {
		final TextView hint = (TextView) getLayoutInflater().inflate(R.layout.view_hint_pop, null);
		hint.setText(getString(R.string.hint_right_btn, mRight.getText()));
		final PopupWindow popup = new PopupWindow(hint, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		hint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		mRight.post(new Runnable() {
			@Override
			public void run() {
				if (!isFinishing()) {
					popup.showAsDropDown(mRight);
				}
			}
		});
	}
}
