/*
 * Renders one page of an exam paper inside a LinearLayout, choosing by the page's PaperXiaoTiInfo
 * between an explanation page, an answer-sheet page with a submit button, or a question page. A
 * question page stacks a type header, optional shared material, the stem, images, choice options
 * and a collapsible material panel. Selected answers live in the shared mHashMap under each
 * question id as a string of option keys; the answer sheet, option views and submission all read
 * them from there. Callers must build the instance with the Activity constructor and call initview
 * before refreshModeUI or refrshAnserCart. Submission posts JSON on a worker task and returns
 * through submitHandlerPapers on the main thread, which opens a report screen and finishes the
 * activity.
 */
package com.solvito.tiku.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.test_activity.DisplayPapersActivity;
import com.solvito.newer.tiku.test_activity.PastExamActivity;
import com.solvito.newer.tiku.test_activity.SimulationPaperActivity;
import com.solvito.tiku.adapter.PaperAnswerCartAdapter;
import com.solvito.tiku.info.ContextQuestionsInfo;
import com.solvito.tiku.info.PaperAnswerCartInfo;
import com.solvito.tiku.info.PaperInfo;
import com.solvito.tiku.info.PaperQuestionKeyValueInfo;
import com.solvito.tiku.info.PaperXiaoTiInfo;
import com.solvito.tiku.json.SubmitPapersParser;
import com.solvito.tiku.util.ActivitySubmitPapersUtils;
import com.solvito.tiku.util.ConfigExam;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.StaticMemberUtils;
import com.solvito.tiku.util.UpdateDownloadPapers;
import com.solvito.tiku.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 试卷试题UI体现
 */
public class DisplayPapersView extends LinearLayout {

    /**
     * The page being shown; setUI reads its explanation and answer-sheet flags to pick which
     * layout is built.
     */
    private PaperXiaoTiInfo     mPaperXiaoTiInfo;
    /**
     * Shared paper state, keyed by "ExamType", "paperInfo", "context_questions" plus a material
     * id, "key_value" plus the item's toString(), and each question id as a string mapped to its
     * selected option keys.
     */
    private HashMap<String, Object> mHashMap;
    /**
     * Every item of the paper, used to build the answer sheet and to decide whether a confirmation
     * dialog is shown before submitting.
     */
    private List<PaperXiaoTiInfo>   mPaperXiaoTiInfoList;
    /**
     * Host activity, set only by the Activity constructor; inflation, window metrics, dialogs and
     * finishing the screen all go through it.
     */
    private Activity            mContext;
    /**
     * Root of the inflated page layout; initview adds it as this view's only child.
     */
    private View                mView;
    /** 题型布局 **/
    private LinearLayout mContainerTypeView;
    /** 材料Content View **/
    private LinearLayout mQuestionIntroduceImages;
    /** 题干Content View **/
    private LinearLayout mQestionContentImages;
    /** 总布局 **/
    private LinearLayout mContainerAllView;
    /**
     * Created in initMaterialViewShow and fed only through cBtnOnTouchListener on the pack-up
     * button.
     */
    private GestureDetector     mGestureDetector;
    /** 材料题内容布局 **/
    private LinearLayout mQuestionIntroduceContentView;
    /** 解析题view **/
    private LinearLayout mDescriptionContentView;
    /** 答题卡布局 **/
    private LinearLayout mAnswerCartContentView;
    private View                mViewDivider;
    /** 选项ContentView **/
    private LinearLayout mLinList;
    // 题型
    private TextView            mTvQuestionType;
    // 题型出处
    private TextView            mTvQuestionOrigin;
    // 材料题型内容
    private TextView mTvQuestionContent;
    // 材料题型内容
    private ExamTextView mTvQuestionIntroduceContent;
    /**
     * Plain twin of the ExamTextView above; for each content block exactly one of the pair is
     * VISIBLE, chosen by whether the HTML contains an "<img " tag.
     */
    private TextView mTvQuestionIntroduceContent1;
    // 题干文字内容
    private ExamTextView mTvQuestinoStemContent;
    /**
     * Plain twin of mTvQuestinoStemContent, used when the stem has no "<img " tag.
     */
    private TextView mTvQuestinoStemContent1;
    /**
     * Made visible only for sub-questions of a material, where it shows the order number and type
     * label.
     */
    private TextView mTvQuestinoStemContentTag;
    // 材料文字内容
    private ExamTextView mTvMaterialContent;
    /**
     * Plain twin of mTvMaterialContent, used when the material has no "<img " tag.
     */
    private TextView mTvMaterialContent1;
    // 材料内容图片布局
    private LinearLayout mLinQuestionIntroduceContext;
    /**
     * Container that receives the stem view built in initQuestionStemContent.
     */
    private LinearLayout mDescriptionStemContentView;
    // 材料或题干可移动view
    private ScrollView          mScrollViewMaterial;
    // 解析题标题
    private TextView mTvQuestionDesType;
    // 解析题内容
    private TextView mTvQuestionDesContent;
    // 材料view
    private LinearLayout mViewLinMaterial;
    // 主客观解析题提示
    private LinearLayout mSubjectiveexaplain;
    /**
     * Assigned only when the question type id is 50, so it stays null on other pages;
     * refreshModeUI checks for that.
     */
    private TextView            tvSubjectiveExplain;
    /**
     * Drag handle of the material panel: touches go to the gesture detector, and a plain click
     * shows a hint while the panel is collapsed.
     */
    private Button              mPackUp;
    /**
     * Main-thread handler created in initview; it runs the delayed panel sizing and the delayed
     * page advance after a single-choice pick.
     */
    private Handler             mHandler;
    /**
     * mViewHight is the largest allowed material panel height in pixels; mViewHightCach is the
     * current height, kept within 0..mViewHight by rectMoveHight.
     */
    private int                 mViewHight, mViewHightCach;
    // 材料和选项间分割线
    private View                mDividerContent;
    // 材料IMAGE
    private LinearLayout  mLinearLayoutMaterial;
    /**
     * Base added to the question id and image index to form image view ids; question 7, image 2
     * gives 7 + 1000 + 2 = 1009.
     */
    private final int   mContentImageIDdefault = 1000;
    // 题型背景
    private int                 BgtvQuestionType;
    // 类型文字颜色
    private int                 TypefaceColorType;
    // 来源文字颜色
    private int                 TypefaceColorOrigin;
    // 答题卡及材料和题干区域背景色
    private int                 BgContainerAllView;
    // 题库文字颜色
    private int                 TypefaceColorPapers;
    // 材料IMAGE背景色
    private int                 BgMaterial;
    // 题干答题分割线
    private int                 BgDevider;
    // 分割线背景色
    private int                 BgViewDivider;
    // 主观题标志
    private boolean             isMainType = false;
    private int                 mBulking = 10;
    // 提交按钮样式
    private int submitDraw;

