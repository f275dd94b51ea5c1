/*
 * Builds a vertical list of three mode labels in code and wraps it in a focusable popup dropped
 * below an anchor view. A tapped label's index goes to choose, which closes the popup, recolours
 * the labels and calls the one listener method for that index. RefreshState can also be called
 * from outside to mark a mode without a tap.
 */
package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.inter.OnPopupListener;
import com.solvito.tiku.util.Utils;

/**
 * The practice mode popup under the head's mode label: 刷题 (0), 智能 (1), 解析 (2); the current mode
 * is marked, and a choice closes it and goes to the listener.
 */
public class PopupWindowUtilsNew {
	private final Activity mActivity;
	private final OnPopupListener mListener;
	private final PopupWindow mPopupWindow;
	/**
	 * Index i is mode i, and the label texts come from the practice_modes array in the same order,
	 * so that array needs at least three entries or the constructor throws.
	 */
	private final TextView[] mModes = new TextView[3];

	public PopupWindowUtilsNew(Activity activity, OnPopupListener listener) {
		mActivity = activity;
		mListener = listener;
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(Color.WHITE);
		for (int i = 0; i < mModes.length; i++) {
			// Copied into a final local so each anonymous listener keeps its own index, not the
			// loop variable.
			final int mode = i;
			mModes[i] = new TextView(activity);
			mModes[i].setText(getModeStr(i));
			mModes[i].setTextSize(15);
			int padding = Utils.dip2px(activity, 10);
			mModes[i].setPadding(padding * 2, padding, padding * 2, padding);
			mModes[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					choose(mode);
				}
			});
			content.addView(mModes[i]);
		}
		// The last argument makes the popup focusable, so the back key or a touch outside the
		// content closes it.
		mPopupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
	}

	private void choose(int mode) {
		dismiss();
		RefreshState(mode);
		// Any mode other than 0 or 1 falls to onJieXi; for example, 2 does.
		if (mode == 0) {
			mListener.onShuaTi();
		} else if (mode == 1) {
			mListener.onZhiNeng();
		} else {
			mListener.onJieXi();
		}
	}

	/** Marks the current mode. */
	public void RefreshState(int mode) {
		for (int i = 0; i < mModes.length; i++) {
			mModes[i].setTextColor(mActivity.getResources().getColor(i == mode ? R.color.new_head_bg : R.color.yj_black_papers_day));
		}
	}

	/** The popup's height in dp. */
	public void setHight(int dp) {
		mPopupWindow.setHeight(Utils.dip2px(mActivity, dp));
	}

	public String getModeStr(int mode) {
		return mActivity.getResources().getStringArray(R.array.practice_modes)[mode];
	}

	public boolean isShowing() {
		return mPopupWindow.isShowing();
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}

	public void PopupWindowShow(View anchor) {
		mPopupWindow.showAsDropDown(anchor);
	}
}
