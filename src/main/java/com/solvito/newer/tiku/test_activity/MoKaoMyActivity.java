/*
 * Shows the user's own mock exams with the same layout as the competition screen: a horizontal
 * subject strip kept in step with a ViewPager holding one MoKaoedFragment per subject. Subjects
 * come only from StaticMemberUtils, with no cached-JSON fallback and no finishing on an empty
 * list. An empty list therefore builds an empty strip and pager. Tab clicks and page swipes set
 * the shared mPosition. Only NavEventBusMsg type 1 is handled, which rebuilds the subjects and
 * pages and selects the saved exam again.
 */
package com.solvito.newer.tiku.test_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseFragmentActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.adapter.HeadNavAdapter;
import com.solvito.newer.tiku.bean.ExamSubject;
import com.solvito.newer.tiku.bean.NavEventBusMsg;
import com.solvito.newer.tiku.login.SelectExamActivity;
import com.solvito.newer.tiku.test_fragment.MoKaoedFragment;
import com.solvito.tiku.util.CenterLayoutManager;
import com.solvito.tiku.util.HeadNavSpaceItemDecoration;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.StaticMemberUtils;
import com.solvito.tiku.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的模考
 */
public class MoKaoMyActivity extends BaseFragmentActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private HeadNavAdapter mHeadNavAdapter;
    private ImageView head_nav_more_btn;
    private ViewPager mViewPager;
    /**
     * Selected index shared by the strip and the pager; starts at 0 and is replaced by
     * initPosition on a match.
     */
    private int mPosition = 0;
    private List<ExamSubject> mHeadLists;
    private MyPagerAdapter1 mMyPagerAdapter;
    /**
     * Fragments served by MyPagerAdapter1, one per subject at the same index as mHeadLists.
     */
    private ArrayList<Fragment> list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.new_activity_mokao_match);

        setTitle("我的模考");
        // Registered here and unregistered in onDestroy; onEventMain only runs in between.
        EventBus.getDefault().register(this);
        ExamApplication.mActivityList.add(this);
        // Unlike the competition screen, an empty list is not checked here; a null list is
        // treated as an empty one.
        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        if (mHeadLists == null) {
            mHeadLists = new ArrayList<>();
        }
        // Runs before initView so the first page selected is the saved exam.
        initPosition();
        initView();
    }

    private void initView() {
        head_nav_more_btn = (ImageView) findViewById(R.id.head_nav_more_btn);
        head_nav_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoKaoMyActivity.this, SelectExamActivity.class);
                intent.putExtra("RegistLogin", false);
                MoKaoMyActivity.this.startActivity(intent);
            }
        });
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        //RecyclerView布局管理器
        CenterLayoutManager layoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.addItemDecoration(new HeadNavSpaceItemDecoration(Utils.dip2px(this, 14.3f), Utils.dip2px(this, 12)));

        mHeadNavAdapter = new HeadNavAdapter(this, mHeadLists);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mHeadNavAdapter);
        // A tab click sets mPosition and moves both views; if the page changes, onPageSelected
        // then runs with the same index.
        mHeadNavAdapter.setOnItemClickListener(new HeadNavAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, View v) {
                //点击事件
                mPosition = position;
                setRecyclerViewPosition(position);
                mViewPager.setCurrentItem(position);
            }
        });

        list = new ArrayList<>();
        // With an empty subject list no fragments are added and the pager shows no pages.
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mExamSubject = mHeadLists.get(i);

            //动态添加fragment
            list.add(new MoKaoedFragment(MoKaoMyActivity.this, mExamSubject.getSubjectID()));
        }

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mMyPagerAdapter = new MyPagerAdapter1(getSupportFragmentManager());
        mViewPager.setAdapter(mMyPagerAdapter);
        // Keeps up to five pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                setRecyclerViewPosition(mPosition);
                EventBus.getDefault().post(new NavEventBusMsg(2, mPosition, ""));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Initial sync of strip and pager to the position from initPosition.
        setRecyclerViewPosition(mPosition);
        mViewPager.setCurrentItem(mPosition);
    }

    //对RecyclerView进行定位
    private void setRecyclerViewPosition(int position) {
        // The adapter marks the selected tab, and the RecyclerView scrolls it into view.
        mHeadNavAdapter.setCurrentPosition(position);
        mRecyclerView.smoothScrollToPosition(position);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack() {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(NavEventBusMsg msg) {
        // Only type 1 triggers a rebuild; type 2, which this screen posts itself, and every other
        // type are ignored here.
        if (msg.getType() == 1) {
            refresh();
        }
    }

    private void refresh() {
        // Rebuilds the subjects and fragments from StaticMemberUtils. Because getItemPosition
        // returns POSITION_NONE, notifyDataSetChanged makes the pager recreate every page.
        mHeadLists.clear();
        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        mHeadNavAdapter.setList(mHeadLists);
        list.clear();
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mExamSubject = mHeadLists.get(i);
            //动态添加fragment
            list.add(new MoKaoedFragment(MoKaoMyActivity.this, mExamSubject.getSubjectID()));
        }
        //通知数据集已改变
        mMyPagerAdapter.notifyDataSetChanged();

        //在刷新后对当前考试重新进行定位
        reSetPosition();
    }

    private void initPosition() {
        // Picks the first subject whose exam name equals the saved "isSlectExam" value; with no
        // match mPosition stays 0.
        String SelectExam = MySharedPreferences.getMySharedPreferences(this).getValue("isSlectExam", "");
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mExamSubject2 = mHeadLists.get(i);
            if (mExamSubject2.getExamName().equals(SelectExam)) {
                mPosition = i;
                break;
            }
        }
    }

    private void reSetPosition() {
        // Like initPosition, but a miss resets to 0. Example: subjects [A, B] with saved "B" gives
        // 1; saved "X" gives 0. The pager then moves to the result.
        boolean isNeedChangePosition = false;
        String SelectExam = MySharedPreferences.getMySharedPreferences(this).getValue("isSlectExam", "");
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mExamSubject2 = mHeadLists.get(i);
            if (mExamSubject2.getExamName().equals(SelectExam)) {
                isNeedChangePosition = true;
                mPosition = i;
                break;
            }
        }
        if (isNeedChangePosition) {
            setRecyclerViewPosition(mPosition);
        } else {
            mPosition = 0;
            setRecyclerViewPosition(mPosition);
        }
        mViewPager.setCurrentItem(mPosition);
    }

    /**
     * Serves pages from list; POSITION_NONE marks all pages as changed so a refresh never keeps
     * old fragments.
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
            return POSITION_NONE;
        }
    }

}
