/*
 * Shows a paid bundle of practice papers, live lessons and playbacks. onCreate builds two
 * RecyclerViews over empty lists, and a worker thread then fetches the bundle as JSON and passes
 * it through RequestHandler to parseData on the UI thread. parseData fills the sale and pay area,
 * refills both row lists in place and starts a background agreement request. parseData, the row
 * holders' click handlers and the VodSite callbacks share mTrainDataStruct, mSignedAgreementInfo
 * and mCurrentSelectCell. A playback click either plays a local file or asks VodSite for the
 * recording, whose answer arrives at onVodObject or onVodErr.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.TrainDataCell;
import com.solvito.newer.tiku.bean.TrainDataStruct;
import com.solvito.newer.tiku.group_book.widget.recycler.RecyclerAdapter;
import com.solvito.newer.tiku.inter.OnDialogListener;
import com.solvito.newer.tiku.live_activity.PlayerLiveActivity;
import com.solvito.newer.tiku.tools.DialogUtils;
import com.solvito.newer.tiku.util.PixelsUtil;
import com.solvito.tiku.db.DatabaseUtil;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.SignedAgreementInfo;
import com.solvito.tiku.json.LiveVod;
import com.solvito.tiku.live.LivePlayInfo;
import com.solvito.tiku.live.vod.ClassCourseList2Activity;
import com.solvito.tiku.live.vod.HandoutLookActivity;
import com.solvito.tiku.live.vod.LiveCourseDetailActivity;
import com.solvito.tiku.live.vod.PlayerSingleVodActivity;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.CustomToast;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.MyToast;
import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements VodSite.OnVodListener so that recording lookups started in StartVodVideo report back
 * here. Only onVodObject and onVodErr act; the detail and history callbacks return at once.
 */
public class TrainBookActivity extends BaseActivity implements VodSite.OnVodListener {

    private static final String TAG = "MiXunBaoDian";
    @InjectView(R.id.recycler_paper)
    RecyclerView mPaperRecycler;
    @InjectView(R.id.recycler_video)
    RecyclerView mVideoRecycler;
    @InjectView(R.id.layout_bottom_pay)
    View mBottomPayLayout;
    @InjectView(R.id.text_expire_time)
    TextView mTopExpireDate;
    @InjectView(R.id.image_top)
    ImageView mTopImage;
    @InjectView(R.id.text_train_discount)
    TextView mDiscountText;
    @InjectView(R.id.button_pay)
    Button mPayButton;
    @InjectView(R.id.text_last_day)
    TextView mLastDay;
    @InjectView(R.id.text_price)
    TextView mTextPrice;
    /**
     * Shown while the bundle loads and while a recording is looked up. BaoDianRunnable,
     * onVodObject and onVodErr dismiss it.
     */
    MyDialog mLoadingDialog;
    /**
     * Passed as DisplayTitle to the pay, detail and paper pages, and as currentExamName to the pay
     * and detail pages.
     */
    private static final String TITLE = "密训宝典";
    private PaperAdapter mPaperAdapter;
    private VideoAdapter mVideoAdapter;
    /**
     * Full paper rows, with the title cell first and then the papers. The adapter and
     * PaperItemDivider hold this same object, so it is only cleared and refilled and never
     * reassigned after initView.
     */
    private List<TrainDataCell> mPaperDataList;
    /**
     * Full video rows in display order. Like mPaperDataList it is refilled in place, and the video
     * title holder collapses the list to its row 0.
     */
    private List<TrainDataCell> mVideoDataList;
    /**
     * Null until SignedAgreementRunable gets a response with S equal to 1. While it is null, both
     * watch handlers skip the agreement dialogs.
     */
    private SignedAgreementInfo mSignedAgreementInfo;
    /**
     * Built in initView on the UI thread, so messages posted from worker threads run parseData on
     * that thread.
     */
    private RequestHandler mRequestHandler;
    /**
     * Set at the end of each parseData. The pay, detail, download, handout and row click handlers
     * read order state, price, course id and domain from it.
     */
    private TrainDataStruct mTrainDataStruct;
    private Context mContext;
    /**
     * The what codes BaoDianRunnable sends and RequestHandler switches on.
     */
    private static final int HANDLER_MESSAGE_RESULT_SUCCESS = 0x01;
    private static final int HANDLER_MESSAGE_RESULT_ERROR = 0x02;
    private DatabaseUtil baseUtil;    //班级课程本地缓存数据库

    /**
     * Resolves recordings for StartVodVideo and reports the result to this activity's
     * OnVodListener methods.
     */
    private VodSite vodSite;
    /**
     * The cell being played. StartVodVideo sets it before calling getVodObject so that onVodObject
     * can copy its section, teacher and handout data into the player intent.
     */
    private TrainDataCell mCurrentSelectCell;
    /**
     * Display width in pixels, read once in initView; the header image is scaled to this width.
     */
    private int screenWidth;

    /**
     * Starts this page from another activity with a slide-in transition. No extras are passed,
     * because the data is fetched in onCreate.
     */
    public static void show(Activity context) {
        Intent intent = new Intent(context, TrainBookActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_train_book);
        mContext = this;
        // Runs before initView, which configures the injected recyclers and would otherwise find
        // them null.
        ButterKnife.inject(this);
        setTitle("密训宝典");
        initView();
        // First load of the bundle; each later load comes from onActivityResult.
        getMiXunBaoDian();
    }

