/*
 * Shows the leaderboard for one exam fight: a list of top users, the current user's own result in
 * a collapsing header, and a button that opens an exam dialog. show packs the fight id, paper id
 * and begin/end dates into an Intent, and initArgs reads them back into fields that initData and
 * goExam use. initWidget pushes the toolbar below the status bar and listens to app bar scrolling
 * to fade the title in. initData attaches the adapter, sets the button's first visibility from the
 * VIP check and requests the ranking; refreshUI then fills list and header and may override that
 * visibility from the user's own result.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.RankListResponse;
import com.solvito.newer.tiku.dialog.VipGoExamDialog;
import com.solvito.newer.tiku.dialog.VipMKDialog;
import com.solvito.newer.tiku.group_book.base.BaseActivity;
import com.solvito.newer.tiku.group_book.widget.recycler.RecyclerAdapter;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.newer.tiku.view.CircleImageView;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.util.VipUtils;

import java.util.List;

public class MKRankListActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Intent extra keys shared by show and initArgs; both sides must use the same key and value
     * type (int ids, long dates) or the hand-off reads defaults.
     */
    public static final String EXAM_FIGHT_ID_KEY = "examFightID";
    public static final String PAPER_ID_KEY = "PaperId";
    public static final String BEGIN_DATE_KEY="BeginDate";
    public static final String END_DATE_KEY="EndDate";
    /**
     * Passed unchanged to VipGoExamDialog; this screen does not interpret them.
     */
    private long mBeginDate;
    private long mEndDate;
    @InjectView(R.id.rank_recycler)
    RecyclerView mRankView;

    @InjectView(R.id.toolbar)
    View mToolbar;

    @InjectView(R.id.text_title)
    TextView mTextTitle;

    @InjectView(R.id.image_rank_top)
    ImageView mImageTopView;
    @InjectView(R.id.text_rank_name)
    TextView mTextRankName;
    @InjectView(R.id.appbar)
    AppBarLayout mAppBarLayout;
    @InjectView(R.id.collapsingToolbarLayout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @InjectView(R.id.image_mine_portrait)
    CircleImageView mUserPortrait;
    @InjectView(R.id.mine_user_name)
    TextView mMineName;
    @InjectView(R.id.user_text_time)
    TextView mMineUseTime;
    @InjectView(R.id.user_rank_nu)
    TextView mMineRankNO;
    @InjectView(R.id.mine_rank_point)
    TextView mMinePoint;
    @InjectView(R.id.mine_full_mark)
    TextView mFullMark;
    @InjectView(R.id.ll_point)
    LinearLayout mLlPoint;
    @InjectView(R.id.button_go_exam)
    Button mButtonGoExam;
    @InjectView(R.id.text_no_match)
    TextView mTextNoMatch;

    @InjectView(R.id.ll_mine_rank)
    LinearLayout mLlMineRank;

    @InjectView(R.id.empty_layout)
    View mEmptyView;
    /**
     * Both are recomputed by checkoutPermission; mMakeupPriIsOpen sets the go-exam button's first
     * visibility in initData.
     */
    private boolean hasMakeupPri=false;
    private boolean mMakeupPriIsOpen=false;

    private int mExamFightId;
    private int mPaperId;
    /**
     * Last top list received, also handed to the adapter; stays null until the request succeeds.
     */
    List<RankListResponse.UserRankInfo> rankUserList;
    private boolean isVip=false;

    /**
     * Resets both flags, then sets them only when a privilege object exists with a subject config
     * and privilege 7 requires a level above 0. For example, a required level of 0 leaves both
     * false, so initData hides the button.
     */
    private void checkoutPermission() {
        hasMakeupPri = false;
        mMakeupPriIsOpen = false;
        if (ExamApplication.VipPrivilege == null || !ExamApplication.VipPrivilege.getHasSubjectConfig()){
            mMakeupPriIsOpen = false;
            hasMakeupPri = false;
        }else {
            if (VipUtils.getVipLevelByPrivilege(7) > 0) {
                mMakeupPriIsOpen = true;
            }
            if (VipUtils.getVipLevelByPrivilege(7) > 0) {
                hasMakeupPri = true;
            }
        }

    }

    RankListAdapter mRankAdapter;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Clicks on navigation_back arrive here through the listener set in inject.
     */
    @OnClick(R.id.navigation_back)
    void onBack() {
        finish();
    }

    /**
     * Opens VipMKDialog only when privilege 7 requires a level, and the user's level is below it
     * or the remaining days are negative; every other case opens VipGoExamDialog with this fight's
     * ids and dates. Example: required 2 and user level 1 gives VipMKDialog; required 2, level 3
     * and 5 days left gives VipGoExamDialog; no config at all also gives VipGoExamDialog.
     */
    @OnClick(R.id.button_go_exam)
    void goExam() {
        if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getHasSubjectConfig()) {
            if (VipUtils.getVipLevelByPrivilege(7) > 0) {
                if (ExamApplication.VipPrivilege.getUserVipLevel() >= VipUtils.getVipLevelByPrivilege(7)) {
                    // Zero remaining days still passes; only a negative count blocks.
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        new VipMKDialog(this).show();
                    } else {
                        new VipGoExamDialog(this).setBeginDate(mBeginDate).setEndDate(mEndDate).setExamFightId(mExamFightId).setPaperId(mPaperId).show();
                    }
                } else {
                    new VipMKDialog(this).show();
                }
            } else {
                new VipGoExamDialog(this).setBeginDate(mBeginDate).setEndDate(mEndDate).setExamFightId(mExamFightId).setPaperId(mPaperId).show();
            }
        } else {
            new VipGoExamDialog(this).setBeginDate(mBeginDate).setEndDate(mEndDate).setExamFightId(mExamFightId).setPaperId(mPaperId).show();
        }
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        setActionBarPaddingStatus();
        // Lets onOffsetChanged fade the title as the header collapses.
        mAppBarLayout.addOnOffsetChangedListener(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_mkrank_list;
    }

    /**
     * Static entry point: the calling activity starts this screen and swaps in the slide
     * transition right after startActivity.
     */
    public static void show(Activity activity, int examFightId, int paperId,long begindate,long enddate) {
        Intent intent = new Intent(activity, MKRankListActivity.class);
        intent.putExtra(EXAM_FIGHT_ID_KEY, examFightId);
        intent.putExtra(PAPER_ID_KEY, paperId);
        intent.putExtra(BEGIN_DATE_KEY, begindate);
        intent.putExtra(END_DATE_KEY, enddate);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
    }

    /**
     * @param bundle Intent的Bundle数据
     * @return 当Intent数据传递正确返回true，错误返回false
     */
    @Override
    protected boolean initArgs(Bundle bundle) {

        // Only the fight id key is checked; a missing paper id or date reads as 0 from
        // getInt/getLong.
        if (bundle.containsKey(EXAM_FIGHT_ID_KEY)) {
            mExamFightId = bundle.getInt(EXAM_FIGHT_ID_KEY);
            mPaperId = bundle.getInt(PAPER_ID_KEY);
            mBeginDate=bundle.getLong(BEGIN_DATE_KEY);
            mEndDate=bundle.getLong(END_DATE_KEY);
            return true;
        }
        return false;
    }

    /**
     * Uses the status bar height as the toolbar's top margin; the cast requires the toolbar's
     * parent to give MarginLayoutParams.
     */
    private void setActionBarPaddingStatus() {
        int statusBarHeight = Utils.getStatusBarHeight(this);
        if (mToolbar != null) {
            ((ViewGroup.MarginLayoutParams) (mToolbar.getLayoutParams())).setMargins(0, statusBarHeight, 0, 0);
        }
    }

    /**
     * offset is 0 when the app bar is fully expanded and negative as it collapses; alpha is
     * |offset| / total scroll range. Example: offset -150 with range 300 gives alpha 0.5, and -300
     * gives 1.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // Guards calls that come in while the title field is unset, before injection or after
        // reset.
        if (mTextTitle == null) return;
        if (offset == 0) {
            mTextTitle.setVisibility(View.INVISIBLE);
            mTextTitle.setAlpha(0);
        } else {
            int outV = Math.abs(offset);
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            Log.e("MKRankList", outV + "   " + totalScrollRange);
            float alpha = (float) (outV) / totalScrollRange;
            if (outV >= totalScrollRange) {
                mTextTitle.setVisibility(View.VISIBLE);
                mTextTitle.setAlpha(alpha);
            } else {
                mTextTitle.setVisibility(View.VISIBLE);
                mTextTitle.setAlpha(alpha);
            }
        }

    }

    @Override
    protected void initData() {
        super.initData();
        mRankAdapter = new RankListAdapter(this);
        mRankView.setAdapter(mRankAdapter);
        mRankView.setLayoutManager(new LinearLayoutManager(this));
        showLoading();
        // Must run before the visibility line below, which reads the flag it sets.
        checkoutPermission();
        // Asynchronous; the button visibility set after this call happens first and refreshUI()
        // may later override it from the user's own result.
        NetWorkUtils.getInstance().context(this).getMKRank(mExamFightId, new NetWorkUtils.Callback<RankListResponse>() {
            @Override
            public void success(RankListResponse data) {
                hideLoading();
                refreshUI(data);
            }

            @Override
            public void failed(String msg) {
                hideLoading();
            }
        });
        mButtonGoExam.setVisibility(mMakeupPriIsOpen?View.VISIBLE:View.GONE);
    }

    /**
     * A null or empty top list shows the empty view and hides the list; otherwise the reverse.
     */
    private void refreshUI(RankListResponse data) {
        rankUserList = data.getTop();
        mRankAdapter.replace(rankUserList);
        if (rankUserList == null || rankUserList.size() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRankView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.GONE);
            mRankView.setVisibility(View.VISIBLE);
        }
        mTextRankName.setText(data.getRankName());
        RankListResponse.UserRankInfo user = data.getUser();
        // With no user in the response the header and the button keep their earlier state.
        if (user != null) {
            ExamApplication.imageLoader.displayImage(user.getPicUrl(), mUserPortrait, Utils.optionshead);
            mMineName.setText(user.getNickName());
            mMineUseTime.setText(user.getDuration());
            // A user with a makeup or normal result gets their score shown and the button hidden;
            // for example score 85 of 100 shows "85分" and "/100分". Only normal results show a
            // place such as "第3名"; makeup results hide it.
            if (user.isMakeUp()||user.isNormal()) {
                mLlPoint.setVisibility(View.VISIBLE);
                mButtonGoExam.setVisibility(View.GONE);
                mFullMark.setText("/" + user.getTotalSocre() + "分");
                mMinePoint.setText(user.getScore() + "分");
                mTextNoMatch.setVisibility(View.GONE);
                mLlMineRank.setVisibility(View.VISIBLE);
                if (user.isMakeUp()) {
                    mMineRankNO.setVisibility(View.GONE);
                } else {
                    mMineRankNO.setVisibility(View.VISIBLE);
                    mMineRankNO.setText("第" + user.getRank() + "名");
                }
            }else{
                mLlPoint.setVisibility(View.GONE);
                // Shown here even when checkoutPermission hid it, because the user has no result
                // yet.
                mButtonGoExam.setVisibility(View.VISIBLE);
                mTextNoMatch.setVisibility(View.VISIBLE);
                mLlMineRank.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the row layout id as the view type for every item, so all rows share one layout and
     * one holder class.
     */
    class RankListAdapter extends RecyclerAdapter<RankListResponse.UserRankInfo> {

        public RankListAdapter(Context mContext) {
            super(mContext);
        }

        @Override
        protected CustomViewHolder<RankListResponse.UserRankInfo> onCreateViewHolder(View root, int viewType) {
            return new RankViewHolder(root);
        }

        @Override
        protected int getItemViewType(int position, RankListResponse.UserRankInfo userRankInfo) {
            return R.layout.layout_rank_view;
        }
    }

    class RankViewHolder extends RecyclerAdapter.CustomViewHolder<RankListResponse.UserRankInfo> {
        @InjectView(R.id.image_rank_icon)
        ImageView mImageRankIcon;
        @InjectView(R.id.text_rank)
        TextView mTextRank;
        @InjectView(R.id.image_user_portrait)
        CircleImageView mPortraitView;
        @InjectView(R.id.user_name)
        TextView mUsername;
        @InjectView(R.id.text_time)
        TextView mTextTime;
        @InjectView(R.id.text_rank_point)
        TextView mRankPoint;

        public RankViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The rank comes from the adapter position rather than the data: positions 0 to 2 show
         * medal drawables, later ones show position + 1 as text, so position 3 shows "4". Both
         * views' visibility is reset first because holders are reused and the default branch hides
         * the icon. The score gets "分" appended, so 92 shows "92分".
         */
        @Override
        protected void onBind(RankListResponse.UserRankInfo userRankInfo) {
            int position = getAdapterPosition();
            mImageRankIcon.setVisibility(View.VISIBLE);
            mTextRank.setVisibility(View.INVISIBLE);
            switch (position) {
                case 0:
                    mImageRankIcon.setImageResource(R.drawable.paihang_1);
                    break;
                case 1:
                    mImageRankIcon.setImageResource(R.drawable.paihang_2);
                    break;
                case 2:
                    mImageRankIcon.setImageResource(R.drawable.paihang_3);
                    break;
                default:
                    mImageRankIcon.setVisibility(View.INVISIBLE);
                    mTextRank.setVisibility(View.VISIBLE);
                    mTextRank.setText(String.valueOf(position + 1));
                    break;
            }
            ExamApplication.imageLoader.displayImage(userRankInfo.getPicUrl(), mPortraitView, Utils.optionshead);

            mUsername.setText(userRankInfo.getNickName());
            mTextTime.setText(userRankInfo.getDuration());
            mRankPoint.setText(String.valueOf(userRankInfo.getScore()).concat("分"));

        }
    }

}
