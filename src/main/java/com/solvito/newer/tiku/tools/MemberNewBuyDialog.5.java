package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipPri;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.newer.tiku.test_activity.SecurePayChoice4Activity;
import com.solvito.newer.tiku.test_activity.SecurePayResultActivity;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.MyToast;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 新会员   购买
 */
public class MemberNewBuyDialog extends DialogFragment implements View.OnClickListener {

    private Activity mContext;

    private MyDialog mMyDialog;

    private TextView vip_lijian_tv4;
    private TextView vip_lijian_tv_bottom;

    private int currentPosition = 1;// 当前位置1，2，4，8   VipLevel的值
    private ArrayList<Fragment> list = null;

    private int current1_price_p = 0;
    private int current2_price_p = 0;
    private int current3_price_p = 0;
    private int current4_price_p = 0;


    private List<VipPriceInfo> mPriceInfoList = new ArrayList<VipPriceInfo>();


    protected String ordername;
    protected String time;
    protected String duration;


    protected double zhifumoney;
    private boolean isUseYHQ = false;

    private int source = 0;

    private double Deduct = 0f;

    Listener mListener;

    private int UserId;
    private int CouponVipLevel;
    private int UserVipExpireDays;
    private int CouponType;
    private String CouponTypeName;
    private String CouponTitle;
    private int CouponPrice;
    private int MinPayPrice;
    private String GetTime;
    private String ExpireBeginTimeTitle;
    private String ExpireEndTimeTitle;
    private int ExpireCountdownSecond;
    private int VipCouponUserRecordId;

    private long countdown4 = 0L;//活动倒计时
    private boolean isHasVipCoupon = false;

