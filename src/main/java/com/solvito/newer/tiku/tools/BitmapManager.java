/*
 * Maps integer feature types for home-screen entries to drawable resource ids, and sends taps on
 * those entries to the matching screens. A lazily created singleton fills three lookup tables in
 * its constructor: normal icons, banner "up" images and banner "down" images. Each table has a
 * DEFAULT_ICON entry that its getter falls back to for any type it lacks. setNewBannerLabel picks
 * the corner badge image and visibility for an entry, while onItemClick stores the entry's name on
 * the shared account info and starts the screen for its type, usually through
 * TouristManager.onClick plus analytics events. The TongGuan methods load a subject-dependent
 * banner for STUDY_TG2 only, and getBannerIsGif reports true for six types.
 */
package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.test_activity.DaKaActivity;
import com.solvito.newer.tiku.test_activity.GWTActivity;
import com.solvito.newer.tiku.test_activity.GWXFirstActivity;
import com.solvito.newer.tiku.test_activity.JieTiActivity;
import com.solvito.newer.tiku.test_activity.KaoHouActivity;
import com.solvito.newer.tiku.test_activity.KaoqianActivity;
import com.solvito.newer.tiku.test_activity.MemberActivityNew;
import com.solvito.newer.tiku.test_activity.MoKaoMatchActivity;
import com.solvito.newer.tiku.test_activity.MokaoCountDownActivity;
import com.solvito.newer.tiku.test_activity.NewPaperHistoryActivity;
import com.solvito.newer.tiku.test_activity.OneYuanSpikeActivity;
import com.solvito.newer.tiku.test_activity.PassPaperActivity;
import com.solvito.newer.tiku.test_activity.RecordsActivity;
import com.solvito.newer.tiku.test_activity.StudyPlanActivity;
import com.solvito.newer.tiku.test_activity.TG2Activity;
import com.solvito.newer.tiku.test_activity.TrainBookActivity;
import com.solvito.newer.tiku.test_activity.VIPAreaActivity;
import com.solvito.newer.tiku.test_activity.WanWenActivity;
import com.solvito.newer.tiku.test_activity.ZZCActivity;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.info.SlidingMenuContentInfo;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.NO2Click;
import com.solvito.tiku.util.PreUserManger;
import com.solvito.tiku.util.StatisticRunnable;
import com.solvito.tiku.util.ToastUtils;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.util.VipUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class BitmapManager {
    /**
     * Feature type codes compared against SlidingMenuContentInfo.getType(). The values are not
     * contiguous: Last_Paper is 16 while Chapter is 13, and several jump into the hundreds or
     * thousands. They work as map keys and switch labels, never as array indices, and each must
     * stay unique or two features would share icons and click handling.
     */
    public static final int Past_exam = 0;// 历年真题
    public static final int Template_exam = 1;// 组卷训练
    public static final int Special_capacity = 2;// 专项能力
    public static final int Quick_capacity = 3;// 快速提分
    public static final int Rush_exam = 4;// 考前冲刺
    public static final int Report_capacity = 5;// 测评能力评估
    public static final int TextBook_synchronization = 6;// 教材同步
    public static final int Exam_shoot = 7;// 月后模考
    public static final int Error_high_frequency = 8;
    public static final int Error_exercise = 9;// 错题巩固练习
    public static final int Simulated_Test = 10;// 全真模考
    public static final int Big_Data = 11;// 数据分析
    public static final int Secret_Paper = 12;// 绝密试卷
    public static final int Last_Paper = 16;
    /**
     * Chapter, Live and Live_vod have no entry in any table and no case in onItemClick. Their
     * icons therefore resolve to the DEFAULT_ICON images, and a tap reaches the default toast
     * branch.
     */
    public static final int Chapter = 13;// 章节考点
    public static final int Live = 14;// 直播课程
    public static final int Live_vod = 15;// 往期回放
    public static final int study_collection = 17;// 收藏夹
    public static final int study_history = 18;// 做题历史
    public static final int study_note = 19;// 错题笔记
    public static final int study_moKao = 20; // 每日一模
    public static final int STUDY_TRAIN_BOOK = 21; // 学练册
    public static final int STUDY_MIJUAN = 22;// 高职秘卷
    public static final int VIP_AREA = 160;// vip专区
    public static final int STUDY_ONEYUAN = 175;// 一元秒杀
    public static final int STUDY_TG2 = 500;
    public static final int STUDY_STUDY = 24;// 学习计划
    public static final int STUDY_DAKA = 23;// 每日打卡
    public static final int ZZC = 600;// 周周测
    public static final int GWX = 700;
    public static final int GWT = 800;
    public static final int WANWEN = 1000;// 十万个为什么
    public static final int JIETI = 1100;
    public static final int KAOHOU = 1200;
    public static final int KAOQIAN = 1300;
    /**
     * Every table must keep an entry under this key. The getters unbox the value found for it, so
     * a missing entry would make get return null and the unboxing throw a NullPointerException.
     */
    public static final int DEFAULT_ICON = 1600;
    /**
     * Created on the first getInstance call and reused afterwards; the constructor is private, so
     * this is the only way to get an object.
     */
    public static BitmapManager instance;
    /**
     * Type to drawable id for the plain entry icons; filled once in the constructor and only read
     * afterwards.
     */
    private HashMap<Integer, Integer> mNormaDrawableMap = new HashMap<Integer, Integer>();
    /**
     * Type to drawable id for banner images and their "_down" counterparts; both tables are built
     * in the constructor with the same key set.
     */
    private HashMap<Integer, Integer> BannerUpMap;
    private HashMap<Integer, Integer> BannerDownMap;

    public static BitmapManager getInstance() {
        if (instance == null) {
            instance = new BitmapManager();
        }
        return instance;
    }

    /**
     * Fills all three tables. The key sets differ: Big_Data and STUDY_TRAIN_BOOK have a normal
     * icon but no banner images, while WANWEN, JIETI, KAOHOU and KAOQIAN have banner images but no
     * normal icon. For the missing side, the getters return the DEFAULT_ICON drawable.
     */
    private BitmapManager() {
        mNormaDrawableMap.put(Past_exam, R.drawable.new_study_zhenti);// 历年真题
        mNormaDrawableMap.put(Template_exam, R.drawable.new_study_zujuan);// 组卷训练
        mNormaDrawableMap.put(Special_capacity, R.drawable.new_study_zhuanxiang);// 能力提升专项训练
        mNormaDrawableMap.put(Quick_capacity, R.drawable.new_study_kuaisu);// 快速提分综合训练
        mNormaDrawableMap.put(TextBook_synchronization, R.drawable.new_study_jiaocai);// 教材同步
        mNormaDrawableMap.put(Exam_shoot, R.drawable.new_refresh_loading);// 考后精品
        mNormaDrawableMap.put(Error_high_frequency, R.drawable.new_study_gaopin);// 错题高频
        mNormaDrawableMap.put(Simulated_Test, R.drawable.new_study_quanzhen);// 真题演练
        mNormaDrawableMap.put(Big_Data, R.drawable.new_study_bigdata);// 综合评估
        mNormaDrawableMap.put(Secret_Paper, R.drawable.new_study_upscore);// 提分密卷
        mNormaDrawableMap.put(Last_Paper, R.drawable.new_last_paper);// 最后N套卷
        mNormaDrawableMap.put(Error_exercise, R.drawable.new_study_cuoti);// 错题巩固
        mNormaDrawableMap.put(study_collection, R.drawable.study_collection);// 收藏夹
        mNormaDrawableMap.put(study_history, R.drawable.study_history);// 做题历史
        mNormaDrawableMap.put(study_note, R.drawable.study_note);// 错题笔记
        mNormaDrawableMap.put(study_moKao, R.drawable.new_study_mokao);// 每日一模
        mNormaDrawableMap.put(STUDY_TRAIN_BOOK, R.drawable.new_study_train);// 学练册
        mNormaDrawableMap.put(STUDY_MIJUAN, R.drawable.icon_mijuan);// 高职秘卷
        mNormaDrawableMap.put(STUDY_ONEYUAN, R.drawable.icon_oneyuan);// 一元秒杀
        mNormaDrawableMap.put(VIP_AREA, R.drawable.vip_area);// vip专区
        mNormaDrawableMap.put(STUDY_TG2, R.drawable.icon_tg2_500);
        mNormaDrawableMap.put(STUDY_STUDY, R.drawable.home_icon_banner_xuexijihua);// 学习计划
        mNormaDrawableMap.put(STUDY_DAKA, R.drawable.home_icon_banner_daka);// 每日打卡
        mNormaDrawableMap.put(ZZC, R.drawable.new_zcc_logo_icon);// 周周测
        mNormaDrawableMap.put(GWX, R.drawable.home_icon_gwx);
        mNormaDrawableMap.put(GWT, R.drawable.home_icon_gwt);
        // Fallback used by getNormaDrawable for any type not put above.
        mNormaDrawableMap.put(DEFAULT_ICON, R.drawable.home_banner_icon_default);
        // 详情页
        BannerUpMap = new HashMap<>();
        BannerUpMap.put(Past_exam, R.drawable.g_home_zhenti);// 历年真题
        BannerUpMap.put(Special_capacity, R.drawable.g_home_zhangjie);// 章节考点
        BannerUpMap.put(Quick_capacity, R.drawable.g_home_kaodian);// 快速提分综合训练
        BannerUpMap.put(TextBook_synchronization, R.drawable.g_home_jiaocai);// 教材同步
        BannerUpMap.put(Exam_shoot, R.drawable.g_home_yuehou);// 考后精品
        BannerUpMap.put(Error_high_frequency, R.drawable.g_home_gaopin);// 错题高频
        BannerUpMap.put(Error_exercise, R.drawable.g_home_cuoti);// 错题巩固
        BannerUpMap.put(Simulated_Test, R.drawable.g_home_gonggu);// 真题演练
        BannerUpMap.put(Secret_Paper, R.drawable.g_home_tifenmijuan);// 提分密卷
        BannerUpMap.put(Last_Paper, R.drawable.g_home_jingpin);// 最后N套卷
        BannerUpMap.put(study_collection, R.drawable.g_home_shoucang);// 收藏夹
        BannerUpMap.put(study_history, R.drawable.g_home_lishi);// 做题历史
        BannerUpMap.put(study_moKao, R.drawable.g_home_mokao);// 每日一模
        BannerUpMap.put(STUDY_MIJUAN, R.drawable.g_home_mingshimiya);// 高职秘卷
        BannerUpMap.put(VIP_AREA, R.drawable.g_home_vip);// vip专区
        BannerUpMap.put(STUDY_TG2, R.drawable.g_home_tongguan_500);
        BannerUpMap.put(ZZC, R.drawable.g_home_zzc);// 周周测
        BannerUpMap.put(GWX, R.drawable.g_home_gws);
        BannerUpMap.put(GWT, R.drawable.g_home_gwt);
        BannerUpMap.put(Template_exam, R.drawable.g_home_zujuan);// 组卷训练
        BannerUpMap.put(study_note, R.drawable.g_home_biji);// 错题笔记
        BannerUpMap.put(STUDY_ONEYUAN, R.drawable.g_home_yiyuan);// 一元秒杀
        BannerUpMap.put(STUDY_STUDY, R.drawable.g_home_xuexijihua);// 学习计划
        BannerUpMap.put(STUDY_DAKA, R.drawable.g_home_daka);// 每日打卡
        BannerUpMap.put(WANWEN, R.drawable.g_home_wanwen);
        BannerUpMap.put(KAOQIAN, R.drawable.g_home_kaoqian);
        BannerUpMap.put(KAOHOU, R.drawable.g_home_kaohou);
        BannerUpMap.put(JIETI, R.drawable.g_home_jieti);
        BannerUpMap.put(DEFAULT_ICON, R.drawable.home_banner_icon_default_new);// 未知类型时使用的默认图片
        // Holds exactly the keys of BannerUpMap, each paired with the "_down" variant of the same
        // image. Adding a type to one banner table without the other makes the two getters fall
        // back differently for it.
        BannerDownMap = new HashMap<>();
        BannerDownMap.put(Past_exam, R.drawable.g_home_zhenti_down);// 历年真题
        BannerDownMap.put(Special_capacity, R.drawable.g_home_zhangjie_down);// 章节考点
        BannerDownMap.put(Quick_capacity, R.drawable.g_home_kaodian_down);// 快速提分综合训练
        BannerDownMap.put(TextBook_synchronization, R.drawable.g_home_jiaocai_down);// 教材同步
        BannerDownMap.put(Exam_shoot, R.drawable.g_home_yuehou_down);// 考后精品
        BannerDownMap.put(Error_high_frequency, R.drawable.g_home_gaopin_down);// 错题高频
        BannerDownMap.put(Error_exercise, R.drawable.g_home_cuoti_down);// 错题巩固
        BannerDownMap.put(Simulated_Test, R.drawable.g_home_gonggu_down);// 真题演练
        BannerDownMap.put(Secret_Paper, R.drawable.g_home_tifenmijuan_down);// 提分密卷
        BannerDownMap.put(Last_Paper, R.drawable.g_home_jingpin_down);// 最后N套卷
        BannerDownMap.put(study_collection, R.drawable.g_home_shoucang_down);// 收藏夹
        BannerDownMap.put(study_history, R.drawable.g_home_lishi_down);// 做题历史
        BannerDownMap.put(study_moKao, R.drawable.g_home_mokao_down);// 每日一模
        BannerDownMap.put(STUDY_MIJUAN, R.drawable.g_home_mingshimiya_down);// 高职秘卷
        BannerDownMap.put(VIP_AREA, R.drawable.g_home_vip_down);// vip专区
        BannerDownMap.put(STUDY_TG2, R.drawable.g_home_tongguan_500_down);
        BannerDownMap.put(ZZC, R.drawable.g_home_zzc_down);// 周周测
        BannerDownMap.put(GWX, R.drawable.g_home_gws_down);
        BannerDownMap.put(GWT, R.drawable.g_home_gwt_down);
        BannerDownMap.put(Template_exam, R.drawable.g_home_zujuan_down);// 组卷训练
        BannerDownMap.put(study_note, R.drawable.g_home_biji_down);// 错题笔记
        BannerDownMap.put(STUDY_ONEYUAN, R.drawable.g_home_yiyuan_down);// 一元秒杀
        BannerDownMap.put(STUDY_STUDY, R.drawable.g_home_xuexijihua_down);// 学习计划
        BannerDownMap.put(STUDY_DAKA, R.drawable.g_home_daka_down);// 每日打卡
        BannerDownMap.put(WANWEN, R.drawable.g_home_wanwen_down);
        BannerDownMap.put(KAOQIAN, R.drawable.g_home_kaoqian_down);
        BannerDownMap.put(KAOHOU, R.drawable.g_home_kaohou_down);
        BannerDownMap.put(JIETI, R.drawable.g_home_jieti_down);
        // Uses the same default drawable as BannerUpMap, so an unknown type shows one image in
        // both states.
        BannerDownMap.put(DEFAULT_ICON, R.drawable.home_banner_icon_default_new);// 未知类型时使用的默认图片
    }

    /**
     * Returns the mapped icon, or the DEFAULT_ICON entry when the type is absent. For example,
     * Live (14) is not a key, so the result is R.drawable.home_banner_icon_default.
     */
    public int getNormaDrawable(int type) {
        if (mNormaDrawableMap.containsKey(type)) {
            return mNormaDrawableMap.get(type);
        }
        return mNormaDrawableMap.get(DEFAULT_ICON);
    }

    /**
     * Same lookup with fallback over BannerUpMap; for example, Big_Data (11) has no banner entry
     * and yields home_banner_icon_default_new.
     */
    public int getBannerUpIcon(int type) {
        if (BannerUpMap.containsKey(type)) {
            return BannerUpMap.get(type);
        }
        return BannerUpMap.get(DEFAULT_ICON);
    }

    /**
     * Same lookup with fallback over BannerDownMap, whose keys match BannerUpMap, so up and down
     * fall back for the same types.
     */
    public int getBannerDownIcon(int type) {
        if (BannerDownMap.containsKey(type)) {
            return BannerDownMap.get(type);
        }
        return BannerDownMap.get(DEFAULT_ICON);
    }

    /**
     * 设置banner的角标显示的图片
     * 
     * @param context
     * @param info
     * @param im
     */
    public void setNewBannerLabel(final Activity context, SlidingMenuContentInfo info, ImageView im) {
        // First pass: picks the badge image or hides the view by type. The block below then
        // settles visibility from the sales promotion state. ZZC, STUDY_ONEYUAN and Exam_shoot use
        // GONE, which removes the view from layout, while the other hidden cases use INVISIBLE,
        // which keeps its space.
        if (info.getType() == STUDY_MIJUAN) {
            im.setImageResource(R.drawable.new_icon_hot);
        } else if (info.getType() == ZZC) {
            im.setVisibility(View.GONE);
        } else if (info.getType() == STUDY_ONEYUAN) {
            im.setVisibility(View.GONE);
        } else if (info.getType() == Exam_shoot) {
            im.setVisibility(View.GONE);
        } else if (info.getType() == VIP_AREA) {
            // The badge is hidden when the user has a subject config, a VIP level above 0 and more
            // than 0 remaining days.
            if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getHasSubjectConfig()
                    && ExamApplication.VipPrivilege.getUserVipLevel() > 0 && ExamApplication.VipPrivilege.getRemainDays() > 0) {
                im.setVisibility(View.INVISIBLE);
            } else if (VipUtils.HasSubjectConfig() && !ExamApplication.IsOldPeople && ExamApplication.VipPrivilege != null
                    && ExamApplication.VipPrivilege.getLimitCountDown() > 0) {
                im.setImageResource(R.drawable.new_people_vip_fuli);
            } else if (MySharedPreferences.getMySharedPreferences(context).getbooleanValue("is_js_home_icon_show_pro", false)) {
                im.setVisibility(View.INVISIBLE);
            } else {
                im.setImageResource(R.drawable.home_js_icon_img);
            }
        }else if (info.getType() == STUDY_TG2) {
            im.setVisibility(View.INVISIBLE);
        }else if (info.getType() == GWX) {
            im.setVisibility(View.INVISIBLE);
        }else if (info.getType() == GWT) {
            im.setVisibility(View.INVISIBLE);
        }else if (info.getType() == WANWEN) {
            im.setVisibility(View.INVISIBLE);
        }else {
            // Any other type gets the promotion image; whether it shows depends on
            // getSalesPromotionState() below.
            im.setImageResource(R.drawable.new_sales_promotion_icon);
        }
        // For types outside the listed exceptions, a promotion state of 0 hides the badge whatever
        // the first pass chose. For example, Past_exam with state 0 ends INVISIBLE, and with state
        // 1 it ends VISIBLE showing new_sales_promotion_icon.
        if (info.getSalesPromotionState() == 0 && info.getType() != STUDY_MIJUAN && info.getType() != ZZC
                && info.getType() != STUDY_ONEYUAN && info.getType() != Exam_shoot && info.getType() != VIP_AREA&& info.getType() != STUDY_TG2&& info.getType() != GWX&& info.getType() != GWT) {
            // 某些地方进行控制是否显示角标
            im.setVisibility(View.INVISIBLE);
        } else {
            // Forcing VISIBLE here undoes the first pass's hiding. The listed exceptions are
            // therefore handled again below to restore their GONE or INVISIBLE state, and
            // STUDY_MIJUAN keeps the hot image set above.
            im.setVisibility(View.VISIBLE);
            // VIP_AREA repeats the countdown and preference checks, since the VISIBLE call above
            // would otherwise show a view that the first pass hid.
            if (info.getType() == VIP_AREA) {
                if (VipUtils.HasSubjectConfig() && !ExamApplication.IsOldPeople && ExamApplication.VipPrivilege != null
                        && ExamApplication.VipPrivilege.getLimitCountDown() > 0) {
                    im.setImageResource(R.drawable.new_people_vip_fuli);
                } else if (MySharedPreferences.getMySharedPreferences(context).getbooleanValue("is_js_home_icon_show_pro", false)) {
                    im.setVisibility(View.INVISIBLE);
                } else {
                    im.setImageResource(R.drawable.home_js_icon_img);
                }
            }else if(info.getType() == STUDY_TG2){
                im.setVisibility(View.INVISIBLE);
            }else if (info.getType() == GWX) {
                im.setVisibility(View.INVISIBLE);
            }else if (info.getType() == GWT) {
                im.setVisibility(View.INVISIBLE);
            }else if (info.getType() == ZZC) {
                im.setVisibility(View.GONE);
            }else if (info.getType() == STUDY_ONEYUAN) {
                im.setVisibility(View.GONE);
            }else if (info.getType() == Exam_shoot) {
                im.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 首页功能入口的点击处理
     * 
     * @param context
     * @param info
     * @param marking
     */
    public void onItemClick(final Activity context, final SlidingMenuContentInfo info, final View marking) {
        // When NO2Click.isFastClick() returns true, the tap is ignored entirely: no title update
        // and no navigation.
        if (!NO2Click.isFastClick()) {
            // The entry name is written to the shared account info before dispatch. The
            // study_moKao branch later reads displayTitle back from this same object.
            AccountInfo accountInfo = ExamApplication.getAccountInfo();
            accountInfo.displayTitle = info.getName();
            ExamApplication.setAccountInfo(accountInfo);
            // A new bundle is created on every tap with only SubjectID and DisplayTitle. It is
            // final because the anonymous listeners capture it and add case-specific keys just
            // before starting a screen.
            final Bundle bundle = new Bundle();
            bundle.putInt("SubjectID", accountInfo.subjectId);
            bundle.putString("DisplayTitle", info.getName());
            switch (info.getType()) {
                case BitmapManager.Past_exam:
                    // Most study features go through TouristManager.onClick. The ClickListener
                    // holds the actual navigation, and TouristManager decides whether and when it
                    // runs. Only the fourth argument varies between cases.
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "V3_PaperRealIntelligent");
                            IntentUtil.startPastExamAxtivity(context, bundle);
                        }
                    }, 1);
                    break;
                case BitmapManager.Template_exam:
                    // The fourth argument is computed here: it is true once mTotalExerciseNum <=
                    // mExerciseNum (for example, total 5 and count 5 gives true), and false while
                    // the total is larger.
                    TouristManager.onClick(context, 1, 5, TouristManager.mTotalExerciseNum <= TouristManager.mExerciseNum,
                            new TouristManager.ClickListener() {
                                @Override
                                public void onClick() {
                                    MobclickAgent.onEvent(context, "V3_PaperExamIntelligent");
                                    // Template_exam and Quick_capacity share
                                    // startDisplayPapersAcitvity. They are told apart only by
                                    // ExamType (1 here, 0 below) and by their ParseMark strings.
                                    bundle.putInt("ExamType", 1);
                                    bundle.putString("ParseMark", "IntelligentPaperResult");
                                    bundle.putBoolean("tag", true);
                                    IntentUtil.startDisplayPapersAcitvity(context, bundle);
                                }
                            }, 1);
                    break;
                case BitmapManager.Special_capacity:
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "V3_SpecialIntelligence");
                            IntentUtil.startSpacialExamActivity(context, bundle);
                        }
                    }, 1);
                    break;
                case BitmapManager.Quick_capacity:
                    TouristManager.onClick(context, 1, 5, TouristManager.mTotalExerciseNum <= TouristManager.mExerciseNum,
                            new TouristManager.ClickListener() {
                                @Override
                                public void onClick() {
                                    MobclickAgent.onEvent(context, "V3_FastIntelligent");
                                    bundle.putInt("ExamType", 0);
                                    bundle.putString("ParseMark", "FastIntelligentPaperResult");
                                    bundle.putBoolean("tag", true);
                                    IntentUtil.startDisplayPapersAcitvity(context, bundle);
                                }
                            }, 1);
                    break;
                case BitmapManager.Rush_exam:
                    // Opens RecordsActivity with type 1, the same screen and extras as
                    // Error_exercise but without an analytics event. RecordsActivity receives type
                    // 2 for study_collection and type 3 for study_note.
                    TouristManager.onClick(context, 1, 5, true, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(context, RecordsActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("SubjectId", ExamApplication.getSubjectID());
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                        }
                    }, 1);
                    break;
                case BitmapManager.Report_capacity:
                    break;
                case BitmapManager.Error_exercise:
                    TouristManager.onClick(context, 1, 5, true, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "V3_ExerciseError");
                            Intent intent = new Intent(context, RecordsActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("SubjectId", ExamApplication.getSubjectID());
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);

                        }
                    }, 1);
                    break;
                case BitmapManager.STUDY_MIJUAN:
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "home_secret_volume");
                            bundle.putInt("NoticeId", -1);
                            bundle.putInt("SourceType", 1);
                            // Several cases queue a StatisticRunnable through Utils.executeTask
                            // before opening their screen. Only the second argument differs per
                            // feature (170, 8, 20, 10, 40, 45, 175, 200); the rest are always -1,
                            // 2, 1.
                            Utils.executeTask(new StatisticRunnable(context, 170, -1, 2, 1));
                            PassPaperActivity.startPassPaperActivity(context, bundle);
                        }
                    }, 1);
                    break;
                case BitmapManager.Simulated_Test: // 真题演练
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "V3_SimulationPaper");
                            IntentUtil.startSimulationPaperActivity(context, bundle);
                        }
                    }, 1);
                    break;
                case BitmapManager.Error_high_frequency:// 错题高频
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "V3_ErrorHighFrequency");
                            // NoticeId -1 and SourceType 1 are added to the shared bundle only
                            // inside the listener, so they exist only for the screen opened here.
                            bundle.putInt("NoticeId", -1);
                            bundle.putInt("SourceType", 1);
                            Utils.executeTask(new StatisticRunnable(context, 8, -1, 2, 1));
                            IntentUtil.startHighFrequencyActivity(context, bundle);
                        }
                    }, 1);
                    break;
                case BitmapManager.Exam_shoot:// 月后精品
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "V3_BeforeExamRush");
                            bundle.putInt("NoticeId", -1);
                            bundle.putInt("SourceType", 1);
                            Utils.executeTask(new StatisticRunnable(context, 20, -1, 2, 1));
                            IntentUtil.startExamSprintAcitvity(context, bundle);
                        }
                    }, 1);
                    break;
                case BitmapManager.TextBook_synchronization:// 教材同步
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "V3_SyncBook");
                            bundle.putInt("NoticeId", -1);
                            bundle.putInt("SourceType", 1);
                            Utils.executeTask(new StatisticRunnable(context, 10, -1, 2, 1));
                            IntentUtil.startAsyncBookAcitvity(context, bundle);
                        }
                    }, 1);
                    break;
                case BitmapManager.Big_Data:// 综合数据
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "V3_BigData");
                            IntentUtil.startBigDataActivity(context, bundle);
                        }
                    }, 1);
                    break;
                case BitmapManager.Secret_Paper:// 提分密卷
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "V3_UpScore");
                            bundle.putInt("NoticeId", -1);
                            bundle.putInt("SourceType", 1);
                            Utils.executeTask(new StatisticRunnable(context, 40, -1, 2, 1));
                            IntentUtil.startUpScoreActivity(context, bundle);
                        }
                    }, 1);
                    break;
                case BitmapManager.Last_Paper:// 最后N套卷
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            MobclickAgent.onEvent(context, "V3_LastNPaperActivity");
                            bundle.putInt("NoticeId", -1);
                            bundle.putInt("SourceType", 1);
                            Utils.executeTask(new StatisticRunnable(context, 45, -1, 2, 1));
                            IntentUtil.startLastNPaperActivity(context, bundle);

                        }
                    }, 1);
                    break;
                case BitmapManager.study_collection:// 收藏夹
                    TouristManager.onClick(context, 1, 5, true, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(context, RecordsActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("SubjectId", ExamApplication.getSubjectID());
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);

                        }
                    }, 1);
                    break;
                case BitmapManager.study_history:// 做题历史
                    TouristManager.onClick(context, 1, 5, true, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(context, NewPaperHistoryActivity.class);
                            intent.putExtra("SubjectId", ExamApplication.getSubjectID());
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                        }
                    }, 1);
                    break;
                case BitmapManager.study_note:// 错题笔记
                    TouristManager.onClick(context, 1, 5, true, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            Intent intent = new Intent(context, RecordsActivity.class);
                            intent.putExtra("type", 3);
                            intent.putExtra("SubjectId", ExamApplication.getSubjectID());
                            context.startActivity(intent);
                            context.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);

                        }
                    }, 1);
                    break;
                case BitmapManager.study_moKao:// 每日一模
                    TouristManager.onClick(context, 1, 5, false, new TouristManager.ClickListener() {
                        @Override
                        public void onClick() {
                            // Mock exam info is looked up per subject using the subject id as a
                            // string. Without an entry the listener returns before any navigation
                            // or transition.
                            if (PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "") == null) {
                                return;
                            }
                            // Times are compared in whole seconds. The fast path needs the user to
                            // have entered and not submitted, the start to be at most 600 s (10
                            // min) ahead, and less than 1800 s (30 min) to have passed since the
                            // start. For example, a start 900 s ahead or 2000 s past falls to the
                            // detail page in the else branch.
                            if (ExamApplication.HadEntry && !ExamApplication.HadSubmitPager
                                    && System.currentTimeMillis() / 1000 - PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").BeginDate < 1800L
                                    && PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").BeginDate
                                            - System.currentTimeMillis() / 1000 <= 600L) { // 还没提交的状况
                                // A start still in the future (0 < BeginDate - now <= 600) opens
                                // the countdown screen. For example, a start 300 s ahead gives
                                // 300, which qualifies.
                                if (PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").BeginDate
                                        - System.currentTimeMillis() / 1000 <= 600L
                                        && PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").BeginDate
                                                - System.currentTimeMillis() / 1000 > 0) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, MokaoCountDownActivity.class);
                                    intent.putExtra("ExamFightID", PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").ExamFightID);
                                    intent.putExtra("PaperId", PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").PaperId);
                                    intent.putExtra("BeginDate", PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").BeginDate);
                                    intent.putExtra("EndDate", PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").EndDate);
                                    context.startActivity(intent);
                                    context.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                                } else { // 进入答题
                                    bundle.putInt("PaperId", PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").PaperId);
                                    bundle.putInt("ExamType", 37);
                                    bundle.putString("ParseMark", "PaperResult");
                                    IntentUtil.startDisplayPapersAcitvity(context, bundle);
                                }
                            } else { // 跳转到模考详情页
                                MobclickAgent.onEvent(context, "study_moKao");
                                Intent dailyMokao = new Intent(context, MoKaoMatchActivity.class);
                                dailyMokao.putExtra("SubjectID", ExamApplication.getSubjectID());
                                // Reads back the title that was stored on accountInfo at the top
                                // of onItemClick.
                                dailyMokao.putExtra("SelectSubjectName", accountInfo.displayTitle);
                                dailyMokao.putExtra("ExamFightID", PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").ExamFightID);
                                dailyMokao.putExtra("ExamFightPaperID", PreUserManger.getPreUserManger().getMoKaoInfo(ExamApplication.getSubjectID() + "").PaperUpdateDate);
                                // putExtras runs after the explicit putExtra calls. The bundle's
                                // SubjectID, taken from accountInfo.subjectId, therefore replaces
                                // the value put above, along with adding DisplayTitle.
                                dailyMokao.putExtras(bundle);
                                context.startActivity(dailyMokao);
                            }
                            // Applies the slide-in transition after whichever branch started a
                            // screen; the early return above skips it.
                            context.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                        }
                    }, 1);
                    break;
                case BitmapManager.STUDY_TRAIN_BOOK:// 学练册
                    // The cases from here on navigate directly, without TouristManager.
                    TrainBookActivity.show(context);
                    break;
                case BitmapManager.STUDY_ONEYUAN:// 一元秒杀
                    MobclickAgent.onEvent(context, "seckill-index");
                    // This variable is declared inside this case but stays in scope for the later
                    // cases of the switch. Those cases assign it before use rather than declaring
                    // their own.
                    Intent intent = new Intent(context, OneYuanSpikeActivity.class);
                    intent.putExtra("InfoName", info.getName());
                    intent.putExtra("NoticeId", -1);
                    intent.putExtra("SourceType", 1);
                    Utils.executeTask(new StatisticRunnable(context, 175, -1, 2, 1));
                    context.startActivity(intent);
                    break;
                case BitmapManager.VIP_AREA:// vip专区
                    // Hides the badge view passed in from the list. The preference saved next also
                    // keeps setNewBannerLabel from showing the badge again on later binds.
                    marking.setVisibility(View.INVISIBLE);
                    MySharedPreferences.getMySharedPreferences(context).setbooleanValue("is_js_home_icon_show_pro", true);
                    // A user with a subject config, a VIP level above 0 and remaining days of 0 or
                    // more opens VIPAreaActivity. Everyone else opens MemberActivityNew with
                    // source 35.
                    if (ExamApplication.VipPrivilege != null && ExamApplication.VipPrivilege.getHasSubjectConfig()
                            && ExamApplication.VipPrivilege.getUserVipLevel() > 0 && ExamApplication.VipPrivilege.getRemainDays() >= 0) { // 会员产品
                        context.startActivity(new Intent(context, VIPAreaActivity.class));
                    } else { // 入门会员特权
                        intent = new Intent(context, MemberActivityNew.class);
                        intent.putExtra("source", 35);
                        context.startActivity(intent);
                        MobclickAgent.onEvent(context, "huiyuan_home_icon_click");
                    }
                    break;
                case BitmapManager.STUDY_TG2:
                    MobclickAgent.onEvent(context, "icon_home_tongguanbs_click");
                    marking.setVisibility(View.INVISIBLE);
                    // The flag key is prefixed with subjectParentId, so each parent subject keeps
                    // its own flag.
                    MySharedPreferences.getMySharedPreferences(context).setbooleanValue(ExamApplication.subjectParentId+"is_tg2_home_icon_show_new",true);
                    Utils.executeTask(new StatisticRunnable(context, 200, -1, 2, 1));
                    context.startActivity(new Intent(context, TG2Activity.class));
                    break;
                case BitmapManager.STUDY_STUDY:// 学习计划
                    // Started for a result with request code 1110, so the reply comes back to the
                    // calling activity's onActivityResult.
                    context.startActivityForResult(new Intent(context, StudyPlanActivity.class),1110);
                    break;
                case BitmapManager.WANWEN:// 十万个为什么
                    context.startActivity(new Intent(context, WanWenActivity.class));
                    break;
                case BitmapManager.STUDY_DAKA:// 每日打卡
                    context.startActivity(new Intent(context, DaKaActivity.class));
                    break;
                case BitmapManager.ZZC:// 周周测
                    MobclickAgent.onEvent(context, "home_icon_zhouzhouce_click");
                    intent = new Intent(context, ZZCActivity.class);
                    intent.putExtra("DisplayTitle", info.getName());
                    context.startActivity(intent);
                    break;
                case BitmapManager.GWT:
                    MobclickAgent.onEvent(context, "home_genwotexun_click");
                    marking.setVisibility(View.INVISIBLE);
                    MySharedPreferences.getMySharedPreferences(context).setbooleanValue(ExamApplication.subjectParentId+"is_gwt_home_icon_show_new",true);
                    context.startActivity(new Intent(context, GWTActivity.class));
                    break;
                case BitmapManager.GWX:
                    MobclickAgent.onEvent(context, "icon_home_gengwoshuati_click");
                    context.startActivity(new Intent(context, GWXFirstActivity.class));
                    break;
                case BitmapManager.JIETI:
                    MobclickAgent.onEvent(context, "home_icon_jietishuati_click");
                    intent = new Intent(context, JieTiActivity.class);
                    intent.putExtra("DisplayTitle", info.getName());
                    context.startActivity(intent);

                    break;
                case BitmapManager.KAOHOU: // 考后估分
                    MobclickAgent.onEvent(context, "kaohou_gufen_click");
                    intent = new Intent(context, KaoHouActivity.class);
                    intent.putExtra("DisplayTitle", info.getName());
                    context.startActivity(intent);
                    break;

                case BitmapManager.KAOQIAN: // 考前必看
                    MobclickAgent.onEvent(context, "kaoqian_bikan_click");
                    intent = new Intent(context, KaoqianActivity.class);
                    intent.putExtra("DisplayTitle", info.getName());
                    context.startActivity(intent);
                    break;
                default:
                    // Any type without a case, such as Chapter, Live, Live_vod or DEFAULT_ICON,
                    // shows this fixed toast and opens nothing.
                    ToastUtils.showToast(context, "\u8bf7\u5347\u7ea7\u5230\u65b0\u7248\u672c\u4f7f\u7528\u8be5\u529f\u80fd", 0);

                    break;
            }
        }

    }

    /**
     * Acts only for STUDY_TG2 and leaves the view untouched for other types. It picks one of three
     * images from VersionConfig.getSubjectParent(): 804 gets the _1000 image, the eight ids listed
     * below get _200, and every other value gets _500, the same image BannerUpMap holds for this
     * type. DiskCacheStrategy.NONE stops Glide from writing these loads to its disk cache.
     */
    public void seBannberTongGuan(Activity context, SlidingMenuContentInfo mSlidingMenuContentInfo, ImageView imageView) {
        if (mSlidingMenuContentInfo.getType() == STUDY_TG2) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
            if (VersionConfig.getSubjectParent() == 804) {
                Glide.with(context).load(R.drawable.g_home_tongguan_1000).apply(options).into(imageView);
            } else if (VersionConfig.getSubjectParent() == 8 ||VersionConfig.getSubjectParent() == 532
                    || VersionConfig.getSubjectParent() == 58
                    || VersionConfig.getSubjectParent() == 435
                    || VersionConfig.getSubjectParent() == 443
                    || VersionConfig.getSubjectParent() == 795
                    || VersionConfig.getSubjectParent() == 515
                    || VersionConfig.getSubjectParent() == 649) {
                Glide.with(context).load(R.drawable.g_home_tongguan_200).apply(options).into(imageView);
            } else {
                Glide.with(context).load(R.drawable.g_home_tongguan_500).apply(options).into(imageView);
            }
        }
    }
    /**
     * Mirrors seBannberTongGuan with the "_down" images and the same subject-parent choice, so the
     * two states stay a matching pair.
     */
    public void seBannberTongGuanDown(Activity context, SlidingMenuContentInfo mSlidingMenuContentInfo, ImageView imageView) {
        if (mSlidingMenuContentInfo.getType() == STUDY_TG2) {
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
            if (VersionConfig.getSubjectParent() == 804) {
                Glide.with(context).load(R.drawable.g_home_tongguan_1000_down).apply(options).into(imageView);
            } else if (VersionConfig.getSubjectParent() == 8 ||VersionConfig.getSubjectParent() == 532
                    || VersionConfig.getSubjectParent() == 58
                    || VersionConfig.getSubjectParent() == 435
                    || VersionConfig.getSubjectParent() == 443
                    || VersionConfig.getSubjectParent() == 795
                    || VersionConfig.getSubjectParent() == 515
                    || VersionConfig.getSubjectParent() == 649) {
                Glide.with(context).load(R.drawable.g_home_tongguan_200_down).apply(options).into(imageView);
            } else {
                Glide.with(context).load(R.drawable.g_home_tongguan_500_down).apply(options).into(imageView);
            }
        }
    }

    /**
     * True for exactly six types: Exam_shoot, study_moKao, Secret_Paper, STUDY_MIJUAN,
     * STUDY_TRAIN_BOOK and STUDY_ONEYUAN. Every other code, including unknown ones, gives false.
     */
    public boolean getBannerIsGif(int type) {
        return type == Exam_shoot || type == study_moKao || type == Secret_Paper || type == STUDY_MIJUAN || type == STUDY_TRAIN_BOOK || type == STUDY_ONEYUAN;
    }
}
