/*
 * Shows a textbook-chapter practice screen with one page per exam subject. A horizontal tab strip
 * (a RecyclerView) and a ViewPager stay in step through mPosition, which both the tab click
 * handler and the page-change listener update. The subject list comes from a shared static holder
 * or, failing that, from cached JSON in preferences, and the screen closes if neither gives any
 * subject. A popup switches the practice mode, saves it and pushes it to every page, while
 * EventBus messages rebuild all pages or refresh the current one. Back presses, the clear button
 * and activity results all go to the fragment at mPosition.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.adapter.HeadNavAdapter;
import com.solvito.newer.tiku.bean.ExamSubject;
import com.solvito.newer.tiku.bean.NavEventBusMsg;
import com.solvito.newer.tiku.bean.ZDYEventBusMsg;
import com.solvito.newer.tiku.dialog.ZDYClearDialog;
import com.solvito.newer.tiku.inter.OnPopupListener;
import com.solvito.newer.tiku.login.SelectExamActivity;
import com.solvito.newer.tiku.tools.PopupWindowUtilsNew;
import com.solvito.newer.tiku.util.StatusBarUtil;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.json.SlidingMenuExamListInfoPare;
import com.solvito.tiku.util.CenterLayoutManager;
import com.solvito.tiku.util.HeadNavSpaceItemDecoration;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.StaticMemberUtils;
import com.solvito.tiku.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 教材章节
 */
public class SyncBookActivity extends FragmentActivity {
    private HeadNavAdapter mHeadNavAdapter;
    private MyPagerAdapter1 mMyPagerAdapter;
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;
    /**
     * Index of the selected subject, shared by the tabs, the pager and every handler that reaches
     * the current fragment; it must stay below list.size().
     */
    private int mPosition = 0;
    /**
     * Holds one SyncBookFragment per entry of mHeadLists, in the same order, so one index picks
     * the matching tab, page and fragment; the casts elsewhere rely on every element being a
     * SyncBookFragment.
     */
    private ArrayList<Fragment> list = null;
    private List<ExamSubject> mHeadLists;
    /**
     * Raw cached JSON, read and parsed only by reGetHeadList.
     */
    private String mCurrentContent;
    private ImageView clear_btn, back, head_nav_more_btn;
    private PopupWindowUtilsNew mPopupWindowUtils;
    private TextView tv_right, header_title;
    // 刷题模式：0 刷题，1 智能，2 解析
    public int bShuaTi = 2;
    private RelativeLayout header_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        // Registration pairs with the unregister in onDestroy and happens before the list checks,
        // so it also covers the path where onCreate finishes at once.
        EventBus.getDefault().register(this);
        setContentView(R.layout.new_activity_sync_book_new);
        ExamApplication.mActivityList.add(this);

        // Restores the last chosen mode, defaulting to 2 (analysis) when none has been saved.
        bShuaTi = MySharedPreferences.getMySharedPreferences(SyncBookActivity.this).getIntValue("SyncShuaTi_Index", 2);
        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        if (mHeadLists == null || mHeadLists.size() == 0) {
            //为空的时候去重新获取数据
            reGetHeadList();
        }

