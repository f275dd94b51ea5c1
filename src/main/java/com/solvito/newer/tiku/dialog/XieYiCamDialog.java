package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

/**
 * Says why taking a photo needs the camera and storage permissions before they are asked for;
 * "同意" tells the Listener (which asks for them), "取消" just closes.
 */
public class XieYiCamDialog extends Dialog implements View.OnClickListener {
	private final Listener mListener;

	public interface Listener {
		void submit();
	}

	public XieYiCamDialog(Context context, Listener listener) {
		super(context, R.style.upgrade_dialog);
		mListener = listener;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_prompt);
		// Fills the width instead of the style's default.
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		((TextView) findViewById(R.id.prompt_title)).setText("权限说明");
		((TextView) findViewById(R.id.prompt_text)).setText("拍照设置头像需要使用相机和存储权限，仅用于拍摄和保存头像照片。");
		((TextView) findViewById(R.id.prompt_cancel)).setText("取消");
		((TextView) findViewById(R.id.prompt_ok)).setText("同意");
		findViewById(R.id.prompt_cancel).setOnClickListener(this);
		findViewById(R.id.prompt_ok).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only 同意 calls submit, before the dialog closes. Both buttons close it, and listener must
		// be non-null.
		if (v.getId() == R.id.prompt_ok) {
			mListener.submit();
		}
		dismiss();
	}
}
