package com.solvito.newer.tiku.test_activity;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.util.StatusBarUtil;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;

public class MemberActivityNew extends FragmentActivity implements
        View.OnClickListener, ViewPagerModify.PageTransformer {

    private ImageView kabao_member_icon2;
    private ImageView back2;
    private TextView view2;

    private TextView header_title;
    private TextView tv_question;
    private LinearLayout main_bg;
    private RelativeLayout card_layout;
    private TextView title;
    private TextView title_info;
    private ImageView member_logo;
    private ImageView head_bg_icon;

    private RelativeLayout user_state_layout;
    private ImageView user_state_img;
    private TextView user_state_tv;

    private float sticky = 0;
    private String examTime = "";
    private VipNewInfo mVipNewInfo1;
    private VipNewInfo mVipNewInfo2;
    private VipNewInfo mVipNewInfo3;
    private VipNewInfo mVipNewInfo4;

    /**
     * 按会员档位设置卡片的颜色、背景和用户状态文字，标题栏样式随滚动进度 sticky 变化
     */
    private void setMainCard(int vipLevel) {
        //默认不可点击，下面按用户状态再开启
        user_state_tv.setEnabled(false);
        // vipLevel is the tier whose card is being shown, not the user's own tier. The user's tier
        // comes from ExamApplication.VipPrivilege.getUserVipLevel() and is compared against the
        // shown card inside each case. The values are flags 1, 2, 4 and 8; any other value leaves
        // the whole card untouched apart from disabling the state label.
        switch (vipLevel) {
            case 1:
                //轻享
                if (sticky <= 0) {
                    header_title.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                    back2.setAlpha(0f);
                    kabao_member_icon2.setAlpha(0f);
                    view2.setAlpha(0f);
                    // The status bar stays in dark-icon mode until sticky reaches 1. The header is
                    // still over the coloured background for any partial scroll, so light mode is
                    // switched on only in the fully stuck branch.
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else if(sticky < 1){
                    // Text fades from white to black as sticky goes from 0 to 1. Each RGB channel
                    // is (1 - sticky) * 255, truncated by the int cast. For example, sticky 0.4
                    // gives 153 (a mid grey), and sticky 0.5 gives 127, not 128.
                    header_title.setTextColor(Color.argb(255, (int)((1-sticky) * 255), (int)((1-sticky) * 255), (int)((1-sticky) * 255)));
                    tv_question.setTextColor(Color.argb(255, (int)((1-sticky) * 255), (int)((1-sticky) * 255), (int)((1-sticky) * 255)));
                    // Inside the 0..1 range the back button, icon and divider alpha equal sticky.
                    // They fade in while the title text darkens, so both transitions reach their
                    // end state together at sticky 1.
                    back2.setAlpha(sticky);
                    kabao_member_icon2.setAlpha(sticky);
                    view2.setAlpha(sticky);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else {
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    view2.setAlpha(1.0f);
                    // At sticky >= 1 the header is fully stuck. Text is solid black and the status
                    // bar switches to light mode so its icons stay readable.
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                }
                main_bg.setBackgroundResource(R.drawable.member_new_title_bg1);
                card_layout.setBackgroundResource(R.drawable.member_new_card_bg1);
                // The title is prefixed with the current subject's parent name. If that static
                // field is null, string concatenation shows "null" before the tier name.
                title.setText(ExamApplication.subjectParentName + "轻享会员");
                // The description is replaced only when the tier info is present and non-empty.
                // Otherwise title_info keeps whatever text the previous card set, while its colour
                // is still changed below.
                if (mVipNewInfo1 != null && !TextUtils.isEmpty(mVipNewInfo1.getDescription())) {
                    title_info.setText(mVipNewInfo1.getDescription());
                }
                // Any text style from the all-purpose tier is cleared before this tier's plain
                // colour is applied. Without it, the title would keep that tier's styling after
                // swiping away.
                clearTextViewStyle(title);
                title.setTextColor(Color.parseColor("#8E4300"));
                title_info.setTextColor(Color.parseColor("#8E4300"));
                member_logo.setImageResource(R.drawable.member_new_logo1);
                // The badge is hidden first so only the matching own-tier branch below can show it
                // again. Removing this line would keep the previous card's badge on screen while
                // the user swipes.
                head_bg_icon.setVisibility(View.GONE);
                // The state label depends on both the shown card and the user's tier. "Expired"
                // appears only when the user's tier equals the shown card's tier and remaining
                // days are negative. "In use" appears when the user holds any tier and days are
                // not negative. Otherwise the label reads "not opened" and stays clickable.
                if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                    // A remainder of exactly 0 days counts as still in use; only negative values
                    // count as expired.
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_yiguoqi);
                        // The alpha is reset to 1 here because the super tier sets the same image
                        // to 0.5 when expired. Without this reset, the dimmed state would carry
                        // over when swiping back to this card.
                        user_state_img.setAlpha(1.0f);
                        user_state_img.setVisibility(View.VISIBLE);
                        user_state_tv.setText("已过期");
                        user_state_tv.setTextColor(Color.parseColor("#FFFFFF"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        head_bg_icon.setImageResource(R.drawable.vip_head_icon_bg_qingxiang);
                        head_bg_icon.setVisibility(View.VISIBLE);
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        // examTime is inserted as is. If it was never filled, the label reads "in
                        // use" followed by "expires" with only the surrounding space.
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        // The label is disabled while the shown tier is active, so there is
                        // nothing to act on for a card that is already in use.
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                    // When the user holds a different tier that has expired, this card shows "not
                    // opened" and stays clickable, not "expired". "Expired" is reserved for the
                    // card matching the user's own tier.
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        // Expired users of another tier get an enabled label, so tapping it can
                        // lead to opening this tier.
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                        user_state_tv.setEnabled(false);
                    }
                } else {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#FF7327"));
                    user_state_tv.setEnabled(true);
                }
                break;
            case 2:
                //功勋
                if (sticky <= 0) {
                    header_title.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                    back2.setAlpha(0f);
                    kabao_member_icon2.setAlpha(0f);
                    view2.setAlpha(0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else if(sticky < 1){
                    // This gives the same grey ramp as the light tier: (1 - sticky) * 255 per
                    // channel, computed once and shared by both text views.
                    int color = Color.argb(255, (int)((1-sticky) * 255), (int)((1-sticky) * 255), (int)((1-sticky) * 255));
                    header_title.setTextColor(color);
                    tv_question.setTextColor(color);
                    back2.setAlpha(sticky);
                    kabao_member_icon2.setAlpha(sticky);
                    view2.setAlpha(sticky);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else {
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    view2.setAlpha(1.0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                }

                main_bg.setBackgroundResource(R.drawable.member_new_title_bg2);
                card_layout.setBackgroundResource(R.drawable.member_new_card_bg2);
                if (mVipNewInfo2 != null && !TextUtils.isEmpty(mVipNewInfo2.getDescription())) {
                    title_info.setText(mVipNewInfo2.getDescription());
                }
                // In this tier the style is cleared before the text is set, while other tiers set
                // the text first. Both orders produce the same final title.
                clearTextViewStyle(title);
                title.setText(ExamApplication.subjectParentName + "功勋会员");
                title.setTextColor(Color.parseColor("#83140C"));
                title_info.setTextColor(Color.parseColor("#9D312A"));
                member_logo.setImageResource(R.drawable.member_new_logo2);
                head_bg_icon.setVisibility(View.GONE);
                // For the merit card, a light-tier user always sees "not opened", whatever their
                // remaining days.
                if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_yiguoqi);
                        user_state_img.setAlpha(1.0f);
                        user_state_img.setVisibility(View.VISIBLE);
                        user_state_tv.setText("已过期");
                        user_state_tv.setTextColor(Color.parseColor("#FFFFFF"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        head_bg_icon.setImageResource(R.drawable.vip_head_icon_bg_gongxun);
                        head_bg_icon.setVisibility(View.VISIBLE);
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                        user_state_tv.setEnabled(false);
                    }
                } else {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#FF5041"));
                    user_state_tv.setEnabled(true);
                }
                break;
            case 4:
                //超级
                if (sticky <= 0) {
                    // The super tier keeps the header black and the back button and icon fully
                    // opaque at every scroll position, with a light status bar throughout. Only
                    // the divider view2 follows sticky. This tier's top background is presumably
                    // light, unlike the other three tiers.
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    view2.setAlpha(0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                } else if(sticky < 1){
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    // In this tier sticky changes only the divider alpha. All other header
                    // elements are already in their final state.
                    view2.setAlpha(sticky);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                } else {
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    view2.setAlpha(1.0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                }

                main_bg.setBackgroundResource(R.drawable.member_new_title_bg3);
                card_layout.setBackgroundResource(R.drawable.member_new_card_bg3);
                title.setText(ExamApplication.subjectParentName + "超级会员");
                if (mVipNewInfo3 != null && !TextUtils.isEmpty(mVipNewInfo3.getDescription())) {
                    // The super card reads mVipNewInfo3, and the all-purpose card reads
                    // mVipNewInfo4. The field index follows card order, not the flag value.
                    title_info.setText(mVipNewInfo3.getDescription());
                }
                clearTextViewStyle(title);
                title.setTextColor(Color.parseColor("#FFDB84"));
                title_info.setTextColor(Color.parseColor("#D7B874"));
                member_logo.setImageResource(R.drawable.member_new_logo3);
                head_bg_icon.setVisibility(View.GONE);
                // For the super card, users of the light (1) or merit (2) tiers always see "not
                // opened", whatever their remaining days. The days check is done only for tiers 4
                // and 8.
                if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#A58970"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#A58970"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_yiguoqi1);
                        // The super tier's expired state dims the state image to half opacity and
                        // uses its own "1" backgrounds. The other tiers restore alpha to 1 when
                        // they show this image.
                        user_state_img.setAlpha(0.5f);
                        user_state_img.setVisibility(View.VISIBLE);
                        user_state_tv.setText("已过期");
                        user_state_tv.setTextColor(Color.parseColor("#BCB29B"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        head_bg_icon.setImageResource(R.drawable.vip_head_icon_bg_chaoji);
                        head_bg_icon.setVisibility(View.VISIBLE);
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#A58970"));
                        user_state_tv.setEnabled(false);
                    }
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("暂未开通");
                        user_state_tv.setTextColor(Color.parseColor("#A58970"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#A58970"));
                        user_state_tv.setEnabled(false);
                    }
                } else {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#A58970"));
                    user_state_tv.setEnabled(true);
                }
                break;
            case 8:
                //万能
                if (sticky <= 0) {
                    header_title.setTextColor(Color.parseColor("#FFFFFF"));
                    tv_question.setTextColor(Color.parseColor("#FFFFFF"));
                    back2.setAlpha(0f);
                    kabao_member_icon2.setAlpha(0f);
                    view2.setAlpha(0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else if(sticky < 1){
                    // This uses the same white-to-black ramp as the light and merit tiers. For
                    // example, sticky 0.2 gives channel value 204.
                    int color = Color.argb(255, (int)((1-sticky) * 255), (int)((1-sticky) * 255), (int)((1-sticky) * 255));
                    header_title.setTextColor(color);
                    tv_question.setTextColor(color);
                    back2.setAlpha(sticky);
                    kabao_member_icon2.setAlpha(sticky);
                    view2.setAlpha(sticky);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, false);
                } else {
                    header_title.setTextColor(Color.parseColor("#000000"));
                    tv_question.setTextColor(Color.parseColor("#000000"));
                    back2.setAlpha(1.0f);
                    kabao_member_icon2.setAlpha(1.0f);
                    view2.setAlpha(1.0f);
                    StatusBarUtil.setAndroidNativeLightStatusBar(MemberActivityNew.this, true);
                }

                main_bg.setBackgroundResource(R.drawable.member_new_title_bg4);
                card_layout.setBackgroundResource(R.drawable.member_new_card_bg4);
                title.setText(ExamApplication.subjectParentName + "万能会员");
                if (mVipNewInfo4 != null && !TextUtils.isEmpty(mVipNewInfo4.getDescription())) {
                    title_info.setText(mVipNewInfo4.getDescription());
                }
                // The all-purpose tier styles the title through setTextViewStyle instead of a
                // plain colour. Every other tier must therefore call clearTextViewStyle to undo
                // it.
                setTextViewStyle(title);
                title_info.setTextColor(Color.parseColor("#B9A89D"));
                // This tier shows the alpha drawable in place of a tier logo, so the logo slot
                // keeps its size but shows another image.
                member_logo.setImageResource(R.drawable.alpha);
                head_bg_icon.setVisibility(View.GONE);
                // For the all-purpose card, users of tiers 1, 2 or 4 always see "not opened"
                // whatever their remaining days. Only tier 8 users get the expired and in-use
                // states here.
                if (ExamApplication.VipPrivilege.getUserVipLevel() == 1) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong4);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#B9A89D"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 2) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong4);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#B9A89D"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 4) {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong4);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#B9A89D"));
                    user_state_tv.setEnabled(true);
                } else if (ExamApplication.VipPrivilege.getUserVipLevel() == 8) {
                    if (ExamApplication.VipPrivilege.getRemainDays() < 0) {
                        //已过期
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_yiguoqi);
                        user_state_img.setAlpha(1.0f);
                        user_state_img.setVisibility(View.VISIBLE);
                        user_state_tv.setText("已过期");
                        user_state_tv.setTextColor(Color.parseColor("#FFFFFF"));
                        user_state_tv.setEnabled(true);
                    } else {
                        //使用中
                        head_bg_icon.setImageResource(R.drawable.vip_head_icon_bg_wanneng);
                        head_bg_icon.setVisibility(View.VISIBLE);
                        user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong4);
                        user_state_img.setVisibility(View.GONE);
                        user_state_tv.setText("使用中 " + examTime + "到期");
                        user_state_tv.setTextColor(Color.parseColor("#B9A89D"));
                        user_state_tv.setEnabled(false);
                    }
                } else {
                    //未开通
                    user_state_layout.setBackgroundResource(R.drawable.vip_user_state_bg_weikaitong1);
                    user_state_img.setVisibility(View.GONE);
                    user_state_tv.setText("暂未开通");
                    user_state_tv.setTextColor(Color.parseColor("#A58970"));
                    user_state_tv.setEnabled(true);
                }
                break;
        }
    }

}
