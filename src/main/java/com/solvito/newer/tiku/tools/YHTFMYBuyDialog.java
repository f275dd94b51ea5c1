package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solvito.jiaoshi.R;

/**
 * The offer shown once when a user leaves an unbought secret paper: buy it now, become a member
 * with the privilege that opens it, or leave. The server's leave config (ShowCount, Pos1 to Pos4)
 * comes along; the code gives no meaning to those figures, so the offer does not show them.
 */
public class YHTFMYBuyDialog extends Dialog implements View.OnClickListener {
	private final int mVipPrivilege;
	private final Listener mListener;

	/**
	 * Does not show itself; the caller calls show().
	 */
	public YHTFMYBuyDialog(Activity activity, int vipPrivilege, int showCount, int pos1, int pos2, int pos3, int pos4,
			Listener listener) {
		super(activity, R.style.upgrade_dialog);
		mVipPrivilege = vipPrivilege;
		mListener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_yhtfmy_buy);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		findViewById(R.id.button_buy_now).setOnClickListener(this);
		findViewById(R.id.button_to_member).setOnClickListener(this);
		findViewById(R.id.button_leave).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every button closes the dialog before its listener call runs.
		dismiss();
		// Any other id only closes the dialog.
		switch (v.getId()) {
			case R.id.button_buy_now:
				mListener.submit();
				break;
			case R.id.button_to_member:
				// Passes on the privilege given at construction.
				mListener.toMember(mVipPrivilege);
				break;
			case R.id.button_leave:
				mListener.back();
				break;
		}
	}

	public interface Listener {
		void back();

		void submit();

		void toMember(int vipPrivilege);
	}
}
