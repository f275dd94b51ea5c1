/*
 * Shows a mock-exam competition screen: a horizontal subject strip (HeadNavAdapter) kept in step
 * with a ViewPager that holds one MoKaoingFragment per subject. The subject list comes from
 * StaticMemberUtils. If that list is missing or empty, it is parsed from JSON cached in
 * preferences, and if it is still empty the activity finishes. Tab clicks, page swipes and
 * NavEventBusMsg type 2 all write the shared mPosition and move both views. Type 1 rebuilds the
 * subjects and pages and selects the saved exam again. The right title button opens
 * MoKaoMyActivity.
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
import com.solvito.newer.tiku.test_fragment.MoKaoingFragment;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.json.SlidingMenuExamListInfoPare;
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
 * 模拟大赛
 */
public class MoKaoMatchActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Strip of subject tabs; its adapter index matches the pager page index.
     */
    private RecyclerView mRecyclerView;
    private HeadNavAdapter mHeadNavAdapter;
    private ImageView head_nav_more_btn;
    private ViewPager mViewPager;
    /**
     * Selected index shared by the strip and the pager; starts at 0 and is replaced by
     * initPosition when the saved exam is found.
     */
    private int mPosition = 0;
    /**
     * Subjects in display order; list holds one fragment per entry at the same index.
     */
    private List<ExamSubject> mHeadLists;
    private MyPagerAdapter1 mMyPagerAdapter;
    /**
     * Raw cached JSON read by reGetHeadList.
     */
    private String mCurrentContent;
    /**
     * Fragments served by MyPagerAdapter1; null until initView builds it.
     */
    private ArrayList<Fragment> list = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.new_activity_mokao_match);

        getbtn_right().setText("我的模考");
        getbtn_right().setVisibility(View.VISIBLE);
        getbtn_right().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoKaoMatchActivity.this, MoKaoMyActivity.class);
                MoKaoMatchActivity.this.startActivity(intent);
            }
        });

        MySharedPreferences mySharedPreferences = MySharedPreferences.getMySharedPreferences(this);
        // A one-time popup: the flag is saved as true right after the first showing, so later
        // launches skip it.
        boolean isShow = mySharedPreferences.getbooleanValue("is_show_wanwen_wode", false);
        if (!isShow) {
            showPopWindow();
            mySharedPreferences.setbooleanValue("is_show_wanwen_wode", true);
        }

        setTitle("模考大赛");
        EventBus.getDefault().register(this);
        ExamApplication.mActivityList.add(this);
        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        // Fallback for a missing or empty in-memory list: reGetHeadList tries the cached JSON.
        if (mHeadLists == null || mHeadLists.size() == 0) {
            reGetHeadList();
        }
        // Checked again after the fallback; if still empty the activity finishes without building
        // views, so initView and its listeners never run.
        if (mHeadLists == null || mHeadLists.size() == 0) {
            finish();
        } else {
            // initPosition must run before initView, because initView selects the first page from
            // mPosition.
            initPosition();
            initView();
        }
    }

    private void initView() {
        head_nav_more_btn = (ImageView) findViewById(R.id.head_nav_more_btn);
        head_nav_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MoKaoMatchActivity.this, SelectExamActivity.class);
                intent.putExtra("RegistLogin", false);
                MoKaoMatchActivity.this.startActivity(intent);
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

        //模拟考试fragment集合
        list = new ArrayList<>();
        // One fragment per subject in list order, so tab i and page i show the same subject.
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mExamSubject = mHeadLists.get(i);
            list.add(new MoKaoingFragment(MoKaoMatchActivity.this, mExamSubject.getSubjectID()));
        }

        //实例化ViewPager
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mMyPagerAdapter = new MyPagerAdapter1(getSupportFragmentManager());
        mViewPager.setAdapter(mMyPagerAdapter);
        // Keeps up to five pages on each side of the current one alive instead of destroying them.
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

        // Initial sync of strip and pager to the position chosen by initPosition.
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
        // Type 1 rebuilds everything; type 2 jumps to the index carried in the message; other
        // types are ignored.
        if (msg.getType() == 1) {
            refresh();
        } else if (msg.getType() == 2) {
            mPosition = msg.getMessgae();
            setRecyclerViewPosition(mPosition);
            //让当前选项的Fragment显示
            mViewPager.setCurrentItem(mPosition);
        }
    }

    private void refresh() {
        // Replaces the subjects and fragments wholesale. Because getItemPosition returns
        // POSITION_NONE, notifyDataSetChanged makes the pager recreate every page from the new
        // list.
        mHeadLists.clear();
        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        mHeadNavAdapter.setList(mHeadLists);
        list.clear();
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mExamSubject = mHeadLists.get(i);
            //动态添加fragment
            list.add(new MoKaoingFragment(MoKaoMatchActivity.this, mExamSubject.getSubjectID()));
        }
        //通知数据集已改变
        mMyPagerAdapter.notifyDataSetChanged();

        //在刷新后对当前考试重新进行定位
        reSetPosition();
    }

    private void initPosition() {
        // Picks the first subject whose exam name equals the saved "isSlectExam" value. With no
        // match, mPosition keeps its value, which is 0 at creation.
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
        // Same match as initPosition, but a miss resets to 0. Example: subjects [A, B, C] with
        // saved "C" gives 2; saved "D" gives 0. The pager is moved to the result either way.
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
     * 当前请求中途退出或没退出获取的集合数据为空时的启动
     */
    private void reGetHeadList() {
        MySharedPreferences mySharedPreferences = MySharedPreferences.getMySharedPreferences(this);
        mCurrentContent = mySharedPreferences.getValue(
                ExamApplication.getAccountInfo().userId + "_" + VersionConfig.getSubjectParent(), "");
        if (!"".equals(mCurrentContent)) {
            SlidingMenuExamListInfoPare mInfoPare = new SlidingMenuExamListInfoPare();
            mHeadLists = (List<ExamSubject>) mInfoPare.parser(mCurrentContent).get("slidingMenuEaxmList");
        }
    }

    /**
     * Serves pages straight from list. Returning POSITION_NONE marks every page as changed, so a
     * refresh rebuilds them all rather than keeping stale fragments.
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
