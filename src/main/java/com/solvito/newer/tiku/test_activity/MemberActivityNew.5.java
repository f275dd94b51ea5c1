package com.solvito.newer.tiku.test_activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.adapter.MemberNewTeQuanAdapter;
import com.solvito.newer.tiku.adapter.VipTeQuanDetailDoltAdapter;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.util.StatusBarUtil;
import com.solvito.newer.tiku.view.CircleImageView;
import com.solvito.newer.tiku.view.MyScrollView;
import com.solvito.tiku.info.MemberNewInfo;
import com.solvito.tiku.util.CenterLayoutManager1;
import com.solvito.tiku.util.GalleryItemDecoration;
import com.solvito.tiku.util.SpaceItemDecorationMemberNew;
import com.solvito.tiku.util.UiUtil;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.ScrollBanner;
import com.solvito.tiku.view.loopviewpager.EnableChildSlideFrameLayout;
import com.solvito.tiku.view.loopviewpager.LoopViewPager;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import com.umeng.analytics.MobclickAgent;
import java.util.ArrayList;
import java.util.List;

/**
 * Membership purchase screen. The price ViewPager chooses a membership level, and most panels are
 * rebuilt for the level that is selected. The page also acts as the page transformer for the
 * looping benefit pager.
 */
public class MemberActivityNew extends FragmentActivity implements View.OnClickListener, ViewPagerModify.PageTransformer {
    private ImageView btn_12;

    private LinearLayout main_bg;
    private FrameLayout back;
    private ImageView back2;   //滑动之后导航栏上的返回键
    private LinearLayout inner;
    private MyScrollView scroll_view;
    private RelativeLayout card_layout;
    private ImageView head_bg_icon;
    private CircleImageView head_icon;
    private TextView title;
    private TextView title_info;
    private RelativeLayout user_state_layout;
    private ImageView user_state_img;
    private TextView user_state_tv;
    private ImageView member_logo;
    private RelativeLayout member1;
    private RelativeLayout member2;
    private RelativeLayout member3;
    private RelativeLayout member4;
    private TextView nav_title1;
    private TextView nav_title2;
    private TextView nav_title3;
    private TextView nav_title4;
    private View line1;
    private View line2;
    private View line3;
    private View line4;
    private ImageView nav_title_logo1_im;
    private ImageView nav_title_logo2_im;
    private ImageView nav_title_logo3_im;
    private ImageView nav_title_logo4_im;
    private LinearLayout sticky_header_s;
    private RelativeLayout member1_s;
    private RelativeLayout member2_s;
    private RelativeLayout member3_s;
    private RelativeLayout member4_s;
    private TextView nav_title1_s;
    private TextView nav_title2_s;
    private TextView nav_title3_s;
    private TextView nav_title4_s;
    private TextView nav_title_logo1;
    private TextView nav_title_logo2;
    private TextView nav_title_logo3;
    private TextView nav_title_logo4;
    private TextView nav_title_logo1_s;
    private TextView nav_title_logo2_s;
    private TextView nav_title_logo3_s;
    private TextView nav_title_logo4_s;
    private View line1_s;
    private View line2_s;
    private View line3_s;
    private View line4_s;
    private ImageView nav_title_logo1_s_im;
    private ImageView nav_title_logo2_s_im;
    private ImageView nav_title_logo3_s_im;
    private ImageView nav_title_logo4_s_im;
    private ViewPager mViewPager;
    private List<VipNewInfo> mVipNewInfoLists;
    private LinearLayout upgrade_layout;
    private TextView upgrade_tv;
    private ImageView yuanbao_duihao;
    private TextView yuanbao;
    private TextView jian_jiangjin;
    private LinearLayout yhq_layout;
    private ImageView yhq_duihao;
    private TextView yhq_info;
    private TextView yhq_time;
    private TextView vip_lijian_tv;
    private TextView vip_lijian_tv_bottom;
    private ImageView vip_lijian_iv;
    private ImageView vip_lijian_iv_bottom;
    private LinearLayout vip_lijian_layout;
    private LinearLayout vip_lijian_layout_bottom;
    private LinearLayout vip_lijian_layout4;
    private TextView vip_lijian_tv4;
    private RelativeLayout buy_btn_layout;
    private RelativeLayout buy_btn;
    private TextView buy_text;
    private ImageView buy_anim;
    private TranslateAnimation anim;
    private RelativeLayout bottom_layout;
    private LinearLayout bottom_info_layout;
    private TextView bottom_btn_left;
    private TextView bottom_btn_right;
    private TextView bottom_yang;
    private TextView bottom_price;
    private TextView bottom_info;
    private LinearLayout s_layout;
    private TextView n_layout;
    private TextView tequan_title;
    private TextView tequan_title_s;
    private LinearLayout tequan_db;
    private RecyclerView tequanRW1;
    private MemberNewTeQuanAdapter mTeQuanAdapter1;
    private RecyclerView tequanRW2;
    private MemberNewTeQuanAdapter mTeQuanAdapter2;
    private RecyclerView tequanRW3;
    private MemberNewTeQuanAdapter mTeQuanAdapter3;
    private RecyclerView tequanRW4;
    private MemberNewTeQuanAdapter mTeQuanAdapter4;
    private View tequan_fenge_line1;
    private View tequan_fenge_line2;
    private View tequan_fenge_line3;
    private TextView num_layout1;
    private TextView num_layout2;
    private TextView num_layout3;
    private TextView num_layout4;
    private RelativeLayout see_more_layout;
    private LinearLayout see_more_btn;
    private TextView see_more_text;
    private ImageView see_more_arrow;
    private View dolt;
    private RelativeLayout member_play_layout;
    private ImageView player_bg;
    private TextView player_info;

