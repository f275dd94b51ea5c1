/*
 * Shows one SimulationPaperFragment per exam subject in a ViewPager and keeps a horizontal tab
 * strip in step with it. The subject list comes from StaticMemberUtils or, failing that, from a
 * JSON string cached in shared preferences. If neither has any subjects, the activity finishes at
 * once. The first page is the subject whose exam name equals the saved "isSlectExam" value. Tab
 * clicks move the pager, page changes highlight the tab and post a type 2 NavEventBusMsg, and a
 * type 1 NavEventBusMsg rebuilds the subjects, fragments and position, with index i in mHeadLists,
 * list and the tab strip naming the same subject.
 */
package com.solvito.newer.tiku.test_activity;

import android.content.Intent;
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
import com.solvito.newer.tiku.login.SelectExamActivity;
import com.solvito.newer.tiku.util.StatusBarUtil;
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

//全真模考
public class SimulationPaperActivity extends FragmentActivity {
    private RelativeLayout header_layout;

    private TextView header_title;
    private ImageView back, head_nav_more_btn;

    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;


    /**
     * Pages for the pager adapter, one fragment per subject in mHeadLists order. refresh rebuilds
     * it in place, so the adapter keeps reading the same list object.
     */
    private ArrayList<Fragment> list = null;

    //当前pos
    private int mPosition = 0;

    /**
     * Raw cached JSON read by reGetHeadList. An empty string means nothing was stored for this
     * user and subject parent.
     */
    private String mCurrentContent;

    private List<ExamSubject> mHeadLists;

    private HeadNavAdapter mHeadNavAdapter;

    private MyPagerAdapter1 mMyPagerAdapter;

