/*
 * Shows a full-screen renewal dialog whose button text is fixed and which opens MemberActivityNew.
 * Only type 8 changes anything: it sets the expired check-in image, logs exposure and click
 * events, and sends source 14. Other types keep the layout image and send source 0.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.test_activity.MemberActivityNew;
import com.solvito.tiku.util.VipUtils;
import com.solvito.tiku.view.MediumBoldTextView;
import com.umeng.analytics.MobclickAgent;

public class VipInfoDialogGuoqi extends Dialog implements View.OnClickListener {
	private Activity mContext;
	MediumBoldTextView mButtonGo;
	private int type = 0;
	private ImageView img;
	private TextView tv1;
 	public VipInfoDialogGuoqi(Activity context,int type) {
		super(context, R.style.dialog);
		mContext = context;
		this.type = type;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		  window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(R.layout.dialog_vip_info_guoqi);
		initView();	
	}
	
	private void initView(){
		//设置点击 Dialog之外的地方,Dialog取消
	    setCanceledOnTouchOutside(true); 
	    mButtonGo = (MediumBoldTextView) findViewById(R.id.button_go);
	    mButtonGo.setOnClickListener(this);
	    img = (ImageView) findViewById(R.id.img);
	    tv1 = (TextView) findViewById(R.id.tv1);
	    
	    VipUtils.getVipLevelByPrivilege(type);

	    // Types other than 8 leave the image from the layout and log no exposure event.
	    if(type == 8){
	    	img.setImageResource(R.drawable.vip_popup_dialog_daka_guoqi);
	    	MobclickAgent.onEvent(mContext, "huiyuan_mine_daka_tankuang_exposure");
	    }

	    mButtonGo.setText("立即续费");
	}

	
	@Override
	public void onClick(View v) {
		int viewid = v.getId();
		if(viewid == R.id.button_go){
			int param = 0;
			// Only type 8 logs the click event and sets a non-zero source.
			if(type == 8){
	 			MobclickAgent.onEvent(mContext, "huiyuan_mine_daka_tankuang_click");
	 			param=14;
			}


			Intent intent = new Intent(mContext,MemberActivityNew.class);
			// currentPosition uses whatever level VipUtils returns for the type as given.
			intent.putExtra("currentPosition", VipUtils.getVipLevelByPrivilege(type));
			intent.putExtra("source", param);
			mContext.startActivity(intent);
			dismiss();
		}
	}
}
