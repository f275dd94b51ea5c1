/*
 * Shows one SpacialExamFragment per exam subject in a ViewPager kept in step with a horizontal tab
 * strip, and adds a popup for choosing a practice mode and a button for clearing the current page.
 * Subjects come from StaticMemberUtils or a JSON string cached in shared preferences. If neither
 * has any, the activity finishes. The mode lives in bShuaTi, is saved under "SpacShuaTi_Index" and
 * is pushed to every fragment when the popup changes it. Tab clicks move the pager, page changes
 * post a type 2 NavEventBusMsg, a type 1 NavEventBusMsg rebuilds subjects and fragments, and a
 * type 1 ZDYEventBusMsg refreshes only the current fragment.
 */
package com.solvito.newer.tiku.test_activity;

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

//专项模考
public class SpacialExamActivity extends FragmentActivity {
    private RelativeLayout header_layout;

    private TextView header_title;
    private ImageView back, head_nav_more_btn,clear_btn;

    private TextView tv_right;

    private RecyclerView mRecyclerView;
    private ViewPager mViewPager;


    /**
     * Pages for the pager adapter, one per subject in mHeadLists order. Every entry is a
     * SpacialExamFragment, which the casts in the popup, clear, result and ZDYEventBusMsg handlers
     * rely on.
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


    /**
     * Mode popup, created in popupPattern after initView. The tv_right click handler toggles it.
     */
    private PopupWindowUtilsNew mPopupWindowUtils;

