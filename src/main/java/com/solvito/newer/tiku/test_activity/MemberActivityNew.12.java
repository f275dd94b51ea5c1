package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.KaoBaEventBusMsg;
import com.solvito.newer.tiku.bean.MemberEventBusMsg;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.bean.VipPri;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.newer.tiku.dialog.MemberZiXun2Dialog;
import com.solvito.newer.tiku.tools.MemberOpenSucDialog;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.HeadMasterInfo;
import com.solvito.tiku.info.MemberNewInfo;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.RenWuToast;
import com.solvito.tiku.util.ToastUtils;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.MyToast;
import com.solvito.tiku.view.ScrollBanner;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Membership purchase screen. currentPosition holds a VIP level id (1, 2, 4 or 8), not a page
 * index, and createForm, setMainCard and setPricePanel all key off it.
 */
public class MemberActivityNew extends FragmentActivity implements View.OnClickListener, ViewPagerModify.PageTransformer {
    private ImageView zixun;
    private LinearLayout vip_lijian_layout;
    private LinearLayout vip_lijian_layout_bottom;

    /**
     * Selected price index for each level: current1 pairs with level 1, current2 with 2, current3
     * with 4, current4 with 8. createForm uses each as an index into that level's Prices list.
     */
    private int current1_price_p = 0;
    private int current2_price_p = 0;
    private int current3_price_p = 0;
    private int current4_price_p = 0;

    private int currentPosition = 1;

    private MyDialog mMyDialog;

    protected String ordername;
    protected String time;
    protected String duration;
    protected double zhifumoney;
    private int source = 0;
    private double Deduct = 0.00;
    private int VipCouponUserRecordId; //优惠券ID
    private boolean isUseYHQ = false; //是否使用优惠券

    private TranslateAnimation anim;
    private List<MemberNewInfo> mMemberNewInfosLast;
    private Timer mTimer;
    private VipNewInfo mVipNewInfo1;
    private VipNewInfo mVipNewInfo2;
    private VipNewInfo mVipNewInfo3;
    private VipNewInfo mVipNewInfo4;
    private List<VipNewInfo> mVipNewInfoLists;
    private ArrayList<Fragment> list = null;
    private String examTime = "";
    private List<VipPriceInfo> mPriceInfoList = new ArrayList<>();
    private boolean isShowZiXun2 = false;
    private HeadMasterInfo mHeadMasterInfo2 = new HeadMasterInfo();

    // 查询会员卡包数量
    private class GetKaBaoListRunnable implements Runnable {
        @Override
        public void run() {
            try {
                String url = getString(R.string.url_GetVipCard);
                String content = new HttpDownload(url).getContent();
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.optInt("S") == 1) {
                    mVipCardCount = jsonObject.optInt("Count");
                    mVipCardCountHandler.sendEmptyMessage(1);
                } else {
                    mVipCardCountHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mVipCardCountHandler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * Builds the order form from the current level and price selection, posts it, and then either
     * opens the payment choice screen or, for a zero amount, the result screen directly. The
     * dialog is dismissed on every path: server error, success and exception.
     */
    private void createForm() {
        mMyDialog.setTextTip("生成订单中");
        mMyDialog.show();
        Utils.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    List<HashMap<String, String>> list = new ArrayList<>();
                    HashMap<String, String> hashMap1 = new HashMap<>();
                    HashMap<String, String> hashMap2 = new HashMap<>();
                    HashMap<String, String> hashMap3 = new HashMap<>();
                    HashMap<String, String> hashMap4 = new HashMap<>();
                    HashMap<String, String> hashMap5 = new HashMap<>();
                    HashMap<String, String> hashMap6 = new HashMap<>();
                    HashMap<String, String> hashMap7 = new HashMap<>();
                    VipPri price = null;
                    // Each branch keeps the last entry whose VipLevel matches. If mPriceInfoList
                    // has no entry for the level, or the level is not 1/2/4/8, priceInfo or price
                    // stays null and the NullPointerException is caught below as "订单生成失败".
                    if (currentPosition == 1) {
                        VipPriceInfo priceInfo = null;
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 1) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        List<VipPri> lijia = priceInfo.Prices;
                        price = lijia.get(current1_price_p);
                    } else if (currentPosition == 2) {
                        VipPriceInfo priceInfo = null;
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 2) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        List<VipPri> lijia = priceInfo.Prices;
                        price = lijia.get(current2_price_p);
                    } else if (currentPosition == 4) {
                        VipPriceInfo priceInfo = null;
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 4) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        List<VipPri> lijia = priceInfo.Prices;
                        price = lijia.get(current3_price_p);
                    } else if (currentPosition == 8) {
                        VipPriceInfo priceInfo = null;
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 8) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        List<VipPri> lijia = priceInfo.Prices;
                        price = lijia.get(current4_price_p);
                    }

                    // Every form field is sent as its own {"key", "value"} map, in the order the
                    // maps are added to the list.
                    hashMap1.put("key", "PriceType");
                    hashMap1.put("value", price.PriceType + "");

                    hashMap2.put("key", "OrderSource");
                    hashMap2.put("value", source + "");

