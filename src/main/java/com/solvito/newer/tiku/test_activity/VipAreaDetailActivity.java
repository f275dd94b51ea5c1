/*
 * Lists the courses of one member zone and gates playback and handouts behind privilege 10. show
 * starts the screen with a bundle whose zone id and title initArgs reads. initWidget builds the
 * list and loading dialog, and initData requests the zone's courses by that id, filling the list
 * and the course-count header. Each row is a CourseViewHolder that opens the video player or the
 * PDF viewer, or shows VipInfoDialog when VipUtils reports no privilege. onResume also asks
 * NetWorkUtils to refresh the user's member status.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipUserStatus;
import com.solvito.newer.tiku.bean.VipZoneDetailInfo;
import com.solvito.newer.tiku.bean.VipZoneDetailResponse;
import com.solvito.newer.tiku.bean.ZoneDetailItem;
import com.solvito.newer.tiku.chapter_activity.CCPlayChapterActivity;
import com.solvito.newer.tiku.dialog.VipInfoDialog;
import com.solvito.newer.tiku.group_book.base.BaseActivity;
import com.solvito.newer.tiku.group_book.widget.recycler.RecyclerAdapter;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.tiku.chapter.download.DownloadInfo;
import com.solvito.tiku.live.vod.HandoutLookActivity;
import com.solvito.tiku.util.SpaceItemDecoration;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.util.VipUtils;
import com.solvito.tiku.view.MyDialog;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;

public class VipAreaDetailActivity extends BaseActivity {

    /**
     * These keys are shared with VIPAreaActivity's zone cell, which fills the bundle passed to
     * show.
     */
    public static final String ZONE_ID_KEY = "ZONE_ID_KEY";

    public static final String ZONE_TITLE_KEY = "ZONE_TITLE_KEY";

    private int mZoneID;

    private String mZoneTitle;

    @InjectView(R.id.recycler_course)
    RecyclerView mRecyclerView;

    private CourseAdapter mCourseAdapter;

    @InjectView(R.id.toolbar_title)
    TextView mTitle;

    @InjectView(R.id.text_course_count)
    TextView mCourseCount;

    MyDialog mLoading;


    /**
     * The bundle is copied into the intent's extras; without ZONE_ID_KEY, initArgs returns false.
     */
    public static void show(Activity activity, Bundle bundle){
        Intent intent = new Intent();
        intent.setClass(activity, VipAreaDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        setCustomDensity();
    }

    @Override
    protected boolean initArgs(Bundle bundle) {
        // A null bundle or a missing zone id returns false without calling super. getInt's default
        // of -1 marks the missing id, so a zone whose id is -1 is refused too. A missing title
        // stays null.
        if(bundle != null){
            mZoneID = bundle.getInt(ZONE_ID_KEY, -1);
            if(mZoneID == -1){
                return false;
            }
            mZoneTitle = bundle.getString(ZONE_TITLE_KEY);
            return super.initArgs(bundle);
        }
        return false;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mLoading = new MyDialog(this , R.style.dialog);
        mLoading.setTextTip("正在加载,请稍后...");
        // Uses mZoneTitle, so this depends on initArgs having run before initWidget.
        mTitle.setText(mZoneTitle);
        mCourseAdapter = new CourseAdapter(this);
        // Rows are spaced by 6 dp, converted to pixels by Utils.dip2px.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(Utils.dip2px(this , 6)));
        mRecyclerView.setAdapter(mCourseAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // Opens before the request for mZoneID and is dismissed on completion or on error.
        mLoading.show();
        NetWorkUtils.getInstance().getVipZoneDetail(new
                NetWorkUtils.HttpObserverImpl<VipZoneDetailResponse>() {
                    @Override
                    public void onNext(@NonNull VipZoneDetailResponse vipZoneDetailResponse) {
                        super.onNext(vipZoneDetailResponse);
                        // Only a non-null list replaces the rows and sets the header, which counts
                        // rows: 8 courses give 系列课程（8课时）. A null list keeps the previous rows and
                        // header text.
                        if(vipZoneDetailResponse.getCourseList() != null){
                            mCourseAdapter.replace(vipZoneDetailResponse.getCourseList());
                            mCourseCount.setText(String.format("系列课程（%d课时）" , vipZoneDetailResponse.getCourseList().size()));
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mLoading.dismiss();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mLoading.dismiss();
                    }
                }, mZoneID);
    }

    @OnClick(R.id.toolbar_back)
    public void onBack(){ finish(); }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so member status is requested again after
        // returning from the player or the PDF viewer.
        NetWorkUtils.getInstance().context(this).updateUserVipStatue(new NetWorkUtils.Callback<VipUserStatus>() {
            @Override
            public void success(VipUserStatus userStatus) {
                userStatus.getIsValid();
            }

            @Override
            public void failed(String error) {
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_vip_area_detail;
    }

    /**
     * Both are inner, non-static classes, so rows can reach VipAreaDetailActivity.this for
     * VipInfoDialog; every course uses one row layout, which is returned as the view type.
     */
    class CourseAdapter extends RecyclerAdapter<ZoneDetailItem>{

        public CourseAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected CustomViewHolder<ZoneDetailItem> onCreateViewHolder(View root, int viewType) {
            return new CourseViewHolder(root , mContext);
        }

        @Override
        protected int getItemViewType(int position, ZoneDetailItem zoneDetailItem) {
            return R.layout.layout_vip_course_item;
        }
    }

    class CourseViewHolder extends RecyclerAdapter.CustomViewHolder<ZoneDetailItem>{

        private Context mContext;

        public CourseViewHolder(View itemView , Context context) {
            super(itemView);
            this.mContext = context;
        }

        public boolean isVip = false;

        @InjectView(R.id.text_name)
        TextView mCourseTitle;

        @InjectView(R.id.text_saw_count)
        TextView mSawCount;

        @InjectView(R.id.text_master_name)
        TextView mMasterName;

        @InjectView(R.id.master_portrait)
        ImageView mMasterPortrait;

        @InjectView(R.id.text_check_pdf)
        TextView mTextCheckPDF;

        @Override
        protected void onBind(ZoneDetailItem zoneDetailItem) {
            // The PDF link shows only when the note URL is non-empty, and TextUtils.isEmpty treats
            // null as empty. A null item only hides the link and leaves the other views as they
            // were.
            if(zoneDetailItem != null){
                mCourseTitle.setText(zoneDetailItem.getCourseTitle());
                // For example, a click count of 250 shows as 250人在看.
                mSawCount.setText(String.format("%d人在看" , zoneDetailItem.getClickCount()));
                mMasterName.setText(zoneDetailItem.getHeadMasterName());
                mTextCheckPDF.setVisibility(TextUtils.isEmpty(zoneDetailItem.getNoteUrl())?View.GONE:View.VISIBLE);
                ExamApplication.imageLoader.displayImage(zoneDetailItem.getHeadMasterUrl(),
                        mMasterPortrait, Utils.optionNewHead);
            }else{
                mTextCheckPDF.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.card_layout)
        void playVideo(){
            // Without privilege 10 a card tap only opens VipInfoDialog. With it, the course is
            // wrapped in a one-element DownloadInfo list, teacher details are added as extras, and
            // the player starts before the detail request is sent.
            if(VipUtils.hasPrivilege(10)){
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                DownloadInfo info = new DownloadInfo(mData.getCourseUrl(), -10, -10, "", mData.getCourseTitle(), -10, -10, ExamApplication.getSubjectID(), mData.getCourseVideoSize());
                ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
                list.add(info);
                // Extras are matched by key name in the receiving activity, so these spellings
                // must stay unchanged.
                intent.putExtra("IsVipZone", true);
                intent.putExtra("vipTeacherName", mData.getHeadMasterName());
                intent.putExtra("vipTeacherDesc", mData.getHeadMasterIntroduce());
                intent.putExtra("imageTeacherPortrait", mData.getHeadMasterUrl());
                intent.putExtra("HeadMasterSubjectParentName", mData.getHeadMasterSubjectParentName());
                intent.putParcelableArrayListExtra("CCDownloadInfoList", list);
                intent.setClass(mContext, CCPlayChapterActivity.class);
                mContext.startActivity(intent);
                // Sent after the player has started, keyed by the row item's id. Its handlers only
                // call their super methods, so the result does not change this screen.
                NetWorkUtils.getInstance().getVipZoneDetailInfo(new NetWorkUtils.HttpObserverImpl<VipZoneDetailInfo>() {
                    @Override
                    public void onNext(@NonNull VipZoneDetailInfo vipZoneDetailInfo) {
                        super.onNext(vipZoneDetailInfo);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }
                }, mData.getId());
            }else{
                new VipInfoDialog(VipAreaDetailActivity.this , 10).show();
            }
        }

        @OnClick(R.id.text_check_pdf)
        void checkPdf(){
            // Uses the same privilege gate as playVideo. The handout extra is sent empty and the
            // note URL goes as LecturePdfUrl; the row shows this link only when that URL is
            // non-empty. Keys are matched by name, so Tittle must keep its spelling.
            if(VipUtils.hasPrivilege(10)){
                Intent intent = new Intent(mContext, HandoutLookActivity.class);
                intent.putExtra("HandloutUrl", "");
                intent.putExtra("LecturePdfUrl", mData.getNoteUrl());
                intent.putExtra("Tittle", mData.getCourseTitle());
                mContext.startActivity(intent);
            }else{
                new VipInfoDialog(VipAreaDetailActivity.this , 10).show();
            }
        }
    }
}