    /**
     * Creates the adapters over empty lists. parseData later refills these same lists, which the
     * dividers hold too.
     */
    private void initView() {

        baseUtil = new DatabaseUtil(this.mContext);    //初始化本地缓存数据库
        vodSite = new VodSite(this.mContext);

        // Registering this activity routes getVodObject results to onVodObject and onVodErr.
        vodSite.setVodListener(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        mLoadingDialog = new MyDialog(this, R.style.dialog);

        // Created here on the UI thread; it holds the activity only weakly.
        mRequestHandler = new RequestHandler(this);
        mPaperDataList = new ArrayList<>();
        mVideoDataList = new ArrayList<>();

        mPaperRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The divider is given the list object that exists now; parseData refills that object.
        mPaperRecycler.addItemDecoration(new PaperItemDivider(this, mPaperDataList));
        mPaperAdapter = new PaperAdapter(this, mPaperDataList);
        mPaperRecycler.setItemAnimator(new DefaultItemAnimator());
        mPaperRecycler.setAdapter(mPaperAdapter);
        mPaperRecycler.setNestedScrollingEnabled(false);


        mVideoRecycler.setLayoutManager(new LinearLayoutManager(this));
        mVideoRecycler.addItemDecoration(new VideoItemDivider(this, mVideoDataList));
        // The video adapter starts collapsed, because mIsUnfold is false. parseData therefore
        // shows only the video title row until the user taps it.
        mVideoAdapter = new VideoAdapter(this, mVideoDataList);
        mVideoRecycler.setItemAnimator(new DefaultItemAnimator());
        mVideoRecycler.setAdapter(mVideoAdapter);
        mVideoRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Shows the loading dialog and runs BaoDianRunnable off the UI thread. The runnable closes the
     * dialog after the fetch, whether or not the fetch succeeded.
     */
    private void getMiXunBaoDian() {
        mLoadingDialog.setTextTip("数据加载中");
        mLoadingDialog.show();
        Utils.executeTask(new BaoDianRunnable());
    }

    /**
     * Called on the UI thread by RequestHandler with a struct whose msgCode was 1. It sets the
     * discount badge, the pay area, the header image, the expiry date and the price, then rebuilds
     * both row lists inside the shared list objects. Last, it starts the agreement request and
     * stores dataStruct for the click handlers.
     */
    public void parseData(TrainDataStruct dataStruct) {


        // A discount of 0 or exactly 1.0 hides the badge. Any other factor is shown in tenths:
        // 0.85 becomes 10 × 0.85 = 8.5, which the 0.0 pattern formats as 8.5.
        if (dataStruct.getSaleDiscount() == 0 || dataStruct.getSaleDiscount() == 1.0) {
            mDiscountText.setVisibility(View.GONE);
        } else {
            mDiscountText.setVisibility(View.VISIBLE);
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            mDiscountText.setText("限时" + decimalFormat.format(10 * dataStruct.getSaleDiscount()) + "折");
        }

        // Order state 0 shows the pay area; any other state hides it and skips the date parsing
        // below.
        if (dataStruct.getOrderState() == 0) {
            mBottomPayLayout.setVisibility(View.VISIBLE);
            int dayNumber = 0;

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String dateStr = dataStruct.getExpireDesc();
            // The expire text is parsed as yyyy-MM-dd HH:mm from position 0; any text after a
            // matching prefix is ignored.
            Date date = simpleDateFormat.parse(dateStr, new ParsePosition(0));

            // Whole days left, truncated toward zero. The millisecond gap is divided by
            // 86,400,000, so 2.9 days shows 2, and half a day past the expiry gives 0. A gap of
            // more than a day in the past goes negative, and the next line clamps it to 0.
            dayNumber = (int) ((date.getTime() - System.currentTimeMillis()) / (1000 * 3600 * 24));
            dayNumber = dayNumber < 0 ? 0 : dayNumber;

            // Html markup colours the day count and the seats left. The limit and remaining counts
            // are shown exactly as the struct gives them.
            String textLastDay = String.format("距离停售<font color='#FF7E00'>%d</font>天<br/>仅售%d席，还剩<font color='#FF7E00'>%d</font>位", dayNumber, dataStruct.
                            getLimitCount(),
                    dataStruct.getRemainCount());
            mLastDay.setText(Html.fromHtml(textLastDay));

            // Sold out is checked before the end of sale, so with no seats left the button reads
            // 已售罄 even after the sale has ended. A disabled button is grey and not clickable.
            if (dataStruct.getRemainCount() == 0) {
                mPayButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
                mPayButton.setClickable(false);
                mPayButton.setText("已售罄");
            } else {

                // This compares the raw expire time, not dayNumber. A sale that ends later today
                // has dayNumber 0 but still gets the active 购买 button.
                if (date.getTime() < System.currentTimeMillis()) {

                    mPayButton.setBackgroundColor(Color.parseColor("#CCCCCC"));
                    mPayButton.setClickable(false);
                    mPayButton.setText("已停售");

                } else {
                    mPayButton.setBackgroundColor(Color.parseColor("#FF7E00"));
                    mPayButton.setClickable(true);
                    mPayButton.setText("购买");
                }

            }
        } else {
            mBottomPayLayout.setVisibility(View.GONE);
        }

        // Loads the header image asynchronously. The listener runs later and acts only when a
        // bitmap was decoded; otherwise mTopImage keeps its earlier state.
        ExamApplication.imageLoader.loadImage(dataStruct.getTipUrl(), Utils.optionsnull, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                if (bitmap == null) {
                    return;
                }
                int textureWidth = bitmap.getWidth();
                int textureHeight = bitmap.getHeight();
                // Example: a 750×300 bitmap on a 1080-pixel screen gives a height of 1080 × 300 /
                // 750 = 432. The float division keeps the fraction until the int cast.
                int viewWidth = screenWidth;
                //按屏幕宽度等比缩放高度
                int viewHeight = (int) ((viewWidth * textureHeight) / (float) textureWidth);

                mTopImage.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mTopImage.getLayoutParams();
                layoutParams.width = viewWidth;
                layoutParams.height = viewHeight;

                // The drawable bounds match the computed view size, and the new layout params are
                // applied after the drawable is set.
                Drawable drawable = new BitmapDrawable(bitmap);
                drawable.setBounds(new Rect(0, 0, screenWidth, viewHeight));
                mTopImage.setImageDrawable(drawable);
                mTopImage.setLayoutParams(layoutParams);
            }
        });
        // Only the text before the first space is shown, which is the day part of the yyyy-MM-dd
        // HH:mm expire text. An empty expire text leaves the date view as it was.
        if (!TextUtils.isEmpty(dataStruct.getExpireDesc())) {
            mTopExpireDate.setVisibility(View.VISIBLE);
            mTopExpireDate.setText("到期时间：" + dataStruct.getExpireDesc().split(" ")[0]);
        }
        mTextPrice.setText(String.valueOf(dataStruct.getPrice()));

        List<TrainDataCell> paperDataList = new ArrayList<>();
        // With no papers the earlier paper rows stay as they are. Each paper cell is retagged as a
        // paper row, so the adapter and the divider treat it as a body row, not a title.
        if (dataStruct.getPapers().size() > 0) {
            TrainDataCell paperSubTitle = new TrainDataCell(TrainDataCell.CELL_TYPE_CELL_TITLE);
            paperSubTitle.setShortName(dataStruct.getPaperShortName());
            paperDataList.add(paperSubTitle);

            for (TrainDataCell paperBody : dataStruct.getPapers()) {
                paperBody.setCellType(TrainDataCell.CELL_TYPE_CELL_PAPER);
                paperDataList.add(paperBody);
            }

            // This refills the list object, so the title holder's fold toggle and PaperItemDivider
            // read the new rows.
            mPaperDataList.clear();
            mPaperDataList.addAll(paperDataList);
            // The struct now refers to the shared list, including the title row.
            dataStruct.setPapers(mPaperDataList);
            // After each load the whole paper list is shown.
            mPaperAdapter.replace(mPaperDataList);
        }

        List<TrainDataCell> videoDataList = new ArrayList<>();
        // The video section is built when there are either live sections or playbacks. Rows run:
        // title, live count row, live rows, playback count row, playback rows. For example, 2 live
        // and 3 playback cells give 1 + 1 + 2 + 1 + 3 = 8 rows.
        if (dataStruct.getPlayBackList().size() > 0 || dataStruct.getSectionList().size() > 0) {
            TrainDataCell videoSubTitle = new TrainDataCell(TrainDataCell.CELL_TYPE_CELL_TITLE);
            videoSubTitle.setShortName(dataStruct.getCourseShortName());
            videoDataList.add(videoSubTitle);

            if (dataStruct.getSectionList().size() > 0) {
                // The count cell carries the number of sections, which VideoSubTitleViewHolder
                // shows as the live lesson count.
                videoDataList.add(new TrainDataCell(TrainDataCell.CELL_TYPE_CELL_LIVE_VIDEO_SUB_TITLE, dataStruct.getSectionList().size()));

                for (TrainDataCell liveCell : dataStruct.getSectionList()) {
                    liveCell.setCellType(TrainDataCell.CELL_TYPE_CELL_LIVE_VIDEO_BODY);
                    videoDataList.add(liveCell);
                }
            }

            if (dataStruct.getPlayBackList().size() > 0) {
                videoDataList.add(new TrainDataCell(TrainDataCell.CELL_TYPE_CELL_VIDEO_SUB_TITLE, dataStruct.getPlayBackList().size()));

                for (TrainDataCell playBackCell : dataStruct.getPlayBackList()) {
                    playBackCell.setCellType(TrainDataCell.CELL_TYPE_CELL_DOWNLOAD_VIDEO_BODY);
                    videoDataList.add(playBackCell);
                }
            }

            dataStruct.setVideoList(videoDataList);
            mVideoDataList.clear();
            mVideoDataList.addAll(videoDataList);
            // When collapsed, the adapter gets a one-element view of the shared list holding only
            // the title; when expanded, it gets every row. mIsUnfold keeps its value across
            // reloads.
            mVideoAdapter.replace(mVideoAdapter.isUnfold() ? mVideoDataList : mVideoDataList.subList(0, 1));
        }


        // The agreement state is fetched again on every load, in the background. It reaches
        // mSignedAgreementInfo some time after this method returns.
        Utils.executeTask(new SignedAgreementRunable(dataStruct.getCourseId()));

        // Stored last. Row binding and every click handler read the order state and prices from
        // this field.
        this.mTrainDataStruct = dataStruct;
    }