    private MyDialog mMyDialog;
    private View headerbg;
    private TextView header_title;
    private TextView tv_question;
    private ScrollBanner mScrollBanner;


    private EnableChildSlideFrameLayout homeHeaderView;
    private LoopViewPager loopViewPager;
    private FrameLayout kabao_member_icon;
    private ImageView kabao_member_icon2;
    private FrameLayout kabao_hot_num_layout;
    private TextView view1;
    private TextView view2;
    private RecyclerView dolt_recyclerView;
    private List<MemberNewInfo> mMemberNewInfosLast;
    private VipTeQuanDetailDoltAdapter mVipTeQuanAdapter;
    private RelativeLayout question_layout;

    /**
     * Looks up and wires every view. It reads mVipNewInfoLists and currentPosition at the end, so
     * both must be filled before this runs. A null mVipNewInfoLists would throw in setNavLayout.
     */
    private void initView() {
        mMyDialog = new MyDialog(this, R.style.dialog, true);
        btn_12 = findViewById(R.id.btn_12);
        btn_12.setOnClickListener(this);
        ziliao_btn_layout = findViewById(R.id.ziliao_btn_layout);
        ziliao_btn = findViewById(R.id.ziliao_btn);
        ziliao_btn_close = findViewById(R.id.ziliao_btn_close);

        main_bg = findViewById(R.id.main_bg);
        headerbg = findViewById(R.id.headerbg);
        header_title = findViewById(R.id.header_title);
        tv_question = findViewById(R.id.tv_question);
        tv_question.setOnClickListener(this);
        back = (FrameLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        back2 = (ImageView) findViewById(R.id.back2);
        inner = (LinearLayout) findViewById(R.id.inner);
        scroll_view = (MyScrollView) findViewById(R.id.scroll_view);
        scroll_view.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header fades over 68 + 80 - 28.5 = 119.5 dp of scroll. Past that distance
                // the sticky copy of the level tabs is shown.
                int hight = Utils.dip2px(MemberActivityNew.this, 68f + 80f - 28.5f);
                // At the top, or when overscrolled to a negative value, the header background is
                // fully transparent. The title colour then depends on the level whose page is
                // selected.
                if (scrollY <= 0) {
                    sticky = 0;
                    headerbg.setAlpha(0f);
                    sticky_header_s.setVisibility(View.GONE);
                    // Level 4 keeps a dark title, a visible back arrow and light status bar icons
                    // even at the top. Levels 1, 2 and 8 use a white title over the card. Any
                    // other level id changes nothing here.
                    switch (currentPosition) {
                        case 1:
                            header_title.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                            back2.setAlpha(0f);
                            kabao_member_icon2.setAlpha(0f);
                            view2.setAlpha(0f);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                        case 2:
                            header_title.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                            back2.setAlpha(0f);
                            kabao_member_icon2.setAlpha(0f);
                            view2.setAlpha(0f);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                        case 4:
                            header_title.setTextColor(Color.parseColor("#000000"));
                            tv_question.setTextColor(Color.parseColor("#000000"));
                            back2.setAlpha(1f);
                            kabao_member_icon2.setAlpha(1f);
                            view2.setAlpha(0f);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                            break;
                        case 8:
                            header_title.setTextColor(Color.parseColor("#FFFFFF"));
                            tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                            back2.setAlpha(0f);
                            kabao_member_icon2.setAlpha(0f);
                            view2.setAlpha(0f);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                    }

                } else if (scrollY > 0 && scrollY <= hight) {
                    // This is the fade fraction, from just above 0 to 1. For example, if hight is
                    // 120 px, scrollY = 60 gives s = 0.5.
                    float s = scrollY * (1.0f) / hight;
                    sticky = s;
                    headerbg.setAlpha(s);
                    // The grey level runs from 255 (white) down to 0 (black) as s grows. With s =
                    // 0.5, cdp = 127, which gives a mid grey title.
                    int cdp = (int) Math.abs(255f * (1 - s));
                    // The alpha stays at 255, so only the brightness of the text changes, not its
                    // transparency.
                    int color = Color.argb(255, cdp, cdp, cdp);
                    sticky_header_s.setVisibility(View.GONE);
                    switch (currentPosition) {
                        case 1:
                            header_title.setTextColor(color);
                            tv_question.setTextColor(color);
                            back2.setAlpha(s);
                            kabao_member_icon2.setAlpha(s);
                            view2.setAlpha(s);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                        case 2:
                            header_title.setTextColor(color);
                            tv_question.setTextColor(color);
                            back2.setAlpha(s);
                            kabao_member_icon2.setAlpha(s);
                            view2.setAlpha(s);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                        // Level 4 is already dark at the top. It stays black with an opaque back
                        // arrow, and only view2 fades in.
                        case 4:
                            header_title.setTextColor(Color.parseColor("#000000"));
                            tv_question.setTextColor(Color.parseColor("#000000"));
                            back2.setAlpha(1f);
                            kabao_member_icon2.setAlpha(1f);
                            view2.setAlpha(s);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                            break;
                        case 8:
                            header_title.setTextColor(color);
                            tv_question.setTextColor(color);
                            back2.setAlpha(s);
                            kabao_member_icon2.setAlpha(s);
                            view2.setAlpha(s);
                            StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                            break;
                    }
                } else {
                    // Past the fade distance every level looks the same: opaque header, black
                    // text, and the sticky tabs shown.
                    sticky = 1f;
                    sticky_header_s.setVisibility(View.VISIBLE);
                    back2.setAlpha(1f);
                    kabao_member_icon2.setAlpha(1f);
                    view2.setAlpha(1f);
                    headerbg.setAlpha(1f);
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                }

                // This is the scroll position where the buy button area, less 107 dp, has moved
                // above the top. Beyond it, the bottom purchase bar takes over.
                int nlh = buy_btn_layout.getBottom() - Utils.dip2px(MemberActivityNew.this, 107);
                // The bottom bar is toggled only while currentTemp differs from currentPosition.
                // When they are equal, its current visibility is left as it is.
                if (currentTemp != currentPosition) {
                    if (scrollY > nlh) {
                        // The isBottomShow guard starts each in or out animation once per
                        // crossing, not on every scroll event.
                        if (!isBottomShow) {
                            isBottomShow = true;
                            bottom_layout.setVisibility(View.VISIBLE);
                            Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.ad_anim_in);
                            bottom_layout.setAnimation(animation);
                        }
                    } else {
                        if (isBottomShow) {
                            isBottomShow = false;
                            Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.ad_anim_out);
                            animation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // GONE is set only after the out animation ends, so the bar
                                    // stays visible while it slides away.
                                    bottom_layout.setVisibility(View.GONE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {
                                }
                            });
                            bottom_layout.startAnimation(animation);
                        }

                    }
                }
                // floating buttons slide out when scrolling down and back in when scrolling up
                int shuaxin_layout_height = 5;
                // flag == 1 means shown and 2 means hidden. isAnimEnd blocks a new animation while
                // one is running. The state flips only in onAnimationEnd, so a hide and a show can
                // never overlap.
                if (scrollY - oldScrollY > shuaxin_layout_height && flag == 1 && isAnimEnd) {
                    isAnimEnd = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.daka_wenjuan_anim_right_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isAnimEnd = true;
                            flag = 2;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    ziliao_btn_layout.startAnimation(animation);
                }
                if (scrollY - oldScrollY < -shuaxin_layout_height && flag == 2 && isAnimEnd) {
                    isAnimEnd = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.daka_wenjuan_anim_right_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isAnimEnd = true;
                            flag = 1;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    ziliao_btn_layout.startAnimation(animation);
                }
                // btn_12 has its own flag and end guard, so it moves independently of
                // ziliao_btn_layout.
                if (scrollY - oldScrollY > shuaxin_layout_height && btn_12_flag == 1 && isBtn_12_AnimEnd) {
                    isBtn_12_AnimEnd = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.shuang12_anim_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isBtn_12_AnimEnd = true;
                            btn_12_flag = 2;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    btn_12.startAnimation(animation);
                }
                if (scrollY - oldScrollY < -shuaxin_layout_height && btn_12_flag == 2 && isBtn_12_AnimEnd) {
                    isBtn_12_AnimEnd = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.shuang12_anim_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isBtn_12_AnimEnd = true;
                            btn_12_flag = 1;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    btn_12.startAnimation(animation);
                }
                // The chat bubble (zixun) follows the same shown/hidden rule, using flag2 and
                // isAnimEnd2.
                if (scrollY - oldScrollY > shuaxin_layout_height && flag2 == 1 && isAnimEnd2) {
                    isAnimEnd2 = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.member_zixun_anim_right_out);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isAnimEnd2 = true;
                            flag2 = 2;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    zixun.startAnimation(animation);
                }
                if (scrollY - oldScrollY < -shuaxin_layout_height && flag2 == 2 && isAnimEnd2) {
                    isAnimEnd2 = false;
                    Animation animation = AnimationUtils.loadAnimation(MemberActivityNew.this, R.anim.member_zixun_anim_right_in);
                    animation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            isAnimEnd2 = true;
                            flag2 = 1;
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    zixun.startAnimation(animation);
                }
            }
        });

        card_layout = (RelativeLayout) findViewById(R.id.card_layout);
        head_icon = (CircleImageView) findViewById(R.id.head_icon);
        head_icon.setOnClickListener(this);
        head_bg_icon = (ImageView) findViewById(R.id.head_bg_icon);
        //main card
        // 头像和用户名
        ExamApplication.imageLoader.displayImage(ExamApplication.getAccountInfo().picUrl, head_icon, Utils.optionshead);
        title = (TextView) findViewById(R.id.title);
        title_info = (TextView) findViewById(R.id.title_info);
        user_state_layout = (RelativeLayout) findViewById(R.id.user_state_layout);
        user_state_img = (ImageView) findViewById(R.id.user_state_img);
        user_state_tv = (TextView) findViewById(R.id.user_state_tv);
        user_state_tv.setOnClickListener(this);


        //nav
        member_logo = (ImageView) findViewById(R.id.member_logo);
        member1 = (RelativeLayout) findViewById(R.id.member1);
        member2 = (RelativeLayout) findViewById(R.id.member2);
        member3 = (RelativeLayout) findViewById(R.id.member3);
        member4 = (RelativeLayout) findViewById(R.id.member4);
        member1.setOnClickListener(this);
        member2.setOnClickListener(this);
        member3.setOnClickListener(this);
        member4.setOnClickListener(this);
        nav_title1 = (TextView) findViewById(R.id.nav_title1);
        nav_title2 = (TextView) findViewById(R.id.nav_title2);
        nav_title3 = (TextView) findViewById(R.id.nav_title3);
        nav_title4 = (TextView) findViewById(R.id.nav_title4);
        nav_title_logo1 = (TextView) findViewById(R.id.nav_title_logo1);
        nav_title_logo2 = (TextView) findViewById(R.id.nav_title_logo2);
        nav_title_logo3 = (TextView) findViewById(R.id.nav_title_logo3);
        nav_title_logo4 = (TextView) findViewById(R.id.nav_title_logo4);
        line1 = findViewById(R.id.line1);
        line2 = findViewById(R.id.line2);
        line3 = findViewById(R.id.line3);
        line4 = findViewById(R.id.line4);
        nav_title_logo1_im = (ImageView) findViewById(R.id.nav_title_logo1_im);
        nav_title_logo2_im = (ImageView) findViewById(R.id.nav_title_logo2_im);
        nav_title_logo3_im = (ImageView) findViewById(R.id.nav_title_logo3_im);
        nav_title_logo4_im = (ImageView) findViewById(R.id.nav_title_logo4_im);

        //s to sticky top
        sticky_header_s = (LinearLayout) findViewById(R.id.sticky_header_s);
        member1_s = (RelativeLayout) findViewById(R.id.member1_s);
        member2_s = (RelativeLayout) findViewById(R.id.member2_s);
        member3_s = (RelativeLayout) findViewById(R.id.member3_s);
        member4_s = (RelativeLayout) findViewById(R.id.member4_s);
        member1_s.setOnClickListener(this);
        member2_s.setOnClickListener(this);
        member3_s.setOnClickListener(this);
        member4_s.setOnClickListener(this);
        nav_title1_s = (TextView) findViewById(R.id.nav_title1_s);
        nav_title2_s = (TextView) findViewById(R.id.nav_title2_s);
        nav_title3_s = (TextView) findViewById(R.id.nav_title3_s);
        nav_title4_s = (TextView) findViewById(R.id.nav_title4_s);
        nav_title_logo1_s = (TextView) findViewById(R.id.nav_title_logo1_s);
        nav_title_logo2_s = (TextView) findViewById(R.id.nav_title_logo2_s);
        nav_title_logo3_s = (TextView) findViewById(R.id.nav_title_logo3_s);
        nav_title_logo4_s = (TextView) findViewById(R.id.nav_title_logo4_s);
        line1_s = findViewById(R.id.line1_s);
        line2_s = findViewById(R.id.line2_s);
        line3_s = findViewById(R.id.line3_s);
        line4_s = findViewById(R.id.line4_s);
        nav_title_logo1_s_im = (ImageView) findViewById(R.id.nav_title_logo1_s_im);
        nav_title_logo2_s_im = (ImageView) findViewById(R.id.nav_title_logo2_s_im);
        nav_title_logo3_s_im = (ImageView) findViewById(R.id.nav_title_logo3_s_im);
        nav_title_logo4_s_im = (ImageView) findViewById(R.id.nav_title_logo4_s_im);

        // 切换会员种类的面板
        mViewPager = (ViewPager) findViewById(R.id.price_view_pager);
        list = new ArrayList<>();
        // Keeping up to 3 pages on each side alive avoids rebuilding the price pages when the user
        // swipes between levels.
        mViewPager.setOffscreenPageLimit(3);
        //需要设置监听器来设置一系列layout的变动
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // The page index is turned into the level id of that entry. Everything that
                // follows keys on level ids (1, 2, 4, 8), not on page indexes.
                currentPosition = mVipNewInfoLists.get(i).getLevelId();
                setCurrentPosition(currentPosition);
                setPricePanel(currentPosition);
                // For level 8, the recommend tags on the first three tabs are hidden in both tab
                // rows. For other levels, setNavLayout shows them again where the entry is marked
                // recommended.
                if (currentPosition == 8) {
                    nav_title_logo1.setVisibility(View.GONE);
                    nav_title_logo2.setVisibility(View.GONE);
                    nav_title_logo3.setVisibility(View.GONE);
                    nav_title_logo1_s.setVisibility(View.GONE);
                    nav_title_logo2_s.setVisibility(View.GONE);
                    nav_title_logo3_s.setVisibility(View.GONE);
                } else {
                    setNavLayout();
                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        upgrade_layout = (LinearLayout) findViewById(R.id.upgrade_layout);
        upgrade_layout.setOnClickListener(this);
        upgrade_tv = (TextView) findViewById(R.id.upgrade_tv);

        yuanbao_layout = (RelativeLayout) findViewById(R.id.yuanbao_layout);
        yuanbao_duihao = (ImageView) findViewById(R.id.yuanbao_duihao);
        yuanbao_duihao.setOnClickListener(this);
        yuanbao = (TextView) findViewById(R.id.yuanbao);
        yuanbao.setOnClickListener(this);
        jian_jiangjin = (TextView) findViewById(R.id.jian_jiangjin);

        yhq_layout = (LinearLayout) findViewById(R.id.yhq_layout);
        yhq_duihao = (ImageView) findViewById(R.id.yhq_duihao);
        yhq_layout.setOnClickListener(this);
        yhq_info = (TextView) findViewById(R.id.yhq_info);
        yhq_time = (TextView) findViewById(R.id.yhq_time);

        vip_lijian_tv = (TextView) findViewById(R.id.vip_lijian_tv);
        vip_lijian_tv_bottom = (TextView) findViewById(R.id.vip_lijian_tv_bottom);
        vip_lijian_iv = (ImageView) findViewById(R.id.vip_lijian_iv);
        vip_lijian_iv_bottom = (ImageView) findViewById(R.id.vip_lijian_iv_bottom);
        vip_lijian_layout = (LinearLayout) findViewById(R.id.vip_lijian_layout);
        vip_lijian_layout_bottom = (LinearLayout) findViewById(R.id.vip_lijian_layout_bottom);
        vip_lijian_layout4 = (LinearLayout) findViewById(R.id.vip_lijian_layout4);
        vip_lijian_tv4 = (TextView) findViewById(R.id.vip_lijian_tv4);

        buy_btn_layout = (RelativeLayout) findViewById(R.id.buy_btn_layout);
        buy_btn = (RelativeLayout) findViewById(R.id.buy_btn);
        // The buy button starts disabled, so a tap before it is enabled has no effect. The same
        // applies to bottom_btn_right.
        buy_btn.setEnabled(false);
        buy_btn.setOnClickListener(this);
        buy_anim = (ImageView) findViewById(R.id.buy_anim);
        // The shine image travels the screen width less 19.2 dp, plus another 80 dp, so it ends
        // fully past the button edge.
        int buy_anim_width = UiUtil.getScreenWidth() - Utils.dip2px(this, 19.2f);
        anim = new TranslateAnimation(0, buy_anim_width + Utils.dip2px(this, 80), 0, 0);
        // One pass takes 800 ms after a 3000 ms start offset. A repeat count of -1
        // (Animation.INFINITE) makes it run until cancelled.
        anim.setDuration(800);
        anim.setStartOffset(3000);
        anim.setRepeatCount(-1);
        buy_text = (TextView) findViewById(R.id.buy_text);

        //底部爆炸气泡
        bottom_layout = (RelativeLayout) findViewById(R.id.bottom_layout);
        bottom_info_layout = (LinearLayout) findViewById(R.id.bottom_info_layout);
        bottom_btn_left = (TextView) findViewById(R.id.bottom_btn_left);
        bottom_btn_left.setOnClickListener(this);
        bottom_btn_right = (TextView) findViewById(R.id.bottom_btn_right);
        bottom_btn_right.setEnabled(false);
        bottom_btn_right.setOnClickListener(this);
        bottom_yang = (TextView) findViewById(R.id.bottom_yang);
        bottom_price = (TextView) findViewById(R.id.bottom_price);
        bottom_info = (TextView) findViewById(R.id.bottom_info);


        //权益标题
        s_layout = (LinearLayout) findViewById(R.id.s_layout);
        n_layout = (TextView) findViewById(R.id.n_layout);
        tequan_title = (TextView) findViewById(R.id.tequan_title);
        tequan_title_s = (TextView) findViewById(R.id.tequan_title_s);
        tequan_db = (LinearLayout) findViewById(R.id.tequan_db);
        // The text shows how many subjects the membership covers, taken from
        // ExamApplication.subjectNum.
        tequan_title_s.setText("（" + ExamApplication.subjectNum + "科通用）");
        tequan_db.setOnClickListener(this);
        tequanRW1 = (RecyclerView) findViewById(R.id.tequan_recyclerView1);
        tequanRW1.setLayoutManager(new GridLayoutManager(this, 3));
        tequanRW1.addItemDecoration(new SpaceItemDecorationMemberNew(Utils.dip2px(this, 23.8f), Utils.dip2px(this, 0f)));
        mTeQuanAdapter1 = new MemberNewTeQuanAdapter();
        tequanRW1.setItemAnimator(new DefaultItemAnimator());
        tequanRW1.setAdapter(mTeQuanAdapter1);
        mTeQuanAdapter1.setOnItemClickListener(new MemberNewTeQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In the first grid, the tapped position is used directly as the page of the
                // looping benefit pager.
                loopViewPager.setCurrentItem(position);
                // This scrolls to the bottom so the benefit pager comes into view. The distance is
                // clamped at 0 when the content is shorter than the scroll view, because a
                // negative target is not wanted.
                int i = inner.getMeasuredHeight() - scroll_view.getHeight();
                if (i < 0) {
                    i = 0;
                }
                scroll_view.smoothScrollTo(0, i);
            }
        });
        tequanRW2 = (RecyclerView) findViewById(R.id.tequan_recyclerView2);
        tequanRW2.setLayoutManager(new GridLayoutManager(this, 3));
        tequanRW2.addItemDecoration(new SpaceItemDecorationMemberNew(Utils.dip2px(this, 23.8f), Utils.dip2px(this, 0f)));
        mTeQuanAdapter2 = new MemberNewTeQuanAdapter();
        tequanRW2.setItemAnimator(new DefaultItemAnimator());
        tequanRW2.setAdapter(mTeQuanAdapter2);
        mTeQuanAdapter2.setOnItemClickListener(new MemberNewTeQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // In the second grid, the pager page is the tapped position offset by the number
                // of benefits in entry 0 of mVipNewInfoLists. That entry must exist, or get(0)
                // throws.
                loopViewPager.setCurrentItem(mVipNewInfoLists.get(0).getPris().size() + position);
                int i = inner.getMeasuredHeight() - scroll_view.getHeight();
                if (i < 0) {
                    i = 0;
                }
                scroll_view.smoothScrollTo(0, i);
            }
        });
        tequanRW3 = (RecyclerView) findViewById(R.id.tequan_recyclerView3);
        tequanRW3.setLayoutManager(new GridLayoutManager(this, 3));
        tequanRW3.addItemDecoration(new SpaceItemDecorationMemberNew(Utils.dip2px(this, 23.8f), Utils.dip2px(this, 0f)));
        mTeQuanAdapter3 = new MemberNewTeQuanAdapter();
        tequanRW3.setItemAnimator(new DefaultItemAnimator());
        tequanRW3.setAdapter(mTeQuanAdapter3);
        mTeQuanAdapter3.setOnItemClickListener(new MemberNewTeQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The offset here is the benefit count of entry 1 of mVipNewInfoLists. That entry
                // must exist.
                loopViewPager.setCurrentItem(mVipNewInfoLists.get(1).getPris().size() + position);
                int i = inner.getMeasuredHeight() - scroll_view.getHeight();
                if (i < 0) {
                    i = 0;
                }

                scroll_view.smoothScrollTo(0, i);
            }
        });
        tequanRW4 = (RecyclerView) findViewById(R.id.tequan_recyclerView4);
        tequanRW4.setLayoutManager(new GridLayoutManager(this, 3));
        tequanRW4.addItemDecoration(new SpaceItemDecorationMemberNew(Utils.dip2px(this, 23.8f), Utils.dip2px(this, 0f)));
        mTeQuanAdapter4 = new MemberNewTeQuanAdapter();
        tequanRW4.setItemAnimator(new DefaultItemAnimator());
        tequanRW4.setAdapter(mTeQuanAdapter4);
        mTeQuanAdapter4.setOnItemClickListener(new MemberNewTeQuanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The offset here is the benefit count of entry 2 of mVipNewInfoLists. That entry
                // must exist.
                loopViewPager.setCurrentItem(mVipNewInfoLists.get(2).getPris().size() + position);
                int i = inner.getMeasuredHeight() - scroll_view.getHeight();
                if (i < 0) {
                    i = 0;
                }

                scroll_view.smoothScrollTo(0, i);
            }
        });

        //在线咨询气泡
        zixun = (ImageView) findViewById(R.id.zixun);
        zixun.setOnClickListener(this);

        //fenge
        tequan_fenge_line1 = (View) findViewById(R.id.tequan_fenge_line1);
        tequan_fenge_line2 = (View) findViewById(R.id.tequan_fenge_line2);
        tequan_fenge_line3 = (View) findViewById(R.id.tequan_fenge_line3);

        num_layout1 = (TextView) findViewById(R.id.num_layout1);
        num_layout2 = (TextView) findViewById(R.id.num_layout2);
        num_layout3 = (TextView) findViewById(R.id.num_layout3);
        num_layout4 = (TextView) findViewById(R.id.num_layout4);

        see_more_layout = (RelativeLayout) findViewById(R.id.see_more_layout);
        see_more_btn = (LinearLayout) findViewById(R.id.see_more_btn);
        see_more_btn.setOnClickListener(this);
        see_more_text = (TextView) findViewById(R.id.see_more_text);
        see_more_arrow = (ImageView) findViewById(R.id.see_more_arrow);

        dolt = (View) findViewById(R.id.dolt);

        //video play
        member_play_layout = (RelativeLayout) findViewById(R.id.member_play_layout);
        member_play_layout.setOnClickListener(this);
        player_bg = (ImageView) findViewById(R.id.player_bg);
        player_info = (TextView) findViewById(R.id.player_info);
        //滚动
        homeHeaderView = (EnableChildSlideFrameLayout) findViewById(R.id.root);
        // Looping stays enabled on the header frame that holds the benefit pager.
        homeHeaderView.setDisableLoop(false);
        loopViewPager = (LoopViewPager) findViewById(R.id.head_view_pager);
        // This activity is the transformer, so each benefit page is drawn through its
        // transformPage.
        loopViewPager.setPageTransformer(false, this);
        loopViewPager.setOnPageChangeListener(onPageChangeListener);
        loopViewPager.setOffscreenPageLimit(3);
        dolt_recyclerView = (RecyclerView) findViewById(R.id.dolt_recyclerView);
        // The dot row is horizontal and non-reversed, and uses CenterLayoutManager1.
        CenterLayoutManager1 testLayoutManager = new CenterLayoutManager1(this, LinearLayoutManager.HORIZONTAL, false);
        dolt_recyclerView.setLayoutManager(testLayoutManager);
        dolt_recyclerView.addItemDecoration(new GalleryItemDecoration(Utils.dip2px(this, 2f), Utils.dip2px(this, 28f)));
        mVipTeQuanAdapter = new VipTeQuanDetailDoltAdapter(MemberActivityNew.this, mMemberNewInfosLast);
        dolt_recyclerView.setItemAnimator(new DefaultItemAnimator());
        dolt_recyclerView.setAdapter(mVipTeQuanAdapter);
        // Returning true swallows every touch, so the dot row cannot be scrolled or tapped by
        // hand. It only moves when the code moves it.
        dolt_recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //consume touch events of recyclerView
                return true;
            }
        });

        //问卷
        question_layout = (RelativeLayout) findViewById(R.id.question_layout);
        // Each tap logs an analytics event before the FAQ web page opens.
        question_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MemberActivityNew.this, "fankui_ziliaoku_click");
                Intent intent = new Intent();
                intent.putExtra("Type", "wenjuan");
                intent.putExtra("Title", "常见问题");
                intent.putExtra("Url", "https://help.example/html/vipquestions.html");
                intent.setClass(MemberActivityNew.this, WebviewActivity.class);
                startActivity(intent);
            }
        });

        //卡宝  title 里面
        kabao_member_icon = (FrameLayout) findViewById(R.id.kabao_member_icon);
        kabao_member_icon.setOnClickListener(this);
        kabao_member_icon2 = (ImageView) findViewById(R.id.kabao_member_icon2);
        kabao_hot_num_layout = (FrameLayout) findViewById(R.id.kabao_hot_num_layout);
        view1 = (TextView) findViewById(R.id.view1);
        view2 = (TextView) findViewById(R.id.view2);
        mScrollBanner = (ScrollBanner) findViewById(R.id.scrollBanner);
        // This local list shadows the field list that was created for the price pager above. Only
        // the banner uses these questions.
        List<String> list = new ArrayList<>();
        list.add("开通会员后，是所有科目通用吗？");
        list.add("什么是轻享、功勋、超级和万能会员？");
        list.add("我应该买哪一类会员呢？");
        list.add("会员购买成功后，支持退改吗？");
        list.add("会员如何升级？费用如何计算？");
        list.add("会员过期后，会自动续费吗？");
        list.add("万能会员的万课及万押特权如何领取？");
        mScrollBanner.setList(list);
        mScrollBanner.startScroll();


        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has a
        // fling listener. Clearing it first lets the snap helper attach.
        dolt_recyclerView.setOnFlingListener(null);
        linearSnapHelper.attachToRecyclerView(dolt_recyclerView);
        // Order matters here. The benefit pager is built first, then the level tabs are shown, and
        // then the panels for currentPosition are filled.
        setLoopViewPager();
        setNavLayout();
        setCurrentPosition(currentPosition);
    }

    /**
     * Shows the tab for each level present in mVipNewInfoLists: level 1 to member1, 2 to member2,
     * 4 to member3, and 8 to member4. Both the inline and the sticky rows are updated. It never
     * hides a tab or tag, so anything hidden must be hidden before this call.
     */
    private void setNavLayout() {
        for (int i = 0; i < mVipNewInfoLists.size(); i++) {
            VipNewInfo vipNewInfo = mVipNewInfoLists.get(i);

            if (vipNewInfo.getLevelId() == 1) {
                member1.setVisibility(View.VISIBLE);
                member1_s.setVisibility(View.VISIBLE);
                if (vipNewInfo.getIsRecommend()) {
                    nav_title_logo1.setVisibility(View.VISIBLE);
                    nav_title_logo1_s.setVisibility(View.VISIBLE);
                }
            } else if (vipNewInfo.getLevelId() == 2) {
                member2.setVisibility(View.VISIBLE);
                member2_s.setVisibility(View.VISIBLE);
                if (vipNewInfo.getIsRecommend()) {
                    nav_title_logo2.setVisibility(View.VISIBLE);
                    nav_title_logo2_s.setVisibility(View.VISIBLE);
                }
            } else if (vipNewInfo.getLevelId() == 4) {
                member3.setVisibility(View.VISIBLE);
                member3_s.setVisibility(View.VISIBLE);
                if (vipNewInfo.getIsRecommend()) {
                    nav_title_logo3.setVisibility(View.VISIBLE);
                    nav_title_logo3_s.setVisibility(View.VISIBLE);
                }
            } else if (ExamApplication.isVipWanNengShow && vipNewInfo.getLevelId() == 8) {
                member4.setVisibility(View.VISIBLE);
                member4_s.setVisibility(View.VISIBLE);
            }
        }
    }

    //初始化和不同位置变动时候需要改变的页面
    private void setCurrentPosition(int currentPosition) {
        setMainCard(currentPosition);
        setNav(currentPosition);
        setTeQuanTitle(currentPosition);
        setTeQuanList(currentPosition);
        setDolt(currentPosition);
        setVideo(currentPosition);
        setTeQuanDolt(currentPosition);
    }
}
