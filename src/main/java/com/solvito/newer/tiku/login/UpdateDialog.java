/*
 * Shows the new version's description under a fixed title, with a cancel and an ok button. The
 * constructor builds the whole window, so setListener can come at any time before a click. Either
 * button closes the dialog.
 */
package com.solvito.newer.tiku.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

/**
 * Offers the new version: what is new in it; "立即更新" tells the Listener (which starts the
 * download), "以后再说" just closes.
 */
public class UpdateDialog extends Dialog implements View.OnClickListener {
	private Listener mListener;

	public interface Listener {
		void update();
	}

	public UpdateDialog(Context context, String description) {
		super(context, R.style.upgrade_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_prompt);
		// This comes after setContentView so that the window spans the screen's width and is only
		// as tall as its content.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		((TextView) findViewById(R.id.prompt_title)).setText("发现新版本");
		((TextView) findViewById(R.id.prompt_text)).setText(description);
		((TextView) findViewById(R.id.prompt_cancel)).setText("以后再说");
		((TextView) findViewById(R.id.prompt_ok)).setText("立即更新");
		findViewById(R.id.prompt_cancel).setOnClickListener(this);
		findViewById(R.id.prompt_ok).setOnClickListener(this);
	}

	public void setListener(Listener listener) {
		mListener = listener;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, the ok button only closes the dialog, as cancel does; update runs
		// before dismiss.
		if (v.getId() == R.id.prompt_ok && mListener != null) {
			mListener.update();
		}
		dismiss();
	}
}
