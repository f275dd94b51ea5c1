package com.solvito.newer.tiku.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.info.HeadMasterInfo;

/**
 * Offers to add the head teacher on WeChat (the id is on the clipboard already): the ad's prompt
 * (title), the teacher's name and WeChat id, and the ad's button, which hands on to the listener.
 * It shows itself; scene is the add-WeChat scene it belongs to.
 */
public class AddWeiXinReportDialog extends Dialog {
	public interface Listener {
		void onAddWeiXin();
	}

	/**
	 * info and listener must not be null: info is read here, and listener is called on the button.
	 */
	public AddWeiXinReportDialog(Context context, HeadMasterInfo info, String title, String button, int scene,
			final Listener listener) {
		super(context, R.style.upgrade_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_add_weixin_report);
		((TextView) findViewById(R.id.text_title)).setText(title);
		((TextView) findViewById(R.id.text_master)).setText(context.getString(R.string.head_master_wechat, info.masterName, info.weChat));
		TextView add = (TextView) findViewById(R.id.button_add);
		add.setText(button);
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closed before the listener runs, so a screen it opens does not sit under this
				// dialog.
				dismiss();
				listener.onAddWeiXin();
			}
		});
		findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Shows itself at the end of construction, so the caller does not call show().
		show();
	}
}
