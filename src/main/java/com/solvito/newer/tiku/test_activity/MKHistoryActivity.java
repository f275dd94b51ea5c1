/*
 * Lists a user's past mock exams for one exam fight and subject taken from the launching intent.
 * From each row the user can open a rank page, a video course, or either text analysis or a
 * make-up exam. onCreate sets the layout, and initData reads the extras, attaches the adapter and
 * requests the history; the response then goes to refreshUI, which fills the list or shows the
 * empty view. Row buttons take their labels and colours from submission state and from the shared
 * VIP status that onResume refreshes. Video analysis fetches course data on a background task and
 * navigates back on the UI thread.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.MKHistoryResponse;
import com.solvito.newer.tiku.bean.VipUserStatus;
import com.solvito.newer.tiku.dialog.VipGoExamDialog;
import com.solvito.newer.tiku.dialog.VipMKDialog;
import com.solvito.newer.tiku.group_book.widget.recycler.RecyclerAdapter;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.live.vod.AllLiveVodInfo;
import com.solvito.tiku.live.vod.ClassCourseListActivity;
import com.solvito.tiku.live.vod.LiveCourseDetailActivity;
import com.solvito.tiku.live.vod.MyLiveInfo;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.util.VipUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONObject;

public class MKHistoryActivity extends BaseActivity {

    /**
     * Both injected views are used from initData onward, so they must be in place by the time
     * onCreate calls it.
     */
    @InjectView(R.id.empty_layout)
    View mEmptyView;
    @InjectView(R.id.list_history)
    RecyclerView mHistoryList;
    HistoryListAdapter mListAdapter;

    /**
     * Holds the list from the last response, possibly with its first item removed; it is handed to
     * the adapter as is.
     */
    private List<MKHistoryResponse.MKItem> mMkItemList;
    /**
     * -1 when the intent lacks the extra; it is sent to the history request unchanged and compared
     * with the first item when fromMore is set.
     */
    private int mExamFightId;
    /**
     * Read from the extra key "mSubjectId", matching the key that show writes.
     */
    private int mSubjectId;

    //是否补考
    private boolean isBukao = false;
    //是否从更多入口进入
    private boolean fromMore = false;

    /**
     * Writes the two ids under the keys initData reads; fromMore is not set here, so a screen
     * opened this way keeps the full list and sets no result on exit.
     */
    public static void show(Activity activity, int examFightId, int SubjectId) {
        Intent intent = new Intent(activity, MKHistoryActivity.class);
        intent.putExtra("examFightId", examFightId);
        intent.putExtra("mSubjectId", SubjectId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
    }

    /**
     * The layout is set before initData, because initData reaches the list and empty views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_mkhistory);
        setTitle("往期模考");

        initData();
    }

    /**
     * Reads the launch extras, attaches an empty adapter, then starts the history request with a
     * loading indicator. Both callbacks hide the loader, but only success touches the list; on
     * failure neither the list nor the empty view is toggled.
     */
    private void initData() {

        // Without this extra, fromMore keeps its false default.
        if (getIntent().hasExtra("fromMore")) {
            fromMore = getIntent().getBooleanExtra("fromMore", false);
        }

        mExamFightId = getIntent().getIntExtra("examFightId", -1);
        mSubjectId = getIntent().getIntExtra("mSubjectId", -1);

        mListAdapter = new HistoryListAdapter(this);
        mHistoryList.setAdapter(mListAdapter);
        mHistoryList.setLayoutManager(new LinearLayoutManager(this));

        showLoading();
        NetWorkUtils.getInstance().context(this)
                .getMKHistory(mExamFightId, mSubjectId, new NetWorkUtils.Callback<MKHistoryResponse>() {
                    @Override
                    public void success(MKHistoryResponse response) {
                        hideLoading();
                        refreshUI(response);
                    }

                    @Override
                    public void failed(String message) {
                        hideLoading();
                    }
                });
    }

    private void refreshUI(MKHistoryResponse response) {
        // getData may return null; both checks below treat null like an empty list.
        mMkItemList = response.getData();

        // Only index 0 is checked. For example, with mExamFightId 12 and items [12, 9, 5], the
        // list shows [9, 5], while [9, 5] would be shown unchanged.
        if (fromMore) {
            if (mMkItemList != null && mMkItemList.size() > 0) {
                if (mMkItemList.get(0).getExamFightID() == mExamFightId) {
                    mMkItemList.remove(0);
                }
            }
        }

        // A result that is empty, including one emptied by the removal above, shows the empty view
        // instead of the list.
        if (mMkItemList != null && mMkItemList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            mHistoryList.setVisibility(View.VISIBLE);

            mListAdapter.replace(mMkItemList);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
            mHistoryList.setVisibility(View.GONE);
        }

    }

    /**
     * Refreshes the shared VIP status on every resume, so rows bound afterwards style the exam
     * button from current data. Rows already on screen are not rebound when the status arrives,
     * and a failed request leaves the previous status in place.
     */
    @Override
    protected void onResume() {
        super.onResume();

        NetWorkUtils.getInstance().context(this).updateUserVipStatue(new NetWorkUtils.Callback<VipUserStatus>() {
            @Override
            public void success(VipUserStatus response) {
                ExamApplication.vipUserStatus = response;
            }

            @Override
            public void failed(String message) {

            }
        });
    }

    /**
     * Copies eleven string fields from the CourseModel JSON into a new AllLiveVodInfo; optString
     * does not throw for a missing key.
     */
    private AllLiveVodInfo parseJsonAllLiveVod(JSONObject json) {
        AllLiveVodInfo allLiveVodInfo = new AllLiveVodInfo();
        allLiveVodInfo.setBeginCourseDateStr(json.optString("BeginCourseDateStr"));
        allLiveVodInfo.setBuyInfo(json.optString("BuyInfo"));
        allLiveVodInfo.setCourseName(json.optString("CourseName"));
        allLiveVodInfo.setCoursePrice(json.optString("CoursePrice"));
        allLiveVodInfo.setCourseQuantityStr(json.optString("CourseQuantityStr"));
        allLiveVodInfo.setEndCourseDateStr(json.optString("EndCourseDateStr"));
        allLiveVodInfo.setEndSaleDateStr(json.optString("EndSaleDateStr"));
        allLiveVodInfo.setSaleInfo(json.optString("SaleInfo"));
        allLiveVodInfo.setWebcastCourseId(json.optString("WebcastCourseId"));
        allLiveVodInfo.setBuyInfoColor(json.optString("BuyInfoColor"));
        allLiveVodInfo.setEndSaleDateStrColor(json.optString("EndSaleDateStrColor"));
        return allLiveVodInfo;
    }

    /**
     * Every item uses one view type, the row layout's resource id, and each row is wrapped in a
     * HistoryViewHolder.
     */
    class HistoryListAdapter extends RecyclerAdapter<MKHistoryResponse.MKItem> {

        public HistoryListAdapter(Context context) {
            super(context);
        }

        @Override
        protected CustomViewHolder<MKHistoryResponse.MKItem> onCreateViewHolder(View view, int viewType) {
            return new HistoryViewHolder(view);
        }

        @Override
        protected int getItemViewType(int position, MKHistoryResponse.MKItem mkItem) {
            return R.layout.lauyout_mk_history;
        }
    }

    /**
     * Declared as an inner class so its handlers can use the enclosing activity for resources,
     * loading, dialogs and starting screens.
     */
    class HistoryViewHolder extends RecyclerAdapter.CustomViewHolder<MKHistoryResponse.MKItem> {

        @InjectView(R.id.text_name)
        TextView mName;
        @InjectView(R.id.text_time)
        TextView mTime;
        @InjectView(R.id.text_join)
        TextView mJoin;
        @InjectView(R.id.text_score)
        TextView mScore;
        @InjectView(R.id.button_video_analysis)
        Button mButtonAnalysis;
        @InjectView(R.id.button_go_exam)
        Button mButtonGoExam;

        public HistoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(MKHistoryResponse.MKItem data) {
            mName.setText(data.getExamName());
            mTime.setText(data.getFormatExamTime());
            // For example, a count of 1532 shows "1532人参与".
            mJoin.setText(data.getTotalEntryCount() + "人参与");
            if (data.getHasVipCourse() == 1) {
                mButtonAnalysis.setVisibility(View.VISIBLE);
            } else {
                mButtonAnalysis.setVisibility(View.GONE);
            }
            // A negative score hides the score view; zero or above is shown with the 分 suffix,
            // e.g. 86.5 shows "86.5分".
            if (data.getScore() < 0.0f) {
                mScore.setVisibility(View.GONE);
            } else {
                mScore.setVisibility(View.VISIBLE);
                mScore.setText(data.getScore() + "分");
            }
            // Submitted or made-up items offer text analysis and the others offer a make-up exam;
            // goExam branches on the same test.
            if (mData.isHadSubmitPager() || mData.isHadMakeUp()) {
                mButtonGoExam.setText("文字解析");
            } else {
                mButtonGoExam.setText("补考");
            }
            // Only a loaded status with isValid 1 changes the look, and only for the make-up
            // label, which gets the alternate drawable and #FEBE53 text. Every other case,
            // including a status not fetched yet, uses the default drawable and colour.
            if (ExamApplication.vipUserStatus != null && ExamApplication.vipUserStatus.getIsValid() == 1) {
                // 是模考大赛vip
                if (mData.isHadSubmitPager() || mData.isHadMakeUp()) {
                    mButtonGoExam.setBackgroundResource(R.drawable.shape_go_exam);
                    mButtonGoExam.setTextColor(getResources().getColor(R.color.new_head_bg));
                } else {
                    mButtonGoExam.setBackgroundResource(R.drawable.shape_go_exam2);
                    mButtonGoExam.setTextColor(Color.parseColor("#FEBE53"));
                }
            } else {
                mButtonGoExam.setBackgroundResource(R.drawable.shape_go_exam);
                mButtonGoExam.setTextColor(getResources().getColor(R.color.new_head_bg));
            }
        }

        /**
         * Logs an analytics event, then opens the rank list for this row's exam fight and paper
         * over its begin and end times.
         */
        @OnClick(R.id.view_rank)
        void goRankPage() {
            MobclickAgent.onEvent(MKHistoryActivity.this, "mock_history_to_rank");
            MKRankListActivity.show(MKHistoryActivity.this, mData.getExamFightID(),
                    mData.getPaperId(), mData.getLongBeginDate(), mData.getLongEndDate());
        }

        /**
         * Loading stays up until the background task reaches the UI thread; it is hidden there on
         * every outcome of the request.
         */
        @OnClick(R.id.button_video_analysis)
        void goAnalysis() {
            MobclickAgent.onEvent(MKHistoryActivity.this, "vedio_parse");
            showLoading();
            // The id is copied into the runnable, so the request does not depend on what this
            // holder is bound to later.
            Utils.executeTask(new ExamFightRunnable(mData.getExamFightID()));
        }

        /**
         * Text-analysis items open the analysis screen; the others choose between the make-up
         * dialog and a VIP dialog from the loaded privilege record.
         */
        @OnClick(R.id.button_go_exam)
        void goExam() {
            if (mData.isHadSubmitPager() || mData.isHadMakeUp()) {
                // 进入文字解析模式
                MobclickAgent.onEvent(MKHistoryActivity.this, "text_parsing");
                Bundle bundle = new Bundle();
                bundle.putInt("ExamType", 37);
                bundle.putInt("ExamFightId", mData.getExamFightID());
                // PaperID and SubjectID travel as strings, and SubjectID comes from the
                // application rather than from this screen's mSubjectId.
                bundle.putString("PaperID", mData.getPaperId() + "");
                bundle.putString("SubjectID", ExamApplication.getSubjectID() + "");
                bundle.putString("ParseMark", "PaperResult");
                bundle.putString("DisplayTitle", "模考大赛");
                bundle.putBoolean("IsExercise", true);
                bundle.putBoolean("AnalysisAll", false);
                IntentUtil.startDisplayAnalysisActivity(MKHistoryActivity.this, bundle);
            } else {
                // 进入补考模式
                MobclickAgent.onEvent(MKHistoryActivity.this, "make_up_exam");
                //开通了模考vip
                if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getHasSubjectConfig()) {
                    //判断配置vip等级
                    if (VipUtils.getVipLevelByPrivilege(7) > 0) {
                        //判断vip等级，不够提示去升级
                        if (ExamApplication.VipPrivilege.getUserVipLevel() >= VipUtils.getVipLevelByPrivilege(7)) {
                            //先判断模考大赛vip时间，不够提示去续费
                            if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                                // Reached when the subject config exists, privilege 7 needs a
                                // positive level and the user meets it. For example, with required
                                // level 2 and user level 3, remaining days of -1 show VipMKDialog,
                                // while 0 or more open the make-up dialog.
                                new VipMKDialog(MKHistoryActivity.this).show();
                            } else {
                                new VipGoExamDialog(MKHistoryActivity.this)
                                        .setBeginDate(mData.getLongBeginDate())
                                        .setEndDate(mData.getLongEndDate())
                                        .setExamFightId(mData.getExamFightID())
                                        .setPaperId(mData.getPaperId()).show();
                                // Set only on the paths that open the make-up dialog.
                                isBukao = true;
                            }
                        } else {
                            // User level below the level required for privilege 7.
                            new VipMKDialog(MKHistoryActivity.this).show();
                        }
                    } else {
                        // A required level of 0 or less means no level check, so the make-up
                        // dialog opens directly.
                        new VipGoExamDialog(MKHistoryActivity.this)
                                .setBeginDate(mData.getLongBeginDate())
                                .setEndDate(mData.getLongEndDate())
                                .setExamFightId(mData.getExamFightID())
                                .setPaperId(mData.getPaperId()).show();
                        isBukao = true;
                    }
                } else {
                    // Without a privilege record or subject config, the make-up dialog opens with
                    // no VIP checks.
                    new VipGoExamDialog(MKHistoryActivity.this)
                            .setBeginDate(mData.getLongBeginDate())
                            .setEndDate(mData.getLongEndDate())
                            .setExamFightId(mData.getExamFightID())
                            .setPaperId(mData.getPaperId()).show();
                    isBukao = true;
                }

            }
        }
    }

    /**
     * On success it posts one UI task that hides the loader and navigates, then returns early so
     * the trailing hide is skipped; every other outcome falls through to the trailing hide-only
     * task.
     */
    class ExamFightRunnable implements Runnable {

        private int mExamFightID;

        public ExamFightRunnable(int examFightId) {
            mExamFightID = examFightId;
        }

        @Override
        public void run() {

            // The url string resource is formatted with the user id and then the exam fight id; a
            // null account info throws inside the try and ends at the fallback.
            String url = String.format(getString(R.string.url_MKExamFight), ExamApplication.getAccountInfo().userId + "", mExamFightID + "");
            Log.v("ExamFight", "ExamFightUrl = " + url);
            try {
                // A blocking network read, so this must not run on the UI thread.
                String strContent = new HttpDownload(url).getContent();
                Log.v("ExamFight", "strContent = " + strContent);
                JSONObject jObject = new JSONObject(strContent);
                // Navigation needs S equal to 1 and a CourseModel that is present and not JSON
                // null. Any other S, a missing CourseModel, a network error or unparsable content
                // ends at the hide-only task.
                int S = jObject.optInt("S");
                if (S == 1) {
                    if (!jObject.isNull("CourseModel")) {
                        // Parsed on the background thread and captured as final so the UI task can
                        // read it.
                        final AllLiveVodInfo mAllLiveVodInfo = parseJsonAllLiveVod(jObject.optJSONObject("CourseModel"));
                        MKHistoryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                if (mAllLiveVodInfo == null) {
                                    return;
                                }

                                // Holders of privilege 7 go to the course list, with the course
                                // id, name and flags copied into a MyLiveInfo.
                                if (VipUtils.hasPrivilege(7)) {
                                    Intent intent = new Intent();
                                    intent.setClass(MKHistoryActivity.this, ClassCourseListActivity.class);
                                    intent.putExtra("currentTag", 1);
                                    MyLiveInfo myLiveInfo = new MyLiveInfo();
                                    myLiveInfo.setCourseId(mAllLiveVodInfo.getWebcastCourseId());
                                    myLiveInfo.setCurseName(mAllLiveVodInfo.getCourseName());
                                    myLiveInfo.setHasVideo(mAllLiveVodInfo.hasVideo);
                                    myLiveInfo.setShowPractice(mAllLiveVodInfo.ShowPractice);
                                    myLiveInfo.QQOrWeChat = mAllLiveVodInfo.QQOrWeChat;
                                    myLiveInfo.HeadMasterId = mAllLiveVodInfo.HeadMasterId;
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("MyLiveInfo", myLiveInfo);
                                    bundle.putInt("currentTag", 0);
                                    // putExtras merges the bundle after the earlier putExtra with
                                    // the same key, so the currentTag delivered is 0.
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                                } else {
                                    // Users without privilege 7 get the course detail page with
                                    // the full AllLiveVodInfo; IsMoKaoVip is false when no
                                    // privilege record is loaded.
                                    Intent intent = new Intent();
                                    intent.setClass(MKHistoryActivity.this, LiveCourseDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    boolean isMoKaoVip = false;
                                    if (ExamApplication.VipPrivilege != null) {
                                        isMoKaoVip = ExamApplication.VipPrivilege.getHasSubjectConfig();
                                    }
                                    bundle.putBoolean("IsMoKaoVip", isMoKaoVip);
                                    bundle.putSerializable("AllLiveVodInfo", mAllLiveVodInfo);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                                }
                            }
                        });
                        // Skips the trailing hide, since the task posted above already hides the
                        // loader.
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached on every path that did not post the navigation task, so the loader shown in
            // goAnalysis is always cleared.
            MKHistoryActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                }
            });
        }
    }

    /**
     * Sets RESULT_OK only when fromMore is set; otherwise the caller gets the default result.
     * finish is called instead of super.
     */
    @Override
    public void onBackPressed() {
        if (fromMore) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    /**
     * Mirrors onBackPressed, so both back routes return the same result.
     */
    @Override
    public void onBackTopPressed() {
        if (fromMore) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }
}
