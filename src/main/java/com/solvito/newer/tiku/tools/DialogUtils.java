package com.solvito.newer.tiku.tools;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.inter.OnDialogListener;

/**
 * A message dialog, shown at once: the message (simple HTML) and, for type 2, a left and a right
 * button with the given words (type 1: the right one only); a button closes the dialog and tells
 * the listener.
 */
public class DialogUtils {
	private final Dialog mDialog;
	private final TextView mLeft;
	private final TextView mRight;

	/**
	 * buttons needs at least one entry. The last entry labels the right button and, for type 2,
	 * the first labels the left one, so a single entry gives both the same words. Any type other
	 * than 2 hides the left button.
	 */
	public DialogUtils(Context context, int type, String message, String[] buttons, boolean cancelable,
			final OnDialogListener listener) {
		mDialog = new Dialog(context, R.style.dialog);
		mDialog.setContentView(R.layout.dialog_utils);
		mDialog.setCancelable(cancelable);
		((TextView) mDialog.findViewById(R.id.tv_dialog_message)).setText(Html.fromHtml(message));
		mLeft = (TextView) mDialog.findViewById(R.id.btn_dialog_left);
		mRight = (TextView) mDialog.findViewById(R.id.btn_dialog_right);
		mRight.setText(buttons[buttons.length - 1]);
		if (type == 2) {
			mLeft.setText(buttons[0]);
		} else {
			mLeft.setVisibility(View.GONE);
		}
		mLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closed before the listener is told, so a dialog the listener opens does not
				// stack on this one.
				mDialog.dismiss();
				listener.onLeftButton();
			}
		});
		mRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog.dismiss();
				listener.onRightButton();
			}
		});
		mDialog.show();
	}

	/** The right (go on) button's colour. */
	public void setPostiveTextColor(int colorRes) {
		// colorRes is a colour resource id, not a colour value.
		mRight.setTextColor(mRight.getResources().getColor(colorRes));
	}

	/** The left (cancel) button's colour. */
	public void setNegativeTextColor(int colorRes) {
		mLeft.setTextColor(mLeft.getResources().getColor(colorRes));
	}
}
