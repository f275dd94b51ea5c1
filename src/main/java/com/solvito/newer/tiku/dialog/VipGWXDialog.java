/*
 * Shows a dialog that inflates its own layout and sends the user to MemberActivityNew when the go
 * button is tapped. Only the one-argument constructor inflates the layout and wires the button;
 * the themed constructor just passes its theme to Dialog.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.test_activity.MemberActivityNew;
import com.solvito.tiku.util.VipUtils;

public class VipGWXDialog extends Dialog implements View.OnClickListener {
	TextView mButtonGo;
	private Context mContext;
	public VipGWXDialog(Context context) {
		super(context, R.style.gAlertDialogTheme);
		mContext = context;
		// Inflating with a null parent means no parent layout params are applied to the root view;
		// the view is then handed to setContentView.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.dialog_vip_gwx, null);
		setContentView(layout);
		initView(layout);
		
	}

	public VipGWXDialog(Context context, int theme) {
		super(context, theme);
	}
	
	private void initView(View layout){
		//设置点击 Dialog之外的地方,Dialog取消
	    setCanceledOnTouchOutside(true); 
	    mButtonGo = (TextView) layout.findViewById(R.id.button_go);
	    mButtonGo.setOnClickListener(this);
	}

	
	@Override
	public void onClick(View v) {
		int viewid = v.getId();
		// Only button_go reacts, and other clicked views are ignored. The intent carries source 69
		// and the level VipUtils returns for privilege 42.
		if(viewid == R.id.button_go){
			Intent intent = new Intent(mContext,MemberActivityNew.class);
            intent.putExtra("source",69);
		    intent.putExtra("currentPosition", VipUtils.getVipLevelByPrivilege(42));
			mContext.startActivity(intent);
			dismiss();
		}
	}
}
