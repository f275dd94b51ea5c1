package com.solvito.newer.tiku.tools;

import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipPri;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.tiku.util.Utils;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MemberNewBuyDialog extends DialogFragment implements View.OnClickListener{
	
	private RelativeLayout yuanbao_layout;
	private TextView yuanbao, jian_jiangjin;
	private ImageView yuanbao_duihao;
	
	private TextView buy_text;
	private LinearLayout yhq_layout;
	private ImageView yhq_duihao;
	private TextView yhq_info;

	/**各VIP等级当前选中的价格档次位置*/
	private int current1_price_p = 0, current2_price_p = 0, current3_price_p = 0, current4_price_p = 0;
	/**各VIP等级的价格信息*/
	private List<VipPriceInfo> mPriceInfoList = new ArrayList<VipPriceInfo>();
	/**是否有优惠券，默认没有*/
	private boolean isHasVipCoupon = false;
	/**优惠券 */
	private int CouponVipLevel, CouponType, MinPayPrice, CouponPrice;
	/**优惠券是否选中使用*/
	private boolean isYhqDuiHaoSelect = true, isUseYHQ = false;
	/**默认勾选元宝抵扣*/
	private boolean isCheckYuanBao = true;
	/**计算抵扣的元宝多少 元*/
	private double Deduct = 0.0;
	/**用户的元宝数*/
	public double elseMoney = 0.0;
	/**是否享受活动价*/
	private boolean isActivityS = false;
	private LinearLayout upgrade_layout;
	private TextView upgrade_tv;
	
	private Timer mYHQTimer5;
	private long countdown4 = 0L;
	
	private LinearLayout vip_lijian_layout4;
	
	/**
	 * Rebuilds the whole purchase panel for one VIP level (1, 2, 4 or 8): price, 元宝 deduction,
	 * coupon row, upgrade hint and buy button. Any other level skips the switch, so only the three
	 * resets below happen. Each call recomputes Deduct and isUseYHQ from scratch, so it must run
	 * again whenever the tier, either checkbox, the coupon or elseMoney changes.
	 */
	private void setPricePanel(int nowSelectLevel) {
		if(ExamApplication.IsOldPeople == false&&ExamApplication.VipPrivilege.getLimitCountDown()>0){
			refreshVipTime();
		}
		// Later branches disable the button when a higher level already covers this one.
		// Re-enabling it here first means switching back to a buyable level does not leave it
		// stuck disabled.
		buy_text.setEnabled(true);
		// This is cleared before any branch runs. It becomes true only where a coupon row is shown
		// and its checkbox is ticked, so every other path ends with no coupon in use.
		isUseYHQ = false;
		switch (nowSelectLevel) {
		case 1://轻享会员
			// Level 1 takes the first entry of the list by position. The other levels search the
			// list by VipLevel, so this case relies on the level-1 prices being stored first.
			VipPriceInfo mQxPriceInfo = mPriceInfoList.get(0);
			
			upgrade_layout.setVisibility(View.INVISIBLE);
			buy_text.setTextColor(Color.parseColor("#FFFFFF"));
			String buyText_1;
			
			// current1_price_p must be a valid index into Prices. An index past the end throws
			// here before anything else is drawn.
			VipPri buyMode_1 = mQxPriceInfo.Prices.get(current1_price_p);
			if(elseMoney > 0){//有元宝的情况下
				yuanbao_layout.setVisibility(View.VISIBLE);
				yuanbao.setText("元宝"+elseMoney);
				jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
				if(isCheckYuanBao == true){
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
					// 元宝 covers as much of the price as it can. Example: Price 98 and elseMoney 30
					// give "确认另付68元" with Deduct 30. With elseMoney 120, Deduct becomes 98 and the
					// text is "确认支付0元".
					if(buyMode_1.Price > elseMoney){
						buyText_1 = "确认另付"+Utils.getNum(buyMode_1.Price-elseMoney)+"元";
						jian_jiangjin.setText("-"+elseMoney);
						Deduct = elseMoney;
					}else{
						jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_1.Price)));
						Deduct = mQxPriceInfo.Prices.get(current1_price_p).Price;
						buyText_1 = "确认支付0元";
					}
				}else{
					buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price)+"元";
					jian_jiangjin.setText("-0");
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
					Deduct = 0.0;
				}
			}else{
				buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price)+"元";
				Deduct = 0.0;
				yuanbao_layout.setVisibility(View.GONE);
			}
			
			//判断有无优惠券
			if(isHasVipCoupon == true){
				// A coupon qualifies for this level only when its CouponVipLevel is at or below
				// the level being bought. Here that means 1 or lower.
				if(CouponVipLevel <= 1){
					if(CouponType == 1){
						// The threshold is checked against the full tier price, before any 元宝 is
						// taken off.
						if(MinPayPrice <= buyMode_1.Price){//满足优惠券使用条件
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										// The coupon is taken off first and 元宝 covers what is
										// left. Example: Price 98, CouponPrice 20, elseMoney 30
										// give "确认另付48元" with Deduct 30. With elseMoney 100,
										// Deduct becomes 78 and the text is "确认支付0元".
										if(buyMode_1.Price > elseMoney + CouponPrice){
											buyText_1 = "确认另付"+Utils.getNum(buyMode_1.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_1.Price-CouponPrice)));
											Deduct = buyMode_1.Price - CouponPrice;
											buyText_1 = "确认支付0元";
										}
									}else{
										buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元满减券");
							// The previous timer is cancelled before a new one is created, so only
							// one coupon timer runs even though this panel is rebuilt on every
							// change.
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(CouponType == 4){
						if(current1_price_p == 2){
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_1.Price > elseMoney + CouponPrice){
											buyText_1 = "确认另付"+Utils.getNum(buyMode_1.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_1.Price-CouponPrice)));
											Deduct = buyMode_1.Price - CouponPrice;
											buyText_1 = "确认支付0元";
										}
									}else{
										buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_1 = "确认支付"+Utils.getNum(buyMode_1.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元续费券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else{
						yhq_layout.setVisibility(View.GONE);
					}
				}else{
					yhq_layout.setVisibility(View.GONE);
				}
			}else{
				yhq_layout.setVisibility(View.GONE);
			}
			
			// The final button text depends on the user's current level. A higher level that has
			// not expired (getRemainDays() >= 0) disables purchase of this lower level and hides
			// the coupon row.
			if(ExamApplication.VipPrivilege.getUserVipLevel()==0){//如果还不是VIP
				buy_text.setText(buyText_1);
				buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 1){
				buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_1);
				}else{
					buy_text.setText(buyText_1);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 2){
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_1);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
				}else{
					buy_text.setText("功勋会员，已含轻享所有特权");
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
					buy_text.setEnabled(false);
					yhq_layout.setVisibility(View.GONE);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 4){
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_1);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
				}else{
					buy_text.setText("超级会员，已含轻享所有特权");
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
					buy_text.setEnabled(false);
					yhq_layout.setVisibility(View.GONE);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 8){
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_1);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
				}else{
					buy_text.setText("万能会员，已含轻享所有特权");
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
					buy_text.setEnabled(false);
					yhq_layout.setVisibility(View.GONE);
				}
			}
			
			vip_lijian_layout4.setVisibility(View.GONE);
			break;
		case 2://功勋会员
			// If no entry has VipLevel 2, this fresh VipPriceInfo is used instead. If several
			// entries match, the last one wins.
			VipPriceInfo mHighPriceInfo = new VipPriceInfo();
			for(int b =0;b<mPriceInfoList.size();b++){
				if(mPriceInfoList.get(b).VipLevel ==2){
					mHighPriceInfo = mPriceInfoList.get(b);
				}
			}
			VipPri buyMode_2 = mHighPriceInfo.Prices.get(current2_price_p);
			
			String buyText_2;
			if(elseMoney > 0){//有元宝的情况下
				yuanbao_layout.setVisibility(View.VISIBLE);
				yuanbao.setText("元宝"+elseMoney);
				jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
				if(isCheckYuanBao == true){
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
					if(buyMode_2.Price > elseMoney){
						buyText_2 = "确认另付"+Utils.getNum(buyMode_2.Price-elseMoney)+"元";
						jian_jiangjin.setText("-"+elseMoney);
						Deduct = elseMoney;
					}else{
						jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price)));
						Deduct = buyMode_2.Price;
						buyText_2 = "确认支付0元";
					}
				}else{
					buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price)+"元";
					jian_jiangjin.setText("-0");
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
					Deduct = 0.0;
				}
			}else{
				buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price)+"元";
				Deduct = 0.0;
				yuanbao_layout.setVisibility(View.GONE);
			}
			//判断有无优惠券
			if(isHasVipCoupon == true){
				if(CouponVipLevel <= 2){
					if(CouponType == 1){
						if(MinPayPrice <= buyMode_2.Price){//满足优惠券使用条件
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_2.Price > elseMoney + CouponPrice){
											buyText_2 = "确认另付"+Utils.getNum(buyMode_2.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice)));
											Deduct = buyMode_2.Price - CouponPrice;
											buyText_2 = "确认支付0元";
										}
									}else{
										buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元满减券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(CouponType == 4){
						if(current2_price_p == 2){
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_2.Price > elseMoney + CouponPrice){
											buyText_2 = "确认另付"+Utils.getNum(buyMode_2.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice)));
											Deduct = buyMode_2.Price - CouponPrice;
											buyText_2 = "确认支付0元";
										}
									}else{
										buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元续费券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(current2_price_p == 2){
						yhq_layout.setVisibility(View.VISIBLE);
						if(isYhqDuiHaoSelect == true){
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
							if(elseMoney > 0){//有元宝的情况下
								yuanbao_layout.setVisibility(View.VISIBLE);
								yuanbao.setText("元宝"+elseMoney);
								jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
								if(isCheckYuanBao == true){
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
									if(buyMode_2.Price > elseMoney + CouponPrice){
										buyText_2 = "确认另付"+Utils.getNum(buyMode_2.Price-elseMoney-CouponPrice)+"元";
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice)));
										Deduct = buyMode_2.Price - CouponPrice;
										buyText_2 = "确认支付0元";
									}
								}else{
									buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
									jian_jiangjin.setText("-0");
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
									Deduct = 0.0;
								}
							}else{
								buyText_2 = "确认支付"+Utils.getNum(buyMode_2.Price-CouponPrice)+"元";
								Deduct = 0.0;
								yuanbao_layout.setVisibility(View.GONE);
							}
							
							isUseYHQ = true;
						}else{
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
						}
						yhq_info.setText(CouponPrice+"元升级券");
						if(mYHQTimer5!=null){
							mYHQTimer5.cancel();
						}
						mYHQTimer5 = createNewTimer5();
					}else{
						yhq_layout.setVisibility(View.GONE);
					}
				}else{
					yhq_layout.setVisibility(View.GONE);
				}
			}else{
				yhq_layout.setVisibility(View.GONE);
			}
			
			buy_text.setTextColor(Color.parseColor("#FFFFFF"));
			if(ExamApplication.VipPrivilege.getUserVipLevel() == 0){//如果还不是VIP
				upgrade_layout.setVisibility(View.INVISIBLE);
				buy_text.setText(buyText_2);
				buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 1){
				buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
				// The upgrade path applies only to an unexpired level-1 member who may upgrade.
				// Otherwise the plain purchase text buyText_2 is shown.
				if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
					//根据实际支付折算的钱数
					double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
					
					// newClassInfo stays null if no level-2 entry exists, and the get on the next
					// use would then throw.
					VipPriceInfo newClassInfo = null;
					for(int b =0;b<mPriceInfoList.size();b++){
						if(mPriceInfoList.get(b).VipLevel ==2){
							newClassInfo = mPriceInfoList.get(b);
						}
					}
					//找到现在的时间档次
					VipPri newJan = newClassInfo.Prices.get(current2_price_p);
					jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
					// When the remaining value fits within the new price, it is taken off as
					// money. Otherwise the excess is turned into extra days in the else branch.
					if(daySum <= newJan.Price){
						upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
						if(elseMoney > 0){//有元宝的情况下
							//判断勾选元宝抵扣
							if(isCheckYuanBao == true){
								// 元宝 here covers the price after the leftover value. Example:
								// Price 120, daySum 30, elseMoney 50 give "40元升级" with Deduct 50.
								if((newJan.Price - daySum) > elseMoney){
									jian_jiangjin.setText("-"+elseMoney);
									Deduct = elseMoney;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
								}else{
									jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
									Deduct = newJan.Price - daySum;
									buy_text.setText("0元升级");
								}
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
						}else{
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
						}
						
						//判断有无优惠券
						if(isHasVipCoupon == true){
							if(CouponVipLevel <= 2){
								if(CouponType == 1){
									if(MinPayPrice <= buyMode_2.Price){//满足优惠券使用条件
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													// Example: Price 120, CouponPrice 20, daySum 30,
													// elseMoney 50 give "20元升级" with Deduct 50.
													if(buyMode_2.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_2.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice-daySum)));
															Deduct =  buyMode_2.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													// Without 元宝, the cost is clamped at 0: once coupon
													// and leftover value reach the price, the button
													// shows "0元升级" instead of a negative amount.
													if(buyMode_2.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_2.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元满减券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{//不满足优惠券使用条件
										yhq_layout.setVisibility(View.GONE);
									}
								}else if(CouponType == 4){
									if(current2_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_2.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_2.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice-daySum)));
															Deduct = buyMode_2.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_2.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_2.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元续费券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else if(current2_price_p == 2){
									yhq_layout.setVisibility(View.VISIBLE);
									if(isYhqDuiHaoSelect == true){
										yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(elseMoney > 0){//有元宝的情况下
											yuanbao_layout.setVisibility(View.VISIBLE);
											yuanbao.setText("元宝"+elseMoney);
											jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
											if(isCheckYuanBao == true){
												yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(buyMode_2.Price > elseMoney + CouponPrice + daySum){
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-elseMoney-CouponPrice-daySum))+"元升级");
													jian_jiangjin.setText("-"+elseMoney);
													Deduct = elseMoney;
												}else{
													buy_text.setText("0元升级");
													if(buyMode_2.Price>CouponPrice + daySum){
														jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_2.Price-CouponPrice-daySum)));
														Deduct = buyMode_2.Price - CouponPrice;
													}else{
														jian_jiangjin.setText("-0");
														Deduct = 0.0;
													}
												}
											}else{
												if(buyMode_2.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
												}
												
												jian_jiangjin.setText("-0");
												yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
												Deduct = 0.0;
											}
										}else{
											if(buyMode_2.Price <= CouponPrice + daySum){
												buy_text.setText("0元升级");
											}else{
												buy_text.setText(Utils.getNum(Double.valueOf(buyMode_2.Price-daySum-CouponPrice))+"元升级");
											}
											Deduct = 0.0;
											yuanbao_layout.setVisibility(View.GONE);
										}
										
										isUseYHQ = true;
									}else{
										yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
									}
									yhq_info.setText(CouponPrice+"元升级券");
									if(mYHQTimer5!=null){
										mYHQTimer5.cancel();
									}
									mYHQTimer5 = createNewTimer5();
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else{//折算金额超过新档次价格，多出部分折算成天数
						isUseYHQ = false;
						yhq_layout.setVisibility(View.GONE);
						jian_jiangjin.setText("-0");
						Deduct = 0.0;
						
						// Example: daySum 150, Price 120, VipLength 360 give 30 / (120/360) = 90.
						// Math.ceil rounds any part day up.
						double  remainDays_1 = (daySum - newJan.Price )/(newJan.Price / newJan.VipLength );
						
						upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升级功勋会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
						buy_text.setText("0元升级");
					}
					// The upgrade hint is shown in both branches above, whether the leftover value
					// was taken off as money or turned into days.
					upgrade_layout.setVisibility(View.VISIBLE);
				}else{
					upgrade_layout.setVisibility(View.INVISIBLE);
					buy_text.setText(buyText_2);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 2){
				upgrade_layout.setVisibility(View.INVISIBLE);
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_2);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
				}else{
					buy_text.setText(buyText_2);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 4){
				upgrade_layout.setVisibility(View.INVISIBLE);
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_2);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
				}else{
					buy_text.setText("超级会员，已含功勋所有特权");
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
					buy_text.setEnabled(false);
					yhq_layout.setVisibility(View.GONE);
				}
			}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 8){
				upgrade_layout.setVisibility(View.INVISIBLE);
				if(ExamApplication.VipPrivilege.getRemainDays() < 0){
					buy_text.setText(buyText_2);
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
				}else{
					buy_text.setText("万能会员，已含功勋所有特权");
					buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
					buy_text.setEnabled(false);
					yhq_layout.setVisibility(View.GONE);
				}
			}
			vip_lijian_layout4.setVisibility(View.GONE);
			break;
		case 4://超级会员
			// If no entry has VipLevel 4, this fresh VipPriceInfo is used; the last matching entry
			// wins.
			VipPriceInfo mLongPriceInfo = new VipPriceInfo();
			for(int b =0;b<mPriceInfoList.size();b++){
				if(mPriceInfoList.get(b).VipLevel ==4){
					mLongPriceInfo = mPriceInfoList.get(b);
				}
			}
			
			// The colour and background are set before the branches, and only the level-8 case
			// below changes them again.
			buy_text.setTextColor(Color.parseColor("#333333"));
			buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
			
			VipPri buyMode_3 = mLongPriceInfo.Prices.get(current3_price_p);
			
			String buyText_3;
			if(elseMoney > 0){//有元宝的情况下
				yuanbao_layout.setVisibility(View.VISIBLE);
				yuanbao.setText("元宝"+elseMoney);
				jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
				if(isCheckYuanBao == true){
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
					if(buyMode_3.Price > elseMoney){
						buyText_3 = "确认另付"+Utils.getNum(buyMode_3.Price-elseMoney)+"元";
						jian_jiangjin.setText("-"+elseMoney);
						Deduct = elseMoney;
					}else{
						jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price)));
						Deduct = buyMode_3.Price;
						buyText_3 = "确认支付0元";
					}
				}else{
					buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price)+"元";
					jian_jiangjin.setText("-0");
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
					Deduct = 0.0;
				}
			}else{
				buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price)+"元";
				Deduct = 0.0;
				yuanbao_layout.setVisibility(View.GONE);
			}
			//判断有无优惠券
			if(isHasVipCoupon == true){
				if(CouponVipLevel <= 4){
					if(CouponType == 1){
						if(MinPayPrice <= buyMode_3.Price){//满足优惠券使用条件
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_3.Price > elseMoney + CouponPrice){
											buyText_3 = "确认另付"+Utils.getNum(buyMode_3.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice)));
											Deduct = buyMode_3.Price - CouponPrice;
											buyText_3 = "确认支付0元";
										}
									}else{
										buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元满减券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(CouponType == 4){
						if(current3_price_p == 2){
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_3.Price > elseMoney + CouponPrice){
											buyText_3 = "确认另付"+Utils.getNum(buyMode_3.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice)));
											Deduct = buyMode_3.Price - CouponPrice;
											buyText_3 = "确认支付0元";
										}
									}else{
										buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元续费券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(current3_price_p == 2){
						yhq_layout.setVisibility(View.VISIBLE);
						if(isYhqDuiHaoSelect == true){
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
							if(elseMoney > 0){//有元宝的情况下
								yuanbao_layout.setVisibility(View.VISIBLE);
								yuanbao.setText("元宝"+elseMoney);
								jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
								if(isCheckYuanBao == true){
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
									if(buyMode_3.Price > elseMoney + CouponPrice){
										buyText_3 = "确认另付"+Utils.getNum(buyMode_3.Price-elseMoney-CouponPrice)+"元";
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice)));
										Deduct = buyMode_3.Price - CouponPrice;
										buyText_3 = "确认支付0元";
									}
								}else{
									buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
									jian_jiangjin.setText("-0");
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
									Deduct = 0.0;
								}
							}else{
								buyText_3 = "确认支付"+Utils.getNum(buyMode_3.Price-CouponPrice)+"元";
								Deduct = 0.0;
								yuanbao_layout.setVisibility(View.GONE);
							}
							
							isUseYHQ = true;
						}else{
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
						}
						yhq_info.setText(CouponPrice+"元升级券");
						if(mYHQTimer5!=null){
							mYHQTimer5.cancel();
						}
						mYHQTimer5 = createNewTimer5();
					}else{
						yhq_layout.setVisibility(View.GONE);
					}
				}else{
					yhq_layout.setVisibility(View.GONE);
				}
			}else{
				yhq_layout.setVisibility(View.GONE);
			}
			
			// The upgrade handling runs only for a member with a level who may upgrade.
			// Non-members and members who cannot upgrade get the plain buyText_3.
			if(ExamApplication.VipPrivilege.getUserVipLevel() != 0 && ExamApplication.VipPrivilege.getCanUpgrade()){
				if(ExamApplication.VipPrivilege.getUserVipLevel() == 1){
					VipPri currentJan = mLongPriceInfo.Prices.get(current3_price_p);
					// An expired level-1 member pays full price, so the upgrade hint is hidden.
					if(ExamApplication.VipPrivilege.getRemainDays() < 0){
						upgrade_layout.setVisibility(View.INVISIBLE);
						buy_text.setText(buyText_3);
					}else{
						//根据实际支付折算的钱数
						double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
						
						VipPriceInfo newClassInfo = null;
						for(int b =0;b<mPriceInfoList.size();b++){
							if(mPriceInfoList.get(b).VipLevel ==4){
								newClassInfo = mPriceInfoList.get(b);
							}
						}
						//找到现在的时间档次
						VipPri newJan = newClassInfo.Prices.get(current3_price_p);
						jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
						if(daySum <= newJan.Price){
							upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
							if(elseMoney > 0){//有元宝的情况下
								//判断勾选元宝抵扣
								if(isCheckYuanBao == true){
									if((newJan.Price - daySum) > elseMoney){
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
										buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
										Deduct = newJan.Price - daySum;
										buy_text.setText("0元升级");
									}
								}else{
									jian_jiangjin.setText("-0");
									Deduct = 0.0;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
								}
								
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
							//判断有无优惠券
							if(isHasVipCoupon == true){
								if(CouponVipLevel <= 4){
									if(CouponType == 1){
										if(MinPayPrice <= buyMode_3.Price){//满足优惠券使用条件
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_3.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
																Deduct =  buyMode_3.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_3.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元满减券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{//不满足优惠券使用条件
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(CouponType == 4){
										if(current3_price_p == 2){
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_3.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
																Deduct = buyMode_3.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_3.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元续费券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(current3_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_3.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
															Deduct = buyMode_3.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_3.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元升级券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{//折算金额超过新档次价格，多出部分折算成天数
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							
							// This is the same conversion as in the level-2 case: surplus value
							// divided by the new tier's price per day, rounded up.
							double  remainDays_1 = (daySum - newJan.Price )/(newJan.Price / newJan.VipLength );
							
							upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升级超级会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
							buy_text.setText("0元升级");
						}
						upgrade_layout.setVisibility(View.VISIBLE);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 2){
					VipPri currentJan = mLongPriceInfo.Prices.get(current3_price_p);
					// getCanUpgrade() is checked again here even though the outer condition
					// already required it.
					if(ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()){
						//根据实际支付折算的钱数
						double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
						
						VipPriceInfo newClassInfo = null;
						for(int b =0;b<mPriceInfoList.size();b++){
							if(mPriceInfoList.get(b).VipLevel ==4){
								newClassInfo = mPriceInfoList.get(b);
							}
						}
						//找到现在的时间档次
						VipPri newJan = newClassInfo.Prices.get(current3_price_p);
						jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
						if(daySum <= newJan.Price){
							upgrade_tv.setText("您的功勋会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
							if(elseMoney > 0){//有元宝的情况下
								//判断勾选元宝抵扣
								if(isCheckYuanBao == true){
									if((newJan.Price - daySum) > elseMoney){
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
										buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
										Deduct = newJan.Price - daySum;
										buy_text.setText("0元升级");
									}
								}else{
									jian_jiangjin.setText("-0");
									Deduct = 0.0;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
								}
								
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
							//判断有无优惠券
							if(isHasVipCoupon == true){
								if(CouponVipLevel <= 4){
									if(CouponType == 1){
										if(MinPayPrice <= buyMode_3.Price){//满足优惠券使用条件
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_3.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
																Deduct =  buyMode_3.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_3.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元满减券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{//不满足优惠券使用条件
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(CouponType == 4){
										if(current3_price_p == 2){
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_3.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
																Deduct = buyMode_3.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_3.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元续费券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(current3_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_3.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_3.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_3.Price-CouponPrice-daySum)));
															Deduct = buyMode_3.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_3.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_3.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_3.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元升级券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{//折算金额超过新档次价格，多出部分折算成天数
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							double  remainDays_1 = (daySum - newJan.Price)/(newJan.Price / newJan.VipLength);
							upgrade_tv.setText("您的功勋会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升超级勋会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
							buy_text.setText("0元升级");
						}
						upgrade_layout.setVisibility(View.VISIBLE);
					}else{
						upgrade_layout.setVisibility(View.INVISIBLE);
						buy_text.setText(buyText_3);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 4){
					upgrade_layout.setVisibility(View.INVISIBLE);
					if(ExamApplication.VipPrivilege.getRemainDays() < 0){
						buy_text.setText(buyText_3);
					}else {
						buy_text.setText(buyText_3);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 8){
					upgrade_layout.setVisibility(View.INVISIBLE);
					if(ExamApplication.VipPrivilege.getRemainDays() < 0){
						buy_text.setText(buyText_3);
						buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
					}else {
						buy_text.setTextColor(Color.parseColor("#FFFFFF"));
						buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
						buy_text.setText("万能会员，已含功勋所有特权");
						buy_text.setEnabled(false);
						yhq_layout.setVisibility(View.GONE);
					}
				}
			}else{
				upgrade_layout.setVisibility(View.INVISIBLE);
				buy_text.setText(buyText_3);
			}
			vip_lijian_layout4.setVisibility(View.GONE);
			break;
		case 8://万能会员
			VipPriceInfo priceInfo5 = new VipPriceInfo();
			for(int i = 0;i<mPriceInfoList.size();i++){
				if(mPriceInfoList.get(i).VipLevel == 8){
					priceInfo5 = mPriceInfoList.get(i);
				}
			}
			//活动倒计时未结束时显示立减
			if(isActivityS == true){
				if(countdown4 > 0){
					vip_lijian_layout4.setVisibility(View.VISIBLE);
				}else{
					vip_lijian_layout4.setVisibility(View.GONE);
				}
			}else{
				vip_lijian_layout4.setVisibility(View.GONE);
			}
			buy_text.setTextColor(Color.parseColor("#333333"));
			buy_text.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
			// current4_price_p must be a valid index into Prices. An index past the end throws
			// here.
			VipPri buyMode_4 = priceInfo5.Prices.get(current4_price_p);
			String yuanbaoText;
			
			if(elseMoney > 0){//有元宝的情况下
				yuanbao_layout.setVisibility(View.VISIBLE);
				yuanbao.setText("元宝"+elseMoney);
				jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
				if(isCheckYuanBao == true){
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
					if(buyMode_4.Price > elseMoney){
						yuanbaoText = "确认另付"+Utils.getNum(buyMode_4.Price-elseMoney)+"元";
						jian_jiangjin.setText("-"+elseMoney);
						Deduct = elseMoney;
					}else{
						jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(priceInfo5.Prices.get(current4_price_p).Price)));
						Deduct = priceInfo5.Prices.get(current4_price_p).Price;
						yuanbaoText = "确认支付0元";
					}
				}else{
					yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price)+"元";
					jian_jiangjin.setText("-0");
					yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
					Deduct = 0.0;
				}
			}else{
				yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price)+"元";
				Deduct = 0.0;
				yuanbao_layout.setVisibility(View.GONE);
			}
			//活动价格时不能使用优惠券
			if(isHasVipCoupon == true && isActivityS == false){
				if(CouponVipLevel <= 8){
					if(CouponType == 1){
						if(MinPayPrice <= buyMode_4.Price){//满足优惠券使用条件
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_4.Price > elseMoney + CouponPrice){
											yuanbaoText = "确认另付"+Utils.getNum(buyMode_4.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice)));
											Deduct = buyMode_4.Price - CouponPrice;
											yuanbaoText = "确认支付0元";
										}
									}else{
										yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元满减券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(CouponType == 4){
						if(current4_price_p == 2){
							yhq_layout.setVisibility(View.VISIBLE);
							if(isYhqDuiHaoSelect == true){
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
								if(elseMoney > 0){//有元宝的情况下
									yuanbao_layout.setVisibility(View.VISIBLE);
									yuanbao.setText("元宝"+elseMoney);
									jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
									if(isCheckYuanBao == true){
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
										if(buyMode_4.Price > elseMoney + CouponPrice){
											yuanbaoText = "确认另付"+Utils.getNum(buyMode_4.Price-elseMoney-CouponPrice)+"元";
											jian_jiangjin.setText("-"+elseMoney);
											Deduct = elseMoney;
										}else{
											jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice)));
											Deduct = buyMode_4.Price - CouponPrice;
											yuanbaoText = "确认支付0元";
										}
									}else{
										yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
										jian_jiangjin.setText("-0");
										yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										Deduct = 0.0;
									}
								}else{
									yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
									Deduct = 0.0;
									yuanbao_layout.setVisibility(View.GONE);
								}
								
								isUseYHQ = true;
							}else{
								yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
							}
							yhq_info.setText(CouponPrice+"元续费券");
							if(mYHQTimer5!=null){
								mYHQTimer5.cancel();
							}
							mYHQTimer5 = createNewTimer5();
						}else{
							yhq_layout.setVisibility(View.GONE);
						}
					}else if(current4_price_p == 2){
						yhq_layout.setVisibility(View.VISIBLE);
						if(isYhqDuiHaoSelect == true){
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
							if(elseMoney > 0){//有元宝的情况下
								yuanbao_layout.setVisibility(View.VISIBLE);
								yuanbao.setText("元宝"+elseMoney);
								jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
								if(isCheckYuanBao == true){
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
									if(buyMode_4.Price > elseMoney + CouponPrice){
										yuanbaoText = "确认另付"+Utils.getNum(buyMode_4.Price-elseMoney-CouponPrice)+"元";
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice)));
										Deduct = buyMode_4.Price - CouponPrice;
										yuanbaoText = "确认支付0元";
									}
								}else{
									yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
									jian_jiangjin.setText("-0");
									yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
									Deduct = 0.0;
								}
							}else{
								yuanbaoText = "确认支付"+Utils.getNum(buyMode_4.Price-CouponPrice)+"元";
								Deduct = 0.0;
								yuanbao_layout.setVisibility(View.GONE);
							}
							
							isUseYHQ = true;
						}else{
							yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
						}
						yhq_info.setText(CouponPrice+"元升级券");
						if(mYHQTimer5!=null){
							mYHQTimer5.cancel();
						}
						mYHQTimer5 = createNewTimer5();
					}else{
						yhq_layout.setVisibility(View.GONE);
					}
				}else{
					yhq_layout.setVisibility(View.GONE);
				}
			}else{
				yhq_layout.setVisibility(View.GONE);
			}
			
			// The upgrade rules for level 8 mirror the level-4 case, with one extra source level:
			// a level-4 member can upgrade here.
			if(ExamApplication.VipPrivilege.getUserVipLevel() != 0 && ExamApplication.VipPrivilege.getCanUpgrade()){
				if(ExamApplication.VipPrivilege.getUserVipLevel() == 1){
					VipPri currentJan = priceInfo5.Prices.get(current4_price_p);
					if(ExamApplication.VipPrivilege.getRemainDays() < 0){
						upgrade_layout.setVisibility(View.INVISIBLE);
						buy_text.setText(yuanbaoText);
					}else{
						//根据实际支付折算的钱数
						double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
						
						VipPriceInfo newClassInfo = null;
						for(int b =0;b<mPriceInfoList.size();b++){
							if(mPriceInfoList.get(b).VipLevel ==8){
								newClassInfo = mPriceInfoList.get(b);
							}
						}
						//找到现在的时间档次
						VipPri newJan = newClassInfo.Prices.get(current4_price_p);
						jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
						if(daySum <= newJan.Price){
							upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
							if(elseMoney > 0){//有元宝的情况下
								//判断勾选元宝抵扣
								if(isCheckYuanBao == true){
									if((newJan.Price - daySum) > elseMoney){
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
										buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
										Deduct = newJan.Price - daySum;
										buy_text.setText("0元升级");
									}
								}else{
									jian_jiangjin.setText("-0");
									Deduct = 0.0;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
								}
								
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
							//判断有无优惠券
							if(isHasVipCoupon == true && isActivityS == false){
								if(CouponVipLevel <= 8){
									if(CouponType == 1){
										if(MinPayPrice <= buyMode_4.Price){//满足优惠券使用条件
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct =  buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元满减券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{//不满足优惠券使用条件
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(CouponType == 4){
										if(current4_price_p == 2){
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct = buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元续费券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(current4_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_4.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
															Deduct =  buyMode_4.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_4.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元升级券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{//折算金额超过新档次价格，多出部分折算成天数
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							
							// Example: daySum 150, Price 120, VipLength 360 give 90 extra days
							// after Math.ceil.
							double  remainDays_1 = (daySum - newJan.Price )/(newJan.Price / newJan.VipLength );
							
							upgrade_tv.setText("您的轻享会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升万能级会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
							buy_text.setText("0元升级");
						}
						upgrade_layout.setVisibility(View.VISIBLE);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 2){
					VipPri currentJan = priceInfo5.Prices.get(current4_price_p);
					if(ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()){
						//根据实际支付折算的钱数
						double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
						
						VipPriceInfo newClassInfo = null;
						for(int b =0;b<mPriceInfoList.size();b++){
							if(mPriceInfoList.get(b).VipLevel ==8){
								newClassInfo = mPriceInfoList.get(b);
							}
						}
						//找到现在的时间档次
						VipPri newJan = newClassInfo.Prices.get(current4_price_p);
						jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
						if(daySum <= newJan.Price){
							upgrade_tv.setText("您的功勋会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
							if(elseMoney > 0){//有元宝的情况下
								//判断勾选元宝抵扣
								if(isCheckYuanBao == true){
									if((newJan.Price - daySum) > elseMoney){
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
										buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
										Deduct = newJan.Price - daySum;
										buy_text.setText("0元升级");
									}
								}else{
									jian_jiangjin.setText("-0");
									Deduct = 0.0;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
								}
								
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
							//判断有无优惠券
							if(isHasVipCoupon == true && isActivityS == false){
								if(CouponVipLevel <= 8){
									if(CouponType == 1){
										if(MinPayPrice <= buyMode_4.Price){//满足优惠券使用条件
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct =  buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元满减券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{//不满足优惠券使用条件
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(CouponType == 4){
										if(current4_price_p == 2){
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct = buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元续费券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(current4_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_4.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
															Deduct = buyMode_4.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_4.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元升级券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{//折算金额超过新档次价格，多出部分折算成天数
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							double remainDays_1 = (daySum - newJan.Price)/(newJan.Price / newJan.VipLength );
							upgrade_tv.setText("您的功勋会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升万能勋会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
							buy_text.setText("0元升级");
						}
						upgrade_layout.setVisibility(View.VISIBLE);
					}else{
						upgrade_layout.setVisibility(View.INVISIBLE);
						buy_text.setText(yuanbaoText);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 4){
					VipPri currentJan = priceInfo5.Prices.get(current4_price_p);
					// A level-4 member upgrading to level 8 follows the same prorating as the
					// lower levels, with its own hint text.
					if(ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()){
						//根据实际支付折算的钱数
						double daySum = ExamApplication.VipPrivilege.getBuyAmount()/ExamApplication.VipPrivilege.getBuyLength()*ExamApplication.VipPrivilege.getRemainDays();
						
						VipPriceInfo newClassInfo = null;
						for(int b =0;b<mPriceInfoList.size();b++){
							if(mPriceInfoList.get(b).VipLevel ==8){
								newClassInfo = mPriceInfoList.get(b);
							}
						}
						//找到现在的时间档次
						VipPri newJan = newClassInfo.Prices.get(current4_price_p);
						jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
						if(daySum <= newJan.Price){
							upgrade_tv.setText("您的超级会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，升级可抵"+Utils.getNum(Double.valueOf(daySum))+"元");
							if(elseMoney > 0){//有元宝的情况下
								//判断勾选元宝抵扣
								if(isCheckYuanBao == true){
									if((newJan.Price - daySum) > elseMoney){
										jian_jiangjin.setText("-"+elseMoney);
										Deduct = elseMoney;
										buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum - elseMoney))+"元升级");
									}else{
										jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(newJan.Price - daySum)));
										Deduct = newJan.Price - daySum;
										buy_text.setText("0元升级");
									}
								}else{
									jian_jiangjin.setText("-0");
									Deduct = 0.0;
									buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
								}
								
							}else{
								jian_jiangjin.setText("-0");
								Deduct = 0.0;
								buy_text.setText(Utils.getNum(Double.valueOf(newJan.Price - daySum))+"元升级");
							}
							
							//判断有无优惠券
							if(isHasVipCoupon == true && isActivityS == false){
								if(CouponVipLevel <= 8){
									if(CouponType == 1){
										if(MinPayPrice <= buyMode_4.Price){//满足优惠券使用条件
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct =  buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元满减券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{//不满足优惠券使用条件
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(CouponType == 4){
										if(current4_price_p == 2){
											yhq_layout.setVisibility(View.VISIBLE);
											if(isYhqDuiHaoSelect == true){
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
												if(elseMoney > 0){//有元宝的情况下
													yuanbao_layout.setVisibility(View.VISIBLE);
													yuanbao.setText("元宝"+elseMoney);
													jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
													if(isCheckYuanBao == true){
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
														if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
															jian_jiangjin.setText("-"+elseMoney);
															Deduct = elseMoney;
														}else{
															buy_text.setText("0元升级");
															if(buyMode_4.Price>CouponPrice + daySum){
																jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
																Deduct = buyMode_4.Price - CouponPrice;
															}else{
																jian_jiangjin.setText("-0");
																Deduct = 0.0;
															}
														}
													}else{
														if(buyMode_4.Price <= CouponPrice + daySum){
															buy_text.setText("0元升级");
														}else{
															buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
														}
														
														jian_jiangjin.setText("-0");
														yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
														Deduct = 0.0;
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													Deduct = 0.0;
													yuanbao_layout.setVisibility(View.GONE);
												}
												
												isUseYHQ = true;
											}else{
												yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
											}
											yhq_info.setText(CouponPrice+"元续费券");
											if(mYHQTimer5!=null){
												mYHQTimer5.cancel();
											}
											mYHQTimer5 = createNewTimer5();
										}else{
											yhq_layout.setVisibility(View.GONE);
										}
									}else if(current4_price_p == 2){
										yhq_layout.setVisibility(View.VISIBLE);
										if(isYhqDuiHaoSelect == true){
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
											if(elseMoney > 0){//有元宝的情况下
												yuanbao_layout.setVisibility(View.VISIBLE);
												yuanbao.setText("元宝"+elseMoney);
												jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
												if(isCheckYuanBao == true){
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
													if(buyMode_4.Price > elseMoney + CouponPrice + daySum){
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-elseMoney-CouponPrice-daySum))+"元升级");
														jian_jiangjin.setText("-"+elseMoney);
														Deduct = elseMoney;
													}else{
														buy_text.setText("0元升级");
														if(buyMode_4.Price>CouponPrice + daySum){
															jian_jiangjin.setText("-"+Utils.getNum(Double.valueOf(buyMode_4.Price-CouponPrice-daySum)));
															Deduct = buyMode_4.Price - CouponPrice;
														}else{
															jian_jiangjin.setText("-0");
															Deduct = 0.0;
														}
													}
												}else{
													if(buyMode_4.Price <= CouponPrice + daySum){
														buy_text.setText("0元升级");
													}else{
														buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
													}
													
													jian_jiangjin.setText("-0");
													yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
													Deduct = 0.0;
												}
											}else{
												if(buyMode_4.Price <= CouponPrice + daySum){
													buy_text.setText("0元升级");
												}else{
													buy_text.setText(Utils.getNum(Double.valueOf(buyMode_4.Price-daySum-CouponPrice))+"元升级");
												}
												Deduct = 0.0;
												yuanbao_layout.setVisibility(View.GONE);
											}
											
											isUseYHQ = true;
										}else{
											yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
										}
										yhq_info.setText(CouponPrice+"元升级券");
										if(mYHQTimer5!=null){
											mYHQTimer5.cancel();
										}
										mYHQTimer5 = createNewTimer5();
									}else{
										yhq_layout.setVisibility(View.GONE);
									}
								}else{
									yhq_layout.setVisibility(View.GONE);
								}
							}else{
								yhq_layout.setVisibility(View.GONE);
							}
						}else{//折算金额超过新档次价格，多出部分折算成天数
							jian_jiangjin.setText("-0");
							Deduct = 0.0;
							double remainDays_1 = (daySum - newJan.Price)/(newJan.Price / newJan.VipLength );
							upgrade_tv.setText("您的超级会员剩"+ExamApplication.VipPrivilege.getRemainDays()+"天，可升万能勋会员"+newJan.PriceTypeString+"+"+(int)Math.ceil(remainDays_1)+"天");
							buy_text.setText("0元升级");
						}
						upgrade_layout.setVisibility(View.VISIBLE);
					}else{
						upgrade_layout.setVisibility(View.INVISIBLE);
						buy_text.setText(yuanbaoText);
					}
				}else if(ExamApplication.VipPrivilege.getUserVipLevel() == 8){
					upgrade_layout.setVisibility(View.INVISIBLE);
					if(ExamApplication.VipPrivilege.getRemainDays() < 0){
						buy_text.setText(yuanbaoText);
					}else {
						buy_text.setText(yuanbaoText);
					}
				}
			}else{
				upgrade_layout.setVisibility(View.INVISIBLE);
				buy_text.setText(yuanbaoText);
			}
			break;
		}
	}
}
