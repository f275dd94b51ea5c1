/*
 * Shows a tip dialog from a fixed layout that closes only when the user taps its
 * display_papers_lin area, since tapping outside is turned off. Both constructors set up the
 * window the same way and wire the click handler. After the dialog is dismissed, an optional
 * listener set through setmListener is told.
 */
package com.solvito.tiku.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.solvito.jiaoshi.R;

public class HintDialog5 extends Dialog implements View.OnClickListener {

    private RelativeLayout mLin;

	public HintDialog5(Context context, int theme, boolean b) {
		super(context, theme);
		// The title feature must be requested before setContentView, or Android throws when the
		// window is set up.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_display_papers_tip5);
		setCanceledOnTouchOutside(false);
		findViewById();
	}

	public HintDialog5(Context context, int theme) {
		super(context, theme);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_display_papers_tip5);
		setCanceledOnTouchOutside(false);
		findViewById();
	}

	private void findViewById() {
		mLin = (RelativeLayout) findViewById(R.id.display_papers_lin);
		mLin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.display_papers_lin:
				dismiss();
				// The listener stays null until setmListener is called, so the dialog closes
				// either way.
				if(mListener!=null){
					mListener.onDismiss();
				}
			break;
		default:
			break;
		}
	}
	private Listener mListener;

	public void setmListener(Listener listener){
		this.mListener=listener;
	}
	public interface Listener{
		public void onDismiss();
	}
}
