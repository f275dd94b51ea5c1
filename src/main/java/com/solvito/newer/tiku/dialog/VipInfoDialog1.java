/*
 * Shows a full-screen member dialog keyed by an int type. initView picks the image and texts for
 * the type, and onClick opens MemberActivityNew with the level for that type and a per-type source
 * code. Types 1 and 23 show a fixed headline and hide all three privilege lines. Types 19 to 22
 * show the level name as a join headline and reveal only tequan with one privilege. Unlisted types
 * keep the layout defaults and send source 0.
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
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.util.VipUtils;
import com.solvito.tiku.view.MediumBoldTextView;

public class VipInfoDialog1 extends Dialog implements View.OnClickListener {
	private Activity mContext;
	MediumBoldTextView mButtonGo;
	private int type = 0;
	private ImageView img;
	private TextView tv1,tequan,tequan1,tequan2;
 	public VipInfoDialog1(Activity context,int type) {
		super(context, R.style.dialog);
		mContext = context;
		this.type = type;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		  window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(R.layout.dialog_vip_info1);
		initView();	
	}
	
	private void initView(){
		setCanceledOnTouchOutside(true); 
	    mButtonGo = (MediumBoldTextView) findViewById(R.id.button_go);
	    mButtonGo.setOnClickListener(this);
	    img = (ImageView) findViewById(R.id.img);
	    tv1 = (TextView) findViewById(R.id.tv1);
	    tequan = (TextView)findViewById(R.id.tequan);
	    tequan1 = (TextView)findViewById(R.id.tequan1);
	    tequan2 = (TextView)findViewById(R.id.tequan2);
	    
	    // Computed once and shared by the headlines for 19 to 22 and by the button text.
	    int viplevel = VipUtils.getVipLevelByPrivilege(type);
	    switch(type){
	    case 1:
	    	img.setImageResource(R.drawable.popup_vip_zhenti_icon);
	    	tv1.setText("真题视频解析，会员专享");
	    	tequan.setVisibility(View.GONE);
	    	tequan1.setVisibility(View.GONE);
	    	tequan2.setVisibility(View.GONE);
	    	break;
	    	
	    case 23:
			// For type 23, the picture and headline depend on VersionConfig.getSubjectParent():
			// 804 gets one variant, the eight ids listed next get another, and any other value the
			// default. Example: 532 selects tg2_vip_head_dialog_img3.
			if (VersionConfig.getSubjectParent() == 804) {
				img.setImageResource(R.drawable.tg2_vip_head_dialog_img2);
				tv1.setText("通关必刷1000题，会员专享");

			} else if (VersionConfig.getSubjectParent() == 8
					|| VersionConfig.getSubjectParent() == 532
					|| VersionConfig.getSubjectParent() == 58
					|| VersionConfig.getSubjectParent() == 435
					|| VersionConfig.getSubjectParent() == 443
					|| VersionConfig.getSubjectParent() == 795
					|| VersionConfig.getSubjectParent() == 515
					|| VersionConfig.getSubjectParent() == 649) {
				img.setImageResource(R.drawable.tg2_vip_head_dialog_img3);
				tv1.setText("通关必刷200题，会员专享");

			} else {
				img.setImageResource(R.drawable.tg2_vip_head_dialog_img);
				tv1.setText("通关必刷500题，会员专享");

			}
			tequan.setVisibility(View.GONE);
			tequan1.setVisibility(View.GONE);
			tequan2.setVisibility(View.GONE);
			break;
			
			
	    	
	    	
	    case 20:
	    	img.setImageResource(R.drawable.popup_vip_jiaocai_icon);
	    	tv1.setText("加入"+VipUtils.getPrivilegeName(viplevel));
	    	// Only tequan is set and shown here; tequan1 and tequan2 keep whatever visibility the
	    	// layout gives them.
	    	tequan.setText("教材章节练习免费");
	    	tequan.setVisibility(View.VISIBLE);
	    	break;
	    case 19:
	    	img.setImageResource(R.drawable.popup_vip_chapter_icon);
	    	tv1.setText("加入"+VipUtils.getPrivilegeName(viplevel));
	    	tequan.setText("章节课免费");
	    	tequan.setVisibility(View.VISIBLE);
	    	break;
	    case 22:
	    	img.setImageResource(R.drawable.popup_vip_gaopin_icon);
	    	tv1.setText("加入"+VipUtils.getPrivilegeName(viplevel));
	    	tequan.setText("高频数据免费");
	    	tequan.setVisibility(View.VISIBLE);
	    	break;
	    case 21:
	    	img.setImageResource(R.drawable.popup_vip_last3_icon);
	    	tv1.setText("加入"+VipUtils.getPrivilegeName(viplevel));
	    	tequan.setText("精品3套卷免费");
	    	tequan.setVisibility(View.VISIBLE);
	    	break;
	    	
	    	
	    	default:break;
	    }
	    
	    // Set after the switch, so every type, including unlisted ones, gets this button text.
	    mButtonGo.setText("了解"+VipUtils.getPrivilegeName(viplevel));
	}

	
	@Override
	public void onClick(View v) {
		int viewid = v.getId();
		if(viewid == R.id.button_go){
			// Maps the type to the source extra, for example 23 to 65 or 19 to 58; any other type
			// sends 0.
			int param = 0;
			switch(type){
			case 1:param=54;break;
			case 20:param=55;break;
			case 21:param=56;break;
			case 22:param=57;break;
			case 23:param=65;break;
			case 19:param=58;break;
			default:break;
			}
			Intent intent = new Intent(mContext,MemberActivityNew.class);
			// currentPosition uses the type value directly, without any substitution.
			intent.putExtra("currentPosition", VipUtils.getVipLevelByPrivilege(type));
			intent.putExtra("source", param);
			mContext.startActivity(intent);
			dismiss();
		}
		
	}
	
}
