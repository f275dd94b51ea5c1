/*
 * Shows a dialog anchored at the bottom of the screen that presents a user's course scores and
 * lets them share a rendered score card to WeChat, or save it as a PNG. onCreateDialog builds the
 * window and inflates the layout, then initView binds widgets and adapters before initData fills
 * them from the CourseScoreData in the arguments bundle, so initView must run first. Each label
 * exists twice: an on-screen copy and a "draw" copy, and captureShareImage renders mShareView into
 * a bitmap. onClick routes the two share rows to shareImageToWx, which captures without saving,
 * and the save row to captureShareImage with saving on. getCodeImageUrl builds the address of a
 * code image shown in mCodeImage.
 */
package com.solvito.newer.tiku.scoreinquire;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.alipay.Keys;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.scoreinquire.adapter.CourseScoreAdapter;
import com.solvito.newer.tiku.scoreinquire.adapter.LineItemDivider;
import com.solvito.newer.tiku.view.CircleImageView;
import com.solvito.tiku.util.ShareUtils;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyToast;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.security.InvalidParameterException;

public class ShareScoreDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bundle key under which the caller must store a Serializable CourseScoreData; initData reads
     * it back.
     */
    public static final String COURSE_DATA = "CourseScoreData";
    private LinearLayout mLayoutWeChat;
    private LinearLayout mLayoutFriend;
    private LinearLayout mLayoutSave;
    /**
     * mCourseAdapter feeds the visible list, which is capped at nine rows; mCourseShareAdapter
     * feeds the share-card list and gets every row.
     */
    private CourseScoreAdapter mCourseAdapter;
    private CourseScoreAdapter mCourseShareAdapter;

    private CourseScoreData mCourseScoreData;
    private MineScoreFragment mScoreFragment;

    private CircleImageView mPortrait;
    private TextView mTextUserName;
    private TextView mTextExamDate;
    private TextView mTextBottomProgress;

    private CircleImageView mDrawPortrait;
    private TextView mTextDrawUserName;
    private TextView mTextDrawExamDate;
    private TextView mTextDrawBottomProgress;

    /**
     * Root of the share card. Whatever it currently draws is what gets captured, so its width and
     * height must be nonzero when a share or save row is tapped.
     */
    private View mShareView;

    private RecyclerView mScoreRecycler;
    private RecyclerView mScoreShareRecycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Returns only the superclass default; the content is built in onCreateDialog instead.
        return super.onCreateView(inflater, container, savedInstanceState);

    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.Theme_AppCompat_Light_Dialog_Alert);
        // Removes the title and makes the background transparent so only the inflated layout's own
        // shapes show. Full width, content height and bottom gravity place the dialog along the
        // bottom edge, and the window animation style is applied through the same params.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.BottomDialogAnimation;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share_course, null);
        // A click on any part of the content view that no child consumes closes the dialog.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareScoreDialog.this.dismiss();
            }
        });
        dialog.setContentView(view);

        // Order matters: initData writes into the widgets and adapters that initView creates.
        initView(view);
        initData();

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private void initView(View view) {
        mLayoutWeChat = view.findViewById(R.id.ll_share_wechat);
        mLayoutFriend = view.findViewById(R.id.ll_share_friend);
        mLayoutSave = view.findViewById(R.id.ll_share_save);
        mPortrait = view.findViewById(R.id.portrait);
        mDrawPortrait = view.findViewById(R.id.share_portrait);
        mTextUserName = view.findViewById(R.id.text_user_name);
        mTextDrawUserName = view.findViewById(R.id.text_user_name_draw);
        mTextExamDate = view.findViewById(R.id.text_exam_date);
        mTextDrawExamDate = view.findViewById(R.id.text_exam_date_draw);
        mTextBottomProgress = view.findViewById(R.id.text_bottom_progress);
        mTextDrawBottomProgress = view.findViewById(R.id.text_bottom_progress_draw);


        // This fragment is the shared listener, and onClick tells the three rows apart by view id.
        mLayoutWeChat.setOnClickListener(this);
        mLayoutFriend.setOnClickListener(this);
        mLayoutSave.setOnClickListener(this);

        mShareView = view.findViewById(R.id.share_pre_image);

        // mCodeImage is declared further down; it receives the code image loaded in initData.
        mCodeImage = view.findViewById(R.id.image_wx_code);

        mScoreRecycler = view.findViewById(R.id.score_recycler);
        mScoreRecycler.addItemDecoration(new LineItemDivider(getContext(), LinearLayoutManager.VERTICAL));
        mScoreRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mCourseAdapter = new CourseScoreAdapter(getContext());
        mScoreRecycler.setItemAnimator(new DefaultItemAnimator());
        mScoreRecycler.setAdapter(mCourseAdapter);
        mScoreRecycler.setHasFixedSize(true);
        // Nested scrolling is turned off for both lists, so their scroll gestures are not
        // dispatched as nested scrolls to a scrolling parent.
        mScoreRecycler.setNestedScrollingEnabled(false);

        mScoreShareRecycler = view.findViewById(R.id.score_share_recycler);
        mScoreShareRecycler.addItemDecoration(new LineItemDivider(getContext(), LinearLayoutManager.VERTICAL));
        mScoreShareRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mCourseShareAdapter = new CourseScoreAdapter(getContext());
        mScoreShareRecycler.setItemAnimator(new DefaultItemAnimator());
        mScoreShareRecycler.setAdapter(mCourseShareAdapter);
        mScoreShareRecycler.setHasFixedSize(true);
        mScoreShareRecycler.setNestedScrollingEnabled(false);

    }

    protected void initData() {
        Bundle bundle = getArguments();
        // The arguments must hold COURSE_DATA. If the entry is absent, mCourseScoreData stays null
        // and the method stops after the image loads.
        mCourseScoreData = (CourseScoreData) bundle.getSerializable(COURSE_DATA);

        ExamApplication.imageLoader.displayImage(ExamApplication.getAccountInfo().picUrl, mPortrait, Utils.optionGroupUserPortrait);
        ExamApplication.imageLoader.displayImage(ExamApplication.getAccountInfo().picUrl, mDrawPortrait, Utils.optionGroupUserPortrait);

        // getCodeImageUrl reads mCourseScoreData.getProvinceId() to build its scene string.
        ExamApplication.imageLoader.displayImage(getCodeImageUrl(), mCodeImage, Utils.optionGroupUserPortrait);

        if (mCourseScoreData == null) return;

        mTextUserName.setText(mCourseScoreData.getUserName());
        mTextDrawUserName.setText(mCourseScoreData.getUserName());
        mTextExamDate.setText(mCourseScoreData.getExamDateName());
        mTextDrawExamDate.setText(mCourseScoreData.getExamDateName());
        // Both bottom labels get the subject name inserted into the same Chinese template.
        mTextBottomProgress.setText(String.format("%s查分通道限时开启中...", mCourseScoreData.getSubjectName()));
        mTextDrawBottomProgress.setText(String.format("%s查分通道限时开启中...", mCourseScoreData.getSubjectName()));

        // Caps the on-screen list at nine rows. A list of 12 scores gives subList(0, 9), and a
        // list of 5 gives subList(0, 5). The share adapter still receives all rows.
        int drawCourseSize = 9;
        if (mCourseScoreData.getListScore().size() <= 9) {
            drawCourseSize = mCourseScoreData.getListScore().size();
        }

        mCourseAdapter.replace(mCourseScoreData.getListScore().subList(0, drawCourseSize));
        mCourseShareAdapter.replace(mCourseScoreData.getListScore());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_share_wechat:
                // Creates and registers an IWXAPI client under Keys.APP_ID, then compares the
                // installed app's reported API level against a fixed minimum. Below that minimum,
                // a toast explains the problem and the method returns without capturing anything.
                IWXAPI api = WXAPIFactory.createWXAPI(ExamApplication.getInstance(), Keys.APP_ID);
                api.registerApp(Keys.APP_ID);
                boolean isPaySupported = api.getWXAppSupportAPI() >= 570425345;
                if (!isPaySupported) {
                    MyToast.show(getActivity(), "您的手机不支持微信分享,检查是否安装微信", Toast.LENGTH_SHORT);
                    return;
                }
                // The chat row passes target 0; the friend row below passes target 1 after the
                // same check.
                shareImageToWx(0);
                break;
            case R.id.ll_share_friend:
                IWXAPI pApi = WXAPIFactory.createWXAPI(ExamApplication.getInstance(), Keys.APP_ID);
                pApi.registerApp(Keys.APP_ID);
                boolean isPaySupported1 = pApi.getWXAppSupportAPI() >= 570425345;
                if (!isPaySupported1) {
                    MyToast.show(getActivity(), "您的手机不支持微信朋友圈,检查是否安装微信", Toast.LENGTH_SHORT);
                    return;
                }
                shareImageToWx(1);
                break;
            case R.id.ll_share_save:
                // The file goes in the external storage root, named by the current millisecond
                // timestamp plus ".png", so repeated saves get distinct names unless two fall in
                // the same millisecond.
                String localImageUrl = Environment.getExternalStorageDirectory().getPath() + File.separator //获取文件夹的全路径名称
                        + System.currentTimeMillis() + ".png";//命名为时间戳
                captureShareImage(mShareView, localImageUrl, true);
                Log.e("ShareScoreDialog", localImageUrl);
                break;
        }
    }

    /**
     * Captures with tosave false, so nothing is written and the path built here goes unused. A
     * value of to other than 0 or 1 still captures the bitmap but shares nothing.
     */
    private void shareImageToWx(int to) {
        String localImageUrl = Environment.getExternalStorageDirectory().getPath() + File.separator //获取文件夹的全路径名称
                + System.currentTimeMillis() + ".png";//命名为时间戳
        Bitmap bitmap = captureShareImage(mShareView, localImageUrl, false);
        if (to == 0) {
            ShareUtils.shareImageToWx(0, bitmap);
        } else if (to == 1) {
            ShareUtils.shareImageToWx(1, bitmap);
        }
    }

    /**
     * Renders view into a new ARGB_8888 bitmap of the view's current size. When tosave is true, it
     * also writes the bitmap as a PNG at path, shows a toast and asks the media scanner to index
     * the file. Any exception inside the try is caught and printed, so the bitmap is returned even
     * when saving fails.
     */
    private Bitmap captureShareImage(final View view, String path, final boolean tosave) {

        // This call sits outside the try. Bitmap.createBitmap throws for a zero width or height,
        // so an unmeasured view makes this method throw to its caller.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas();
            canvas.setBitmap(bitmap);
            view.draw(canvas);
            if (tosave) {
                File file = new File(path);
                try {
                    FileOutputStream out = new FileOutputStream(path);
                    // PNG is lossless, so the quality argument of 100 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    out.close();
                    Toast.makeText(getContext(), "保存成功", Toast.LENGTH_LONG).show();
                    //表扫秒刷新系统相册
                    Uri uri = Uri.fromFile(file);
                    // The scan broadcast makes the new file appear in the system gallery.
                    getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                } catch (FileNotFoundException e) {
                    // This rethrow is caught by the outer catch below. A failed open therefore
                    // ends with a printed stack trace, no success toast, and the bitmap still
                    // returned.
                    throw new InvalidParameterException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Template with a single %s placeholder, which getCodeImageUrl fills with the scene string.
     */
    private String mCodeImageUrl = "https://share.example/api/checkin/GetMinAppCodeImage?scene=%s&page=pages/examInfo/examInfo/examInfo&packageId=1&IsShare=1&pageIndex=3";

    private ImageView mCodeImage;

    /**
     * Builds a comma-separated scene of eight fields: a leading 1, subjectParentId, exam level,
     * subject id, province, unit id, page index 3 and the score data's province id. Province is
     * set only when subjectParentId is 432, and unitId only when it is 715; otherwise each stays
     * "0". Example: subjectParentId 432, province 11, level 2, subject 7 and score province "11"
     * give "1,432,2,7,11,0,3,11".
     */
    public String getCodeImageUrl() {

        //微信个性二维码
        int qudaoId = ExamApplication.subjectParentId;//渠道id
        String province = "0";
        String unitId = "0";
        if (ExamApplication.subjectParentId == 432) {
            province = ExamApplication.getProvinceID() + "";
        } else if (ExamApplication.subjectParentId == 715) {
            unitId = ExamApplication.getShiYeDWAreID();
        }
        String levelId = ExamApplication.getSubjectExamLevel() + "";//层次id
        String subjectId = ExamApplication.getSubjectID() + "";//科目

        String pageIndexId = "3";//分享页面 根据后台接口  3代表成绩页面
        String scodeId = mCourseScoreData.getProvinceId();//省份

        String scene = 1+ "," + qudaoId + "," + levelId + "," + subjectId + "," + province + "," + unitId + "," + pageIndexId + "," + scodeId;

        // The formatted result overwrites the template field, so afterwards the field holds the
        // finished address rather than the template.
        mCodeImageUrl = String.format(mCodeImageUrl, scene);

        return mCodeImageUrl;
    }

}