    //刷题 解析 智能组卷
    public int bShuaTi = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setTransparent(this);
        StatusBarUtil.setAndroidNativeLightStatusBar(this, false);
        // Registered before any check, so both subscriber methods stay live until onDestroy
        // unregisters them, including when the activity finishes early.
        EventBus.getDefault().register(this);
        setContentView(R.layout.new_activity_exam_sprint_new_zdy);
        ExamApplication.mActivityList.add(this);
        // Restores the saved mode, or 2 when none is stored. The popup callbacks set 0 for
        // onShuaTi, 1 for onZhiNeng and 2 for onJieXi.
        bShuaTi = MySharedPreferences.getMySharedPreferences(this).getIntValue("SpacShuaTi_Index", 2);


        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        if ((null == mHeadLists || mHeadLists.size() == 0)) {
            // Falls back to the cached copy only when the shared in-memory list is null or empty.
            reGetHeadList();
        }
        if (mHeadLists == null || mHeadLists.size() == 0) {
            // With no subjects, the activity ends before initView and popupPattern run, so no
            // views, adapters or popup are created.
            finish();
        } else {
            //初始化当前位置
            initPosition();
            // initView comes after initPosition because it selects the page at mPosition. It comes
            // before popupPattern because popupPattern writes to tv_right, which initView looks
            // up.
            initView();
            popupPattern();
        }

    }

    //弹框
    private void popupPattern() {
        // Each callback sets bShuaTi and saves it, so the next launch starts in that mode. It then
        // tells every fragment, not only the visible one, and updates the label.
        mPopupWindowUtils = new PopupWindowUtilsNew(this, new OnPopupListener() {
            @Override
            public void onZhiNeng() {
                super.onZhiNeng();
                bShuaTi = 1;
                MySharedPreferences.getMySharedPreferences(SpacialExamActivity.this).setIntValue("SpacShuaTi_Index", 1);
                // The cast holds because initView and refresh only add SpacialExamFragment
                // instances to list.
                for(int i =0;i<list.size();i++){
                    SpacialExamFragment wrongPracticeFragment = (SpacialExamFragment) list.get(i);
                    wrongPracticeFragment.selectZhiNeng();
                }
                tv_right.setText(mPopupWindowUtils.getModeStr(bShuaTi));

            }

            @Override
            public void onShuaTi() {
                super.onShuaTi();
                bShuaTi = 0;
                MySharedPreferences.getMySharedPreferences(SpacialExamActivity.this).setIntValue("SpacShuaTi_Index", 0);
                for(int i =0;i<list.size();i++){
                    SpacialExamFragment wrongPracticeFragment = (SpacialExamFragment) list.get(i);
                    wrongPracticeFragment.selectShuaTi();
                }
                tv_right.setText(mPopupWindowUtils.getModeStr(bShuaTi));
            }

            @Override
            public void onJieXi() {
                super.onJieXi();
                bShuaTi = 2;
                MySharedPreferences.getMySharedPreferences(SpacialExamActivity.this).setIntValue("SpacShuaTi_Index", 2);
                for(int i =0;i<list.size();i++){
                    SpacialExamFragment wrongPracticeFragment = (SpacialExamFragment) list.get(i);
                    wrongPracticeFragment.selectJieXi();
                }
                tv_right.setText(mPopupWindowUtils.getModeStr(bShuaTi));
            }

        });
        // Marks the stored mode in the popup and shows its label before the user first opens it.
        mPopupWindowUtils.RefreshState(bShuaTi);
        mPopupWindowUtils.setHight(150);
        tv_right.setText(mPopupWindowUtils.getModeStr(bShuaTi));
        Drawable drawable = getResources().getDrawable(R.drawable.new_arrow_down);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size here. Without them the arrow would have no size and would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_right.setCompoundDrawables(null, null, drawable, null);

    }


    private void initView() {
        clear_btn = (ImageView)findViewById(R.id.clear_btn);
        clear_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog title is the subject at mPosition when the button is pressed. The
                // fragment to clear is looked up again from mPosition when the dialog is
                // confirmed.
                ZDYClearDialog mClearDialog = new ZDYClearDialog(SpacialExamActivity.this, mHeadLists.get(mPosition).getExamName(), new ZDYClearDialog.Listener() {
                    @Override
                    public void submit() {
                        //清空
                        SpacialExamFragment wrongPracticeFragment = (SpacialExamFragment) list.get(mPosition);
                        wrongPracticeFragment.clearList();
                    }
                });
                mClearDialog.show();
            }
        });

        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        // Each tap logs an analytics event, then opens the popup under this label or closes it if
        // already showing.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(SpacialExamActivity.this, "V3_spacialExam_model");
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

        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("DisplayTitle")) {
            String name = getIntent().getExtras().getString("DisplayTitle");
            header_title.setText(name + "");
        } else {
            // Default title, used when the starting intent carries no DisplayTitle extra.
            header_title.setText("专项智能");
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
                Intent intent = new Intent(SpacialExamActivity.this, SelectExamActivity.class);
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

        // A tab click sets mPosition and the highlight, then moves the pager. If the page actually
        // changes, onPageSelected repeats the highlight and posts the type 2 event.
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
            SpacialExamFragment wrongFragment = new SpacialExamFragment(this, mItem.getSubjectID());
            list.add(wrongFragment);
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
                // Type 2 informs other subscribers of the new position. This class's
                // NavEventBusMsg handler acts only on type 1, so no refresh follows.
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
     * onCreate. New fragments are built and the position is chosen again, but none of the select
     * calls the popup makes are repeated here.
     */
    private void refresh() {
        mHeadLists.clear();
        mHeadLists = StaticMemberUtils.geSlidingMenuExamList();
        mHeadNavAdapter.setList(mHeadLists);
        //内容页
        list.clear();
        for (int i = 0; i < mHeadLists.size(); i++) {
            ExamSubject mItem = mHeadLists.get(i);
            SpacialExamFragment wrongFragment = new SpacialExamFragment(this, mItem.getSubjectID());
            list.add(wrongFragment);
        }
        // Because getItemPosition returns POSITION_NONE, the pager discards every current page and
        // calls getItem again, so the new fragments replace the old ones.
        mMyPagerAdapter.notifyDataSetChanged();
        reSetPosition();

    }

    /**
     * 先初始化当前位置
     */
    private void initPosition() {
        // The first subject whose exam name equals the saved name wins. With no match, or nothing
        // saved, mPosition keeps its start value 0. Example: names A, B, C with C saved gives
        // mPosition 2.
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
        // mPosition may be past the end of the new list. Example: mPosition 4, a new list of three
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
        // Only a RESULT_OK for request code 546 is handled. The current page's fragment is told
        // through onActivityResult1, which receives none of the intent data.
        if (requestCode == 546 && resultCode == RESULT_OK){
            SpacialExamFragment wrongFragment = (SpacialExamFragment) list.get(mPosition);
            wrongFragment.onActivityResult1();
        }
    }

    /**
     * EventBus routes by parameter type, so this overload receives only ZDYEventBusMsg. Type 1
     * refreshes the fragment on the current page alone, and other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(ZDYEventBusMsg msg) {
        if (msg.getType() == 1) {
            SpacialExamFragment fragment = (SpacialExamFragment) list.get(mPosition);
            fragment.refreshZDY();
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
