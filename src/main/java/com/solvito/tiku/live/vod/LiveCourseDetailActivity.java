/*
 * Shows the detail page of a single course or of a course package (isTaoCan == 2), and lets the
 * user buy it or open its study pages. The course object arrives in the launching intent, and each
 * onResume reloads its header fields from the server through CourseDetilTittleRunnable. That
 * runnable's UI step repaints prices and buttons, builds the course-selection dialogs, and starts
 * the detail, installment and textbook requests, each guarded by a flag so it runs until it first
 * succeeds. Detail results travel through mHandler or mHandler1 into three fragments held by a
 * ViewPager inside a sliding panel. Purchases open payment screens with request code Success, and
 * a successful result fetches express info that decides which purchase-success dialog is shown.
 * When the activity is opened with an IsMoKaoVip extra, every displayed or forwarded price passes
 * through confirmVipFinalPrice.
 */
package com.solvito.tiku.live.vod;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseFragmentActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.MemberEventBusMsg;
import com.solvito.newer.tiku.bean.VipDiscountRes;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.newer.tiku.colorUi.widget.ColorButton;
import com.solvito.newer.tiku.colorUi.widget.ColorTextView;
import com.solvito.newer.tiku.test_activity.MailAddressActivity;
import com.solvito.newer.tiku.test_activity.MemberActivityNew;
import com.solvito.newer.tiku.test_activity.NotificationMessageActivity;
import com.solvito.newer.tiku.test_activity.PermissionsActivity;
import com.solvito.newer.tiku.test_activity.SecureLivePayInfoActivity;
import com.solvito.newer.tiku.test_activity.SecurePayInfoActivity;
import com.solvito.newer.tiku.test_activity.WebviewActivity;
import com.solvito.newer.tiku.tools.TouristManager;
import com.solvito.newer.tiku.util.BaseUtils;
import com.solvito.newer.tiku.util.CommonUtils;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.newer.tiku.util.PixelsUtil;
import com.solvito.newer.tiku.view.VipPromotionBar;
import com.solvito.tiku.chapter.download.ChapterVodInfo;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.ExpressInfo;
import com.solvito.tiku.json.UserInfoParser;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.PermissionsChecker;
import com.solvito.tiku.util.ShareUtils;
import com.solvito.tiku.util.UiUtil;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.util.VipUtils;
import com.solvito.tiku.view.FlowLayout;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.MyToast;
import com.solvito.tiku.view.VipToastMewView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles header, tab, buy, selection and agreement taps through the single onClick switch below.
 * The dialogs and runnables are inner classes that read and write this activity's fields directly,
 * so they share allLiveVodInfo1, allLiveVodInfos and the price fields with it.
 */
