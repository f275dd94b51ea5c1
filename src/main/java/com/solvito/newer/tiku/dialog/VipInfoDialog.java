/*
 * Shows a full-screen member upsell whose image, headline and exposure event depend on the int
 * type given at construction; its button opens MemberActivityNew. initView maps the type to a
 * picture and text, naming the level that VipUtils returns for it. onClick maps the same type to a
 * source code sent with the intent. Types 2, 7, 8, 8822, 10, 11, 12 and 17 have cases, while any
 * other type keeps the layout's default image and text and sends source 0.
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

public class VipInfoDialog extends Dialog implements View.OnClickListener {
	private Activity mContext;
	MediumBoldTextView mButtonGo;
	private int type = 0;
	private ImageView img;
	private TextView tv1;
 	public VipInfoDialog(Activity context,int type) {
		super(context, R.style.dialog);
		mContext = context;
		this.type = type;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = getWindow();
		  window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		setContentView(R.layout.dialog_vip_info);
		initView();	
	}
	
	private void initView(){
		//设置点击 Dialog之外的地方,Dialog取消
	    setCanceledOnTouchOutside(true); 
	    mButtonGo = (MediumBoldTextView) findViewById(R.id.button_go);
	    mButtonGo.setOnClickListener(this);
	    img = (ImageView) findViewById(R.id.img);
	    tv1 = (TextView) findViewById(R.id.tv1);
	    
	    // The level is looked up once and reused for the headline and the button text.
	    int viplevel = VipUtils.getVipLevelByPrivilege(type);
	    switch(type){
	    case 2:
	    	img.setImageResource(R.drawable.vip_popup_dialog_zhibo);
	    	tv1.setText("直播回放，"+VipUtils.getPrivilegeName(viplevel)+"专享");
	    	MobclickAgent.onEvent(mContext, "huiyuan_mine_huifang_tankuang_exposure");
	    	break;
	    // Types 8 and 8822 share the image, text and exposure event; they differ only in the
	    // source sent on click (31 versus 14).
	    case 8:
	    case 8822:
	    	img.setImageResource(R.drawable.vip_popup_dialog_daka);
	    	tv1.setText("精品打卡，"+VipUtils.getPrivilegeName(viplevel)+"专享");
	    	MobclickAgent.onEvent(mContext, "huiyuan_mine_daka_tankuang_exposure");
	    	break;
	    // Types 10 and 11 show their image and text but log no exposure event.
	    case 10:
	    	img.setImageResource(R.drawable.vip_popup_dialog_mingshi);
	    	tv1.setText("享名师系列课，"+VipUtils.getPrivilegeName(viplevel)+"专享");
	    	break;
	    case 7:
	    	img.setImageResource(R.drawable.vip_popup_dialog_mokao);
	    	tv1.setText("模考补考，"+VipUtils.getPrivilegeName(viplevel)+"专享");
	    	MobclickAgent.onEvent(mContext, "huiyuan_mine_bukao_tankuang_exposure");
	    	break;
	    case 17:
	    	img.setImageResource(R.drawable.dialog_vip_zhuanshu_dayi_title_icon);
	    	tv1.setText("万答，"+VipUtils.getPrivilegeName(viplevel)+"专享");
	    	MobclickAgent.onEvent(mContext, "huiyuan_mine_dayi_tankuang_exposure");
	    	break;
	    case 11:
	    	img.setImageResource(R.drawable.vip_popup_dialog_zhoubao);
	    	tv1.setText("会员周报，"+VipUtils.getPrivilegeName(viplevel)+"专享");
	    	break;
	    case 12:
	    	img.setImageResource(R.drawable.vip_popup_dialog_ziliao);
	    	tv1.setText("精选资料，"+VipUtils.getPrivilegeName(viplevel)+"专享");
	    	MobclickAgent.onEvent(mContext, "huiyuan_mine_ziliao_tankuang_exposure");
	    	break;
	    	default:break;
	    }
	    
	    // The button text is set after the switch, so it applies to every type, including the
	    // default case.
	    mButtonGo.setText("了解"+VipUtils.getPrivilegeName(viplevel));
	}

	
	@Override
	public void onClick(View v) {
		int viewid = v.getId();
		if(viewid == R.id.button_go){
			// param stays 0 for any type without a case below.
			int param = 0;
			switch(type){
			case 2:param=33;
			MobclickAgent.onEvent(mContext, "huiyuan_mine_huifang_tankuang_click");
			break;
			case 8:
			MobclickAgent.onEvent(mContext, "huiyuan_mine_daka_tankuang_click");
 			param=31;break;
			case 8822:
			MobclickAgent.onEvent(mContext, "huiyuan_mine_daka_tankuang_click");
			param=14;break;
			case 10:param=17;break;
			case 7:
			MobclickAgent.onEvent(mContext, "huiyuan_mine_bukao_tankuang_click");
			param=32;break;
			case 11:param=42;break;
			case 17:
			MobclickAgent.onEvent(mContext, "huiyuan_mine_dayi_tankuang_click");
			param=44;break;
			case 12:
			MobclickAgent.onEvent(mContext, "huiyuan_mine_ziliao_tankuang_click");
			param=30;break;
			default:
				break;
			}
			Intent intent = new Intent(mContext,MemberActivityNew.class);
			// Type 8822 looks up the level for privilege 8, while every other type uses its own
			// value. Example: 8822 sends the level for 8 with source 14.
			if(type==8822){
				intent.putExtra("currentPosition", VipUtils.getVipLevelByPrivilege(8));
			}else{
				intent.putExtra("currentPosition", VipUtils.getVipLevelByPrivilege(type));
			}
			intent.putExtra("source", param);
			mContext.startActivity(intent);
			dismiss();
		}
		
	}
	
}
