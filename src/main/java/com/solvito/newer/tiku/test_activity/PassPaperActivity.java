/*
 * Shows the purchase page for a pass paper bundle and sends buyers or eligible VIP users straight
 * to TongGuanMiJuanActivity. Each onResume reloads the paper data. If the user neither qualifies
 * for privilege 13 nor has bought the paper, three tab fragments get the same data bundle, and a
 * background task checks for unused exchange vouchers, swapping the buy button for an exchange bar
 * when any exist. Scroll offsets reported by the detail tab fade the toolbar in and the floating
 * back icon out. Back presses first return to the first tab and then may show a one-time leave
 * dialog driven by a config fetched in initData.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.ProductMYInfo;
import com.solvito.newer.tiku.bean.RenWuEventBusMsg;
import com.solvito.newer.tiku.bean.TongGuanMiJuanResponse;
import com.solvito.newer.tiku.dialog.RenWuMiYaDuiHuanDialog;
import com.solvito.newer.tiku.group_book.base.BaseActivity;
import com.solvito.newer.tiku.test_fragment.mijuan.CommentFragment;
import com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment;
import com.solvito.newer.tiku.test_fragment.mijuan.MiJuanBaseFragment;
import com.solvito.newer.tiku.test_fragment.mijuan.TeacherFragment;
import com.solvito.newer.tiku.tools.MY2BuyDialog;
import com.solvito.newer.tiku.tools.TouristManager;
import com.solvito.newer.tiku.tools.YHTFMYBuyDialog;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.RenWuDuiHuanInfo;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.StatisticRunnable;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.util.VipUtils;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.MyToast;
import com.solvito.tiku.view.VipToastMewView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentStatePagerItemAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both fragment callbacks: the detail tab reports scroll deltas through
 * onScrollOffsetY, and any tab can switch the pager through changeTab.
 */
public class PassPaperActivity extends BaseActivity implements DetailFragment.OnContentScrollListener, MiJuanBaseFragment.TabChanger {
    private static final String TAG = "PassPaperActivity";
    /**
     * Argument keys under which request() puts the response and its paper id into the bundle
     * shared by all three tab fragments.
     */
    public static final String PAPER_DATA = "PAPER_DATA";
    public static final String MIJUANID = "MIJUANID";

    @InjectView(R.id.toolbar)
    View mToolbar;
    @InjectView(R.id.tablayout)
    SmartTabLayout mTab;
    @InjectView(R.id.viewPager)
    ViewPager mViewPager;
    FragmentStatePagerItemAdapter mFragmentPagerAdapter;
    /**
     * Filled by request() in tab order with the three fragment instances taken from the adapter.
     */
    final List<MiJuanBaseFragment> mFragments = new ArrayList<>();
    /**
     * Scroll distance over which the toolbar goes from transparent to opaque; because it is a
     * float, the division in onScrollOffsetY keeps mProgress fractional.
     */
    private static final float OFFSET_MAX = 500;
    /**
     * Tab titles, in the same order in which request() adds DetailFragment, CommentFragment and
     * TeacherFragment; index 0 is the only tab whose scroll drives the toolbar fade.
     */
    private final String[] TABS = new String[] {"商品详情", "评价", "老师"};
    /**
     * Running total of scroll deltas, reset to 0 whenever request() rebuilds the pages.
     */
    private int currentOffsetY = 0;

    /**
     * currentOffsetY divided by OFFSET_MAX; 0 means a transparent toolbar and 1 an opaque one.
     */
    private float mProgress = 0;

    @InjectView(R.id.button_buy)
    public TextView mButtonBuy;

    private DetailFragment mDetailFragment;
    private CommentFragment mCommentFragment;
    private TeacherFragment mTeacherFragment;
    private TongGuanMiJuanResponse mData;
    private MyDialog mMyDialog;