    /**
     * Exists only on the answer-sheet page, so refreshModeUI checks it for null before restyling.
     */
    private Button              btSubmit;
    // 卷子Id
    private int                 mUserExamPaperID;

    /**
     * XML inflation path; it leaves mContext unset, so only the Activity constructor supplies what
     * initview needs for inflation.
     */
    public DisplayPapersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        submitDraw = R.drawable.selector_btn_login;

    }

    public DisplayPapersView(Context context) {
        super(context);
        submitDraw = R.drawable.selector_btn_login;
    }

    /**
     * Only constructor that stores the activity; pages built by initview rely on it.
     */
    public DisplayPapersView(Activity context) {
        super(context);
        this.mContext = context;
        submitDraw = R.drawable.selector_btn_login;
    }

    // 初始化布局
    public void initview(HashMap<String, Object> hashMap, List<PaperXiaoTiInfo> paperXiaoTiInfo,
            PaperXiaoTiInfo ptaperXiaoTiInfo) {
        // The page info, the shared map and the item list must all be set before setUI, because
        // every init method reads them.
        this.mPaperXiaoTiInfo = ptaperXiaoTiInfo;
        mHashMap = hashMap;
        mPaperXiaoTiInfoList = paperXiaoTiInfo;
        mHandler = new Handler();
        // Clears any previous page so calling initview again replaces the content instead of
        // stacking a second layout.
        this.removeAllViews();

        // Inflated with a null parent and then attached with addView below, so the layout root's
        // own params are not applied against this view.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_display_papers, null);
        mContainerAllView = (LinearLayout) mView.findViewById(R.id.container_all);
        mContainerTypeView = (LinearLayout) mView.findViewById(R.id.type_view);
        mDescriptionStemContentView = (LinearLayout) mView.findViewById(R.id.deDescription_stemContent_view);
        //材料题所用布局
        mQuestionIntroduceImages = (LinearLayout) mView.findViewById(R.id.question_introduce_images);
        //题干图片所用布局
        mQestionContentImages = (LinearLayout) mView.findViewById(R.id.question_content_images);
        //材料所用布局
        mQuestionIntroduceContentView = (LinearLayout) mView.findViewById(R.id.question_introduce_content_view);
        // deDescription
        mDescriptionContentView = (LinearLayout) mView.findViewById(R.id.deDescription_content_view);
        // 答题卡布局
        mAnswerCartContentView = (LinearLayout) mView.findViewById(R.id.answer_cart_content_view);
        // material
        mViewLinMaterial = (LinearLayout) mView.findViewById(R.id.view_lin_material);
        mSubjectiveexaplain = (LinearLayout) mView.findViewById(R.id.subjective_questions);
        // divider
        mViewDivider = (View) mView.findViewById(R.id.view_divider);
        mLinList = (LinearLayout) mView.findViewById(R.id.lin_list);
        this.addView(mView);
        // Runs only after every container above is resolved, since each init step adds its
        // inflated view into one of them.
        this.setUI();
    }

    //设置布局
    private void setUI() {
        // A null page leaves the view with just the empty inflated layout.
        if (mPaperXiaoTiInfo != null) {
            // The explanation flag is checked first, so a page marked both as explanation and
            // answer sheet is shown as an explanation.
            if (mPaperXiaoTiInfo.isIsDeDescription()) {
                initDescriptionView();
            } else if (mPaperXiaoTiInfo.isIsAnswerCart()) {
                initAnswerCart();
            } else {
                // Must run before initChoiceAnswerList and initQuestionStemContent, because it
                // sets isMainType, which both read.
                initQuestionType();
                // Must run before initQuestionContentImageView, which adds images into
                // mLinQuestionIntroduceContext assigned here.
                initQuestionContent();
                //材料题图片
                initQuestionContentImageView();
                initQuestionStemContent();
                //题干图片
                initQuestionStemContentImageView();
                if (!isMainType) {
                    // 答案列表布局
                    initChoiceAnswerList();
                }
                // 主客观题提示项
                initSubjectiveExplainView();
                // 材料题统一布局
                initMaterialViewShow();
            }
        }
    }

    /** 主观题提示项 **/
    private void initSubjectiveExplainView() {
        // Same type id check that sets isMainType; only such pages get the fixed notice instead of
        // an option list.
        if (mPaperXiaoTiInfo.getQuestionTypeId() == 50) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_subjective_questions_explain, null);
            tvSubjectiveExplain = (TextView) view.findViewById(R.id.tv_subjective_questions_explain);
            tvSubjectiveExplain.setText("主观题暂不支持答题，请交卷后直接查看解析");
            tvSubjectiveExplain.setTextColor(Color.parseColor("#666666"));
            // The notice goes into its own container from the page layout, below the stem.
            mSubjectiveexaplain.addView(view);
        }
    }

    /** dip转化成px **/
    public static int dip2px(Context context, float dpValue) {
        // Converts dp to pixels by multiplying by the screen density and adding 0.5 before
        // truncation, which rounds positive values to the nearest pixel: 120dp at density 2.0
        // gives 240.5, then 240.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 描述：获取StatusBar高度.
     * @return the status bar height
     */
    public int getStatusBarHeight() {
        // Looks up the platform's internal status_bar_height dimen id by reflection and converts
        // it to pixels; any failure in the lookup leaves the result at 0.
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    //初始化答题卡
    private void initAnswerCart() {
        // Cleared first so rebuilding the answer sheet does not add a second copy.
        mAnswerCartContentView.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_adapter_answer_cart, null);
        btSubmit = (Button) view.findViewById(R.id.btn_submit);
        btSubmit.setBackgroundResource(submitDraw);
        btSubmit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When Utils.checkPaperAnswer returns true a confirmation dialog is shown and
                // submission waits for its positive button; otherwise submission starts at once.
                boolean bCompletePaperAnswer = Utils.checkPaperAnswer(mPaperXiaoTiInfoList, mHashMap);
                if (bCompletePaperAnswer) {
                    mSubmitPapersDialog = new SubmitPapersDialog(mContext);
                    mSubmitPapersDialog.show();
                } else {
                    submitPapers();
                }
            }
        });
        ExpandableListView expandableListView = (ExpandableListView) view.findViewById(R.id.adpater_answer_cart_list);
        // Utils.initPaperAnswerCartMember fills these two collections in place: group titles in
        // parentList and each group's entries in the map under its title.
        List<String> parentList = new ArrayList<String>();
        Map<String, List<PaperAnswerCartInfo>> paperAnswerCartMap = new HashMap<String, List<PaperAnswerCartInfo>>();
        Utils.initPaperAnswerCartMember(mPaperXiaoTiInfoList, parentList, paperAnswerCartMap, mHashMap,
                Integer.parseInt(mHashMap.get("ExamType").toString()));
        mPaperAnswerCartAdapter = new PaperAnswerCartAdapter(true, parentList, paperAnswerCartMap,
                (Integer) mHashMap.get("ExamType"), mContext);
        expandableListView.setAdapter(mPaperAnswerCartAdapter);
        // Read before any group is expanded, when the flattened item count equals the number of
        // groups, so every group gets expanded once.
        int groupCount = expandableListView.getCount();
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Consuming the group click keeps every group expanded; taps on a header do
                // nothing.
                return true;
            }
        });
        expandableListView.setSelector(android.R.color.white);
        mAnswerCartContentView.addView(view);
    }

    /**
     * Answer-sheet adapter; it stays null on other pages, and refrshAnserCart only acts when it is
     * set.
     */
    private PaperAnswerCartAdapter mPaperAnswerCartAdapter;

    //解析题布局初始化
    private void initDescriptionView() {
        // Explanation page: shows the item's title and description text and nothing else.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_question_description, null);
        mTvQuestionDesType = (TextView) view.findViewById(R.id.tv_description_type);
        mTvQuestionDesContent = (TextView) view.findViewById(R.id.tv_description_content);
        mTvQuestionDesType.setText(mPaperXiaoTiInfo.getQuestionTitle());
        mTvQuestionDesContent.setText(mPaperXiaoTiInfo.getQuestionDescription());
        mDescriptionContentView.addView(view);
    }

    /**
     * Message code for a successful submission, handled in submitHandlerPapers.
     */
    private final int   Submit_Sucess = 0x88;

    /**
     * Message code for a failed submission, handled in submitHandlerPapers.
     */
    private final int   Submit_Erro   = 0x99;
    // 初始化题型布局
    private void initQuestionType() {
        // Builds the header with the type label and the name of the source paper.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_question_type, null);
        mTvQuestionType = (TextView) view.findViewById(R.id.tv_question_type);
        mTvQuestionOrigin = (TextView) view.findViewById(R.id.tv_question_origin);
        mTvQuestionContent = (TextView) view.findViewById(R.id.tv_question_content);
        String strQuestionTyple = Utils.getStrQuestionTyple(mPaperXiaoTiInfo.getQuestionTypeId());
        // 区分主观题
        if (mPaperXiaoTiInfo.getQuestionTypeId() == 50) {
            isMainType = true;
        }
        // For exam types 16, 2, 1 and 29 the header shows the item's short title in brackets;
        // every other type shows the label for its question type id.
        int ExamType = (Integer) mHashMap.get("ExamType");
        if (ExamType == 16 || ExamType == 2 || ExamType == 1 || ExamType == 29) {
            mTvQuestionType.setText("[" + mPaperXiaoTiInfo.getShortTitle() + "]");
        } else {
            mTvQuestionType.setText(Utils.getStrQuestionTyple(mPaperXiaoTiInfo.getQuestionTypeId()));
        }
        mTvQuestionOrigin.setText(mPaperXiaoTiInfo.getRealPaperName());
        mContainerTypeView.addView(view);
    }

    // 素材内容
    private void initQuestionContent() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_question_introduce_content, null);
        mTvQuestionIntroduceContent = (ExamTextView) view.findViewById(R.id.tv_question_introduce_content);
        mTvQuestionIntroduceContent1 = (TextView) view.findViewById(R.id.tv_question_introduce_content1);
        mLinQuestionIntroduceContext = (LinearLayout) view.findViewById(R.id.lin_question_introduce_context);
        // Id 0 means the question has no shared material; otherwise it is looked up as
        // "context_questions" plus the id, so id 12 reads "context_questions12".
        if (mPaperXiaoTiInfo.getContextQuestionId() != 0) {
            ContextQuestionsInfo contextQuestionsInfo = (ContextQuestionsInfo) mHashMap.get("context_questions"
                    + mPaperXiaoTiInfo.getContextQuestionId());
            if (contextQuestionsInfo != null) {
                // HTML containing "<img " goes to the ExamTextView after init(mContext); other
                // HTML is rendered through Html.fromHtml in the plain TextView.
                if (contextQuestionsInfo.getFormatContent().contains("<img ")) {
                    mTvQuestionIntroduceContent.init(mContext);
                    mTvQuestionIntroduceContent.setText(contextQuestionsInfo.getFormatContent());
                    mTvQuestionIntroduceContent.setVisibility(View.VISIBLE);
                    mTvQuestionIntroduceContent1.setVisibility(View.GONE);
                } else {
                    mTvQuestionIntroduceContent.setVisibility(View.GONE);
                    mTvQuestionIntroduceContent1.setVisibility(View.VISIBLE);
                    mTvQuestionIntroduceContent1.setText(Html.fromHtml(contextQuestionsInfo.getFormatContent()));
                }
                // The material view is attached only when its entry exists in the map.
                mQuestionIntroduceContentView.addView(view);
            }
        }
    }

    /**
     * Adds the material's images into the image row created by initQuestionContent; with no
     * material nothing is added.
     */
    private void initQuestionContentImageView() {
        if (mPaperXiaoTiInfo.getContextQuestionId() != 0) {
            ContextQuestionsInfo contextQuestionsInfo = (ContextQuestionsInfo) mHashMap.get("context_questions"
                    + mPaperXiaoTiInfo.getContextQuestionId());
            if (contextQuestionsInfo != null) {
                resetImageView(contextQuestionsInfo.getFormatImages(), mLinQuestionIntroduceContext);
            }
        }
    }

    // 题干材料
    private void initQuestionStemContent() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_question_stem_content, null);
        // 题干
        mTvQuestinoStemContent = (ExamTextView) view.findViewById(R.id.tv_questino_stem_content);
        mTvQuestinoStemContent1 = (TextView) view.findViewById(R.id.tv_questino_stem_content1);
        mTvQuestinoStemContentTag = (TextView) view.findViewById(R.id.tv_questino_stem_content_tag);
        // Stem HTML; its processing depends on whether the question belongs to a material.
        String strContent = mPaperXiaoTiInfo.getFormatContent();
        if (mPaperXiaoTiInfo.getContextQuestionId() == 0) {
            // 下划线样式转换为<u>标签
            strContent = strContent.replaceAll("<span style=\"text-decoration:\\s*underline;\\s*\">", "<u>");
            strContent = strContent.replace("</span>", "</u>");
        } else {
            // Sub-questions of a material get a tag line such as "3.&nbsp;" followed by the type
            // label, so the reader can tell which item of the material is shown.
            mTvQuestinoStemContentTag.setVisibility(View.VISIBLE);
            String o = "<font color='#007dff'>" + mPaperXiaoTiInfo.getOrderNumber() + ".&nbsp;"
                    + Utils.getStrQuestionTyple(mPaperXiaoTiInfo.getQuestionTypeId()) + "</font>";
            mTvQuestinoStemContentTag.setText(Html.fromHtml(o));
        }
        if (!isMainType) {
            // Opening <p> tags are stripped from non-subjective stems only; closing tags are left
            // in place.
            strContent = strContent.replace("<p>", "");
        }
        // Same image check as for material text: ExamTextView for stems with "<img ", plain
        // TextView otherwise.
        if (strContent.contains("<img ")) {
            mTvQuestinoStemContent.init(mContext);
            mTvQuestinoStemContent.setText(strContent);
            mTvQuestinoStemContent.setVisibility(View.VISIBLE);
            mTvQuestinoStemContent1.setVisibility(View.GONE);
        } else {
            mTvQuestinoStemContent.setVisibility(View.GONE);
            mTvQuestinoStemContent1.setVisibility(View.VISIBLE);
            mTvQuestinoStemContent1.setText(Html.fromHtml(strContent));
        }
        mDescriptionStemContentView.addView(view);
    }

    //题干图片展示
    private void initQuestionStemContentImageView() {
        // Stem images go into their own row below the stem text.
        resetImageView(mPaperXiaoTiInfo.getFormatImages(), mQestionContentImages);
    }

    //初始化图片内容的展示
    private void resetImageView(List<String> mlist, LinearLayout mQestionIntroContexImages) {
        if (mlist.size() != 0) {
            for (int j = 0; j < mlist.size(); j++) {
                String url = mlist.get(j);
                ImageView imageView = new ImageView(mContext);
                TextView textView = new TextView(mContext);
                imageView.setTag(j);
                // One params object is shared by the image and its caption; the margins are in raw
                // pixels, not dp.
                LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                        new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                lParams.bottomMargin = 10;
                lParams.leftMargin = 10;
                lParams.rightMargin = 10;
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setLayoutParams(lParams);
                imageView.setImageResource(R.drawable.data_empty_dip);
                // Ids follow question id + 1000 + index, so images of the same question stay
                // distinct.
                imageView.setId(mPaperXiaoTiInfo.getQuestionId() + mContentImageIDdefault + j);
                ExamApplication.imageLoader.displayImage(url, imageView, Utils.options);
                textView.setLayoutParams(lParams);
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(Color.parseColor("#b8b8b8"));
                textView.setText("(图" + (j + 1) + ")");
                mQestionIntroContexImages.addView(imageView);
                mQestionIntroContexImages.addView(textView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Each listener captures its own URL, so the preview shows the tapped
                        // image.
                        bundle.putString("previewURL", url);
                        IntentUtil.startPreviewPictureActivity(mContext, bundle);
                    }
                });

            }
        }
    }

    // 材料题显示
    private void initMaterialViewShow() {
        // Builds the collapsible material panel only for sub-questions of a material, replacing
        // any earlier panel.
        if (mPaperXiaoTiInfo.getContextQuestionId() != 0) {
            mViewLinMaterial.removeAllViews();
            ContextQuestionsInfo contextQuestionsInfo = (ContextQuestionsInfo) mHashMap.get("context_questions"
                    + mPaperXiaoTiInfo.getContextQuestionId());
            if (contextQuestionsInfo != null) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.view_material_bar, null);
                mTvMaterialContent = (ExamTextView) view.findViewById(R.id.tv_material_content);
                mTvMaterialContent1 = (TextView) view.findViewById(R.id.tv_material_content1);
                mScrollViewMaterial = (ScrollView) view.findViewById(R.id.scrollView_material);
                mDividerContent = (View) view.findViewById(R.id.divider_content);
                mLinearLayoutMaterial = (LinearLayout) view.findViewById(R.id.linearLayout_material);
                resetImageView(contextQuestionsInfo.getFormatImages(), mLinearLayoutMaterial);
                mPackUp = (Button) view.findViewById(R.id.pack_up);
                // The touch listener feeds drags to the gesture detector; because it reports the
                // down event as unhandled, the button's own click handling still runs.
                mPackUp.setOnTouchListener(cBtnOnTouchListener);
                mPackUp.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The hint toast appears only when the panel is fully collapsed at height
                        // 0.
                        if (mViewHightCach == 0) {
                            Toast.makeText(mContext, "拉一下试试呗~~", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                mGestureDetector = new GestureDetector(new CGestureDetector());
                // With long press disabled, holding the finger down and then moving still produces
                // scroll events instead of being cut off.
                mGestureDetector.setIsLongpressEnabled(false);
                if (contextQuestionsInfo.getFormatContent().contains("<img ")) {
                    mTvMaterialContent.init(mContext);
                    mTvMaterialContent.setText(contextQuestionsInfo.getFormatContent());
                    mTvMaterialContent.setVisibility(View.VISIBLE);
                    mTvMaterialContent1.setVisibility(View.GONE);
                } else {
                    mTvMaterialContent1.setVisibility(View.VISIBLE);
                    mTvMaterialContent.setVisibility(View.GONE);
                    mTvMaterialContent1.setText(Html.fromHtml(contextQuestionsInfo.getFormatContent()));
                }
                mViewLinMaterial.setVisibility(View.VISIBLE);
                // The maximum height is the screen height minus the status bar, 120dp and 60dp; on
                // a 1920px screen with a 72px status bar at density 3 that is 1920 - 72 - 360 -
                // 180 = 1308.
                int h = getStatusBarHeight();
                int h1 = dip2px(mContext, 120);
                int h2 = dip2px(mContext, 60);
                DisplayMetrics mDisplayMetrics = new DisplayMetrics();
                mContext.getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
                int H = mDisplayMetrics.heightPixels;
                mViewHight = H - h - h1 - h2;

                // Delayed by 500 ms so the scroll view has been laid out; if its measured height
                // is nonzero and smaller, that becomes the maximum. The cache is then set to the
                // maximum and shrunk by the same amount, so the panel starts collapsed at 0.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mScrollViewMaterial.getHeight() < mViewHight && mScrollViewMaterial.getHeight() != 0) {
                            mViewHight = mScrollViewMaterial.getHeight();
                        }
                        mViewHightCach = mViewHight;
                        rectMoveHight(-mViewHight);
                    }
                }, 500l);

                // Added after the delayed task is posted; by the time the task runs, the view is
                // attached and measured.
                mViewLinMaterial.addView(view);
            }
        }
    }

    /**
     * Turns drags and flings on the pack-up button into height changes of the material panel.
     */
    class CGestureDetector implements GestureDetector.OnGestureListener{

        @Override
        public boolean onDown(MotionEvent arg0) {
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                float velocityY) {
            // Start Y minus end Y, so an upward swipe is positive; below -10 expands the panel,
            // above 10 collapses it, and anything in between is ignored.
            int DyonFling = (int) (e1.getY() - e2.getY());
            Log.v("onFling", "DyonFling = " + DyonFling);
            if (DyonFling < -10) {
                ScroollAnimationDown();
            } else if (DyonFling > 10) {
                ScroollAnimationUp();
            }
            return false;
        }

        @Override
        public void onLongPress(MotionEvent arg0) {

        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            // Distance is measured from the down event, not from the previous scroll event, and
            // each call adds it to the current height; downward moves grow the panel.
            int DX = -(int) (e1.getY() - e2.getY());
            Log.v("postDelayed0", "DX == " + DX);
            rectMoveHight(DX);
            return false;
        }

        @Override
        public void onShowPress(MotionEvent arg0) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent arg0) {
 
            return false;
        }
        
    }
    // 触摸移动控件
    private OnTouchListener cBtnOnTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns whatever the detector reports; false lets the button handle the event as
            // well.
            return mGestureDetector.onTouchEvent(event);
        }
    };
    
    
    /**
     * Runs on the main thread and applies one step of AnimationDx per message, so the layout
     * changes happen off the animation threads.
     */
    private Handler             mMaterialHandlerMaterial = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            rectMoveHight(AnimationDx);
        }
    };
    /**
     * Step in pixels per message, with the sign giving the direction; it is volatile because the
     * main thread writes it while animation threads read it, and flipping the sign ends the other
     * direction's loop.
     */
    private volatile int        AnimationDx              = 5;
    /**
     * Starts a downward expansion; see the loop comment below for how it runs.
     */
    public void ScroollAnimationDown() {
        AnimationDx =5;
        new Thread() {
            @Override
            public void run() {
                // Background loop that only posts messages; the actual resize runs on the main
                // thread in mMaterialHandlerMaterial, 5px per message, until the panel reaches
                // mViewHight or the direction is reversed.
                while (AnimationDx > 0 && mViewHightCach < mViewHight) {
                    try {
                        sleep(1l);
                    } catch (InterruptedException e2) {
                        e2.printStackTrace();
                    }
                    mMaterialHandlerMaterial.sendEmptyMessage(0);
                }
            }
        }.start();
    }
    /**
     * Collapses the panel in -5px steps, one message per millisecond, until the height reaches 0
     * or an expansion flips the sign; from 300px that is about 60 messages. Extra messages queued
     * before the loop sees the limit are absorbed by the clamp in rectMoveHight.
     */
    public void ScroollAnimationUp() {
        AnimationDx =-5;
        new Thread() {
            @Override
            public void run() {
                while (AnimationDx < 0 && mViewHightCach > 0) {
                    try {
                        sleep(1l);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    mMaterialHandlerMaterial.sendEmptyMessage(0);
                }
            }
        }.start();
    }
    // 伸缩
    private void rectMoveHight(int increment) {
        // Adds the increment to the current height, clamps it to 0..mViewHight and applies it with
        // the full screen width; with a maximum of 1308, a height of 1300 plus 20 gives 1308.
        Rect rect = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int top = rect.top;
        int i = mContext.getWindowManager().getDefaultDisplay().getHeight() - top;
        int wight = mContext.getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams lp1 = mScrollViewMaterial.getLayoutParams();
        mViewHightCach += increment;
        if (mViewHightCach > mViewHight) {
            mViewHightCach = mViewHight;
        } else if (mViewHightCach < 0) {
            mViewHightCach = 0;
        }
        // The divider between material and options shows only while the panel has some height.
        if (mViewHightCach != 0) {
            mDividerContent.setVisibility(View.VISIBLE);
        } else {
            mDividerContent.setVisibility(View.GONE);
        }
        lp1.height = mViewHightCach;
        lp1.width = wight;
        mScrollViewMaterial.setLayoutParams(lp1);
    }
    //答案内容
    private void initChoiceAnswerList() {
        // Option entries are stored under "key_value" plus the item's toString(); their selection
        // flags are restored from saved answers before the option views are built.
        final List<PaperQuestionKeyValueInfo> paperQuestionList = (List<PaperQuestionKeyValueInfo>) mHashMap
                .get("key_value" + mPaperXiaoTiInfo.toString());
        SignQuestionAnswer(paperQuestionList);
        mLinList.removeAllViews();
        for (int i = 0; i < paperQuestionList.size(); i++) {
            ChoicePapersAnswerView choicePapersAnswerView = new ChoicePapersAnswerView(mContext,
                    paperQuestionList.get(i));
            choicePapersAnswerView.setClickable(true);
            choicePapersAnswerView.setBackgroundResource(R.drawable.selector_choice_blue);
            final int position = i;
            choicePapersAnswerView.setOnClickListener(new OnClickListener() {
                public void onClick(View arg0) {
                    //判断是否改变
                    DisplayPapersActivity.mbIsChangeAnswer = true;
                    // Question type 10 clears every other option first, so at most one stays
                    // selected, and then toggles the tapped one.
                    if (paperQuestionList.get(position).getQuestionType() == 10) {
                        for (int i = 0; i < paperQuestionList.size(); i++) {
                            PaperQuestionKeyValueInfo keyValueInfo = paperQuestionList.get(i);
                            if (!paperQuestionList.get(position).equals(keyValueInfo)) {
                                keyValueInfo.setSlelected(false);
                            }
                        }
                    }
                    paperQuestionList.get(position).setSlelected(!paperQuestionList.get(position).isSlelected());
                    // The answer string joins the keys of all selected options in list order: with
                    // B and D selected it is "BD", stored under the question id such as "123";
                    // clearing every option stores an empty string.
                    StringBuilder strBulider = new StringBuilder();
                    // 选择项
                    for (int i = 0; i < paperQuestionList.size(); i++) {
                        PaperQuestionKeyValueInfo keyValueInfo = paperQuestionList.get(i);
                        if (keyValueInfo.isSlelected()) {
                            strBulider.append(keyValueInfo.getKey());
                        }
                    }
                    mHashMap.put(paperQuestionList.get(position).getQuestionID() + "", strBulider.toString());
                    // For type 10, a new selection moves to the next page after 200 ms; tapping
                    // the same option again to deselect it does not advance.
                    if (paperQuestionList.get(position).getQuestionType() == 10) {
                        if (paperQuestionList.get(position).isSlelected()) {
                            mHandler.postDelayed(new OnPageNextRunnable(), 200l);
                        }
                    }
                    inValidateLinList();
                }

                // Pushes the updated entries into the option views by index, which relies on
                // mLinList children being in the same order as the list.
                private void inValidateLinList() {
                    for (int i = 0; i < paperQuestionList.size(); i++) {
                        ChoicePapersAnswerView choicePapersAnswerView = (ChoicePapersAnswerView) mLinList.getChildAt(i);
                        choicePapersAnswerView.setPaperQuestionKeyValueInfo(paperQuestionList.get(i));
                    }
                }
            });
            mLinList.addView(choicePapersAnswerView);
        }
    }

    /**
     * Asks the host to move pages; the cast assumes this view lives in a DisplayPapersActivity.
     */
    class OnPageNextRunnable implements Runnable {
        @Override
        public void run() {
            ((DisplayPapersActivity) mContext).onPagePosition(-1);
        }
    }

    /**
     * Re-syncs the existing option views with the saved answers without rebuilding them; missing
     * children are skipped.
     */
    private void initChoiceAnswer() {
        List<PaperQuestionKeyValueInfo> paperQuestionList = (List<PaperQuestionKeyValueInfo>) mHashMap.get("key_value"
                + mPaperXiaoTiInfo.toString());
        SignQuestionAnswer(paperQuestionList);
        for (int i = 0; i < paperQuestionList.size(); i++) {
            if (mLinList != null && mLinList.getChildAt(i) != null) {
                ChoicePapersAnswerView choicePapersAnswerView = (ChoicePapersAnswerView) mLinList.getChildAt(i);
                choicePapersAnswerView.setPaperQuestionKeyValueInfo(paperQuestionList.get(i));
            }
        }
    }

    // 标记答案
    private void SignQuestionAnswer(List<PaperQuestionKeyValueInfo> paperQuestionList) {
        // Clears each option, then selects it when the saved answer string contains its key: a
        // saved "BD" selects B and D and leaves A unselected.
        for (int i = 0; i < paperQuestionList.size(); i++) {
            PaperQuestionKeyValueInfo paperQuestionKeyValueInfo = paperQuestionList.get(i);
            paperQuestionKeyValueInfo.setSlelected(false);
            String questionAnswer = (String) mHashMap.get(paperQuestionKeyValueInfo.getQuestionID() + "");
            if (questionAnswer != null) {
                if (questionAnswer.indexOf(paperQuestionKeyValueInfo.getKey()) != -1) {
                    paperQuestionKeyValueInfo.setSlelected(true);
                }
            }
        }
    }

    /**
     * Created as a field, so it is bound to the thread that builds this view; the worker task
     * reports through it.
     */
    Handler          submitHandlerPapers = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case Submit_Sucess:
                    // On success, builds the report bundle from the shared paper map plus the id
                    // returned by the server and the title passed in the activity's intent.
                    mMyDialog.cancel();
                    Bundle bunlde = new Bundle();
                    HashMap<String, Object> papersHashMap = StaticMemberUtils.getPaperMap();
                    int examType = Integer.parseInt(papersHashMap.get("ExamType").toString());
                    bunlde.putInt("ExamType", examType);
                    bunlde.putString("ExamSiteId", papersHashMap.get("ExamSiteId").toString());
                    bunlde.putString("PaperID", papersHashMap.get("PaperID").toString());
                    bunlde.putString("SubjectID", papersHashMap.get("SubjectID").toString());
                    bunlde.putString("ParseMark", papersHashMap.get("ParseMark").toString());
                    bunlde.putString("UserExamPaperId", mUserExamPaperID + "");
                    bunlde.putString("DisplayTitle", mContext.getIntent().getExtras().getString("DisplayTitle"));
                    upateDownloadPapers(examType, (Integer) papersHashMap.get("PaperID"));
                    // Exam types 1, 2, 16, 29 and 35 open the paper report; every other type opens
                    // the capacity report.
                    if (examType == 1 || examType == 2 || examType == 16 || examType == 29 || examType == 35) {
                        IntentUtil.startPapersReportActivity(mContext, bunlde);
                    } else {
                        IntentUtil.startCapacityReportActivity(mContext, bunlde);
                    }
                    Utils.CountIncrease();
                    Toast.makeText(mContext, mContext.getString(R.string.submit_success), Toast.LENGTH_LONG).show();
                    // Static states are set to 1 for other screens to read; the activity returns
                    // RESULT_OK and every activity tracked by ActivitySubmitPapersUtils is
                    // finished.
                    SimulationPaperActivity.SimulationPaperState = 1;
                    PastExamActivity.PastExamState = 1;
                    mContext.setResult(Activity.RESULT_OK);
                    mContext.finish();
                    ActivitySubmitPapersUtils.getInstance().finishAll();
                    break;
                case Submit_Erro:
                    // On failure only the progress dialog closes and a toast appears; the user
                    // stays on the paper and can submit again.
                    mMyDialog.cancel();
                    Toast.makeText(mContext, mContext.getString(R.string.collect_failed), Toast.LENGTH_LONG).show();
                    break;
            }
        }
    };

    /**
     * Submits the whole paper from StaticMemberUtils, not from this view's fields, so any page's
     * view can trigger it.
     */
    private void submitPapers() {

        List<PaperXiaoTiInfo> paperXiaoTiInfoList = StaticMemberUtils.getPaperXiaoTiInfoList();
        HashMap<String, Object> papersHashMap = StaticMemberUtils.getPaperMap();
        String strJson = Utils.getSubmitPapersJson(paperXiaoTiInfoList, papersHashMap);
        PaperInfo paperInfo = (PaperInfo) papersHashMap.get("paperInfo");
        String strSubjectID = papersHashMap.get("SubjectID").toString();
        String UserExamPaperId = papersHashMap.get("UserExamPaperId").toString();
        int userID = ExamApplication.getAccountInfo().userId;
        int paperID = paperInfo.getPaperId();
        int IsSavePaper = 1;
        // Closes the confirmation dialog if it is open, then shows a progress dialog that the
        // handler closes on either outcome.
        if (mSubmitPapersDialog != null && mSubmitPapersDialog.isShowing()) {
            mSubmitPapersDialog.dismiss();
        }
        mMyDialog = new MyDialog(mContext, R.style.dialog, true);
        mMyDialog.setTextTip(mContext.getString(R.string.tip_submit));
        mMyDialog.show();
        // The request runs off the main thread through Utils.executeTask; IsSavePaper is always 1
        // here.
        Utils.executeTask(new SubmitPapersRunnable(strJson, strSubjectID, UserExamPaperId, userID, paperID,
                IsSavePaper));
    }

    /** 提交试卷的线程 **/
    class SubmitPapersRunnable implements Runnable {

        /**
         * Values captured on the main thread and read by the worker, so the request uses the paper
         * state at the time of the tap.
         */
        String strJson;
        String strSubjectID;
        String UserExamPaperId;
        int    userID;
        int    paperID;
        int    IsSavePaper;

        public SubmitPapersRunnable(String strJson, String strSubjectID, String UserExamPaperId, int userID,
                int paperID, int IsSavePaper) {
            this.strJson = strJson;
            this.strSubjectID = strSubjectID;
            this.UserExamPaperId = UserExamPaperId;
            this.userID = userID;
            this.paperID = paperID;
            this.IsSavePaper = IsSavePaper;
        }

        @Override
        public void run() {
            // A secure code built from a fixed label is appended to the end of the request URL.
            String Md5 = Utils.buildSecureCode("GetArticleList");
            String url = buildSubmitPapersURL(Md5);
            try {
                // Any network or parsing failure, or a reply without S equal to "1", reports an
                // error.
                String jsonForScore = HttpUtil.postGetString(url, strJson, "UTF-8");
                JSONObject jsonObject = new JSONObject(jsonForScore);
                // Throws when the reply lacks SaveUserPaperResult, which the catch below turns
                // into an error message.
                JSONObject jsonObject2 = jsonObject.getJSONObject("SaveUserPaperResult");
                if (SubmitPapersParser.parse(jsonForScore)) {
                    // Stored before the message is sent, so the handler can put it in the report
                    // bundle.
                    mUserExamPaperID = jsonObject2.getInt("UserExamPaperId");
                    submitHandlerPapers.sendEmptyMessage(Submit_Sucess);
                } else {
                    submitHandlerPapers.sendEmptyMessage(Submit_Erro);
                }
            } catch (Exception e) {
                submitHandlerPapers.sendEmptyMessage(Submit_Erro);
                e.printStackTrace();
            }

        }

        /**
         * Fills the URL template in the order subject id, user id, paper id, user exam paper id,
         * save flag, then appends the code.
         */
        private String buildSubmitPapersURL(String md5) {
            return String.format(mContext.getString(R.string.url_submit_papers), strSubjectID, userID,
                    paperID, UserExamPaperId, IsSavePaper)
                    + md5;
        }

    }

    /**
     * Only exam type 2 starts an UpdateDownloadPapers task, using the past-paper URL and the area
     * id of the "paperInfo" stored in this view's map.
     */
    protected void upateDownloadPapers(int examType, int paperID) {
        String Md5 = Utils.buildSecureCode("GetArticleList");
        if (examType == 2) {
            final String Url = getDisplayPapersURL(examType, paperID, Md5);
            PaperInfo paperInfo = (PaperInfo) mHashMap.get("paperInfo");
            Utils.executeTask(new UpdateDownloadPapers(Url, paperInfo.getAreaId(), paperID, mContext));
        }
    }

    /**
     * The URL uses the current account's subject and user ids plus the paper id, with the secure
     * code appended.
     */
    private String getDisplayPapersURL(int examType, int paperID, String md5) {
        return String.format(mContext.getString(R.string.url_past_papers), ExamApplication.getAccountInfo().subjectId,
                ExamApplication.getAccountInfo().userId, paperID) + md5;
    }

    /**
     * Confirmation dialog, kept so submitPapers can close it before showing progress.
     */
    private SubmitPapersDialog  mSubmitPapersDialog;

    /**
     * Progress dialog shown during submission and closed by submitHandlerPapers.
     */
    private MyDialog            mMyDialog;

    // 确定提交对话框
    class SubmitPapersDialog extends Dialog implements View.OnClickListener {

        TextView tvNegative, tvPositive;
        public SubmitPapersDialog(Activity context) {
            super(context, R.style.upgrade_dialog);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (ConfigExam.bNightMode) {
                setContentView(R.layout.view_submit_papers_dialog_night);
            } else {
                setContentView(R.layout.view_submit_papers_dialog);
            }
            setCanceledOnTouchOutside(false);
            findViewById();
        }

        // 初始化
        private void findViewById() {
            // Overload with no arguments, separate from Dialog.findViewById(int); it wires both
            // buttons to this dialog's click handler.
            tvNegative = (TextView) findViewById(R.id.btn_negative);
            tvPositive = (TextView) findViewById(R.id.btn_positive);
            tvNegative.setOnClickListener(this);
            tvPositive.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_positive:
                    // The positive button submits, and submitPapers closes this dialog.
                    submitPapers();
                    break;
                case R.id.btn_negative:
                    mSubmitPapersDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Rebuilds the answer-sheet data from the current answers; it acts only on the answer-sheet
     * page once its adapter exists.
     */
    public void refrshAnserCart() {
        if (mPaperAnswerCartAdapter != null && mPaperXiaoTiInfo.isIsAnswerCart()) {
            List<String> parentList = new ArrayList<String>();
            Map<String, List<PaperAnswerCartInfo>> paperAnswerCartMap = new HashMap<String, List<PaperAnswerCartInfo>>();
            Utils.initPaperAnswerCartMember(mPaperXiaoTiInfoList, parentList, paperAnswerCartMap, mHashMap,
                    Integer.parseInt(mHashMap.get("ExamType").toString()));
            mPaperAnswerCartAdapter.setPaperAnswerCartMemeber(parentList, paperAnswerCartMap);
        }
    }

    /**
     * Reloads the theme resource ids, then restyles the page by kind. On the answer-sheet page the
     * adapter must already exist, and on question pages the views from initview must be built.
     */
    public void refreshModeUI() {
        restMode();
        if (mPaperXiaoTiInfo.isIsAnswerCart()) {
            mPaperAnswerCartAdapter.notifyDataSetChanged();
            mViewDivider.setVisibility(View.GONE);
            mAnswerCartContentView.setVisibility(View.VISIBLE);
        } else {
            mAnswerCartContentView.setVisibility(View.GONE);
            if (mPaperXiaoTiInfo.isIsDeDescription()) {

                // Explanation page: only the divider and both texts are recolored.
                mViewDivider.setBackgroundColor(mContext.getResources().getColor(BgViewDivider));
                mTvQuestionDesType.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
                mTvQuestionDesContent.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));

            } else {
                // 材料显示
                // 题型
                mTvQuestionContent.setTextSize(ConfigExam.TypefaceSize);
                // Text sizes follow ConfigExam.TypefaceSize on every question page.
                mTvQuestinoStemContent1.setTextSize(ConfigExam.TypefaceSize);
                // 题干
                mTvQuestinoStemContent.setTextSize(ConfigExam.TypefaceSize);
                mTvQuestionIntroduceContent1.setTextSize(ConfigExam.TypefaceSize);
                mTvQuestionIntroduceContent.setTextSize(ConfigExam.TypefaceSize);

                // Set only when a material panel was built, so pages without material skip the
                // panel styling.
                if (mTvMaterialContent != null) {
                    // 材料
                    mTvMaterialContent.setTextSize(ConfigExam.TypefaceSize);
                    mTvMaterialContent1.setTextSize(ConfigExam.TypefaceSize);
                    mLinearLayoutMaterial.setBackgroundColor(mContext.getResources().getColor(BgMaterial));
                    mLinQuestionIntroduceContext.setBackgroundColor(mContext.getResources().getColor(BgMaterial));
                    mDividerContent.setBackgroundResource(BgDevider);
                }
                // 答案选项
                initChoiceAnswer();
                mViewDivider.setBackgroundColor(mContext.getResources().getColor(BgViewDivider));
                mContainerAllView.setBackgroundColor(mContext.getResources().getColor(BgContainerAllView));
                mLinList.setBackgroundColor(mContext.getResources().getColor(BgContainerAllView));
                mTvQuestionType.setTextColor(mContext.getResources().getColor(TypefaceColorType));
                mTvQuestionOrigin.setTextColor(mContext.getResources().getColor(TypefaceColorOrigin));

                if (tvSubjectiveExplain != null) {
                    tvSubjectiveExplain.setTextColor(mContext.getResources().getColor(TypefaceColorOrigin));
                }
                // 题型
                mTvQuestionContent.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
                mTvQuestinoStemContent.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
                mTvQuestinoStemContent1.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
                mTvQuestionIntroduceContent.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
                mTvQuestionIntroduceContent1.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
                
                if (mTvMaterialContent != null) {
                    mTvMaterialContent.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
                    mTvMaterialContent1.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
                }
                if (btSubmit != null) {
                    btSubmit.setBackgroundResource(submitDraw);
                }

            }
        }
    }

    /**
     * Picks resource ids, not color values, for night or day mode; refreshModeUI turns them into
     * colors with getColor. BgDevider and submitDraw are drawables used as background resources.
     */
    private void restMode() {
        if (ConfigExam.bNightMode) {
            BgtvQuestionType = R.drawable.selector_button_blueround_night;
            TypefaceColorPapers = R.color.yj_gray_two;
            TypefaceColorOrigin = R.color.yj_question_origin_night;
            TypefaceColorType = R.color.yj_question_type_night;
            BgViewDivider = R.color.yj_black_one;
            BgContainerAllView = R.color.yj_mainbg_night;
            BgMaterial = R.color.yj_material_night;
            BgDevider = R.drawable.material_devider_night;
            submitDraw = R.drawable.selector_btn_blue_night;
        } else {
            BgtvQuestionType = R.drawable.selector_button_blueround;
            TypefaceColorPapers = R.color.yj_black_papers_day;
            TypefaceColorOrigin = R.color.yj_question_origin_day;
            TypefaceColorType = R.color.yj_analysis_show_type;
            BgViewDivider = R.color.yj_white_four;
            BgContainerAllView = R.color.yj_mainbg_light;
            BgMaterial = R.color.yj_material_day;
            BgDevider = R.drawable.material_devider_day;
            // Same drawable the constructors set, so day mode restores the initial submit button
            // look.
            submitDraw = R.drawable.selector_btn_login;
        }
    }
}
