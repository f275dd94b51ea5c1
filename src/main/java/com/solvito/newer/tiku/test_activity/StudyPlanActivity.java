/*
 * Screen that shows a user's study plan and, by the plan's state, switches between a join prompt,
 * today's per-subject task list and a final summary. onCreate starts background requests, and
 * their results reach the UI thread through Handlers or runOnUiThread and are kept in activity
 * fields. A successful plan load starts a chain: an ad distribution request, then an ad config
 * request, then showAd, which picks one of three ad tiers. An ad's WeChat action fetches contact
 * info, copies it and opens WeChat after a delay. A follow check on each resume decides whether a
 * floating service banner shows.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvito.alipay.Keys;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.PlanEventBusMsg;
import com.solvito.newer.tiku.dialog.HeadMasterQrCodeDialog;
import com.solvito.newer.tiku.tools.AddWeiXinReportDialog;
import com.solvito.newer.tiku.tools.FuWuDialog2;
import com.solvito.newer.tiku.tools.StudyPlanShareDialog;
import com.solvito.newer.tiku.tools.TouristManager;
import com.solvito.newer.tiku.util.CalendarReminderUtils;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.Ad2Info;
import com.solvito.tiku.info.HeadMasterInfo;
import com.solvito.tiku.info.StudyInfo;
import com.solvito.tiku.info.SubjectDateInfo;
import com.solvito.tiku.info.SubjectPlan;
import com.solvito.tiku.json.HeadMasterParser;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.RenWuToast;
import com.solvito.tiku.util.ReportMeta;
import com.solvito.tiku.util.StatisticRunnable;
import com.solvito.tiku.util.SuperDistributeParse;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.util.WeChatStatisticsUtils;
import com.solvito.tiku.view.AdView;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.MyLoadingDialog;
import com.solvito.tiku.view.MyToast;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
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

public class StudyPlanActivity extends BaseActivity {
    /**
     * SUCCESS/FAILED and Super_Success/Super_Failed share the values 1 and 2. They never collide,
     * because the first pair is only sent to mHandler, StudyPlanShareHandler and mFuWuHandler, and
     * the Super_ constants only to mSuperHandler.
     */
    private static final int SUCCESS = 1;
    private static final int FAILED = 2;
    private static final int Super_Success = 1;
    private static final int Super_Failed = 2;
    private static final int Super_Success1 = 3;
    private static final int Super_Failed1 = 4;
    private static final int Super_Success2 = 5;
    private static final int Super_Failed2 = 6;
    private static final int Super_Success3 = 7;
    @InjectView(R.id.scroll_view)
    ScrollView mScrollView;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.count_dowm1)
    TextView mCountDown1;
    @InjectView(R.id.count_dowm2)
    TextView mCountDown2;
    @InjectView(R.id.count_dowm3)
    TextView mCountDown3;
    @InjectView(R.id.StartDays)
    TextView mStartDays;
    @InjectView(R.id.StudyDays)
    TextView mStudyDays;
    @InjectView(R.id.TotalExerciseNum_RightRate)
    TextView mTotalExerciseNumRightRate;
    @InjectView(R.id.study_start_layout)
    LinearLayout mStudyStartLayout;
    @InjectView(R.id.total_people)
    TextView total_people;
    @InjectView(R.id.today_people)
    TextView today_people;
    @InjectView(R.id.today_rank)
    TextView today_rank;
    @InjectView(R.id.continuity_study_day)
    TextView continuity_study_day;
    @InjectView(R.id.study_day)
    TextView study_day;
    @InjectView(R.id.today_rank_img)
    ImageView today_rank_img;
    @InjectView(R.id.rank_layout)
    LinearLayout rank_layout;
    @InjectView(R.id.continuity_layout)
    LinearLayout continuity_layout;
    @InjectView(R.id.adview)
    AdView adview;
    @InjectView(R.id.scroll_view_result)
    ScrollView mScrollViewResult;
    @InjectView(R.id.result)
    TextView mResult;
    @InjectView(R.id.result_name)
    TextView mResultName;
    @InjectView(R.id.BadgePic)
    ImageView mBadgePic;
    @InjectView(R.id.header_icon)
    ImageView mHeaderIcon;
    private RecyclerAdapter mAdapter;
    /**
     * mSubjectPlans is refilled by GetUserPlanRunnable on its worker thread. Nothing else in this
     * class reads it.
     */
    private List<SubjectPlan> mSubjectPlans;
    private List<SubjectDateInfo> mSubjectDateInfos;
    /**
     * PlanId and the plan fields below are written by GetUserPlanRunnable before it posts SUCCESS,
     * so mHandler reads them only after a successful load. Until then they hold Java defaults, 0
     * or null, which the button handlers pass on as they are.
     */
    private int PlanId;
    private String ProvinceName, BeginDate, EndDate, RemindTime, BadgePic, FamousRemarkPic;
    private int StudyDays, PlanState, TotalExerciseNum, StartDays, TotalDays;
    private double RightRate;
    private int BeginDateTimeStamp;
    private int EndDateTimeStamp;
    /**
     * ExamLastDays drives the one-to-three digit display in setCountDown.
     */
    private int ExamLastDays;
    private MyDialog mMyDialog;
    LinearLayout mFuwuLyaout;
    ImageView mfuwuClose;
    /**
     * ishasTJ makes the ad-origin report in the list buttons fire at most once per activity
     * instance.
     */
    private boolean ishasTJ = false;
    /**
     * isDone is recomputed on each PlanState 1 load: it is false when any subject's State is 1.
     * gotoSetting passes it to the settings screen.
     */
    boolean isDone = true;//是否已完成
    /**
     * isBack is set when request 0x222 returns OK. The next successful plan load consumes it, so
     * the all-done check runs only once.
     */
    private boolean isBack = false;
    /**
     * isShowPriDialog mirrors the per-plan preference read on each load. The back handlers write
     * that preference true once StudyDays reaches 3.
     */
    private boolean isShowPriDialog = false;
    private StudyInfo mStudyInfo;
    private SimpleDateFormat sdf;
    /**
     * isfromAd and scene come from the launching intent's form_ad and scene extras. They are used
     * when the list buttons and the start or restart buttons report the ad origin.
     */
    private boolean isfromAd = false;
    private int scene;
    /**
     * fromBack asks StudyPlanShareHandler to open the share dialog by itself once the share config
     * arrives. Either result clears it.
     */
    private boolean fromBack = false;
    /**
     * isShowAD lets showAd run its pass only once. It is set false when that pass runs or is
     * deferred. Only showSharedialog's no-data path and the dialog's dismissal set it true again,
     * each right before calling showAd.
     */
    private boolean isShowAD = true;
    private ImageView fuwu_icon;
    /**
     * isFuWuOutAnimEnd is false while a banner slide animation runs, which stops a second
     * animation from starting partway through.
     */
    private boolean isFuWuOutAnimEnd = true;
    /**
     * isClickFuwu becomes true once the user closes the banner. It is restored from the stored
     * day, so the banner stays hidden for the rest of that day.
     */
    private boolean isClickFuwu = false;
    /**
     * isDingYue is true when the follow check reports followed or fails. That keeps the banner
     * hidden and stops the scroll listener from animating it.
     */
    private boolean isDingYue = false;
    /**
     * Handles the result of GetUserPlanRunnable. SUCCESS means all plan fields and
     * mSubjectDateInfos have already been filled.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    // The preference key is suffixed with PlanId, so this flag is tracked
                    // separately for each plan.
                    isShowPriDialog = MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).getbooleanValue("isShowPriDialog" + PlanId, false);
                    setCountDown();
                    mStartDays.setText("计划开启第" + StartDays + "天 已坚持");
                    mStudyDays.setText("" + StudyDays);
                    // RightRate is multiplied by 100 and truncated, not rounded. For example,
                    // 0.756 becomes (int) 75.6 = 75.
                    mTotalExerciseNumRightRate.setText("已刷" + TotalExerciseNum + "道题，正确率" + (int) (100 * RightRate) + "%");
                    //奖杯
                    Glide.with(ExamApplication.getInstance()).load(BadgePic).into(mBadgePic);
                    //小结
                    String result = "";
                    // Appends the name of each subject whose State is 2 to result, each followed
                    // by the separator.
                    for (int i = 0; i < mSubjectDateInfos.size(); i++) {
                        if (mSubjectDateInfos.get(i).State == 2) {
                            result += mSubjectDateInfos.get(i).SubjectName + "、";
                        }
                    }
                    // Drops the trailing separator, so "A、B、" becomes "A、B". An empty result, with
                    // no State 2 subject, is skipped so that substring is never called with an end
                    // of -1.
                    if (!TextUtils.isEmpty(result)) {
                        result = result.substring(0, result.length() - 1);
                    }
                    // Each number in the summary is wrapped in a font tag whose colour is the
                    // new_bg string resource.
                    mResult.setText(Html.fromHtml("在过去的<font color= " + ExamApplication.getInstance().getString(R.string.new_bg) + ">" + TotalDays + "天</font>内，你一共完成了<font color= " + ExamApplication.getInstance().getString(R.string.new_bg) + ">" + StudyDays + "天</font>的自学任务；完成" + result + "科目的<font color= " + ExamApplication.getInstance().getString(R.string.new_bg) + ">" + TotalExerciseNum + "道题</font>；最终正确率<font color= " + ExamApplication.getInstance().getString(R.string.new_bg) + ">" + (int) (100 * RightRate) + "%</font>"));
                    //根据计划不同状态作不同处理
                    if (PlanState == 0) {
                        // PlanState 0 shows only the join layout and hides the top-right button.
                        MobclickAgent.onEvent(StudyPlanActivity.this,"join_plan_exposure");
                        mStudyStartLayout.setVisibility(View.VISIBLE);
                        mScrollView.setVisibility(View.GONE);
                        mScrollViewResult.setVisibility(View.GONE);
                        getbtn_right().setVisibility(View.GONE);
                    } else if (PlanState == 1) {
                        // PlanState 1 shows today's task list and requests the share config, so
                        // the top-right button can become a share button.
                        MobclickAgent.onEvent(StudyPlanActivity.this,"plan_task_exposure");
                        mStudyStartLayout.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.VISIBLE);
                        mScrollViewResult.setVisibility(View.GONE);
                        isDone = true;
                        // isDone stays true only when no subject has State 1. An empty list also
                        // counts as done.
                        for (int i = 0; i < mSubjectDateInfos.size(); i++) {
                            if (mSubjectDateInfos.get(i).State == 1) {
                                isDone = false;
                            }
                        }
                        // After request 0x222 returns with every subject done, three things
                        // happen. fromBack makes the share dialog open by itself. isShowAD = false
                        // defers the ad pass until that dialog closes. addCalender2 rebuilds the
                        // daily reminder.
                        if (isBack && mSubjectDateInfos != null && mSubjectDateInfos.size() > 0) {
                            isBack = false;
                            if (isDone) {
                                fromBack = true;
                                isShowAD = false;
                                Utils.executeTask(new GetStudyPlanShare());
                                addCalender2();
                            }
                        }
                        Utils.executeTask(new GetStudyPlanShare());
                    } else if (PlanState == 2) {
                        // PlanState 2 shows only the summary scroll view.
                        mStudyStartLayout.setVisibility(View.GONE);
                        mScrollView.setVisibility(View.GONE);
                        mScrollViewResult.setVisibility(View.VISIBLE);
                        getbtn_right().setVisibility(View.GONE);
                    }
                    // After the list refreshes, the ad distribution request for source 6 starts
                    // the chain that ends in showAd.
                    mAdapter.notifyDataSetChanged();
                    Utils.executeTask(new SuperDistributeRunnable(StudyPlanActivity.this, 6));
                    break;
                case FAILED:
                    // On failure, the plan views keep their layout defaults and only the top-right
                    // button is hidden.
                    getbtn_right().setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    };

/**
 * 获取专属广告投放信息
 * */
    HashMap<String, Object> hashMap;
    /**
     * Receives each step of the ad chain. Super_Success from SuperDistributeRunnable starts
     * GetPaperAdConfig, and Super_Success1 from that reports and calls showAd. Super_Success2,
     * Super_Success3 and Super_Failed2 come from HeadMasterRunnable.
     */
    Handler mSuperHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Super_Success://广告投放
                    Utils.executeTask(new GetPaperAdConfig());
                    break;
                case Super_Failed://广告投放
                    break;
                case Super_Success1:
                    // Overall right rate in percent across all subjects. For example, 45 right out
                    // of 60 gives 45 * 100 / 60 = 75.0. With no questions it stays 0.
                    double rightRate = 0D;
                    int totalNum = 0;
                    int rightNum = 0;
                    for (int i = 0; i < mSubjectDateInfos.size(); i++) {
                        SubjectDateInfo info = mSubjectDateInfos.get(i);
                        totalNum += info.TotalNum;
                        rightNum += info.RightNum;
                    }
                    if (totalNum != 0) {
                        rightRate = (double) rightNum * 100 / totalNum;
                    }


                    // QuestionShowPercentage is also a percent. The same comparison in showAd
                    // decides the ad's flag and which head master id its button requests.
                    if (rightRate < mPaperAdConfig.QuestionShowPercentage) {
                        ReportMeta.getInstence().execute(StudyPlanActivity.this, 6, 1, 0);
                    } else {
                        ReportMeta.getInstence().execute(StudyPlanActivity.this, 10, 1, 0);
                    }
                    // showAd does nothing unless PlanState is 1 and isShowAD is still true.
                    showAd();
                    break;
                case Super_Failed1:
                    break;
                case Super_Success2:
                    // Super_Success2 answers head master id 18. The loading dialog closes, the
                    // WeChat id goes to the clipboard, and a dialog built from the first top1
                    // entry's ToastTitle and ToastButton opens WeChat through callback(21).
                    if (mMyDialog != null) {
                        mMyDialog.dismiss();
                    }
                    //跳转到微信
                    WeChatStatisticsUtils.getInstence().execute(StudyPlanActivity.this, 21, 1);
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(StudyPlanActivity.this.CLIPBOARD_SERVICE);
                    clipboard.setText(mHeadMasterInfo.weChat);
                    new AddWeiXinReportDialog(StudyPlanActivity.this, mHeadMasterInfo, ((Ad2Info) ((ArrayList) hashMap.get("top1")).get(0)).ToastTitle, ((Ad2Info) ((ArrayList) hashMap.get("top1")).get(0)).ToastButton, 21, new AddWeiXinReportDialog.Listener() {
                        @Override
                        public void onAddWeiXin() {
                            callback(21);
                        }
                    });
                    break;
                case Super_Failed2:
                    if (mMyDialog != null) {
                        mMyDialog.dismiss();
                    }
                    // A null result, an empty or "null" name, an id other than 18 or 29, or an
                    // error all end here in the QR code dialog.
                    new HeadMasterQrCodeDialog(StudyPlanActivity.this).show();
                    break;
                case Super_Success3:
                    // Super_Success3 works like Super_Success2 for id 29, but uses ToastTitle2,
                    // ToastButton2 and scene 27.
                    if (mMyDialog != null) {
                        mMyDialog.dismiss();
                    }
                    //跳转到微信
                    WeChatStatisticsUtils.getInstence().execute(StudyPlanActivity.this, 27, 1);
                    ClipboardManager clipboard2 = (ClipboardManager) getSystemService(StudyPlanActivity.this.CLIPBOARD_SERVICE);
                    clipboard2.setText(mHeadMasterInfo.weChat);
                    new AddWeiXinReportDialog(StudyPlanActivity.this, mHeadMasterInfo, ((Ad2Info) ((ArrayList) hashMap.get("top1")).get(0)).ToastTitle2, ((Ad2Info) ((ArrayList) hashMap.get("top1")).get(0)).ToastButton2, 27, new AddWeiXinReportDialog.Listener() {
                        @Override
                        public void onAddWeiXin() {
                            callback(27);
                        }
                    });
                    break;
            }
        }
    };
    /**
     * isHasAd tracks whether the ad view is slid in, so scrolling only calls in() or off() when
     * that changes.
     */
    private boolean isHasAd = false;//判断当前广告是否显示
    /**
     * isShow is true from the moment a show method places an ad until the ad view's close
     * callback. Scroll-driven animation only runs while it is true.
     */
    private boolean isShow = false;

    /**
     * Starts as an empty config with QuestionShowPercentage 0 until GetPaperAdConfig replaces it.
     */
    PaperAdConfig mPaperAdConfig = new PaperAdConfig();

    /**
     * Holds the server's ad settings. Only QuestionShowPercentage is read in this class.
     */
    class PaperAdConfig {
        String QuestionPicUrl, QuestionTitle, QuestionButton;
        int QuestionStatus, QuestionTimes, QuestionShowPercentage;
        String PaperPicUrl, PaperTitle, PaperButton;
        int PaperStatus, PaperTimes, PaperShowPercentage;
    }

    class GetPaperAdConfig implements Runnable {

        @Override
        public void run() {
            String url = getString(R.string.url_GetPaperAdConfig);
            Log.v("HeadMaster", "url = " + url);
            try {
                HttpDownload load = new HttpDownload(url);
                String content = load.getContent();
                Log.v("HeadMaster", "content = " + content);
                JSONObject object = new JSONObject(content);
                // A missing MsgCode, or any value other than 1, counts as failure, and the
                // previous config stays in place.
                if (!object.has("MsgCode") || object.optInt("MsgCode") != 1) {
                    mSuperHandler.sendEmptyMessage(Super_Failed1);
                    return;
                }

                // A fresh object is assigned before it is filled. optInt and optString give 0 and
                // an empty string for absent keys.
                mPaperAdConfig = new PaperAdConfig();

                mPaperAdConfig.QuestionPicUrl = object.optString("QuestionPicUrl");
                // The JSON key QuestionShowTimes fills the field QuestionTimes. PaperShowTimes
                // fills PaperTimes the same way below.
                mPaperAdConfig.QuestionTimes = object.optInt("QuestionShowTimes");
                mPaperAdConfig.QuestionShowPercentage = object.optInt("QuestionShowPercentage");
                mPaperAdConfig.QuestionTitle = object.optString("QuestionTitle");
                mPaperAdConfig.QuestionButton = object.optString("QuestionButton");
                mPaperAdConfig.QuestionStatus = object.optInt("QuestionStatus");

                mPaperAdConfig.PaperPicUrl = object.optString("PaperPicUrl");
                mPaperAdConfig.PaperTimes = object.optInt("PaperShowTimes");
                mPaperAdConfig.PaperShowPercentage = object.optInt("PaperShowPercentage");
                mPaperAdConfig.PaperTitle = object.optString("PaperTitle");
                mPaperAdConfig.PaperButton = object.optString("PaperButton");
                mPaperAdConfig.PaperStatus = object.optInt("PaperStatus");

                // Only this message leads on to showAd. Super_Failed1 is ignored by the handler,
                // so a failed config load ends the chain there.
                mSuperHandler.sendEmptyMessage(Super_Success1);
            } catch (Exception e) {
                e.printStackTrace();
                mSuperHandler.sendEmptyMessage(Super_Failed1);
            }
        }
    }

    /**
     * Fetches the ad distribution for a source number and stores the parsed map in hashMap.
     * showAd, top2, top3 and the WeChat dialogs later read it under the keys top1, top2 and top3.
     */
    public class SuperDistributeRunnable implements Runnable {
        Context mContext;
        int source;

        public SuperDistributeRunnable(Context mContext, int source) {
            this.mContext = mContext;
            this.source = source;
        }

        @Override
        public void run() {
            // The source is formatted into the URL string resource as text.
            String url = mContext.getApplicationContext().getString(R.string.url_SuperDistributeConfig, source + "");
            try {
                HttpDownload load = new HttpDownload(url);
                String content = load.getContent();
                // hashMap is assigned before the message is sent, so it is set by the time
                // Super_Success is handled.
                hashMap = SuperDistributeParse.parse(content);
                mSuperHandler.sendEmptyMessage(Super_Success);
            } catch (Exception e) {
                // Any network or parse error leaves hashMap as it was.
                mSuperHandler.sendEmptyMessage(Super_Failed);
            }
        }
    }

    private HeadMasterInfo mHeadMasterInfo = new HeadMasterInfo();

    /**
     * 学习计划分享配置结果处理
     */
    Handler StudyPlanShareHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            switch (what) {
                case SUCCESS:

                    // On success, the top-right button becomes a share button that opens the
                    // dialog without the extra day.
                    getbtn_right().setDrawRight(R.attr.new_share_icon);
                    getbtn_right().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(StudyPlanActivity.this,"plan_share");
                            showSharedialog(false);
                        }
                    });
                    getbtn_right().setVisibility(View.VISIBLE);
                    // fromBack was set after today's tasks were finished, so the dialog opens once
                    // with the day count increased by one.
                    if (fromBack) {
                        fromBack = false;
                        showSharedialog(true);
                    }
                    break;
                case FAILED:
                    // Clearing fromBack here means a later successful share config will not open
                    // the dialog by itself.
                    fromBack = false;
                    getbtn_right().setVisibility(View.GONE);
                    break;
            }
        }
    };

    class GetStudyPlanShare implements Runnable {

        @Override
        public void run() {
            String url = getString(R.string.url_GetStudyPlanShare);
            try {
                HttpDownload load = new HttpDownload(url);
                String content = load.getContent();
                JSONObject object = new JSONObject(content);
                // S == 1 marks success. BG and QR are saved for StudyPlanShareDialog before the
                // handler is told.
                int MsgId = object.optInt("S");
                if (MsgId == 1) {
                    BG = object.optString("BG");
                    QR = object.optString("QR");
                    //给handler发消息
                    StudyPlanShareHandler.sendEmptyMessage(SUCCESS);
                } else {
                    StudyPlanShareHandler.sendEmptyMessage(FAILED);
                }
            } catch (Exception e) {
                StudyPlanShareHandler.sendEmptyMessage(FAILED);
            }
        }
    }

    /**
     * Loads head master contact info for one id and reports which WeChat dialog to show. Id 18
     * maps to Super_Success2 and 29 to Super_Success3. Any other id, a null result, an empty or
     * "null" name, or an exception maps to Super_Failed2.
     */
    class HeadMasterRunnable implements Runnable {

        int masterId;

        public HeadMasterRunnable(int masterId) {
            this.masterId = masterId;
        }

        @Override
        public void run() {
            String url = String.format(getString(R.string.url_GetHeadMaster), masterId + "");
            Log.v("HeadMaster", "url = " + url);
            try {
                HttpDownload load = new HttpDownload(url);
                String content = load.getContent();
                Log.v("HeadMaster", "content = " + content);
                // mHeadMasterInfo is replaced before the message is sent, so the handler copies
                // this response's weChat field.
                mHeadMasterInfo = HeadMasterParser.parse(content);

                JSONObject object = new JSONObject(content);
                if (mHeadMasterInfo != null) {
                    // A name that is the literal text "null" is treated like an empty one.
                    if ("null".equals(mHeadMasterInfo.masterName) || TextUtils.isEmpty(mHeadMasterInfo.masterName)) {
                        mSuperHandler.sendEmptyMessage(Super_Failed2);
                    } else {
                        if (masterId == 18) {
                            mSuperHandler.sendEmptyMessage(Super_Success2);
                        } else if (masterId == 29) {
                            mSuperHandler.sendEmptyMessage(Super_Success3);
                        } else {
                            mSuperHandler.sendEmptyMessage(Super_Failed2);
                        }
                    }
                } else {
                    mSuperHandler.sendEmptyMessage(Super_Failed2);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mSuperHandler.sendEmptyMessage(Super_Failed2);
            }
        }
    }

    /**
     * QR and BG hold the share config values from GetStudyPlanShare. They stay null until that
     * request succeeds.
     */
    private String QR, BG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.new_activity_study_plan);
        setTitle("学习计划");

        // The extras are read only when form_ad is present. Otherwise scene keeps its default 0,
        // and it becomes -1 when form_ad exists without scene.
        if (getIntent().hasExtra("form_ad")) {
            isfromAd = getIntent().getBooleanExtra("form_ad", false);
            scene = getIntent().getIntExtra("scene", -1);
        }
        // sdf parses and formats yyyy-MM-dd dates for the reminder in addCalender2.
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        Utils.executeTask(new StatisticRunnable(this, 0, -1, 7, 22));
        // initView uses the layout's views, so it runs after setContentLayout.
        initView();
    }

    private void initView() {
        // The service banner views are looked up here directly. initFuWuLayout needs mFuwuLyaout,
        // mfuwuClose and fuwu_icon set first.
        mFuwuLyaout = (LinearLayout) findViewById(R.id.fuwu_lyaout);

        fuwu_icon = (ImageView) findViewById(R.id.fuwu_icon);
        mFuwuLyaout.setLongClickable(true);
        mfuwuClose = (ImageView) findViewById(R.id.fuwu_close);
        initFuWuLayout();
        // One MyDialog instance is reused as the loading dialog for head master requests, and
        // mSuperHandler dismisses it.
        mMyDialog = new MyDialog(this, R.style.dialog);

        // Scrolling the result view slides the ad and the service banner. Moving down by more than
        // 5 px hides them and moving up by more than 5 px shows them. For example, scrollY 120
        // from 110 is +10, a hide, while changes within 5 px do nothing.
        mScrollViewResult.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Nothing moves until an ad has been placed (isShow) and the app-wide AnimeStatus
                // flag allows animation.
                if (isShow && ExamApplication.AnimeStatus) {
                    if (scrollY - oldScrollY > 5) {
                        //下滑
                        if (isHasAd) {
                            adview.off();
                            isHasAd = false;
                        }
                        // The banner slides out only when the user is not following, has not
                        // closed it today, it is on screen and no banner animation is running.
                        if (!isDingYue && !isClickFuwu && mFuwuLyaout.isShown() && isFuWuOutAnimEnd) {
                            isFuWuOutAnimEnd = false;
                            final Animation mAnimationOut = AnimationUtils.loadAnimation(StudyPlanActivity.this, R.anim.ad_anim_out);
                            mAnimationOut.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Visibility changes to GONE only after the out animation
                                    // ends, and the guard flag is released at the same time.
                                    mFuwuLyaout.setVisibility(View.GONE);
                                    isFuWuOutAnimEnd = true;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            mFuwuLyaout.startAnimation(mAnimationOut);
                        }
                    }
                    if (scrollY - oldScrollY < -5) {
                        //上滑
                        if (!isHasAd) {
                            adview.in();
                            isHasAd = true;
                        }
                        // Sliding in sets VISIBLE before the animation starts, so the banner is
                        // drawn while it moves.
                        if (!isDingYue && !isClickFuwu && !(mFuwuLyaout.isShown()) &&isFuWuOutAnimEnd) {
                            isFuWuOutAnimEnd = false;
                            mFuwuLyaout.setVisibility(View.VISIBLE);
                            final Animation mAnimationIn = AnimationUtils.loadAnimation(StudyPlanActivity.this, R.anim.ad_anim_in);
                            mAnimationIn.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    isFuWuOutAnimEnd = true;
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            mFuwuLyaout.startAnimation(mAnimationIn);
                        }
                    }
                }
            }
        });

        // Closing the ad clears isShow, which ends the scroll-driven sliding.
        adview.setOnClose(new AdView.Listener1() {
            @Override
            public void onClose() {
                isShow = false;
            }
        });


        mResultName.setText(ExamApplication.getAccountInfo().nickName);
        mSubjectPlans = new ArrayList<>();
        mSubjectDateInfos = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter shares the same list instance. The background load builds a new list, and
        // the main thread refills this one in place and calls notifyDataSetChanged.
        mAdapter = new RecyclerAdapter(mSubjectDateInfos);
        mRecyclerView.setAdapter(mAdapter);

        String head_icon = ExamApplication.getAccountInfo().picUrl;
        // If the avatar fails to load, the default photo drawable is shown instead.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.new_mine_default_photo)
                .error(R.drawable.new_mine_default_photo);
        Glide.with(ExamApplication.getInstance()).load(head_icon).apply(options).into(mHeaderIcon);
        // The two requests run independently. The plan load drives the plan views and the ad
        // chain, and the rank load fills the counters.
        Utils.executeTask(new GetUserPlanRunnable());
        Utils.executeTask(new GetUserCheckScoreInfoRunnable());
    }

    /**
     * Loads the rank counters into mStudyInfo, copies them into static ExamApplication fields,
     * then fills the counters on the UI thread. mStudyInfo stays null until this succeeds, and
     * showSharedialog checks for that.
     */
    class GetUserCheckScoreInfoRunnable implements Runnable
    {
        @Override
        public void run() {
            String url = getString(R.string.url_Getrank2);
            try {
                HttpDownload load = new HttpDownload(url);
                String content = load.getContent();
                JSONObject object = new JSONObject(content);
                int MsgId = object.optInt("S");
                // Any S other than 1 is ignored, and the counters keep their layout text.
                if (MsgId == 1) {
                    JSONObject jsonObject = object.optJSONObject("Data");
                    mStudyInfo =new StudyInfo();
                    mStudyInfo.TotalJoin = jsonObject.optInt("TotalJoin");
                    mStudyInfo.TodayJoin = jsonObject.optInt("TodayJoin");
                    mStudyInfo.ContinuesDays = jsonObject.optInt("ContinuesDays");
                    mStudyInfo.TotalDays = jsonObject.optInt("TotalDays");
                    mStudyInfo.FinishedToday = jsonObject.optBoolean("FinishedToday");
                    mStudyInfo.RankNum = jsonObject.optInt("RankNum");
                    mStudyInfo.IsJoin = jsonObject.optBoolean("IsJoin");
                    mStudyInfo.IsFinished = jsonObject.optBoolean("IsFinished");

                    ExamApplication.TotalJoin =mStudyInfo.TotalJoin;
                    ExamApplication.TodayJoin = mStudyInfo.TodayJoin;
                    ExamApplication.ContinuesDays = mStudyInfo.ContinuesDays;
                    ExamApplication.TotalDays =mStudyInfo.TotalDays;
                    ExamApplication.FinishedToday =mStudyInfo.FinishedToday;
                    ExamApplication.RankNum = mStudyInfo.RankNum;
                    ExamApplication.IsJoin = mStudyInfo.IsJoin;
                    ExamApplication.IsFinished = mStudyInfo.IsFinished;
                    ExamApplication.UserName = jsonObject.optString("UserName");
                    ExamApplication.PicUrl = jsonObject.optString("PicUrl");
                    ExamApplication.ProvinceName = jsonObject.optString("ProvinceName");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            total_people.setText(""+mStudyInfo.TotalJoin);
                            today_people.setText(""+mStudyInfo.TodayJoin);
                            // Once today's tasks are finished, the rank number replaces the
                            // placeholder image.
                            if(mStudyInfo.FinishedToday)
                            {
                                today_rank_img.setVisibility(View.GONE);
                                today_rank.setVisibility(View.VISIBLE);
                                today_rank.setText(""+mStudyInfo.RankNum);
                            }else
                            {
                                today_rank_img.setVisibility(View.VISIBLE);
                                today_rank.setVisibility(View.GONE);
                            }
                            study_day.setText(""+mStudyInfo.TotalDays);
                            continuity_study_day.setText(""+mStudyInfo.ContinuesDays);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads the plan, builds the subject list off the main thread and posts it to the UI thread to
     * refill mSubjectDateInfos in place. It then sends SUCCESS or FAILED to mHandler. Both go to
     * the main thread's queue in that order, so when the array is present mHandler sees the
     * refilled list.
     */
    class GetUserPlanRunnable implements Runnable {
        @Override
        public void run() {
            String url = getString(R.string.url_GetUserPlan);
            try {
                HttpDownload load = new HttpDownload(url);
                String content = load.getContent();
                JSONObject object = new JSONObject(content);
                int MsgId = object.optInt("S");
                if (MsgId == 1) {
                    PlanId = object.optInt("PlanId");
                    ProvinceName = object.optString("ProvinceName");
                    BeginDate = object.optString("BeginDate");
                    EndDate = object.optString("EndDate");
                    RemindTime = object.optString("RemindTime");
                    StudyDays = object.optInt("StudyDays");
                    PlanState = object.optInt("PlanState");
                    TotalExerciseNum = object.optInt("TotalExerciseNum");
                    // optDouble yields NaN when RightRate is missing. (int) (100 * NaN) is 0, so
                    // the screen then shows 0%.
                    RightRate = object.optDouble("RightRate");
                    StartDays = object.optInt("StartDays");
                    FamousRemarkPic = object.optString("FamousRemarkPic");
                    BadgePic = object.optString("BadgePic");
                    BeginDateTimeStamp = object.optInt("BeginDateTimeStamp");
                    EndDateTimeStamp = object.optInt("EndDateTimeStamp");
                    ExamLastDays = object.optInt("ExamLastDays");
                    TotalDays = object.optInt("TotalDays");


                    JSONArray Array = object.optJSONArray("SubjectDateInfo");
                    if (Array != null) {
                        // A separate list is built here, so the shared list the adapter reads is
                        // only changed on the UI thread.
                        final List<SubjectDateInfo> infos = new ArrayList<>();
                        for (int i = 0; i < Array.length(); i++) {
                            SubjectDateInfo info = new SubjectDateInfo();
                            JSONObject object1 = Array.getJSONObject(i);
                            info.SubjectPlanDetailId = object1.optInt("SubjectPlanDetailId");
                            info.PlanId = object1.optInt("PlanId");
                            info.ExerciseDate = object1.optString("ExerciseDate");
                            info.SubjectId = object1.optInt("SubjectId");
                            info.PaperId = object1.optInt("PaperId");
                            info.UserExamPaperId = object1.optInt("UserExamPaperId");
                            info.TotalNum = object1.optInt("TotalNum");
                            info.RightNum = object1.optInt("RightNum");
                            info.CreateTime = object1.optString("CreateTime");
                            info.SubjectName = object1.optString("SubjectName");
                            info.State = object1.optInt("State");
                            infos.add(info);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mSubjectDateInfos.clear();
                                mSubjectDateInfos.addAll(infos);
                                // ExamApplication.mSubjectDateInfos points at the same list
                                // object, so later refills are seen there too.
                                ExamApplication.mSubjectDateInfos = mSubjectDateInfos;
                                mAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                    JSONArray Array1 = object.optJSONArray("SubjectPlans");
                    if (Array1 != null) {
                        mSubjectPlans.clear();
                        for (int i = 0; i < Array1.length(); i++) {
                            JSONObject object1 = Array1.getJSONObject(i);
                            SubjectPlan plan = new SubjectPlan();
                            plan.SubjectPlanId = object1.optInt("SubjectPlanId");
                            plan.PlanId = object1.optInt("PlanId");
                            plan.SubjectId = object1.optInt("SubjectId");
                            plan.QuestionNum = object1.optInt("QuestionNum");
                            plan.CreateTime = object1.optString("CreateTime");
                            plan.SubjectName = object1.optString("SubjectName");
                            mSubjectPlans.add(plan);
                        }
                    }
                    // SUCCESS is sent only after the whole response parses. A JSON error in any
                    // element falls through to FAILED, even if the subject list was already
                    // posted.
                    mHandler.sendEmptyMessage(SUCCESS);
                } else {
                    mHandler.sendEmptyMessage(FAILED);
                }
            } catch (Exception e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(FAILED);
            }
        }
    }


    /**
     * Shows one row per SubjectDateInfo in the shared list. State 1 rows get a do button; rows in
     * other states show the right count and a review button.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder> {
        private List<SubjectDateInfo> list;

        public RecyclerAdapter(List<SubjectDateInfo> list) {
            this.list = list;
        }

        @Override
        public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_study_plan_list, parent, false);
            return new RecyclerAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.plan_name.setText(list.get(position).SubjectName);
            holder.plan_total_num.setText(list.get(position).TotalNum + "道");
            if (list.get(position).State == 1) {
                holder.plan_right_num.setText("--");
                holder.plan_done.setVisibility(View.GONE);
                holder.btn_redone.setVisibility(View.GONE);
                holder.btn_done.setVisibility(View.VISIBLE);
                // The scale_list1 animation is attached only to the do button of rows still to be
                // done.
                Animation animation = AnimationUtils.loadAnimation(StudyPlanActivity.this, R.anim.scale_list1);
                holder.btn_done.setAnimation(animation);
            } else {
                holder.plan_right_num.setText(list.get(position).RightNum + "道");
                holder.plan_done.setVisibility(View.VISIBLE);
                holder.btn_redone.setVisibility(View.VISIBLE);
                holder.btn_done.setVisibility(View.GONE);
            }
            // Both listeners read list.get(position) at click time, using the position captured
            // when the row was bound.
            holder.btn_done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(StudyPlanActivity.this, "plan_go_complete");
                    // ishasTJ makes only the first list-button click on this screen report the ad
                    // origin.
                    if (isfromAd && !ishasTJ) {
                        ReportMeta.getInstence().execute(StudyPlanActivity.this, ReportMeta.resetData(scene), 6, 2);
                        ishasTJ = true;
                    }
                    Bundle data = new Bundle();
                    data.putInt("SubjectID", list.get(position).SubjectId);               // 科目
                    data.putInt("StudyPlan_Count", list.get(position).TotalNum);       // 学习计划的总数目
                    data.putInt("StudyPlan_PlanId",list.get(position).PlanId);
                    data.putString("DisplayTitle", "今日学习任务");
                    data.putInt("ExamType", 44);
                    data.putString("ParseMark","PaperResult");
                    IntentUtil.startDisplayPapersForAcitvity(StudyPlanActivity.this, data);
                }
            });
            holder.btn_redone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(StudyPlanActivity.this, "plan_go_review");
                    if (isfromAd && !ishasTJ) {
                        ReportMeta.getInstence().execute(StudyPlanActivity.this, ReportMeta.resetData(scene), 6, 2);
                        ishasTJ = true;
                    }
                    Bundle data = new Bundle();
                    data.putString("DisplayTitle", "今日学习任务");
                    data.putInt("ExamType", 44);
                    data.putString("UserExamPaperId", list.get(position).UserExamPaperId + "");// 做过的试卷的唯一记录ID
                    data.putString("PaperID", list.get(position).PaperId + "");
                    data.putString("SubjectID", list.get(position).SubjectId + "");
                    data.putBoolean("isbaogao", false);                              // 是否是报告页面过来的
                    data.putString("ParseMark", "PaperResult");
                    data.putBoolean("AnalysisModle", true);
                    IntentUtil.startDisplayAnalysisActivity(StudyPlanActivity.this, data);
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Returning the position gives every row its own view type, so RecyclerView never reuses
         * one position's holder for another.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            TextView plan_name, plan_total_num, plan_right_num, btn_redone, btn_done;
            RelativeLayout plan_done;

            public ViewHolder(View itemView) {
                super(itemView);
                plan_name = (TextView) itemView.findViewById(R.id.plan_name);
                plan_done = (RelativeLayout) itemView.findViewById(R.id.plan_done);
                plan_total_num = (TextView) itemView.findViewById(R.id.plan_total_num);
                plan_right_num = (TextView) itemView.findViewById(R.id.plan_right_num);
                btn_redone = (TextView) itemView.findViewById(R.id.btn_redone);
                btn_done = (TextView) itemView.findViewById(R.id.btn_done);
            }
        }

    }

    /**
     * Splits ExamLastDays across one, two or three digit views. 7 shows "7", and 47 shows 4 and 7.
     * 123 shows 1, then 2 from 123 % 100 / 10, then 3 from 123 % 100 % 10. At 1000 or more, the
     * first view holds the leading two digits: 1234 gives "12", 3, 4.
     */
    private void setCountDown() {
        if (ExamLastDays < 10) {
            mCountDown1.setText("" + ExamLastDays);
            mCountDown1.setVisibility(View.VISIBLE);
            mCountDown2.setVisibility(View.GONE);
            mCountDown3.setVisibility(View.GONE);
        } else if (ExamLastDays < 100) {
            int num1 = ExamLastDays / 10;
            int num2 = ExamLastDays % 10;
            mCountDown1.setText("" + num1);
            mCountDown2.setText("" + num2);
            mCountDown1.setVisibility(View.VISIBLE);
            mCountDown2.setVisibility(View.VISIBLE);
            mCountDown3.setVisibility(View.GONE);
        } else {
            int num1 = ExamLastDays / 100;
            int num2 = ExamLastDays % 100 / 10;
            int num3 = ExamLastDays % 100 % 10;
            mCountDown1.setText("" + num1);
            mCountDown2.setText("" + num2);
            mCountDown3.setText("" + num3);
            mCountDown1.setVisibility(View.VISIBLE);
            mCountDown2.setVisibility(View.VISIBLE);
            mCountDown3.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens plan settings with Type 1, today's completion flag and the plan id. It does not wait
     * for a result.
     */
    @OnClick(R.id.study_plan_setting_btn)
    void gotoSetting() {
        MobclickAgent.onEvent(StudyPlanActivity.this, "plan_modify_goals");
        Intent intent = new Intent(this, StudyPlanSettingActivity.class);
        intent.putExtra("isDone", isDone);
        intent.putExtra("Type", 1);
        intent.putExtra("planId", PlanId);
        startActivity(intent);
    }

    /**
     * index tells the rank screen where it was opened from: this button passes 0, and both layouts
     * pass 1.
     */
    @OnClick(R.id.rank_btn)
    void gotoRank() {
        MobclickAgent.onEvent(StudyPlanActivity.this, "plan_endurance_list");
        Intent intent = new Intent(this, StudyPlanRankActivity.class);
        intent.putExtra("PlanId", PlanId);
        intent.putExtra("index", 0);
        startActivity(intent);
    }

    /**
     * The tourist check runs first. Only its callback opens settings with Type 0, and the result
     * comes back to onActivityResult with request 0x111.
     */
    @OnClick(R.id.study_start_btn)
    void startPlan() {
        TouristManager.onClick(this, 3, 0, new TouristManager.ClickListener() {
            @Override
            public void onClick() {
                MobclickAgent.onEvent(StudyPlanActivity.this,"join_plan_click");
                Intent intent = new Intent(StudyPlanActivity.this, StudyPlanSettingActivity.class);
                if (isfromAd) {
                    ReportMeta.getInstence().execute(StudyPlanActivity.this, ReportMeta.resetData(scene), 6, 2);
                }
                intent.putExtra("Type", 0);
                startActivityForResult(intent, 0x111);
            }
        });
    }

    /**
     * Same as startPlan's callback, but without the tourist check or its analytics event.
     */
    @OnClick(R.id.study_restart_btn)
    void restartPlan() {
        Intent intent = new Intent(this, StudyPlanSettingActivity.class);
        if (isfromAd) {
            ReportMeta.getInstence().execute(this, ReportMeta.resetData(scene), 6, 2);
        }
        intent.putExtra("Type", 0);
        startActivityForResult(intent, 0x111);
    }

    @OnClick(R.id.rank_layout)
    void goToRank2() {
        Intent intent = new Intent(this, StudyPlanRankActivity.class);
        intent.putExtra("PlanId", PlanId);
        intent.putExtra("index", 1);
        startActivity(intent);
    }

    @OnClick(R.id.continuity_layout)
    void goToRank3() {
        Intent intent = new Intent(this, StudyPlanRankActivity.class);
        intent.putExtra("PlanId", PlanId);
        intent.putExtra("index", 1);
        startActivity(intent);
    }

    /**
     * Request 0x111 reloads both data sets, posts PlanEventBusMsg(1, 1) and shows a toast. Request
     * 0x222 also sets isBack, so the reload checks whether today's tasks are all done. Any other
     * result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0x111) {
            Utils.executeTask(new GetUserPlanRunnable());
            Utils.executeTask(new GetUserCheckScoreInfoRunnable());
            EventBus.getDefault().post(new PlanEventBusMsg(1, 1));
            new RenWuToast().shotToast(StudyPlanActivity.this, 24);
        } else if (resultCode == RESULT_OK && requestCode == 0x222) {
            isBack = true;
            Utils.executeTask(new GetUserPlanRunnable());
            Utils.executeTask(new GetUserCheckScoreInfoRunnable());
            EventBus.getDefault().post(new PlanEventBusMsg(2, 1));
        }
    }

    /**
     * Deletes the reminder event by its title, which must match the title addCalender2 uses.
     */
    private void removeCalendar() {
        CalendarReminderUtils.deleteCalendarEvent(this, getString(R.string.app_show_name) + ExamApplication.subjectParentName + "今日学习任务提醒");
    }

    /**
     * Rebuilds the daily reminder from the end date and remind time saved for this plan, but only
     * when the plan's ischecked flag is set. The first reminder is tomorrow at RemindTime. If that
     * moment is on or after the end date's midnight, the old event is removed and none is added.
     */
    private void addCalender2() {
        String endDate;
        if (MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).getbooleanValue("ischecked" + PlanId, false)) {
             endDate = MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).getValue("endDate" + PlanId, "");
            String remindTime = MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).getValue("RemindTime" + PlanId, "");
            if (!TextUtils.isEmpty(endDate) && !TextUtils.isEmpty(remindTime)) {
                removeCalendar();
                String untilDate = "";
                long endDateMillions = 0, millions = 0;
                try {
                    endDateMillions = sdf.parse(endDate).getTime();
                    // untilDate is the end date in yyyyMMdd'T'HHmmss'Z' form, as addCalendarEvent
                    // is given it.
                    untilDate = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'").format(endDateMillions);
                    // Adds one day in milliseconds (24 * 60 * 60 * 1000 = 86,400,000) to get
                    // tomorrow's date string.
                    String todayDate = sdf.format(new Date().getTime() + 1 * 24 * 60 * 60 * 1000);
                    millions = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(todayDate + " " + remindTime).getTime();
                    if (millions >= endDateMillions) {
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // 添加日历事件
                CalendarReminderUtils.addCalendarEvent(this, getString(R.string.app_show_name) + ExamApplication.subjectParentName + "今日学习任务提醒", "嗨，你制定的今日学习计划开始啦~现在打开万题库app，离过考更近一步！", millions, 0, untilDate);
            }
        }
    }

    /**
     * Once StudyDays is at least 3, the first back press for a plan stores the shown flag and
     * returns RESULT_OK. Later exits set no result.
     */
    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(this, "BackEvent");
        if (StudyDays >= 3 && !isShowPriDialog) {
            MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setbooleanValue("isShowPriDialog" + PlanId, true);
            setResult(RESULT_OK);
        }
        finish();
        overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
    }

    /**
     * The title-bar back does the same as onBackPressed.
     */
    @Override
    public void onBackTopPressed() {
        MobclickAgent.onEvent(this, "BackTop");
        if (StudyDays >= 3 && !isShowPriDialog) {
            MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setbooleanValue("isShowPriDialog" + PlanId, true);
            setResult(RESULT_OK);
        }
        finish();
        overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
    }

    /**
     * Places at most one ad, only when PlanState is 1 and every subject is done, and only once per
     * isShowAD cycle. top1 is used when WeChat has not been added and it was not shown today.
     * Otherwise top2 is used if present, but a ConfigType 4 entry goes to top3 when the VIP
     * privilege has a subject config. With no top2 entries, top3 is tried.
     */
    private void showAd() {
        if (PlanState == 1) {
            if (isShowAD) {
                isShowAD = false;
                MobclickAgent.onEvent(StudyPlanActivity.this,"block_data_total_pv");
                boolean allDone = true;
                for (int i = 0; i < mSubjectDateInfos.size(); i++) {
                    if (mSubjectDateInfos.get(i).State == 1) {
                        allDone = false;
                    }
                }
                double rightRate = 0D;
                int totalNum = 0;
                int rightNum = 0;
                for (int i = 0; i < mSubjectDateInfos.size(); i++) {
                    SubjectDateInfo info = mSubjectDateInfos.get(i);
                    totalNum += info.TotalNum;
                    rightNum += info.RightNum;
                }
                if (totalNum != 0) {
                    rightRate = (double) rightNum * 100 / totalNum;
                }
                // Both keys include subjectParentId, so the add-WeChat flag and the stored day are
                // kept per subjectParentId.
                boolean isAddWeixin = MySharedPreferences.getMySharedPreferences(this).getbooleanValue("6ad_isAddWeixin" + ExamApplication.subjectParentId, false);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String lasttime = MySharedPreferences.getMySharedPreferences(this).getValue("6ad_isClose_or_click" + ExamApplication.subjectParentId, "");
                Date date = new Date();
                boolean isShowed = lasttime.equals(sdf.format(date));//今天是否已显示过


                if (allDone) {
                    if ((!isAddWeixin && !isShowed) && hashMap.containsKey("top1") && ((ArrayList) hashMap.get("top1")).size() > 0) {
                        isShow = true;
                        isHasAd = true;
                        MobclickAgent.onEvent(StudyPlanActivity.this,"block_plan_source_pv");
                        // Below the threshold, the ad gets flag false and its button requests head
                        // master 18. At or above it, the flag is true and the request uses 29. For
                        // example, 60.0 against 70 picks 18.
                        if (rightRate < mPaperAdConfig.QuestionShowPercentage) {
                            adview.setAd(6, 1, (Ad2Info) ((ArrayList) hashMap.get("top1")).get(0), rightRate, new AdView.Listener() {
                                @Override
                                public void addWeixin() {
                                    mMyDialog.setTextTip("加载中");
                                    mMyDialog.show();
                                    Utils.executeTask(new HeadMasterRunnable(18));
                                }
                            }, false);
                            ReportMeta.getInstence().execute(this, 6, 2, 1);
                        } else {
                            adview.setAd(6, 1, (Ad2Info) ((ArrayList) hashMap.get("top1")).get(0), rightRate, new AdView.Listener() {
                                @Override
                                public void addWeixin() {
                                    mMyDialog.setTextTip("加载中");
                                    mMyDialog.show();
                                    Utils.executeTask(new HeadMasterRunnable(29));
                                }
                            }, true);
                            ReportMeta.getInstence().execute(this, 10, 2, 1);
                        }
                    } else if (hashMap.containsKey("top2") && ((ArrayList) hashMap.get("top2")).size() > 0) {
                        if (((Ad2Info) ((ArrayList) hashMap.get("top2")).get(0)).ConfigType == 4) {
                            if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getHasSubjectConfig()) {
                                top3(totalNum);
                            } else {
                                top2(totalNum);
                            }
                        } else {
                            top2(totalNum);
                        }
                    } else {
                        top3(totalNum);
                    }
                }
            }
        }
    }

    /**
     * Shows the first top2 entry unless its stored day is today, in which case top3 is tried. A
     * ConfigType 11 entry is skipped when hasTongGuanBtn is false, and then nothing is shown.
     */
    private void top2(int totalNum) {
        String lasttime2 = MySharedPreferences.getMySharedPreferences(this).getValue("6ad_isClose_or_click_top2" + ExamApplication.subjectParentId, "");
        Date date2 = new Date();
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
        if (!lasttime2.equals(sdf2.format(date2))) {//今天是否显示过
            Ad2Info top2Info = (Ad2Info) ((ArrayList) hashMap.get("top2")).get(0);
            if (!(top2Info.ConfigType == 11 && !ExamApplication.hasTongGuanBtn)) {
                isShow = true;
                isHasAd = true;
                MobclickAgent.onEvent(StudyPlanActivity.this,"block_plan_pay_pv");
                Utils.executeTask(new StatisticRunnable(this, StatisticRunnable.setData(top2Info.ConfigType), -1, 1, 22));
                // Unlike top1, top2 and top3 pass the total question count and no listener.
                adview.setAd(6, top2Info.ConfigType, top2Info, totalNum, null);
            }
        } else {
            top3(totalNum);
        }
    }

    /**
     * Shows the first top3 entry unless its stored day is today. If top3 is absent or empty, no ad
     * is placed.
     */
    private void top3(int totalNum) {
        if (hashMap.containsKey("top3") && ((ArrayList) hashMap.get("top3")).size() > 0) {
            String lasttime2 = MySharedPreferences.getMySharedPreferences(this).getValue("6ad_isClose_or_click_top3_daka" + ExamApplication.subjectParentId, "");
            Date date2 = new Date();
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            if (!lasttime2.equals(sdf2.format(date2))) {
                isShow = true;
                isHasAd = true;
                MobclickAgent.onEvent(StudyPlanActivity.this,"block_plan_daka_pv");
                ReportMeta.getInstence().execute(this, 6, 2, 3);
                Ad2Info top3Info = (Ad2Info) ((ArrayList) hashMap.get("top3")).get(0);
                adview.setAd(6, top3Info.ConfigType, top3Info, totalNum, null);
            }
        }
    }

    private MyLoadingDialog mMyLoadingDialog;

    /**
     * Shows a loading dialog, then 1.5 s later, on the main thread, opens WeChat and dismisses the
     * dialog.
     */
    private void callback(final int sceneId) {
        mMyLoadingDialog = new MyLoadingDialog(this, R.style.dialog1, false);
        mMyLoadingDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                openWeixin(sceneId);
                mMyLoadingDialog.dismiss();
            }
        }, 1500);
    }

    /**
     * Reports the scene, then checks that WeChat reports a support level of at least 0x22000001.
     * Otherwise it shows a toast and opens nothing.
     */
    private void openWeixin(int sceneId) {
        WeChatStatisticsUtils.getInstence().execute(StudyPlanActivity.this, sceneId, 2);
        ReportMeta.getInstence().execute(this, ReportMeta.resetData(sceneId), 4, 1);
        String appId = Keys.APP_ID; // 填应用AppId
        IWXAPI api = WXAPIFactory.createWXAPI(ExamApplication.getInstance(), appId);
        api.registerApp(appId); // 将该app注册到微信
        // 打开微信
        boolean isPaySupported = api.getWXAppSupportAPI() >= 0x22000001;
        if (!isPaySupported) {
            MyToast.show(this, "检查是否安装微信", 1);
            return;
        }
        // studyTime marks when WeChat was opened, and onResume measures the time away from it.
        ExamApplication.studyTime = System.currentTimeMillis();
        MobclickAgent.onEvent(StudyPlanActivity.this, "V4_open_wexin");
        Intent intent = new Intent();
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Launches WeChat's launcher activity in a new task.
        intent.setComponent(cmp);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example, returning 12 s after opening WeChat sets the add-WeChat flag for this
        // subjectParentId, so top1 is not offered again. Returning after 4 s only resets the
        // timer.
        if (ExamApplication.studyTime != 0) {
            if ((System.currentTimeMillis() - ExamApplication.studyTime) > 10000) {//进入微信超过10秒认为添加成功
                ExamApplication.studyTime = 0;
                MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).setbooleanValue("6ad_isAddWeixin" + ExamApplication.subjectParentId, true);
            } else {
                ExamApplication.studyTime = 0;
            }
        }
        // The follow check repeats on every resume, so the banner updates after the user comes
        // back from other screens.
        Utils.executeTask(new FuWuIsFollowRunnable());
    }

    private void showSharedialog(boolean backShow) {
        // Reads mStudyInfo, so nothing is shown until the rank request has succeeded. When backShow
        // is true, the count includes today's just-finished day, one more than the server value.
        if (mStudyInfo == null) {
            // With no rank data and a deferred ad, the ad pass runs now instead of after a dialog
            // that will never show.
            if (backShow && !isShowAD) {
                isShowAD = true;
                showAd();
            }
            return;
        }
        String day =mStudyInfo.TotalDays+"";
        if(backShow)
        {
            day =mStudyInfo.TotalDays +1+"";
        }
        Dialog dialog = new StudyPlanShareDialog(this, BG, QR,day);
        Window window = dialog.getWindow();
        Bitmap finalBlurBg = null;
        if (window != null) {
            // The activity's current screen is captured from the decor view's drawing cache and
            // blurred to become the dialog's background.
            View view = getWindow().getDecorView();
            view.setDrawingCacheEnabled(true);
            view.destroyDrawingCache();
            view.buildDrawingCache();
            Bitmap bitmap = view.getDrawingCache();
            Bitmap blurBg = Utils.blur(this, bitmap);
            finalBlurBg = blurBg;
            window.setBackgroundDrawable(new BitmapDrawable(getResources(), blurBg));
            bitmap.recycle();
        }
        // Copied into an effectively final local so the dismiss listener can recycle the blurred
        // bitmap.
        Bitmap finalBlurBg1 = finalBlurBg;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (finalBlurBg1 != null && !finalBlurBg1.isRecycled()) {
                    finalBlurBg1.recycle();
                }
                // Dismissing the dialog runs the deferred ad pass once.
                if (!isShowAD) {
                    isShowAD = true;
                    showAd();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sets up the floating banner: it stays hidden for the day once closed, gets its close and tap
     * actions, and starts the icon's frame animation.
     */
    private void initFuWuLayout() {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String lastTime = MySharedPreferences.getMySharedPreferences(this).getValue("isClickFuwu_study_plan" + ExamApplication.subjectParentId, "");
        final String curTime = format.format(new Date());
        // isClickFuwu is restored from the stored day. A stored date equal to today keeps the
        // banner hidden.
        if (!TextUtils.isEmpty(lastTime)) {
            if (curTime.equals(lastTime)) {
                isClickFuwu = true;
            }
        }

        mfuwuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isClickFuwu = true;
                MySharedPreferences.getMySharedPreferences(StudyPlanActivity.this).setValue("isClickFuwu_study_plan" + ExamApplication.subjectParentId, curTime);
                mFuwuLyaout.setVisibility(View.GONE);
            }
        });
        // Tapping the banner body opens FuWuDialog2 without hiding the banner.
        mFuwuLyaout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FuWuDialog2(StudyPlanActivity.this,6).show();
            }
        });
        ((AnimationDrawable) fuwu_icon.getDrawable()).start();
    }

    /**
     * 判断是否关注公众号
     */
    private class FuWuIsFollowRunnable implements Runnable {
        @Override
        public void run() {
            try {
                String url = getString(R.string.url_FuWu_IsFollow);
                HttpDownload load = new HttpDownload(url);
                String content = load.getContent();
                JSONObject object = new JSONObject(content);
                int MsgCode = object.optInt("MsgCode");
                if (MsgCode == 1) {//已关注
                    mFuWuHandler.sendEmptyMessage(SUCCESS);
                } else {//未关注
                    mFuWuHandler.sendEmptyMessage(FAILED);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed check is handled like a followed account, so the banner stays hidden.
                mFuWuHandler.sendEmptyMessage(SUCCESS);
            }
        }
    }

    /**
     * Applies the follow result. Followed hides the banner and stops its scroll animation. Not
     * followed shows it only if it was not closed today.
     */
    private Handler mFuWuHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    isDingYue = true;
                    mFuwuLyaout.setVisibility(View.GONE);
                    break;
                case FAILED:
                    isDingYue = false;
                    if (!isClickFuwu) {
                        mFuwuLyaout.setVisibility(View.VISIBLE);
                        MobclickAgent.onEvent(StudyPlanActivity.this,"attention_enter_plan_pv");
                    }
                    break;
            }
        }
    };
}
