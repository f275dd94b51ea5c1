package com.solvito.newer.tiku.test_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.bean.VipPri;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.newer.tiku.dialog.MemberZiXun2Dialog;
import com.solvito.newer.tiku.dialog.MemberZiXunDialog;
import com.solvito.newer.tiku.dialog.VipLijianDialog;
import com.solvito.newer.tiku.dialog.VipUpgradeDialog;
import com.solvito.newer.tiku.tools.TouristManager;
import com.solvito.newer.tiku.view.CircleImageView;
import com.solvito.tiku.activity.CCPlayCommentActivity3;
import com.solvito.tiku.info.HeadMasterInfo;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MemberActivityNew extends FragmentActivity implements View.OnClickListener, ViewPagerModify.PageTransformer {

    private HeadMasterInfo mHeadMasterInfo2 = new HeadMasterInfo();

    private TranslateAnimation anim;

    private VipNewInfo mVipNewInfo1;
    private VipNewInfo mVipNewInfo2;
    private VipNewInfo mVipNewInfo3;
    private VipNewInfo mVipNewInfo4;
    private List<VipPriceInfo> mPriceInfoList = new ArrayList<VipPriceInfo>();

    private CircleImageView head_icon;
    private RelativeLayout buy_btn;
    //四种会员类型的切换按钮
    private RelativeLayout member1;
    private RelativeLayout member2;
    private RelativeLayout member3;
    private RelativeLayout member4;
    private RelativeLayout member1_s;
    private RelativeLayout member2_s;
    private RelativeLayout member3_s;
    private RelativeLayout member4_s;

    private TextView nav_title_logo1;
    private TextView nav_title_logo2;
    private TextView nav_title_logo3;
    private TextView nav_title_logo1_s;
    private TextView nav_title_logo2_s;
    private TextView nav_title_logo3_s;

    private LinearLayout see_more_btn;

    private TextView see_more_text;

    private FrameLayout kabao_member_icon;

    private int current2_price_p = 0;

    private int current3_price_p = 0;

    private int current4_price_p = 0;

    private boolean isSeeMore = false;

    private int currentPosition = 1;
    private TextView user_state_tv;

    private boolean isCheckYuanBao = true;

    //优惠券区域
    private LinearLayout yhq_layout;
    private boolean isYhqDuiHaoSelect = true;

    //会员视频播放入口
    private RelativeLayout member_play_layout;

    private ImageView zixun;

    private FrameLayout back;

    //对比特权
    private LinearLayout tequan_db;

    //会员立减
    private LinearLayout vip_lijian_layout;
    //会员立减
    private LinearLayout vip_lijian_layout_bottom;

    private HeadMasterInfo mHeadMasterInfo = new HeadMasterInfo();

    private TextView tv_question;

    private TextView bottom_btn_left;
    private TextView bottom_btn_right;

    private ImageView btn_12;

    private TextView yuanbao;

    private ImageView yuanbao_duihao;

    //升级会员布局
    private LinearLayout upgrade_layout;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bottom_btn_left:
                //去会员中心
                MobclickAgent.onEvent(MemberActivityNew.this, "memberCenter_buttom_mine_click");
                Intent intent4 = new Intent(MemberActivityNew.this,
                        MemberAreaActivity.class);
                // The member area is started with request code 1638 from both the bottom button
                // and the head icon, so one result handler covers both.
                startActivityForResult(intent4, 1638);
                break;
            case R.id.bottom_btn_right:
            case R.id.user_state_tv:
                // Ordering goes through TouristManager first, and createForm runs only when its
                // listener fires. The buy button uses the same gate.
                TouristManager.onClick(this, 1, 10, new TouristManager.ClickListener() {
                    @Override
                    public void onClick() {
                        createForm();
                    }
                });
                break;
            case R.id.back:
                back();
                break;
            case R.id.head_icon:
                // The head icon opens the member area only for a user with a VIP level and days
                // remaining. Otherwise the method returns and nothing happens.
                if (ExamApplication.VipPrivilege.getUserVipLevel() > 0 && ExamApplication.VipPrivilege.getRemainDays() > 0) {
                    Intent intent1 = new Intent(MemberActivityNew.this,
                            MemberAreaActivity.class);
                    startActivityForResult(intent1, 1638);
                } else {
                    return;
                }
                break;
            case R.id.kabao_member_icon:
            case R.id.tv_question:
                startActivity(new Intent(this,KaBaoActivity.class));
                break;
            case R.id.btn_12:
                Intent intent13 = new Intent(MemberActivityNew.this, WebviewActivityTwo12.class);
                // The web page is opened with source "1" to mark this screen as the entry point.
                intent13.putExtra("source","1");
                startActivity(intent13);
                break;
            case R.id.buy_btn:
                TouristManager.onClick(this, 1, 10, new TouristManager.ClickListener() {
                    @Override
                    public void onClick() {
                        createForm();
                    }
                });
                break;
            case R.id.member1:
            case R.id.member1_s:
                currentPosition = 1;
                setCurrentPosition(currentPosition);
                setPricePanel(currentPosition);
                setViewPager(currentPosition);
                setZiXun(currentPosition);
                setNavLayout();
                break;
            case R.id.member2:
            case R.id.member2_s:
                currentPosition = 2;
                setCurrentPosition(currentPosition);
                setPricePanel(currentPosition);
                setViewPager(currentPosition);
                setZiXun(currentPosition);
                setNavLayout();
                break;
            case R.id.member3:
            case R.id.member3_s:
                // The third button maps to code 4, not 3. The codes 1, 2, 4 and 8 match VipLevel
                // values used in the price list and upgrade logic.
                currentPosition = 4;
                setCurrentPosition(currentPosition);
                setPricePanel(currentPosition);
                setViewPager(currentPosition);
                setZiXun(currentPosition);
                setNavLayout();
                break;
            case R.id.member4:
            case R.id.member4_s:
                // The fourth button maps to code 8. Anything keyed on currentPosition must use 8
                // here, not 4.
                currentPosition = 8;
                setCurrentPosition(currentPosition);
                setPricePanel(currentPosition);
                setViewPager(currentPosition);
                setZiXun(currentPosition);

                // For code 8 every nav title logo is hidden directly instead of calling
                // setNavLayout, so the other positions' logo rules do not apply.
                nav_title_logo1.setVisibility(View.GONE);
                nav_title_logo2.setVisibility(View.GONE);
                nav_title_logo3.setVisibility(View.GONE);
                nav_title_logo1_s.setVisibility(View.GONE);
                nav_title_logo2_s.setVisibility(View.GONE);
                nav_title_logo3_s.setVisibility(View.GONE);
                break;
            case R.id.see_more_btn:
                // The flag and the button label flip together. The privilege list is then rebuilt
                // for the current position so it reflects the new state.
                if (isSeeMore) {
                    isSeeMore = false;
                    see_more_text.setText("更多特权");
                } else {
                    isSeeMore = true;
                    see_more_text.setText("收起特权");
                }
                setTeQuanList(currentPosition);
                break;
            case R.id.zixun:
                // Only a level-8 user with zero or more remaining days gets the second consultant
                // dialog built from mHeadMasterInfo2. Everyone else gets the default one.
                if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getUserVipLevel() == 8 && ExamApplication.VipPrivilege.getRemainDays() >= 0) {
                    new MemberZiXun2Dialog(MemberActivityNew.this, mHeadMasterInfo2.weChat, mHeadMasterInfo2.masterName, 1).show();
                } else {
                    new MemberZiXunDialog(MemberActivityNew.this, mHeadMasterInfo.weChat, mHeadMasterInfo.masterName).show();
                }
                break;
            case R.id.member_play_layout:
                MobclickAgent.onEvent(MemberActivityNew.this, "memberCenter_video_click");
                Intent intent5 = new Intent(MemberActivityNew.this, CCPlayCommentActivity3.class);
                Bundle bundle = new Bundle();
                String ccid = "";
                // The video id follows the same 1/2/4/8 codes. A missing info object or empty id
                // sends an empty MainVideo string, and any other position also leaves it empty.
                switch (currentPosition) {
                    case 1:
                        ccid = mVipNewInfo1 != null && !TextUtils.isEmpty(mVipNewInfo1.getCCID()) ? mVipNewInfo1.getCCID() : "";
                        break;
                    case 2:
                        ccid = mVipNewInfo2 != null && !TextUtils.isEmpty(mVipNewInfo2.getCCID()) ? mVipNewInfo2.getCCID() : "";
                        break;
                    case 4:
                        ccid = mVipNewInfo3 != null && !TextUtils.isEmpty(mVipNewInfo3.getCCID()) ? mVipNewInfo3.getCCID() : "";
                        break;
                    case 8:
                        ccid = mVipNewInfo4 != null && !TextUtils.isEmpty(mVipNewInfo4.getCCID()) ? mVipNewInfo4.getCCID() : "";
                        break;
                }
                bundle.putString("MainVideo", ccid);
                intent5.putExtras(bundle);
                startActivity(intent5);
                // A fade transition replaces the default slide when the video screen opens.
                overridePendingTransition(R.anim.umeng_socialize_fade_in, R.anim.umeng_socialize_fade_out);
                break;
            // Toggling coupon use changes the price, so the price panel is recomputed right after.
            case R.id.yhq_layout:
                if (isYhqDuiHaoSelect) {
                    isYhqDuiHaoSelect = false;
                } else {
                    isYhqDuiHaoSelect = true;

                }
                setPricePanel(currentPosition);
                break;
            case R.id.yuanbao:
            case R.id.yuanbao_duihao:
                //选择是否使用元宝购买
                if (isCheckYuanBao) {
                    isCheckYuanBao = false;
                } else {
                    isCheckYuanBao = true;
                }
                setPricePanel(currentPosition);
                break;
            case R.id.tequan_db:
                //特权对比
                Intent intent2 = new Intent(MemberActivityNew.this, MemberNewTQCompareActivity.class);
                intent2.putExtra("currentPosition",currentPosition);
                // mPriceInfoList is created as an ArrayList, which lets it be passed as a
                // Serializable extra to the comparison screen together with the current position
                // code.
                intent2.putExtra("priceList",(Serializable)mPriceInfoList);
                startActivity(intent2);
                break;
            case R.id.upgrade_layout:
                // Every end date shown in the upgrade dialogs uses this year.month.day pattern.
                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
                // Trade-in credit is the per-day value of the current purchase times the days
                // left. For example, an amount of 365 over a length of 365 with 100 days remaining
                // gives a credit of 100.
                double zhekou_price = ExamApplication.VipPrivilege.getBuyAmount() / ExamApplication.VipPrivilege.getBuyLength() * ExamApplication.VipPrivilege.getRemainDays();
                // Each upgrade target is reached only by the matching currentPosition code (2, 4
                // or 8). Position 1 has no branch here, so tapping upgrade on it shows nothing.
                if (currentPosition == 2) {
                    VipPriceInfo mVipPriceInfo = null;
                    // This scans the whole list without breaking. If several entries share a
                    // level, the last one wins.
                    for (int n = 0;n<mPriceInfoList.size();n++) {
                        if (mPriceInfoList.get(n).VipLevel == 2) {
                            mVipPriceInfo = mPriceInfoList.get(n);
                        }
                    }
                    // current2_price_p indexes the price option picked for the position-2 card. It
                    // must stay within Prices for that level.
                    VipPri mPri = mVipPriceInfo.Prices.get(current2_price_p);
                    // When the credit does not cover the chosen price, the user pays the
                    // difference and gets exactly VipLength days. For example, a price of 200 with
                    // a credit of 100 leaves 100 to pay.
                    if (zhekou_price <= mPri.Price) {
                        // The 24L makes the day-to-millisecond product long arithmetic. Without
                        // it, a multi-year length would overflow int and produce a wrong end date.
                        String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                        VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级功勋会员",
                                "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                        dialog2.show();
                    } else {
                        // Surplus credit becomes extra days at the plan's daily rate. For example,
                        // a credit of 300 against a price of 200 over 100 days gives a rate of 2
                        // per day, so 100 / 2 = 50 extra days.
                        double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                        // Math.ceil rounds a partial bonus day up. A surplus worth 12.3 days
                        // therefore adds 13 days to the end date, and the same rounded figure is
                        // shown in the dialog.
                        String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                        // In this branch the amount to pay is always shown as 0. Any surplus is
                        // given back as days, not money.
                        VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级功勋会员",
                                "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                        dialog2.show();
                    }
                } else if (currentPosition == 4) {
                    VipPriceInfo mVipPriceInfo = null;
                    for (int n = 0;n<mPriceInfoList.size();n++) {
                        if (mPriceInfoList.get(n).VipLevel == 4) {
                            mVipPriceInfo = mPriceInfoList.get(n);
                        }
                    }
                    VipPri mPri = mVipPriceInfo.Prices.get(current3_price_p);
                    // The source level decides the dialog's "from" label. Upgrading to position 4
                    // is handled only from levels 1 and 2; other levels show no dialog.
                    if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                        if (zhekou_price <= mPri.Price) {
                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级超级会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                    vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                            dialog2.show();
                        } else {
                            double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级超级会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                    vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                            dialog2.show();
                        }
                    } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                        if (zhekou_price <= mPri.Price) {
                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "功勋会员", "升级超级会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                    vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                            dialog2.show();
                        } else {
                            double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "功勋会员", "升级超级会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                    vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                            dialog2.show();
                        }
                    }
                } else if (currentPosition == 8) {
                    VipPriceInfo mVipPriceInfo = null;
                    for (int n = 0;n<mPriceInfoList.size();n++) {
                        if (mPriceInfoList.get(n).VipLevel == 8) {
                            mVipPriceInfo = mPriceInfoList.get(n);
                        }
                    }
                    VipPri mPri = mVipPriceInfo.Prices.get(current4_price_p);
                    // Upgrading to position 8 is handled from levels 1, 2 and 4, each with its own
                    // "from" label. The arithmetic is the same as in the other upgrade branches.
                    if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                        if (zhekou_price <= mPri.Price) {
                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                    vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                            dialog2.show();
                        } else {
                            double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "轻享会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                    vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                            dialog2.show();
                        }
                    } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                        if (zhekou_price <= mPri.Price) {
                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "功勋会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                    vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                            dialog2.show();
                        } else {
                            double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "功勋会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                    vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                            dialog2.show();
                        }
                    } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                        if (zhekou_price <= mPri.Price) {
                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + mPri.VipLength * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "超级会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString, "需付金额：" + Utils.getNum(mPri.Price - zhekou_price) + "元",
                                    vip_end_date2, ExamApplication.VipPrivilege.getRemainDays() + "*(" + ExamApplication.VipPrivilege.getBuyAmount() + "/" + ExamApplication.VipPrivilege.getBuyLength() + ")" + "=" + Utils.getNum(zhekou_price), 1);
                            dialog2.show();
                        } else {
                            double youyi_days = (zhekou_price - mPri.Price) / (mPri.Price / mPri.VipLength);

                            String vip_end_date2 = format.format(new Date(System.currentTimeMillis() + (mPri.VipLength + (int) Math.ceil(youyi_days)) * 24L * 60 * 60 * 1000));

                            VipUpgradeDialog dialog2 = new VipUpgradeDialog(MemberActivityNew.this, "超级会员", "升级万能会员",
                                    "剩余时长：" + ExamApplication.VipPrivilege.getRemainDays() + "天", "折现金额：" + Utils.getNum(zhekou_price) + "元", "时长：" + mPri.PriceTypeString + "<font color='#FFDB84'>+" + (int) Math.ceil(youyi_days) + "天</font>", "需付金额：" + "<font color='#FFDB84'>" + 0 + "</font>" + "元",
                                    vip_end_date2, "(" + Utils.getNum(zhekou_price) + "-" + mPri.Price + ")" + "/" + "(" + mPri.Price + "/" + mPri.VipLength + ")" + "=" + (int) Math.ceil(youyi_days) + "天", 2);
                            dialog2.show();
                        }
                    }
                }

                break;
            case R.id.vip_lijian_layout:
            case R.id.vip_lijian_layout_bottom:
                // Both discount entries, top and bottom, open the same dialog.
                VipLijianDialog dialog = new VipLijianDialog(MemberActivityNew.this);
                dialog.show();
                break;
            default:
                break;
        }
    }
}