    public static int SimulationPaperState = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        // Registered before any check, so the subscriber stays live for the whole lifetime.
        // onDestroy unregisters it, and it also runs when the activity finishes early.
        EventBus.getDefault().register(this);
        setContentView(R.layout.new_activity_exam_sprint_new);
        ExamApplication.mActivityList.add(this);

        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        // Falls back to the cached copy only when the shared in-memory list is null or empty.
        if ((null == mHeadLists || mHeadLists.size() == 0)) {
            reGetHeadList();
        }
        // With no subjects from either source, the activity ends without building views, so
        // initView never creates the adapters.
        if (mHeadLists == null || mHeadLists.size() == 0) {
            finish();
        } else {
            //初始化当前位置
            initPosition();
            // initPosition must run first, because initView ends by selecting the tab and page at
            // mPosition.
            initView();
        }


    }

    private void initView() {
        header_layout = (RelativeLayout) findViewById(R.id.header_layout);
        header_layout.setBackgroundColor(getResources().getColor(R.color.new_head_bg));
        header_title = (TextView) findViewById(R.id.header_title);

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("DisplayTitle")) {
            String name = getIntent().getExtras().getString("DisplayTitle");
            header_title.setText(name + "");
        } else {
            // Default title, used when the starting intent carries no DisplayTitle extra.
            header_title.setText("全真模考");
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
                // Opens the exam picker with RegistLogin set to false. No result is awaited here.
                Intent intent = new Intent(SimulationPaperActivity.this, SelectExamActivity.class);
                intent.putExtra("RegistLogin", false);
                startActivity(intent);
            }
        });

        //顶部导航栏
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        CenterLayoutManager CenterLayoutManager = new CenterLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(CenterLayoutManager);
        // Item spacing is given in dp and converted to pixels for the screen density.
        mRecyclerView.addItemDecoration(new HeadNavSpaceItemDecoration(Utils.dip2px(this, 14.3f), Utils.dip2px(this, 12f)));
        mHeadNavAdapter = new HeadNavAdapter(this, mHeadLists);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mHeadNavAdapter);

        // A tab click sets mPosition and the tab highlight, then moves the pager. If the page
        // actually changes, onPageSelected repeats the highlight and posts the type 2 event.
        mHeadNavAdapter.setOnItemClickListener(new HeadNavAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, View containerView) {
                mPosition = position;
                setRecyclerViewPosition(position);
                mViewPager.setCurrentItem(position);
            }
        });

        //内容页
        list = new ArrayList<>();
        // Each fragment gets its subject's ID, so page i shows subject i.
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mItem = mHeadLists.get(i);
            SimulationPaperFragment mQuestionPracticeFragment = new SimulationPaperFragment(this, mItem.getSubjectID());
            list.add(mQuestionPracticeFragment);
        }

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mMyPagerAdapter = new MyPagerAdapter1(getSupportFragmentManager());
        mViewPager.setAdapter(mMyPagerAdapter);
        // Keeps up to five pages on each side of the current one alive, instead of letting the
        // adapter destroy and recreate them while swiping.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mPosition = position;
                setRecyclerViewPosition(position);
                // Type 2 tells other subscribers the new position. This class's own subscriber
                // acts only on type 1, so posting it here does not trigger refresh.
                EventBus.getDefault().post(new NavEventBusMsg(2, mPosition, ""));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The tab strip is set directly because onPageSelected fires only when the page changes,
        // and it does not change when the start position is 0.
        setRecyclerViewPosition(mPosition);
        mViewPager.setCurrentItem((mPosition));

    }

    /**
     * Highlights the tab through the adapter and scrolls the strip so that tab comes into view.
     */
    private void setRecyclerViewPosition(int position) {
        mHeadNavAdapter.setCurrentPosition(position);
        mRecyclerView.smoothScrollToPosition(position);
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

    /**
     * 切换考试顶部
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(NavEventBusMsg msg) {
        // Only type 1 rebuilds. Type 2, which this class posts itself, and any other type are
        // ignored.
        if (msg.getType() == 1) {
            refresh();
        }
    }

    /**
     * Reloads subjects from StaticMemberUtils only, without the cached-JSON fallback used in
     * onCreate. It then rebuilds the tabs and fragments and chooses the position again.
     */
    private void refresh() {
        mHeadLists.clear();
        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        mHeadNavAdapter.setList(mHeadLists);
        //内容页
        list.clear();
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mItem = mHeadLists.get(i);
            SimulationPaperFragment mQuestionPracticeFragment = new SimulationPaperFragment(this, mItem.getSubjectID());
            list.add(mQuestionPracticeFragment);
        }
        // Because getItemPosition returns POSITION_NONE, this makes the pager discard every
        // current page and call getItem again, so the new fragments replace the old ones.
        mMyPagerAdapter.notifyDataSetChanged();
        reSetPosition();

    }

    /**
     * 先初始化当前位置
     */
    private void initPosition() {
        // The first subject whose exam name equals the saved name wins. With no match, or nothing
        // saved, mPosition keeps its start value 0. Example: names A, B, C with B saved gives
        // mPosition 1.
        String mExamName = MySharedPreferences.getMySharedPreferences(this).getValue("isSlectExam", "");
        for (int i = 0; i < mHeadLists.size(); i++) {
            if (mHeadLists.get(i).getExamName().equals(mExamName)) {
                mPosition = i;
                break;
            }
        }
    }

    /**
     * 重新设置位置
     */
    private void reSetPosition() {
        // Unlike initPosition, this falls back to 0 when no name matches, since the previous
        // mPosition may be past the end of the new list. Example: mPosition 3, a new list of two
        // subjects and no match gives 0.
        boolean isPosition = false;
        String mExamName = MySharedPreferences.getMySharedPreferences(this).getValue("isSlectExam", "");
        for (int i = 0; i < mHeadLists.size(); i++) {
            if (mHeadLists.get(i).getExamName().equals(mExamName)) {
                mPosition = i;
                isPosition = true;
                break;
            }
        }
        if (isPosition) {
            setRecyclerViewPosition(mPosition);
        } else {
            mPosition = 0;
            setRecyclerViewPosition(mPosition);
        }
        mViewPager.setCurrentItem((mPosition));
    }





    /**
     * Reads the outer list field on each call, so changes to list reach the pager after
     * notifyDataSetChanged.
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
            return super.POSITION_NONE;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 0x111 is passed on, and only to the fragment on the
        // current page.
        if (requestCode == 0x111 && resultCode == RESULT_OK){
            SimulationPaperFragment mQuestionPracticeFragment = (SimulationPaperFragment) list.get(mPosition);
            mQuestionPracticeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void reGetHeadList() {
        // The cache key is the user ID and the subject parent joined by an underscore. The empty
        // default marks a missing entry.
        mCurrentContent = MySharedPreferences.getMySharedPreferences(this).getValue(ExamApplication.getAccountInfo().userId + "_" + com.solvito.tiku.config.VersionConfig.getSubjectParent(), "");
        if (!"".equals(mCurrentContent)) {
            SlidingMenuExamListInfoPare mSlidingMenuExamListInfoPare = new SlidingMenuExamListInfoPare();
            // The parser returns a map with the subject list under "slidingMenuEaxmList". If that
            // entry is missing, mHeadLists stays null and onCreate finishes.
            mHeadLists = (List<ExamSubject>) mSlidingMenuExamListInfoPare.parser(mCurrentContent).get("slidingMenuEaxmList");

        }
    }


}