public class LiveCourseDetailActivity extends BaseFragmentActivity implements
        View.OnClickListener {
    private TextView mTvCourseName;
    private TextView mTvCourseTime;
    private TextView mTvCourseBuy;
    private TextView mTvCoursePrice, mTvCourseSaleDate, mTvCourseEndSaleDate,
            im_xn_consultation;
    private Button mReLoading;
    private ViewPager mViewPager;
    private View mIncludeNetwork, re_top, live_inclle;
    private ColorButton btn_live_course_detail, btn_live_course_date,
            btn_live_teacher_info;
    private ColorTextView tv_live_course_detail, tv_live_course_date,
            tv_live_teacher_info;
    /**
     * Index of the selected tab: 0 intro, 1 schedule, 2 teachers. setMode reads this field rather
     * than doChange's parameter, so every caller assigns it before calling doChange.
     */
    private int currentTag;
    /**
     * Fragments served by MyPagerAdapter, in tab order. initData rebuilds the list on every call
     * that finds a network connection.
     */
    private ArrayList<Fragment> list = null;
    /**
     * Loading dialog. It is shown when a course chip is toggled in DanKeDialog and dismissed by
     * GetBaiDuPayDetailRunable; OrderConfirmRunnable also dismisses it.
     */
    private MyDialog mMyDialog;
    private CourseIntroFragment mCourseIntroFragment;
    private CourseDateFragment mCourseDateFragment;
    private CourseTeacherFragment mCourseTeacherFragment;
    private PermissionsChecker mChecker;
    private SlidingUpPanelLayout mLayout;
    /**
     * The course or package on screen. initData takes it from the intent extras, and
     * CourseDetilTittleRunnable overwrites it field by field (or creates an empty one if the
     * extras had none). isTaoCan == 2 marks a package everywhere in this class.
     */
    private AllLiveVodInfo allLiveVodInfo1;
    /**
     * Member courses of a package, parsed from packageCourse. Their IsSelected flags are the
     * selection state read by the dialogs, the hours label, the price sums and every request URL
     * that carries selected ids.
     */
    private ArrayList<AllLiveVodInfo> allLiveVodInfos = new ArrayList<AllLiveVodInfo>();
    private LinearLayout yuanjia, lin_jiaocai, lin_xieyi, lin_jx,
            xuanke_layout;
    private ColorTextView line_yuanjia;
    private TextView member_btn;
    private TextView tv_xieyi, tv_baidu_fenqi_gone;

    private VipPromotionBar vipPromotionBar;
    private VipToastMewView mVipToastView;

    private ImageView new_dip_jiaocai, new_dip_xieyi;

    /**
     * Built only by CourseDetilTittleRunnable's UI step, and only for packages: QuanKeDialog for
     * PackageType 2, DanKeDialog for PackageType 1. Both stay null until then, which is why each
     * click site checks for null.
     */
    private QuanKeDialog quanKeDialog;
    private DanKeDialog dankeDialg;

    /**
     * Joined selection strings written by whichever dialog's setXuanke ran last. They are
     * forwarded to the payment screen as "xuanke" and "ids".
     */
    private String xuankeStr, xuankeIds;
    private TextView xuanke;

    private boolean IsMoKaoVip;
    /**
     * Upper bound on selectable courses in both dialogs. It comes from the intent object's
     * CheckCourseCountLimit unless the page was opened from an ad. If it is still 0 after a
     * package is parsed, it becomes the package size; for example, 0 with five member courses
     * gives 5.
     */
    private int quanKeLimitNum = 0;
    /**
     * bookPrice and ishasBook are reset and recomputed by each dialog's setPrice. They hold the
     * sum of CourseBookPrice over selected courses with HasCourseBook == 1, and whether any such
     * course exists.
     */
    private int bookPrice = 0;
    /**
     * Sum computed by DanKeDialog.setPrice over the selected courses. It is the price charged for
     * PackageType 1 packages and the price shown when no installment amount applies.
     */
    private double dankePrice = 0;
    /**
     * Sum of CoursePrice over the selected courses. A struck-through line shows it only when it
     * differs from dankePrice.
     */
    private int yuanJiaPrice = 0;

    private boolean ishasBook = false;
    VipPrivilegeRes vipPrivilege;

    /**
     * Price multiplier. 1.0 leaves prices unchanged; refreshVipDiscountInfo replaces it with the
     * server's discount. For example, 0.8 means 80 percent of the price.
     */
    private float VipDiscount = 1.0f;
    /**
     * setPurchaseDiscountPrivilege is true when some VIP level grants privilege 3; HasVipPrivilege
     * is true when the current user holds it. confirmVipFinalPrice applies the discount only when
     * both are true.
     */
    boolean setPurchaseDiscountPrivilege = false;
    boolean HasVipPrivilege = false;

    /**
     * Raw response body of the latest GetBaiDuPayDetailRunable. It stays "" until the first
     * response arrives and is forwarded unchanged to the payment screens and to the installment
     * detail dialog.
     */
    private String strBaiduFenqiDetaliJson = "";
    /**
     * Set from the installment response. danKeBaiDuPrice and danKeBaiduFenqi come from the last
     * entry of baiduPeriodInfo; the 12 is used only if no entry was ever read.
     */
    private int isSupportBaidu = 0;
    private double danKeBaiDuPrice = 0.0;
    private int danKeBaiduFenqi = 12;
    /**
     * Set once an installment response with MsgCode 1 arrives. CourseDetilTittleRunnable then
     * stops requesting again on later resumes; chip clicks in DanKeDialog still request every
     * time.
     */
    private boolean isBaiduRequest = false;

    /**
     * Set after the first changed textbook response is applied on the UI thread. It keeps
     * CourseDetilTittleRunnable from re-requesting on each resume.
     */
    private boolean isJiaoCaiRequest = false;
    /**
     * Replaced in place by GetJiaoCaiDetailRunable. The JiaoCaiDialog adapter reads this same list
     * for its count and rows.
     */
    private ArrayList<JiaoCaiBook> jiaocaiLists = new ArrayList<JiaoCaiBook>();
    private JiaoCaiDialog jiaoCaiDialog;
    /**
     * Copied into JiaoCaiDialog's text only at construction, which is one reason that dialog is
     * rebuilt whenever a new textbook response is applied.
     */
    private String otherInstructions = "";
    /**
     * jiaocaiString and packageString hold the last response bodies. A response identical to the
     * previous one skips its UI update, so repeated resumes do not reload the fragments.
     */
    private String jiaocaiString = "";
    private String packageString = "";

    /**
     * True when the intent carries an IsMoKaoVip extra at all, whatever its value. It turns on the
     * VIP discount, the member button, the daily VIP toast and the buy button's shortcut to the
     * study page.
     */
    private boolean fromMock;

    /**
     * Success (273) serves both as the Handler message code for loaded data and as the request
     * code for payment screens. Failed (546) is the failure message code. The literal 546 in
     * onActivityResult and BuySuccessAdressDialog is the address screen's request code, which has
     * the same value.
     */
    private final int Success = 273;
    private final int Failed = 546;
    private final int RefreshUI = 819;

    /**
     * Set by mHandler1 and mHandler after the first successful package or single-course detail.
     * From then on CourseDetilTittleRunnable does not fetch that detail again.
     */
    private boolean isTaocanRequest, isSingle = false;
    /**
     * Kept so that the result of the address screen (request 546) can refresh the text in the
     * dialog that opened it.
     */
    private BuySuccessAdressDialog mBuySuccessDialog;

    /**
     * Order matters in this method. findViewById binds the view fields that initView, initData and
     * refresh use, and initData loads allLiveVodInfo1, which the CheckCourseCountLimit read below
     * needs. The network header load is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. It receives MemberEventBusMsg posts in
        // onEventMain.
        EventBus.getDefault().register(this);
        setContentLayout(R.layout.new_activity_live_course_detail);
        fromMock = getIntent().hasExtra("IsMoKaoVip");
        IsMoKaoVip = getIntent().getBooleanExtra("IsMoKaoVip", false);

        mMyDialog = new MyDialog(this, R.style.DialogStyle);
        mMyDialog.setTextTip(getString(R.string.tip_areaexam_loading));
        mChecker = new PermissionsChecker(this);
        findViewById();
        initView();
        initData();

        refresh();
        // Only intents without FromAd carry a course object with a count limit. Ad launches leave
        // quanKeLimitNum at 0, so the package size is used once the package is parsed.
        if (!getIntent().getExtras().containsKey("FromAd")) {
            quanKeLimitNum = allLiveVodInfo1.CheckCourseCountLimit;
        }
        setTitle("课程详情");
        // The isMiXun extra only renames the title and the first two tabs; nothing else changes.
        if (getIntent().getBooleanExtra("isMiXun", false)) {
            setTitle("密训详情");
            btn_live_course_detail.setText("密训介绍");
            btn_live_course_date.setText("密训大纲");
        }

        MobclickAgent.onEvent(this, "V3_LiveCourseDetailActivity");
    }

    /**
     * Runs on every return to the page, so the header (buy state, price, package list) is reloaded
     * after the payment screens and the sub-pages close. In mock mode the discount is fetched
     * first, so the reloaded prices use it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Utils.getPackageName();
        if (fromMock) {
            refreshVipDiscountInfo();
        } else {
            Utils.executeTask(new CourseDetilTittleRunnable());
        }
    }

    /**
     * Reads privilege 3 from the global VIP state. If a purchase discount is configured, it
     * fetches the MKJX discount and only then starts the header load, so refreshDetail computes
     * prices with the new VipDiscount. Otherwise it loads the header at once.
     */
    private void refreshVipDiscountInfo() {
        vipPrivilege = ExamApplication.VipPrivilege;
        if (vipPrivilege != null) {
            // getVipLevelByPrivilege(3) > 0 means some VIP level grants the purchase discount.
            // hasPrivilege(3) tells whether this user holds it.
            setPurchaseDiscountPrivilege = (VipUtils.getVipLevelByPrivilege(3) > 0);
            HasVipPrivilege = VipUtils.hasPrivilege(3);
        }
        if (setPurchaseDiscountPrivilege) {

            NetWorkUtils.getInstance().context(this).callback(new NetWorkUtils.Callback<VipDiscountRes>() {
                @Override
                public void success(VipDiscountRes res) {
                    // The header load starts inside success, after VipDiscount is set, so the
                    // runnable's price repaint uses the fetched discount.
                    VipDiscountRes.VipDiscountData data = res.getData();
                    VipDiscount = data.getDiscount();
                    Utils.executeTask(new CourseDetilTittleRunnable());
                }

                @Override
                public void failed(String message) {
                }
            }).getGetVipDiscountInfo(VipDiscountRes.VipDiscountType.MKJX);
        } else {
            Utils.executeTask(new CourseDetilTittleRunnable());
        }
    }

    /**
     * Returns the price to show or charge. Outside mock mode the price is unchanged. In mock mode
     * with the discount configured and held, 200 with VipDiscount 0.8 gives 200 - 0.2 * 200 = 160.
     * If the discount is configured but not held, the full price is returned. If it is not
     * configured, the full price is returned and the promotion bar is hidden as a side effect of
     * any price display.
     */
    private double confirmVipFinalPrice(double finalPrice) {
        if (!fromMock) {
            return finalPrice;
        }

        if (setPurchaseDiscountPrivilege) {
            double VipDisCountPrice = finalPrice - (1 - VipDiscount) * finalPrice;
            if (HasVipPrivilege) {
                return VipDisCountPrice;
            }
        } else {
            vipPromotionBar.setVisibility(View.GONE);
        }

        return finalPrice;
    }

    /**
     * Private, with no arguments, so it does not replace Activity.findViewById(int), which it
     * calls. It binds every view field, installs the share action for normal launches and sets the
     * consultation entry's visibility.
     */
    private void findViewById() {
        line_yuanjia = (ColorTextView) findViewById(R.id.line_yuanjia);
        yuanjia = (LinearLayout) findViewById(R.id.yuanjia);
        xuanke_layout = (LinearLayout) findViewById(R.id.xuanke_layout);
        xuanke_layout.setOnClickListener(this);
        xuanke = (TextView) findViewById(R.id.xuanke);
        member_btn = (TextView) findViewById(R.id.member_btn);
        vipPromotionBar = (VipPromotionBar) findViewById(R.id.vip_promotion_bar);
        getbtn_right().setDrawRight(R.attr.new_share_icon);
        // Ad launches get their own plain share handler later, in CourseDetilTittleRunnable's UI
        // step, once the course id and name have loaded.
        if (!getIntent().getExtras().containsKey("FromAd")) {

            // The share sheet takes a callback for the mini-program target. That path builds its
            // own message and uses a screenshot of this page as the card image.
            getbtn_right().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String url = "http://vip.courses.example/MVIP/courseDetail?courseId="
                            + allLiveVodInfo1.getWebcastCourseId();
                    String content = "我在学习《" + allLiveVodInfo1.getCourseName()
                            + "》VIP课，你也来吧！超级赞！";
                    new ShareUtils(LiveCourseDetailActivity.this, content,
                            BitmapFactory.decodeResource(getResources(),
                                    R.drawable.share_img), url,
                            allLiveVodInfo1.getCourseName(), false).shareWithMini(
                            new ShareUtils.MiniCallback() {
                                @Override
                                public void onClick() {
                                    String content1 = "我在学习《" + allLiveVodInfo1.getCourseName()
                                            + "》VIP课，你也来吧！超级赞！";
                                    // The current screen is captured and scaled by 0.4 to serve as
                                    // the mini-program card thumbnail.
                                    Bitmap bitmap = Utils.small(Utils.captureScreen(LiveCourseDetailActivity.this), 0.4);

                                    String queryParam = "&courseId="
                                            + allLiveVodInfo1.getWebcastCourseId();
                                    CommonUtils.shareMiniProgram(
                                            LiveCourseDetailActivity.this,
                                            "/pages/vipCoursesDetail/vipCoursesDetail",
                                            queryParam, content1, bitmap);

                                    MobclickAgent.onEvent(LiveCourseDetailActivity.this, "V3_liveVod_share");
                                }
                            }
                    );
                }
            });

        }
        mTvCourseName = (TextView) findViewById(R.id.tv_course_name);
        mTvCourseTime = (TextView) findViewById(R.id.tv_course_time);
        mTvCourseBuy = (TextView) findViewById(R.id.tv_course_buy);
        mTvCoursePrice = (TextView) findViewById(R.id.tv_course_price);
        mTvCourseSaleDate = (TextView) findViewById(R.id.tv_course_sale_date);
        mTvCourseEndSaleDate = (TextView) findViewById(R.id.tv_course_EndSale_date);
        tv_baidu_fenqi_gone = (TextView) findViewById(R.id.tv_baidu_fenqi_gone);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mIncludeNetwork = findViewById(R.id.include_network);
        mReLoading = (Button) findViewById(R.id.reLoading);
        btn_live_course_detail = (ColorButton) findViewById(R.id.btn_live_course_detail);
        btn_live_course_date = (ColorButton) findViewById(R.id.btn_live_course_date);
        btn_live_teacher_info = (ColorButton) findViewById(R.id.btn_live_teacher_info);
        tv_live_course_detail = (ColorTextView) findViewById(R.id.tv_live_course_detail);
        tv_live_course_date = (ColorTextView) findViewById(R.id.tv_live_course_date);
        tv_live_teacher_info = (ColorTextView) findViewById(R.id.tv_live_teacher_info);
        mLayout = (SlidingUpPanelLayout) findViewById(R.id.sliding_layout);
        im_xn_consultation = (TextView) findViewById(R.id.im_xn_consultation);
        re_top = findViewById(R.id.re_top);
        live_inclle = findViewById(R.id.live_inclle);

        lin_jiaocai = (LinearLayout) findViewById(R.id.lin_jiaocai);
        lin_xieyi = (LinearLayout) findViewById(R.id.lin_xieyi);
        lin_jx = (LinearLayout) findViewById(R.id.lin_jx);

        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);

        new_dip_jiaocai = (ImageView) findViewById(R.id.new_dip_jiaocai);
        new_dip_xieyi = (ImageView) findViewById(R.id.new_dip_xieyi);

        // The consultation entry's visibility follows a global flag read once here.
        if (ExamApplication.RapeXiaoNeng) {
            im_xn_consultation.setVisibility(View.VISIBLE);
        } else {
            im_xn_consultation.setVisibility(View.GONE);
        }

    }

    /**
     * Wires the remaining click listeners and, in mock mode, may show the VIP toast for a few
     * seconds.
     */
    private void initView() {

        mVipToastView = (VipToastMewView) findViewById(R.id.vip_toast_new_view);

        // Shown only in mock mode when the subject has VIP configuration, some level grants
        // privilege 6, the user's level reaches that level, and the remaining days are not
        // negative.
        if (fromMock) {
            if (VipUtils.HasSubjectConfig() && VipUtils.getVipLevelByPrivilege(6) > 0) {
                if (ExamApplication.VipPrivilege.getUserVipLevel() >= VipUtils.getVipLevelByPrivilege(6)) {

                    if (ExamApplication.VipPrivilege.getRemainDays() >= 0) {
                        //Vip toast tip
                        String revalTime = MySharedPreferences.getMySharedPreferences(this).getValue(ExamApplication.subjectParentId + "is_vip_toast_new_live_detail", "");
                        Date currDate = new Date();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        String currTime = sdf.format(currDate);

                        // Shows the toast at most once per calendar day per subject. The stored
                        // yyyy-MM-dd string is compared with today's; when they differ, the toast
                        // shows and today's string is saved.
                        if (!revalTime.equals(currTime)) {
                            mVipToastView.setInfo("尊贵的" + VipUtils.getPrivilegeName(ExamApplication.VipPrivilege.getUserVipLevel()) + "，" +
                                    "您正在使用模考解析特权", 2, 2, 2, 2);
                            mVipToastView.in();
                            // The toast slides out after 4000 ms.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    mVipToastView.off();
                                }
                            }, 4000);

                            MySharedPreferences.getMySharedPreferences(this).setValue(ExamApplication.subjectParentId + "is_vip_toast_new_live_detail", currTime);
                        }
                    }
                }
            }
        }

        mReLoading.setOnClickListener(this);
        mTvCourseBuy.setOnClickListener(this);
        btn_live_course_detail.setOnClickListener(this);
        btn_live_course_date.setOnClickListener(this);
        btn_live_teacher_info.setOnClickListener(this);
        im_xn_consultation.setOnClickListener(this);
        lin_xieyi.setOnClickListener(this);
    }

    /**
     * Routes taps from the header, tabs, retry button, agreement row, selection row and buy
     * button. The buy branch is the only one with several outcomes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The selection row opens the dialog that matches PackageType: 1 opens DanKeDialog, 2
            // opens QuanKeDialog. Before the header load builds them, the tap does nothing.
            case R.id.xuanke_layout:
                if (allLiveVodInfo1.PackageType == 1) {
                    if (dankeDialg != null) {
                        dankeDialg.show();
                    }
                } else if (allLiveVodInfo1.PackageType == 2) {
                    if (quanKeDialog != null) {
                        quanKeDialog.show();
                    }
                }
                break;
            case R.id.im_xn_consultation:

                String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (Build.VERSION.SDK_INT >= 30) {
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                // Without storage permission, PermissionsActivity is started with request code 0.
                // onActivityResult has no case for 0, so nothing follows when it returns.
                if (mChecker.lacksPermissions(permissions)) {
                    PermissionsActivity.startActivityForResult(this, 0, permissions);
                } else {
                    MobclickAgent.onEvent(this, "im_xn_consultation");
                }
                break;
            case R.id.lin_xieyi:

                // Opens the agreement page for this course in a web view, passing the agreement
                // URL and the course id.
                Intent xieyi = new Intent();
                xieyi.setClass(this, WebviewActivity.class);
                xieyi.putExtra("Type", "xieyi");
                xieyi.putExtra("Url", allLiveVodInfo1.AgreementUrl);
                xieyi.putExtra("WebcastCourseId", allLiveVodInfo1.getWebcastCourseId());
                startActivity(xieyi);
                break;
            case R.id.btn_live_course_detail:
                // The tab buttons set currentTag before doChange because setMode reads the field.
                // onPageSelected then runs the same styling again when the pager settles.
                currentTag = 0;
                doChange(currentTag);
                mViewPager.setCurrentItem(currentTag);
                break;
            case R.id.btn_live_course_date:
                currentTag = 1;
                doChange(currentTag);
                mViewPager.setCurrentItem(currentTag);
                break;
            case R.id.btn_live_teacher_info:
                currentTag = 2;
                doChange(currentTag);
                mViewPager.setCurrentItem(currentTag);
                break;
            case R.id.reLoading:
                // Retries after an offline start. initData rebuilds the fragments and repaints
                // from the intent object but does not start the header request; that comes from
                // onResume.
                initData();

                break;
            // Order of checks on the buy button: mock-mode study shortcut, then packages (study or
            // selection dialog), then ad detail pages with FromAd == 2, and finally the normal
            // single-course flow behind TouristManager.
            case R.id.tv_course_buy:
                // In mock mode a user holding privilege 6 goes straight to the study page on tab 1
                // instead of buying.
                if (fromMock && VipUtils.hasPrivilege(6)) {
                    Intent intent = new Intent(LiveCourseDetailActivity.this, LiveVodMainActivity.class);
                    intent.putExtra("currentTag", 1);
                    startActivity(intent);
                } else {
                    // For a package the actual purchase starts from the selection dialog's own buy
                    // button, so this branch only opens that dialog (or the study page if already
                    // bought).
                    if (allLiveVodInfo1.isTaoCan == 2) {
                        if (allLiveVodInfo1.getIsBuy() >= 1) {
                            Intent intent = new Intent(LiveCourseDetailActivity.this, LiveVodMainActivity.class);
                            intent.putExtra("currentTag", 1);
                            startActivity(intent);
                        } else if (allLiveVodInfo1.PackageType == 1) {
                            if (dankeDialg != null) {
                                dankeDialg.show();
                            }
                        } else if (allLiveVodInfo1.PackageType == 2) {
                            if (quanKeDialog != null) {
                                quanKeDialog.show();
                            }
                        }
                    } else {
                        // Bundle.getInt returns 0 for a missing key, so only intents that
                        // explicitly carry FromAd == 2 take this branch.
                        if (getIntent().getExtras().getInt("FromAd") == 2) {

                            // An already-bought ad item closes the page.
                            if (allLiveVodInfo1.getIsBuy() == 1) {
                                finish();
                                return;
                            }
                            // BuyState 1, 2 and 3 are the grey, non-purchasable states set by
                            // refreshBuyBtn, so the tap is ignored.
                            if (allLiveVodInfo1.getBuyState() == 1
                                    || allLiveVodInfo1.getBuyState() == 2 ||
                                    allLiveVodInfo1.getBuyState() == 3) {
                                return;
                            }

                            // The payment screen receives the price, paper id and titles from the
                            // launching intent rather than from allLiveVodInfo1, with ItemType 4.
                            // Its result comes back under Success.
                            Intent intent = new Intent(this,
                                    SecurePayInfoActivity.class);
                            intent.putExtra("Price", getIntent().getDoubleExtra(
                                    "Price", 0));

                            intent.putExtra("PaperId", getIntent().getIntExtra(
                                    "PaperId", 0));
                            intent.putExtra("ItemType", 4);
                            intent.putExtra("DisplayTitle", getIntent().getStringExtra(
                                    "DisplayTitle"));
                            intent.putExtra("ExpireDesc", getIntent().getStringExtra(
                                    "ExpireDesc"));
                            intent.putExtra("SaleDiscount", getIntent().getDoubleExtra(
                                    "SaleDiscount", 1.0));
                            intent.putExtra("currentExamName", getIntent().getStringExtra(
                                    "currentExamName"));
                            startActivityForResult(intent, Success);
                        } else {
                            // The purchase logic runs inside the listener given to
                            // TouristManager.onClick.
                            TouristManager.onClick(LiveCourseDetailActivity.this, 2, 10, new TouristManager.ClickListener() {
                                @Override
                                public void onClick() {
                                    if (allLiveVodInfo1.getIsBuy() == 1) {
                                        // A bought single course opens its class list on tab 0,
                                        // carrying the course's order, express, head-teacher and
                                        // contact fields.
                                        MyLiveInfo myLiveInfo = new MyLiveInfo();
                                        myLiveInfo.setShowPractice(allLiveVodInfo1.ShowPractice);
                                        myLiveInfo.setHasVideo(allLiveVodInfo1.hasVideo);
                                        myLiveInfo.setCourseId(allLiveVodInfo1
                                                .getWebcastCourseId());
                                        myLiveInfo.setCurseName(allLiveVodInfo1
                                                .getCourseName());
                                        myLiveInfo.OrderNo = allLiveVodInfo1.OrderNo;
                                        myLiveInfo.HasExpress = allLiveVodInfo1.HasExpress;
                                        myLiveInfo.HeadMasterId = allLiveVodInfo1.HeadMasterId;
                                        myLiveInfo.QQOrWeChat = allLiveVodInfo1.QQOrWeChat;
                                        Intent intent = new Intent(LiveCourseDetailActivity.this,
                                                ClassCourseListActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("MyLiveInfo", myLiveInfo);
                                        bundle.putInt("currentTag", 0);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                    } else {
                                        if (allLiveVodInfo1.getBuyState() == 1
                                                || allLiveVodInfo1.getBuyState() == 2
                                                || allLiveVodInfo1.getBuyState() == 3) {
                                            return;
                                        }

                                        // The single-course price forwarded is PreferentialPrice
                                        // after confirmVipFinalPrice; for example 199 with no
                                        // discount stays 199. The installment JSON and the whole
                                        // course object go along too.
                                        Intent intent = new Intent(LiveCourseDetailActivity.this,
                                                SecureLivePayInfoActivity.class);
                                        DecimalFormat df = new DecimalFormat("0.00");
                                        intent.putExtra("fromMock", fromMock);

                                        double courseTotalPrice = allLiveVodInfo1.PreferentialPrice;

                                        intent.putExtra("Price", confirmVipFinalPrice(courseTotalPrice));
                                        intent.putExtra("DisplayTitle",
                                                allLiveVodInfo1.getCourseName());
                                        intent.putExtra("isFaPiaoVisible", true);
                                        intent.putExtra("isSupportBaidu", allLiveVodInfo1.supportBaidu);
                                        intent.putExtra("BaiduFenqiDetaliJson", strBaiduFenqiDetaliJson);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("AllLiveVodInfo", allLiveVodInfo1);
                                        intent.putExtras(bundle);
                                        startActivityForResult(intent, Success);
                                        overridePendingTransition(R.anim.animation_right_in,
                                                R.anim.animation);
                                    }
                                }
                            });
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * If no installment response has arrived yet, it shows a wait toast, starts the request and
     * returns, so the user has to tap again. Otherwise it opens the installment detail dialog with
     * the stored JSON.
     */
    private void onClickLinBaiduFenqi() {
        if ("".equals(strBaiduFenqiDetaliJson)) {
            Toast.makeText(LiveCourseDetailActivity.this, "请稍候，数据同步中...", Toast.LENGTH_LONG).show();
            Utils.executeTask(new GetBaiDuPayDetailRunable());
            return;
        }
        Intent intentBaiDu = new Intent(LiveCourseDetailActivity.this, BaiduFenqiDetailDialog.class);
        intentBaiDu.putExtra("BaiduFenqiDetaliJson", strBaiduFenqiDetaliJson);
        startActivity(intentBaiDu);
    }

    /**
     * A finished payment (request Success, RESULT_OK) triggers ExpressInfoRunnable, which picks
     * the success dialog, and GetUserInfoRunnable, which refreshes the account. A RESULT_OK from
     * the address screen (request 546) refreshes the open address dialog from the account info.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Success == requestCode && RESULT_OK == resultCode) {
            Utils.executeTask(new ExpressInfoRunnable());
            Utils.executeTask(new GetUserInfoRunnable());
        } else if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 546:
                    if (mBuySuccessDialog != null) {
                        mBuySuccessDialog.refreshDialogMsg();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the success dialog in its go-to-study form.
     */
    protected void zeroBuySuccess() {
        new BuySuccessDialog(this, R.style.dialog, true).show();
    }

    /**
     * Loads the course object from the extras and, when online, builds the three pages and
     * repaints from that object. When offline it shows the retry view instead and returns before
     * any fragment exists.
     */
    private void initData() {
        // Under this package name the right title button opens notifications instead of sharing;
        // setting a new listener replaces the share listener set in findViewById. Request code
        // 1638 has no case in onActivityResult.
        if ("wannengku".equalsIgnoreCase(Utils.getPackageName())) {
            getbtn_right().setVisibility(View.VISIBLE);
            getbtn_right().setDrawRight(R.attr.new_wanneng_notice);
            getbtn_right().setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TouristManager.onClick(LiveCourseDetailActivity.this, 1, 0, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(LiveCourseDetailActivity.this, "V3_PersonalCenterNotify");
                            Intent intent = new Intent(LiveCourseDetailActivity.this,
                                    NotificationMessageActivity.class);
                            intent.putExtra("Flag", "0");
                            startActivityForResult(intent, 1638);
                            overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                        }
                    }, -1);

                }
            });
        }
        // CourseDetilTittleRunnable later mutates this same instance, so the intent's object and
        // the screen's data stay one object.
        allLiveVodInfo1 = (AllLiveVodInfo) getIntent().getExtras().get("AllLiveVodInfo");
        // Offline: only the network view stays visible, and the return skips fragment creation.
        // The retry button calls this method again.
        if (!Utils.isNetConnected(this)) {
            mIncludeNetwork.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mLayout.setVisibility(View.GONE);
            re_top.setVisibility(View.GONE);
            live_inclle.setVisibility(View.GONE);
            return;
        } else {
            mIncludeNetwork.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            re_top.setVisibility(View.VISIBLE);
            live_inclle.setVisibility(View.VISIBLE);
            mLayout.setVisibility(View.VISIBLE);
        }
        // All three fragments get the sliding panel so they can work with it. They are recreated
        // on each online call.
        list = new ArrayList<Fragment>();
        mCourseIntroFragment = new CourseIntroFragment(mLayout);
        mCourseDateFragment = new CourseDateFragment(mLayout);
        mCourseTeacherFragment = new CourseTeacherFragment(mLayout);
        list.add(mCourseIntroFragment);
        list.add(mCourseDateFragment);
        list.add(mCourseTeacherFragment);
        mViewPager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        // An offscreen limit of 3 keeps all three pages alive, so the handlers can push data into
        // every fragment whichever tab is showing.
        mViewPager.setOffscreenPageLimit(3);
        // The panel stays collapsed at height 0 until a detail handler computes the real height.
        mLayout.setPanelHeight(0);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int arg) {
                if (arg == 0) {
                    currentTag = 0;
                    doChange(currentTag);
                    mLayout.setScrollableView(mCourseIntroFragment.scrollView);
                } else if (arg == 1) {

                    currentTag = 1;
                    doChange(currentTag);
                    mLayout.setScrollableView(mCourseDateFragment.scroll_view);
                } else if (arg == 2) {

                    currentTag = 2;
                    doChange(currentTag);

                    mLayout.setScrollableView(mCourseTeacherFragment.mListView);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // Repaints from the intent data right away; the server values arrive later from
        // CourseDetilTittleRunnable.
        if (allLiveVodInfo1 != null) {
            refreshDetail();
            initJiaoCaiXieYi();
        }
    }

    /**
     * Sets the textbook and agreement rows from the course's own flags. For packages,
     * CourseDetilTittleRunnable and GetJiaoCaiDetailRunable later reset the textbook row from the
     * selected courses and the fetched book list.
     */
    private void initJiaoCaiXieYi() {
        if (allLiveVodInfo1.HasCourseBook == 1) {
            lin_jiaocai.setVisibility(View.VISIBLE);
            new_dip_jiaocai.setVisibility(View.VISIBLE);
            // Only packages make the textbook row open the list dialog; for single courses the row
            // is shown without a click action here.
            if (allLiveVodInfo1.isTaoCan == 2) {
                lin_jiaocai.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (jiaoCaiDialog != null) {
                            jiaoCaiDialog.show();
                        }

                    }
                });
            }
        } else {
            lin_jiaocai.setVisibility(View.GONE);
        }

        if (allLiveVodInfo1.HasAgreement == 1) {
            lin_xieyi.setVisibility(View.VISIBLE);
            new_dip_xieyi.setVisibility(View.VISIBLE);
        } else {
            lin_xieyi.setVisibility(View.GONE);
        }

        // With neither a textbook nor an agreement, the whole section and both divider images are
        // hidden.
        if (allLiveVodInfo1.HasCourseBook == 0 && allLiveVodInfo1.HasAgreement == 0) {
            lin_jx.setVisibility(View.GONE);
            new_dip_jiaocai.setVisibility(View.GONE);
            new_dip_xieyi.setVisibility(View.GONE);
        } else {
            Log.v("HasCourseBook", "-------------");
            lin_jx.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Repaints the name, buy label, price and installment label from allLiveVodInfo1. It returns
     * early while CourseName is null, which happens when the object has not been filled in yet.
     */
    private void refreshDetail() {
        if (allLiveVodInfo1 != null) {
            if (allLiveVodInfo1.getCourseName() == null) {
                Log.v("ApplySubjectIdList", "null : return");
                return;
            }

            mTvCourseName.setText(Html.fromHtml(allLiveVodInfo1.getCourseName()));
            mTvCourseBuy.setText(allLiveVodInfo1.getSaleInfo());

            // All branches show the same integer form of the discounted PreferentialPrice. They
            // differ only in whether the original CoursePrice is shown struck through, which
            // happens when HasPreferential == 1.
            if (allLiveVodInfo1.isTaoCan == 2) {
                if (allLiveVodInfo1.PackageType == 1) {//单科
                    if (allLiveVodInfo1.HasPreferential == 1) {
                        mTvCoursePrice.setText((Utils.doubleToInt(confirmVipFinalPrice(allLiveVodInfo1.PreferentialPrice)) + ""));
                        yuanjia.setVisibility(View.VISIBLE);
                        line_yuanjia.setText(allLiveVodInfo1.getCoursePrice());
                        line_yuanjia.getPaint().setFlags(
                                Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        mTvCoursePrice.setText((Utils.doubleToInt(confirmVipFinalPrice(allLiveVodInfo1.PreferentialPrice)) + ""));
                        yuanjia.setVisibility(View.GONE);
                    }
                } else {//全科
                    if (allLiveVodInfo1.HasPreferential == 1) {
                        mTvCoursePrice.setText((Utils.doubleToInt(confirmVipFinalPrice(allLiveVodInfo1.PreferentialPrice)) + ""));
                        yuanjia.setVisibility(View.VISIBLE);
                        line_yuanjia.setText(allLiveVodInfo1.getCoursePrice());
                        line_yuanjia.getPaint().setFlags(
                                Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        mTvCoursePrice.setText((Utils.doubleToInt(confirmVipFinalPrice(allLiveVodInfo1.PreferentialPrice)) + ""));
                        yuanjia.setVisibility(View.GONE);
                    }
                }
            } else {
                if (allLiveVodInfo1.HasPreferential == 1) {
                    mTvCoursePrice.setText((Utils.doubleToInt(confirmVipFinalPrice(allLiveVodInfo1.PreferentialPrice)) + ""));
                    yuanjia.setVisibility(View.VISIBLE);
                    line_yuanjia.setText(allLiveVodInfo1.getCoursePrice());
                    line_yuanjia.getPaint().setFlags(
                            Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    mTvCoursePrice.setText((Utils.doubleToInt(confirmVipFinalPrice(allLiveVodInfo1.PreferentialPrice)) + ""));
                    yuanjia.setVisibility(View.GONE);
                }
            }

            // Also repaints the sale dates, the buy button state and the hours line.
            refreshBuyBtn();

            // With installments supported, the price label is replaced by the per-period amount,
            // rounded up by getFormatMoney(double), with an "X<MaxPeriod>期" tag. For example,
            // PeriodMoney 83.34 with no discount shows 84 and MaxPeriod 12 shows X12期.
            if (allLiveVodInfo1.supportBaidu == 1) {
                tv_baidu_fenqi_gone.setVisibility(View.VISIBLE);
                tv_baidu_fenqi_gone.setText("X" + allLiveVodInfo1.MaxPeriod + "期");
                mTvCoursePrice.setText(getFormatMoney(confirmVipFinalPrice(allLiveVodInfo1.PeriodMoney)));
            } else {
                tv_baidu_fenqi_gone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets the sale-date lines, the buy button's text and color from IsBuy and BuyState, and the
     * date range with the lesson count.
     */
    private void refreshBuyBtn() {
        if (allLiveVodInfo1 != null) {
            mTvCourseSaleDate.setText(Html.fromHtml(allLiveVodInfo1
                    .getBuyInfoColor()));
            mTvCourseEndSaleDate.setText(Html.fromHtml(allLiveVodInfo1
                    .getEndSaleDateStrColor()));
            mTvCourseEndSaleDate.setVisibility(View.VISIBLE);
        }
        // IsBuy >= 1 counts as bought and switches the button to its study text, whatever BuyState
        // is.
        if (allLiveVodInfo1.getIsBuy() >= 1) {
            mTvCourseBuy.setText("立即学习");
            mTvCourseBuy.setBackgroundColor(Color.parseColor(getString(R.string.new_bg)));
        } else {
            // BuyState 0 is purchasable (orange button). States 1 to 3 grey the button and hide
            // the end-of-sale line, keeping the SaleInfo text that refreshDetail set.
            if (allLiveVodInfo1.getBuyState() == 0) {
                mTvCourseBuy.setText("购买");
                mTvCourseBuy.setBackgroundColor(Color.parseColor("#ff7e00"));
            }
            if (allLiveVodInfo1.getBuyState() == 1) {
                mTvCourseEndSaleDate.setVisibility(View.GONE);
                mTvCourseBuy.setBackgroundColor(Color.parseColor("#cccccc"));
            } else if (allLiveVodInfo1.getBuyState() == 2) {
                mTvCourseEndSaleDate.setVisibility(View.GONE);
                mTvCourseBuy.setBackgroundColor(Color.parseColor("#cccccc"));
            } else if (allLiveVodInfo1.getBuyState() == 3) {
                mTvCourseEndSaleDate.setVisibility(View.GONE);
                mTvCourseBuy.setBackgroundColor(Color.parseColor("#cccccc"));
            }
        }
        // For packages with selected courses, the lesson count is the sum of their CourseQuantity;
        // for example, 20 and 16 show (36课时). With nothing selected, the server's
        // CourseQuantityStr is shown.
        if (allLiveVodInfo1.isTaoCan == 2) {
            int consNum = 0;
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                if (allLiveVodInfos.get(i).IsSelected == 1) {
                    consNum += allLiveVodInfos.get(i).CourseQuantity;
                }
            }
            if (consNum == 0) {
                mTvCourseTime.setText(allLiveVodInfo1.getBeginCourseDateStr()
                        + " - " + allLiveVodInfo1.getEndCourseDateStr() + " ("
                        + allLiveVodInfo1.getCourseQuantityStr() + ")");
            } else {
                mTvCourseTime.setText(allLiveVodInfo1.getBeginCourseDateStr()
                        + " - " + allLiveVodInfo1.getEndCourseDateStr() + " ("
                        + consNum + "课时)");
            }
        } else {
            mTvCourseTime.setText(allLiveVodInfo1.getBeginCourseDateStr()
                    + " - " + allLiveVodInfo1.getEndCourseDateStr() + " ("
                    + allLiveVodInfo1.getCourseQuantityStr() + ")");
        }
    }

    /**
     * Float form, used by QuanKeDialog. A fraction under 0.01 is dropped: 83.0 gives "83" and
     * 83.005 gives "83". Otherwise the float's own text is returned, so 83.5 gives "83.5".
     */
    private String getFormatMoney(float money) {
        String str = money + "";
        int inter = (int) money;
        if (money - inter < 0.01) {
            return inter + "";
        }

        return str;
    }

    /**
     * Double form, which rounds up any fraction above 0.01 to the next whole number. For example,
     * 12.3 gives "13", 12.005 gives "12" and 12.0 gives "12". It is used for per-period
     * installment amounts.
     */
    private String getFormatMoney(double money) {
        int inter = (int) money;
        String str = inter + "";
        if (money - inter > 0.01) {
            inter++;
            return inter + "";
        }
        return str;
    }

    /**
     * Gives the selected tab's underline a height of 2 pixels and the other two a height of 0,
     * after setMode recolors them. setMode reads the field currentTag, not this parameter of the
     * same name; callers set both to the same value.
     */
    protected void doChange(int currentTag) {
        setMode();
        if (currentTag == 0) {
            ViewGroup.LayoutParams ll = tv_live_course_detail.getLayoutParams();
            ll.height = 2;
            tv_live_course_detail.setLayoutParams(ll);
            ViewGroup.LayoutParams ll1 = tv_live_course_date.getLayoutParams();
            ll1.height = 0;
            tv_live_course_date.setLayoutParams(ll1);
            ViewGroup.LayoutParams ll2 = tv_live_teacher_info.getLayoutParams();
            ll2.height = 0;
            tv_live_teacher_info.setLayoutParams(ll2);
        } else if (currentTag == 1) {
            ViewGroup.LayoutParams ll = tv_live_course_detail.getLayoutParams();
            ll.height = 0;
            tv_live_course_detail.setLayoutParams(ll);
            ViewGroup.LayoutParams ll1 = tv_live_course_date.getLayoutParams();
            ll1.height = 2;
            tv_live_course_date.setLayoutParams(ll1);
            ViewGroup.LayoutParams ll2 = tv_live_teacher_info.getLayoutParams();
            ll2.height = 0;
            tv_live_teacher_info.setLayoutParams(ll2);
        } else if (currentTag == 2) {
            ViewGroup.LayoutParams ll = tv_live_course_detail.getLayoutParams();
            ll.height = 0;
            tv_live_course_detail.setLayoutParams(ll);
            ViewGroup.LayoutParams ll1 = tv_live_course_date.getLayoutParams();
            ll1.height = 0;
            tv_live_course_date.setLayoutParams(ll1);
            ViewGroup.LayoutParams ll2 = tv_live_teacher_info.getLayoutParams();
            ll2.height = 2;
            tv_live_teacher_info.setLayoutParams(ll2);
        }
    }

    /**
     * Colors the selected tab's text and underline with the accent attribute and the other tabs
     * with muted attributes, choosing by the currentTag field.
     */
    private void setMode() {
        if (currentTag == 0) {
            btn_live_course_detail
                    .setTextColorResource(R.attr.new_wenzi_cheng);
            btn_live_course_date.setTextColorResource(R.attr.new_wenzi_shen);
            btn_live_teacher_info.setTextColorResource(R.attr.new_wenzi_shen);
            tv_live_course_detail.setBackResource(R.attr.new_wenzi_cheng);
            tv_live_course_date.setBackgroundColor(R.attr.new_fenge_line);
            tv_live_teacher_info.setBackgroundColor(R.attr.new_fenge_line);
        } else if (currentTag == 1) {
            btn_live_course_detail.setTextColorResource(R.attr.new_wenzi_shen);
            btn_live_course_date.setTextColorResource(R.attr.new_wenzi_cheng);
            btn_live_teacher_info.setTextColorResource(R.attr.new_wenzi_shen);
            tv_live_course_detail.setBackResource(R.attr.new_wenzi_qian);
            tv_live_course_date.setBackResource(R.attr.new_wenzi_cheng);
            tv_live_teacher_info.setBackResource(R.attr.new_fenge_line);
        } else if (currentTag == 2) {
            btn_live_course_detail.setTextColorResource(R.attr.new_wenzi_shen);
            btn_live_course_date.setTextColorResource(R.attr.new_wenzi_shen);
            btn_live_teacher_info.setTextColorResource(R.attr.new_wenzi_cheng);
            tv_live_course_detail.setBackResource(R.attr.new_wenzi_qian);
            tv_live_course_date.setBackResource(R.attr.new_fenge_line);
            tv_live_teacher_info.setBackResource(R.attr.new_wenzi_cheng);
        }
    }

    /**
     * Bottom sheet listing the books in jiaocaiLists, with the otherInstructions text captured
     * when it is built. The constructor's argument is only stored in mContent; the window itself
     * is owned by the outer activity.
     */
    class JiaoCaiDialog extends Dialog {
        Activity mContent;

        private ListView baohan_jiaocai_listview;
        private TextView jiaocai_other_info;
        private ImageView close_jiaocai;

        public JiaoCaiDialog(Activity context) {
            super(LiveCourseDetailActivity.this, R.style.AddWeiXinDialog);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setGravity(Gravity.BOTTOM);
            setContentView(R.layout.dialog_vip_xuanke_jiaocai);
            setCanceledOnTouchOutside(true);
            mContent = context;

            baohan_jiaocai_listview = (ListView) findViewById(R.id.baohan_jiaocai_listview);
            jiaocai_other_info = (TextView) findViewById(R.id.jiaocai_other_info);

            // Set once here; a new textbook response replaces the whole dialog instead of updating
            // this text.
            jiaocai_other_info.setText(otherInstructions);

            close_jiaocai = (ImageView) findViewById(R.id.close_jiaocai);

            close_jiaocai.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            initData();
        }

        /**
         * The adapter reads jiaocaiLists on every call, so count and rows follow the shared list.
         * Rows are reused through a holder stored in each view's tag.
         */
        private void initData() {
            baohan_jiaocai_listview.setAdapter(new BaseAdapter() {

                @Override
                public View getView(int arg0, View arg1, ViewGroup arg2) {
                    Holder hodler = null;
                    View view = null;
                    // A null convertView means a fresh row is inflated and tagged with its holder;
                    // otherwise the recycled row and its holder are reused.
                    if (arg1 == null) {
                        hodler = new Holder();
                        view = LayoutInflater.from(LiveCourseDetailActivity.this)
                                .inflate(R.layout.item_jiaocai_yixuan, null);
                        hodler.tv = (TextView) view.findViewById(R.id.item_jiaocai_text);
                        view.setTag(hodler);
                    } else {
                        hodler = (Holder) arg1.getTag();
                        view = arg1;
                    }
                    JiaoCaiBook jiaocaiBook = jiaocaiLists.get(arg0);
                    hodler.tv.setText(jiaocaiBook.ShortName);
                    return view;
                }

                class Holder {
                    TextView tv;
                }

                @Override
                public long getItemId(int arg0) {
                    return arg0;
                }

                @Override
                public Object getItem(int arg0) {
                    return jiaocaiLists.get(arg0);
                }

                @Override
                public int getCount() {
                    return jiaocaiLists.size();
                }
            });

        }

        @Override
        public void show() {
            super.show();
            WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参值
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Selection sheet for PackageType 2 packages. Public courses (IsPublic == 1) are listed
     * without selection, and up to quanKeLimitNum non-public courses can be picked. The buy button
     * charges the whole package price and forwards the selection and book totals.
     */
    class QuanKeDialog extends Dialog {
        private FlowLayout flowlayout, flowlayout_gonggong;

        /**
         * selectNum counts the non-public chips selected in this dialog. The first purchasable
         * chip starts it at 1, and clicks keep it between 1 and quanKeLimitNum.
         */
        private boolean isHasSelect = false;//是否有选中的
        private int selectNum = 0;
        private ColorTextView tv_course_price;
        private TextView tv_course_buy, baidu_tv_baidu_fenqi_gone, zhuanye_title;
        private ImageView close_dan;

        /**
         * frameLayout and tv remember the selected chip when the limit is 1, so a tap on another
         * chip can repaint the old one as unselected.
         */
        private FrameLayout frameLayout;
        private TextView tv, GGLayout;

        private RelativeLayout flow_layout_dan;

        Activity mContent;

        public QuanKeDialog(Activity context) {
            super(LiveCourseDetailActivity.this, R.style.AddWeiXinDialog);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setGravity(Gravity.BOTTOM);
            setContentView(R.layout.dialog_vip_quanke);
            setCanceledOnTouchOutside(true);
            mContent = context;
            zhuanye_title = (TextView) findViewById(R.id.zhuanye_title);
            flow_layout_dan = (RelativeLayout) findViewById(R.id.flow_layout_dan);
            flowlayout = (FlowLayout) findViewById(R.id.flowlayout);
            flowlayout_gonggong = (FlowLayout) findViewById(R.id.flowlayout_gonggong);
            tv_course_price = (ColorTextView) findViewById(R.id.tv_course_price);
            tv_course_buy = (TextView) findViewById(R.id.tv_course_buy);
            baidu_tv_baidu_fenqi_gone = (TextView) findViewById(R.id.tv_baidu_fenqi_gone);
            close_dan = (ImageView) findViewById(R.id.close_dan);
            close_dan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dismiss();
                }
            });

            GGLayout = (TextView) findViewById(R.id.GGLayout);
            // The heading states the limit. It reads quanKeLimitNum when the dialog is built,
            // which happens after the package list has set any fallback limit.
            zhuanye_title.setText("专业课程 (最多选择" + quanKeLimitNum + "个专业课程)");
            tv_course_buy.setText(allLiveVodInfo1.getSaleInfo());
            // The buy button follows the same IsBuy and BuyState rules as the main page's button.
            if (allLiveVodInfo1.getIsBuy() >= 1) {
                tv_course_buy.setText("立即学习");
                tv_course_buy
                        .setBackgroundColor(Color.parseColor(getString(R.string.new_bg)));
            } else {
                if (allLiveVodInfo1.getBuyState() == 0) {
                    tv_course_buy.setText("购买");
                    tv_course_buy.setBackgroundColor(Color.parseColor("#ff7e00"));
                }
                if (allLiveVodInfo1.getBuyState() == 1) {
                    tv_course_buy.setBackgroundColor(Color.parseColor("#cccccc"));
                } else if (allLiveVodInfo1.getBuyState() == 2) {
                    tv_course_buy.setBackgroundColor(Color.parseColor("#cccccc"));
                } else if (allLiveVodInfo1.getBuyState() == 3) {
                    // State 3 also hides the end-of-sale line on the main page, not just in this
                    // sheet.
                    mTvCourseEndSaleDate.setVisibility(View.GONE);
                    tv_course_buy.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }

            tv_course_buy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Bought packages go to the study page. States 1 to 3 are ignored. Otherwise
                    // the sheet closes and the payment screen opens with the discounted package
                    // price, book flag and price, the selected names and ids, and the installment
                    // data.
                    TouristManager.onClick(LiveCourseDetailActivity.this, 2, 10, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            if (allLiveVodInfo1.getIsBuy() >= 1) {
                                dismiss();
                                Intent intent = new Intent(LiveCourseDetailActivity.this, LiveVodMainActivity.class);
                                intent.putExtra("currentTag", 1);
                                startActivity(intent);
                            } else {
                                if (allLiveVodInfo1.getBuyState() == 1
                                        || allLiveVodInfo1.getBuyState() == 2 || allLiveVodInfo1.getBuyState() == 3) {
                                    return;
                                }
                                dismiss();
                                MobclickAgent.onEvent(LiveCourseDetailActivity.this, "Live_Vod_all_quanke_buy");
                                Intent intent = new Intent(LiveCourseDetailActivity.this,
                                        SecureLivePayInfoActivity.class);
                                DecimalFormat df = new DecimalFormat("0.00");

                                // The price is the package's PreferentialPrice after the VIP
                                // discount and does not depend on which courses are selected; the
                                // selection travels separately as "ids".
                                double quankePriceTotal = allLiveVodInfo1.PreferentialPrice;
                                quankePriceTotal = confirmVipFinalPrice(quankePriceTotal);

                                intent.putExtra("fromMock", fromMock);
                                intent.putExtra("Price", quankePriceTotal);
                                intent.putExtra("DisplayTitle", allLiveVodInfo1.getCourseName());
                                intent.putExtra("isFaPiaoVisible", true);
                                intent.putExtra("ishasBook", ishasBook);
                                intent.putExtra("bookPrice", bookPrice);
                                intent.putExtra("xuanke", xuankeStr);
                                intent.putExtra("ids", xuankeIds);
                                intent.putExtra("isSupportBaidu", allLiveVodInfo1.supportBaidu);
                                intent.putExtra("BaiduFenqiDetaliJson", strBaiduFenqiDetaliJson);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("AllLiveVodInfo", allLiveVodInfo1);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, Success);
                                overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                            }
                        }
                    });
                }
            });
            // setXuanke runs before addFlowView, so the selection label first shows the server's
            // IsSelected flags. The flags addFlowView sets take effect in the label at the first
            // chip tap.
            setXuanke();
            addFlowViewGG();
            addFlowView();
        }

        /**
         * Adds one chip per public course to the shared-course area. Chips show bought, on-sale or
         * sale-info states and have no click action. The area's heading appears only if at least
         * one public course exists.
         */
        private void addFlowViewGG() {
            boolean isHadGG = false;
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                AllLiveVodInfo danInfo = allLiveVodInfos.get(i);
                if (danInfo.IsPublic == 1) {
                    isHadGG = true;
                    // 这里构造Flowlayout的LayoutParams 时，一定要传入marginLayoutParam
                    int DP = 30;
                    int px = Utils.dip2px(mContent, DP);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, px);
                    params.setMargins(Utils.dip2px(mContent, 10), 0,
                            Utils.dip2px(mContent, 10), 0);

                    // 创建 界面
                    View childView = LayoutInflater.from(LiveCourseDetailActivity.this).inflate(
                            R.layout.item_vip_flow_view, null);
                    TextView tv_normal = (TextView) childView.findViewById(R.id.text_normal);
                    FrameLayout item_vip_flow_layout = (FrameLayout) childView.findViewById(R.id.item_vip_flow_layout);
                    TextView text_disable = (TextView) childView.findViewById(R.id.text_disable);
                    tv_normal.setText(danInfo.ShortName);
                    // Any nonzero IsBuy marks the chip grey and labels it as bought.
                    if (danInfo.getIsBuy() != 0) {
                        item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_grey);
                        text_disable.setText("已购买");
                        text_disable.setVisibility(View.VISIBLE);
                    } else {
                        // Purchasable public chips are drawn as selected, and setPrice refreshes
                        // the sheet's price and book totals each time one is added.
                        if (danInfo.getBuyState() == 0) {
                            item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_focus);
                            tv_normal.setTextColor(Color.parseColor("#FFFFFF"));
                            setPrice();
                        } else {
                            item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_grey);
                            text_disable.setText(danInfo.getSaleInfo());
                            text_disable.setVisibility(View.VISIBLE);
                        }

                    }

                    flowlayout_gonggong.addView(childView, params);
                }
            }
            if (isHadGG) {
                GGLayout.setVisibility(View.VISIBLE);
            } else {
                GGLayout.setVisibility(View.GONE);
            }
        }


        /**
         * Adds one chip per non-public course. The first purchasable chip starts selected, and
         * later purchasable chips start unselected, overwriting the server's IsSelected for them.
         * Bought or unsaleable chips keep their parsed flag. A heading shows only when at least
         * one such course exists.
         */
        private void addFlowView() {
            boolean isHadZYKC = false;
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                final AllLiveVodInfo danInfo = allLiveVodInfos.get(i);
                if (danInfo.IsPublic == 0) {
                    isHadZYKC = true;
                    // 这里构造Flowlayout的LayoutParams 时，一定要传入marginLayoutParam
                    int DP = 30;
                    int px = Utils.dip2px(mContent, DP);
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, px);
                    params.setMargins(Utils.dip2px(mContent, 10), 0,
                            Utils.dip2px(mContent, 10), 0);

                    // 创建 界面
                    View childView = LayoutInflater.from(LiveCourseDetailActivity.this).inflate(
                            R.layout.item_vip_flow_view, null);
                    final TextView tv_normal = (TextView) childView.findViewById(R.id.text_normal);
                    final FrameLayout item_vip_flow_layout = (FrameLayout) childView.findViewById(R.id.item_vip_flow_layout);
                    TextView text_disable = (TextView) childView.findViewById(R.id.text_disable);
                    tv_normal.setText(danInfo.ShortName);
                    if (danInfo.getIsBuy() != 0) {
                        item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_grey);
                        text_disable.setText("已购买");
                        text_disable.setVisibility(View.VISIBLE);
                    } else {
                        if (danInfo.getBuyState() == 0) {
                            if (isHasSelect) {
                                item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_normal);
                                tv_normal.setTextColor(Color.parseColor("#666666"));

                                danInfo.IsSelected = 0;
                            } else {
                                // With a limit of 1, the initially selected chip is remembered for
                                // the swap logic in the click handler.
                                if (quanKeLimitNum == 1) {
                                    frameLayout = item_vip_flow_layout;
                                    tv = tv_normal;
                                }
                                item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_focus);
                                tv_normal.setTextColor(Color.parseColor("#FFFFFF"));
                                danInfo.IsSelected = 1;
                                isHasSelect = true;
                                selectNum = 1;
                                setPrice();
                            }
                            // Toggles the chip within the limits. For example, with limit 2 and A
                            // and B selected, tapping C shows the maximum toast; tapping A
                            // deselects it (selectNum goes from 2 to 1); tapping B then shows the
                            // minimum toast, because one selection must remain.
                            item_vip_flow_layout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    if (danInfo.IsSelected == 1) {
                                        if (selectNum > 1) {
                                            item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_normal);
                                            tv_normal.setTextColor(Color.parseColor("#666666"));
                                            danInfo.IsSelected = 0;
                                            selectNum--;
                                        } else {
                                            MyToast.show(LiveCourseDetailActivity.this, "请至少选择1个专业课程", 1000);
                                        }
                                    } else {
                                        if (selectNum >= quanKeLimitNum) {
                                            // With a limit of 1, tapping another chip swaps the
                                            // selection. The first selected non-public course is
                                            // cleared, the remembered chip is repainted as
                                            // unselected, and the tapped chip becomes selected and
                                            // remembered, so selectNum stays 1.
                                            if (quanKeLimitNum == 1) {

                                                for (int i = 0; i < allLiveVodInfos.size(); i++) {
                                                    if (allLiveVodInfos.get(i).IsSelected == 1) {
                                                        if (allLiveVodInfos.get(i).IsPublic == 0) {
                                                            allLiveVodInfos.get(i).IsSelected = 0;
                                                            frameLayout.setBackgroundResource(R.drawable.danke_btn_normal);
                                                            tv.setTextColor(Color.parseColor("#666666"));
                                                            break;
                                                        }
                                                    }
                                                }

                                                item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_focus);
                                                tv_normal.setTextColor(Color.parseColor("#FFFFFF"));
                                                danInfo.IsSelected = 1;

                                                frameLayout = item_vip_flow_layout;
                                                tv = tv_normal;
                                            } else {
                                                MyToast.show(LiveCourseDetailActivity.this, "最多选择" + quanKeLimitNum + "个专业课程", 1000);
                                            }
                                        } else {
                                            item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_focus);
                                            tv_normal.setTextColor(Color.parseColor("#FFFFFF"));
                                            danInfo.IsSelected = 1;
                                            selectNum++;
                                        }
                                    }
                                    // After any change, the main page's lesson count, the sheet's
                                    // price and the selection strings are recomputed from the
                                    // IsSelected flags.
                                    int consNumt = 0;
                                    for (int i = 0; i < allLiveVodInfos.size(); i++) {
                                        if (allLiveVodInfos.get(i).IsSelected == 1) {
                                            consNumt += allLiveVodInfos.get(i).CourseQuantity;
                                        }
                                    }
                                    mTvCourseTime.setText(allLiveVodInfo1.getBeginCourseDateStr()
                                            + " - " + allLiveVodInfo1.getEndCourseDateStr() + " ("
                                            + consNumt + "课时)");
                                    setPrice();
                                    setXuanke();
                                }
                            });
                            // Purchasable chips hide the sale-info overlay; the others show it
                            // with their SaleInfo text.
                            text_disable.setVisibility(View.GONE);
                        } else {
                            item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_grey);
                            text_disable.setText(danInfo.getSaleInfo());
                            text_disable.setVisibility(View.VISIBLE);
                        }
                    }
                    flowlayout.addView(childView, params);
                }
            }

            if (isHadZYKC) {
                zhuanye_title.setVisibility(View.VISIBLE);
            } else {
                zhuanye_title.setVisibility(View.GONE);
            }
        }

        /**
         * Joins the selected courses' ShortName values with 、 and their ids with commas, dropping
         * the trailing separator. For example, A and B with ids 11 and 12 give "A、B" and "11,12".
         * With nothing selected, both strings stay "".
         */
        private void setXuanke() {
            String str = "";
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                if (allLiveVodInfos.get(i).IsSelected == 1) {
                    str += allLiveVodInfos.get(i).ShortName + "、";
                }
            }
            if (str.length() != 0) {
                str = str.substring(0, str.length() - 1);
            }
            xuankeStr = str;
            xuanke.setText(str);

            //选课程后生成购买的id
            String ids = "";
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                AllLiveVodInfo danInfo = allLiveVodInfos.get(i);
                if (danInfo.IsSelected == 1) {
                    String id = danInfo.getWebcastCourseId();
                    ids += id + ",";
                }
            }
            if (ids.length() != 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
            xuankeIds = ids;
        }

        /**
         * Shows the package-level price: the per-period amount when installments are supported,
         * otherwise CoursePrice parsed and discounted, so "300" shows as "300.0". It then
         * recomputes the book flag and the book total from the current selection.
         */
        private void setPrice() {

            //baidu
            if (allLiveVodInfo1.supportBaidu == 1) {
                tv_course_price.setText(getFormatMoney((float) confirmVipFinalPrice(allLiveVodInfo1.PeriodMoney)));
                baidu_tv_baidu_fenqi_gone.setVisibility(View.VISIBLE);
                baidu_tv_baidu_fenqi_gone.setText("X" + allLiveVodInfo1.MaxPeriod + "期");
            } else {
                String danPrice = "" + confirmVipFinalPrice(Double.parseDouble(allLiveVodInfo1.getCoursePrice()));
                tv_course_price.setText(danPrice);
                baidu_tv_baidu_fenqi_gone.setVisibility(View.GONE);
            }

            // Reset before summing so that deselected courses drop out of the book total.
            ishasBook = false;
            bookPrice = 0;
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                if (allLiveVodInfos.get(i).HasCourseBook == 1 && allLiveVodInfos.get(i).IsSelected == 1) {
                    bookPrice += allLiveVodInfos.get(i).CourseBookPrice;
                    ishasBook = true;
                }
            }


        }


        /**
         * Same full-width, content-height, zero-padding adjustment as the textbook sheet, applied
         * after super.show().
         */
        @Override
        public void show() {
            super.show();
            WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参值
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Selection sheet for PackageType 1 packages. Every member course is a selectable chip, and
     * the price is the sum over the selection. Each change reloads the installment data for the
     * new selection.
     */
    class DanKeDialog extends Dialog {
        private FlowLayout flowlayout;

        private boolean isHasSelect = false;//是否有选中的
        private int selectNum = 0;
        private ColorTextView tv_course_price;
        private TextView tv_course_buy, tv_baidu_fenqi_gone;
        private ImageView close_dan;

        private FrameLayout frameLayout;
        private TextView tv;

        Activity mContent;

        private RelativeLayout flow_layout_dan;

        public DanKeDialog(Activity context) {
            super(LiveCourseDetailActivity.this, R.style.AddWeiXinDialog);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            getWindow().setGravity(Gravity.BOTTOM);
            setContentView(R.layout.dialog_vip_danke);
            setCanceledOnTouchOutside(true);
            mContent = context;
            flow_layout_dan = (RelativeLayout) findViewById(R.id.flow_layout_dan);
            flowlayout = (FlowLayout) findViewById(R.id.flowlayout);
            tv_course_price = (ColorTextView) findViewById(R.id.tv_course_price);
            tv_course_buy = (TextView) findViewById(R.id.tv_course_buy);
            close_dan = (ImageView) findViewById(R.id.close_dan);
            close_dan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dismiss();
                }
            });

            // The button text defaults to SaleInfo and is then overridden for bought or
            // purchasable states.
            tv_course_buy.setText(allLiveVodInfo1.getSaleInfo());
            tv_baidu_fenqi_gone = (TextView) findViewById(R.id.tv_baidu_fenqi_gone);
            if (allLiveVodInfo1.getIsBuy() >= 1) {
                tv_course_buy.setText("立即学习");
                tv_course_buy
                        .setBackgroundColor(Color.parseColor(getString(R.string.new_bg)));
            } else {
                if (allLiveVodInfo1.getBuyState() == 0) {
                    tv_course_buy.setText("购买");
                    tv_course_buy.setBackgroundColor(Color.parseColor("#ff7e00"));
                }
                if (allLiveVodInfo1.getBuyState() == 1) {
                    tv_course_buy.setBackgroundColor(Color.parseColor("#cccccc"));
                } else if (allLiveVodInfo1.getBuyState() == 2) {
                    tv_course_buy.setBackgroundColor(Color.parseColor("#cccccc"));
                } else if (allLiveVodInfo1.getBuyState() == 3) {
                    mTvCourseEndSaleDate.setVisibility(View.GONE);
                    tv_course_buy.setBackgroundColor(Color.parseColor("#cccccc"));
                }
            }

            // Same bought, unsaleable and purchase checks as QuanKeDialog. Here the forwarded
            // installment flag is isSupportBaidu from the fetched response, not the course's own
            // field.
            tv_course_buy.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TouristManager.onClick(LiveCourseDetailActivity.this, 2, 10, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            if (allLiveVodInfo1.getIsBuy() >= 1) {
                                dismiss();
                                Intent intent = new Intent(LiveCourseDetailActivity.this, LiveVodMainActivity.class);
                                intent.putExtra("currentTag", 1);
                                startActivity(intent);
                            } else {
                                if (allLiveVodInfo1.getBuyState() == 1
                                        || allLiveVodInfo1.getBuyState() == 2 || allLiveVodInfo1.getBuyState() == 3) {
                                    return;
                                }
                                dismiss();
                                MobclickAgent.onEvent(LiveCourseDetailActivity.this, "Live_Vod_all_danke_buy");
                                Intent intent = new Intent(LiveCourseDetailActivity.this,
                                        SecureLivePayInfoActivity.class);
                                DecimalFormat df = new DecimalFormat("0.00");

                                // For PackageType 1 the charge is the selection sum dankePrice,
                                // discounted; any other case charges the package's
                                // PreferentialPrice.
                                if (allLiveVodInfo1.isTaoCan == 2) {
                                    if (allLiveVodInfo1.PackageType == 1) {
                                        intent.putExtra("Price", confirmVipFinalPrice(dankePrice));
                                    } else {
                                        intent.putExtra("Price", confirmVipFinalPrice(allLiveVodInfo1.PreferentialPrice));
                                    }
                                } else {
                                    intent.putExtra("Price", confirmVipFinalPrice(allLiveVodInfo1.PreferentialPrice));
                                }
                                intent.putExtra("fromMock", fromMock);
                                intent.putExtra("DisplayTitle", allLiveVodInfo1.getCourseName());
                                intent.putExtra("isFaPiaoVisible", true);
                                intent.putExtra("bookPrice", bookPrice);
                                intent.putExtra("xuanke", xuankeStr);
                                intent.putExtra("ids", xuankeIds);
                                intent.putExtra("ishasBook", ishasBook);
                                intent.putExtra("isSupportBaidu", isSupportBaidu);
                                intent.putExtra("BaiduFenqiDetaliJson", strBaiduFenqiDetaliJson);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("AllLiveVodInfo", allLiveVodInfo1);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, Success);
                                overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                            }

                        }
                    });
                }
            });

            // addFlowView runs before setXuanke, so the label reflects the selection made while
            // the chips are built.
            addFlowView();
            setXuanke();
        }

        /**
         * Adds one chip per member course, public or not. Selection starts on the first
         * purchasable chip, and the same limit and swap rules as QuanKeDialog apply.
         */
        private void addFlowView() {
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                final AllLiveVodInfo danInfo = allLiveVodInfos.get(i);
                // 这里构造Flowlayout的LayoutParams 时，一定要传入marginLayoutParam
                int DP = 30;
                int px = Utils.dip2px(mContent, DP);
                ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, px);
                params.setMargins(Utils.dip2px(mContent, 10), 0,
                        Utils.dip2px(mContent, 10), 0);

                // 创建 界面
                View childView = LayoutInflater.from(LiveCourseDetailActivity.this).inflate(
                        R.layout.item_vip_flow_view, null);
                final TextView tv_normal = (TextView) childView.findViewById(R.id.text_normal);
                final FrameLayout item_vip_flow_layout = (FrameLayout) childView.findViewById(R.id.item_vip_flow_layout);
                TextView text_disable = (TextView) childView.findViewById(R.id.text_disable);
                tv_normal.setText(danInfo.ShortName);
                if (danInfo.getIsBuy() != 0) {
                    item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_grey);
                    text_disable.setText("已购买");
                    text_disable.setVisibility(View.VISIBLE);
                } else {
                    if (danInfo.getBuyState() == 0) {
                        if (isHasSelect) {
                            item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_normal);
                            tv_normal.setTextColor(Color.parseColor("#666666"));

                            danInfo.IsSelected = 0;
                        } else {
                            // With a limit of 1, the initially selected chip is remembered for the
                            // swap in the click handler.
                            if (quanKeLimitNum == 1) {
                                frameLayout = item_vip_flow_layout;
                                tv = tv_normal;
                            }
                            item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_focus);
                            tv_normal.setTextColor(Color.parseColor("#FFFFFF"));
                            danInfo.IsSelected = 1;
                            isHasSelect = true;
                            selectNum = 1;
                            setPrice();
                        }
                        item_vip_flow_layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                if (danInfo.IsSelected == 1) {
                                    if (selectNum > 1) {
                                        item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_normal);
                                        tv_normal.setTextColor(Color.parseColor("#666666"));
                                        danInfo.IsSelected = 0;
                                        selectNum--;
                                    } else {
                                        MyToast.show(LiveCourseDetailActivity.this, "至少选择1个课程", 1000);
                                    }
                                } else {
                                    // With the limit reached, a limit of 1 swaps the selection to
                                    // the tapped chip; a larger limit shows the maximum toast. The
                                    // swap clears only a selected course with IsPublic == 0.
                                    if (selectNum >= quanKeLimitNum) {
                                        if (quanKeLimitNum == 1) {

                                            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                                                if (allLiveVodInfos.get(i).IsSelected == 1) {
                                                    if (allLiveVodInfos.get(i).IsPublic == 0) {
                                                        allLiveVodInfos.get(i).IsSelected = 0;
                                                        frameLayout.setBackgroundResource(R.drawable.danke_btn_normal);
                                                        tv.setTextColor(Color.parseColor("#666666"));
                                                        break;
                                                    }
                                                }
                                            }

                                            item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_focus);
                                            tv_normal.setTextColor(Color.parseColor("#FFFFFF"));
                                            danInfo.IsSelected = 1;

                                            frameLayout = item_vip_flow_layout;
                                            tv = tv_normal;
                                        } else {
                                            MyToast.show(LiveCourseDetailActivity.this, "最多选择" + quanKeLimitNum + "个课程", 1000);
                                        }
                                    } else {
                                        item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_focus);
                                        tv_normal.setTextColor(Color.parseColor("#FFFFFF"));
                                        danInfo.IsSelected = 1;
                                        selectNum++;
                                    }
                                }
                                int consNumt = 0;
                                for (int i = 0; i < allLiveVodInfos.size(); i++) {
                                    if (allLiveVodInfos.get(i).IsSelected == 1) {
                                        consNumt += allLiveVodInfos.get(i).CourseQuantity;
                                    }
                                }
                                mTvCourseTime.setText(allLiveVodInfo1.getBeginCourseDateStr()
                                        + " - " + allLiveVodInfo1.getEndCourseDateStr() + " ("
                                        + consNumt + "课时)");
                                setPrice();
                                setXuanke();

                                // The loading dialog stays up while GetBaiDuPayDetailRunable
                                // fetches installment data for the new selection. Its UI step
                                // repaints the main price, calls refreshPrice and dismisses the
                                // dialog.
                                mMyDialog.show();
                                Utils.executeTask(new GetBaiDuPayDetailRunable());
                            }
                        });
                        text_disable.setVisibility(View.GONE);
                    } else {
                        item_vip_flow_layout.setBackgroundResource(R.drawable.danke_btn_grey);
                        text_disable.setText(danInfo.getSaleInfo());
                        text_disable.setVisibility(View.VISIBLE);
                    }

                }

                flowlayout.addView(childView, params);
            }
        }

        /**
         * Shows the per-period amount, rounded up, with its period count when installments are
         * supported and an amount was found. Otherwise it shows the discounted selection sum.
         */
        public void refreshPrice() {
            //baidu
            if (isSupportBaidu == 1) {
                if (danKeBaiDuPrice != 0.0) {
                    tv_baidu_fenqi_gone.setVisibility(View.VISIBLE);
                    tv_baidu_fenqi_gone.setText("X" + danKeBaiduFenqi + "期");
                    tv_course_price.setText(getFormatMoney(confirmVipFinalPrice(danKeBaiDuPrice)));
                } else {
                    tv_course_price.setText(confirmVipFinalPrice(dankePrice) + "");
                    tv_baidu_fenqi_gone.setVisibility(View.GONE);
                }
            } else {
                tv_course_price.setText(confirmVipFinalPrice(dankePrice) + "");
                tv_baidu_fenqi_gone.setVisibility(View.GONE);
            }
        }

        /**
         * Sums the selected courses: PreferentialPrice when HasPreferential == 1, otherwise
         * CoursePrice, into dankePrice, and every CoursePrice into yuanJiaPrice. For example, A
         * (300, preferential 250.0) and B (200, none) give 450 and 500. It also recomputes the
         * book total.
         */
        public void setPrice() {
            double price = 0;
            int yuanjia = 0;
            ishasBook = false;
            bookPrice = 0;
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                if (allLiveVodInfos.get(i).IsSelected == 1) {
                    if (allLiveVodInfos.get(i).HasPreferential == 1) {
                        price += Utils.doubleToInt(allLiveVodInfos.get(i).PreferentialPrice);

                    } else {
                        price += Integer.parseInt(allLiveVodInfos.get(i).getCoursePrice());
                    }
                    yuanjia += Integer.parseInt(allLiveVodInfos.get(i).getCoursePrice());
                }
                if (allLiveVodInfos.get(i).HasCourseBook == 1 && allLiveVodInfos.get(i).IsSelected == 1) {
                    bookPrice += allLiveVodInfos.get(i).CourseBookPrice;
                    ishasBook = true;
                }
            }
            dankePrice = price;
            yuanJiaPrice = yuanjia;
        }

        /**
         * Same joining as QuanKeDialog.setXuanke: names separated by 、 and ids by commas, with the
         * trailing separator dropped.
         */
        private void setXuanke() {
            String str = "";
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                if (allLiveVodInfos.get(i).IsSelected == 1) {
                    str += allLiveVodInfos.get(i).ShortName + "、";
                }
            }
            if (str.length() != 0) {
                str = str.substring(0, str.length() - 1);
            }
            xuankeStr = str;
            xuanke.setText(str);

            //选课程后生成购买的id
            String ids = "";
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                AllLiveVodInfo danInfo = allLiveVodInfos.get(i);
                if (danInfo.IsSelected == 1) {
                    String id = danInfo.getWebcastCourseId();
                    ids += id + ",";
                }
            }
            if (ids.length() != 0) {
                ids = ids.substring(0, ids.length() - 1);
            }
            xuankeIds = ids;
        }

        /**
         * Same window sizing after super.show() as the other sheets.
         */
        @Override
        public void show() {
            super.show();
            WindowManager.LayoutParams lp = getWindow().getAttributes(); // 获取对话框当前的参值
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(lp);
        }
    }

    /**
     * Holds a subject name, a type and a selection flag. Its constructor sets price to 200.0
     * whatever the arguments.
     */
    class DanInfo {
        int type;
        boolean isSelect;
        String subjectName;
        double price;

        DanInfo(String subjectName, int type, boolean isSelect) {
            this.subjectName = subjectName;
            this.type = type;
            this.isSelect = isSelect;
            price = 200.0;
        }
    }

    /**
     * One entry of the BookList returned by GetJiaoCaiDetailRunable; the sheet shows only
     * ShortName.
     */
    class JiaoCaiBook {
        public int CourseBookPrice;
        public String ShortName;
        public int WebcastCourseId;
    }

    /**
     * Serves the fragments in list by position, so its order matches the tab indexes 0 to 2.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }

    /**
     * Reloads the header fields for the page, fills allLiveVodInfo1 and, for packages,
     * allLiveVodInfos. It then moves to the UI thread to repaint, build the selection dialogs and
     * start the dependent requests. Started from onResume, from refreshVipDiscountInfo and from
     * both purchase-success dialogs.
     */
    class CourseDetilTittleRunnable implements Runnable {

        @Override
        public void run() {
            String httpUrl = "";
            // Packages use the package endpoint. Single courses choose by FromAd: missing uses the
            // object's course id, 1 uses the intent's CourseId string, and 2 uses the subject id
            // with the intent's int CourseId (-1 if absent).
            if (allLiveVodInfo1 != null && allLiveVodInfo1.isTaoCan == 2) {
                httpUrl = String.format(
                        getString(R.string.url_webcast_GetCoursePackage),
                        allLiveVodInfo1.getWebcastCourseId(), "1");
            } else {
                if (!getIntent().getExtras().containsKey("FromAd")) {
                    httpUrl = String.format(
                            getString(R.string.url_webcast_GetCourse),
                            allLiveVodInfo1.getWebcastCourseId());
                } else if (getIntent().getExtras().getInt("FromAd") == 1) {
                    httpUrl = String.format(getString(R.string.url_webcast_GetCourse), getIntent().getExtras().getString("CourseId"));
                } else if (getIntent().getExtras().getInt("FromAd") == 2) {
                    int subjectId = ExamApplication.getSubjectID();
                    int CourseId = getIntent().getIntExtra("CourseId", -1);
                    httpUrl = String.format(getString(R.string.url_MiXunBaoDianDetail), subjectId + "", CourseId + "");
                }
            }
            try {
                // Ad launches may arrive without a course object, so an empty one is created for
                // the parsed fields.
                if (allLiveVodInfo1 == null) {
                    allLiveVodInfo1 = new AllLiveVodInfo();
                }
                HttpDownload hp = new HttpDownload(httpUrl);
                String content = hp.getContent();
                Log.v("courseUrl", "courseUrl :: " + httpUrl);
                Log.v("courseUrl", "content :: " + content);
                JSONObject json = new JSONObject(content);
                // Only MsgCode 1 updates anything; any other code leaves the screen as it was.
                if (json.optInt("MsgCode") == 1) {
                    JSONObject CourseJson = json.optJSONObject("Course");
                    allLiveVodInfo1.setBeginCourseDateStr(CourseJson
                            .optString("BeginCourseDateStr"));
                    allLiveVodInfo1.setBuyInfo(CourseJson.optString("BuyInfo"));
                    allLiveVodInfo1.setBuyState(CourseJson.optInt("BuyState"));
                    allLiveVodInfo1.setCourseName(CourseJson
                            .optString("CourseName"));
                    // Packages keep the CoursePrice they already had; only single courses take
                    // CoursePriceInt from this response.
                    if (allLiveVodInfo1.isTaoCan != 2) {
                        allLiveVodInfo1.setCoursePrice(CourseJson.optString("CoursePriceInt"));
                    }
                    allLiveVodInfo1.setCollectionLowestPrice(CourseJson.optInt("CollectionLowestPrice"));
                    allLiveVodInfo1.setCourseQuantityStr(CourseJson
                            .optString("CourseQuantityStr"));
                    allLiveVodInfo1.setEndCourseDateStr(CourseJson
                            .optString("EndCourseDateStr"));
                    allLiveVodInfo1.setEndSaleDateStr(CourseJson
                            .optString("EndSaleDateStr"));
                    allLiveVodInfo1.setIsBuy(CourseJson.optInt("IsBuy"));
                    allLiveVodInfo1.setSaleInfo(CourseJson
                            .optString("SaleInfo"));
                    allLiveVodInfo1.setTeachers(CourseJson
                            .optString("Teachers"));
                    allLiveVodInfo1.setWebcastCourseId(CourseJson
                            .optString("WebcastCourseId"));
                    allLiveVodInfo1.setBuyInfoColor(CourseJson
                            .optString("BuyInfoColor"));
                    allLiveVodInfo1.setEndSaleDateStrColor(CourseJson
                            .optString("EndSaleDateStrColor"));
                    allLiveVodInfo1.HasCourseBook = CourseJson.optInt("HasCourseBook");
                    allLiveVodInfo1.HasAgreement = CourseJson.optInt("HasAgreement");
                    allLiveVodInfo1.AgreementTitle = CourseJson.optString("AgreementTitle");
                    allLiveVodInfo1.AgreementUrl = CourseJson.optString("AgreementUrl");
                    allLiveVodInfo1.CourseBookPrice = CourseJson.optInt("CourseBookPrice");
                    allLiveVodInfo1.HeadMasterId = CourseJson.optInt("HeadMasterId");
                    allLiveVodInfo1.OrderNo = CourseJson.optString("OrderNo");
                    allLiveVodInfo1.HasExpress = CourseJson.optBoolean("HasExpress");
                    allLiveVodInfo1.ShowPractice = CourseJson.optInt("IsDashujuDisplay");

                    allLiveVodInfo1.supportBaidu = CourseJson.optInt("SupportBaidu");
                    allLiveVodInfo1.MaxPeriod = CourseJson.optInt("MaxPeriod");

                    // has() guards leave the existing preferential and video values untouched when
                    // the response omits those keys.
                    if (CourseJson.has("HasPreferential")) {
                        allLiveVodInfo1.HasPreferential = CourseJson.optInt("HasPreferential");
                    }

                    if (CourseJson.has("PreferentialPrice")) {
                        allLiveVodInfo1.PreferentialPrice = CourseJson.optDouble("PreferentialPrice");
                    }

                    if (CourseJson.has("hasVideo")) {
                        allLiveVodInfo1.hasVideo = CourseJson.optInt("hasVideo");
                    }

                    if (allLiveVodInfo1.isTaoCan == 2) {
                        // The member list is kept when it is already filled and the package is
                        // still on sale, so the user's selection survives resumes. It is rebuilt
                        // when it is empty or when BuyState is nonzero.
                        if (allLiveVodInfos.size() != 0 && allLiveVodInfo1.getBuyState() == 0) {
                        } else {

                            JSONArray packageJsonArray = CourseJson.optJSONArray("packageCourse");
                            // Cleared before refilling, so a rebuild never duplicates courses.
                            allLiveVodInfos.clear();
                            for (int j = 0; j < packageJsonArray.length(); j++) {
                                JSONObject jObgect = packageJsonArray
                                        .getJSONObject(j);
                                AllLiveVodInfo allLiveVodInfo = new AllLiveVodInfo();
                                allLiveVodInfo.setBeginCourseDateStr(jObgect.optString("BeginCourseDateStr"));
                                allLiveVodInfo.setBuyInfo(jObgect.optString("BuyInfo"));
                                allLiveVodInfo.setBuyState(jObgect.optInt("BuyState"));
                                allLiveVodInfo.setCourseName(jObgect.optString("CourseName"));
                                allLiveVodInfo.setCoursePrice(jObgect.optString("CoursePriceInt"));
                                allLiveVodInfo.setCollectionLowestPrice(jObgect.optInt("CollectionLowestPrice"));
                                allLiveVodInfo.setCourseQuantityStr(jObgect.optString("CourseQuantityStr"));
                                allLiveVodInfo.setEndCourseDateStr(jObgect.optString("EndCourseDateStr"));
                                allLiveVodInfo.setEndSaleDateStr(jObgect.optString("EndSaleDateStr"));
                                allLiveVodInfo.setIsBuy(jObgect.optInt("IsBuy"));
                                allLiveVodInfo.setSaleInfo(jObgect.optString("SaleInfo"));
                                allLiveVodInfo.setTeachers(jObgect.optString("Teachers"));
                                allLiveVodInfo.setWebcastCourseId(jObgect.optString("WebcastCourseId"));
                                allLiveVodInfo.setBuyInfoColor(jObgect.optString("BuyInfoColor"));
                                allLiveVodInfo.setEndSaleDateStrColor(jObgect.optString("EndSaleDateStrColor"));
                                allLiveVodInfo.HasCourseBook = jObgect.optInt("HasCourseBook");
                                allLiveVodInfo.HasAgreement = jObgect.optInt("HasAgreement");
                                allLiveVodInfo.AgreementTitle = jObgect.optString("AgreementTitle");
                                allLiveVodInfo.AgreementUrl = jObgect.optString("AgreementUrl");
                                allLiveVodInfo.CourseBookPrice = jObgect.optInt("CourseBookPrice");

                                if (jObgect.has("HasPreferential")) {
                                    allLiveVodInfo.HasPreferential = jObgect.optInt("HasPreferential");
                                }

                                if (jObgect.has("PreferentialPrice")) {
                                    allLiveVodInfo.PreferentialPrice = jObgect.optDouble("PreferentialPrice");
                                }

                                allLiveVodInfo.HeadMasterId = jObgect.optInt("HeadMasterId");
                                allLiveVodInfo.OrderNo = jObgect.optString("OrderNo");
                                allLiveVodInfo.HasExpress = jObgect.optBoolean("HasExpress");
                                allLiveVodInfo.ShowPractice = jObgect.optInt("IsDashujuDisplay");
                                allLiveVodInfo.supportBaidu = jObgect.optInt("SupportBaidu");
                                allLiveVodInfo.MaxPeriod = jObgect.optInt("MaxPeriod");
                                allLiveVodInfo.PeriodMoney = (float) jObgect.optDouble("PeriodMoney");
                                allLiveVodInfo.isTaoCan = jObgect.optInt("IsCollection");
                                allLiveVodInfo.TaoCanName = jObgect.optString("CollectionMark");
                                allLiveVodInfo.PackageType = jObgect.optInt("PackageType");
                                allLiveVodInfo.ShortName = jObgect.optString("ShortName");

                                if (CourseJson.has("hasVideo")) {
                                    allLiveVodInfo.hasVideo = jObgect.optInt("hasVideo");
                                }

                                allLiveVodInfo.IsSelected = jObgect.optInt("IsSelected");
                                allLiveVodInfo.IsPublic = jObgect.optInt("IsPublic");
                                allLiveVodInfo.CourseQuantity = jObgect.optInt("CourseQuantity");
                                allLiveVodInfos.add(allLiveVodInfo);
                            }

                            // A limit of 0 (ad launches, or none given) falls back to the number
                            // of member courses.
                            if (quanKeLimitNum == 0) {
                                quanKeLimitNum = allLiveVodInfos.size();
                            }
                        }


                    }


                    // Every view change below runs on the UI thread, after the fields above are
                    // set.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {

                            refreshDetail();
                            refreshBuyBtn();

                            // Ad launches get a plain share action here, now that the course id
                            // and name are known.
                            if (getIntent().getExtras().containsKey("FromAd")) {
                                getbtn_right().setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        String url = "http://vip.courses.example/MVIP/courseDetail?courseId="
                                                + allLiveVodInfo1.getWebcastCourseId();
                                        String content = "我在学习《" + allLiveVodInfo1.getCourseName()
                                                + "》VIP课，你也来吧！超级赞！";
                                        new ShareUtils(LiveCourseDetailActivity.this, content,
                                                BitmapFactory.decodeResource(getResources(),
                                                        R.drawable.share_img), url,
                                                allLiveVodInfo1.getCourseName(), false).share();
                                        MobclickAgent.onEvent(LiveCourseDetailActivity.this, "V3_liveVod_share");
                                    }
                                });

                            }
                            // For packages, the textbook row is shown only when some selected
                            // member course has a book; the section hides when there are no such
                            // books and no agreement.
                            if (allLiveVodInfo1.isTaoCan == 2) {

                                boolean isHasBook = false;
                                for (int i = 0; i < allLiveVodInfos.size(); i++) {
                                    AllLiveVodInfo allLiveVodInfo = allLiveVodInfos.get(i);
                                    if (allLiveVodInfo.IsSelected == 1) {
                                        if (allLiveVodInfo.HasCourseBook == 1) {
                                            isHasBook = true;
                                        }
                                    }
                                }

                                if (isHasBook) {
                                    lin_jiaocai.setVisibility(View.VISIBLE);
                                    new_dip_jiaocai.setVisibility(View.VISIBLE);
                                } else {
                                    lin_jiaocai.setVisibility(View.GONE);
                                    new_dip_jiaocai.setVisibility(View.GONE);
                                }

                                if (!isHasBook && allLiveVodInfo1.HasAgreement == 0) {
                                    lin_jx.setVisibility(View.GONE);
                                    new_dip_jiaocai.setVisibility(View.GONE);
                                    new_dip_xieyi.setVisibility(View.GONE);
                                } else {
                                    lin_jx.setVisibility(View.VISIBLE);
                                }
                            }


                            // A dialog is rebuilt when missing or when the package is no longer on
                            // sale, so it shows the new purchase state. While on sale, the
                            // existing dialog and its selection are reused.
                            if (allLiveVodInfo1.isTaoCan == 2) {
                                if (allLiveVodInfo1.PackageType == 1) {
                                    if (dankeDialg == null || allLiveVodInfo1.getBuyState() != 0) {
                                        dankeDialg = new DanKeDialog(LiveCourseDetailActivity.this);
                                        // Closing the sheet refetches the textbook list and the
                                        // package detail for the selection just made.
                                        dankeDialg.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                Utils.executeTask(new GetJiaoCaiDetailRunable());
                                                Utils.executeTask(new LivePackageDetailRunnable());
                                            }
                                        });
                                    }
                                } else if (allLiveVodInfo1.PackageType == 2) {
                                    if (quanKeDialog == null || allLiveVodInfo1.getBuyState() != 0) {
                                        quanKeDialog = new QuanKeDialog(LiveCourseDetailActivity.this);
                                        quanKeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                Utils.executeTask(new GetJiaoCaiDetailRunable());
                                                Utils.executeTask(new LivePackageDetailRunnable());
                                            }
                                        });
                                    }
                                }
                            }
                            // Each detail request runs until its handler records a success:
                            // package detail for packages, single-course detail otherwise.
                            if (allLiveVodInfo1.isTaoCan == 2) {

                                if (!isTaocanRequest) {
                                    Utils.executeTask(new LivePackageDetailRunnable());
                                }
                            } else {
                                if (!isSingle) {
                                    Utils.executeTask(new LiveCourseDetailRunnable());
                                }
                            }

                            // The installment request repeats on each resume until a MsgCode 1
                            // response sets isBaiduRequest.
                            if (!isBaiduRequest) {
                                Utils.executeTask(new GetBaiDuPayDetailRunable());
                            }
                            if (allLiveVodInfo1.isTaoCan == 2) {
                                if (!isJiaoCaiRequest) {
                                    Utils.executeTask(new GetJiaoCaiDetailRunable());
                                }
                            }

                        }
                    });
                }
            } catch (Exception e) {
                // Any failure, including a response that is not JSON, is only logged; the screen
                // keeps its previous state.
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches a single course's intro URL, section schedule, teachers and video list, packs them
     * into a map, and sends it to mHandler as Success. Any non-1 MsgCode or exception sends
     * Failed.
     */
    class LiveCourseDetailRunnable implements Runnable {

        @Override
        public void run() {
            String httpUrl = String.format(
                    getString(R.string.url_webcast_GetCourseDetail),
                    allLiveVodInfo1.getWebcastCourseId());

            try {
                HttpDownload hp = new HttpDownload(httpUrl);
                String content = hp.getContent();
                Log.v("LiveCourseDetailRunnable", "httpUrl :: " + httpUrl);
                Log.v("LiveCourseDetailRunnable", "content :: " + content);
                JSONObject json = new JSONObject(content);

                if (json.optInt("MsgCode") == 1) {
                    Message message = new Message();
                    message.what = Success;
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    String CourseIntroUrl = json.optString("CourseIntroUrl");
                    List<CourseDateInfo> jlist = new ArrayList<CourseDateInfo>();
                    List<CourseTeacherInfo> tlist = new ArrayList<CourseTeacherInfo>();
                    // getJSONArray throws when SectionList is missing, which sends Failed through
                    // the catch.
                    JSONArray jlistJsonArray = json.getJSONArray("SectionList");
                    for (int i = 0; i < jlistJsonArray.length(); i++) {
                        JSONObject lObgect = jlistJsonArray.getJSONObject(i);
                        CourseDateInfo courseDateInfo = new CourseDateInfo();
                        courseDateInfo.setBeginDateStr(lObgect
                                .optString("BeginDateStr"));
                        courseDateInfo.setHourStr(lObgect
                                .optString("HourStr"));
                        courseDateInfo.setSectionName(lObgect
                                .optString("SectionName"));
                        courseDateInfo.setIsPlayBack(lObgect
                                .optInt("IsPlayBack"));
                        courseDateInfo.setTeacherName(lObgect.optString("TeacherName"));
                        jlist.add(courseDateInfo);
                    }

                    JSONArray tlistJsonArray = json.getJSONArray("TeacherList");
                    for (int i = 0; i < tlistJsonArray.length(); i++) {
                        JSONObject tObgect = tlistJsonArray.getJSONObject(i);
                        CourseTeacherInfo courseTeacherInfo = new CourseTeacherInfo();
                        courseTeacherInfo.setStarQuantity(tObgect.optLong("StarQuantity"));
                        courseTeacherInfo.setStarValue(tObgect.optString("StarValue"));
                        courseTeacherInfo.setTeacherId(tObgect.optString("TeacherId"));
                        courseTeacherInfo.setTeacherIntro(tObgect.optString("TeacherIntro"));
                        courseTeacherInfo.setTeacherName(tObgect.optString("TeacherName"));
                        courseTeacherInfo.setTeacherTitle(tObgect.optString("TeacherTitle"));
                        courseTeacherInfo.setTeacherUrl(tObgect.optString("TeacherUrl"));
                        tlist.add(courseTeacherInfo);
                    }

                    List<ChapterVodInfo> vlist = new ArrayList<ChapterVodInfo>();
                    // optJSONArray returns null for a missing key, and the length() call then
                    // throws inside the try, so a response without a video list also ends in
                    // Failed.
                    JSONArray vlistJsonArray = json.optJSONArray("VipVideoList");
                    for (int i = 0; i < vlistJsonArray.length(); i++) {
                        ChapterVodInfo vodInfo = new ChapterVodInfo();
                        JSONObject vodderJsonObject = vlistJsonArray.optJSONObject(i);
                        vodInfo.SectionId = vodderJsonObject.optInt("SectionId");
                        vodInfo.SubjectId = vodderJsonObject.optInt("SubjectId");
                        vodInfo.SubjectParentId = vodderJsonObject.optInt("SubjectParentId");
                        vodInfo.VipTeacherId = vodderJsonObject.optInt("VipTeacherId");
                        vodInfo.SectionName = vodderJsonObject.optString("SectionName");
                        vodInfo.VideoUrl = vodderJsonObject.optString("VideoUrl");
                        vodInfo.VideoId = vodderJsonObject.optString("VideoId");

                        vodInfo.VideoDuration = vodderJsonObject.optInt("VideoDuration");
                        vodInfo.VideoSize = vodderJsonObject.optInt("VideoSize");
                        vodInfo.LectureSize = vodderJsonObject.optInt("LectureSize");
                        vodInfo.OrderNum = vodderJsonObject.optInt("OrderNum");
                        vodInfo.State = vodderJsonObject.optInt("State");
                        vodInfo.LectureUrl = vodderJsonObject.optString("LectureUrl");
                        vodInfo.ModifiedDate = vodderJsonObject.optString("ModifiedDate");
                        vodInfo.TeacherName = vodderJsonObject.optString("TeacherName");
                        vlist.add(vodInfo);
                    }

                    map.put("CourseDateInfoList", jlist);
                    map.put("CourseTeacherInfoList", tlist);
                    map.put("CourseIntroUrl", CourseIntroUrl);
                    map.put("VipVideoDownloads", vlist);
                    message.obj = map;
                    // The fragments are updated only in the handler, on the thread that created
                    // the activity.
                    mHandler.sendMessage(message);
                } else {
                    mHandler.sendEmptyMessage(Failed);
                }
            } catch (Exception e) {
                mHandler.sendEmptyMessage(Failed);
                e.printStackTrace();
            }
        }

    }

    /**
     * Created with the activity, so it handles messages on the main thread. Success fills the
     * three fragments with single-course data and sizes the panel; Failed shows a load-failed
     * toast.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:
                    HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                    String url = (String) map.get("CourseIntroUrl");
                    List<CourseDateInfo> jlist = (List<CourseDateInfo>) map
                            .get("CourseDateInfoList");
                    List<ChapterVodInfo> vlist = (List<ChapterVodInfo>) map.get("VipVideoDownloads");

                    List<CourseTeacherInfo> tlist = (List<CourseTeacherInfo>) map
                            .get("CourseTeacherInfoList");

                    mCourseIntroFragment.loadWebUrl(url);
                    mCourseDateFragment.notifyDataSetChanged(jlist, vlist, allLiveVodInfo1.getCourseName());
                    mCourseTeacherFragment.notifyDataSetChanged(tlist);
                    mLayout.setScrollableView(mCourseIntroFragment.scrollView);
                    // For packages the selection row is shown, and its measured height is
                    // subtracted from the panel height.
                    int havexuankeh = 0;
                    if (allLiveVodInfo1.isTaoCan == 2) {
                        xuanke_layout.setVisibility(View.VISIBLE);
                        havexuankeh = xuanke_layout.getMeasuredHeight();
                    } else {
                        xuanke_layout.setVisibility(View.GONE);
                    }

                    int newpadding = 0;
                    if (fromMock) {
                        newpadding = Utils.dip2px(LiveCourseDetailActivity.this, 28);
                    }

                    // Panel height = activity height - header height - 10dp - 48dp - status bar -
                    // selection row height, plus 28dp in mock mode.
                    int h = UiUtil.getFullActivityHeight(LiveCourseDetailActivity.this)
                            - findViewById(R.id.re_top).getMeasuredHeight() - PixelsUtil.dip2px(LiveCourseDetailActivity.this, 10) - PixelsUtil.dip2px(LiveCourseDetailActivity.this, 48) - BaseUtils.getStatusBarHeight() - havexuankeh + newpadding;
                    mLayout.setPanelHeight(h);

                    // Marks the single-course detail as loaded, so later header reloads skip this
                    // request.
                    isSingle = true;
                    break;
                case Failed:
                    MyToast.show(LiveCourseDetailActivity.this, "数据加载失败", 1000);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Fetches the package detail for the currently selected member ids: intro URL, teacher list,
     * and one block of sections and videos per member course. It posts to mHandler1 only when the
     * response differs from the last one.
     */
    class LivePackageDetailRunnable implements Runnable {

        @Override
        public void run() {
            // Selected ids are joined with commas with the trailing comma dropped; for example 11
            // and 12 give "11,12", and no selection gives "".
            String courseIds = "";
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                AllLiveVodInfo allLiveVodInfo = allLiveVodInfos.get(i);
                if (allLiveVodInfo.IsSelected == 1) {
                    courseIds += allLiveVodInfo.getWebcastCourseId() + ",";
                }

            }
            String slectCourseIds = "";
            if (courseIds.length() != 0) {
                slectCourseIds = courseIds.substring(0, courseIds.length() - 1);
            } else {
                slectCourseIds = courseIds;
            }
            String httpUrl = String.format(
                    getString(R.string.url_webcast_GetCourseDetailPackage),
                    allLiveVodInfo1.getWebcastCourseId(), slectCourseIds);

            try {
                HttpDownload hp = new HttpDownload(httpUrl);
                String content = hp.getContent();
                Log.v("LiveCourseDetailRunnable", "httpUrl :: " + httpUrl);
                Log.v("LiveCourseDetailRunnable", "content :: " + content);
                HashMap<String, Object> map = new HashMap<String, Object>();
                ArrayList<HashMap<String, Object>> arrayList = new ArrayList<HashMap<String, Object>>();
                JSONObject json = new JSONObject(content);

                if (json.optInt("MsgCode") == 1) {

                    String CourseIntroUrl = json.optString("CourseIntroUrl");

                    JSONArray dateListJsonArray = json.getJSONArray("PackageVideoList");


                    List<CourseTeacherInfo> tlist = new ArrayList<CourseTeacherInfo>();
                    JSONArray tlistJsonArray = json.getJSONArray("TeacherList");
                    for (int i = 0; i < tlistJsonArray.length(); i++) {
                        JSONObject tObgect = tlistJsonArray.getJSONObject(i);
                        CourseTeacherInfo courseTeacherInfo = new CourseTeacherInfo();
                        courseTeacherInfo.setStarQuantity(tObgect.optLong("StarQuantity"));
                        courseTeacherInfo.setStarValue(tObgect.optString("StarValue"));
                        courseTeacherInfo.setTeacherId(tObgect.optString("TeacherId"));
                        courseTeacherInfo.setTeacherIntro(tObgect.optString("TeacherIntro"));
                        courseTeacherInfo.setTeacherName(tObgect.optString("TeacherName"));
                        courseTeacherInfo.setTeacherTitle(tObgect.optString("TeacherTitle"));
                        courseTeacherInfo.setTeacherUrl(tObgect.optString("TeacherUrl"));
                        tlist.add(courseTeacherInfo);
                    }

                    // Each member course becomes a map with its short name, lesson count, sections
                    // and videos, in response order.
                    for (int j = 0; j < dateListJsonArray.length(); j++) {

                        JSONObject jObgect = dateListJsonArray
                                .getJSONObject(j);
                        HashMap<String, Object> itemMap = new HashMap<String, Object>();

                        List<CourseDateInfo> jlist = new ArrayList<CourseDateInfo>();
                        JSONArray jlistJsonArray = jObgect.getJSONArray("SectionList");
                        for (int i = 0; i < jlistJsonArray.length(); i++) {
                            JSONObject lObgect = jlistJsonArray.getJSONObject(i);
                            CourseDateInfo courseDateInfo = new CourseDateInfo();
                            courseDateInfo.setBeginDateStr(lObgect
                                    .optString("BeginDateStr"));
                            courseDateInfo.setHourStr(lObgect
                                    .optString("HourStr"));
                            courseDateInfo.setSectionName(lObgect
                                    .optString("SectionName"));
                            courseDateInfo.setIsPlayBack(lObgect
                                    .optInt("IsPlayBack"));
                            courseDateInfo.setTeacherName(lObgect.optString("TeacherName"));
                            jlist.add(courseDateInfo);
                        }
                        List<ChapterVodInfo> vlist = new ArrayList<ChapterVodInfo>();
                        JSONArray vlistJsonArray = jObgect.optJSONArray("VipVideoList");
                        for (int i = 0; i < vlistJsonArray.length(); i++) {
                            ChapterVodInfo vodInfo = new ChapterVodInfo();
                            JSONObject vodderJsonObject = vlistJsonArray.optJSONObject(i);
                            vodInfo.SectionId = vodderJsonObject.optInt("SectionId");
                            vodInfo.SubjectId = vodderJsonObject.optInt("SubjectId");
                            vodInfo.SubjectParentId = vodderJsonObject.optInt("SubjectParentId");
                            vodInfo.VipTeacherId = vodderJsonObject.optInt("VipTeacherId");
                            vodInfo.SectionName = vodderJsonObject.optString("SectionName");
                            vodInfo.VideoUrl = vodderJsonObject.optString("VideoUrl");
                            vodInfo.VideoId = vodderJsonObject.optString("VideoId");

                            vodInfo.VideoDuration = vodderJsonObject.optInt("VideoDuration");
                            vodInfo.VideoSize = vodderJsonObject.optInt("VideoSize");
                            vodInfo.LectureSize = vodderJsonObject.optInt("LectureSize");
                            vodInfo.OrderNum = vodderJsonObject.optInt("OrderNum");
                            vodInfo.State = vodderJsonObject.optInt("State");
                            vodInfo.LectureUrl = vodderJsonObject.optString("LectureUrl");
                            vodInfo.ModifiedDate = vodderJsonObject.optString("ModifiedDate");
                            vodInfo.TeacherName = vodderJsonObject.optString("TeacherName");
                            vlist.add(vodInfo);

                        }

                        itemMap.put("ShortName", jObgect.optString("ShortName"));
                        itemMap.put("CourseQuantity", jObgect.optInt("CourseQuantity"));
                        itemMap.put("CourseDateInfoList", jlist);
                        itemMap.put("VipVideoDownloads", vlist);
                        arrayList.add(itemMap);
                    }

                    map.put("CourseIntroUrl", CourseIntroUrl);
                    map.put("CourseTeacherInfoList", tlist);
                    map.put("arrayList", arrayList);

                    // An unchanged response is not posted, so the fragments and panel are not
                    // reset on repeated resumes; failures are always posted.
                    if (!packageString.equals(content)) {
                        packageString = content;
                        Message message = new Message();
                        message.what = Success;
                        message.obj = map;
                        mHandler1.sendMessage(message);
                    }
                } else {
                    mHandler1.sendEmptyMessage(Failed);
                }
            } catch (Exception e) {
                mHandler1.sendEmptyMessage(Failed);
                e.printStackTrace();
            }
        }

    }

    /**
     * Package counterpart of mHandler: fills the fragments with the per-course list and sizes the
     * panel by the same formula, then marks the package detail as loaded.
     */
    private Handler mHandler1 = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Success:
                    HashMap<String, Object> map = (HashMap<String, Object>) msg.obj;
                    String CourseIntroUrl = (String) map.get("CourseIntroUrl");
                    ArrayList<HashMap<String, Object>> arrayList = (ArrayList<HashMap<String, Object>>) map
                            .get("arrayList");

                    List<CourseTeacherInfo> tlist = (List<CourseTeacherInfo>) map
                            .get("CourseTeacherInfoList");

                    mCourseIntroFragment.loadWebUrl(CourseIntroUrl);
                    // The schedule fragment gets the per-course list of maps instead of one flat
                    // section list.
                    mCourseDateFragment.notifyDataSetChanged(arrayList);
                    mCourseTeacherFragment.notifyDataSetChanged(tlist);
                    mLayout.setScrollableView(mCourseIntroFragment.scrollView);
                    int havexuankeh = 0;
                    if (allLiveVodInfo1.isTaoCan == 2) {
                        xuanke_layout.setVisibility(View.VISIBLE);
                        havexuankeh = xuanke_layout.getMeasuredHeight();
                    } else {
                        xuanke_layout.setVisibility(View.GONE);
                    }

                    int newpadding = 0;
                    if (fromMock) {
                        newpadding = Utils.dip2px(LiveCourseDetailActivity.this, 28);
                    }

                    int h = UiUtil.getFullActivityHeight(LiveCourseDetailActivity.this)
                            - findViewById(R.id.re_top).getMeasuredHeight() - PixelsUtil.dip2px(LiveCourseDetailActivity.this, 10) - PixelsUtil.dip2px(LiveCourseDetailActivity.this, 48) - BaseUtils.getStatusBarHeight() - havexuankeh + newpadding;
                    mLayout.setPanelHeight(h);

                    isTaocanRequest = true;
                    break;
                case Failed:
                    MyToast.show(LiveCourseDetailActivity.this, "数据加载失败", 1000);
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * Chooses the success dialog from the express info: null or NeedExpress 0 gives the
     * go-to-study form, 1 gives the fill-in-address form, and any other value gives the address
     * confirmation dialog, which is kept for the address screen's result.
     */
    public void reFreshExpressInfoDilog(ExpressInfo mExpressInfo) {
        if (mExpressInfo == null || mExpressInfo.NeedExpress == 0) {
            new BuySuccessDialog(LiveCourseDetailActivity.this,
                    R.style.dialog, true).show();
        } else if (mExpressInfo.NeedExpress == 1) {
            new BuySuccessDialog(LiveCourseDetailActivity.this,
                    R.style.dialog, false).show();
        } else {
            mBuySuccessDialog = new BuySuccessAdressDialog(
                    LiveCourseDetailActivity.this, R.style.dialog,
                    mExpressInfo);
            mBuySuccessDialog.show();
        }
    }

    /**
     * Written by ExpressInfoRunnable; read by the success dialogs and by AddExpressRunnable for
     * the order number.
     */
    private ExpressInfo mExpressInfo = null;

    // 购买成功信息提示
    class BuySuccessDialog extends Dialog implements View.OnClickListener {
        /**
         * Purchase-success dialog. isGoStudy selects between opening the study pages and opening
         * the address form; the close button only dismisses.
         */
        TextView btn_go_live, tv_buy_msg;

        boolean isGoStudy = false;

        /**
         * Builds the message with the course name and starts a header reload, so the main page
         * shows the bought state behind the dialog.
         */
        public BuySuccessDialog(Context context, int theme,
                                boolean isGoStudy) {
            super(context, theme);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_live_pay_success);
            setCanceledOnTouchOutside(false);
            btn_go_live = (TextView) findViewById(R.id.btn_go_live);
            findViewById(R.id.im_close).setOnClickListener(this);
            btn_go_live.setOnClickListener(this);
            tv_buy_msg = (TextView) findViewById(R.id.tv_buy_msg);
            this.isGoStudy = isGoStudy;
            tv_buy_msg.setText("恭喜你成功购买\""
                    + allLiveVodInfo1.getCourseName() + "\"");
            Utils.executeTask(new CourseDetilTittleRunnable());

            if (isGoStudy) {
                btn_go_live.setText("马上去学习");
            } else {
                btn_go_live.setText("填写邮寄地址");
            }
        }

        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.btn_go_live:
                    if (isGoStudy) {
                        // Packages go to the study page on tab 1. Single courses go to their class
                        // list unless the page came from an ad with FromAd == 2; a missing FromAd
                        // reads as 0.
                        if (allLiveVodInfo1.isTaoCan == 2) {
                            Intent intent = new Intent(LiveCourseDetailActivity.this, LiveVodMainActivity.class);
                            intent.putExtra("currentTag", 1);
                            startActivity(intent);
                        } else {
                            // goto main list ui
                            if (getIntent().getExtras().getInt("FromAd") != 2) {
                                Intent intent = new Intent(
                                        LiveCourseDetailActivity.this,
                                        ClassCourseListActivity.class);
                                Bundle bundle = new Bundle();
                                MyLiveInfo myLiveInfo = new MyLiveInfo();
                                myLiveInfo.setCourseId(allLiveVodInfo1
                                        .getWebcastCourseId());
                                myLiveInfo.setCurseName(allLiveVodInfo1
                                        .getCourseName());
                                myLiveInfo.setHasVideo(allLiveVodInfo1.hasVideo);
                                myLiveInfo.setShowPractice(allLiveVodInfo1.ShowPractice);
                                myLiveInfo.QQOrWeChat = allLiveVodInfo1.QQOrWeChat;
                                bundle.putSerializable("MyLiveInfo", myLiveInfo);
                                bundle.putInt("currentTag", 0);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                        // The detail page closes after the study pages are opened.
                        finish();
                    } else {
                        //邮寄地址
                        Intent intent = new Intent(LiveCourseDetailActivity.this,
                                MailAddressActivity.class);
                        // This form is chosen only for NeedExpress == 1, which ExpressInfoRunnable
                        // sets on a filled mExpressInfo, so the order number is available here.
                        intent.putExtra("OrderNo", mExpressInfo.OrderNo);
                        startActivity(intent);
                    }
                    dismiss();
                    break;
                case R.id.im_close:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Success dialog that shows the delivery name, address and phone from the express info, with
     * actions to confirm the address and continue, or to edit it in the address screen (request
     * 546).
     */
    class BuySuccessAdressDialog extends Dialog implements View.OnClickListener {
        TextView btn_go_live, tv_buy_msg;
        TextView tv_dialog_per, tv_dialog_address, tv_dialog_phone;
        RelativeLayout re_go_address;

        public BuySuccessAdressDialog(Context context, int theme,
                                      ExpressInfo mExpressInfo) {
            super(context, theme);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_live_pay_mail);
            setCanceledOnTouchOutside(false);
            btn_go_live = (TextView) findViewById(R.id.btn_go_live);

            tv_buy_msg = (TextView) findViewById(R.id.tv_buy_msg);

            tv_dialog_per = (TextView) findViewById(R.id.tv_dialog_per);

            tv_dialog_address = (TextView) findViewById(R.id.tv_dialog_address);
            tv_dialog_phone = (TextView) findViewById(R.id.tv_dialog_phone);

            re_go_address = (RelativeLayout) findViewById(R.id.re_go_address);

            btn_go_live.setOnClickListener(this);
            re_go_address.setOnClickListener(this);

            tv_buy_msg.setText("恭喜你成功购买\""
                    + allLiveVodInfo1.getCourseName() + "\"");
            // Same header reload as BuySuccessDialog, so the page behind shows the bought state.
            Utils.executeTask(new CourseDetilTittleRunnable());

            tv_dialog_per.setText(mExpressInfo.ReceiveUserName);
            tv_dialog_address.setText(mExpressInfo.AddressDetail);
            tv_dialog_phone.setText(mExpressInfo.ReceiveUserTel);

        }

        /**
         * Called on the address screen's result; it copies each non-empty account field into the
         * dialog and leaves empty ones unchanged.
         */
        public void refreshDialogMsg() {
            if (!"".equals(ExamApplication.getAccountInfo().AddressDetail)) {
                tv_dialog_address
                        .setText(ExamApplication.getAccountInfo().AddressDetail);
            }
            if (!"".equals(ExamApplication.getAccountInfo().ReceiveUserName)) {
                tv_dialog_per
                        .setText(ExamApplication.getAccountInfo().ReceiveUserName);
            }
            if (!"".equals(ExamApplication.getAccountInfo().ReceiveUserTel)) {
                tv_dialog_phone
                        .setText(ExamApplication.getAccountInfo().ReceiveUserTel);
            }
        }

        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.btn_go_live:
                    // 添加快递地址
                    Utils.executeTask(new AddExpressRunnable());
                    Toast.makeText(LiveCourseDetailActivity.this, "邮寄地址保存成功",
                            Toast.LENGTH_LONG).show();
                    Intent mBuinIntent = new Intent(LiveCourseDetailActivity.this,
                            ClassCourseListActivity.class);
                    Bundle bundle = new Bundle();
                    if (allLiveVodInfo1.isTaoCan == 2) {
                        Intent intent = new Intent(LiveCourseDetailActivity.this, LiveVodMainActivity.class);
                        intent.putExtra("currentTag", 1);
                        startActivity(intent);
                    } else {
                        MyLiveInfo myLiveInfo = new MyLiveInfo();
                        myLiveInfo.setCourseId(allLiveVodInfo1.getWebcastCourseId());
                        myLiveInfo.setCurseName(allLiveVodInfo1.getCourseName());
                        myLiveInfo.setHasVideo(allLiveVodInfo1.hasVideo);
                        myLiveInfo.setShowPractice(allLiveVodInfo1.ShowPractice);
                        myLiveInfo.QQOrWeChat = allLiveVodInfo1.QQOrWeChat;
                        bundle.putSerializable("MyLiveInfo", myLiveInfo);

                        bundle.putInt("currentTag", 0);
                        mBuinIntent.putExtras(bundle);
                        startActivity(mBuinIntent);
                    }

                    finish();
                    dismiss();
                    break;
                case R.id.re_go_address:
                    Intent intent = new Intent(LiveCourseDetailActivity.this,
                            MailAddressActivity.class);
                    // Request 546, so onActivityResult calls refreshDialogMsg when the address
                    // screen returns RESULT_OK.
                    startActivityForResult(intent, 546);
                    overridePendingTransition(R.anim.animation_right_in,
                            R.anim.animation);
                    break;
            }
        }
    }

    // 保存邮寄地址
    class AddExpressRunnable implements Runnable {

        /**
         * Posts the account's delivery fields and the order number as a list of key/value maps to
         * the save-address endpoint.
         */
        @Override
        public void run() {
            String url = getAddExpressURL();
            try {
                List<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> receiveUserTel = new HashMap<String, String>();
                HashMap<String, String> receiveUserName = new HashMap<String, String>();
                HashMap<String, String> proviceId = new HashMap<String, String>();
                HashMap<String, String> cityId = new HashMap<String, String>();
                HashMap<String, String> addressDetail = new HashMap<String, String>();
                HashMap<String, String> orderNo = new HashMap<String, String>();
                receiveUserTel.put("key", "ReceiveUserTel");
                receiveUserTel.put("value", ExamApplication.getAccountInfo().ReceiveUserTel);
                receiveUserName.put("key", "ReceiveUserName");
                receiveUserName.put("value", ExamApplication.getAccountInfo().ReceiveUserName);
                proviceId.put("key", "ProviceId");
                proviceId.put("value", ExamApplication.getAccountInfo().ProviceId + "");
                cityId.put("key", "CityId");
                cityId.put("value", ExamApplication.getAccountInfo().CityId + "");
                addressDetail.put("key", "AddressDetail");
                addressDetail.put("value", ExamApplication.getAccountInfo().AddressDetail);
                // Without express info the order-number map stays empty but is still added to the
                // list.
                if (mExpressInfo != null) {
                    orderNo.put("key", "OrderNo");
                    orderNo.put("value", mExpressInfo.OrderNo);
                }

                params.add(receiveUserTel);
                params.add(receiveUserName);
                params.add(proviceId);
                params.add(cityId);
                params.add(addressDetail);
                params.add(orderNo);

                String result = HttpUtil.post(url, params);

                JSONObject jsonObject = new JSONObject(result);
                jsonObject.getInt("S");
                jsonObject.getString("Msg");

            } catch (Exception e) {
            }
        }

        /**
         * The format string has no arguments, so the URL is the resource as it stands.
         */
        private String getAddExpressURL() {
            return String.format(getString(R.string.url_save_mail_address));
        }

    }

    // 获取快递地址信息
    class ExpressInfoRunnable implements Runnable {

        /**
         * Fetches express info for this course after a payment. S == 1 with an ExpressInfo object
         * fills mExpressInfo; any other reply, a missing object or an exception falls back to the
         * plain success dialog on the UI thread.
         */
        @Override
        public void run() {
            String httpUrl = String.format(getString(R.string.url_GetWebCastExpressInfo), allLiveVodInfo1.getWebcastCourseId() + "");
            try {
                HttpDownload hp = new HttpDownload(httpUrl);

                String content = hp.getContent();
                JSONObject json = null;

                json = new JSONObject(content);

                if (json.optInt("S") == 1) {
                    mExpressInfo = new ExpressInfo();
                    mExpressInfo.NeedExpress = json.optInt("NeedExpress");
                    JSONObject obj = json.optJSONObject("ExpressInfo");
                    // A missing ExpressInfo object makes optJSONObject return null; the call on it
                    // then throws, and the catch shows the success dialog with null.
                    mExpressInfo.AddressDetail = obj.optString("AddressDetail");
                    mExpressInfo.ReceiveUserName = obj.optString("ReceiveUserName");
                    mExpressInfo.ReceiveUserTel = obj.optString("ReceiveUserTel");
                    mExpressInfo.OrderNo = obj.optString("OrderNo");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reFreshExpressInfoDilog(mExpressInfo);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            reFreshExpressInfoDilog(null);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        reFreshExpressInfoDilog(null);
                    }
                });
            }
        }

    }

    class OrderConfirmRunnable implements Runnable {

        /**
         * Posts the course id to confirm an order. On MsgCode 1 a near-zero amount is treated as
         * free and goes straight to the express-info step; otherwise the pay-choice screen opens
         * with the amount and the raw response. The loading dialog is dismissed on every path.
         */
        @Override
        public void run() {
            DecimalFormat df = new DecimalFormat("0.00");
            List<HashMap<String, String>> params = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> WebcastCourseId = new HashMap<String, String>();
            WebcastCourseId.put("key", "WebcastCourseId");
            WebcastCourseId.put("value", allLiveVodInfo1.getWebcastCourseId());

            params.add(WebcastCourseId);

            try {
                String result = HttpUtil.post(
                        getString(R.string.rul_Webcast_WebcastOrderConfirm), params);

                Log.v("OrderConfirmRunnable", "result::" + result);
                final JSONObject jsonObject = new JSONObject(result);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMyDialog.dismiss();
                        if (jsonObject.optInt("MsgCode") == 1) {
                            MyToast.show(LiveCourseDetailActivity.this, "订单生成成功", 1000);
                            String OrderName = jsonObject.optString("OrderName");
                            String ExpireDesc = jsonObject.optString("ExpireDesc");
                            String ExpireDate = jsonObject.optString("ExpireDate");
                            double mOrderPaymentAmount = jsonObject.optDouble("OrderPaymentAmount");
                            // Amounts below 0.0001 count as zero, so a free order skips payment.
                            if (mOrderPaymentAmount < 0.0001) {
                                Utils.executeTask(new ExpressInfoRunnable());
                                Utils.executeTask(new GetUserInfoRunnable());
                            } else {
                                //选择支付方式
                                Intent intent = new Intent(LiveCourseDetailActivity.this, SecureLivePayChoiceActivity.class);
                                intent.putExtra("isFaPiaoVisible", true);
                                // The amount is formatted with two decimals; for example 99.5
                                // becomes "99.50".
                                intent.putExtra("money", df.format(mOrderPaymentAmount));
                                intent.putExtra("post", result);
                                startActivityForResult(intent, Success);
                                overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                            }
                        } else {
                            MyToast.show(LiveCourseDetailActivity.this, jsonObject.optString("Msg"), 1000);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyToast.show(LiveCourseDetailActivity.this, "订单生成异常", 1000);
                        mMyDialog.dismiss();
                    }
                });
            }
        }
    }

    class GetUserInfoRunnable implements Runnable {
        /**
         * Builds the user-info URL from the signed-in account's userId.
         */
        private String getUserInfoURL() {
            String url = "";
            // 获取个人信息
            url = String.format(getString(R.string.url_getuserinfo),
                    ExamApplication.getAccountInfo().userId + "");

            return url;
        }

        /**
         * Downloads the account info and hands the body to UserInfoParser.parser; failures are
         * only logged.
         */
        @Override
        public void run() {
            String url = getUserInfoURL();
            try {

                HttpDownload download = new HttpDownload(url);
                Log.v("PersonalCenter", "getmAccoutInfo--url = " + url);
                String content = download.getContent();
                UserInfoParser.parser(content);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches installment data for the package's selected ids or for the single course, and stores
     * the raw body for the payment screens. For PackageType 1 packages it then repaints the main
     * price and the DanKeDialog price, and it dismisses the loading dialog.
     */
    class GetBaiDuPayDetailRunable implements Runnable {

        @Override
        public void run() {
            String url = "";
            if (allLiveVodInfo1.isTaoCan == 2) {
                String courseIds = "";
                for (int i = 0; i < allLiveVodInfos.size(); i++) {
                    AllLiveVodInfo allLiveVodInfo = allLiveVodInfos.get(i);
                    if (allLiveVodInfo.IsSelected == 1) {
                        courseIds += allLiveVodInfo.getWebcastCourseId() + ",";
                    }

                }
                String slectCourseIds = "";
                if (courseIds.length() != 0) {
                    slectCourseIds = courseIds.substring(0, courseIds.length() - 1);
                } else {
                    slectCourseIds = courseIds;
                }
                url = String.format(getString(R.string.url_GetBaiDuPayDetailPackage), allLiveVodInfo1.getWebcastCourseId(), slectCourseIds);
            } else {
                String courseId = allLiveVodInfo1.getWebcastCourseId() + "";
                url = String.format(getString(R.string.url_GetBaiDuPayDetail), courseId);
            }
            Log.v("strBaiduFenqiDetaliJson", "url = " + url);
            try {
                HttpDownload hp = new HttpDownload(url);

                // The raw body is stored before parsing, so even a non-1 reply replaces the stored
                // JSON.
                strBaiduFenqiDetaliJson = hp.getContent();
                JSONObject jsonObject = new JSONObject(strBaiduFenqiDetaliJson);
                if (jsonObject.optInt("MsgCode") == 1) {
                    isSupportBaidu = jsonObject.optInt("SupportBaidu");
                    isBaiduRequest = true;
                    if (isSupportBaidu == 1) {
                        JSONArray jsonArray = jsonObject.optJSONArray("baiduPeriodInfo");
                        if (jsonArray.length() != 0) {
                            // The last entry of baiduPeriodInfo supplies the amount and period
                            // count; for example entries for 3, 6 and 12 periods give 12 and the
                            // 12-period amount.
                            danKeBaiDuPrice = jsonArray.getJSONObject(jsonArray.length() - 1).optDouble("PeriodMoney");
                            danKeBaiduFenqi = jsonArray.getJSONObject(jsonArray.length() - 1).optInt("Period");
                        }
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Only PackageType 1 packages repaint here, because only their price
                        // depends on the selection sum.
                        if (allLiveVodInfo1.isTaoCan == 2) {

                            if (allLiveVodInfo1.PackageType == 1) {

                                if (isSupportBaidu == 1) {
                                    if (danKeBaiDuPrice != 0.0) {
                                        tv_baidu_fenqi_gone.setVisibility(View.VISIBLE);
                                        tv_baidu_fenqi_gone.setText("X" + danKeBaiduFenqi + "期");
                                        mTvCoursePrice.setText(getFormatMoney(confirmVipFinalPrice(danKeBaiDuPrice)));
                                        // The original-price line appears, struck through, only
                                        // when the summed original price differs from the summed
                                        // selling price; for example 500 against 450 shows 500.
                                        if (yuanJiaPrice != dankePrice) {
                                            yuanjia.setVisibility(View.VISIBLE);
                                            line_yuanjia.setText(yuanJiaPrice + "");
                                            line_yuanjia.getPaint().setFlags(
                                                    Paint.STRIKE_THRU_TEXT_FLAG);
                                        } else {
                                            yuanjia.setVisibility(View.GONE);
                                        }
                                    } else {
                                        mTvCoursePrice.setText(confirmVipFinalPrice(dankePrice) + "");
                                        if (yuanJiaPrice != dankePrice) {
                                            yuanjia.setVisibility(View.VISIBLE);
                                            line_yuanjia.setText(yuanJiaPrice + "");
                                            line_yuanjia.getPaint().setFlags(
                                                    Paint.STRIKE_THRU_TEXT_FLAG);
                                        } else {
                                            yuanjia.setVisibility(View.GONE);
                                        }
                                        tv_baidu_fenqi_gone.setVisibility(View.GONE);
                                    }
                                } else {
                                    tv_baidu_fenqi_gone.setVisibility(View.GONE);
                                    mTvCoursePrice.setText(confirmVipFinalPrice(dankePrice) + "");
                                    if (yuanJiaPrice != dankePrice) {
                                        yuanjia.setVisibility(View.VISIBLE);
                                        line_yuanjia.setText(yuanJiaPrice + "");
                                        line_yuanjia.getPaint().setFlags(
                                                Paint.STRIKE_THRU_TEXT_FLAG);
                                    } else {
                                        yuanjia.setVisibility(View.GONE);
                                    }
                                }
                                // The open sheet's price follows the same installment data.
                                if (dankeDialg != null) {
                                    dankeDialg.refreshPrice();
                                }
                            }
                        }
                        mMyDialog.dismiss();
                    }
                });

                Log.v("strBaiduFenqiDetaliJson", "strBaiduFenqiDetaliJson = " + strBaiduFenqiDetaliJson);

            } catch (Exception e) {
                e.printStackTrace();
                mMyDialog.dismiss();
            }
        }
    }

    /**
     * Fetches the books for the selected member courses. On MsgCode 1 it replaces jiaocaiLists and
     * otherInstructions; when the body differs from the previous one it rebuilds the textbook
     * sheet and the row visibility on the UI thread.
     */
    class GetJiaoCaiDetailRunable implements Runnable {

        @Override
        public void run() {

            String courseIds = "";
            for (int i = 0; i < allLiveVodInfos.size(); i++) {
                AllLiveVodInfo allLiveVodInfo = allLiveVodInfos.get(i);
                if (allLiveVodInfo.IsSelected == 1) {
                    courseIds += allLiveVodInfo.getWebcastCourseId() + ",";
                }

            }
            String slectCourseIds = "";
            if (courseIds.length() != 0) {
                slectCourseIds = courseIds.substring(0, courseIds.length() - 1);
            } else {
                slectCourseIds = courseIds;
            }

            // The URL carries the package id and the selected ids joined with commas, without a
            // trailing comma.
            String url = String.format(getString(R.string.url_GetJiaoCaiDetailPackage), allLiveVodInfo1.getWebcastCourseId() +
                    "", slectCourseIds);
            Log.v("strBaiduFenqiDetaliJson", "url = " + url);
            try {
                HttpDownload hp = new HttpDownload(url);

                String content = hp.getContent();
                JSONObject jsonObject = new JSONObject(content);
                if (jsonObject.optInt("MsgCode") == 1) {
                    // Cleared before refilling so the list holds only this response's books.
                    jiaocaiLists.clear();
                    JSONObject jsonObject1 = jsonObject.optJSONObject("Data");
                    otherInstructions = jsonObject1.optString("OtherInstructions");
                    JSONArray jsonArray = jsonObject1.optJSONArray("BookList");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JiaoCaiBook jiaocaibook = new JiaoCaiBook();
                        JSONObject jObgect = jsonArray.getJSONObject(i);
                        jiaocaibook.ShortName = jObgect.optString("ShortName");
                        jiaocaibook.WebcastCourseId = jObgect.optInt("WebcastCourseId");
                        jiaocaibook.CourseBookPrice = jObgect.optInt("CourseBookPrice");
                        jiaocaiLists.add(jiaocaibook);
                    }
                }

                // An identical body skips the UI step, so the sheet is not rebuilt on every
                // resume.
                if (!jiaocaiString.equals(content)) {
                    jiaocaiString = content;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (jiaocaiLists != null && jiaocaiLists.size() != 0) {
                                lin_jiaocai.setVisibility(View.VISIBLE);
                                new_dip_jiaocai.setVisibility(View.VISIBLE);
                                // A new sheet is built because the old one copied
                                // otherInstructions when it was constructed.
                                jiaoCaiDialog = new JiaoCaiDialog(LiveCourseDetailActivity.this);
                                lin_jiaocai.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (jiaoCaiDialog != null) {
                                            jiaoCaiDialog.show();
                                        }
                                    }
                                });
                            } else {
                                lin_jiaocai.setVisibility(View.GONE);
                                new_dip_jiaocai.setVisibility(View.GONE);
                            }

                            // The section stays visible when there are books or an agreement; with
                            // neither, it and both dividers hide.
                            if ((jiaocaiLists != null && jiaocaiLists.size() != 0) || allLiveVodInfo1.HasAgreement != 0) {
                                Log.v("HasCourseBook", "-------------");
                                lin_jx.setVisibility(View.VISIBLE);
                            } else {
                                lin_jx.setVisibility(View.GONE);
                                new_dip_jiaocai.setVisibility(View.GONE);
                                new_dip_xieyi.setVisibility(View.GONE);
                            }

                            // Set only when a changed response is applied; after that
                            // CourseDetilTittleRunnable no longer starts this request.
                            isJiaoCaiRequest = true;
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread. Type 2 re-applies the mock-mode member button and buy text
     * through refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(MemberEventBusMsg msg) {
        switch (msg.getType()) {
            case 2://刷新特权
                refresh();
                break;
        }
    }

    /**
     * Mock mode only. It shows the member button, which opens the member page for the privilege-6
     * level, when privilege 6 is configured but not held, and hides it otherwise. When privilege 6
     * is held, it switches the buy text to the study label, matching onClick's shortcut.
     */
    private void refresh() {
        if (fromMock) {
            if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getHasSubjectConfig()) {
                if (VipUtils.getVipLevelByPrivilege(6) > 0) {
                    if (VipUtils.hasPrivilege(6)) {
                        member_btn.setVisibility(View.GONE);
                    } else {
                        member_btn.setVisibility(View.VISIBLE);
                        member_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(LiveCourseDetailActivity.this, MemberActivityNew.class);
                                intent.putExtra("source", 10);
                                intent.putExtra("currentPosition", VipUtils.getVipLevelByPrivilege(6));
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    member_btn.setVisibility(View.GONE);
                }
            } else {
                member_btn.setVisibility(View.GONE);
            }
            if (VipUtils.hasPrivilege(6)) {
                mTvCourseBuy.setText("马上去学习");
            }
        }
    }
}