        // Checked again after the fallback: if neither the static list nor the cached JSON gave a
        // subject, there is nothing to page through and the screen closes.
        if (mHeadLists == null || mHeadLists.size() == 0) {
            finish();
        } else {
            // initPosition must run before initView, which selects the tab and page at mPosition;
            // popupPattern must run after initView because it writes to tv_right and its callbacks
            // loop over list.
            initPosition();//初始化当前选择的科目
            initView();
            popupPattern();
        }
    }

    /**
     * Builds the mode popup. Each of its three callbacks does the same steps: set bShuaTi, save it
     * under SyncShuaTi_Index so the next onCreate restores it, switch every page fragment to that
     * mode, and relabel tv_right from the new value.
     */
    private void popupPattern() {
        mPopupWindowUtils = new PopupWindowUtilsNew(SyncBookActivity.this, new OnPopupListener() {
            @Override
            public void onZhiNeng() {
                super.onZhiNeng();
                bShuaTi = 1;
                MySharedPreferences.getMySharedPreferences(SyncBookActivity.this).setIntValue("SyncShuaTi_Index", 1);
                // Every fragment is switched, not only the visible one, so pages kept alive
                // offscreen already show the new mode when swiped to.
                for (int i = 0; i < list.size(); i++) {
                    SyncBookFragment sf = (SyncBookFragment) list.get(i);
                    sf.selectZhiNeng();
                }
                tv_right.setText(mPopupWindowUtils.getModeStr(bShuaTi));
            }

            @Override
            public void onShuaTi() {
                super.onShuaTi();
                bShuaTi = 0;
                MySharedPreferences.getMySharedPreferences(SyncBookActivity.this).setIntValue("SyncShuaTi_Index", 0);
                for (int i = 0; i < list.size(); i++) {
                    SyncBookFragment sf = (SyncBookFragment) list.get(i);
                    sf.selectShuaTi();
                }
                tv_right.setText(mPopupWindowUtils.getModeStr(bShuaTi));
            }

            @Override
            public void onJieXi() {
                super.onJieXi();
                bShuaTi = 2;
                MySharedPreferences.getMySharedPreferences(SyncBookActivity.this).setIntValue("SyncShuaTi_Index", 2);
                for (int i = 0; i < list.size(); i++) {
                    SyncBookFragment sf = (SyncBookFragment) list.get(i);
                    sf.selectJieXi();
                }
                tv_right.setText(mPopupWindowUtils.getModeStr(bShuaTi));
            }
        });
        // Marks the restored mode in the popup before it is first shown.
        mPopupWindowUtils.RefreshState(bShuaTi);
        mPopupWindowUtils.setHight(150);
        tv_right.setText(mPopupWindowUtils.getModeStr(bShuaTi));

        // Puts a down arrow to the right of the mode label; setCompoundDrawables draws nothing
        // unless bounds are set, so they are set to the drawable's minimum size.
        Drawable ivArrow = getResources().getDrawable(R.drawable.new_arrow_down);
        ivArrow.setBounds(0, 0, ivArrow.getMinimumWidth(), ivArrow.getMinimumHeight());
        tv_right.setCompoundDrawables(null, null, ivArrow, null);
    }

    private void initView() {
        clear_btn = (ImageView) findViewById(R.id.clear_btn);
        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for confirmation, naming the current subject. Only on submit is the page's
                // list cleared, and mPosition is read when the dialog is confirmed, so the clear
                // hits whichever page is showing then.
                new ZDYClearDialog(SyncBookActivity.this, mHeadLists.get(mPosition).getExamName(), new ZDYClearDialog.Listener() {
                    @Override
                    public void submit() {
                        SyncBookFragment syncBookFragment = (SyncBookFragment) list.get(mPosition);
                        syncBookFragment.clearList();
                    }
                }).show();
            }
        });
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SyncBookActivity.this, "V3_spacialExam_model");
                // The label toggles the popup: a second tap closes it.
                if (mPopupWindowUtils.isShowing()) {
                    mPopupWindowUtils.dismiss();
                } else {
                    mPopupWindowUtils.PopupWindowShow(tv_right);
                }
            }
        });

        header_layout = (RelativeLayout) findViewById(R.id.header_layout);
        header_layout.setBackgroundColor(getResources().getColor(R.color.new_head_bg));

        header_title = (TextView) findViewById(R.id.header_title);
        // Uses the caller's DisplayTitle extra when present; with no extras, or no such key, the
        // default chapter-practice title is shown.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("DisplayTitle")) {
                String title = getIntent().getExtras().getString("DisplayTitle");
                header_title.setText("" + title);
            } else {
                header_title.setText("教材章节练习");
            }
        } else {
            header_title.setText("教材章节练习");
        }
        back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        head_nav_more_btn = (ImageView) findViewById(R.id.head_nav_more_btn);
        head_nav_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens exam selection with RegistLogin set to false.
                Intent intent = new Intent(SyncBookActivity.this, SelectExamActivity.class);
                intent.putExtra("RegistLogin",false);
                startActivity(intent);
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        CenterLayoutManager layoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new HeadNavSpaceItemDecoration(Utils.dip2px(this, 14.3f),Utils.dip2px(this, 12f)));
        mHeadNavAdapter = new HeadNavAdapter(this,mHeadLists);

        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mHeadNavAdapter);
        // A tab tap updates mPosition, highlights and scrolls to the tab, then moves the pager to
        // the same index.
        mHeadNavAdapter.setOnItemClickListener(new HeadNavAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, View mView) {
                mPosition = position;
                setRecyclerViewPosition(position);
                mViewPager.setCurrentItem(position);
            }
        });

        // Builds one fragment per subject up front, passing each its subject ID.
        list = new ArrayList<>();
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mExamListInfo = mHeadLists.get(i);
            SyncBookFragment syncExcersiseListFragment = new SyncBookFragment(SyncBookActivity.this, mExamListInfo.getSubjectID());
            list.add(syncExcersiseListFragment);
        }

        mViewPager = (ViewPager) findViewById(R.id.pager);


        mMyPagerAdapter = new MyPagerAdapter1(getSupportFragmentManager());
        mViewPager.setAdapter(mMyPagerAdapter);
        // Keeps up to five pages on each side of the current one alive, so nearby subjects are not
        // rebuilt on swipe.
        mViewPager.setOffscreenPageLimit(5);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                mPosition = arg0;
                setRecyclerViewPosition(arg0);
                // Broadcasts the new index as a type-2 message; onEventMain only rebuilds on type
                // 1, so this post does not trigger a refresh here.
                EventBus.getDefault().post(new NavEventBusMsg(2, mPosition, ""));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });
        // Selects the tab and page found by initPosition.
        setRecyclerViewPosition(mPosition);
        mViewPager.setCurrentItem(mPosition);
    }

    /**
     * Keeps the tab strip in step with a position: the adapter gets the highlighted index and the
     * strip scrolls to it.
     */
    private void setRecyclerViewPosition(int position) {
        mHeadNavAdapter.setCurrentPosition(position);
        mRecyclerView.smoothScrollToPosition(position);
    }

    /**
     * Serves fragments straight from list, so the pager's page count and order match it.
     */
    public class MyPagerAdapter1 extends FragmentStatePagerAdapter {

        public MyPagerAdapter1(FragmentManager fm) {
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

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE for every page makes notifyDataSetChanged drop and re-create
            // all pages, which refresh needs because it replaces every fragment in list.
            return POSITION_NONE;
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Back does not finish the activity here; it is handed to the current page's fragment, which
     * decides what going back does.
     */
    private void goBack() {
        SyncBookFragment syncExcersiseListFragment = (SyncBookFragment) list.get(mPosition);
        syncExcersiseListFragment.back();
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(NavEventBusMsg navEventBusMsg) {
        if (navEventBusMsg.getType() == 1) {
            refresh();
        }
    }

    /**
     * Rebuilds everything from the static subject list: reloads the tab adapter, replaces every
     * fragment, lets the pager re-create its pages, then reselects the saved exam through
     * reSetPosition.
     */
    private void refresh() {
        mHeadLists.clear();
        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        mHeadNavAdapter.setList(mHeadLists);

        list.clear();
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mExamListInfo = mHeadLists.get(i);
            SyncBookFragment syncExcersiseListFragment = new SyncBookFragment(SyncBookActivity.this, mExamListInfo.getSubjectID());
            list.add(syncExcersiseListFragment);
        }

        // Runs after list is refilled and before reSetPosition, so setCurrentItem works against
        // the new page count.
        mMyPagerAdapter.notifyDataSetChanged();
        reSetPosition();
    }

    /**
     * 根据已选择的考试初始化当前位置
     */
    private void initPosition() {
        // Compares the saved exam name with each subject; the first match wins, and with no match
        // mPosition keeps its starting value of 0.
        String nowSlecet = MySharedPreferences.getMySharedPreferences(this).getValue("isSlectExam", "");
        for (int i = 0; i < mHeadLists.size(); i++) {
            if (mHeadLists.get(i).getExamName().equals(nowSlecet)) {
                mPosition = i;
                break;
            }
        }
    }

    /**
     * Like initPosition, but used after a rebuild, where mPosition may still hold an index from
     * the old list. Falling back to 0 on no match keeps it inside the new list: an old index of 3
     * with a new two-subject list would otherwise point past the end.
     */
    private void reSetPosition() {
        boolean juge = false;
        String nowSlecet = MySharedPreferences.getMySharedPreferences(this).getValue("isSlectExam", "");
        for (int i = 0; i < mHeadLists.size(); i++) {
            if (mHeadLists.get(i).getExamName().equals(nowSlecet)) {
                mPosition = i;
                juge = true;
                break;
            }
        }
        if (juge) {
            setRecyclerViewPosition(mPosition);
        } else {//找不到的时候就选择第一个吧
            mPosition = 0;
            setRecyclerViewPosition(mPosition);
        }
        mViewPager.setCurrentItem(mPosition);

    }

    /**
     * 自定义试卷发生了变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(ZDYEventBusMsg zdyEventBusMsg) {
        if (zdyEventBusMsg.getType() == 1) {
            // Only the page currently showing is told to reload its custom papers.
            SyncBookFragment syncBookFragment = (SyncBookFragment) list.get(mPosition);
            syncBookFragment.refreshZDY();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For either request code, a RESULT_OK result makes the current page reload through
        // onActivityResult1; other codes or results skip that step.
        if (requestCode == 273) {
            if (resultCode == Activity.RESULT_OK) {
                SyncBookFragment syncExcersiseListFragment = (SyncBookFragment) list.get(mPosition);
                syncExcersiseListFragment.onActivityResult1();
            }
        }else if(requestCode == 546){
            if (resultCode == Activity.RESULT_OK) {
                SyncBookFragment syncExcersiseListFragment = (SyncBookFragment) list.get(mPosition);
                syncExcersiseListFragment.onActivityResult1();
            }
        }
        // These application-wide flags are set after every result, whatever its code or outcome.
        ExamApplication.goRefreshVedio = true;
        ExamApplication.goRefreshHandout= true;
        ExamApplication.goRefreshSyncExercise = true;
    }

    /**
     * 为空的时候重新获取头部数据
     */
    private void reGetHeadList() {
        // The cache key joins the account's user ID and the subject parent with an underscore; for
        // example, user 42 under parent 7 reads key 42_7.
        mCurrentContent = MySharedPreferences.getMySharedPreferences(this).getValue(ExamApplication.getAccountInfo().userId + "_" + VersionConfig.getSubjectParent(), "");
        // With no cached value mHeadLists is left as it was, so onCreate's second check closes the
        // screen.
        if (!"".equals(mCurrentContent)) {
            // Takes the entry stored under slidingMenuEaxmList in the parser's result map; the
            // cast assumes that entry holds ExamSubject objects.
            mHeadLists = (List<ExamSubject>) new SlidingMenuExamListInfoPare().parser(mCurrentContent).get("slidingMenuEaxmList");
        }
    }

}