                    hashMap3.put("key", "Deduct");
                    hashMap3.put("value", Deduct + "");

                    hashMap4.put("key", "VipLevel");
                    hashMap4.put("value", currentPosition + "");

                    //优惠券ID
                    hashMap6.put("key", "VipCouponUserRecordId");
                    // Without a coupon the id is sent as "0", not left out, so the field is always
                    // present.
                    if (isUseYHQ) {
                        hashMap6.put("value", VipCouponUserRecordId + "");
                    } else {
                        hashMap6.put("value", "0");
                    }


                    list.add(hashMap1);
                    list.add(hashMap2);
                    list.add(hashMap3);
                    list.add(hashMap4);
                    list.add(hashMap6);
                    //如果不是老用户并且有限时优惠
                    if (!ExamApplication.IsOldPeople && ExamApplication.VipPrivilege.getLimitCountDown() > 0) {
                        // The getLevelX_Y() calls below return values that are thrown away. Only
                        // price_p1 affects what is sent.
                        int price_p1 = 1;
                        switch (currentPosition) {
                            case 1:
                                price_p1 = current1_price_p + 1;
                                switch (current1_price_p) {
                                    case 0:
                                        ExamApplication.VipPrivilege.getLevel1_1();
                                        break;
                                    case 1:
                                        ExamApplication.VipPrivilege.getLevel1_2();
                                        break;
                                    case 2:
                                        ExamApplication.VipPrivilege.getLevel1_3();
                                        break;
                                }
                                break;
                            case 2:
                                price_p1 = current2_price_p + 1;
                                switch (current2_price_p) {
                                    case 0:
                                        ExamApplication.VipPrivilege.getLevel2_1();
                                        break;
                                    case 1:
                                        ExamApplication.VipPrivilege.getLevel2_2();
                                        break;
                                    case 2:
                                        ExamApplication.VipPrivilege.getLevel2_3();
                                        break;
                                }
                                break;
                            case 4:
                                price_p1 = current3_price_p + 1;
                                switch (current3_price_p) {
                                    case 0:
                                        ExamApplication.VipPrivilege.getLevel4_1();
                                        break;
                                    case 1:
                                        ExamApplication.VipPrivilege.getLevel4_2();
                                        break;
                                    case 2:
                                        ExamApplication.VipPrivilege.getLevel4_3();
                                        break;
                                }
                                break;
                            case 8:
                                price_p1 = current4_price_p + 1;
                                break;
                        }
                        hashMap5.put("key", "limitsale");
                        hashMap5.put("value", "Level" + currentPosition + "_" + price_p1);
                        list.add(hashMap5);
                    }

