package com.solvito.newer.tiku.test_activity;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.bean.VipPri;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.newer.tiku.view.MyScrollView;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class MemberActivityNew extends FragmentActivity implements View.OnClickListener,
        ViewPagerModify.PageTransformer {
    private ImageView yuanbao_duihao;
    private RelativeLayout yuanbao_layout;
    private TextView yuanbao;
    private TextView jian_jiangjin;
    private boolean isYhqDuiHaoSelect = true;
    private boolean isUseYHQ = false;
    private Timer mYHQTimer5;
    private TextView yhq_info;
    private LinearLayout yhq_layout;
    private ImageView yhq_duihao;

    private boolean IsInvited;
    private VipNewInfo mVipNewInfo1;
    private VipNewInfo mVipNewInfo2;
    private VipNewInfo mVipNewInfo3;
    private VipNewInfo mVipNewInfo4;

    private LinearLayout vip_lijian_layout;
    private TextView vip_lijian_tv;
    private LinearLayout vip_lijian_layout4;

    private LinearLayout upgrade_layout;
    private double Deduct = 0;
    public double elseMoney = 0;
    private TextView upgrade_tv;
    private LinearLayout vip_lijian_layout_bottom;
    private TextView vip_lijian_tv_bottom;

    private MyScrollView scroll_view;
    private RelativeLayout buy_btn_layout;
    private RelativeLayout buy_btn;
    private TextView buy_text;
    private ImageView buy_anim;
    private TranslateAnimation anim;
    private LinearLayout s_layout;
    private TextView n_layout;

    private RelativeLayout bottom_layout;
    private LinearLayout bottom_info_layout;
    private TextView bottom_yang;
    private TextView bottom_price;
    private TextView bottom_info;
    private TextView bottom_btn_right;

    private TextView tequan_title;
    private boolean isVipToast;

    private int current1_price_p = 0;
    private int current2_price_p = 0;
    private int current3_price_p = 0;
    private int current4_price_p = 0;
    private int currentPosition =1;
    private List<VipPriceInfo> mPriceInfoList = new ArrayList<VipPriceInfo>();
    private boolean isCheckYuanBao = true;
    private TextView bottom_btn_left;
    private int OneYear;
    private int ThreeMonth;
    private int SixMonth;
    private int currentTemp = 0;
    private long countdown4 = 0;
    private boolean isHasVipCoupon = false;
    private int CouponVipLevel;
    private int CouponType;
    private int CouponPrice;
    private int MinPayPrice;

    /**
     * Rebuilds the whole purchase panel for the tier being viewed (1, 2, 4 or 8) against the
     * user's current level from ExamApplication.VipPrivilege (0, 1, 2, 4 or 8). It sets the price
     * labels, the yuanbao and coupon rows, the buy buttons and the fields Deduct and isUseYHQ. It
     * is meant to be called again whenever the tier, the price option, a checkbox or the scroll
     * position changes.
     */
    private void setPricePanel(int viplevel) {
        // Stays 10 only when IsInvited is set and the price index is outside 0..2, because that
        // switch has no default case.
        int giftDays = 10;
        // Read once at the start, so the bottom bar visibility below reflects the scroll position
        // at the moment of the call.
        int scrollY = scroll_view.getScrollY();
        // The bottom bar appears once the page has scrolled past the buy button's bottom edge less
        // 107dp. For example, a button bottom of 900px and 107dp of 321px on a 3x screen give a
        // threshold of 579px.
        int height = buy_btn_layout.getBottom() - Utils.dip2px(this, 107);

        // Both buttons are re-enabled first, because the "already included" branches disable
        // buy_btn and nothing else turns it back on.
        buy_btn.setEnabled(true);
        bottom_btn_right.setEnabled(true);
        // Cleared on every pass and set true again only where a coupon row is shown with its box
        // ticked, so a tier that hides the coupon never keeps a stale flag.
        isUseYHQ = false;
        if (viplevel == 1) {
            if (IsInvited) {
                // The invited gift uses the same three durations for every tier, chosen by price
                // index 0, 1 or 2.
                switch (current1_price_p) {
                    case 0:
                        giftDays = ThreeMonth;
                        break;
                    case 1:
                        giftDays = SixMonth;
                        break;
                    case 2:
                        giftDays = OneYear;
                        break;
                }
                vip_lijian_tv.setText("新人赠送" + giftDays + "天");
            } else {
                // The new-user gift row is hidden for old users or when the limited countdown is
                // not positive. The negated comparison also hides it when the countdown is NaN.
                if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                    vip_lijian_layout.setVisibility(View.GONE);
                    vip_lijian_layout_bottom.setVisibility(View.GONE);
                } else {
                    vip_lijian_layout.setVisibility(View.VISIBLE);
                    vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                    switch (current1_price_p) {
                        case 0:
                            giftDays = ExamApplication.VipPrivilege.getLevel1_1();
                            break;
                        case 1:
                            giftDays = ExamApplication.VipPrivilege.getLevel1_2();
                            break;
                        case 2:
                            giftDays = ExamApplication.VipPrivilege.getLevel1_3();
                            break;
                        default:
                            giftDays = 0;
                            break;
                    }
                    // The countdown is truncated to whole seconds before formatting, so 59.9 shows
                    // as 59.
                    Double time = ExamApplication.VipPrivilege.getLimitCountDown();
                    vip_lijian_tv.setText("新人赠" + giftDays + "天 " + Utils.getSecToTime(time.intValue()));
                    vip_lijian_tv_bottom.setText("新人赠" + giftDays + "天");
                }
            }
            // Tier 1 takes the first list entry by position, while the other tiers search by
            // VipLevel, so this relies on the tier-1 prices coming first in mPriceInfoList.
            VipPriceInfo mVipPriceInfo1 = mPriceInfoList.get(0);
            VipPri mVipPri1 = mVipPriceInfo1.Prices.get(current1_price_p);
            String buyText = "";
            // The yuanbao balance is applied first. Deduct records the amount actually used, which
            // is capped at the price. For example, a price of 30 with a balance of 50 gives a
            // label of "0元" and a Deduct of 30.
            if (elseMoney > 0) {
                yuanbao_layout.setVisibility(View.VISIBLE);
                yuanbao.setText("元宝" + elseMoney);
                jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
                if (isCheckYuanBao) {
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                    // A strict comparison, so a balance equal to the price takes the "0元" branch
                    // and Deduct becomes the full price.
                    if (mVipPri1.Price > elseMoney) {
                        buyText = Utils.getNum((mVipPri1.Price - elseMoney)) + "元";
                        jian_jiangjin.setText("-" + elseMoney);
                        Deduct = elseMoney;
                    } else {
                        buyText = "0元";
                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri1.Price)));
                        Deduct = mVipPri1.Price;
                    }
                } else {
                    buyText = Utils.getNum(mVipPri1.Price) + "元";
                    jian_jiangjin.setText("-0");
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                    Deduct = 0;
                }
            } else {
                buyText = Utils.getNum(mVipPri1.Price) + "元";
                Deduct = 0;
                yuanbao_layout.setVisibility(View.GONE);
            }
            // A coupon whose CouponVipLevel is above the viewed tier is never offered here.
            if (isHasVipCoupon) {
                if (CouponVipLevel > 1) {
                    yhq_layout.setVisibility(View.GONE);
                } else if (CouponType == 1) {
                    if (MinPayPrice <= mVipPri1.Price) {
                        yhq_layout.setVisibility(View.VISIBLE);
                        if (isYhqDuiHaoSelect) {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                            if (elseMoney > 0) {
                                yuanbao_layout.setVisibility(View.VISIBLE);
                                yuanbao.setText("元宝" + elseMoney);
                                jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
                                if (isCheckYuanBao) {
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    // With a ticked coupon, the check compares the price with the
                                    // yuanbao balance plus the coupon. When both together cover
                                    // the price, the yuanbao deduction shown is the price less the
                                    // coupon. For example, a price of 30, a coupon of 10 and a
                                    // balance of 50 give a label of "0元" and a Deduct of 20.
                                    if (mVipPri1.Price > elseMoney + CouponPrice) {
                                        buyText = Utils.getNum((mVipPri1.Price - elseMoney - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-" + elseMoney);
                                        Deduct = elseMoney;
                                    } else {
                                        buyText = "0元";
                                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri1.Price - CouponPrice)));
                                        Deduct = mVipPri1.Price - CouponPrice;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri1.Price - CouponPrice)) + "元";
                                    jian_jiangjin.setText("-0");
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                    Deduct = 0;
                                }
                            } else {
                                buyText = Utils.getNum((mVipPri1.Price - CouponPrice)) + "元";
                                Deduct = 0;
                                yuanbao_layout.setVisibility(View.GONE);
                            }
                            // Set only on the ticked path. When the box is unticked the row still
                            // shows, but isUseYHQ stays false from the reset at the top.
                            isUseYHQ = true;
                        } else {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                        }
                        yhq_info.setText(CouponPrice + "元满减券");
                        // Any running coupon timer is cancelled before a new one is created, so
                        // repeated redraws never leave two timers ticking.
                        if (mYHQTimer5 != null) {
                            mYHQTimer5.cancel();
                        }
                        mYHQTimer5 = createNewTimer5();
                    } else {
                        yhq_layout.setVisibility(View.GONE);
                    }
                } else if (CouponType == 4) {
                    // Type 4 applies only to the third price option, index 2.
                    if (current1_price_p == 2) {
                        yhq_layout.setVisibility(View.VISIBLE);
                        if (isYhqDuiHaoSelect) {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                            if (elseMoney > 0) {
                                yuanbao_layout.setVisibility(View.VISIBLE);
                                yuanbao.setText("元宝" + elseMoney);
                                jian_jiangjin.setTextColor(Color.parseColor("#EE7441"));
                                if (isCheckYuanBao) {
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (mVipPri1.Price > elseMoney + CouponPrice) {
                                        buyText = Utils.getNum((mVipPri1.Price - elseMoney - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-" + elseMoney);
                                        Deduct = elseMoney;
                                    } else {
                                        buyText = "0元";
                                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri1.Price - CouponPrice)));
                                        Deduct = mVipPri1.Price - CouponPrice;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri1.Price - CouponPrice)) + "元";
                                    jian_jiangjin.setText("-0");
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                    Deduct = 0;
                                }
                            } else {
                                buyText = Utils.getNum((mVipPri1.Price - CouponPrice)) + "元";
                                Deduct = 0;
                                yuanbao_layout.setVisibility(View.GONE);
                            }
                            isUseYHQ = true;
                        } else {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                        }
                        yhq_info.setText(CouponPrice + "元续费券");
                        if (mYHQTimer5 != null) {
                            mYHQTimer5.cancel();
                        }
                        mYHQTimer5 = createNewTimer5();
                    } else {
                        yhq_layout.setVisibility(View.GONE);
                    }
                } else {
                    yhq_layout.setVisibility(View.GONE);
                }
            } else {
                yhq_layout.setVisibility(View.GONE);
            }
            // Tier 1 is the lowest tier, so there is no upgrade credit and the upgrade row is
            // hidden. INVISIBLE is used rather than GONE, so its space is kept.
            upgrade_layout.setVisibility(View.INVISIBLE);
            buy_text.setTextColor(Color.parseColor("#FFFFFF"));
            // The branches below depend on the user's current level. Level 0 is a first purchase
            // and uses the "开通" wording.
            if (ExamApplication.VipPrivilege.getUserVipLevel() == 0) {
                buy_anim.startAnimation(anim);
                buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                buy_text.setText(buyText + "开通");
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setText("立即开通");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_yang.setTextColor(Color.parseColor("#EE7441"));
                // The bottom bar shows the list price of the selected option, not the discounted
                // buyText.
                VipPri vipPri_bottom = mVipPriceInfo1.Prices.get(current1_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#EE7441"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·轻享会员");

                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                buy_anim.startAnimation(anim);
                // Both branches set the same text, so the remaining days do not change the label
                // here.
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "续费");
                } else {
                    buy_text.setText(buyText + "续费");
                }
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.GONE);
                bottom_btn_left.setVisibility(View.VISIBLE);
                bottom_btn_left.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_btn_left.setBackgroundResource(R.drawable.member_new_buy_btn_bg_left1);
                bottom_btn_right.setText("立即续费");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg_right1);
                bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                // The renewal layout keeps the bottom bar visible whatever the scroll position.
                bottom_layout.setVisibility(View.VISIBLE);
                // Records which page was current when a renewal layout was drawn.
                currentTemp = currentPosition;
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                // A higher-level user whose membership has lapsed, with negative remaining days,
                // is treated like a new buyer of this tier.
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_anim.startAnimation(anim);
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_yang.setTextColor(Color.parseColor("#EE7441"));
                    VipPri vipPri_bottom = mVipPriceInfo1.Prices.get(current1_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#EE7441"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·轻享会员");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    // A higher tier that is still active already covers this tier, so purchase is
                    // disabled and the animation stopped.
                    buy_anim.clearAnimation();
                    buy_text.setText("功勋会员，已含轻享所有特权");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("功勋会员，已含轻享所有特权");

                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    // The coupon row is hidden because nothing can be bought here.
                    yhq_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    buy_anim.startAnimation(anim);
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_yang.setTextColor(Color.parseColor("#EE7441"));
                    VipPri vipPri_bottom = mVipPriceInfo1.Prices.get(current1_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#EE7441"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·轻享会员");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    buy_text.setText("超级会员，已含轻享所有特权");
                    buy_anim.clearAnimation();
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("超级会员，已含轻享所有特权");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    yhq_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    buy_anim.startAnimation(anim);
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg1);
                    bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_yang.setTextColor(Color.parseColor("#EE7441"));
                    VipPri vipPri_bottom = mVipPriceInfo1.Prices.get(current1_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#EE7441"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·轻享会员");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    buy_text.setText("万能会员，已含轻享所有特权");
                    buy_anim.clearAnimation();
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("万能会员，已含轻享所有特权");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    yhq_layout.setVisibility(View.GONE);
                }
            }
            // vip_lijian_layout4 belongs only to tier 8 and is hidden on every other tier.
            vip_lijian_layout4.setVisibility(View.GONE);
        } else if (viplevel == 2) {
            if (IsInvited) {
                switch (current2_price_p) {
                    case 0:
                        giftDays = ThreeMonth;
                        break;
                    case 1:
                        giftDays = SixMonth;
                        break;
                    case 2:
                        giftDays = OneYear;
                        break;
                }
                vip_lijian_tv.setText("新人赠送" + giftDays + "天");
            } else {
                if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                    vip_lijian_layout.setVisibility(View.GONE);
                    vip_lijian_layout_bottom.setVisibility(View.GONE);
                } else {
                    vip_lijian_layout.setVisibility(View.VISIBLE);
                    vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                    switch (current2_price_p) {
                        case 0:
                            giftDays = ExamApplication.VipPrivilege.getLevel2_1();
                            break;
                        case 1:
                            giftDays = ExamApplication.VipPrivilege.getLevel2_2();
                            break;
                        case 2:
                            giftDays = ExamApplication.VipPrivilege.getLevel2_3();
                            break;
                        default:
                            giftDays = 0;
                            break;
                    }
                    Double time = ExamApplication.VipPrivilege.getLimitCountDown();
                    vip_lijian_tv.setText("新人赠" + giftDays + "天 " + Utils.getSecToTime(time.intValue()));
                    vip_lijian_tv_bottom.setText("新人赠" + giftDays + "天");
                }
            }
            // Starts from an empty VipPriceInfo so the lookup below has a value even when no entry
            // matches. When several entries match, the last one wins.
            VipPriceInfo mVipPriceInfo2 = new VipPriceInfo();
            for (int i = 0; i < mPriceInfoList.size(); i++) {
                if (mPriceInfoList.get(i).VipLevel == 2) {
                    mVipPriceInfo2 = mPriceInfoList.get(i);
                }
            }
            VipPri mVipPri2 = mVipPriceInfo2.Prices.get(current2_price_p);
            // Definitely assigned by the if/else below before any use.
            String buyText;
            if (elseMoney > 0) {
                yuanbao_layout.setVisibility(View.VISIBLE);
                yuanbao.setText("元宝" + elseMoney);
                // Each tier has its own accent colour: #EE7441 for tier 1, #ED5F53 for tier 2,
                // #EBA128 for tier 4 and #DA946D for tier 8.
                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                if (isCheckYuanBao) {
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                    if (mVipPri2.Price > elseMoney) {
                        buyText = Utils.getNum((mVipPri2.Price - elseMoney)) + "元";
                        jian_jiangjin.setText("-" + elseMoney);
                        Deduct = elseMoney;
                    } else {
                        buyText = "0元";
                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price)));
                        Deduct = mVipPri2.Price;
                    }
                } else {
                    buyText = Utils.getNum(mVipPri2.Price) + "元";
                    jian_jiangjin.setText("-0");
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                    Deduct = 0;
                }
            } else {
                buyText = Utils.getNum(mVipPri2.Price) + "元";
                Deduct = 0;
                yuanbao_layout.setVisibility(View.GONE);
            }
            if (isHasVipCoupon) {
                // From tier 2 upward, coupon types other than 1 and 4 are offered as upgrade
                // coupons, only on price index 2.
                if (CouponVipLevel > 2) {
                    yhq_layout.setVisibility(View.GONE);
                } else if (CouponType == 1) {
                    if (MinPayPrice <= mVipPri2.Price) {
                        yhq_layout.setVisibility(View.VISIBLE);
                        if (isYhqDuiHaoSelect) {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                            if (elseMoney > 0) {
                                yuanbao_layout.setVisibility(View.VISIBLE);
                                yuanbao.setText("元宝" + elseMoney);
                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                if (isCheckYuanBao) {
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (mVipPri2.Price > elseMoney + CouponPrice) {
                                        buyText = Utils.getNum((mVipPri2.Price - elseMoney - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-" + elseMoney);
                                        Deduct = elseMoney;
                                    } else {
                                        buyText = "0元";
                                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice)));
                                        Deduct = mVipPri2.Price - CouponPrice;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                    jian_jiangjin.setText("-0");
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                    Deduct = 0;
                                }
                            } else {
                                buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                Deduct = 0;
                                yuanbao_layout.setVisibility(View.GONE);
                            }
                            isUseYHQ = true;
                        } else {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                        }
                        yhq_info.setText(CouponPrice + "元满减券");
                        if (mYHQTimer5 != null) {
                            mYHQTimer5.cancel();
                        }
                        mYHQTimer5 = createNewTimer5();
                    } else {
                        yhq_layout.setVisibility(View.GONE);
                    }
                } else if (CouponType == 4) {
                    if (current2_price_p == 2) {
                        yhq_layout.setVisibility(View.VISIBLE);
                        if (isYhqDuiHaoSelect) {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                            if (elseMoney > 0) {
                                yuanbao_layout.setVisibility(View.VISIBLE);
                                yuanbao.setText("元宝" + elseMoney);
                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                if (isCheckYuanBao) {
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (mVipPri2.Price > elseMoney + CouponPrice) {
                                        buyText = Utils.getNum((mVipPri2.Price - elseMoney - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-" + elseMoney);
                                        Deduct = elseMoney;
                                    } else {
                                        buyText = "0元";
                                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice)));
                                        Deduct = mVipPri2.Price - CouponPrice;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                    jian_jiangjin.setText("-0");
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                    Deduct = 0;
                                }
                            } else {
                                buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                Deduct = 0;
                                yuanbao_layout.setVisibility(View.GONE);
                            }
                            isUseYHQ = true;
                        } else {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                        }
                        yhq_info.setText(CouponPrice + "元续费券");
                        if (mYHQTimer5 != null) {
                            mYHQTimer5.cancel();
                        }
                        mYHQTimer5 = createNewTimer5();
                    } else {
                        yhq_layout.setVisibility(View.GONE);
                    }
                } else {
                    // Covers every coupon type other than 1 and 4, labelled "升级券".
                    if (current2_price_p == 2) {
                        yhq_layout.setVisibility(View.VISIBLE);
                        if (isYhqDuiHaoSelect) {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                            if (elseMoney > 0) {
                                yuanbao_layout.setVisibility(View.VISIBLE);
                                yuanbao.setText("元宝" + elseMoney);
                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                if (isCheckYuanBao) {
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (mVipPri2.Price > elseMoney + CouponPrice) {
                                        buyText = Utils.getNum((mVipPri2.Price - elseMoney - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-" + elseMoney);
                                        Deduct = elseMoney;
                                    } else {
                                        buyText = "0元";
                                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice)));
                                        Deduct = mVipPri2.Price - CouponPrice;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                    jian_jiangjin.setText("-0");
                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                    Deduct = 0;
                                }
                            } else {
                                buyText = Utils.getNum((mVipPri2.Price - CouponPrice)) + "元";
                                Deduct = 0;
                                yuanbao_layout.setVisibility(View.GONE);
                            }
                            isUseYHQ = true;
                        } else {
                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                        }
                        yhq_info.setText(CouponPrice + "元升级券");
                        if (mYHQTimer5 != null) {
                            mYHQTimer5.cancel();
                        }
                        mYHQTimer5 = createNewTimer5();
                    } else {
                        yhq_layout.setVisibility(View.GONE);
                    }
                }
            } else {
                yhq_layout.setVisibility(View.GONE);
            }
            // Set before the level branches, because tier 4 and tier 8 use dark #333333 text on
            // their buttons.
            buy_text.setTextColor(Color.parseColor("#FFFFFF"));
            if (ExamApplication.VipPrivilege.getUserVipLevel() == 0) {
                buy_anim.startAnimation(anim);
                upgrade_layout.setVisibility(View.INVISIBLE);
                buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                buy_text.setText(buyText + "开通");

                // The "立减" discount row is used only when the new-user gift row does not apply, so
                // the two never both claim vip_lijian_tv.
                if (!IsInvited) {
                    if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                        if (isVipToast) {
                            vip_lijian_layout.setVisibility(View.VISIBLE);
                            DecimalFormat df = new DecimalFormat("0.0");
                            vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                            vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                        }
                    }
                }
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setText("立即开通");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_yang.setTextColor(Color.parseColor("#ED5F53"));
                VipPri vipPri_bottom = mVipPriceInfo2.Prices.get(current2_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#ED5F53"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·功勋会员");

                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                buy_anim.startAnimation(anim);
                buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_yang.setTextColor(Color.parseColor("#ED5F53"));
                VipPri vipPri_bottom = mVipPriceInfo2.Prices.get(current2_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#ED5F53"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·功勋会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // The upgrade applies only while the current membership has not lapsed and the
                // server allows an upgrade. Otherwise the normal purchase text is shown.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // value of the days left on the current membership, credited to the upgrade
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    // Starts as null, unlike mVipPriceInfo2, so this lookup needs a tier-2 entry
                    // in mPriceInfoList.
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 2) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current2_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                    // When the remaining-days credit does not exceed the new price, the credit is
                    // subtracted and yuanbao covers the rest. For example, a price of 200, a
                    // credit of 30 and a balance of 50 give "120元升级" with a Deduct of 50.
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                if (mVipPri5.Price - otherPrice > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }
                        if (isHasVipCoupon) {
                            if (CouponVipLevel > 2) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    // The coupon threshold is checked against the full list price,
                                    // not the price after the upgrade credit.
                                    if (MinPayPrice <= mVipPri2.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    // The price is compared against the credit, the
                                                    // coupon and the balance together. For example, a
                                                    // price of 200, a coupon of 20, a credit of 30 and a
                                                    // balance of 50 leave 100 to pay.
                                                    if (mVipPri2.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        // The label subtracts the credit, but Deduct
                                                        // subtracts only the coupon. For example, a price of
                                                        // 200, a coupon of 20 and a credit of 100 show -80
                                                        // while Deduct is 180.
                                                        if (mVipPri2.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri2.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    // A non-positive remainder is shown as "0元升级" rather
                                                    // than as a negative price.
                                                    if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current2_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri2.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri2.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri2.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current2_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#ED5F53"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri2.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri2.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri2.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri2.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri2.Price <= otherPrice + CouponPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri2.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        // When the credit exceeds the new price, nothing is charged. The surplus
                        // is converted into extra days of the new tier, and coupons and yuanbao
                        // are cleared.
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        // The surplus credit is divided by the price per day of the new option.
                        // For example, a credit of 150 against a price of 120 for 360 days gives
                        // 30 / (120 / 360) = 90 extra days. Math.ceil rounds a fraction up, so
                        // 89.2 becomes 90.
                        double timedouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升级功勋会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timedouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    // With no upgrade available, the tier is bought outright at the buyText price.
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                buy_anim.startAnimation(anim);
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "续费");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("续费立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("续费立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                } else {
                    buy_text.setText(buyText + "续费");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                }
                bottom_layout.setVisibility(View.VISIBLE);
                // As in the tier-1 renewal, the current page is recorded.
                currentTemp = currentPosition;
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.GONE);
                bottom_btn_left.setVisibility(View.VISIBLE);
                bottom_btn_left.setTextColor(Color.parseColor("#FFFFFF"));
                bottom_btn_left.setBackgroundResource(R.drawable.member_new_buy_btn_bg_left2);
                bottom_btn_right.setText("立即续费");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg_right2);
                bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_anim.startAnimation(anim);
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                    bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_yang.setTextColor(Color.parseColor("#ED5F53"));
                    VipPri vipPri_bottom = mVipPriceInfo2.Prices.get(current2_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#ED5F53"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·功勋会员");

                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    buy_anim.clearAnimation();
                    buy_text.setText("超级会员，已含功勋所有特权");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("超级会员，已含功勋所有特权");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    yhq_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_anim.startAnimation(anim);
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg2);
                    bottom_btn_right.setTextColor(Color.parseColor("#FFFFFF"));
                    bottom_yang.setTextColor(Color.parseColor("#ED5F53"));
                    VipPri vipPri_bottom = mVipPriceInfo2.Prices.get(current2_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#ED5F53"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·功勋会员");

                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    buy_anim.clearAnimation();
                    buy_text.setText("万能会员，已含功勋所有特权");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("万能会员，已含功勋所有特权");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    yhq_layout.setVisibility(View.GONE);
                }
            }
            vip_lijian_layout4.setVisibility(View.GONE);
        } else if (viplevel == 4) {
            if (IsInvited) {
                switch (current3_price_p) {
                    case 0:
                        giftDays = ThreeMonth;
                        break;
                    case 1:
                        giftDays = SixMonth;
                        break;
                    case 2:
                        giftDays = OneYear;
                        break;
                }
                vip_lijian_tv.setText("新人赠送" + giftDays + "天");
            } else {
                if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                    vip_lijian_layout.setVisibility(View.GONE);
                    vip_lijian_layout_bottom.setVisibility(View.GONE);
                } else {
                    vip_lijian_layout.setVisibility(View.VISIBLE);
                    vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                    switch (current3_price_p) {
                        case 0:
                            giftDays = ExamApplication.VipPrivilege.getLevel4_1();
                            break;
                        case 1:
                            giftDays = ExamApplication.VipPrivilege.getLevel4_2();
                            break;
                        case 2:
                            giftDays = ExamApplication.VipPrivilege.getLevel4_3();
                            break;
                        default:
                            giftDays = 0;
                            break;
                    }
                    Double time = ExamApplication.VipPrivilege.getLimitCountDown();
                    vip_lijian_tv.setText("新人赠" + giftDays + "天 " + Utils.getSecToTime(time.intValue()));
                    vip_lijian_tv_bottom.setText("新人赠" + giftDays + "天");
                }
            }
            VipPriceInfo mVipPriceInfo3 = new VipPriceInfo();
            for (int i = 0; i < mPriceInfoList.size(); i++) {
                if (mPriceInfoList.get(i).VipLevel == 4) {
                    mVipPriceInfo3 = mPriceInfoList.get(i);
                }
            }
            VipPri mVipPri3 = mVipPriceInfo3.Prices.get(current3_price_p);
            String buyText;
            // Tier 4 sets its dark text, button background and animation once, before the
            // user-level branches, because it uses a light-coloured button.
            buy_text.setTextColor(Color.parseColor("#333333"));
            buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
            buy_anim.startAnimation(anim);
            if (elseMoney > 0) {
                yuanbao_layout.setVisibility(View.VISIBLE);
                yuanbao.setText("元宝" + elseMoney);
                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                if (isCheckYuanBao) {
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                    if (mVipPri3.Price > elseMoney) {
                        buyText = Utils.getNum((mVipPri3.Price - elseMoney)) + "元";
                        jian_jiangjin.setText("-" + elseMoney);
                        Deduct = elseMoney;
                    } else {
                        buyText = "0元";
                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price)));
                        Deduct = mVipPri3.Price;
                    }
                } else {
                    buyText = Utils.getNum(mVipPri3.Price) + "元";
                    jian_jiangjin.setText("-0");
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                    Deduct = 0;
                }
            } else {
                buyText = Utils.getNum(mVipPri3.Price) + "元";
                Deduct = 0;
                yuanbao_layout.setVisibility(View.GONE);
            }
            if (isHasVipCoupon) {
                // Coupons restricted to tiers above 4 are hidden.
                if (CouponVipLevel > 4) {
                    yhq_layout.setVisibility(View.GONE);
                } else {
                    if (CouponType == 1) {
                        if (MinPayPrice <= mVipPri3.Price) {
                            yhq_layout.setVisibility(View.VISIBLE);
                            if (isYhqDuiHaoSelect) {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                if (elseMoney > 0) {
                                    yuanbao_layout.setVisibility(View.VISIBLE);
                                    yuanbao.setText("元宝" + elseMoney);
                                    jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                    if (isCheckYuanBao) {
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                        if (mVipPri3.Price > elseMoney + CouponPrice) {
                                            buyText = Utils.getNum((mVipPri3.Price - elseMoney - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-" + elseMoney);
                                            Deduct = elseMoney;
                                        } else {
                                            buyText = "0元";
                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice)));
                                            Deduct = mVipPri3.Price - CouponPrice;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-0");
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        Deduct = 0;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                    Deduct = 0;
                                    yuanbao_layout.setVisibility(View.GONE);
                                }
                                isUseYHQ = true;
                            } else {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                            }
                            yhq_info.setText(CouponPrice + "元满减券");
                            if (mYHQTimer5 != null) {
                                mYHQTimer5.cancel();
                            }
                            mYHQTimer5 = createNewTimer5();
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else if (CouponType == 4) {
                        if (current3_price_p == 2) {
                            yhq_layout.setVisibility(View.VISIBLE);
                            if (isYhqDuiHaoSelect) {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                if (elseMoney > 0) {
                                    yuanbao_layout.setVisibility(View.VISIBLE);
                                    yuanbao.setText("元宝" + elseMoney);
                                    jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                    if (isCheckYuanBao) {
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                        if (mVipPri3.Price > elseMoney + CouponPrice) {
                                            buyText = Utils.getNum((mVipPri3.Price - elseMoney - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-" + elseMoney);
                                            Deduct = elseMoney;
                                        } else {
                                            buyText = "0元";
                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice)));
                                            Deduct = mVipPri3.Price - CouponPrice;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-0");
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        Deduct = 0;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                    Deduct = 0;
                                    yuanbao_layout.setVisibility(View.GONE);
                                }
                                isUseYHQ = true;
                            } else {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                            }
                            yhq_info.setText(CouponPrice + "元续费券");
                            if (mYHQTimer5 != null) {
                                mYHQTimer5.cancel();
                            }
                            mYHQTimer5 = createNewTimer5();
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        if (current3_price_p == 2) {
                            yhq_layout.setVisibility(View.VISIBLE);
                            if (isYhqDuiHaoSelect) {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                if (elseMoney > 0) {
                                    yuanbao_layout.setVisibility(View.VISIBLE);
                                    yuanbao.setText("元宝" + elseMoney);
                                    jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                    if (isCheckYuanBao) {
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                        if (mVipPri3.Price > elseMoney + CouponPrice) {
                                            buyText = Utils.getNum((mVipPri3.Price - elseMoney - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-" + elseMoney);
                                            Deduct = elseMoney;
                                        } else {
                                            buyText = "0元";
                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice)));
                                            Deduct = mVipPri3.Price - CouponPrice;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                        jian_jiangjin.setText("-0");
                                        yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        Deduct = 0;
                                    }
                                } else {
                                    buyText = Utils.getNum((mVipPri3.Price - CouponPrice)) + "元";
                                    Deduct = 0;
                                    yuanbao_layout.setVisibility(View.GONE);
                                }
                                isUseYHQ = true;
                            } else {
                                yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                            }
                            yhq_info.setText(CouponPrice + "元升级券");
                            if (mYHQTimer5 != null) {
                                mYHQTimer5.cancel();
                            }
                            mYHQTimer5 = createNewTimer5();
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                yhq_layout.setVisibility(View.GONE);
            }
            // The level branches below reuse the buyText computed above. The upgrade paths
            // overwrite buy_text directly.
            if (ExamApplication.VipPrivilege.getUserVipLevel() == 0) {
                upgrade_layout.setVisibility(View.INVISIBLE);
                buy_text.setText(buyText + "开通");
                if (!IsInvited) {
                    if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                        if (isVipToast) {
                            vip_lijian_layout.setVisibility(View.VISIBLE);
                            DecimalFormat df = new DecimalFormat("0.0");
                            vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                            vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                        }
                    }
                }
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setText("立即开通");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#EBA128"));
                VipPri vipPri_bottom = mVipPriceInfo3.Prices.get(current3_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#EBA128"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·超级会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#EBA128"));
                VipPri vipPri_bottom = mVipPriceInfo3.Prices.get(current3_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#EBA128"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·超级会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // A tier-1 holder upgrading to tier 4. The credit is computed the same way as for
                // the tier-2 upgrade.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // value of the days left on the current membership, credited to the upgrade
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 4) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current3_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                if (mVipPri5.Price - otherPrice > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            // The top label casts to int, which truncates, while the bottom button
                            // uses Utils.getNum. For example, 29.7 shows as 29 on the top label.
                            buy_text.setText(((int) (mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }
                        if (isHasVipCoupon) {
                            if (CouponVipLevel > 4) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    // As with tier 2, the coupon threshold uses the full tier-4
                                    // list price.
                                    if (MinPayPrice <= mVipPri3.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current3_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current3_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        // Extra days are computed from the surplus credit divided by the daily
                        // price of the selected option. For example, a surplus of 60 against a
                        // price of 240 for 360 days gives 90 extra days.
                        double timeDouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升级超级会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timeDouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#EBA128"));
                VipPri vipPri_bottom = mVipPriceInfo3.Prices.get(current3_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#EBA128"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·超级会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // A tier-2 holder upgrading to tier 4. The label names the current level as 功勋.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // The credit is the average paid per unit of length multiplied by the days
                    // remaining. For example, 120 / 360 × 90 gives 30. If these getters return
                    // integers, the division truncates before the multiplication.
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 4) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current3_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的功勋会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                // The remainder is cast to int before the comparison, so a
                                // remainder of 50.6 against a balance of 50 takes the
                                // full-deduction branch.
                                if ((int) (mVipPri5.Price - otherPrice) > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }

                        if (isHasVipCoupon) {
                            if (CouponVipLevel > 4) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    if (MinPayPrice <= mVipPri3.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current3_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current3_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#EBA128"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri3.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri3.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri3.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri3.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri3.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri3.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        double timeDouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的功勋会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升超级会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timeDouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                // Renewal of tier 4. The buy button background and animation were already set
                // before the level branches.
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "续费");
                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("续费立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("续费立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                } else {
                    buy_text.setText(buyText + "续费");
                }
                bottom_layout.setVisibility(View.VISIBLE);
                // As in the other renewal layouts, the current page is recorded.
                currentTemp = currentPosition;
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.GONE);
                bottom_btn_left.setVisibility(View.VISIBLE);
                bottom_btn_left.setTextColor(Color.parseColor("#333333"));
                bottom_btn_left.setBackgroundResource(R.drawable.member_new_buy_btn_bg_left3);
                bottom_btn_right.setText("立即续费");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg_right3);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_anim.startAnimation(anim);
                    buy_text.setText(buyText + "开通");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);

                    if (!IsInvited) {
                        if (ExamApplication.IsOldPeople || !(ExamApplication.VipPrivilege.getLimitCountDown() > 0)) {
                            if (isVipToast) {
                                vip_lijian_layout.setVisibility(View.VISIBLE);
                                DecimalFormat df = new DecimalFormat("0.0");
                                vip_lijian_tv.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                                vip_lijian_layout_bottom.setVisibility(View.VISIBLE);
                                vip_lijian_tv_bottom.setText("开通立减" + df.format(ExamApplication.mVipToastInfo.Deduct) + "元");
                            }
                        }
                    }
                    s_layout.setVisibility(View.VISIBLE);
                    n_layout.setVisibility(View.GONE);
                    bottom_info_layout.setVisibility(View.VISIBLE);
                    bottom_btn_left.setVisibility(View.GONE);
                    bottom_btn_right.setText("立即开通");
                    bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg3);
                    bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                    bottom_yang.setTextColor(Color.parseColor("#EBA128"));
                    VipPri vipPri_bottom = mVipPriceInfo3.Prices.get(current3_price_p);
                    bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                    bottom_price.setTextColor(Color.parseColor("#EBA128"));
                    bottom_info.setText(vipPri_bottom.PriceTypeString + "·超级会员");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                } else {
                    buy_anim.clearAnimation();
                    // The text is reset to white here because the tier-4 setup made it dark and
                    // the disabled background needs light text.
                    buy_text.setTextColor(Color.parseColor("#FFFFFF"));
                    buy_text.setText("万能会员，已含超级所有特权");
                    buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg_n);
                    buy_btn.setEnabled(false);
                    s_layout.setVisibility(View.GONE);
                    n_layout.setVisibility(View.VISIBLE);
                    n_layout.setText("万能会员，已含超级所有特权");
                    if (scrollY > height) {
                        bottom_layout.setVisibility(View.VISIBLE);
                    } else {
                        bottom_layout.setVisibility(View.GONE);
                    }
                    yhq_layout.setVisibility(View.GONE);
                }
            }
            vip_lijian_layout4.setVisibility(View.GONE);
        } else if (viplevel == 8) {
            // Both branches hide the gift rows, so tier 8 never shows the new-user gift.
            if (IsInvited) {
                vip_lijian_layout.setVisibility(View.GONE);
                vip_lijian_layout_bottom.setVisibility(View.GONE);
            } else {
                vip_lijian_layout.setVisibility(View.GONE);
                vip_lijian_layout_bottom.setVisibility(View.GONE);
            }
            VipPriceInfo mVipPriceInfo4 = new VipPriceInfo();
            for (int i = 0; i < mPriceInfoList.size(); i++) {
                if (mPriceInfoList.get(i).VipLevel == 8) {
                    mVipPriceInfo4 = mPriceInfoList.get(i);
                }
            }
            // The tier-8 activity row needs both the entry's IsShowActive flag and a positive
            // countdown4.
            if (mVipPriceInfo4.IsShowActive) {
                if (countdown4 > 0) {
                    vip_lijian_layout4.setVisibility(View.VISIBLE);
                } else {
                    vip_lijian_layout4.setVisibility(View.GONE);
                }
            } else {
                vip_lijian_layout4.setVisibility(View.GONE);
            }
            String buyText;
            buy_text.setTextColor(Color.parseColor("#333333"));
            buy_btn.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
            buy_anim.startAnimation(anim);
            VipPri mVipPri4 = mVipPriceInfo4.Prices.get(current4_price_p);
            if (elseMoney > 0) {
                yuanbao_layout.setVisibility(View.VISIBLE);
                yuanbao.setText("元宝" + elseMoney);
                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                if (isCheckYuanBao) {
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                    if (mVipPri4.Price > elseMoney) {
                        buyText = Utils.getNum((mVipPri4.Price - elseMoney)) + "元";
                        jian_jiangjin.setText("-" + elseMoney);
                        Deduct = elseMoney;
                    } else {
                        buyText = "0元";
                        jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price)));
                        Deduct = mVipPri4.Price;
                    }
                } else {
                    buyText = Utils.getNum(mVipPri4.Price) + "元";
                    jian_jiangjin.setText("-0");
                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                    Deduct = 0;
                }
            } else {
                buyText = Utils.getNum(mVipPri4.Price) + "元";
                Deduct = 0;
                yuanbao_layout.setVisibility(View.GONE);
            }
            if (isHasVipCoupon) {
                // While the tier-8 activity is shown, coupons are not offered on this tier.
                if (mVipPriceInfo4.IsShowActive) {
                    yhq_layout.setVisibility(View.GONE);
                } else {
                    if (CouponVipLevel > 8) {
                        yhq_layout.setVisibility(View.GONE);
                    } else {
                        if (CouponType == 1) {
                            if (MinPayPrice <= mVipPri4.Price) {
                                yhq_layout.setVisibility(View.VISIBLE);
                                if (isYhqDuiHaoSelect) {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (elseMoney > 0) {
                                        yuanbao_layout.setVisibility(View.VISIBLE);
                                        yuanbao.setText("元宝" + elseMoney);
                                        jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                        if (isCheckYuanBao) {
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (mVipPri4.Price > elseMoney + CouponPrice) {
                                                buyText = Utils.getNum((mVipPri4.Price - elseMoney - CouponPrice)) + "元";
                                                jian_jiangjin.setText("-" + elseMoney);
                                                Deduct = elseMoney;
                                            } else {
                                                buyText = "0元";
                                                jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice)));
                                                Deduct = mVipPri4.Price - CouponPrice;
                                            }
                                        } else {
                                            buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-0");
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                            Deduct = 0;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                        Deduct = 0;
                                        yuanbao_layout.setVisibility(View.GONE);
                                    }
                                    isUseYHQ = true;
                                } else {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                }
                                yhq_info.setText(CouponPrice + "元满减券");
                                if (mYHQTimer5 != null) {
                                    mYHQTimer5.cancel();
                                }
                                mYHQTimer5 = createNewTimer5();
                            } else {
                                yhq_layout.setVisibility(View.GONE);
                            }
                        } else if (CouponType == 4) {
                            if (current4_price_p == 2) {
                                yhq_layout.setVisibility(View.VISIBLE);
                                if (isYhqDuiHaoSelect) {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (elseMoney > 0) {
                                        yuanbao_layout.setVisibility(View.VISIBLE);
                                        yuanbao.setText("元宝" + elseMoney);
                                        jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                        if (isCheckYuanBao) {
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (mVipPri4.Price > elseMoney + CouponPrice) {
                                                buyText = Utils.getNum((mVipPri4.Price - elseMoney - CouponPrice)) + "元";
                                                jian_jiangjin.setText("-" + elseMoney);
                                                Deduct = elseMoney;
                                            } else {
                                                buyText = "0元";
                                                jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice)));
                                                Deduct = mVipPri4.Price - CouponPrice;
                                            }
                                        } else {
                                            buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-0");
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                            Deduct = 0;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                        Deduct = 0;
                                        yuanbao_layout.setVisibility(View.GONE);
                                    }
                                    isUseYHQ = true;
                                } else {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                }
                                yhq_info.setText(CouponPrice + "元续费券");
                                if (mYHQTimer5 != null) {
                                    mYHQTimer5.cancel();
                                }
                                mYHQTimer5 = createNewTimer5();
                            } else {
                                yhq_layout.setVisibility(View.GONE);
                            }
                        } else {
                            if (current4_price_p == 2) {
                                yhq_layout.setVisibility(View.VISIBLE);
                                if (isYhqDuiHaoSelect) {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                    if (elseMoney > 0) {
                                        yuanbao_layout.setVisibility(View.VISIBLE);
                                        yuanbao.setText("元宝" + elseMoney);
                                        jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                        if (isCheckYuanBao) {
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (mVipPri4.Price > elseMoney + CouponPrice) {
                                                buyText = Utils.getNum((mVipPri4.Price - elseMoney - CouponPrice)) + "元";
                                                jian_jiangjin.setText("-" + elseMoney);
                                                Deduct = elseMoney;
                                            } else {
                                                buyText = "0元";
                                                jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice)));
                                                Deduct = mVipPri4.Price - CouponPrice;
                                            }
                                        } else {
                                            buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                            jian_jiangjin.setText("-0");
                                            yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                            Deduct = 0;
                                        }
                                    } else {
                                        buyText = Utils.getNum((mVipPri4.Price - CouponPrice)) + "元";
                                        Deduct = 0;
                                        yuanbao_layout.setVisibility(View.GONE);
                                    }
                                    isUseYHQ = true;
                                } else {
                                    yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                }
                                yhq_info.setText(CouponPrice + "元升级券");
                                if (mYHQTimer5 != null) {
                                    mYHQTimer5.cancel();
                                }
                                mYHQTimer5 = createNewTimer5();
                            } else {
                                yhq_layout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else {
                yhq_layout.setVisibility(View.GONE);
            }
            if (ExamApplication.VipPrivilege.getUserVipLevel() == 0) {
                upgrade_layout.setVisibility(View.INVISIBLE);
                buy_text.setText(buyText + "开通");
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setText("立即开通");
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#DA946D"));
                VipPri vipPri_bottom = mVipPriceInfo4.Prices.get(current4_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#DA946D"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·万能会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#DA946D"));
                VipPri vipPri_bottom = mVipPriceInfo4.Prices.get(current4_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#DA946D"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·万能会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // A tier-1 holder upgrading to tier 8. The coupon is also skipped while
                // IsShowActive is set.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // value of the days left on the current membership, credited to the upgrade
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 8) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current4_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                if (mVipPri5.Price - otherPrice > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            // As in the tier-4 upgrade, the top label is truncated by the int cast
                            // while the bottom button uses Utils.getNum.
                            buy_text.setText(((int) (mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }
                        // The activity flag suppresses the coupon on the upgrade path as well as
                        // on the plain purchase path.
                        if (isHasVipCoupon && !mVipPriceInfo4.IsShowActive) {
                            if (CouponVipLevel > 8) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    if (MinPayPrice <= mVipPri4.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        double timeDouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的轻享会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升级万能会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timeDouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#DA946D"));
                VipPri vipPri_bottom = mVipPriceInfo4.Prices.get(current4_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#DA946D"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·万能会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // A tier-2 holder upgrading to tier 8.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // The credit is calculated the same way as the other upgrade credits, from
                    // getBuyAmount, getBuyLength and getRemainDays.
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 8) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current4_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的功勋会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                // The int cast means the fractional part of the remainder is
                                // ignored when it is compared with the balance.
                                if ((int) (mVipPri5.Price - otherPrice) > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }
                        if (isHasVipCoupon && !mVipPriceInfo4.IsShowActive) {
                            if (CouponVipLevel > 8) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    if (MinPayPrice <= mVipPri4.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        double timeDouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的功勋会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升万能会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timeDouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.VISIBLE);
                bottom_btn_left.setVisibility(View.GONE);
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
                bottom_yang.setTextColor(Color.parseColor("#DA946D"));
                VipPri vipPri_bottom = mVipPriceInfo4.Prices.get(current4_price_p);
                bottom_price.setText(Utils.getNum(Double.valueOf(vipPri_bottom.Price)));
                bottom_price.setTextColor(Color.parseColor("#DA946D"));
                bottom_info.setText(vipPri_bottom.PriceTypeString + "·万能会员");
                if (scrollY > height) {
                    bottom_layout.setVisibility(View.VISIBLE);
                } else {
                    bottom_layout.setVisibility(View.GONE);
                }
                // A tier-4 holder upgrading to tier 8. The label names the current level as 超级.
                if (ExamApplication.VipPrivilege.getRemainDays() >= 0 && ExamApplication.VipPrivilege.getCanUpgrade()) {
                    // The credit is calculated the same way as the other upgrade credits.
                    double otherPrice = ExamApplication.VipPrivilege.getBuyAmount() / (ExamApplication.VipPrivilege.getBuyLength()) * ExamApplication.VipPrivilege.getRemainDays();
                    VipPriceInfo mVipPriceInfo5 = null;
                    for (int i = 0; i < mPriceInfoList.size(); i++) {
                        if (mPriceInfoList.get(i).VipLevel == 8) {
                            mVipPriceInfo5 = mPriceInfoList.get(i);
                        }
                    }
                    VipPri mVipPri5 = mVipPriceInfo5.Prices.get(current4_price_p);
                    jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                    if (otherPrice <= mVipPri5.Price) {
                        upgrade_tv.setText("您的超级会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，升级可抵" + Utils.getNum(Double.valueOf(otherPrice)) + "元");
                        if (elseMoney > 0) {
                            if (isCheckYuanBao) {
                                if ((int) (mVipPri5.Price - otherPrice) > elseMoney) {
                                    jian_jiangjin.setText("-" + elseMoney);
                                    Deduct = elseMoney;
                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice - elseMoney)) + "元升级");
                                } else {
                                    jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)));
                                    Deduct = mVipPri5.Price - otherPrice;
                                    buy_text.setText("0元升级");
                                    bottom_btn_right.setText("0元升级");
                                }
                            } else {
                                jian_jiangjin.setText("-0");
                                Deduct = 0;
                                buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                                bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            }
                        } else {
                            jian_jiangjin.setText("-0");
                            Deduct = 0;
                            buy_text.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                            bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri5.Price - otherPrice)) + "元升级");
                        }
                        if (isHasVipCoupon && !mVipPriceInfo4.IsShowActive) {
                            if (CouponVipLevel > 8) {
                                yhq_layout.setVisibility(View.GONE);
                            } else {
                                if (CouponType == 1) {
                                    if (MinPayPrice <= mVipPri4.Price) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - elseMoney - CouponPrice)) + "元升级");
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元满减券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else if (CouponType == 4) {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元续费券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (current4_price_p == 2) {
                                        yhq_layout.setVisibility(View.VISIBLE);
                                        if (isYhqDuiHaoSelect) {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                            if (elseMoney > 0) {
                                                yuanbao_layout.setVisibility(View.VISIBLE);
                                                yuanbao.setText("元宝" + elseMoney);
                                                jian_jiangjin.setTextColor(Color.parseColor("#DA946D"));
                                                if (isCheckYuanBao) {
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_s);
                                                    if (mVipPri4.Price > elseMoney + CouponPrice + otherPrice) {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - elseMoney - CouponPrice - otherPrice)) + "元升级");
                                                        jian_jiangjin.setText("-" + elseMoney);
                                                        Deduct = elseMoney;
                                                    } else {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                        if (mVipPri4.Price > CouponPrice + otherPrice) {
                                                            jian_jiangjin.setText("-" + Utils.getNum(Double.valueOf(mVipPri4.Price - CouponPrice - otherPrice)));
                                                            Deduct = mVipPri4.Price - CouponPrice;
                                                        } else {
                                                            jian_jiangjin.setText("-0");
                                                            Deduct = 0;
                                                        }
                                                    }
                                                } else {
                                                    if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                        buy_text.setText("0元升级");
                                                        bottom_btn_right.setText("0元升级");
                                                    } else {
                                                        buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                        bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    }
                                                    jian_jiangjin.setText("-0");
                                                    yuanbao_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                                    Deduct = 0;
                                                }
                                            } else {
                                                if (mVipPri4.Price <= CouponPrice + otherPrice) {
                                                    buy_text.setText("0元升级");
                                                    bottom_btn_right.setText("0元升级");
                                                } else {
                                                    buy_text.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                    bottom_btn_right.setText(Utils.getNum(Double.valueOf(mVipPri4.Price - otherPrice - CouponPrice)) + "元升级");
                                                }
                                                Deduct = 0;
                                                yuanbao_layout.setVisibility(View.GONE);
                                            }
                                            isUseYHQ = true;
                                        } else {
                                            yhq_duihao.setImageResource(R.drawable.member_new_vip_choice_n);
                                        }
                                        yhq_info.setText(CouponPrice + "元升级券");
                                        if (mYHQTimer5 != null) {
                                            mYHQTimer5.cancel();
                                        }
                                        mYHQTimer5 = createNewTimer5();
                                    } else {
                                        yhq_layout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            yhq_layout.setVisibility(View.GONE);
                        }
                    } else {
                        isUseYHQ = false;
                        yhq_layout.setVisibility(View.GONE);
                        jian_jiangjin.setText("-0");
                        Deduct = 0;
                        double timeDouble = (otherPrice - mVipPri5.Price) / (mVipPri5.Price / (mVipPri5.VipLength));
                        upgrade_tv.setText("您的超级会员剩" + ExamApplication.VipPrivilege.getRemainDays() + "天，可升万能会员" + mVipPri5.PriceTypeString + "+" + (int) Math.ceil(timeDouble) + "天");
                        buy_text.setText("0元升级");
                        bottom_btn_right.setText("0元升级");
                    }
                    upgrade_layout.setVisibility(View.VISIBLE);
                } else {
                    upgrade_layout.setVisibility(View.INVISIBLE);
                    buy_text.setText(buyText + "开通");
                    bottom_btn_right.setText("立即开通");
                }
            } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                // Renewal of tier 8. Both branches give the same label whatever the remaining
                // days.
                upgrade_layout.setVisibility(View.INVISIBLE);
                if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                    buy_text.setText(buyText + "续费");
                } else {
                    buy_text.setText(buyText + "续费");
                }
                bottom_layout.setVisibility(View.VISIBLE);
                currentTemp = currentPosition;
                s_layout.setVisibility(View.VISIBLE);
                n_layout.setVisibility(View.GONE);
                bottom_info_layout.setVisibility(View.GONE);
                bottom_btn_left.setVisibility(View.VISIBLE);
                bottom_btn_left.setTextColor(Color.parseColor("#333333"));
                bottom_btn_left.setBackgroundResource(R.drawable.member_new_buy_btn_bg_left4);
                bottom_btn_right.setText("立即续费");
                // Unlike the other renewals, the right button uses the plain tier-8 background
                // rather than a "_right" variant.
                bottom_btn_right.setBackgroundResource(R.drawable.member_new_buy_btn_bg4);
                bottom_btn_right.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Sets the privilege heading for the tier, including the count of entries from getPris(). It
     * does nothing while the matching VipNewInfo is still null, so the previous title stays in
     * place.
     */
    private void setTeQuanTitle(int viplevel) {
        if (viplevel == 1) {
            if (mVipNewInfo1 != null)
                tequan_title.setText("轻享会员" + mVipNewInfo1.getPris().size() + "大特权");
        } else if (viplevel == 2) {
            if (mVipNewInfo2 != null)
                tequan_title.setText("功勋会员" + mVipNewInfo2.getPris().size() + "大特权");
        } else if (viplevel == 4) {
            if (mVipNewInfo3 != null)
                tequan_title.setText("超级会员" + mVipNewInfo3.getPris().size() + "大特权");
        } else if (viplevel == 8) {
            if (mVipNewInfo4 != null)
                tequan_title.setText("万能会员" + mVipNewInfo4.getPris().size() + "大特权");
        }
    }
}
