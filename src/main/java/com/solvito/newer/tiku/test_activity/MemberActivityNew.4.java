package com.solvito.newer.tiku.test_activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.util.StatusBarUtil;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.MemberNewInfo;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Membership screen. The level to preselect comes from the "currentPosition" extra; when that is
 * missing or not positive, it is worked out from the app-wide VipPrivilege. A null VipPrivilege
 * sends setup to initRefresh instead of init.
 */
public class MemberActivityNew extends FragmentActivity implements View.OnClickListener, ViewPagerModify.PageTransformer {

    private boolean isVipToast;

    private class GetKaBaoListRunnable implements Runnable {

        @Override
        public void run() {
            String url = getString(R.string.url_GetVipCard);

            try {
                HttpDownload httpDownload = new HttpDownload(url);
                String json = httpDownload.getContent();
                JSONObject object = new JSONObject(json);
                // Only "S" equal to 1 counts as success. A missing key reads as 0 and goes to the
                // failure message.
                if (object.optInt("S") == 1) {
                    // Written on the worker thread before the message is sent, so the handler
                    // reads the updated count.
                    mVipCardCount = object.optInt("Count");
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

    class GetWenJuanConfig implements Runnable {

        @Override
        public void run() {
            // The "5" is passed into the config URL as it stands.
            String url = getString(R.string.url_GetWenJuanConfig, "5");
            try {
                HttpDownload httpDownload = new HttpDownload(url);
                String json = httpDownload.getContent();
                JSONObject object = new JSONObject(json);
                // This endpoint reports success through "MsgCode", not "S" as the card request
                // does.
                if (object.optInt("MsgCode") == 1) {
                    ImageUrl = object.optString("ImageUrl");
                    PageUrl = object.optString("PageUrl");
                    GetWenJuanConfigHandler.sendEmptyMessage(1);
                } else {
                    GetWenJuanConfigHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                GetWenJuanConfigHandler.sendEmptyMessage(2);
                e.printStackTrace();
            }
        }
    }

    //邀请配置
    class GetVipInviteConfigRunnable implements Runnable {
        @Override
        public void run() {
            String url = getString(R.string.url_GetVipInviteConfig);
            try {
                HttpDownload httpDownload = new HttpDownload(url);
                String json = httpDownload.getContent();
                JSONObject object = new JSONObject(json);
                if (object.optInt("MsgCode") == 1) {
                    // Missing keys read as 0.
                    ThreeMonth = object.optInt("ThreeMonth");
                    SixMonth = object.optInt("SixMonth");
                    OneYear = object.optInt("OneYear");
                    mInviteHandler.sendEmptyMessage(1);
                } else {
                    mInviteHandler.sendEmptyMessage(2);
                }
            } catch (Exception e) {
                mInviteHandler.sendEmptyMessage(2);
                e.printStackTrace();
            }
        }
    }

    private VipNewInfo mVipNewInfo1;
    private VipNewInfo mVipNewInfo2;
    private VipNewInfo mVipNewInfo3;
    private VipNewInfo mVipNewInfo4;
    private List<VipNewInfo> mVipNewInfoLists;
    private List<MemberNewInfo> mMemberNewInfosLast;
    private int currentPosition = 1;
    private String examTime = "";
    private MyDialog mMyDialog;

    /**
     * 统计
     *
     */
    class SaveVipOrderDataRunnable implements Runnable {

        private int Source;
        private int Type;

        SaveVipOrderDataRunnable(int source, int type) {
            this.Source = source;
            this.Type = type;
        }

        @Override
        public void run() {
            // The response is read but never used; only the request itself matters. Failures are
            // only logged.
            String url = getString(R.string.url_Sys_SaveVipOrderData, Source + "", Type + "");
            try {
                HttpDownload httpDownload = new HttpDownload(url);
                httpDownload.getContent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int source = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_new);
        //沉浸式状态栏
        StatusBarUtil.setTransparent(this);
        EventBus.getDefault().register(this);
        source = getIntent().getIntExtra("source", 0);
        isVipToast = getIntent().getBooleanExtra("isVipToast", false);
        ExamApplication.mActivityList.add(this);
        // Records that the page was opened (type 1) with the caller's source, before any data
        // loads.
        Utils.executeTask(new SaveVipOrderDataRunnable(source, 1));
        currentPosition = getIntent().getIntExtra("currentPosition", -1);
        if (ExamApplication.VipPrivilege == null) {
            initRefresh();
        } else {
            init();
        }
    }

    private void init() {
        mVipNewInfoLists = ExamApplication.VipPrivilege.getVipSubjectConfig().getConfigs();
        // An empty config list closes the screen at once.
        if (mVipNewInfoLists.size() == 0) {
            finish();
        } else {
            if (currentPosition <= 0) {
                currentPosition = ExamApplication.VipPrivilege.getVipSubjectConfig().getRecommendId();//做一个补充，防止currentPosition不传，或者传错了。
                // A recommended id that is still zero or below falls back to the LevelId of the
                // last config entry, or to 0 when the list is empty.
                if (currentPosition <= 0) {//这个小于0也一定是有问题了
                    if (mVipNewInfoLists != null && mVipNewInfoLists.size() > 0) {
                        currentPosition = mVipNewInfoLists.get(mVipNewInfoLists.size() - 1).getLevelId();//默认做一些处理
                    } else {
                        currentPosition = 0;
                    }
                } else {
                    // A negative remaining-day count is treated like having no membership, so the
                    // server recommendation is shown.
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        currentPosition = ExamApplication.VipPrivilege.getVipSubjectConfig().getRecommendId();
                    } else {
                        if (ExamApplication.VipPrivilege.getUserVipLevel() == 0) {
                            currentPosition = ExamApplication.VipPrivilege.getVipSubjectConfig().getRecommendId();
                        } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {//普通会员
                            currentPosition = ExamApplication.VipPrivilege.getVipSubjectConfig().getRecommendId();
                        } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {//黄金会员
                            // For user level 2, a recommendation of 1 is raised to 2, and 2, 4 and
                            // 8 stay as they are. Any other value passes through unchanged.
                            if (currentPosition == 1) {
                                currentPosition = 2;
                            } else if (currentPosition == 2) {
                                currentPosition = 2;
                            } else if (currentPosition == 4) {
                                currentPosition = 4;
                            } else if (currentPosition == 8) {
                                currentPosition = 8;
                            }
                        } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {//铂金会员
                            currentPosition = 4;
                        } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {//钻石会员
                            currentPosition = 8;
                        }
                    }
                }
            }

            // Level ids 1, 2, 4 and 8 map to mVipNewInfo1..4 in that order, so LevelId 4 lands in
            // mVipNewInfo3. Any other id is ignored, and a level absent from the list leaves its
            // field null.
            for (int i = 0; i < mVipNewInfoLists.size(); i++) {//初始化会员数据
                VipNewInfo vipNewInfo = mVipNewInfoLists.get(i);
                if (vipNewInfo.getLevelId() == 1) {
                    mVipNewInfo1 = vipNewInfo;
                } else if (vipNewInfo.getLevelId() == 2) {
                    mVipNewInfo2 = vipNewInfo;
                } else if (vipNewInfo.getLevelId() == 4) {
                    mVipNewInfo3 = vipNewInfo;
                } else if (vipNewInfo.getLevelId() == 8) {
                    mVipNewInfo4 = vipNewInfo;
                }
            }
            // The privilege list comes from the last config entry. When isVipWanNengShow is false
            // and there are exactly four entries, the second to last is used, so the last tier's
            // privileges are not the ones shown.
            if (ExamApplication.isVipWanNengShow) {
                mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 1).getPris();
            } else {
                if (mVipNewInfoLists.size() == 4) {
                    mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 2).getPris();
                } else {
                    mMemberNewInfosLast = mVipNewInfoLists.get(mVipNewInfoLists.size() - 1).getPris();
                }
            }
            String datatime = ExamApplication.VipPrivilege.getExpireTime();
            // Converts the expiry from ISO style to dotted display form, e.g.
            // "2020-03-05T10:00:00" becomes "2020.03.05". On a parse failure examTime stays "".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy.MM.dd");
            try {
                Date date = sdf.parse(datatime);
                examTime = sdf2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // initView must run first, because it sets up the mMyDialog used just below.
            initView();
            mMyDialog.setTextTip("加载中");
            mMyDialog.show();
            // All of these requests run in the background. Results come back only through handler
            // messages: 1 means success and 2 means failure or an exception.
            Utils.executeTask(new GetAllExamsRunnable(true));// 获取所有分类
            Utils.executeTask(new GetVipInviteConfigRunnable());// 获取VIP邀请配置信息
            Utils.executeTask(new GetWenJuanConfig());
            Utils.executeTask(new HeadMasterRunnable(36));
            Utils.executeTask(new HeadMasterRunnable2(37));
        }
        // The card count is requested even when init finishes early on an empty config list.
        Utils.executeTask(new GetKaBaoListRunnable());// 请求VIP礼包数量
    }
  }