    @OnClick(R.id.button_pay)
    void pay() {
        // Acts only for an unpaid order (state 0) that has seats left. When the sale has ended,
        // parseData's setClickable(false) keeps clicks from reaching here.
        if (mTrainDataStruct.getOrderState() == 0 && mTrainDataStruct.getRemainCount() > 0) {
            int paperId = 0;
            String expireDate = null;
            String strStartTime = null;
            // The paper id and the dates come from row 1, the first paper row. After parseData
            // row 0 is the title cell, not a paper.
            if (mPaperDataList != null && mPaperDataList.size() > 1) {
                paperId = mPaperDataList.get(1).getPaperId();
                expireDate = mPaperDataList.get(1).getExpireDateFormat();
                strStartTime = mPaperDataList.get(1).getShowDateFormat();
            }

            // With no paper row, paperId stays 0 and duration stays empty.
            Intent intent = new Intent(mContext, SecurePayInfoActivity.class);
            intent.putExtra("Price", mTrainDataStruct.getPrice());
            intent.putExtra("PaperId", paperId);
            intent.putExtra("ItemType", 4);
            intent.putExtra("DisplayTitle", TITLE);
            intent.putExtra("ExpireDesc", mTrainDataStruct.getExpireDesc());
            intent.putExtra("SaleDiscount", mTrainDataStruct.getSaleDiscount());
            intent.putExtra("currentExamName", TITLE);
            intent.putExtra("duration", "");

            // The duration is today's date in yyyy年MM月dd日 form, then 至, then the first paper's
            // expire text. strStartTime is only checked for null.
            if (expireDate != null && strStartTime != null) {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                intent.putExtra("duration", sdf.format(new Date()) + " 至 " + expireDate);
            }
            // Request code 273 makes onActivityResult reload the page however the pay page
            // finishes.
            startActivityForResult(intent, 273);
            overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so any result code, cancel included, reloads.
        // jumpToKeDetailPage uses the same code 273.
        if (requestCode == 273) {
            getMiXunBaoDian();
        }
    }
    /**
     * 跳转到课程详情
     */
    @OnClick(R.id.image_top)
    void jumpToKeDetailPage() {
        int paperId = 0;
        if (mPaperDataList != null && mPaperDataList.size() > 0) {
            paperId = mPaperDataList.get(0).getPaperId();
        }
        Intent intent = new Intent(mContext, SecurePayInfoActivity.class);
        intent.putExtra("Price", mTrainDataStruct.getPrice());
        intent.putExtra("PaperId", paperId);
        intent.putExtra("ItemType", 4);
        intent.putExtra("DisplayTitle", TITLE);
        intent.putExtra("ExpireDesc", mTrainDataStruct.getExpireDesc());
        intent.putExtra("isMiXun",true);
        intent.putExtra("SaleDiscount", mTrainDataStruct.getSaleDiscount());
        intent.putExtra("FromAd", 2);
        intent.putExtra("CourseId", mTrainDataStruct.getCourseId());
        intent.putExtra("currentExamName", TITLE);
        // setClass replaces the component given to the constructor, so this opens
        // LiveCourseDetailActivity with all the extras above.
        intent.setClass(TrainBookActivity.this.mContext, LiveCourseDetailActivity.class);
        startActivityForResult(intent, 273);
    }


    /**
     * Runs on a worker through Utils.executeTask. It formats the subject id into the configured
     * URL, downloads the content and parses it with Gson. It then posts either a success message
     * carrying the struct or an error message to mRequestHandler.
     */
    class BaoDianRunnable implements Runnable {

        @Override
        public void run() {
            int subjectID = ExamApplication.getSubjectID();
            String request = getString(R.string.url_MiXunBaoDian);
            String url = String.format(request, subjectID);
            Log.v(TAG, "url = " + url);
            try {
                HttpDownload httpDownload = new HttpDownload(url);
                String content = httpDownload.getContent();

                Gson gson = new Gson();
                TrainDataStruct trainDataStruct = gson.fromJson(content, TrainDataStruct.class);

                // Only msgCode 1 counts as success; any other code gets the error toast.
                if (trainDataStruct.getMsgCode() == 1) {

                    Message message = Message.obtain();
                    message.what = HANDLER_MESSAGE_RESULT_SUCCESS;
                    message.obj = trainDataStruct;
                    mRequestHandler.sendMessage(message);
                } else {

                    Message message = Message.obtain();
                    message.what = HANDLER_MESSAGE_RESULT_ERROR;
                    mRequestHandler.sendMessage(message);
                }

            } catch (Exception e) {
                // A download or parse failure sends no message, so the page keeps its current
                // content and no error toast appears; the dialog is still closed below.
                e.printStackTrace();
            }

            mLoadingDialog.dismiss();
        }
    }


    @Override
    public void onVodObject(final String vodid) {

        runOnUiThread(new Runnable() {
            public void run() {

                mLoadingDialog.dismiss();
                Intent intent = new Intent(mContext, PlayerSingleVodActivity.class);
                intent.putExtra("play_param", vodid);

                intent.putExtra("Sectionid", mCurrentSelectCell.getSectionId());
                intent.putExtra("TeacherId", mCurrentSelectCell.getTeacherId());
                intent.putExtra("LectureUrl", mCurrentSelectCell.getLectureUrl());
                intent.putExtra("LecturePdfUrl", mCurrentSelectCell.getLecturePdfUrl());
                intent.putExtra("DefaultShowVedio", mCurrentSelectCell.getDefauleShowVideo() == 1 ? true : false);
                intent.putExtra("masterId",mCurrentSelectCell.getHeadMasterId());

                startActivity(intent);
            }
        });

    }

    @Override
    public void onVodDetail(VodObject obj) {
        return;
    }

    @Override
    public void onVodErr(int err) {

        final int errCode = err;
        runOnUiThread(new Runnable() {
            public void run() {

                if (mLoadingDialog != null)
                    mLoadingDialog.dismiss();
                String strErr = getErrMsg(errCode);
                if (!"".equals(strErr)) {
                    Toast.makeText(mContext, strErr, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onQaHistory(String arg0, List<QAMsg> arg1, int arg2, boolean arg3) {
        return;
    }

    @Override
    public void onChatHistory(String arg0, List<ChatMsg> arg1, int arg2, boolean arg3) {
        return;
    }

    /**
     * Opens the live room for a live cell. The room number, join password, ids, section name and
     * URL come from the cell, and the domain comes from mTrainDataStruct. showVideo chooses
     * whether the video is shown by default.
     */
    private void startVideoActivity(TrainDataCell trainDataCell, final boolean showVideo) {
        Intent intent = new Intent();
        LivePlayInfo livePlayInfo = new LivePlayInfo();
        livePlayInfo.setDomain(mTrainDataStruct.getDomain());
        livePlayInfo.setNumber(trainDataCell.getRoomNumber());
        livePlayInfo.setJoinpwd(trainDataCell.getJoinPassword());
        livePlayInfo.setTeacherId(String.valueOf(trainDataCell.getTeacherId()));
        livePlayInfo.setSectionId(String.valueOf(trainDataCell.getSectionId()));
        livePlayInfo.setDefauleShowVideo(showVideo);
        livePlayInfo.setShortSlogan(trainDataCell.getSectionName());
        livePlayInfo.setVodLive(true);
        livePlayInfo.setLiveUrl(trainDataCell.getSectionUrl());
        livePlayInfo.masterId=trainDataCell.getHeadMasterId();
        intent.putExtra("Flag", true);
        intent.putExtra("vip", true);
        intent.putExtra("liveinfo", livePlayInfo);
        intent.setClass(mContext, PlayerLiveActivity.class);
        startActivity(intent);
    }

    /**
     * Shown when the agreement is unsigned and the trial has not been used. Choosing trial plays
     * the cell (a live cell in the live room) and records the trial for this course id, so the
     * next click shows the sign-only dialog.
     */
    private void ShowXiyieFirstDialog(final TrainDataCell vcell) {
        String msg = "为保证你的权益请签署协议<br>你有1次试听机会";
        String tvs[] = {"试听", "签署"};
        // onLeftButton plays the trial and marks it used; onRightButton opens the agreement page.
        DialogUtils newDialogUtils = new DialogUtils(this, 2, msg, tvs, true, new OnDialogListener() {
            @Override
            public void onRightButton() {
                Intent intent = new Intent();
                intent.setClass(TrainBookActivity.this, WebviewActivity.class);
                intent.putExtra("Type", "xieyi");
                // Uses the agreement URL and course id that SignedAgreementRunable fetched.
                intent.putExtra("Url", mSignedAgreementInfo.AgreementUrl);
                intent.putExtra("WebcastCourseId", mSignedAgreementInfo.WebcastCourseId);
                startActivity(intent);
            }

            @Override
            public void onLeftButton() {
                if (vcell.getCellType() == TrainDataCell.CELL_TYPE_CELL_LIVE_VIDEO_BODY) {
                    startVideoActivity(vcell, vcell.getDefauleShowVideo() == 1);
                } else {
                    StartVodVideo(vcell);
                }
                ExamApplication.setXiyieState(mSignedAgreementInfo.WebcastCourseId);//试听标志
            }
        });
        newDialogUtils.setPostiveTextColor(R.color.new_head_bg);
        newDialogUtils.setNegativeTextColor(R.color.new_color6);
    }

    /**
     * Shown when the trial has already been used. The left button does nothing, and the right
     * button opens the same agreement page as the first dialog.
     */
    private void ShowXiyieQStDialog() {
        String msg = "试听课程还不错吧<br>签署协议解锁全部课程吧";
        String tvs[] = {"稍后", "签署"};
        DialogUtils newDialogUtils = new DialogUtils(this, 2, msg, tvs, true, new OnDialogListener() {
            @Override
            public void onRightButton() {
                Intent intent = new Intent();
                intent.setClass(TrainBookActivity.this, WebviewActivity.class);
                intent.putExtra("Type", "xieyi");
                intent.putExtra("Url", mSignedAgreementInfo.AgreementUrl);
                intent.putExtra("WebcastCourseId", mSignedAgreementInfo.WebcastCourseId);
                startActivity(intent);
            }

            @Override
            public void onLeftButton() {
            }
        });
        newDialogUtils.setPostiveTextColor(R.color.new_head_bg);
        newDialogUtils.setNegativeTextColor(R.color.new_color6);
    }

    /**
     * Fetches the signing state for one course id on a worker thread and publishes it in
     * mSignedAgreementInfo.
     */
    class SignedAgreementRunable implements Runnable {
        private int CourseId;

        public SignedAgreementRunable(int CourseId) {
            this.CourseId = CourseId;
        }

        @Override
        public void run() {
            String url = String.format(getString(R.string.url_GetWebCastAgreement), String.valueOf(CourseId));
            try {
                HttpDownload httpDownload = new HttpDownload(url);
                String result = httpDownload.getContent();
                JSONObject json = new JSONObject(result);
                // Only S equal to 1 replaces mSignedAgreementInfo. A failed call keeps the
                // previous value, which is null on the first load.
                if (json.optInt("S") == 1) {
                    SignedAgreementInfo info = new SignedAgreementInfo();
                    info.HadSignedAgreement = json.optBoolean("HadSignedAgreement");
                    // Agreement details are read only for an unsigned course. For a signed course
                    // they stay at their defaults, and nothing reads them, because the dialogs
                    // open only when HadSignedAgreement is false.
                    if (!info.HadSignedAgreement) {
                        JSONObject jsonagreement = json.optJSONObject("SignedAgreement");
                        info.AgreementTitle = jsonagreement.optString("AgreementTitle");
                        info.AgreementUrl = jsonagreement.optString("AgreementUrl");
                        info.SignedAgreementId = jsonagreement.optInt("SignedAgreementId");
                        info.SignedDate = jsonagreement.optString("SignedDate");
                        info.WebcastCourseId = jsonagreement.optString("WebcastCourseId");
                    }
                    mSignedAgreementInfo = info;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs posted results on the UI thread, the thread that built it. The activity is held through
     * a WeakReference, so a message that arrives after the activity has been collected is dropped.
     */
    static class RequestHandler extends Handler {

        WeakReference<TrainBookActivity> activityRef;

        public RequestHandler(TrainBookActivity activity) {
            activityRef = new WeakReference<TrainBookActivity>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            TrainBookActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            switch (msg.what) {
                case HANDLER_MESSAGE_RESULT_SUCCESS:
                    activity.parseData((TrainDataStruct) msg.obj);

                    break;
                case HANDLER_MESSAGE_RESULT_ERROR:
                    // Error toast for a msgCode other than 1; download and parse failures never
                    // reach here.
                    Toast.makeText(activity, "查询异常", Toast.LENGTH_LONG).show();
                    break;

            }
        }
    }


    /**
     * Adapter for the paper rows. The view type is the layout resource id chosen from the cell
     * type, and onCreateViewHolder maps it back to a title or body holder.
     */
    class PaperAdapter extends RecyclerAdapter<TrainDataCell> {

        private boolean isUnfold = false;

        public PaperAdapter(Context context, List<TrainDataCell> list) {
            super(context, list);
        }

        public boolean isUnfold() {
            return isUnfold;
        }

        public void setUnfold(boolean unfold) {
            isUnfold = unfold;
        }

        @Override
        protected CustomViewHolder<TrainDataCell> onCreateViewHolder(View itemView, int viewType) {
            if (viewType == R.layout.layout_train_cell_top_title) {
                return new PaperTitleViewHolder(itemView);
            }
            return new PaperBodyViewHolder(itemView);
        }

        @Override
        protected int getItemViewType(int position, TrainDataCell data) {
            if (data.getCellType() == TrainDataCell.CELL_TYPE_CELL_TITLE) {
                return R.layout.layout_train_cell_top_title;
            }
            return R.layout.layout_train_cell_paper_body;
        }

        /**
         * Title row of the paper list. Its own isUnfold flag starts true. A tap flips the flag,
         * swaps the arrow and shows either row 0 alone or the whole mPaperDataList.
         */
        class PaperTitleViewHolder extends CustomViewHolder<TrainDataCell> {
            @InjectView(R.id.tv_train_cell_title)
            TextView mTitle;
            @InjectView(R.id.image_arrow)
            ImageView mImageUnfold;

            private boolean isUnfold = true;

            public PaperTitleViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isUnfold = !isUnfold;
                        mImageUnfold.setImageResource(isUnfold ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);

                        if (!isUnfold) {
                            // Collapsing copies row 0 into a new list, so mPaperDataList itself
                            // keeps every row for the next expand.
                            List<TrainDataCell> dataList = new ArrayList<>();

                            dataList.add(mPaperDataList.get(0));
                            mPaperAdapter.replace(dataList);
                        } else {
                            mPaperAdapter.replace(mPaperDataList);
                        }
                    }
                });
            }

            /**
             * notifyItemChanged resolves to the enclosing adapter, which rebinds this row at its
             * current position so the arrow is redrawn.
             */
            public void setUnfold(boolean unfold) {
                isUnfold = unfold;
                notifyItemChanged(getAdapterPosition());
            }

            @Override
            protected void onBind(TrainDataCell data) {
                mTitle.setText(data.getShortName());
                mImageUnfold.setImageResource(isUnfold ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);
            }
        }

        class PaperBodyViewHolder extends CustomViewHolder<TrainDataCell> {
            @InjectView(R.id.image_paper_edit)
            ImageView mEditView;
            @InjectView(R.id.text_paper_title)
            TextView mName;
            @InjectView(R.id.text_paper_difficult)
            TextView mDifficultText;
            @InjectView(R.id.text_paper_user_count)
            TextView mUserCountText;


            public PaperBodyViewHolder(View itemView) {
                super(itemView);

            }

            /**
             * Reads mData, the cell bound to this holder. Order state 1 gets the practice icon and
             * a dark title; any other state gets the disabled icon and a grey title.
             */
            @Override
            protected void onBind(TrainDataCell data) {
                mUserCountText.setText(mData.getExamUserCount() + "人做过");
                mDifficultText.setText("难度" + mData.getDifficultyFactor());
                mName.setText(("" + mData.getPaperName()).trim());

                if (mTrainDataStruct.getOrderState() == 1) {
                    mEditView.setImageResource(R.drawable.new_btn_practice1_normal);
                    mName.setTextColor(Color.parseColor("#666666"));

                } else {
                    mEditView.setImageResource(R.drawable.new_btn_practice3_disable);
                    mName.setTextColor(Color.parseColor("#999999"));
                }
            }

            @OnClick(R.id.container)
            void jumpToPaper() {
                if (mTrainDataStruct.getOrderState() == 0) {
                    jumpToKeDetailPage();
                    return;
                } else if (mTrainDataStruct.getOrderState() == -1) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("SubjectID", ExamApplication.getAccountInfo().subjectId);
                bundle.putInt("PaperId", mData.getPaperId());
                bundle.putString("DisplayTitle", TITLE);
                bundle.putInt("ExamType", 35);
                bundle.putString("ParseMark", "PaperResult");
                IntentUtil.startDisplayPapersAcitvity(TrainBookActivity.this, bundle);
            }
        }
    }

    /**
     * Adapter for the video rows. mIsUnfold is toggled by VideoTitleViewHolder and read by
     * parseData, so the collapsed or expanded choice survives a reload.
     */
    class VideoAdapter extends RecyclerAdapter<TrainDataCell> {

        private boolean mIsUnfold = false;

        public VideoAdapter(Context context, List<TrainDataCell> list) {
            super(context, list);
        }


        public boolean isUnfold() {
            return mIsUnfold;
        }

        public void setUnfold(boolean unfold) {
            mIsUnfold = unfold;
        }

        @Override
        protected CustomViewHolder<TrainDataCell> onCreateViewHolder(View itemView, int viewType) {
            // The live and playback count rows share one layout and one holder, which tells them
            // apart by cell type in onBind. An unknown view type falls back to the playback
            // holder.
            if (viewType == R.layout.layout_train_cell_top_title) {
                return new VideoTitleViewHolder(itemView);
            } else if (viewType == R.layout.layout_train_cell_video_sub_title) {
                return new VideoSubTitleViewHolder(itemView);
            } else if (viewType == R.layout.layout_train_cell_video_live) {
                return new VideoLiveViewHolder(itemView);
            } else if (viewType == R.layout.layout_train_cell_video_offline) {
                return new VideoDownloadViewHolder(itemView);
            }

            return new VideoDownloadViewHolder(itemView);
        }

        @Override
        protected int getItemViewType(int position, TrainDataCell data) {
            if (data.getCellType() == TrainDataCell.CELL_TYPE_CELL_TITLE) {
                return R.layout.layout_train_cell_top_title;
            } else if (data.getCellType() == TrainDataCell.CELL_TYPE_CELL_LIVE_VIDEO_SUB_TITLE) {
                return R.layout.layout_train_cell_video_sub_title;
            } else if (data.getCellType() == TrainDataCell.CELL_TYPE_CELL_LIVE_VIDEO_BODY) {
                return R.layout.layout_train_cell_video_live;
            } else if (data.getCellType() == TrainDataCell.CELL_TYPE_CELL_VIDEO_SUB_TITLE) {
                return R.layout.layout_train_cell_video_sub_title;
            } else if (data.getCellType() == TrainDataCell.CELL_TYPE_CELL_DOWNLOAD_VIDEO_BODY) {
                return R.layout.layout_train_cell_video_offline;
            }
            // A cell of unknown type is drawn with the title layout.
            return R.layout.layout_train_cell_top_title;
        }

        class VideoTitleViewHolder extends CustomViewHolder<TrainDataCell> {
            @InjectView(R.id.tv_train_cell_title)
            TextView mTitle;
            @InjectView(R.id.image_arrow)
            ImageView mImageUnfold;


            VideoTitleViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Flips the adapter-level flag rather than a holder flag, so the next
                        // parseData keeps the chosen state.
                        mIsUnfold = !mIsUnfold;
                        mImageUnfold.setImageResource(mIsUnfold ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);
                        if (!mIsUnfold) {
                            List<TrainDataCell> dataList = new ArrayList<>();
                            dataList.add(mVideoDataList.get(0));
                            mVideoAdapter.replace(dataList);
                        } else {
                            mVideoAdapter.replace(mVideoDataList);
                        }
                    }
                });
            }

            @Override
            protected void onBind(TrainDataCell data) {

                mTitle.setText(data.getShortName());
                mImageUnfold.setImageResource(mIsUnfold ? R.drawable.icon_arrow_up : R.drawable.icon_arrow_down);
            }
        }

        class VideoSubTitleViewHolder extends CustomViewHolder<TrainDataCell> {
            @InjectView(R.id.tv_train_video_num_title)
            TextView mVideoNum;
            @InjectView(R.id.container_download)
            View mDownloadView;

            public VideoSubTitleViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            protected void onBind(TrainDataCell data) {

                // The playback count row shows the download entry and the number of playbacks; the
                // live count row hides it and shows the number of live lessons. The number is the
                // list size that parseData gave the cell.
                if (data.getCellType() == TrainDataCell.CELL_TYPE_CELL_VIDEO_SUB_TITLE) {
                    mDownloadView.setVisibility(View.VISIBLE);
                    mVideoNum.setText(data.getVideoNum() + "堂回放");
                } else {
                    mDownloadView.setVisibility(View.GONE);
                    mVideoNum.setText(data.getVideoNum() + "堂直播");
                }
            }

            @OnClick(R.id.container_download)
            void downloadVideo() {
                if (!Utils.isNetConnected(TrainBookActivity.this)) {
                    CustomToast.show(TrainBookActivity.this, "请检查您的网络 ~");
                    return;
                }
                if (mTrainDataStruct.getOrderState() == 0) {
                    jumpToKeDetailPage();
                    return;
                }
                Intent intent = new Intent(TrainBookActivity.this, ClassCourseList2Activity.class);
                intent.putExtra("TeacherName", mTrainDataStruct.getCourseShortName());
                intent.putExtra("CourseId", String.valueOf(mTrainDataStruct.getCourseId()));
                intent.putExtra("fromTrainBook", true);
                startActivity(intent);
            }
        }

        class VideoLiveViewHolder extends CustomViewHolder<TrainDataCell> {
            @InjectView(R.id.Teacher_Section)
            TextView mTextSectionName;
            @InjectView(R.id.tv_Section_Time)
            TextView mSectionTime;
            @InjectView(R.id.im_state)
            ImageView mImageState;

            public VideoLiveViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            protected void onBind(TrainDataCell data) {
                // Reads mData, the bound cell. A live cell shows the playing icon and starts it,
                // which requires new_live_playing to be an AnimationDrawable.
                mTextSectionName.setText(mData.getTeacherName() + " - " + mData.getSectionName());
                mSectionTime.setText(mData.getSectionTime());
                if (mData.isLive()) {
                    mImageState.setImageResource(R.drawable.new_live_playing);
                    ((AnimationDrawable) mImageState.getDrawable()).start();
                } else {
                    mImageState.setImageResource(R.drawable.icon_train_video);
                }

                // Order state 1 gets dark text; any other state gets grey text.
                if (mTrainDataStruct.getOrderState() == 1) {
                    mTextSectionName.setTextColor(Color.parseColor("#666666"));
                    mSectionTime.setTextColor(Color.parseColor("#666666"));
                } else {
                    mTextSectionName.setTextColor(Color.parseColor("#999999"));
                    mSectionTime.setTextColor(Color.parseColor("#999999"));
                }
            }

            @OnClick(R.id.container)
            void jumpWatchOnlineVideo() {
                if (mTrainDataStruct.getOrderState() == 0) {
                    jumpToKeDetailPage();
                    return;
                }

                if (mData.getKickout() == 1) {
                    CustomToast.show(mContext, "抱歉，您无法进入本场直播！");
                    return;
                }

                if (mData.isLive()) {

                    // For an unsigned agreement, the first click offers the one trial and later
                    // clicks offer only signing. While mSignedAgreementInfo is still null, this
                    // gate is skipped.
                    if (mSignedAgreementInfo != null && !mSignedAgreementInfo.HadSignedAgreement) {
                        if (!ExamApplication.getXiyieState(mSignedAgreementInfo.WebcastCourseId)) {
                            ShowXiyieFirstDialog(mData);//显示试听机会弹窗
                        } else {
                            ShowXiyieQStDialog();//显示签署弹窗
                        }
                        return;
                    }

                    startVideoActivity(mData, mData.getDefauleShowVideo() == 1 ? true : false);
                } else {
                    CustomToast.show(mContext, "直播未开始,还无法进入直播间!");
                }

            }
        }

        class VideoDownloadViewHolder extends CustomViewHolder<TrainDataCell> {
            @InjectView(R.id.Teacher_Section)
            TextView mTextSectionName;
            @InjectView(R.id.tv_jiangyi)
            TextView mCheckPDF;
            @InjectView(R.id.StarValue)
            TextView mStarValue;
            @InjectView(R.id.tv_people_number)
            TextView mPeopleNumber;
            @InjectView(R.id.tv_Section_Time)
            TextView mSectionTime;
            @InjectView(R.id.rating_course_teacher)
            RatingBar mRatingBar;
            @InjectView(R.id.im_state)
            ImageView mImageState;

            public VideoDownloadViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            protected void onBind(TrainDataCell data) {
                mTextSectionName.setText(mData.getTeacherName() + " - " + mData.getSectionName());
                // The handout link shows when either the page URL or the PDF URL is set.
                if (TextUtils.isEmpty(mData.getLecturePdfUrl()) && TextUtils.isEmpty(mData.getLectureUrl())) {
                    mCheckPDF.setVisibility(View.GONE);
                } else {
                    mCheckPDF.setVisibility(View.VISIBLE);
                }

                // Order state 1 gets the play icon and dark text; any other state gets the plain
                // video icon and grey text.
                if (mTrainDataStruct.getOrderState() == 1) {
                    mTextSectionName.setTextColor(Color.parseColor("#666666"));
                    mSectionTime.setTextColor(Color.parseColor("#666666"));
                    mImageState.setImageResource(R.drawable.new_icon_play1);
                } else {
                    mImageState.setImageResource(R.drawable.icon_train_video);
                    mTextSectionName.setTextColor(Color.parseColor("#999999"));
                    mSectionTime.setTextColor(Color.parseColor("#999999"));
                }
                mStarValue.setText(String.valueOf(mData.getEvaluationVal()) + "分");
                mSectionTime.setText(mData.getSectionTime());
                mPeopleNumber.setText(String.valueOf(mData.getEvaluationNum()) + "人");
                // The star count sets the rating bar; the score and the number of ratings are
                // shown as text.
                mRatingBar.setRating(mData.getStarNum());
            }


            @OnClick(R.id.tv_jiangyi)
            void jumpCheckPDF() {
                if (!Utils.isNetConnected(TrainBookActivity.this)) {
                    CustomToast.show(TrainBookActivity.this, "请检查您的网络 ~");
                    return;
                }
                if (mTrainDataStruct.getOrderState() == 0) {
                    jumpToKeDetailPage();
                    return;
                }
                Intent intent = new Intent(TrainBookActivity.this, HandoutLookActivity.class);
                intent.putExtra("HandloutUrl", mData.getLectureUrl());
                intent.putExtra("LecturePdfUrl", mData.getLecturePdfUrl());
                intent.putExtra("Tittle", mData.getSectionName());
                startActivity(intent);
            }

            @OnClick(R.id.container)
            void jumpWatchVideo() {
                if (mTrainDataStruct.getOrderState() == 0) {
                    jumpToKeDetailPage();
                    return;
                }
                if (mSignedAgreementInfo != null && !mSignedAgreementInfo.HadSignedAgreement) {
                    if (!ExamApplication.getXiyieState(mSignedAgreementInfo.WebcastCourseId)) {
                        ShowXiyieFirstDialog(mData);//显示试听机会弹窗
                    } else {
                        ShowXiyieQStDialog();//显示签署弹窗
                    }
                    return;
                }

                StartVodVideo(mData);
            }
        }
    }

    /**
     * Plays a playback cell. If a local record found by back-room number points to an existing
     * file, it plays from disk at once. If the file is gone, the record is cleared and a delete
     * broadcast is sent first. Without a usable local path, VodSite is asked for the recording and
     * onVodObject takes over.
     */
    private void StartVodVideo(TrainDataCell trainDataCell) {
        // Set first, because onVodObject, which VodSite calls later, reads the cell from this
        // field.
        mCurrentSelectCell = trainDataCell;
        trainDataCell.getHeadMasterId();
        int sectionid = trainDataCell.getSectionId();//获取SectionId
        int teacherId = trainDataCell.getTeacherId();//获取TeacherId
        String LectureUrl = trainDataCell.getLectureUrl();//获取讲义

        String LecturePdfUrl = trainDataCell.getLecturePdfUrl();
        boolean showVideo = trainDataCell.getDefauleShowVideo() == 1 ? true : false;

        //从本地缓存数据库中检索点播记录
        LiveVod localVod = baseUtil.queryByNumber(trainDataCell.getBackRoomNumber());

        String vodid = null;
        if (localVod != null) {
            vodid = localVod.localPath;
        }
        // An empty path counts as no local copy.
        if (vodid != null && !"".equals(vodid)) {
            File objFile = new File(vodid);     //获取本地视频文件
            if (!objFile.exists()) {

                MyToast.show(mContext, "本地视频文件不存在", Toast.LENGTH_SHORT);
                ArrayList<String> Datavodids = new ArrayList<String>();

                if (localVod != null) {
                    // Clearing the status and the path makes the next click skip the missing file
                    // and go straight to the online lookup.
                    localVod.status = "";
                    localVod.localPath = "";
                    baseUtil.UpdateVodId(localVod, localVod.vodid);
                }
                // localVod is non-null here, since a vodid was read from it.
                Datavodids.add(localVod.vodid);
                // The broadcast carries the record's vod id in a list under vodlist.
                Intent intent1 = new Intent("com.solvito.jiaoshi.tiku.live.vod.delete");
                intent1.putStringArrayListExtra("vodlist", Datavodids);
                mContext.sendBroadcast(intent1);
                // Then continues with the same online lookup used when no local copy exists.
                mLoadingDialog.show();
                vodSite.getVodObject(this.getInitParams(trainDataCell));
            } else {

                Intent intent = new Intent(mContext, PlayerSingleVodActivity.class);
                // Local playback passes play_path with the file path, while onVodObject passes
                // play_param with the vod id.
                intent.putExtra("play_path", vodid);
                intent.putExtra("Sectionid", sectionid);
                intent.putExtra("TeacherId", teacherId);
                intent.putExtra("LectureUrl", LectureUrl);
                intent.putExtra("LecturePdfUrl", LecturePdfUrl);
                intent.putExtra("DefaultShowVedio", showVideo);
                intent.putExtra("masterId",mCurrentSelectCell.getHeadMasterId());
                startActivity(intent);
            }

        } else {
            mLoadingDialog.show();
            vodSite.getVodObject(this.getInitParams(trainDataCell));
        }
    }

    /**
     * 设置账户信息
     *
     * @return InitParam
     */
    protected InitParam getInitParams(TrainDataCell mData) {
        InitParam param = new InitParam();
        param.setDomain(mTrainDataStruct.getDomain());//站点名
        param.setNumber(mData.getBackRoomNumber());//点播编号
        param.setLiveId(mData.getVodId());//点播id
        param.setVodPwd(mData.getVodPassword());

        String displayName = ExamApplication.getAccountInfo().nickName;

        // An empty nickname falls back to the user name.
        if ("".equals(displayName))
            displayName = ExamApplication.getAccountInfo().userName;
        // A name that Utils.isPhone1 accepts is masked to its first 3 and last 4 characters, so
        // 12345678901 becomes 123****8901. A name shorter than 11 characters throws inside the try
        // and stays unmasked.
        if (Utils.isPhone1(displayName)) {

            try {
                String startString = displayName.substring(0, 3);
                String endString = displayName.substring(7, 11);
                displayName = startString + "****" + endString;
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        param.setNickName(displayName);

        try {
            // A registered mobile that does not parse as a long leaves the user id unset.
            param.setUserId(Long.parseLong(ExamApplication.getRegMobile()));//用户id
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        param.setServiceType(ServiceType.ST_CASTLINE);
        return param;
    }

    /**
     * Maps VodSite error codes to messages. Any code that is not listed returns an empty string,
     * which onVodErr treats as no message.
     */
    private String getErrMsg(int errCode) {
        String strErr = "";
        switch (errCode) {
            case -107:// 请检查参数
                strErr = "请检查参数";
                break;
            case -106:// 请检查填写的serviceType
                strErr = "请检查填写的serviceType";
                break;
            case -105://数据过期
                strErr = "数据过期";
                break;
            case -104://无网络请检查网络连接
                strErr = "无网络请检查网络连接";
                break;
            case -103://站点不可用
                strErr = "站点不可用";
                break;
            case -100: //domain 不正确
                strErr = "domain 不正确";
                break;
            case 14://调用getVodObject失败
                strErr = "调用getVodObject失败";
                break;
            case 15: //点播编号不存在或点播不存在
                strErr = "点播编号不存在或点播不存在";
                break;
            case 16: //点播密码错误
                strErr = "点播密码错误";
                break;
            case 17: //登录帐号或登录密码错误
                strErr = "登录帐号或登录密码错误";
                break;
            case 18: //不支持移动设备
                strErr = "不支持移动设备";
                break;
            case -101: //超时
                strErr = "超时";
                break;
            default:
                strErr = "";
                break;
        }
        return strErr;
    }


    /**
     * Draws the video list's dividers and reserves room for them. For each child it reads the cell
     * at the same index in the shared list. A title gets a full-width line, the last live row
     * before the playback count row gets a line indented 15dp, and every other row gets none.
     */
    class VideoItemDivider extends RecyclerView.ItemDecoration {
        /**
         * Attribute set used to read the theme's list divider drawable.
         */
        final int[] ATRRS = {android.R.attr.listDivider};
        private Drawable mDivider;
        private Context mContext;

        private List<TrainDataCell> mDataList;

        public VideoItemDivider(Context context, List<TrainDataCell> dataList) {
            this.mContext = context;
            this.mDataList = dataList;
            TypedArray typedArray = context.obtainStyledAttributes(ATRRS);
            mDivider = typedArray.getDrawable(0);
            // The TypedArray is recycled once the drawable has been taken from it.
            typedArray.recycle();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            drawVerticalLine(c, parent, state);
        }

        public void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            // The last child never gets a line, so only children with a following child are
            // checked.
            for (int i = 0; i < childCount - 1; i++) {
                if (i == childCount - 1) {
                    continue;
                }
                int paddingLeft = 0;
                TrainDataCell dataCell = mDataList.get(i);
                if (dataCell.getCellType() == TrainDataCell.CELL_TYPE_CELL_TITLE) {
                    // 标题下方绘制整行分割线
                } else if (dataCell.getCellType() == TrainDataCell.CELL_TYPE_CELL_LIVE_VIDEO_SUB_TITLE) {
                    continue;
                } else if (dataCell.getCellType() == TrainDataCell.CELL_TYPE_CELL_LIVE_VIDEO_BODY) {

                    if ((i + 1) < childCount) {
                        TrainDataCell nextDataCell = mDataList.get(i + 1);

                        // The indented line appears only where the live block meets the playback
                        // block.
                        if (nextDataCell == null || nextDataCell.getCellType() != TrainDataCell.CELL_TYPE_CELL_VIDEO_SUB_TITLE) {
                            continue;
                        }
                        paddingLeft = PixelsUtil.dip2px(mContext, 15);
                    }
                } else {
                    continue;
                }
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                // The line starts just below the child's bottom margin and is as tall as the
                // drawable.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left + paddingLeft, top, right, bottom);
                mDivider.draw(c);
            }
        }


        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Every row reserves the divider height below it, whether or not a line is drawn
            // there.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());

        }
    }

    /**
     * Draws a line under every paper child except the last: full width under the title and
     * indented 15dp under paper rows. The type of each child is read from the shared paper list at
     * the same index.
     */
    class PaperItemDivider extends RecyclerView.ItemDecoration {
        final int[] ATRRS = {android.R.attr.listDivider};
        private Drawable mDivider;
        private Context mContext;
        List<TrainDataCell> mDataList;

        public PaperItemDivider(Context context, List<TrainDataCell> dataList) {
            this.mContext = context;
            this.mDataList = dataList;
            TypedArray typedArray = context.obtainStyledAttributes(ATRRS);
            mDivider = typedArray.getDrawable(0);
            typedArray.recycle();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            drawVerticalLine(c, parent, state);
        }

        public void drawVerticalLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // The last visible child gets no line.
                if (i == childCount - 1) {
                    continue;
                }
                int paddingLeft = 0;
                TrainDataCell dataCell = mDataList.get(i);
                if (dataCell.getCellType() == TrainDataCell.CELL_TYPE_CELL_TITLE) {
                    // 标题下方分割线不缩进
                } else if (dataCell.getCellType() == TrainDataCell.CELL_TYPE_CELL_PAPER) {
                    // Paper rows are indented 15dp, converted to pixels for this screen.
                    paddingLeft = PixelsUtil.dip2px(mContext, 15);
                }
                View child = parent.getChildAt(i);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + mDivider.getIntrinsicHeight();

                mDivider.setBounds(left + paddingLeft, top, right, bottom);
                mDivider.draw(c);
            }
        }


        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Every row reserves the divider height below it, including the last child, which
            // draws no line.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());

        }
    }
}
