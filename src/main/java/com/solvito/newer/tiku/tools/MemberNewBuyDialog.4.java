package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipPri;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.newer.tiku.dialog.VipUpgradeDialog;
import com.solvito.tiku.util.Utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemberNewBuyDialog extends DialogFragment implements OnClickListener{
	
    private TextView nav_title_logo1;
    private TextView nav_title_logo2;
    private TextView nav_title_logo3;
    /**
     * The member tab codes 1, 2, 4 and 8 are VIP level values, matched against
     * VipPriceInfo.VipLevel below, not list indexes.
     */
    private int currentPosition=1;
    /**
     * Index into the Prices list of the level-2 entry. current3_price_p and current4_price_p do
     * the same for levels 4 and 8.
     */
    private int current2_price_p = 0;
    private int current3_price_p = 0;
    private int current4_price_p = 0;
    private List<VipPriceInfo> mPriceInfoList = new ArrayList<VipPriceInfo>();
    private boolean isYhqDuiHaoSelect = true;
    private boolean isCheckYuanBao = true;
    private Activity mContext;
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.member1:// 轻享
			currentPosition=1;
			setCurrentPosition(currentPosition);
			setViewPager(currentPosition);
			setNavLayout();
			break;
		case R.id.member2:// 功勋
			currentPosition=2;
			setCurrentPosition(currentPosition);
			setViewPager(currentPosition);
			setNavLayout();
			break;
		case R.id.member3:// 超级
			currentPosition=4;
			setCurrentPosition(currentPosition);
			setViewPager(currentPosition);
			setNavLayout();
			break;
		// The top tier hides all three nav logos instead of calling setNavLayout.
		case R.id.member4:// 万能
			currentPosition=8;
			setCurrentPosition(currentPosition);
			setViewPager(currentPosition);
			nav_title_logo1.setVisibility(View.GONE);
			nav_title_logo2.setVisibility(View.GONE);
			nav_title_logo3.setVisibility(View.GONE);
			break;
		// Flipping the coupon choice changes the total, so the price panel is redrawn for the
		// current tier.
		case R.id.yhq_layout:// 勾选不勾选
			if (isYhqDuiHaoSelect) {
				isYhqDuiHaoSelect=false;	
			} else {
				isYhqDuiHaoSelect=true;
			}
			setPricePanel(currentPosition);
			break;
		// Both the label and its check mark toggle the same flag.
		case R.id.yuanbao:// 元宝 勾选不勾选
		case R.id.yuanbao_duihao:
			if (isCheckYuanBao) {
				isCheckYuanBao=false;
			} else {
				isCheckYuanBao=true;
			}
			setPricePanel(currentPosition);
			break;
		case R.id.buy_text:
			// The dialog is dismissed before the order is created.
			dismiss();
			createForm();
			break;
		case R.id.upgrade_layout:
			
			new DecimalFormat("0.0");
			// Expiry dates are shown as year.month.day.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd");
			// value of the remaining days of the current membership
			final double price = (ExamApplication.VipPrivilege.getBuyAmount() / 
					ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
			
			if (currentPosition==2) {
				VipPriceInfo vipPriceInfo=null;
				// If the list holds the same level more than once, the loop keeps the last match.
				for (int i = 0; i < mPriceInfoList.size(); i++) {
					if (mPriceInfoList.get(i).VipLevel == 2) {
						vipPriceInfo = mPriceInfoList.get(i);
					}
				}
				// current2_price_p picks which level-2 package the user chose.
				VipPri vipPri = vipPriceInfo.Prices.get(current2_price_p);
				// When the credit exceeds the package price, nothing is charged. The surplus
				// becomes extra days at the package's daily rate, rounded up. For example, a
				// credit of 30 against a package of 20 for 30 days gives 10/(20/30) = 15 extra
				// days.
				if (price>vipPri.Price) {
					double dayPri = vipPri.Price/vipPri.VipLength;
					double d = (price-vipPri.Price)/dayPri;
					// The new expiry is the package length plus the extra days, counted from now.
					// The 86400000L literal keeps the millisecond product in long arithmetic so it
					// cannot overflow int. The final argument 2 marks this surplus-to-days form;
					// the pay-the-difference form passes 1.
					new VipUpgradeDialog(mContext, "轻享会员", "升级功勋会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
				}else{
					// Otherwise the user pays the package price minus the credit, and the expiry
					// is the plain package length from now.
					new VipUpgradeDialog(mContext, "轻享会员", "升级功勋会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
				}
			}else if (currentPosition==4) {
				VipPriceInfo vipPriceInfo=null;
				for (int i = 0; i < mPriceInfoList.size(); i++) {
					if (mPriceInfoList.get(i).VipLevel == 4) {
						vipPriceInfo = mPriceInfoList.get(i);
					}
				}
				// current3_price_p picks the chosen level-4 package.
				VipPri vipPri = vipPriceInfo.Prices.get(current3_price_p);
				// Level 4 can be reached from user levels 1 and 2 only. Any other current level
				// opens no dialog.
				if (ExamApplication.VipPrivilege.getUserVipLevel()==1) {
					if (price>vipPri.Price) {
						double dayPri = vipPri.Price/vipPri.VipLength;
						double d = (price-vipPri.Price)/dayPri;
						new VipUpgradeDialog(mContext, "轻享会员", "升级超级会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
					}else{
						new VipUpgradeDialog(mContext, "轻享会员", "升级超级会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
					}
				}else if (ExamApplication.VipPrivilege.getUserVipLevel()==2) {
					if (price>vipPri.Price) {
						double dayPri = vipPri.Price/vipPri.VipLength;
						double d = (price-vipPri.Price)/dayPri;
						new VipUpgradeDialog(mContext, "功勋会员", "升级超级会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
					}else{
						new VipUpgradeDialog(mContext, "功勋会员", "升级超级会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
					}
				}
			}else if (currentPosition==8) {
				VipPriceInfo vipPriceInfo=null;
				for (int i = 0; i < mPriceInfoList.size(); i++) {
					if (mPriceInfoList.get(i).VipLevel == 8) {
						vipPriceInfo = mPriceInfoList.get(i);
					}
				}
				// current4_price_p picks the chosen level-8 package.
				VipPri vipPri = vipPriceInfo.Prices.get(current4_price_p);
				// Level 8 can be reached from user levels 1, 2 and 4. Any other current level
				// opens no dialog.
				if (ExamApplication.VipPrivilege.getUserVipLevel()==1) {
					if (price>vipPri.Price) {
						double dayPri = vipPri.Price/vipPri.VipLength;
						double d = (price-vipPri.Price)/dayPri;
						new VipUpgradeDialog(mContext, "轻享会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
					}else{
						new VipUpgradeDialog(mContext, "轻享会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
					}
				}else if (ExamApplication.VipPrivilege.getUserVipLevel()==2) {
					if (price>vipPri.Price) {
						double dayPri = vipPri.Price/vipPri.VipLength;
						double d = (price-vipPri.Price)/dayPri;
						new VipUpgradeDialog(mContext, "功勋会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
					}else{
						new VipUpgradeDialog(mContext, "功勋会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
					}
				}else if (ExamApplication.VipPrivilege.getUserVipLevel()==4) {
					if (price>vipPri.Price) {
						double dayPri = vipPri.Price/vipPri.VipLength;
						double d = (price-vipPri.Price)/dayPri;
						new VipUpgradeDialog(mContext, "超级会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString+"<font color='#FFDB84'>+"+(int)Math.ceil(d)+"天</font>", "需付金额："+"<font color='#FFDB84'>0</font>元", formatter.format(new Date(((int)Math.ceil(d)+vipPri.VipLength)*86400000L+System.currentTimeMillis())),"("+com.solvito.tiku.util.Utils.getNum(price)+"-"+vipPri.Price+")/("+vipPri.Price+"/"+vipPri.VipLength+")="+(int)Math.ceil(d)+"天",2).show();
					}else{
						new VipUpgradeDialog(mContext, "超级会员", "升级万能会员", "剩余时长："+ExamApplication.VipPrivilege.getRemainDays()+"天", "折现金额："+com.solvito.tiku.util.Utils.getNum(price)+"元", "时长："+vipPri.PriceTypeString, "需付金额："+com.solvito.tiku.util.Utils.getNum(vipPri.Price-price)+"元",formatter.format(new Date(vipPri.VipLength*86400000L+System.currentTimeMillis())), ExamApplication.VipPrivilege.getRemainDays()+"*("+ExamApplication.VipPrivilege.getBuyAmount()+"/"+ExamApplication.VipPrivilege.getBuyLength()+")="+com.solvito.tiku.util.Utils.getNum(price),1).show();
					}
				}
			}
			break;
		default:
			break;
		}
	}

}
