/*
 * Builds a one-question analysis page. It shows the stem, the reading material, the option list,
 * the correct and user answers, the source, statistics, explanation text and images, a video
 * entry, key points, notes and an ask-the-teacher entry. initview stores the question, a shared
 * HashMap of per-question data and the list position, then inflates the layout. setUI then fills
 * each section container, and refreshModeUI applies day or night colors and the font size. The
 * map's keys are a prefix plus a question id, context id or the question's toString. The
 * question's erroAnalysis flag decides whether the analysis sections start hidden behind a show
 * button. A collapsible material panel is resized by touch gestures and by 5px steps that worker
 * threads post to a main-thread Handler.
 */
package com.solvito.tiku.view;

import static com.solvito.tiku.util.ConfigExam.TypeMemberSize;
import static com.solvito.tiku.util.ConfigExam.TypefaceSize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.activity.AskActivity;
import com.solvito.tiku.activity.CCPlayCommentActivity;
import com.solvito.tiku.activity.GalleryActivity;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.info.ContextQuestionsInfo;
import com.solvito.tiku.info.PaperExamSitesInfo;
import com.solvito.tiku.info.PaperQuestionKeyValueInfo;
import com.solvito.tiku.info.PaperQuestionsAnswerInfo;
import com.solvito.tiku.info.PaperXiaoTiInfo;
import com.solvito.tiku.info.PapersAnalysisStatisticInfo;
import com.solvito.tiku.info.PapersAnalysisUserAnswerInfo;
import com.solvito.tiku.info.PapersAnalysisUserRemark;
import com.solvito.tiku.util.ConfigExam;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.UiUtil;
import com.solvito.tiku.util.Utils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Nothing is inflated by the constructors; the page exists only after initview has run, and it can
 * be rebuilt by calling initview again.
 */
public class DisplayAnalysisView extends LinearLayout {

	/**
	 * Set only by the Activity constructor. Every builder uses it to inflate layouts, read window
	 * metrics and start activities, so a view made through the other two constructors has it null
	 * when initview runs.
	 */
	private Activity mContext;
	/**
	 * Screen width in pixels, captured in the Activity constructor; addPicView scales each note
	 * image's height against it.
	 */
	private int view_width;

	private View mView;
	private LinearLayout mContainerAllView;// 总的view
	private LinearLayout mContainerTypeView;// 题目类型
	private LinearLayout mDescriptionStemContentView;// 题目类型a
	private LinearLayout mQuestionIntroduceContentView;// 题目阅读材料内容

	private LinearLayout mQestionContentImages;// 题目配图

	private LinearLayout mDescriptionContentView;// 题型描述
	private LinearLayout mAnswerDisplayView;// 正确答案和用户答案
	private LinearLayout mOriginDisplayView;// 试题来源
	private LinearLayout mStatisticsDisplayView;// 统计
	private LinearLayout mAnalysisContentDisplayView;// 解析内容
	private LinearLayout mAnalysisContentImages;// 解析配图
	private LinearLayout mAnalysisVideoView;// 视频讲解
	private LinearLayout mAnalysisKeypointView;// 考点
	private LinearLayout mAnalysisNoteView;// 笔记
	private LinearLayout mAnalysisMyQuestionsView;// 我问老师
	private LinearLayout mViewAnalysisShow;
	private LinearLayout mViewLinMaterial;
	private LinearLayout mQuestionIntroduceImages;

	private View mViewDivider1;
	private View mViewDivider2;
	private View mViewDivider3;
	private View mViewDivider4;
	private View mViewDivider5;
	private View mViewDivider6;
	private View mViewDivider7;
	private View mViewDivider8;
	private View mViewDivider9;
	private View mViewDivider10;
	// 题型描述
	private TextView mTvQuestionDesType;
	private TextView mTvQuestionDesContent;

	private List<PaperXiaoTiInfo> mPaperXiaoTiInfoList;
	/**
	 * Key point chain picked in initAnalysisKeypointView from one of two map lists; its last
	 * element is the one shown, and that element's frequency sets the dialog rating.
	 */
	private List<PaperExamSitesInfo> mPaperExamSitesInfoList;

	/**
	 * Shared data source for every section. Keys used here include "ExamType", "AnalysisModle",
	 * "key_value", "questions_answer", "exam_sites" and "synBook_exam_sites" (each plus the
	 * question's toString), "analysis__Statistics" and "analysis__ReMark" (each plus the question
	 * id), "analysis__UserAnswer" plus the real question id, and "context_questions" plus the
	 * context id.
	 */
	private HashMap<String, Object> mHashMap;
	/**
	 * List position handed to the note editor under "position".
	 */
	private int mPosition;

	// 题目类型
	private TextView mTvQuestionType;
	private TextView mTvQuestionOrigin;
	private TextView mTvQuestionContent;

	// 长材料

	private ExamTextView mTvMaterialContent;
	private TextView mTvMaterialContent1;

	// 短材料
	private ExamTextView mTvQuestionIntroduceContent;
	private TextView mTvQuestionIntroduceContent1;

	private ExamTextView mTvQuestinoStemContent;
	private TextView mTvQuestinoStemContent1;
	private TextView mTvQuestinoStemContentTag;

	private ExamTextView mTvRightAnswerResultImg;
	// 完整答案
	private TextView mTvRightAnswerResult;
	// 完整答案tip
	private TextView mTvRightAnswerResultTip;
	// 用户答案Tip
	private TextView mTvUserAnswerResultTip;
	// 用户答案
	private TextView mTvUserAnswerResult;
	// 错题做题时间
	private TextView mTvUserAnswerDuration;
	// 试题来源
	private TextView mTvAnalysisOrigin; // 试题来源

	private TextView mTvAnalysisOriginTip;

	// 统计
	private TextView mTvAnalysisStatisticsTip;
	private TextView mTvAnalysisStatisticsPersonageTip;
	private TextView mTvAnalysisStatisticsPersonage;
	private TextView mTvAnalysisStatisticsAllTip;
	private TextView mTvAnalysisStatisticsAll;

	// 解析内容
	private ExamTextView mTvAnalysisContent;
	private TextView mTvAnalysisContent1;
	private TextView mTvAnalysisContentTip;

	// 我问老师
	private TextView mTvAnalysisMyQuestions;
	private TextView mTvMyquestionsNumber;
	// 视频讲解
	private TextView mTvAnalysisVideo;

	// 考点
	private TextView mTvSolutionKeypoint;
	private TextView mTvSolutionKeypointTip;
	// 笔记
	private LinearLayout mContainImages;
	private TextView mLabelSolutionNote;
	private TextView mCheckedTextEditNote;
	private TextView mTextNoteContent;
	// 答案解析
	private LinearLayout mLinList;
	private TextView mTextSymbol;
	// 正确答案
	private TextView mLabelSolutionAnswer;
	// 知识点考试频率
	private ExamSitesDialog mExamSitesDialog;

	/**
	 * Note loaded by AnalysisRemark; null means the question has no note, which switches the
	 * button text and the editor's edit flag.
	 */
	private PapersAnalysisUserRemark mPapersAnalysisUserRemark;

	// 字体颜色
	private int TypefaceColorPapers;
	private int TypefaceColorOrigin;
	private int TypefaceColorType;
	private int BgViewDivider;
	private int BgContainerAllView;
	private int BgtvQuestionType;
	private int BgAnalysisVideo;
	private int TypefaceColorRightAnswer;
	private int TypefaceColorUserAnswer;
	private int BgAnalysisMyQuestion;

	private int BgKeypoint;
	private int TypefaceColorKeypoint;
	private int TypefaceColorLabel;
	private int TypefaceColorNote;
	private int BgMaterial;
	private int BgDevider;
	private int TypefaceColorAnalysisShow;
	/**
	 * Concatenated correct-answer text built in initAnswerDisplayView; for type 50 questions its
	 * "<img " check picks the rich or the plain answer view.
	 */
	private String strContent2;
	/**
	 * Offset for the ids of generated image views: id = question id + 1000 + image index.
	 */
	private final int mContentImageIDdefault = 1000;
	/**
	 * Set to true in initQuestionContentView when the question type id is 50. It then switches off
	 * the option list, changes the answer area and hides statistics, so it must be set before the
	 * builders that read it.
	 */
	private boolean isMainType = false;
	private View mDividerContent;
	private LinearLayout mLinQuestionIntroduceContext;
	private LinearLayout mLinearLayoutMaterial;
	/**
	 * Current height in pixels of the material scroll view, kept within 0..mViewHight by
	 * rectMoveHight; 0 means fully collapsed.
	 */
	private int mViewHightCach;
	/**
	 * Largest height the material panel may reach, computed from the screen in
	 * initMaterialViewShow and possibly lowered to the measured scroll view height.
	 */
	private int mViewHight;
	private Button mPackUp;

	// 动态材料
	private float scaleFace;// 脸部比例
	private float scaleScreen;// 屏幕比例
	private int mBulking = 10;// 材料膨胀
	private ScrollView mScrollViewMaterial;

	private TextView mTvAnalysisShow;
	/**
	 * Created in initview on the calling thread; it runs the delayed first sizing of the material
	 * panel.
	 */
	private Handler mHandler;
	/**
	 * Arrow drawable drawn to the right of the show-analysis text, chosen per mode in resetMode.
	 */
	private Drawable AnalysisShowDrawable;