                    // isVipToast adds the extra rededuct field, taken from
                    // ExamApplication.mVipToastInfo.Deduct.
                    if (isVipToast) {
                        hashMap7.put("key", "rededuct");
                        hashMap7.put("value", ExamApplication.mVipToastInfo.Deduct + "");
                        list.add(hashMap7);
                    }
                    String s = HttpUtil.post(getOrderInfoURL(), list);
                    JSONObject jsonObject = new JSONObject(s);
                    int msgCode = jsonObject.getInt("MsgCode");
                    // Any MsgCode other than 1 is a server-side refusal. Its Msg is shown as is,
                    // and no order fields are read.
                    if (msgCode != 1) {
                        String msg = jsonObject.getString("Msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMyDialog.dismiss();
                                MyToast.show(MemberActivityNew.this, msg, Toast.LENGTH_SHORT);
                            }
                        });
                    } else {
                        ordername = jsonObject.getString("OrderName");
                        time = jsonObject.getString("ExpireDesc");
                        duration = jsonObject.getString("ExpireDate");
                        zhifumoney = jsonObject.getDouble("OrderPaymentAmount");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMyDialog.dismiss();
                                // The threshold is used instead of == 0 because the amount is a
                                // parsed double. A near-zero payable amount skips payment and
                                // refreshes membership at once.
                                if (zhifumoney < 0.0001) {
                                    Intent intent = new Intent(MemberActivityNew.this, SecurePayResultActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("ordername", ordername);
                                    intent.putExtra("time", time);
                                    intent.putExtra("duration", duration);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.animation_right_in,
                                            R.anim.animation);
                                    refresh();
                                } else {
                                    Intent intent = new Intent(MemberActivityNew.this, SecurePayChoice4Activity.class);
                                    intent.putExtra("Price", zhifumoney);
                                    // The raw response s is handed on whole as "post", so the
                                    // payment screen reads the order details from it.
                                    intent.putExtra("post", s);
                                    // Request code 1638 must match the check in onActivityResult,
                                    // which refreshes only when payment returns RESULT_OK.
                                    startActivityForResult(intent, 1638);
                                    overridePendingTransition(R.anim.animation_right_in,
                                            R.anim.animation);
                                }
                            }
                        });
                    }
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show(MemberActivityNew.this, "订单生成失败", Toast.LENGTH_SHORT);
                            mMyDialog.dismiss();
                        }
                    });
                    e.printStackTrace();
                }
            }

            private String getOrderInfoURL() {

                String createUrl = getString(R.string.url_BigVIPOrderConfirm);
                return createUrl;
            }
        });
    }

    private boolean isVipToast;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1638) {
                refresh();
            }
        }
    }

    private ScrollBanner mScrollBanner;

    /**
     * Pending handler messages are cleared so that background runnables finishing after destroy
     * don't touch the dead UI.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mScrollBanner != null) {
            mScrollBanner.stopScroll();
        }
        if (mVipCardCountHandler != null) {
            mVipCardCountHandler.removeCallbacksAndMessages(null);
        }
        if (mGetUserVipCouponHandler != null) {
            mGetUserVipCouponHandler.removeCallbacksAndMessages(null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MemberEventBusMsg msg) {
        int type = msg.getType();
        switch (type) {
            case 1:
                refresh();
                break;
            // Type 20 also reloads the card pack count. Type 1 only refreshes.
            case 20:
                refresh2();
                Utils.executeTask(new GetKaBaoListRunnable());
                break;
        }
    }

    /**
     * Reloads the user's VIP privilege after a purchase or an event, rebuilds the cards and price
     * panel for the current level, and shows the success feedback when a VIP level is now active.
     */
    private void refresh() {
        RenWuToast renWuToast = new RenWuToast();
        renWuToast.shotToast(this, 22);

        Utils.executeTask(new GetAllExamsRunnable(false));
        NetWorkUtils.getInstance().context(this).callback(new NetWorkUtils.Callback<VipPrivilegeRes>() {
            @Override
            public void success(VipPrivilegeRes noBuyVipPrivilege) {
                ExamApplication.VipPrivilege = noBuyVipPrivilege;
                mVipNewInfoLists = ExamApplication.VipPrivilege.getVipSubjectConfig().getConfigs();
                // The last config supplies the privilege list. When the universal member is hidden
                // and there are four configs, the second to last is used instead, which assumes
                // the hidden one is last.
                if (ExamApplication.isVipWanNengShow) {
                    mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 1).getPris();
                } else {
                    if (mVipNewInfoLists.size() == 4) {
                        mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 2).getPris();
                    } else {
                        mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 1).getPris();
                    }
                }

                for (int i = 0; i < mVipNewInfoLists.size(); i++) {
                    VipNewInfo info = mVipNewInfoLists.get(i);
                    if (info.getLevelId() == 1) {
                        mVipNewInfo1 = info;
                    } else if (info.getLevelId() == 2) {
                        mVipNewInfo2 = info;
                    } else if (info.getLevelId() == 4) {
                        mVipNewInfo3 = info;
                    } else if (info.getLevelId() == 8) {
                        mVipNewInfo4 = info;
                    }
                }
                String expireTime = ExamApplication.VipPrivilege.getExpireTime();
                // If parsing fails, examTime keeps its previous value ("" at first).
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
                try {
                    Date date = sdf1.parse(expireTime);
                    examTime = sdf2.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                setMainCard(currentPosition);
                setPricePanel(currentPosition);

                // After any successful refresh the user counts as old, which turns off limitsale
                // in later orders. A running countdown timer is stopped and its banners are
                // hidden.
                ExamApplication.IsOldPeople = true;
                if (mTimer != null) {
                    mTimer.cancel();
                    vip_lijian_layout.setVisibility(View.GONE);
                    vip_lijian_layout_bottom.setVisibility(View.GONE);
                }
                // Tells other screens that membership changed. This activity also receives
                // MemberEventBusMsg, but type 2 is not handled by onEventMain, so no refresh loop
                // occurs.
                EventBus.getDefault().post(new KaoBaEventBusMsg(100, 1, "", ""));
                EventBus.getDefault().post(new MemberEventBusMsg(2, 1));

                // A level above 0 with remaining days of 0 or more counts as a successful
                // purchase. Level 8 with a mentor shows the mentor contact dialog, level 8 without
                // one shows a toast, and other levels show MemberOpenSucDialog.
                if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getUserVipLevel() > 0
                        && ExamApplication.VipPrivilege.getRemainDays() >= 0) {//判断是否购买成功
                    if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {//购买的大会员
                        if (isShowZiXun2) {//是否存在导师
                            zixun.setImageResource(R.drawable.member_zixun_icon_2);
                            setZiXun(currentPosition);
                            MemberZiXun2Dialog dialog = new MemberZiXun2Dialog(MemberActivityNew.this,
                                    mHeadMasterInfo2.weChat, mHeadMasterInfo2.masterName, 2);
                            dialog.show();
                        } else {
                            zixun.setVisibility(View.GONE);
                            ToastUtils.showToast(MemberActivityNew.this, "恭喜，万能会员开通成功", 1000);
                        }
                    } else {
                        new MemberOpenSucDialog(MemberActivityNew.this);
                    }
                }
            }

            @Override
            public void failed(String error) {
                // On failure the global privilege is cleared, so later readers of
                // ExamApplication.VipPrivilege must handle null.
                ExamApplication.VipPrivilege = null;
            }
        }).getHasVipPrivilege();
    }

}