    /**
     * Builds the order request from the selected VIP level, the price index for that level, the
     * order source, the deduction and the optional coupon. It then either opens the result page
     * for a free order or opens the payment choice page.
     */
    private void createForm() {//生成订单
        mMyDialog.setTextTip("生成订单中");
        mMyDialog.show();

        Utils.executeTask(new Runnable() {
            @Override
            public void run() {
                try {
                    List<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

                    HashMap<String, String> itemQ1 = new HashMap<String, String>();
                    HashMap<String, String> itemQ2 = new HashMap<String, String>();
                    HashMap<String, String> itemQ3 = new HashMap<String, String>();
                    HashMap<String, String> itemQ4 = new HashMap<String, String>();
                    HashMap<String, String> itemQ5 = new HashMap<String, String>();

                    VipPriceInfo priceInfo = null;// 当前等级的价格信息
                    VipPri info = null;// 保存当前选择的价格实体
                    // currentPosition holds a VipLevel value (1, 2, 4 or 8), not a page index.
                    // Each level has its own selected-price index, and level 8 uses
                    // current4_price_p. Any other value leaves info null, so info.PriceType throws
                    // and the order fails.
                    if (currentPosition == 1) {
                        // The loop keeps the last entry whose VipLevel matches, so if there are
                        // duplicate levels, the later one wins.
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 1) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        // current1_price_p is an index into the Prices list of the level-1 entry.
                        // If mPriceInfoList has no entry with VipLevel 1, priceInfo stays null,
                        // the get throws, and the catch shows the order-failure toast.
                        info = priceInfo.Prices.get(current1_price_p);
                    } else if (currentPosition == 2) {
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 2) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        info = priceInfo.Prices.get(current2_price_p);
                    } else if (currentPosition == 4) {
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 4) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        info = priceInfo.Prices.get(current3_price_p);
                    } else if (currentPosition == 8) {
                        for (int i = 0; i < mPriceInfoList.size(); i++) {
                            if (mPriceInfoList.get(i).VipLevel == 8) {
                                priceInfo = mPriceInfoList.get(i);
                            }
                        }
                        info = priceInfo.Prices.get(current4_price_p);
                    }

                    itemQ1.put("key", "PriceType");
                    itemQ1.put("value", info.PriceType + "");
                    itemQ2.put("key", "OrderSource");
                    itemQ2.put("value", source + "");
                    itemQ3.put("key", "Deduct");
                    // Deduct is a double, so it is sent as text like "0.0" or "12.5", not as an
                    // integer.
                    itemQ3.put("value", Deduct + "");
                    itemQ4.put("key", "VipLevel");
                    itemQ4.put("value", currentPosition + "");
                    itemQ5.put("key", "VipCouponUserRecordId");
                    // The coupon record id is sent only when the coupon is in use. Otherwise the
                    // server gets "0", so a coupon that has been loaded but not chosen is never
                    // applied.
                    if (isUseYHQ) {
                        itemQ5.put("value", VipCouponUserRecordId + "");
                    } else {
                        itemQ5.put("value", "0");
                    }

                    list.add(itemQ1);
                    list.add(itemQ2);
                    list.add(itemQ3);
                    list.add(itemQ4);
                    list.add(itemQ5);

                    String url = getOrderInfoURL();
                    final String post = HttpUtil.post(url, list);// 返回的是订单信息
                    JSONObject jsonO = new JSONObject(post);
                    int status = jsonO.getInt("MsgCode");
                    if (status == 1) {
                        ordername = jsonO.getString("OrderName");
                        time = jsonO.getString("ExpireDesc");
                        duration = jsonO.getString("ExpireDate");
                        zhifumoney = jsonO.getDouble("OrderPaymentAmount");
                        // This runs on a background thread started by Utils.executeTask, so every
                        // dialog and view change goes back through runOnUiThread.
                        mContext.runOnUiThread(new Runnable() {
                            public void run() {
                                mMyDialog.dismiss();
                                // The amount is a double, so it is tested against a small
                                // threshold instead of == 0. A free order goes straight to the
                                // result page and reports success to the listener, with no payment
                                // step.
                                if (zhifumoney < 0.0001) {//0元
                                    Intent intent = new Intent(mContext, SecurePayResultActivity.class);
                                    intent.putExtra("type", 2);
                                    intent.putExtra("ordername", ordername);
                                    intent.putExtra("time", time);
                                    intent.putExtra("duration", duration);
                                    // The result intent is also kept on ExamApplication.intent so
                                    // other code can reach it after this dialog is gone.
                                    ExamApplication.intent = intent;
                                    mContext.startActivity(intent);
                                    mContext.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                                    if (mListener != null) {
                                        mListener.success();
                                    }
                                } else {
                                    Intent intent = new Intent(mContext, SecurePayChoice4Activity.class);
                                    intent.putExtra("Price", zhifumoney);
                                    // The pay-choice page gets the full order response as "post".
                                    // The result comes back to the host activity with request code
                                    // 0x666, not to this dialog, and the listener is not called on
                                    // this path.
                                    intent.putExtra("post", post);
                                    mContext.startActivityForResult(intent, 0x666);
                                    mContext.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                                }
                            }
                        });

                    } else {
                        final String msg = jsonO.getString("Msg");
                        mContext.runOnUiThread(new Runnable() {
                            public void run() {
                                mMyDialog.dismiss();
                                MyToast.show(mContext, msg, 0);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any failure lands here: network errors, JSON errors, a missing price level
                    // or an index out of range. The user gets one generic message, and the
                    // progress dialog is always dismissed.
                    mContext.runOnUiThread(new Runnable() {
                        public void run() {
                            MyToast.show(mContext, "订单生成失败", 0);
                            mMyDialog.dismiss();
                        }
                    });
                    e.printStackTrace();
                }
            }

            private String getOrderInfoURL() {
                return mContext.getResources().getString(R.string.url_BigVIPOrderConfirm);
            }
        });
    }

    private Timer createNewTimer() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                NewTimerHandler.sendEmptyMessage(0);
            }
        };
        // This fires right away and then once a second. It only posts to NewTimerHandler, so the
        // view updates happen on that handler's thread.
        timer.schedule(task, 0, 1000);
        return timer;
    }

    /**
     * Shows the bonus days for the selected level and price index, plus the remaining limited-time
     * countdown. Level 8 hides the bottom line, but its text is still set, with days left at 0. A
     * price index outside 0 to 2 also leaves days at 0.
     */
    private void refreshVipTime() {// 显示新人赠送天数和倒计时
        Double timeLeft = ExamApplication.VipPrivilege.getLimitCountDown();
        int days = 0;
        switch (currentPosition) {
            case 1:
                switch (current1_price_p) {
                    case 0:
                        days = ExamApplication.VipPrivilege.getLevel1_1();
                        break;
                    case 1:
                        days = ExamApplication.VipPrivilege.getLevel1_2();
                        break;
                    case 2:
                        days = ExamApplication.VipPrivilege.getLevel1_3();
                        break;
                }
                vip_lijian_tv_bottom.setVisibility(View.VISIBLE);
                break;
            case 2:
                switch (current2_price_p) {
                    case 0:
                        days = ExamApplication.VipPrivilege.getLevel2_1();
                        break;
                    case 1:
                        days = ExamApplication.VipPrivilege.getLevel2_2();
                        break;
                    case 2:
                        days = ExamApplication.VipPrivilege.getLevel2_3();
                        break;
                }
                vip_lijian_tv_bottom.setVisibility(View.VISIBLE);
                break;
            case 4:
                switch (current3_price_p) {
                    case 0:
                        days = ExamApplication.VipPrivilege.getLevel4_1();
                        break;
                    case 1:
                        days = ExamApplication.VipPrivilege.getLevel4_2();
                        break;
                    case 2:
                        days = ExamApplication.VipPrivilege.getLevel4_3();
                        break;
                }
                vip_lijian_tv_bottom.setVisibility(View.VISIBLE);
                break;
            case 8:
                vip_lijian_tv_bottom.setVisibility(View.GONE);
                break;
        }
        // getLimitCountDown returns a boxed Double, and intValue cuts off the fraction. A null
        // value would throw here.
        vip_lijian_tv_bottom.setText("新人赠" + days + "天 " + Utils.getSecToTime(timeLeft.intValue()));
    }

    private Timer createNewTimer4() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                NewTimerHandler4.sendEmptyMessage(0);
            }
        };
        // This ticks every 10 ms, and it must stay in step with the 10 subtracted in
        // refreshVipTime4. Otherwise countdown4 would drift away from real time.
        timer.schedule(task, 0, 10);
        return timer;
    }

    private void refreshVipTime4() {
        vip_lijian_tv4.setText("活动倒计时" + Utils.getCountDown(countdown4));
        // The time is shown first and then reduced. Nothing here stops the countdown at zero, so
        // it can keep going negative unless the timer is cancelled somewhere else.
        countdown4 -= 10;
    }

    private Timer createNewTimer5() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            public void run() {
                NewYHQTimerHandler5.sendEmptyMessage(0);
            }
        };
        // The first tick waits 400 ms, then the timer repeats once a second.
        timer.schedule(task, 400, 1000);
        return timer;
    }


    /**
     * Loads the user's VIP coupon and reports the outcome to mGetUserVipCouponHandler. Message 1
     * means the coupon fields were filled. Message 2 covers every failure: S other than 1, no Data
     * object, or any exception.
     */
    private class GetUserVipCoupon implements Runnable {

        @Override
        public void run() {
            try {
                String url = getString(R.string.Url_GetUserVipCoupon);
                HttpDownload hd = new HttpDownload(url);
                String json = hd.getContent();
                JSONObject jObj = new JSONObject(json);
                // opt* calls are used, so missing fields become 0 or an empty string instead of
                // throwing. Only a body that is not valid JSON reaches the catch.
                int s = jObj.optInt("S");
                if (s == 1) {
                    JSONObject jData = jObj.optJSONObject("Data");
                    if (jData != null) {
                        // The flag is set before the fields are written, from a background thread,
                        // so a reader on another thread could see it true while fields are still
                        // being filled.
                        isHasVipCoupon = true;

                        VipCouponUserRecordId = jData.optInt("VipCouponUserRecordId");
                        UserId = jData.optInt("UserId");
                        CouponVipLevel = jData.optInt("CouponVipLevel");
                        UserVipExpireDays = jData.optInt("UserVipExpireDays");
                        CouponType = jData.optInt("CouponType");
                        CouponTypeName = jData.optString("CouponTypeName");
                        CouponTitle = jData.optString("CouponTitle");
                        CouponPrice = jData.optInt("CouponPrice");
                        MinPayPrice = jData.optInt("MinPayPrice");
                        GetTime = jData.optString("GetTime");
                        ExpireBeginTimeTitle = jData.optString("ExpireBeginTimeTitle");
                        ExpireEndTimeTitle = jData.optString("ExpireEndTimeTitle");
                        ExpireCountdownSecond = jData.optInt("ExpireCountdownSecond");

                        mGetUserVipCouponHandler.sendEmptyMessage(1);
                    } else {
                        mGetUserVipCouponHandler.sendEmptyMessage(2);
                    }
                } else {
                    mGetUserVipCouponHandler.sendEmptyMessage(2);
                }

            } catch (Exception e) {
                e.printStackTrace();
                mGetUserVipCouponHandler.sendEmptyMessage(2);
            }
        }
    }

    public interface Listener {
        public void success();
    }

    /**
     * 适配器
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The pages come from the outer field list. It must be set before the adapter is used,
            // because a null list throws in both getItem and getCount.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

}