	/**
	 * Reads the default display's metrics once so that view_width is known before any note image
	 * loads.
	 */
	public DisplayAnalysisView(Activity context) {
		super(context);

		mContext = context;
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);
		view_width = mDisplayMetrics.widthPixels;

	}
	
	private Handler mHandleImageLoader = new Handler();

	/**
	 * Leaves mContext and view_width unset; initview and every builder dereference mContext.
	 */
	public DisplayAnalysisView(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	/**
	 * Same as the attribute constructor: mContext stays null, so this instance cannot run
	 * initview.
	 */
	public DisplayAnalysisView(Context context) {
		super(context);
	}

	/**
	 * Entry point; call it on the main thread. When the question is set and is not a description
	 * item, "ExamType" must be an Integer, "AnalysisModle" a Boolean and the "key_value" list
	 * present in the map, because the builders cast or size them without null checks.
	 */
	public void initview(HashMap<String, Object> hashMap,
			List<PaperXiaoTiInfo> paperXiaoTiInfoList,
			PaperXiaoTiInfo mPaperXiaoTiInfo, int postion) {
		this.mPaperXiaoTiInfo = mPaperXiaoTiInfo;
		this.mHashMap = hashMap;
		this.mPaperXiaoTiInfoList = paperXiaoTiInfoList;
		this.mPosition = postion;

		// Handler bound to the looper of the calling thread, which runs the delayed material
		// sizing.
		mHandler = new Handler();
		// Replaced again by resetMode inside refreshModeUI a few lines later.
		mExamSitesDialog = new ExamSitesDialog(mContext);

		// Clears any page from an earlier initview call, so re-binding replaces the content
		// instead of stacking a second copy.
		this.removeAllViews();
		mView = LayoutInflater.from(mContext).inflate(
				R.layout.view_display_analysis, null);
		addView(mView);

		mContainerAllView = (LinearLayout) mView
				.findViewById(R.id.container_all);
		mContainerTypeView = (LinearLayout) mView.findViewById(R.id.type_view);

		mDescriptionStemContentView = (LinearLayout) mView
				.findViewById(R.id.deDescription_stemContent_view);

		mQuestionIntroduceContentView = (LinearLayout) mView
				.findViewById(R.id.question_introduce_content_view);
		mQuestionIntroduceImages = (LinearLayout) mView
				.findViewById(R.id.question_introduce_images);

		mQestionContentImages = (LinearLayout) mView
				.findViewById(R.id.question_content_images);

		mDescriptionContentView = (LinearLayout) mView
				.findViewById(R.id.deDescription_content_view);
		mLinList = (LinearLayout) mView.findViewById(R.id.lin_list);
		mAnswerDisplayView = (LinearLayout) mView
				.findViewById(R.id.answer_display_view);
		mOriginDisplayView = (LinearLayout) mView
				.findViewById(R.id.origin_display_view);
		mStatisticsDisplayView = (LinearLayout) mView
				.findViewById(R.id.statistics_display_view);
		mAnalysisContentDisplayView = (LinearLayout) mView
				.findViewById(R.id.analysis_content_display_view);
		mAnalysisContentImages = (LinearLayout) mView
				.findViewById(R.id.analysis_content_images);
		mAnalysisVideoView = (LinearLayout) mView
				.findViewById(R.id.analysis_video_view);
		mAnalysisKeypointView = (LinearLayout) mView
				.findViewById(R.id.analysis_keypoint_view);
		mAnalysisNoteView = (LinearLayout) mView
				.findViewById(R.id.analysis_note_view);
		mViewLinMaterial = (LinearLayout) mView
				.findViewById(R.id.view_lin_material);
		mAnalysisMyQuestionsView = (LinearLayout) mView
				.findViewById(R.id.analysis_myquestions_view);

		mViewAnalysisShow = (LinearLayout) mView
				.findViewById(R.id.view_analysis_show);

		mViewDivider1 = (View) mView.findViewById(R.id.view_divider1);
		mViewDivider2 = (View) mView.findViewById(R.id.view_divider2);
		mViewDivider3 = (View) mView.findViewById(R.id.view_divider3);
		mViewDivider4 = (View) mView.findViewById(R.id.view_divider4);
		mViewDivider5 = (View) mView.findViewById(R.id.view_divider5);
		mViewDivider6 = (View) mView.findViewById(R.id.view_divider6);
		mViewDivider7 = (View) mView.findViewById(R.id.view_divider7);
		mViewDivider8 = (View) mView.findViewById(R.id.view_divider8);
		mViewDivider9 = (View) mView.findViewById(R.id.view_divider9);
		mViewDivider10 = (View) mView.findViewById(R.id.view_divider10);

		// setUI must run first: refreshModeUI styles the TextViews that the builders inside setUI
		// create and assign.
		setUI();
		refreshModeUI();
		refreshDividerView();
	}

	private void refreshDividerView() {
	}

	/**
	 * 设置UI
	 */
	private void setUI() {
		// With no question, nothing is built, and refreshModeUI styles nothing either.
		if (mPaperXiaoTiInfo == null) {
			return;
		}

		// Description items get only the title-and-description block and no analysis sections. For
		// that reason refreshModeUI touches only the two description TextViews in that case.
		if (mPaperXiaoTiInfo.isIsDeDescription()) {
			setViewDividerGone();
			initDescriptionView();
		} else {
			// 题目类型
			initQuestionContentView();
			// 短材料 和 材料描述
			initQuestionContent();
			// The material images are added whenever the context record exists, without the
			// subject-1 test that initQuestionContent applies to the material text.
			initQuestionContentImageView();

			// 题目类型-a
			initQuestionStemContent();
			initQuestionStemContentImageView();

			// isMainType and the erroAnalysis flag are set by initQuestionContentView at the start
			// of this branch, so it must stay first. initAnalysisShow runs last because it toggles
			// the visibility of sections that the earlier calls filled.
			if (!isMainType) {
				// 答案选项列表
				initChoiceAnswerList();
			}

			// 查看解析布局
			initViewAnalysisShow();

			// 正确答案区域
			initAnswerDisplayView();

			// 试题来源区域
			initOriginDisplayView();
			// 统计区域
			initStatisticsDisplayView();
			// 解析内容
			initAnalysisContentDisplayView();

			// Explanation images go into their own container, which the show and hide methods
			// toggle together with the explanation text.
			initAnalysisContentImagesView();
			// 我问老师
			initAnalysisMyQuestionsView();
			// 视频讲解
			initAnalysisVideoView();
			// 考点
			initAnalysisKeypointView();
			// 笔记
			initAnalysisNoteView();
			// 材料展开收起
			initMaterialViewShow();
			// 添加查看解析按钮

			initAnalysisShow();


		}
	}

	/**
	 * Builds the show-analysis button at full screen width; the button is visible only while the
	 * analysis is collapsed.
	 */
	private void initViewAnalysisShow() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_analysis_show, null);
		DisplayMetrics mDisplayMetrics = new DisplayMetrics();
		mContext.getWindowManager().getDefaultDisplay()
				.getMetrics(mDisplayMetrics);
		int W = mDisplayMetrics.widthPixels;
		view.setLayoutParams(new LinearLayout.LayoutParams(W,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		mTvAnalysisShow = (TextView) view
				.findViewById(R.id.tv_analysis_show);

		mViewAnalysisShow.addView(view);

		mTvAnalysisShow.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// In AnalysisModle mode, "z" is stored in the shared map under "analysis_modle"
				// plus the question id before the page expands. The cast unboxes, so the key must
				// hold a Boolean.
				if ((Boolean) mHashMap.get("AnalysisModle")) {
					mHashMap.put("analysis_modle"
							+ mPaperXiaoTiInfo.getQuestionId(), "z");
				}
				// Clearing the flag on the shared question object makes initAnalysisShow take the
				// show branch, and it lets SignQuestionAnswer mark the correct options when the
				// list is rebuilt.
				mPaperXiaoTiInfo.setErroAnalysis(false);
				initAnalysisShow();


			}
		});

	}

	/**
	 * Makes every analysis section visible and then re-hides statistics under the same rules as
	 * initStatisticsDisplayView. Show-all must come first, or the hide rules would be overwritten.
	 */
	protected void resetAnalysisShow() {
	
			mAnswerDisplayView.setVisibility(View.VISIBLE);
			mOriginDisplayView.setVisibility(View.VISIBLE);
			mStatisticsDisplayView.setVisibility(View.VISIBLE);
			mAnalysisContentDisplayView.setVisibility(View.VISIBLE);
			mAnalysisContentImages.setVisibility(View.VISIBLE);
			mAnalysisVideoView.setVisibility(View.VISIBLE);
			mAnalysisKeypointView.setVisibility(View.VISIBLE);
			mAnalysisNoteView.setVisibility(View.VISIBLE);
			mAnalysisMyQuestionsView.setVisibility(View.VISIBLE);
			mViewDivider2.setVisibility(View.VISIBLE);
			mTvAnalysisShow.setVisibility(View.GONE);
			// Rebuilding the option list here re-runs SignQuestionAnswer, which now sees
			// erroAnalysis false and marks the correct keys.
			if (!isMainType) {
				refreshChoiceAnalysisAnser();
			}
			if (!VersionConfig.getPapersLoadedState() || isMainType) {
				mStatisticsDisplayView.setVisibility(View.GONE);
			}
			if (Utils.getCurrentSubjectId() == 1) {
				mStatisticsDisplayView.setVisibility(View.GONE);
			}
		
			// Leaves dividers 9 and 10 visible and dividers 2 to 8 gone.
			setViewDividerVisible();
	
		
	}

	// 初始化分析时选项
	private void refreshChoiceAnalysisAnser() {
		// Reads the options stored under "key_value" plus the question's toString, sets their
		// selected flags, then replaces every child of mLinList with new option views. The list
		// must be present, since size() is called on it.
		List<PaperQuestionKeyValueInfo> paperQuestionList = (List<PaperQuestionKeyValueInfo>) mHashMap
				.get("key_value" + mPaperXiaoTiInfo.toString());
		SignQuestionAnswer(paperQuestionList);
		mLinList.removeAllViews();
		for (int i = 0; i < paperQuestionList.size(); ++i) {

			ChoiceAnalysisAnswerView childView = new ChoiceAnalysisAnswerView(
					mContext, paperQuestionList.get(i));
			mLinList.addView(childView);

		}

	}

	/**
	 * Reverse of resetAnalysisShow: hides the analysis sections and shows the button. The option
	 * list is rebuilt while erroAnalysis is true, so no option gets the selected mark.
	 */
	protected void resetAnalysisGone() {
		
			mAnswerDisplayView.setVisibility(View.GONE);
			mOriginDisplayView.setVisibility(View.GONE);
			mStatisticsDisplayView.setVisibility(View.GONE);
			mAnalysisContentDisplayView.setVisibility(View.GONE);
			mAnalysisContentImages.setVisibility(View.GONE);
			mAnalysisVideoView.setVisibility(View.GONE);
			mAnalysisKeypointView.setVisibility(View.GONE);
			mAnalysisNoteView.setVisibility(View.GONE);
			mAnalysisMyQuestionsView.setVisibility(View.GONE);
			mViewDivider2.setVisibility(View.GONE);
			mTvAnalysisShow.setVisibility(View.VISIBLE);

			if (!isMainType) {
				refreshChoiceAnalysisAnser();
			}

		
			setViewDividerGone();
	
	}

	/**
	 * erroAnalysis is set to true in initQuestionContentView for ExamType 10 or 20 or in
	 * AnalysisModle mode, and it is cleared by the show button.
	 */
	private void initAnalysisShow() {
		if (mPaperXiaoTiInfo.isErroAnalysis()) {
			resetAnalysisGone();
		} else {
			resetAnalysisShow();
		}
	}

	/**
	 * Hides dividers 2 to 10; divider 1 is left as the layout declares it.
	 */
	private void setViewDividerGone() {
		mViewDivider2.setVisibility(View.GONE);
		mViewDivider3.setVisibility(View.GONE);
		mViewDivider4.setVisibility(View.GONE);
		mViewDivider5.setVisibility(View.GONE);
		mViewDivider6.setVisibility(View.GONE);
		mViewDivider7.setVisibility(View.GONE);
		mViewDivider8.setVisibility(View.GONE);
		mViewDivider9.setVisibility(View.GONE);
		mViewDivider10.setVisibility(View.GONE);
	}

	/**
	 * Only dividers 9 and 10 end up visible after this call.
	 */
	private void setViewDividerVisible() {
		mViewDivider2.setVisibility(View.GONE);
		mViewDivider3.setVisibility(View.GONE);
		mViewDivider4.setVisibility(View.GONE);
		mViewDivider5.setVisibility(View.GONE);
		mViewDivider6.setVisibility(View.GONE);
		mViewDivider7.setVisibility(View.GONE);
		mViewDivider8.setVisibility(View.GONE);
		mViewDivider9.setVisibility(View.VISIBLE);
		mViewDivider10.setVisibility(View.VISIBLE);
	}

	/**
	 * 题型描述
	 */
	private void initDescriptionView() {
		// Used only for description items: fills the title and the description text and appends
		// them to the description container.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_question_description, null);

		mTvQuestionDesType = (TextView) view
				.findViewById(R.id.tv_description_type);
		mTvQuestionDesContent = (TextView) view
				.findViewById(R.id.tv_description_content);

		mTvQuestionDesType.setText(mPaperXiaoTiInfo.getQuestionTitle());
		mTvQuestionDesContent.setText(mPaperXiaoTiInfo
				.getQuestionDescription());

		mDescriptionContentView.addView(view);
	}

	/**
	 * 我问老师
	 */
	private void initAnalysisMyQuestionsView() {
		// Builds the ask-the-teacher row with the current ask count. The count comes from the
		// statistics record under "analysis__Statistics" plus the question id.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_analysis_myquestions, null);

		mTvAnalysisMyQuestions = (TextView) view
				.findViewById(R.id.tv_analysis_myquestions);
		mTvMyquestionsNumber = (TextView) view
				.findViewById(R.id.tv_analysis_myquestions_number);

		mTvMyquestionsNumber.setClickable(true);

		PapersAnalysisStatisticInfo papersAnalysisStatisticInfo = (PapersAnalysisStatisticInfo) mHashMap
				.get("analysis__Statistics"
						+ mPaperXiaoTiInfo.getQuestionId());
		// Missing statistics show 0 asks instead of failing.
		int number = papersAnalysisStatisticInfo == null ? 0
				: papersAnalysisStatisticInfo.getAskCount();

		// Parsing via toString accepts "ExamType" stored either as an Integer or as a numeric
		// String.
		final int ExamType = Integer
				.parseInt(mHashMap.get("ExamType").toString());
		mTvMyquestionsNumber.setText(number + "");
		// The listeners capture the count at build time. refreshNumberUI later updates only the
		// displayed text, not this value.
		final int askNumber = number;
		// Both rows open AskActivity with request code 2457 and the same extras; they differ only
		// in the analytics event name.
		mTvAnalysisMyQuestions.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "V2_QuizFromAnalysis");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("PaperXiaoTiInfo", mPaperXiaoTiInfo);
				bundle.putInt("ExamType", ExamType);
				intent.setClass(mContext, AskActivity.class);
				bundle.putInt("number", askNumber);
				intent.putExtras(bundle);
				mContext.startActivityForResult(intent, 2457);
				mContext.overridePendingTransition(R.anim.animation_right_in,
						R.anim.animation);
			}
		});
		mTvMyquestionsNumber.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MobclickAgent.onEvent(mContext, "V2_QuizNumberFromAnalysis");
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("PaperXiaoTiInfo", mPaperXiaoTiInfo);
				bundle.putInt("ExamType", ExamType);
				intent.setClass(mContext, AskActivity.class);
				bundle.putInt("number", askNumber);
				intent.putExtras(bundle);
				mContext.startActivityForResult(intent, 2457);
				mContext.overridePendingTransition(R.anim.animation_right_in,
						R.anim.animation);
			}
		});

		// The row is attached only when ExamType is not one of 24, 25, 27, 28, 16 or 35 and the
		// paper type is not 30 or 40. The TextView fields are still assigned either way, so
		// refreshModeUI can set their backgrounds.
		if (ExamType == 24 || ExamType == 25 || ExamType == 27
				|| ExamType == 28 || ExamType == 16
				|| mPaperXiaoTiInfo.getExamPaperType() == 30
				|| mPaperXiaoTiInfo.getExamPaperType() == 40
				|| ExamType == 35) {

		} else {

			mAnalysisMyQuestionsView.addView(view);

		}
	}

	/**
	 * 题目类型
	 */
	private void initQuestionContentView() {
		// Builds the type label, paper name and formatted content. It also sets isMainType and the
		// initial erroAnalysis state that later builders depend on.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_question_type, null);
		mTvQuestionType = (TextView) view.findViewById(R.id.tv_question_type);
		mTvQuestionOrigin = (TextView) view
				.findViewById(R.id.tv_question_origin);
		mTvQuestionContent = (TextView) view
				.findViewById(R.id.tv_question_content);

		// Direct cast: here "ExamType" must be stored as an Integer, unlike the toString parse
		// used in other builders.
		int ExamType = (Integer) mHashMap.get("ExamType");
		// For ExamType 16, 1, 2 or 29 the label is the short title in brackets, for example "[" +
		// title + "]". Other types show the name that Utils gives for the type id.
		if (ExamType == 16 || ExamType == 1 || ExamType == 2
				|| ExamType == 29) {

			mTvQuestionType.setText("[" + mPaperXiaoTiInfo.getShortTitle()
					+ "]");
		} else {
			mTvQuestionType.setText(Utils
					.getStrQuestionTyple(mPaperXiaoTiInfo.getQuestionTypeId()));
		}
		// Type id 50 switches the page to the non-choice layout for the rest of setUI; isMainType
		// is not reset to false here.
		if (mPaperXiaoTiInfo.getQuestionTypeId() == 50) {
			isMainType = true;
		}

		mTvQuestionOrigin.setText(mPaperXiaoTiInfo.getRealPaperName());

		mTvQuestionContent.setText(Html.fromHtml((mPaperXiaoTiInfo
				.getFormatContent())));
		mContainerTypeView.addView(view);

		// A null value under "AnalysisModle" would throw on unboxing. A true result starts the
		// page with the analysis sections collapsed.
		boolean BAnalysisModle = (Boolean) mHashMap.get("AnalysisModle");
		if (ExamType == 10 || ExamType == 20 || BAnalysisModle) {
			mPaperXiaoTiInfo.setErroAnalysis(true);
		}

	}

	/**
	 * 材料内容
	 */
	private void initQuestionContent() {
		// Shows the shared reading material for a question that belongs to a context group, except
		// when the current subject id is 1.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_question_introduce_content, null);
		mTvQuestionIntroduceContent = (ExamTextView) view
				.findViewById(R.id.tv_question_introduce_content);
		mTvQuestionIntroduceContent1 = (TextView) view
				.findViewById(R.id.tv_question_introduce_content1);

		mLinQuestionIntroduceContext = (LinearLayout) view
				.findViewById(R.id.lin_question_introduce_context);

		if (mPaperXiaoTiInfo.getContextQuestionId() != 0
				&& Utils.getCurrentSubjectId() != 1) {
			ContextQuestionsInfo contextQuestionsInfo = (ContextQuestionsInfo) mHashMap
					.get("context_questions"
							+ mPaperXiaoTiInfo.getContextQuestionId());
			if (contextQuestionsInfo != null) {
				// Text containing "<img " goes to the ExamTextView, which must be init'ed before
				// it gets the raw HTML. Other text goes to the plain TextView through
				// Html.fromHtml. Several other sections repeat this choice.
				if (contextQuestionsInfo.getFormatContent().contains("<img ")) {
					mTvQuestionIntroduceContent.init(mContext);
					mTvQuestionIntroduceContent.setText(contextQuestionsInfo
							.getFormatContent());
					mTvQuestionIntroduceContent.setVisibility(View.VISIBLE);
					mTvQuestionIntroduceContent1.setVisibility(View.GONE);
				} else {
					mTvQuestionIntroduceContent.setVisibility(View.GONE);
					mTvQuestionIntroduceContent1.setVisibility(View.VISIBLE);
					mTvQuestionIntroduceContent1.setText(Html
							.fromHtml((contextQuestionsInfo.getFormatContent())));
				}
				// The view is attached only when the context record exists. Its TextView fields
				// are assigned regardless, so refreshModeUI can style them without null checks.
				mQuestionIntroduceContentView.addView(view);

			}

		}
	}

	/**
	 * 材料图片
	 */
	
	private void initQuestionContentImageView() {
		// Adds the context record's images under the material text, using the same map key as
		// initQuestionContent.
		if (mPaperXiaoTiInfo.getContextQuestionId() != 0) {
			ContextQuestionsInfo contextQuestionsInfo = (ContextQuestionsInfo) mHashMap
					.get("context_questions"
							+ mPaperXiaoTiInfo.getContextQuestionId());
			if (contextQuestionsInfo != null) {
				resetImageViews(contextQuestionsInfo.getFormatImages(),mQuestionIntroduceImages);
			}
		}
	}

	/**
	 * Renders the question stem. Rich content goes to the ExamTextView and plain content to the
	 * TextView, and a number-and-type tag is added for questions inside a context group.
	 */
	private void initQuestionStemContent() {

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_question_stem_content, null);
		mTvQuestinoStemContent = (ExamTextView) view
				.findViewById(R.id.tv_questino_stem_content);
		mTvQuestinoStemContent1 = (TextView) view
				.findViewById(R.id.tv_questino_stem_content1);
		mTvQuestinoStemContentTag = (TextView) view
				.findViewById(R.id.tv_questino_stem_content_tag);



		String strContent = mPaperXiaoTiInfo.getFormatContent();

		if(mPaperXiaoTiInfo.getContextQuestionId() == 0){
			// Only for standalone questions: underline spans become <u>, which Html.fromHtml
			// renders. For example, <span style="text-decoration: underline;">ab</span> becomes
			// <u>ab</u>. Every "</span>" is replaced, not only those closing underline spans.
			strContent = strContent.replaceAll("<span style=\"text-decoration:\\s*underline;\\s*\">", "<u>").replace("</span>", "</u>");
		}else {

			// Context-group questions get a colored tag built from the order number and type name,
			// for example "3.&nbsp;" followed by the type name.
			mTvQuestinoStemContentTag.setVisibility(View.VISIBLE);
			String source = "<font color='#007dff'>" + mPaperXiaoTiInfo.getOrderNumber()
					+".&nbsp;" + Utils.getStrQuestionTyple(mPaperXiaoTiInfo.getQuestionTypeId()) + "</font>";
			mTvQuestinoStemContentTag.setText(Html.fromHtml(source));
		}


		if(!isMainType){
			// Opening <p> tags are dropped for all types except type 50, which relies on
			// isMainType already being set.
			strContent = strContent.replace("<p>", "");
		}
		if (strContent.contains("<img ")) {
			mTvQuestinoStemContent1.setVisibility(View.GONE);
			mTvQuestinoStemContent.setVisibility(View.VISIBLE);
			mTvQuestinoStemContent.init(mContext);
			mTvQuestinoStemContent.setText(strContent);
		} else {
			mTvQuestinoStemContent.setVisibility(View.GONE);
			mTvQuestinoStemContent1.setVisibility(View.VISIBLE);

			mTvQuestinoStemContent1.setText(Html
					.fromHtml(strContent));

		}
		// Scale factors come from Utils using the configured member size and the screen width from
		// UiUtil.
		scaleFace = Utils.getPicFaceSize(TypeMemberSize);
		scaleScreen = Utils.getPicSizeByScreen(UiUtil.getScreenWidth(mContext));
		mDescriptionStemContentView.addView(view);

	}

	/**
	 * Adds the question's own images below the stem.
	 */
	private void initQuestionStemContentImageView() {
		resetImageViews(mPaperXiaoTiInfo.getFormatImages(), mQestionContentImages);
	}
	
	
	

	/**
	 * 重置图片view
	 * @param list
	 * @param qestionContentImages
	 */
	private void resetImageViews(List<String> list,
			LinearLayout qestionContentImages) {
		// The list must be non-null; an empty list adds nothing. Each URL adds an image followed
		// by a centered caption numbered from 1, such as "(图1)", "(图2)".
		if (list.size() != 0) {
			for (int i = 0; i < list.size(); ++i) {
			
				final String url=list.get(i);
				ImageView imageView = new ImageView(mContext);
				// The tag holds the image's index within this list.
				imageView.setTag(i);
				TextView textView = new TextView(mContext);
				// One LayoutParams object with 10px bottom, left and right margins is shared by
				// the image and its caption.
				LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
						new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								LinearLayout.LayoutParams.WRAP_CONTENT));
				lParams.bottomMargin = 10;
				lParams.leftMargin = 10;
				lParams.rightMargin = 10;
				textView.setLayoutParams(lParams);
				textView.setGravity(Gravity.CENTER);
				textView.setTextColor(Color.parseColor("#b8b8b8"));
				textView.setText("(图" + (i + 1) + ")");

				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

				imageView.setLayoutParams(lParams);
				// The placeholder stays visible until the image loader replaces it or the load
				// fails.
				imageView.setImageResource(R.drawable.data_empty_dip);


				// Example: question id 5021 and index 2 give id 5021 + 1000 + 2 = 6023.
				imageView.setId(mPaperXiaoTiInfo.getQuestionId() + mContentImageIDdefault + i);
				ExamApplication.imageLoader.displayImage(url, imageView, Utils.options);
				qestionContentImages.addView(imageView);
				qestionContentImages.addView(textView);

				// url is a final local of each iteration, so each image previews its own picture.
				imageView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Bundle bundle = new Bundle();
						bundle.putString("previewURL", url);
						IntentUtil.startPreviewPictureActivity(mContext, bundle);
					}
				});
				}
		}
	}

	// 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	public static int dip2px(Context context, float dpValue) {
		// Adds 0.5 before truncating so that the result is rounded: 120dp at density 1.5 gives 180
		// + 0.5 = 180.5, which becomes 180. 60dp at density 2 gives 120.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 获取通知栏的高度
	 * 
	 * @return 通知栏高度,如果获取失败则返回0
	 */
	public int getStatusBarHeight() {
		// Reads the status bar dimension through reflection on the platform's internal resource
		// class. Any exception is printed and 0 is returned, which makes the material panel's
		// maximum height larger by that amount.
		int result = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			int x = Integer.parseInt(c.getField("status_bar_height").get(obj)
					.toString());
			result = this.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 材料内容
	 */
	private void initMaterialViewShow() {
		// Builds the draggable material panel under the same conditions as initQuestionContent,
		// with its own copies of the text and images.
		if (mPaperXiaoTiInfo.getContextQuestionId() != 0
				&& Utils.getCurrentSubjectId() != 1) {

			final ContextQuestionsInfo contextQuestionsInfo = (ContextQuestionsInfo) mHashMap
					.get("context_questions"
							+ mPaperXiaoTiInfo.getContextQuestionId());

			if (contextQuestionsInfo != null) {

				View view = LayoutInflater.from(mContext).inflate(
						R.layout.view_material_bar, null);
				mTvMaterialContent = (ExamTextView) view
						.findViewById(R.id.tv_material_content);
				mTvMaterialContent1 = (TextView) view
						.findViewById(R.id.tv_material_content1);
				mScrollViewMaterial = (ScrollView) view
						.findViewById(R.id.scrollView_material);

				mPackUp = (Button) view.findViewById(R.id.pack_up);
				// Touches on the bar go to mGestureDetector. It is assigned a few lines below,
				// before any touch can be delivered.
				mPackUp.setOnTouchListener(cBtnOnTouchListener);

				mDividerContent = (View) view.findViewById(R.id.divider_content);

				mLinearLayoutMaterial = (LinearLayout) view
						.findViewById(R.id.linearLayout_material);

				resetImageViews(contextQuestionsInfo.getFormatImages(), mLinearLayoutMaterial);

				// A tap does nothing while the panel has height; when it is collapsed, a toast
				// hints that the user should drag the bar.
				mPackUp.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mViewHightCach == 0) {
							Toast.makeText(mContext, "拉一下试试呗~~", Toast.LENGTH_SHORT)
									.show();
						}
					}
				});
				// Long press is turned off so that holding the bar still delivers scroll events.
				mGestureDetector = new GestureDetector(new CGestureDetector());
				mGestureDetector.setIsLongpressEnabled(false);

				if (contextQuestionsInfo.getFormatContent().contains("<img ")) {

					mTvMaterialContent.init(mContext);
					mTvMaterialContent.setText(contextQuestionsInfo
							.getFormatContent());
					mTvMaterialContent.setVisibility(View.VISIBLE);
					mTvMaterialContent1.setVisibility(View.GONE);
				} else {
					mTvMaterialContent1.setVisibility(View.VISIBLE);
					mTvMaterialContent.setVisibility(View.GONE);
					mTvMaterialContent1.setText(Html
							.fromHtml((contextQuestionsInfo.getFormatContent())));

				}

				mViewLinMaterial.setVisibility(View.VISIBLE);

				// Maximum panel height is the screen height minus the status bar, 120dp and 60dp.
				// For example, at density 3 on a 1920px screen with a 72px bar: 1920 - 72 - 360 -
				// 180 = 1308.
				int height = getStatusBarHeight();
				int height1 = dip2px(mContext, 120);
				int height2 = dip2px(mContext, 60);
				DisplayMetrics mDisplayMetrics = new DisplayMetrics();
				mContext.getWindowManager().getDefaultDisplay()
						.getMetrics(mDisplayMetrics);
				int H = mDisplayMetrics.heightPixels;

				mViewHight = H - height - height1 - height2;

				// Delayed by 500ms so that the scroll view has been laid out before its height is
				// read.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {

						// If the laid-out scroll view is shorter than the computed maximum and has
						// been measured (non-zero), its height becomes the maximum. For example,
						// content 900px tall lowers 1308 to 900. The cache is then filled and
						// moved by minus the maximum, which collapses the panel to 0.
						if (mScrollViewMaterial.getHeight() < mViewHight
								&& mScrollViewMaterial.getHeight() != 0) {
							mViewHight = mScrollViewMaterial.getHeight();
						}
						// 控制内容的最大高度
						mViewHightCach = mViewHight;

						// 默认收起
						rectMoveHight(-mViewHight);
					}

				}, 500);

				// The panel is attached right after the delayed task is posted, so it is in the
				// hierarchy before that task runs.
				mViewLinMaterial.addView(view);

			}
		}
	}

	/**
	 * Returns whatever the detector reports for each event; the detector's callbacks below do the
	 * resizing.
	 */
	private View.OnTouchListener cBtnOnTouchListener = new View.OnTouchListener() {

		// 处理原始OnTouch
		@Override
		public boolean onTouch(View v, MotionEvent e) {
			return mGestureDetector.onTouchEvent(e);
		}
	};
	private GestureDetector mGestureDetector;

	/**
	 * Maps drag and fling gestures on the bar to panel height changes. It handles only vertical
	 * movement, and every callback returns false.
	 */
	class CGestureDetector implements GestureDetector.OnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return false;
		}

		// 参数解释：
		// e1：第1个ACTION_DOWN MotionEvent
		// e2：最后一个ACTION_MOVE MotionEvent
		// velocityX：X轴上的移动速度，像素/秒
		// velocityY：Y轴上的移动速度，像素/秒

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {

			// A positive value means the finger moved up. Down at y=700 and up at y=800 gives
			// -100, which expands the panel. Down at 800 and up at 700 gives 100, which collapses
			// it. Movements within ±10px are ignored.
			final int DyonFling = (int) (e1.getY() - e2.getY());
			Log.v("onFling", "DyonFling = " + DyonFling);
			if (DyonFling < -10) {

				ScroollAnimationDown();

			} else if (DyonFling > 10) {
				ScroollAnimationUp();
			}
			return false;
		}

		@Override
		public void onLongPress(MotionEvent e) {
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// DX is e2.y minus e1.y, the total offset since the first touch, with downward
			// positive. rectMoveHight adds it to the current height on every scroll callback, not
			// just the change since the previous callback.
			final int DX = -(int) (e1.getY() - e2.getY());
			Log.v("postDelayed0", "DX == " + DX);
			rectMoveHight(DX);
			return false;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return false;
		}

	}

	/**
	 * Created during field initialization, so it runs on the looper of the thread that constructs
	 * the view. Each message moves the panel by the current AnimationDx.
	 */
	private Handler mMaterialHandlerMaterial = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			rectMoveHight(AnimationDx);
		};
	};

	/**
	 * Written on the UI thread and read by the animation loops. Its sign also ends an opposite
	 * loop: starting the upward animation sets -5, which stops a running downward loop.
	 */
	private volatile int AnimationDx = 5;

	/**
	 * Expands the panel in 5px steps, about one message per millisecond. For example, going from 0
	 * to 1308 takes about 262 messages. The loop also stops if ScroollAnimationUp flips
	 * AnimationDx negative.
	 */
	public void ScroollAnimationDown() {
		AnimationDx = 5;
		new Thread() {
			public void run() {

				// The loop runs on a background thread and posts steps of +5px to the main-thread
				// handler until the cache reaches the maximum or a closing animation starts. The
				// height itself is changed only in the handler, on the UI thread.
				while (AnimationDx > 0 && mViewHightCach < mViewHight) {
					try {
						sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mMaterialHandlerMaterial.sendEmptyMessage(0);
				}
			};
		}.start();
	}

	/**
	 * Collapses in 5px steps until the cached height reaches 0 or ScroollAnimationDown makes
	 * AnimationDx positive.
	 */
	public void ScroollAnimationUp() {

		AnimationDx = -5;
		new Thread() {
			public void run() {
				// Both conditions are checked again before every step, so a panel that is already
				// collapsed sends no messages.
				while (AnimationDx < 0 && mViewHightCach > 0) {
					try {
						sleep(1);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					mMaterialHandlerMaterial.sendEmptyMessage(0);
				}
			};
		}.start();
	}

	/**
	 * 移动高度
	 * 
	 * @param dy
	 */
	private void rectMoveHight(int dy) {
		// Adds dy to the cached height, clamps it to 0..mViewHight and applies it to the scroll
		// view. For example, cache 1300 with dy 20 becomes 1320, which is clamped to 1308. Cache 3
		// with dy -5 becomes 0.
		Rect rect = new Rect();
		mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

		int top = rect.top;
		int i = mContext.getWindowManager().getDefaultDisplay().getHeight()
				- top;
		int width = mContext.getWindowManager().getDefaultDisplay().getWidth();

		ViewGroup.LayoutParams lp1 = mScrollViewMaterial.getLayoutParams();
		mViewHightCach += dy;
		if (mViewHightCach > mViewHight) {
			mViewHightCach = mViewHight;
		} else if (mViewHightCach < 0) {
			mViewHightCach = 0;
		}

		// The divider under the material is shown only while the panel has some height.
		if (mViewHightCach != 0) {
			mDividerContent.setVisibility(View.VISIBLE);
		} else {
			mDividerContent.setVisibility(View.GONE);
		}

		lp1.height = mViewHightCach;
		// Width is forced to the full display width each time the height changes.
		lp1.width = width;
		mScrollViewMaterial.setLayoutParams(lp1);
	}

	/**
	 * The question shown on this page, assigned by initview. It is null when no question was
	 * bound, in which case setUI and most of refreshModeUI do nothing.
	 */
	private PaperXiaoTiInfo mPaperXiaoTiInfo;

	/**
	 * 初始化答案选项
	 */
	private void initChoiceAnswerList() {
		// Builds one ChoiceAnalysisAnswerView per option. The options are marked first, so each
		// view is created from the updated selected flag.
		List<PaperQuestionKeyValueInfo> paperQuestionList = (List<PaperQuestionKeyValueInfo>) mHashMap
				.get("key_value" + mPaperXiaoTiInfo.toString());
		SignQuestionAnswer(paperQuestionList);
		mLinList.removeAllViews();
		for (int i = 0; i < paperQuestionList.size(); ++i) {

			ChoiceAnalysisAnswerView childView = new ChoiceAnalysisAnswerView(
					mContext, paperQuestionList.get(i));
			mLinList.addView(childView);

		}

	}

	/**
	 * 更新选项
	 */
	private void initChoiceAnswer() {

		// Re-marks the options and pushes each one into the child view at the same index, skipping
		// indexes that have no child. refreshModeUI uses it to update the option views it already
		// has instead of replacing them.
		List<PaperQuestionKeyValueInfo> paperQuestionList = (List<PaperQuestionKeyValueInfo>) mHashMap
				.get("key_value" + mPaperXiaoTiInfo.toString());

		SignQuestionAnswer(paperQuestionList);
		for (int i = 0; i < paperQuestionList.size(); ++i) {

			if (mLinList != null && mLinList.getChildAt(i) != null) {
				((ChoiceAnalysisAnswerView) mLinList.getChildAt(i))
						.setPaperQuestionKeyValueInfo(paperQuestionList.get(i));
			}

		}

	}

	/**
	 * 标记答案选项
	 * 
	 * @param paperQuestionList
	 *            选项
	 */
	private void SignQuestionAnswer(
			List<PaperQuestionKeyValueInfo> paperQuestionList) {
		// Clears every option's selected flag. Then, only while the analysis is expanded, it marks
		// the options whose key appears in the answer array of the "questions_answer" record.
		PaperQuestionsAnswerInfo paperQuestionsAnswerInfo = (PaperQuestionsAnswerInfo) mHashMap
				.get("questions_answer" + mPaperXiaoTiInfo.toString());

		for (int i = 0; i < paperQuestionList.size(); ++i) {
			PaperQuestionKeyValueInfo paperQuestionKeyValueInfo = paperQuestionList
					.get(i);
			paperQuestionKeyValueInfo.setSlelected(false);
			// While the analysis is collapsed, no option gets marked, so the correct answer stays
			// hidden.
			if (!mPaperXiaoTiInfo.isErroAnalysis()) {//展开答案的时候才显示
				if (paperQuestionsAnswerInfo == null) {
					// With no answer record or answer array, the method returns without marking
					// anything.
					return;
				}
				List<String> answersList = paperQuestionsAnswerInfo
						.getAnswerArray();
				if (answersList == null) {
					return;
				}
				// Matches by key string: answers ["A","C"] mark the options whose keys are A and
				// C.
				if (answersList.contains(paperQuestionKeyValueInfo.getKey())) {
					paperQuestionKeyValueInfo.setSlelected(true);
				}
			}
		}
	}

	/**
	 * 答案显示
	 */
	private void initAnswerDisplayView() {
		// Fills the answer block: the correct answer for every type, plus the user's result and
		// time for choice types.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_analysis_answer_result, null);
		mTextSymbol = (TextView) view.findViewById(R.id.symbol);

		mLabelSolutionAnswer = (TextView) view
				.findViewById(R.id.label_solution_answer);

		mTvRightAnswerResultTip = (TextView) view
				.findViewById(R.id.tv_right_answer_result_tip);
		mTvRightAnswerResult = (TextView) view
				.findViewById(R.id.tv_right_answer_result);

		mTvRightAnswerResultImg = (ExamTextView) view
				.findViewById(R.id.tv_right_answer_result_img);
		mTvUserAnswerResultTip = (TextView) view
				.findViewById(R.id.tv_user_answer_result_tip);

		mTvUserAnswerResult = (TextView) view
				.findViewById(R.id.tv_user_answer_result);
		mTvUserAnswerDuration = (TextView) view
				.findViewById(R.id.tv_user_answer_duration);

		PaperQuestionsAnswerInfo paperQuestionsAnswerInfo = (PaperQuestionsAnswerInfo) mHashMap
				.get("questions_answer" + mPaperXiaoTiInfo.toString());
		// A missing answer record becomes an empty list, which makes the correct answer an empty
		// string.
		List<String> strRightAnswerList = paperQuestionsAnswerInfo == null ? new ArrayList<String>()
				: paperQuestionsAnswerInfo.getAnswerArray();

		StringBuffer strBuffer = new StringBuffer();
		// Joins the keys with no separator: ["A","C"] gives "AC".
		for (int i = 0; i < strRightAnswerList.size(); ++i) {
			strBuffer.append(strRightAnswerList.get(i));
		}

		strContent2 = strBuffer.toString();

		// 选择题
		if (!isMainType) {
			// Rebuilds the option list again with the current marks, after the build done in
			// setUI.
			initChoiceAnswerList();
			mTvRightAnswerResult.setTextColor(Color.parseColor("#ff3399ff"));
			mTvRightAnswerResult.setText(strContent2);
		}
		// 其他题型
		mTvRightAnswerResult.setText(strBuffer.toString());

		// The user answer is looked up by the real question id, while statistics and notes use the
		// question id.
		PapersAnalysisUserAnswerInfo papersAnalysisUserAnswerInfo = (PapersAnalysisUserAnswerInfo) mHashMap
				.get("analysis__UserAnswer"
						+ mPaperXiaoTiInfo.getRealQuestionId());

		// 做题状态
		String strAnswerTip = "";
		String strAnswer = "";

		// Three outcomes: no record shows the empty-answer tip with no answer text. State 0 shows
		// the wrong-answer tip and the user's answer. Any other state shows the right-answer tip
		// with no answer text.
		if (papersAnalysisUserAnswerInfo == null) {
			// 用户未作答
			strAnswerTip = mContext.getString(R.string.user_answer_result_empty);
		} else {
			// 有作答结果，0:错题
			int state = papersAnalysisUserAnswerInfo.getIsState();
			if (state == 0) {
				// 回答错误
				strAnswerTip = mContext.getString(R.string.user_answer_result_tip);
				strAnswer = papersAnalysisUserAnswerInfo.getUserAnswer();
			} else {
				strAnswerTip = mContext
						.getString(R.string.user_answer_result_right);
			}

		}
		mTvUserAnswerResultTip.setText(strAnswerTip);
		mTvUserAnswerResult.setText(strAnswer);
		// 做题时间
		if (papersAnalysisUserAnswerInfo != null
				&& papersAnalysisUserAnswerInfo.getAnswerDuration() != 0) {
			// The time sentence appears only when a record exists and its duration is non-zero. It
			// puts the seconds count into a fixed sentence.
			mTvUserAnswerDuration.setVisibility(View.VISIBLE);
			String strDuration = "。作答用时"
					+ papersAnalysisUserAnswerInfo.getAnswerDuration() + "秒";
			mTvUserAnswerDuration.setText(strDuration);
		} else {
			mTvUserAnswerDuration.setVisibility(View.GONE);
		}

		// Choice types show the plain answer line and the user rows. Type 50 shows the answer as
		// rich or HTML text and hides the user rows.
		if (!isMainType) {
			mTvRightAnswerResult.setVisibility(View.VISIBLE);
			mTvRightAnswerResultImg.setVisibility(View.GONE);
			mTvUserAnswerResultTip.setText(strAnswerTip);
			mTvUserAnswerResultTip.setVisibility(View.VISIBLE);
			mTvUserAnswerResult.setVisibility(View.VISIBLE);
			mTvRightAnswerResultTip.setVisibility(View.VISIBLE);
			mTvUserAnswerResult.setText(strAnswer);
		} else {
			mTvRightAnswerResult.setVisibility(View.GONE);
			mTvRightAnswerResultImg.setVisibility(View.VISIBLE);

			// Picks a light or dark gray text color for the rich answer view to match the mode.
			if (ConfigExam.bNightMode) {
				// 夜间状态
				mTvRightAnswerResultImg.setTextColor(Color
						.parseColor("#999999"));
			} else {
				// 白天状态
				mTvRightAnswerResultImg.setTextColor(Color
						.parseColor("#666666"));
			}
			// Answers containing "<img " need the ExamTextView to draw the pictures. Otherwise the
			// plain view renders the HTML and the symbol is hidden.
			if(strContent2.contains("<img ")){
				mTvRightAnswerResult.setVisibility(View.GONE);
				mTvRightAnswerResultImg.setVisibility(View.VISIBLE);

				mTvRightAnswerResultImg.init(mContext);
				mTvRightAnswerResultImg.setText(strContent2);
			}else{
				mTvRightAnswerResult.setVisibility(View.VISIBLE);
				mTvRightAnswerResultImg.setVisibility(View.GONE);
				mTextSymbol.setVisibility(View.GONE);
				mTvRightAnswerResult.setText(Html
						.fromHtml(strContent2));
			}

			mTvRightAnswerResultTip.setVisibility(View.GONE);
			mTvUserAnswerResultTip.setVisibility(View.GONE);
			mTvUserAnswerResult.setVisibility(View.GONE);
			mTvUserAnswerDuration.setVisibility(View.GONE);
		}

		// The answer block is always attached; its visibility is controlled later by the show and
		// hide methods.
		mAnswerDisplayView.addView(view);
	}

	/**
	 * 试题来源
	 */
	private void initOriginDisplayView() {

		// Shows the real paper name as the source line.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_analysis_origin, null);
		mTvAnalysisOriginTip = (TextView) view
				.findViewById(R.id.tv_analysis_origin_tip);
		mTvAnalysisOrigin = (TextView) view
				.findViewById(R.id.tv_analysis_origin);

		mTvAnalysisOrigin.setText(mPaperXiaoTiInfo.getRealPaperName());

		mOriginDisplayView.addView(view);
	}

	/**
	 * 统计区域
	 */
	private void initStatisticsDisplayView() {

		// The view is attached before the checks, so the container holds it even when it returns
		// early. resetAnalysisShow repeats the hide rules because it sets the container visible
		// again.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_analysis_statistics, null);
		mTvAnalysisStatisticsTip = (TextView) view
				.findViewById(R.id.tv_analysis_statistics_tip);
		mTvAnalysisStatisticsPersonageTip = (TextView) view
				.findViewById(R.id.tv_analysis_statistics_personage_tip);
		mTvAnalysisStatisticsPersonage = (TextView) view
				.findViewById(R.id.tv_analysis_statistics_personage);
		mTvAnalysisStatisticsAllTip = (TextView) view
				.findViewById(R.id.tv_analysis_statistics_all_tip);
		mTvAnalysisStatisticsAll = (TextView) view
				.findViewById(R.id.tv_analysis_statistics_all);
		LinearLayout analysisStatisticsAllLin = (LinearLayout) view
				.findViewById(R.id.analysis_statistics_all_lin);

		mStatisticsDisplayView.addView(view);
		PapersAnalysisStatisticInfo papersAnalysisStatisticInfo = (PapersAnalysisStatisticInfo) mHashMap
				.get("analysis__Statistics"
						+ mPaperXiaoTiInfo.getQuestionId());

		// 试卷状态判断
		if (papersAnalysisStatisticInfo == null) {
			mStatisticsDisplayView.setVisibility(View.GONE);
			return;
		}
		if (Utils.getCurrentSubjectId() == 1) {
			mStatisticsDisplayView.setVisibility(View.GONE);
			return;
		}

		if (isMainType) {
			mStatisticsDisplayView.setVisibility(View.GONE);
			return;
		}
		if (!VersionConfig.getPapersLoadedState()) {
			mStatisticsDisplayView.setVisibility(View.GONE);
			return;
		}
		mStatisticsDisplayView.setVisibility(View.VISIBLE);



		// 如果没有易错项和错误总数，则隐藏
		if (mPaperXiaoTiInfo.getQuestionTypeId() == 10&& papersAnalysisStatisticInfo.getErrorItem().equals("")) {

			// Single-choice questions (type id 10) with an empty error item hide the all-users
			// line.
			analysisStatisticsAllLin.setVisibility(View.GONE);
		}

		// With no answers from all users, the all-users line is hidden.
		if (papersAnalysisStatisticInfo.getTotalCount() == 0) {
			analysisStatisticsAllLin.setVisibility(View.GONE);
		}

		// The personal line is the format string filled with the user's answer count and error
		// count.
		String strAnalysisStatisticsPersonage = String.format(
				mContext.getString(R.string.tv_analysis_statistics_personage),
				papersAnalysisStatisticInfo.getAnswerCount(),
				papersAnalysisStatisticInfo.getAnswerErrorCount());



		String StrAnalysisStatisticsAll = "";
		// The rate is right*0.1/total*1000, which equals right/total*100, truncated to an int. For
		// example, 1 right of 4 gives 0.1/4*1000 = 25, shown as "25%". A total of 0 divides by 1
		// instead. Type 20 uses a format without the error item.
		if (mPaperXiaoTiInfo.getQuestionTypeId() == 20) {
			StrAnalysisStatisticsAll = String
					.format(mContext
									.getString(R.string.tv_analysis_statistics__duoxuan_all),
							papersAnalysisStatisticInfo.getTotalCount(),
							(int) ((double)papersAnalysisStatisticInfo.getRightCount()*0.1/(double)Math.max(1, papersAnalysisStatisticInfo.getTotalCount())*1000)
									+ "%");
		} else {
			StrAnalysisStatisticsAll = String.format(mContext
							.getString(R.string.tv_analysis_statistics_all),
					papersAnalysisStatisticInfo.getTotalCount(),
					(int) ((double)papersAnalysisStatisticInfo.getRightCount()*0.1/(double)Math.max(1, papersAnalysisStatisticInfo.getTotalCount())*1000)
		 + "%",
					papersAnalysisStatisticInfo.getErrorItem());
		}
		mTvAnalysisStatisticsPersonage.setText(strAnalysisStatisticsPersonage);
		mTvAnalysisStatisticsAll.setText(StrAnalysisStatisticsAll);

	}

	/**
	 * 解析内容
	 */

	private void initAnalysisContentDisplayView() {
		// Adds the explanation text only when an answer record exists. The TextView fields are
		// assigned either way, so refreshModeUI can style them.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_analysis_content, null);
		mTvAnalysisContentTip = (TextView) view
				.findViewById(R.id.tv_analysis_content_tip);
		mTvAnalysisContent = (ExamTextView) view
				.findViewById(R.id.tv_analysis_content);
		mTvAnalysisContent1 = (TextView) view
				.findViewById(R.id.tv_analysis_content1);

		PaperQuestionsAnswerInfo paperQuestionsAnswerInfo = (PaperQuestionsAnswerInfo) mHashMap
				.get("questions_answer" + mPaperXiaoTiInfo.toString());
		if (paperQuestionsAnswerInfo != null) {

			if (paperQuestionsAnswerInfo.getFormatContent().contains("<img ")) {
				mTvAnalysisContent.setVisibility(View.VISIBLE);
				mTvAnalysisContent1.setVisibility(View.GONE);
				mTvAnalysisContent.init(mContext);
				mTvAnalysisContent.setText(paperQuestionsAnswerInfo
						.getFormatContent());
			} else {
				mTvAnalysisContent.setVisibility(View.GONE);
				mTvAnalysisContent1.setVisibility(View.VISIBLE);
				mTvAnalysisContent1.setText(Html
						.fromHtml((paperQuestionsAnswerInfo.getFormatContent())));
			}
			mAnalysisContentDisplayView.addView(view);
		}
	}

	/**
	 * 图片内容
	 */
	private void initAnalysisContentImagesView() {
		// Adds the explanation images only when the answer record exists and its image list is
		// non-empty.
		PaperQuestionsAnswerInfo paperQuestionsAnswerInfo = (PaperQuestionsAnswerInfo) mHashMap
				.get("questions_answer" + mPaperXiaoTiInfo.toString());
		if (paperQuestionsAnswerInfo != null) {
			List<String> list=paperQuestionsAnswerInfo.getFormatImages();
			
			if (list.size() != 0) {
				resetImageViews(list, mAnalysisContentImages);
			} 
			
		}
	}
	
	/**
	 * 视频讲解
	 */
	private void initAnalysisVideoView() {

		// The video row is attached only when the answer record has a non-empty video id. Because
		// of that, the click handler below can only fire when the record exists.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_analysis_video, null);
		mTvAnalysisVideo = (TextView) view
				.findViewById(R.id.tv_analysis_video);

		final PaperQuestionsAnswerInfo paperQuestionsAnswerInfo = (PaperQuestionsAnswerInfo) mHashMap
				.get("questions_answer" + mPaperXiaoTiInfo.toString());
		if (paperQuestionsAnswerInfo != null) {
			if (!paperQuestionsAnswerInfo.getVId().equals("")) {
				mAnalysisVideoView.addView(view);
			}
		}

		final int ExamType = Integer.parseInt(mHashMap.get("ExamType")
				.toString());
		mTvAnalysisVideo.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The video id is copied onto the question before the question is serialized into
				// the player's extras.
				mPaperXiaoTiInfo.setVid(paperQuestionsAnswerInfo.getVId());
				MobclickAgent.onEvent(mContext, "VideoParse");
				Intent intent = new Intent();
				intent.setClass(mContext, CCPlayCommentActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("PaperXiaoTiInfo", mPaperXiaoTiInfo);
				bundle.putInt("ExamType", ExamType);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
			}
		});

	}

	/**
	 * 考点
	 */
	private void initAnalysisKeypointView() {

		// Shows the last key point of the chain as a clickable label. Tapping it opens a dialog
		// with the whole chain and its frequency.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_analysis_keypoint, null);

		LinearLayout linSolutionKeypoint = (LinearLayout) view
				.findViewById(R.id.lin_solution_keypoint);
		mTvSolutionKeypointTip = (TextView) view
				.findViewById(R.id.tv_solution_keypoint_tip);
		mTvSolutionKeypoint = (TextView) view
				.findViewById(R.id.tv_solution_keypoint);

		List<PaperExamSitesInfo> PaperExamSitesInfoList = (List<PaperExamSitesInfo>) mHashMap
				.get("exam_sites" + mPaperXiaoTiInfo.toString());
		List<PaperExamSitesInfo> PaperSynBookExamSitesInfoList = (List<PaperExamSitesInfo>) mHashMap
				.get("synBook_exam_sites" + mPaperXiaoTiInfo.toString());

		// The block is hidden when both lists are missing or empty; otherwise exam_sites is
		// preferred over synBook_exam_sites.
		if (PaperExamSitesInfoList == null && PaperSynBookExamSitesInfoList == null) {
			linSolutionKeypoint.setVisibility(View.GONE);
		} else if ((PaperExamSitesInfoList == null || PaperExamSitesInfoList.size() == 0)
				&& (PaperSynBookExamSitesInfoList == null || PaperSynBookExamSitesInfoList.size() == 0)) {
			linSolutionKeypoint.setVisibility(View.GONE);
		} else {

		if (PaperExamSitesInfoList != null && PaperExamSitesInfoList.size() > 0){

			mPaperExamSitesInfoList = PaperExamSitesInfoList;

		}else if(PaperSynBookExamSitesInfoList != null && PaperSynBookExamSitesInfoList.size() > 0){

			mPaperExamSitesInfoList = PaperSynBookExamSitesInfoList;

		}
			// The last element is shown and also stored on the question as its key point name.
			PaperExamSitesInfo paperExamSitesInfo = mPaperExamSitesInfoList.get(mPaperExamSitesInfoList
					.size() - 1);
			mTvSolutionKeypoint.setText(paperExamSitesInfo.getExamSiteName());// 取最后一级考点
			mPaperXiaoTiInfo.setExamSiteName(paperExamSitesInfo.getExamSiteName());// 取最后一级考点
			// The dialog text joins all names with ">", for example ["A","B","C"] gives "A>B>C".
			mTvSolutionKeypoint.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					StringBuffer strBuffer = new StringBuffer();
					PaperExamSitesInfo paperExamSitesInfo = null;
					for (int i = 0; i < mPaperExamSitesInfoList.size(); ++i) {
						paperExamSitesInfo = mPaperExamSitesInfoList.get(i);
						strBuffer.append(paperExamSitesInfo.getExamSiteName());
						if (i != mPaperExamSitesInfoList.size() - 1) {
							strBuffer.append(">");
						}
					}
					mExamSitesDialog.setKaoDianText(strBuffer.toString());
					// After the loop, paperExamSitesInfo holds the last element, so the rating is
					// the frequency of that last key point.
					mExamSitesDialog.setRating(paperExamSitesInfo
							.getExamFrequency());
					mExamSitesDialog.show();
				}
			});

			// Attached only when one of the lists has items; otherwise the view is inflated but
			// never shown.
			mAnalysisKeypointView.addView(view);
		}
	}

	/**
	 * 笔记
	 */
	private void initAnalysisNoteView() {
		// Clears the old note view and resets the image lists, so a rebuild starts from empty
		// lists.
		mAnalysisNoteView.removeAllViews();
		listUrls = new ArrayList<String>();
		listIds = new ArrayList<Integer>();

		View view = LayoutInflater.from(mContext).inflate(
				R.layout.view_analysis_note, null);
		mLabelSolutionNote = (TextView) view.findViewById(R.id.label_solution_note);

		mCheckedTextEditNote = (TextView) view
				.findViewById(R.id.checked_yj_black_one_note);

		mTextNoteContent = (TextView) view
				.findViewById(R.id.yj_gray_one);
		mContainImages=(LinearLayout) view.findViewById(R.id.container_image);
		
		// Fills the note text, button label and images before the view is attached.
		AnalysisRemark();

		mAnalysisNoteView.addView(view);

		mCheckedTextEditNote.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// For ExamType 16, 24, 25, 27, 28 or paper type 40, a toast is shown instead of
				// opening the editor.
				int ExamType = Integer.parseInt(mHashMap.get("ExamType").toString());
				if (ExamType == 16) {
					Toast.makeText(mContext, "阅后即焚试题暂不支持笔记~", Toast.LENGTH_LONG).show();
				} else if (ExamType == 24 || ExamType == 27) {
					Toast.makeText(mContext, "高频错题试题暂不支持笔记~", Toast.LENGTH_LONG).show();
				} else if (ExamType == 25 || ExamType == 28) {
					Toast.makeText(mContext, "高频考点试题暂不支持笔记~", Toast.LENGTH_LONG).show();
				} else if (mPaperXiaoTiInfo.getExamPaperType() ==40) {
					Toast.makeText(mContext, "大数据班专用试题暂不支持笔记~", Toast.LENGTH_LONG).show();
				} else {
					// IsBianJi is true only when a note exists, in which case its text, image URLs
					// and ids are sent to the editor too.
					Bundle bundle = new Bundle();
					 String strNoteContent = "";
					 bundle.putBoolean("IsBianJi",false);
					 
					 if(mPapersAnalysisUserRemark!=null){
						 strNoteContent = mPapersAnalysisUserRemark.getRemark();
						 listUrls = mPapersAnalysisUserRemark.getListUrls();
						 listIds = mPapersAnalysisUserRemark.getListIds();
						 bundle.putBoolean("IsBianJi",true);
					 }
					 
					 bundle.putString("NoteContent",strNoteContent);
					 // The subject id comes from the current account held by ExamApplication.
					 bundle.putInt("SubjectId",ExamApplication.getAccountInfo().subjectId);
					 bundle.putInt("RealQuestionId",mPaperXiaoTiInfo.getRealQuestionId());
					 bundle.putInt("QuestionId",mPaperXiaoTiInfo.getQuestionId());
					 bundle.putInt("position",mPosition);
					 bundle.putSerializable("PapersAnalysisUserRemark", mPapersAnalysisUserRemark);
					 bundle.putStringArrayList("paths", listUrls);
					 bundle.putIntegerArrayList("idpaths",listIds);
					 IntentUtil.startNoteEditAcitvity(mContext,bundle);
				}

			}
		});
	}
	
	/**
	 * Reads the note stored under "analysis__ReMark" plus the question id. It sets the button
	 * label and shows the note text and images when the note exists.
	 */
	private void AnalysisRemark() {
		mPapersAnalysisUserRemark = (PapersAnalysisUserRemark) mHashMap
				.get("analysis__ReMark" + mPaperXiaoTiInfo.getQuestionId());
		if (mPapersAnalysisUserRemark == null) {
			mTextNoteContent.setVisibility(View.GONE);
			mCheckedTextEditNote.setText("添加笔记");
		} else {
			mTextNoteContent.setVisibility(View.VISIBLE);
			mTextNoteContent.setText(mPapersAnalysisUserRemark.getRemark());//显示笔记内容
			mCheckedTextEditNote.setText("编辑笔记");
			
			// listUrls is replaced by the note's own list, which the gallery index lookup in
			// addPicView later reads.
			listUrls = mPapersAnalysisUserRemark.getListUrls();
			mContainImages.removeAllViews();
			if (listUrls.size() != 0) {
				for (int i = 0; i < listUrls.size(); i++) {
					addPicView(listUrls.get(i), false);
				}
			}
		}
	}
	
	/**
	 * URLs of the note's images, shared with the note editor and the gallery.
	 */
	private ArrayList<String> listUrls;
	/**
	 * Ids matching listUrls, sent to the note editor with the paths.
	 */
	private ArrayList<Integer> listIds;

	/**
	 * Adds one note image to mContainImages. After the image loads, its row height is resized to
	 * keep the image's aspect ratio at the full screen width.
	 */
	private void addPicView(final String picturePath, boolean b) {
		
		final View child = LayoutInflater.from(mContext).inflate(R.layout.view_image_item2, null);
		ImageView mIvPhoto = (ImageView) child.findViewById(R.id.iv_photo);
		mContainImages.addView(child);
		
		ExamApplication.imageLoader.displayImage(picturePath, mIvPhoto, Utils.options, new ImageLoadingListener() {
					
					@Override
					public void onLoadingStarted(String imageUri, View view) {
					}
		
					@Override
					public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
					}
		
					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						int width = loadedImage.getWidth();
			            int height = loadedImage.getHeight();
			            // Height scales with the screen width: a 800x600 image on a 1080px screen
			            // gives 1080*600/800 = 810.
			            int view_height = (int) ((float) (view_width * height) / width);
			            child.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, view_height));
					}
		
					@Override
					public void onLoadingCancelled(String imageUri, View view) {
					}
		});
		
		mIvPhoto.setClickable(true);

		mIvPhoto.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, GalleryActivity.class);
				// indexOf gives the first position of this path in listUrls, so the gallery opens
				// on that image with deletion turned off.
				int index = listUrls.indexOf(picturePath);
				intent.putExtra("index", index);
				intent.putStringArrayListExtra("paths", listUrls);
				intent.putExtra("canDelete", false);
				
				mContext.startActivity(intent);
				mContext.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
				
				
			}
		
		});
	}
	
	/**
	 * refresh多有UI，主要是字体、颜色等
	 */
	public void refreshModeUI() {
		// Public so that a mode or font change can restyle the page. resetMode must run first
		// because every color below reads the resource ids it sets.
		resetMode();
		refreshDivider();

		mContainerAllView.setBackgroundColor(mContext.getResources().getColor(
				BgContainerAllView));
		// The background is applied before this check, so an unbound page still gets the mode
		// color.
		if (mPaperXiaoTiInfo == null) {
			return;
		}
		if (mPaperXiaoTiInfo.isIsDeDescription()) {
			mTvQuestionDesType.setTextColor(mContext.getResources().getColor(
					TypefaceColorPapers));
			mTvQuestionDesContent.setTextColor(mContext.getResources()
					.getColor(TypefaceColorPapers));
		} else {

			mTvQuestionType.setTextColor(mContext.getResources().getColor(
					TypefaceColorType));
			mTvQuestionContent.setTextSize(TypefaceSize);
			mTvQuestionOrigin.setTextColor(mContext.getResources().getColor(
					TypefaceColorOrigin));
			mTvQuestionContent.setTextColor(mContext.getResources().getColor(
					TypefaceColorPapers));
			
			// These fields are assigned in initQuestionContent for every non-description question,
			// so no null check is needed here.
			mTvQuestionIntroduceContent.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
			mTvQuestionIntroduceContent1.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
			// The material views exist only when initMaterialViewShow built the panel, hence this
			// check.
			if (mTvMaterialContent != null) {
				mTvMaterialContent1.setTextSize(TypefaceSize);
				mTvMaterialContent.setTextSize(TypefaceSize);
				mTvMaterialContent.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
				mTvMaterialContent1.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
				mLinearLayoutMaterial.setBackgroundColor(mContext.getResources().getColor(BgMaterial));
				mLinQuestionIntroduceContext.setBackgroundColor(mContext.getResources().getColor(BgMaterial));
				mDividerContent.setBackgroundResource(BgDevider);

			}
			// Refreshes the existing option views from the map. The "key_value" list must still be
			// present.
			initChoiceAnswer();

			mTvRightAnswerResultTip.setTextSize(TypefaceSize);
			mTvUserAnswerResultTip.setTextSize(TypefaceSize);
			mTvUserAnswerDuration.setTextSize(TypefaceSize);
			mTvRightAnswerResult.setTextSize(TypefaceSize);
			mTvUserAnswerResult.setTextSize(TypefaceSize);
			mTvQuestionIntroduceContent1.setTextSize(TypefaceSize);
			mTvQuestionIntroduceContent.setTextSize(TypefaceSize);
			mTvQuestinoStemContent1.setTextSize(TypefaceSize);
			mTvQuestinoStemContent.setTextSize(TypefaceSize);
			mTvRightAnswerResultTip.setTextColor(mContext.getResources()
					.getColor(TypefaceColorPapers));

			mTvUserAnswerResultTip.setTextColor(mContext.getResources()
					.getColor(TypefaceColorPapers));
			mTvUserAnswerDuration.setTextColor(mContext.getResources().getColor(
					TypefaceColorPapers));
			mTvRightAnswerResult.setTextColor(mContext.getResources().getColor(
					TypefaceColorRightAnswer));

			mTvUserAnswerResult.setTextColor(mContext.getResources().getColor(
					TypefaceColorUserAnswer));
			mLabelSolutionAnswer.setTextColor(mContext.getResources().getColor(
					TypefaceColorLabel));
			mTvQuestinoStemContent.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));
			mTvQuestinoStemContent1.setTextColor(mContext.getResources().getColor(TypefaceColorPapers));

			/**
			 * 试题来源
			 */
			mTvAnalysisOrigin.setTextSize(TypefaceSize);
			mTvAnalysisOrigin.setTextColor(mContext.getResources().getColor(
					TypefaceColorPapers));

			mTvAnalysisOriginTip.setTextColor(mContext.getResources().getColor(
					TypefaceColorLabel));

			/**
			 * 统计部分
			 */
			mTvAnalysisStatisticsPersonageTip.setTextSize(TypefaceSize);
			mTvAnalysisStatisticsPersonage.setTextSize(TypefaceSize);
			mTvAnalysisStatisticsAllTip.setTextSize(TypefaceSize);
			mTvAnalysisStatisticsAll.setTextSize(TypefaceSize);
			mTvAnalysisContent.setTextSize(TypefaceSize);
			mTvAnalysisContent1.setTextSize(TypefaceSize);
			mTvAnalysisStatisticsPersonageTip.setTextColor(mContext
			 .getResources().getColor(
			 TypefaceColorPapers));
			mTvAnalysisStatisticsPersonage.setTextColor(mContext.getResources()
					.getColor(TypefaceColorPapers));
			mTvAnalysisStatisticsAllTip.setTextColor(mContext.getResources()
					.getColor(TypefaceColorPapers));
			mTvAnalysisStatisticsAll.setTextColor(mContext.getResources()
					.getColor(TypefaceColorPapers));

			mTvAnalysisStatisticsTip.setTextColor(mContext.getResources()
					.getColor(TypefaceColorLabel));

			/**
			 * 解析内容
			 */
			mTvAnalysisContent.setTextColor(mContext.getResources().getColor(
					TypefaceColorPapers));
			mTvAnalysisContent1.setTextColor(mContext.getResources().getColor(
					TypefaceColorPapers));
			mTvAnalysisContentTip.setTextColor(mContext.getResources()
					.getColor(TypefaceColorLabel));

			/**
			 * 视频讲解和我问老师背景
			 */
			mTvAnalysisVideo.setBackgroundResource(BgAnalysisVideo);
			mTvAnalysisMyQuestions.setBackgroundResource(BgAnalysisMyQuestion);

			/**
			 * 知识点
			 */
			mTvSolutionKeypoint.setBackgroundResource(BgKeypoint);
			mTvSolutionKeypoint.setTextColor(mContext.getResources().getColor(
					TypefaceColorKeypoint));
			mTvSolutionKeypoint.setPadding(15, 0, 15, 0);
			mTvSolutionKeypointTip.setTextColor(mContext.getResources()
					.getColor(TypefaceColorLabel));

			/**
			 * 笔记
			 */
			mTextNoteContent.setTextSize(TypefaceSize);
			mTextNoteContent.setTextColor(mContext.getResources().getColor(
					TypefaceColorPapers));

			mLabelSolutionNote.setTextColor(mContext.getResources().getColor(
					TypefaceColorLabel));
			mCheckedTextEditNote.setTextColor(mContext.getResources().getColor(
					TypefaceColorLabel));
			
			//添加查看解析按钮
			mTvAnalysisShow.setTextColor(mContext.getResources().getColor(TypefaceColorAnalysisShow));
			mTvAnalysisShow.setCompoundDrawablesWithIntrinsicBounds(null, null, AnalysisShowDrawable, null);
			mTvAnalysisShow.setCompoundDrawablePadding(10);
			
			


			
			// Runs last, so it overrides the right-answer color set above. Choice types keep a
			// fixed blue in both modes; type 50 gets gray #999999 at night and #666666 by day.
			if (ConfigExam.bNightMode) {
				 //夜间状态
				if (!isMainType&&mTvRightAnswerResult!=null) {
					mTvRightAnswerResult.setTextColor(Color.parseColor("#ff3399ff"));
				} else {
					if(mTvRightAnswerResult!=null){
					mTvRightAnswerResult.setTextColor(Color.parseColor("#999999"));
					}
				}

			} else {
				// 白天状态
				if (!isMainType&&mTvRightAnswerResult!=null) {
					mTvRightAnswerResult.setTextColor(Color.parseColor("#ff3399ff"));
				}else{
					if(mTvRightAnswerResult!=null){
					mTvRightAnswerResult.setTextColor(Color.parseColor("#666666"));

					}
				}

			}
		}
	}

	/**
	 * 重置模式颜色
	 */
	private void resetMode() {

		// A new dialog is created on every mode change; the key point click reads this field when
		// tapped, so it uses the latest one.
		mExamSitesDialog = new ExamSitesDialog(mContext);

		// Picks resource ids for the current mode from ConfigExam.bNightMode; they are read when
		// refreshModeUI and refreshDivider apply colors.
		if (ConfigExam.bNightMode) {
			BgAnalysisMyQuestion = R.drawable.selector_analysis_myquestion_night;
			BgtvQuestionType = R.drawable.selector_button_blueround_night;
			TypefaceColorPapers = R.color.yj_gray_two;
			TypefaceColorOrigin = R.color.yj_question_origin_night;
			TypefaceColorType = R.color.yj_question_type_night;
			BgViewDivider = R.color.yj_black_one;
			BgContainerAllView = R.color.yj_mainbg_night;
			BgAnalysisVideo = R.drawable.selector_analysis_video_night;
			TypefaceColorRightAnswer = R.color.yj_analysis_right_answer_night;
			TypefaceColorUserAnswer = R.color.yj_analysis_user_answer_night;
			BgKeypoint = R.drawable.selector_button_blueround_night;
			TypefaceColorKeypoint = R.color.yj_linebg_light;
			TypefaceColorLabel = R.color.yj_analysis_label_night;
			TypefaceColorNote = R.color.yj_analysis_note_night;
			BgMaterial = R.color.yj_material_night;
			BgDevider = R.drawable.material_devider_night;
			TypefaceColorAnalysisShow = R.color.yj_analysis_show_night;
			AnalysisShowDrawable = mContext.getResources().getDrawable(R.drawable.analysis_show_night);

		} else {
			BgAnalysisMyQuestion = R.drawable.selector_analysis_myquestion_day;
			BgtvQuestionType = R.drawable.selector_button_blueround;
			TypefaceColorPapers = R.color.yj_black_papers_day;
			TypefaceColorOrigin = R.color.yj_question_origin_day;
			TypefaceColorType = R.color.yj_analysis_show_type;
			BgViewDivider = R.color.yj_white_four;
			BgContainerAllView = R.color.yj_mainbg_light;
			BgAnalysisVideo = R.drawable.selector_analysis_video_day;
			TypefaceColorRightAnswer = R.color.yj_analysis_right_answer_day;
			TypefaceColorUserAnswer = R.color.yj_analysis_user_answer_day;
			BgKeypoint = R.drawable.selector_button_blueround;
			TypefaceColorKeypoint = R.color.yj_white_three;
			TypefaceColorLabel = R.color.yj_analysis_label_day;
			TypefaceColorNote = R.color.yj_analysis_note_day;
			BgMaterial = R.color.yj_material_day;
			BgDevider = R.drawable.material_devider_day;
			TypefaceColorAnalysisShow = R.color.yj_analysis_show_day;
			AnalysisShowDrawable = mContext.getResources().getDrawable(R.drawable.xia);

		}
	}

	/**
	 * 重置切割线
	 */
	private void refreshDivider() {
		// Colors all ten dividers with the mode's divider color; visibility is left to the show
		// and hide methods.
		mViewDivider1.setBackgroundColor(mContext.getResources().getColor(
				BgViewDivider));
		mViewDivider2.setBackgroundColor(mContext.getResources().getColor(
				BgViewDivider));
		mViewDivider3.setBackgroundColor(mContext.getResources().getColor(
				BgViewDivider));
		mViewDivider4.setBackgroundColor(mContext.getResources().getColor(
				BgViewDivider));
		mViewDivider5.setBackgroundColor(mContext.getResources().getColor(
				BgViewDivider));
		mViewDivider6.setBackgroundColor(mContext.getResources().getColor(
				BgViewDivider));
		mViewDivider7.setBackgroundColor(mContext.getResources().getColor(
				BgViewDivider));
		mViewDivider8.setBackgroundColor(mContext.getResources().getColor(
				BgViewDivider));
		mViewDivider9.setBackgroundColor(mContext.getResources().getColor(
				BgViewDivider));
		mViewDivider10.setBackgroundColor(mContext.getResources().getColor(
				BgViewDivider));

	}

	/**
	 * Call after the map's "analysis__ReMark" entry has been updated, for example when the note
	 * editor returns. It updates the existing note view's text, label and images.
	 */
	public void refreshNoteViewUI() {

		AnalysisRemark();
	}

	/**
	 * Re-reads the ask count from the statistics record and updates only the displayed number.
	 */
	public void refreshNumberUI(){
		PapersAnalysisStatisticInfo papersAnalysisStatisticInfo = (PapersAnalysisStatisticInfo) mHashMap
				.get("analysis__Statistics"
						+ mPaperXiaoTiInfo.getQuestionId());
		int number = papersAnalysisStatisticInfo == null ? 0
				: papersAnalysisStatisticInfo.getAskCount();
				
		mTvMyquestionsNumber.setText(number + "");	
	}
	
}
