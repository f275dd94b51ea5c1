/*
 * Shows a member area screen with two grids of zones fed by one network request. initWidget builds
 * both grids and a loading dialog, then initData shows the dialog, fetches the zone response and
 * fills or hides each section. Each cell is a ZoneViewHolder that draws a zone's picture, title
 * and course count, and opens VipAreaDetailActivity with the zone's id and title when tapped. The
 * top image opens MemberActivityNew and the back button finishes the screen; launching goes
 * through show.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipZoneResponse;
import com.solvito.newer.tiku.group_book.base.BaseActivity;
import com.solvito.newer.tiku.group_book.widget.recycler.RecyclerAdapter;
import com.solvito.newer.tiku.tools.TouristManager;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.tiku.util.VipUtils;
import com.solvito.tiku.view.MyDialog;

import io.reactivex.annotations.NonNull;

/**
 * 会员专区首页
 */
public class VIPAreaActivity extends BaseActivity {
    @InjectView(R.id.recycler_recent)
    RecyclerView mRecyclerRecent;

    @InjectView(R.id.recycler_jingpin)
    RecyclerView mRecyclerJP;

    @InjectView(R.id.layout_recently)
    View mLayoutRecent;

    @InjectView(R.id.layout_jingpin)
    View mLayoutJinPin;

    @InjectView(R.id.image_top_vip)
    ImageView mImageVip;

    /**
     * Created in initWidget; initData uses them and mLoading, so it must run after initWidget.
     */
    VipZoneAdapter mRecentAdapter;
    VipZoneAdapter mJPAdapter;

    MyDialog mLoading;

    /**
     * Does not start the screen directly: TouristManager gets the login prompt and a listener, and
     * the activity starts only if that listener's onClick is called.
     */
    public static void show(final Activity mActivity){
        TouristManager.onClick(mActivity, 4, 0, true, "登录/注册后即可进入我的会员",
                new TouristManager.ClickListener(){
                    @Override
                    public void onClick() {
                        Intent intent = new Intent();
                        intent.setClass(mActivity , VIPAreaActivity.class);
                        mActivity.startActivity(intent);
                    }
                }, -1);
    }

    @Override
    protected void initWindow() {
        super.initWindow();
        setCustomDensity();
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        // Two columns per row, so for example five zones lay out as three rows, the last holding
        // one cell.
        mRecyclerRecent.setLayoutManager(new GridLayoutManager(this , 2));
        mRecentAdapter = new VipZoneAdapter(this);
        mRecyclerRecent.setAdapter(mRecentAdapter);

        mRecyclerJP.setLayoutManager(new GridLayoutManager(this , 2));
        mJPAdapter = new VipZoneAdapter(this);
        mRecyclerJP.setAdapter(mJPAdapter);

        mLoading = new MyDialog(this , R.style.dialog);
        mLoading.setTextTip("正在加载,请稍后...");
    }

    @OnClick(R.id.image_top_vip)
    void goMemberPage(){
        Intent intent = new Intent(this , MemberActivityNew.class);
        // Both extras are looked up by key name on the receiving side, so these keys must keep
        // their spelling.
        intent.putExtra("currentPosition" , VipUtils.getVipLevelByPrivilege(10));
        intent.putExtra("source" , 17);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        // Shown before the request; the observer dismisses it in onComplete and hides it in
        // onError.
        mLoading.show();
        NetWorkUtils.getInstance().getVipZone(new NetWorkUtils.HttpObserverImpl<VipZoneResponse>() {
            @Override
            public void onNext(@NonNull VipZoneResponse response) {
                super.onNext(response);
                // A null or empty list hides its whole section without touching the adapter.
                // Example: three new items and an empty history list leave the recent section
                // visible with three cells and the other section gone.
                if(response.getNewList() != null && response.getNewList().size() > 0){
                    mLayoutRecent.setVisibility(View.VISIBLE);
                    mRecentAdapter.replace(response.getNewList());
                }else{
                    mLayoutRecent.setVisibility(View.GONE);
                }
                if(response.getHistoryList() != null && response.getHistoryList().size() > 0){
                    mLayoutJinPin.setVisibility(View.VISIBLE);
                    mJPAdapter.replace(response.getHistoryList());
                }else{
                    mLayoutJinPin.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                super.onError(e);
                mLoading.hide();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                mLoading.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.toolbar_back)
    public void onBack(){ finish(); }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_viparea;
    }

    /**
     * Every zone gets the same cell layout, whose id getItemViewType returns as the view type for
     * each item.
     */
    static class VipZoneAdapter extends RecyclerAdapter<VipZoneResponse.ZoneItem>{

        public VipZoneAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected CustomViewHolder<VipZoneResponse.ZoneItem> onCreateViewHolder(View root, int viewType) {
            return new ZoneViewHolder(root , mContext);
        }

        @Override
        protected int getItemViewType(int position, VipZoneResponse.ZoneItem vipZoneItem) {
            return R.layout.layout_vip_zone_item;
        }
    }

    static class ZoneViewHolder extends RecyclerAdapter.CustomViewHolder<VipZoneResponse.ZoneItem>{

        Context mContext;

        @InjectView(R.id.image_vip_top)
        ImageView mImage;

        @InjectView(R.id.text_course_title)
        TextView mTitle;

        @InjectView(R.id.text_course_count)
        TextView mCourseCount;

        public ZoneViewHolder(View itemView , Context context) {
            super(itemView);
            this.mContext = context;
            // Set once per holder and reads mData at click time, so a recycled holder opens
            // whichever zone it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int zoneId = mData.getId();
                    String zoneTitle = mData.getZoneTitle();
                    // 跳转到当前zone的所有会员课程
                    Bundle bundle = new Bundle();
                    bundle.putInt(VipAreaDetailActivity.ZONE_ID_KEY , zoneId);
                    bundle.putString(VipAreaDetailActivity.ZONE_TITLE_KEY , zoneTitle);
                    // The cast only holds when the context given to the holder is an Activity; the
                    // bundle carries the two keys that VipAreaDetailActivity.initArgs reads.
                    VipAreaDetailActivity.show((Activity)mContext, bundle);
                }
            });
        }

        @Override
        protected void onBind(VipZoneResponse.ZoneItem zoneItem) {
            // A null item leaves the cell's views as they were.
            if(zoneItem != null){
                mTitle.setText(zoneItem.getZoneTitle());
                // For example, a detail count of 12 shows as 12课时.
                mCourseCount.setText(String.format("%d课时" , zoneItem.getDetailCount()));
                RequestOptions requestOptions = new RequestOptions().centerCrop();
                // Glide is tied to the application instance rather than the activity, and
                // centerCrop scales the picture to fill the image view.
                Glide.with(ExamApplication.getInstance()).load(zoneItem.getZonePic()).apply(requestOptions).into(mImage);
            }
        }
    }
}