    @InjectView(R.id.navigation_back)
    ImageView mNavigationBack;
    /**
     * Starts the page with no extras, so NoticeId and SourceType keep their defaults of -1 and
     * 100.
     */
    public static void startPassPaperActivity(Activity activity) {
        startPassPaperActivity(activity, null);
    }

    /**
     * Deltas of 100 and then 150 make currentOffsetY 250 and mProgress 0.5, giving the toolbar and
     * the back icon an alpha of 0.5 each. A negative delta moves the progress back down, and
     * totals above OFFSET_MAX give a progress above 1, which is passed on unchanged.
     */
    @Override
    public void onScrollOffsetY(int offsetY) {
        currentOffsetY = currentOffsetY + offsetY;
        mProgress = currentOffsetY / OFFSET_MAX;
        Log.e("RecyclerScroll", "mProgress " + mProgress);
        changeToolBar();
    }

    /**
     * Applies mProgress only while the first tab is shown; other tabs keep the fixed alphas set in
     * onPageSelected. The toolbar and floating back icon cross-fade, so their alphas always add up
     * to 1.
     */
    private void changeToolBar() {
        if (mViewPager.getCurrentItem() == 0) {
            mToolbar.setAlpha(mProgress);
            mNavigationBack.setAlpha(1 - mProgress);
        }
    }

    /**
     * Copies the caller's extras, such as the NoticeId and SourceType read in initData, into the
     * intent and plays the slide-in animation.
     */
    public static void startPassPaperActivity(Activity activity, Bundle extras) {
        Intent intent = new Intent();
        intent.setClass(activity, PassPaperActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.animation, R.anim.umeng_socialize_fade_out);
    }

