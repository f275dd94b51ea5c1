package com.solvito.newer.tiku;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.colorUi.widget.ColorTextView;

/**
 * Base of the newer screens that hold fragments: a title bar with a back button, a right button and
 * a task icon above the screen's own layout.
 */
public class BaseFragmentActivity extends FragmentActivity {
	private TextView mTitle;
	private ColorTextView mRight;
	private ViewGroup mContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Screens add their own layout through setContentLayout; another setContentView would
		// replace the title bar.
		super.setContentView(R.layout.activity_base);
		mTitle = (TextView) findViewById(R.id.title_bar);
		mRight = (ColorTextView) findViewById(R.id.btn_right);
		mContent = (ViewGroup) findViewById(R.id.base_content);
		findViewById(R.id.checked_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackTopPressed();
			}
		});
	}

	/** The title bar's back button. */
	public void onBackTopPressed() {
		finish();
		overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
	}

	/** The head of the screen of that number: 8 is the "mine" screen (我的). */
	public void setHeadLine(int line) {
		if (line == 8) {
			setTitle("我的");
		}
	}

	/** The title bar's task icon, hidden until a screen shows it. */
	public ImageView getRenwuIv() {
		return (ImageView) findViewById(R.id.renwu_iv);
	}

	/** Puts the screen's own layout below the title bar. */
	public void setContentLayout(int layoutId) {
		getLayoutInflater().inflate(layoutId, mContent);
	}

	/**
	 * Overloads Activity.setTitle(CharSequence): a String argument goes to the title bar instead.
	 */
	public void setTitle(String title) {
		mTitle.setText(title);
	}

	/** The title bar's right button, hidden until a screen shows it. */
	public ColorTextView getbtn_right() {
		return mRight;
	}

	/** Points once at the right button with a hint (the button's text tells where it leads); a tap closes it. */
	public void showPopWindow() {
		// Inflated with no parent, so the popup's WRAP_CONTENT sizes apply rather than the
		// layout's own parameters.
		final TextView hint = (TextView) getLayoutInflater().inflate(R.layout.view_hint_pop, null);
		// The button's current text fills the hint, so the text must be set before this call.
		hint.setText(getString(R.string.hint_right_btn, mRight.getText()));
		final PopupWindow popup = new PopupWindow(hint, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		hint.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		// Posted so the popup waits until the button is laid out and attached to the window. The
		// finishing check keeps it off a window that is closing, where showing it would throw.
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
