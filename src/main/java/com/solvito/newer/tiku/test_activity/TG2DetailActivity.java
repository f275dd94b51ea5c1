/*
 * Shows a per-subject detail screen: a horizontal tab strip and a ViewPager of TG2DetailFragment
 * pages, one per exam subject, kept in step through mPosition. The subject list comes from the
 * shared static holder or, when that is empty, from cached JSON in preferences; with neither, the
 * screen closes. A type-1 NavEventBusMsg rebuilds all pages and reselects the saved exam, and the
 * header's clear button acts on the page at mPosition. setHeadIcon loads an image URL into the
 * header icon.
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

public class TG2DetailActivity extends FragmentActivity implements View.OnClickListener {
    private HeadNavAdapter mHeadNavAdapter;
    private MyPagerAdapter1 mMyPagerAdapter;
    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;
    private int mPosition = 0;
    /**
     * Holds one TG2DetailFragment per entry of mHeadLists, in the same order; the cast in onClick
     * relies on this.
     */
    private ArrayList<Fragment> list = null;
    private List<ExamSubject> mHeadLists;
    private String mCurrentContent;
    private ImageView back,head_nav_more_btn,head_icon;
    private TextView clear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tg2_detail1);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        // Pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        ExamApplication.mActivityList.add(this);

        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        if (mHeadLists == null || mHeadLists.size() == 0) {
            //为空的时候去重新获取数据
            reGetHeadList();
        }

        // Checked again after the cache fallback; with no subjects there are no pages to show, so
        // the activity closes.
        if (mHeadLists == null || mHeadLists.size() == 0) {
            finish();
        } else {
            // initPosition runs first because initView selects the tab and page at mPosition.
            initPosition();
            initView();
        }
    }

    private void initView()
    {
        back = (ImageView)findViewById(R.id.back);
        clear = (TextView)findViewById(R.id.clear);
        head_icon = (ImageView)findViewById(R.id.head_icon);
        // Back and clear share the activity's onClick, which switches on the view ID.
        back.setOnClickListener(this);
        clear.setOnClickListener(this);

        head_nav_more_btn = (ImageView) findViewById(R.id.head_nav_more_btn);
        head_nav_more_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TG2DetailActivity.this, SelectExamActivity.class);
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
        // A tab tap updates mPosition, highlights and scrolls to the tab, and moves the pager to
        // the same index.
        mHeadNavAdapter.setOnItemClickListener(new HeadNavAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, View mView) {
                mPosition = position;
                setRecyclerViewPosition(position);
                mViewPager.setCurrentItem(position);
            }
        });

        list = new ArrayList<>();
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mExamListInfo = mHeadLists.get(i);
            TG2DetailFragment hotTuiJianFragment = new TG2DetailFragment(TG2DetailActivity.this, mExamListInfo.getSubjectID());
            list.add(hotTuiJianFragment);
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
                // Posts the new index as type 2; onEventMain only reacts to type 1, so this does
                // not rebuild this screen.
                EventBus.getDefault().post(new NavEventBusMsg(2, mPosition, ""));
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });

        setRecyclerViewPosition(mPosition);
        mViewPager.setCurrentItem(mPosition);
    }
    private void setRecyclerViewPosition(int position) {
        mHeadNavAdapter.setCurrentPosition(position);
        mRecyclerView.smoothScrollToPosition(position);
    }
    /**
     * Reads pages straight from list. Returning POSITION_NONE makes notifyDataSetChanged re-create
     * every page, which refresh needs because it replaces all fragments.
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
     * Reloads subjects from the static holder, rebuilds every fragment, refreshes the pager, then
     * reselects the saved exam.
     */
    private void refresh() {
        mHeadLists.clear();
        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        mHeadNavAdapter.setList(mHeadLists);

        list.clear();
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mExamListInfo = mHeadLists.get(i);
            TG2DetailFragment hotTuiJianFragment = new TG2DetailFragment(TG2DetailActivity.this, mExamListInfo.getSubjectID());
            list.add(hotTuiJianFragment);
        }

        mMyPagerAdapter.notifyDataSetChanged();
        reSetPosition();
    }

    /**
     * 根据已选择的考试初始化当前位置
     */
    private void initPosition() {
        // The first subject whose name equals the saved exam wins; with no match mPosition stays
        // 0.
        String nowSlecet = MySharedPreferences.getMySharedPreferences(this).getValue("isSlectExam", "");
        for (int i = 0; i < mHeadLists.size(); i++) {
            if (mHeadLists.get(i).getExamName().equals(nowSlecet)) {
                mPosition = i;
                break;
            }
        }
    }

    /**
     * After a rebuild mPosition may hold an index from the old list, so when there is no match it
     * falls back to 0 to stay inside the new list.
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

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.back:
                // Back closes the screen directly; clear empties only the page at mPosition, with
                // no confirmation step.
                finish();
                break;
            case R.id.clear:
                TG2DetailFragment sf = (TG2DetailFragment) list.get(mPosition);
                sf.clearData();
                break;
            default:
                break;
        }
    }

    public void setHeadIcon(String url)
    {
        // Loads the image at url into the header icon with the shared Utils.optionAd display
        // options.
        ExamApplication.imageLoader.displayImage(url,head_icon,Utils.optionAd);
    }

    /**
     * 为空的时候重新获取头部数据
     */
    private void reGetHeadList() {
        // The cache key is the user ID and subject parent joined by an underscore; an empty value
        // leaves mHeadLists as it was, so onCreate closes the screen.
        mCurrentContent = MySharedPreferences.getMySharedPreferences(this).getValue(ExamApplication.getAccountInfo().userId + "_" + VersionConfig.getSubjectParent(), "");
        if (!"".equals(mCurrentContent)) {
            mHeadLists = (List<ExamSubject>) new SlidingMenuExamListInfoPare().parser(mCurrentContent).get("slidingMenuEaxmList");
        }
    }
}