    /**
     * Reads the notice and source ids from the extras, shows the VIP banner at most once per
     * calendar day, creates both progress dialogs and starts the leave-dialog config fetch on a
     * worker task.
     */
    @Override
    protected void initData() {
        super.initData();
        mMyDialog = new MyDialog(this, R.style.dialog, true);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("NoticeId")) {
            NoticeId = extras.getInt("NoticeId");
        }
        if (extras != null && extras.containsKey("SourceType")) {
            SourceType = extras.getInt("SourceType");
        }
        mVipToastView = (VipToastMewView) findViewById(R.id.vip_toast_new_view);
        // The VIP check used here, in request() and in ShowBackDialog requires four things: a
        // subject config exists, privilege 13 maps to a level above 0, the user's level is at
        // least that level, and the remaining days are not negative.
        if (VipUtils.HasSubjectConfig() && VipUtils.getVipLevelByPrivilege(13) > 0 && ExamApplication.VipPrivilege.getUserVipLevel() >= VipUtils.getVipLevelByPrivilege(13) && ExamApplication.VipPrivilege.getRemainDays() >= 0) {
            // Holds the last day the banner was shown, stored per subject parent; the empty
            // default never equals a formatted date, so the first visit shows it.
            String dateString = MySharedPreferences.getMySharedPreferences(this).getValue(ExamApplication.subjectParentId + "is_vip_toast_new_miya", "");
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String curDateString = simpleDateFormat.format(date);
            // Comparing yyyy-MM-dd strings limits the banner to one showing per day; when the
            // stored value equals today's formatted date, the banner is skipped.
            if (!dateString.equals(curDateString)) {
                mVipToastView.setInfo("尊贵的" + VipUtils.getPrivilegeName(ExamApplication.VipPrivilege.getUserVipLevel()) + "，您正在使用名师密押特权", 3, 2, 2, 2);
                mVipToastView.in();
                // Hides the banner 4000 ms after it slides in; the Handler is created on the main
                // thread, so off() runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mVipToastView.off();
                    }
                }, 4000);
                // Saved only after the banner is shown, so a day on which the VIP check fails
                // stores nothing.
                MySharedPreferences.getMySharedPreferences(this).setValue(ExamApplication.subjectParentId + "is_vip_toast_new_miya", curDateString);
            }
        }
        loadDialog = new MyDialog(this, R.style.dialog, true);
        // Runs off the main thread; until its result arrives, State stays false and a back press
        // simply closes the page.
        Utils.executeTask(new GetBeforeLeaveConfig());
    }

    /**
     * Reloads on every resume, so returning from the payment or membership screens re-checks
     * purchase and VIP status and can redirect.
     */
    @Override
    protected void onResume() {
        super.onResume();
        request();
    }

    private void request() {
        loadDialog.setTextTip("正在加载,请稍后...");
        loadDialog.show();
        // success and failed both dismiss the loading dialog before anything else.
        NetWorkUtils.getInstance().getTongGuanMiJuan(ExamApplication.getSubjectID(), new NetWorkUtils.Callback<TongGuanMiJuanResponse>() {
            @Override
            public void success(TongGuanMiJuanResponse res) {
                loadDialog.dismiss();
                mData = res;
                // Eligible VIP users and buyers never see this page's tabs; they are sent to
                // TongGuanMiJuanActivity, and this activity finishes.
                if (VipUtils.HasSubjectConfig() && VipUtils.getVipLevelByPrivilege(13) > 0 && ExamApplication.VipPrivilege.getUserVipLevel() >= VipUtils.getVipLevelByPrivilege(13) && ExamApplication.VipPrivilege.getRemainDays() >= 0) {
                    Intent homeIntent = new Intent(PassPaperActivity.this, TongGuanMiJuanActivity.class);
                    startActivity(homeIntent);
                    finish();
                } else {
                    if (mData.isBuy()) {
                        Intent homeIntent = new Intent(PassPaperActivity.this, TongGuanMiJuanActivity.class);
                        startActivity(homeIntent);
                        finish();
                        return;
                    }
                    // One bundle is shared by all three fragments: the full response, serialized
                    // under PAPER_DATA, and its paper id under MIJUANID.
                    Bundle arguments = new Bundle();
                    arguments.putSerializable(PAPER_DATA, res);
                    arguments.putInt(MIJUANID, res.getTongGuanMiJuanId());
                    final FragmentPagerItems pages = FragmentPagerItems.with(PassPaperActivity.this)
                            .add(TABS[0], DetailFragment.class, arguments)
                            .add(TABS[1], CommentFragment.class, arguments)
                            .add(TABS[2], TeacherFragment.class, arguments)
                            .create();
                    mFragmentPagerAdapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), pages);
                    // The casts rely on the class order given to FragmentPagerItems above, where
                    // position 0 is DetailFragment, 1 CommentFragment and 2 TeacherFragment.
                    mDetailFragment = (DetailFragment) mFragmentPagerAdapter.getItem(0);
                    mCommentFragment = (CommentFragment) mFragmentPagerAdapter.getItem(1);
                    mTeacherFragment = (TeacherFragment) mFragmentPagerAdapter.getItem(2);
                    mFragments.add(mDetailFragment);
                    mFragments.add(mCommentFragment);
                    mFragments.add(mTeacherFragment);
                    mViewPager.setAdapter(mFragmentPagerAdapter);
                    mTab.setViewPager(mViewPager);
                    // New pages start at the top, so the scroll total and progress restart from 0.
                    currentOffsetY = 0;
                    mProgress = 0;
                    // Checks for unused exchange vouchers only for users who can still buy, and
                    // only after the pages exist.
                    Utils.executeTask(new JobExchangeQuan());
                }
            }

            @Override
            public void failed(String reason) {
                loadDialog.dismiss();
            }
        });
    }

    /**
     * On the second or third tab, a back press returns to the first tab; on the first tab,
     * ShowBackDialog decides whether to leave.
     */
    @Override
    public void onBackPressed() {
        if (interceptVerifyDetailForeground()) {
            return;
        } else {
            ShowBackDialog();
        }
    }

    /**
     * The floating back icon and the navigation_back_normal view both go through onBackPressed, so
     * the tab and leave-dialog rules apply to them too.
     */
    @OnClick(R.id.navigation_back)
    void onBackS() {
        onBackPressed();
    }
    @OnClick(R.id.navigation_back_normal)
    void onBackNormal() {
        onBackPressed();
    }

    /**
     * Returns true when it used up the back press by jumping to tab 0.
     */
    private boolean interceptVerifyDetailForeground() {
        if (mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
            return true;
        }
        return false;
    }

    /**
     * ButterKnife.inject binds the annotated views and the buyNow, onBackS and onBackNormal click
     * handlers through the generated injector, so it must run before mTab or any other view field
     * is used.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        setCustomDensity();
        ButterKnife.inject(this);
        // Registered on the tab layout, which receives the pager once request() calls
        // setViewPager.
        mTab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.e(TAG, "currentPosition " + position);
                // Returning to the first tab restores the fade from the stored mProgress; other
                // tabs force an opaque toolbar and hide the floating back icon.
                if (position == 0) {
                    changeToolBar();
                } else {
                    mToolbar.setAlpha(1);
                    mNavigationBack.setAlpha(0);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.button_buy)
    void buyNow() {
        gotoBuy();
    }

    /**
     * tab is used directly as a pager index, 0 to 2 in TABS order.
     */
    @Override
    public void changeTab(@Tab int tab) {
        mViewPager.setCurrentItem(tab);
    }
    /**
     * Loading dialog for request(), created in initData; mMyDialog is the separate dialog shown
     * while an exchange is submitted.
     */
    MyDialog loadDialog;
    /**
     * The defaults stay when the starting intent has no such extras; both values go to the pay
     * screen and to StatisticRunnable.
     */
    private int NoticeId = -1;
    private int SourceType = 100;
    /**
     * Leave-dialog settings read by GetBeforeLeaveConfig and passed unchanged to YHTFMYBuyDialog;
     * they stay 0 when the config request does not succeed.
     */
    private int ShowCount;
    private int Pos1;
    private int Pos2;
    private int Pos3;
    private int Pos4;
    /**
     * Converts a server time such as 2024-05-01T08:30:00 into 2024-05-01 08:30; no time gives null.
     * A parse failure leaves date null and throws a NullPointerException.
     */
    private String formatTime(String str_time) {
        if (str_time == null) {
            return null; // no expire time: the buy steps skip the pay screen
        }
        // The input pattern needs a literal T between the date and the time, and it needs the
        // seconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            date = sdf.parse(str_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(date.getTime()));
    }

    /**
     * Decides whether a back press on the first tab leaves at once or first shows the leave
     * dialog. The checks run in order: no data or already bought, config disabled (State false),
     * dialog already shown once, VIP user; each of these leaves the page, and only when none
     * applies is YHTFMYBuyDialog shown.
     */
    private void ShowBackDialog() {
        if (mData != null) {
            if (mData.isBuy()) {
                finish();
                PassPaperActivity.this.overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
            } else {
                if (State) {
                    if (isShowDialog) {
                        finish();
                        PassPaperActivity.this.overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
                    } else {
                        if (VipUtils.HasSubjectConfig() && VipUtils.getVipLevelByPrivilege(13) > 0 && ExamApplication.VipPrivilege.getUserVipLevel() >= VipUtils.getVipLevelByPrivilege(13) && ExamApplication.VipPrivilege.getRemainDays() >= 0) {
                            finish();
                            PassPaperActivity.this.overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
                        } else {
                            // Set before the dialog shows, so the next back press leaves even if
                            // the dialog is dismissed without a choice.
                            isShowDialog = true;
                            // The fixed 13 and the five config values are handed to the dialog;
                            // its back closes the page, submit starts the buy flow, and toMember
                            // opens the membership screen.
                            YHTFMYBuyDialog mYHTFMYBuyDialog = new YHTFMYBuyDialog(PassPaperActivity.this, 13, ShowCount, Pos1, Pos2, Pos3, Pos4, new YHTFMYBuyDialog.Listener() {
                                @Override
                                public void back() {
                                    finish();
                                    PassPaperActivity.this.overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
                                }

                                @Override
                                public void submit() {
                                    gotoBuy();
                                }

                                @Override
                                public void toMember(int vipPrivilege) {
                                    Intent mIntent = new Intent(PassPaperActivity.this, MemberActivityNew.class);
                                    // Turns the privilege reported by the dialog into a VIP level,
                                    // which is passed as the starting position on
                                    // MemberActivityNew; source 49 is passed through as given.
                                    int currentPosition = VipUtils.getVipLevelByPrivilege(vipPrivilege);
                                    mIntent.putExtra("currentPosition", currentPosition);
                                    mIntent.putExtra("source", 49);
                                    startActivity(mIntent);
                                }

                            });
                            mYHTFMYBuyDialog.show();
                        }
                    }
                } else {
                    finish();
                    PassPaperActivity.this.overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
                }

            }
        } else {
            finish();
            PassPaperActivity.this.overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
        }
    }
    /**
     * 获取BeforeLeaveConfig
     */
    Handler GetBeforeLeaveConfigHandler = new Handler() {
        // Runs on the main thread because the Handler is created with the activity. Message 2
        // turns the leave dialog off, while message 1 changes nothing because the worker has
        // already stored the values.
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 2:
                    State = false;
                    break;
            }
        }
    };
    private boolean State = false;
    /**
     * Fetches the leave-dialog config as JSON, with 170 as the URL argument. Only an S of 1
     * applies the State, ShowCount and Pos1 to Pos4 fields; any other code, or any exception,
     * sends message 2.
     */
    class GetBeforeLeaveConfig implements Runnable {

        @Override
        public void run() {
            String getPrivilegeP = getString(R.string.url_GetBeforeLeaveConfig, "170");

            try {
                HttpDownload httpDownload = new HttpDownload(getPrivilegeP);
                String myInfo = httpDownload.getContent();
                JSONObject jObject = new JSONObject(myInfo);
                int code = jObject.optInt("S");
                if (code == 1) {
                    State = jObject.optBoolean("State");
                    ShowCount = jObject.optInt("ShowCount");
                    Pos1 = jObject.optInt("Pos1");
                    Pos2 = jObject.optInt("Pos2");
                    Pos3 = jObject.optInt("Pos3");
                    Pos4 = jObject.optInt("Pos4");
                    GetBeforeLeaveConfigHandler.sendEmptyMessage(1);
                } else {
                    GetBeforeLeaveConfigHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                GetBeforeLeaveConfigHandler.sendEmptyMessage(2);
            }
        }
    }
    ;
    /**
     * Becomes true once the leave dialog has been shown in this activity instance.
     */
    private boolean isShowDialog = false;
    /**
     * The buy flow is passed as a callback to TouristManager.onClick, and the callback does
     * nothing while the paper data has not loaded.
     */
    private void gotoBuy() {

        TouristManager.onClick(PassPaperActivity.this, 1, 10, new TouristManager.ClickListener() {
            @Override
            public void onClick() {
                if (mData != null) {
                    // Subject parent 804 goes straight to the pay screen for the paper's first
                    // product; other subjects first pick products in MY2BuyDialog.
                    if (VersionConfig.getSubjectParent() == 804) {
                        MobclickAgent.onEvent(PassPaperActivity.this, "t_buy_btn");
                        Intent intent = new Intent(PassPaperActivity.this, SecurePayInfoActivity.class);
                        // During a sale, SaleDiscount carries the sale price and Price the
                        // original price; otherwise only the normal price is sent.
                        if (mData.isSale()) {
                            intent.putExtra("SaleDiscount", mData.getSaleInfo().getSalePrice());
                            intent.putExtra("Price", mData.getSaleInfo().getOriPrice());
                        } else {
                            intent.putExtra("Price", mData.getNormalPrice());
                        }
                        intent.putExtra("PaperId", mData.getTongGuanMiJuanId());
                        // Only the first product's subject id is sent, as a string.
                        intent.putExtra("SubjectIds", mData.getProductList().get(0).getSubjectId() + "");
                        intent.putExtra("ItemType", 5);
                        intent.putExtra("DisplayTitle", mData.getTongGuanMiJuanName());
                        intent.putExtra("ExpireDesc", formatTime(mData.getExpireTime()));
                        // duration is today's date in yyyy年MM月dd日 form, then " 至 ", then the
                        // expire time as formatTime renders it.
                        if (mData.getExpireTime() != null) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                            String Time = formatter.format(new Date());
                            String duration = Time + " 至 " + formatTime(mData.getExpireTime());
                            intent.putExtra("duration", duration);//日期间隔
                            intent.putExtra("currentExamName", mData.getTongGuanMiJuanName());//当前名称
                            intent.putExtra("Channel", 170);
                            intent.putExtra("NoticeId", NoticeId);
                            intent.putExtra("SourceType", SourceType);
                            // Records the buy click with 170, the notice id, 3 and the source type
                            // before opening the pay screen under request code 273.
                            Utils.executeTask(new StatisticRunnable(PassPaperActivity.this, 170, NoticeId, 3, SourceType));
                            startActivityForResult(intent, 273);
                            PassPaperActivity.this.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                        }
                    } else {
                        List<ProductMYInfo> mBuyList = mData.getProductList();
                        MY2BuyDialog.Listener listener = new MY2BuyDialog.Listener() {

                            @Override
                            public void submit(String subjectIds, String nameStr, double price) {
                                MobclickAgent.onEvent(PassPaperActivity.this, "t_buy_btn");
                                Intent intent = new Intent(PassPaperActivity.this, SecurePayInfoActivity.class);
                                if (mData.isSale()) {
                                    intent.putExtra("SaleDiscount", mData.getSaleInfo().getSalePrice());
                                    intent.putExtra("Price", price);
                                } else {
                                    intent.putExtra("Price", price);
                                }

                                intent.putExtra("nameStr", nameStr);
                                intent.putExtra("PaperId", mData.getTongGuanMiJuanId());
                                intent.putExtra("SubjectIds", subjectIds);
                                intent.putExtra("ItemType", 5);
                                intent.putExtra("DisplayTitle", mData.getTongGuanMiJuanName());
                                intent.putExtra("ExpireDesc", formatTime(mData.getExpireTime()));
                                if (mData.getExpireTime() != null) {
                                    SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
                                    String Time = formatter.format(new Date());
                                    String duration = Time + " 至 " + formatTime(mData.getExpireTime());
                                    intent.putExtra("duration", duration);//日期间隔
                                    intent.putExtra("currentExamName", mData.getTongGuanMiJuanName());//当前名称
                                    intent.putExtra("Channel", 170);
                                    intent.putExtra("NoticeId", NoticeId);
                                    intent.putExtra("SourceType", SourceType);
                                    Utils.executeTask(new StatisticRunnable(PassPaperActivity.this, 170, NoticeId, 3, SourceType));
                                    startActivityForResult(intent, 273);
                                    PassPaperActivity.this.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                                }
                            }

                        };
                        // The dialog receives the paper's full product list and the value 2 as
                        // given.
                        new MY2BuyDialog(PassPaperActivity.this, mBuyList, 2, listener).show();
                    }

                }
            }
        });
    }
    @InjectView(R.id.duihuan_layout)
    public LinearLayout duihuan_layout;
    @InjectView(R.id.btn_duihuan)
    public TextView btn_duihuan;
    @InjectView(R.id.duihuan_num)
    public TextView duihuan_num;
    @InjectView(R.id.btn_test_buy2)
    public TextView btn_test_buy2;

    /**
     * Runs on the main thread. Message 1 replaces the buy button with the exchange bar, shows the
     * number of unused vouchers and wires the bar's exchange and buy buttons; message 2 shows only
     * the buy button.
     */
    private Handler mJobExchangeQuanHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    mButtonBuy.setVisibility(View.GONE);
                    duihuan_layout.setVisibility(View.VISIBLE);
                    // JobExchangeQuan fills mLists before it sends message 1, so the count matches
                    // what it found.
                    duihuan_num.setText(mLists.size() + "");
                    btn_duihuan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            createForm();
                        }
                    });
                    btn_test_buy2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoBuy();
                        }
                    });
                    break;
                case 2:
                    mButtonBuy.setVisibility(View.VISIBLE);
                    duihuan_layout.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Downloads the user's exchange vouchers, with 170 as the URL argument, and keeps only those
     * whose IsUsed is false. For example, three entries with one used leave two in mLists, and the
     * bar shows 2. A MsgCode other than 1, no unused entries, or any exception sends message 2.
     */
    class JobExchangeQuan implements Runnable {

        @Override
        public void run() {
            // Cleared first so that repeated resumes do not pile up entries.
            mLists.clear();
            String getQuanP = getString(R.string.Url_job_exchange_quan, "170");
            try {
                HttpDownload httpDownload = new HttpDownload(getQuanP);
                String myInfo = httpDownload.getContent();
                JSONObject object = new JSONObject(myInfo);
                if (object.optInt("MsgCode") == 1) {
                    JSONArray jArray = object.optJSONArray("Data");
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        RenWuDuiHuanInfo renWuDuiHuanInfo = new RenWuDuiHuanInfo();
                        renWuDuiHuanInfo.Id = jObject.optInt("Id");
                        renWuDuiHuanInfo.PresentId = jObject.optInt("PresentId");
                        renWuDuiHuanInfo.UserId = jObject.optInt("UserId");
                        renWuDuiHuanInfo.SubjectLevelId = jObject.optInt("SubjectLevelId");
                        renWuDuiHuanInfo.SubjectParentId = jObject.optInt("SubjectParentId");
                        renWuDuiHuanInfo.ExamPaperType = jObject.optInt("ExamPaperType");
                        renWuDuiHuanInfo.Source = jObject.optInt("Source");
                        renWuDuiHuanInfo.CreateTime = jObject.optString("CreateTime");
                        renWuDuiHuanInfo.IsUsed = jObject.optBoolean("IsUsed");
                        renWuDuiHuanInfo.PresentInfo = jObject.optString("PresentInfo");
                        renWuDuiHuanInfo.GoodImages = jObject.optString("GoodImages");
                        if (!renWuDuiHuanInfo.IsUsed) {
                            mLists.add(renWuDuiHuanInfo);
                        }
                    }
                    if (mLists.size() > 0) {
                        mJobExchangeQuanHandler.sendEmptyMessage(1);
                    } else {
                        mJobExchangeQuanHandler.sendEmptyMessage(2);
                    }
                } else {
                    mJobExchangeQuanHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                mJobExchangeQuanHandler.sendEmptyMessage(2);
                e.printStackTrace();
            }
        }
    }

    ;
    /**
     * Holds the unused vouchers from the last JobExchangeQuan run; createForm redeems the first
     * one.
     */
    private ArrayList<RenWuDuiHuanInfo> mLists = new ArrayList<>();

    /**
     * Redeems the first unused voucher for this paper by posting an order form on a worker task
     * while mMyDialog is shown.
     */
    private void createForm() {
        mMyDialog.setTextTip("兑换中");
        mMyDialog.show();
        Utils.executeTask(new Runnable() {
            private String getOrderInfoURL() {
                return getString(R.string.url_TGMJOrderConfirmModel);
            }

            @Override
            public void run() {
                try {
                    // Each parameter is a map with a key entry and a value entry, added to the
                    // list in the order below.
                    List<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();
                    HashMap<String, String> parametersUserId = new HashMap<String, String>();
                    HashMap<String, String> parametersSubjectId = new HashMap<String, String>();
                    HashMap<String, String> parametersPaperId = new HashMap<String, String>();
                    HashMap<String, String> parametersDiscountType = new HashMap<String, String>();
                    HashMap<String, String> parametersDeduct = new HashMap<String, String>();
                    HashMap<String, String> parametersCouponId = new HashMap<String, String>();
                    HashMap<String, String> parametersTKCouponId = new HashMap<String, String>();
                    HashMap<String, String> parametersProjectId = new HashMap<String, String>();
                    HashMap<String, String> parametersSubjectIds = new HashMap<String, String>();
                    HashMap<String, String> parametersHistoryId = new HashMap<String, String>();
                    parametersUserId.put("key", "UserId");
                    parametersUserId.put("value", ExamApplication.getAccountInfo().userId + "");
                    parametersSubjectId.put("key", "SubjectId");
                    parametersSubjectId.put("value", ExamApplication.getAccountInfo().subjectId + "");
                    parametersPaperId.put("key", "PaperId");
                    // PaperId and ProjectId both carry the paper id; SubjectId and SubjectIds both
                    // carry the account's subject id.
                    parametersPaperId.put("value", mData.getTongGuanMiJuanId() + "");
                    parametersDiscountType.put("key", "DiscountType");
                    // The discount type, deduct and both coupon fields are sent as fixed values.
                    parametersDiscountType.put("value", "1");
                    parametersDeduct.put("key", "Deduct");
                    parametersDeduct.put("value", "0");
                    parametersCouponId.put("key", "CouponId");
                    parametersCouponId.put("value", "0");
                    parametersTKCouponId.put("key", "TKCouponId");
                    parametersTKCouponId.put("value", "0");
                    parametersProjectId.put("key", "ProjectId");
                    parametersProjectId.put("value", mData.getTongGuanMiJuanId() + "");
                    parametersSubjectIds.put("key", "SubjectIds");
                    parametersSubjectIds.put("value", ExamApplication.getAccountInfo().subjectId + "");
                    parametersHistoryId.put("key", "historyId");
                    // historyId is the Id of the first unused voucher, the same Id reported in the
                    // EventBus message on success.
                    parametersHistoryId.put("value", mLists.get(0).Id + "");
                    params.add(parametersUserId);
                    params.add(parametersSubjectId);
                    params.add(parametersPaperId);
                    params.add(parametersDiscountType);
                    params.add(parametersDeduct);
                    params.add(parametersCouponId);
                    params.add(parametersTKCouponId);
                    params.add(parametersProjectId);
                    params.add(parametersSubjectIds);
                    params.add(parametersHistoryId);
                    String myInfo = HttpUtil.post(getOrderInfoURL(), params);
                    JSONObject jObject = new JSONObject(myInfo);
                    int code = jObject.getInt("MsgCode");
                    // A MsgCode other than 1 shows the server's Msg and closes the dialog; getInt
                    // and getString throw when their field is missing, which lands in the catch
                    // below.
                    if (code != 1) {
                        final String msg = jObject.getString("Msg");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mMyDialog.dismiss();
                                MyToast.show(PassPaperActivity.this, msg, 0);
                            }
                        });

                    } else {
                        // On success, request() reloads the page, which may now forward to
                        // TongGuanMiJuanActivity, and a RenWuEventBusMsg with 2, 1 and the voucher
                        // Id is posted.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                request();
                                RenWuMiYaDuiHuanDialog mTishiDialog = new RenWuMiYaDuiHuanDialog(PassPaperActivity.this);
                                mTishiDialog.show();
                                EventBus.getDefault().post(new RenWuEventBusMsg(2, 1, mLists.get(0).Id));
                            }
                        });
                    }
                } catch (Exception e) {
                    // Network or JSON errors show a general failure toast and dismiss the dialog,
                    // both on the main thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyToast.show(PassPaperActivity.this, "兑换失败", 0);
                            if (mMyDialog != null) {
                                mMyDialog.dismiss();
                            }
                        }
                    });
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_pass_paper;
    }
    /**
     * initData also assigns this field through findViewById with the same id.
     */
    @InjectView(R.id.vip_toast_new_view)
    VipToastMewView mVipToastView;
}
