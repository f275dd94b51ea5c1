/*
 * Shows a full-screen dialog that loads a share image from a URL built out of the current course
 * and the app's account and subject settings, displays it, and on tap saves it under external
 * storage and passes it to ShareUtils for sharing. Callers use show(fragmentManager, courseId),
 * which puts the course id in a fresh instance's arguments. onCreateView binds the views, creates
 * the loading dialog and reads that id back, and onResume builds the URL and starts the load. The
 * loaded bitmap is kept in mShareBitmap for the share button's handler, and the same callback that
 * stores it makes the button visible. The URL also names the saved file through its MD5 hex.
 */
package com.solvito.newer.tiku.test_fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.util.ShareUtils;
import com.solvito.tiku.view.MyDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ZhuLiShareDialog extends DialogFragment {

    LinearLayout mShareButton;
    ImageView mCodeImage;
    MyDialog mLoadingDialog;
    /**
     * Set in onResume; saveImageToGallery hashes it for the file name, so the same URL always maps
     * to the same file.
     */
    private String shareImageUrl;
    private int mCourseId;
    /**
     * Assigned only when a load completes; the share handler passes it on as is.
     */
    private Bitmap mShareBitmap;
    private FragmentManager mFragmentManager;
    private static final String COURSE_ID = "COURSE_ID";
    private static final String MINI_PAGE_PATH = "packageVideo/pages/livePlayGroup/livePlayGroup";

    /**
     * 加载图片
     */
    public void displayImage(String shareImageUrl) {
        // The loading dialog is created in initView, so this must not run before onCreateView;
        // onResume comes after onCreateView, which meets that.
        mLoadingDialog.setTextTip("正在获取图片中");
        mLoadingDialog.show();
        // Memory and disk caching let the repeated loads of the same URL, one per onResume, be
        // served from cache.
        DisplayImageOptions mOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                .build();
        // loadImage takes no target view, so the callbacks place the bitmap themselves; failure
        // and cancellation only close the loading dialog and leave the image and share button as
        // they were.
        ImageLoader.getInstance().loadImage(shareImageUrl, mOptions, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                mLoadingDialog.dismiss();
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                mLoadingDialog.dismiss();
                mShareBitmap = loadedImage;
                mShareButton.setVisibility(View.VISIBLE);
                mCodeImage.setImageBitmap(loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                mLoadingDialog.dismiss();
            }
        });
    }

    /**
     * Does not show this instance: it remembers the manager, then shows a new instance tagged
     * "ZhuliDialog" whose arguments carry courseId for initData to read back. A null manager does
     * nothing.
     */
    public void show(FragmentManager fragmentManager, int courseId) {
        if (fragmentManager == null) {
            return;
        }
        this.mFragmentManager = fragmentManager;
        ZhuLiShareDialog dialog = new ZhuLiShareDialog();
        Bundle args = new Bundle();
        args.putInt(COURSE_ID, courseId);
        dialog.setArguments(args);
        dialog.show(mFragmentManager, "ZhuliDialog");
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the dialog rebuilds the URL from current app state
        // and loads again.
        shareImageUrl = getShareCodeUrl();
        displayImage(shareImageUrl);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhu_li_share_dialog, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Needs the arguments set by show(fragmentManager, courseId); without them getArguments
        // returns null and this line throws.
        mCourseId = bundle.getInt(COURSE_ID);
    }

    private void initView(View view) {
        mLoadingDialog = new MyDialog(getContext(), R.style.dialog);
        mCodeImage = view.findViewById(R.id.image_zhuli_share);
        mShareButton = view.findViewById(R.id.ll_zhuli_share);
        ImageView imageClose = view.findViewById(R.id.image_share_close);
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is a separate window, so it is closed too rather than left on
                // screen after this dialog goes away.
                ZhuLiShareDialog.this.dismiss();
                mLoadingDialog.dismiss();
            }
        });
        mShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves first, then shares the same bitmap; the save result is not checked before
                // sharing.
                saveImageToGallery(getContext(), mShareBitmap);
                ShareUtils.shareImageToWx(1, mShareBitmap);
            }
        });
    }

    /**
     * Writes the bitmap into a wantiku folder at the external storage root, named from the MD5 of
     * shareImageUrl, then asks the media scanner to index it. Returns the compress result, or
     * false on an I/O error.
     */
    private boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "wantiku");
        if (!appDir.exists()) {
            // mkdir creates only this one level under the external storage root.
            appDir.mkdir();
        }
        // A repeated URL gives the same name and so overwrites the earlier file.
        String fileName = md5(shareImageUrl) + ".png";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // 60 is the quality on the 0 to 100 scale.
            boolean isCompressed = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();
            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            Toast.makeText(getContext(), "保存相册成功", Toast.LENGTH_SHORT).show();
            // The scan broadcast makes the saved file appear in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            return isCompressed;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hex MD5 of the string's bytes in the platform default charset, always 32 lowercase
     * characters; throws RuntimeException if MD5 is unavailable.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(string.getBytes());
            hash = digest.digest();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("没有md5这个算法！");
        }
        // Signum 1 reads the hash as non-negative, and toString(16) drops leading zeros; e.g. a
        // hash whose first byte is 0x0a yields 31 digits, and the loop adds one "0".
        StringBuilder hex = new StringBuilder(new BigInteger(1, hash).toString(16));
        while (hex.length() < 32) {
            hex.insert(0, "0");
        }
        return hex.toString();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must come before super.onActivityCreated, which sets the dialog's content
        // view; once content is set the window rejects feature requests.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // Transparent background and full-screen size, so only the inflated layout is drawn.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    }

    /**
     * 获取分享码图片的url
     */
    public String getShareCodeUrl() {
        // Every value comes from ExamApplication's current state, so the URL follows account and
        // subject changes.
        int userId = ExamApplication.getAccountInfo().userId;
        int subjectID = ExamApplication.getSubjectID();
        int subjectGroupId = ExamApplication.getSubjectExamLevel();
        int subjectParentId = ExamApplication.subjectParentId;
        String PDWAreID = "0";
        int PDWProvinceID = 0;
        // At most one of PDWProvinceID and PDWAreID leaves its default: parent id 432 fills the
        // province, 715 the area, and any other parent keeps 0 and "0".
        if (subjectParentId == 432) {
            PDWProvinceID = ExamApplication.getProvinceID();
        } else if (ExamApplication.subjectParentId == 715) {
            PDWAreID = ExamApplication.getShiYeDWAreID();
        }
        // E.g. course 7, parent 432, group 2, subject 9, province 5 gives "7,1,432,2,9,5,0,1".
        String param = mCourseId + ",1," + subjectParentId + "," + subjectGroupId + "," +
                subjectID + "," + PDWProvinceID + "," + PDWAreID + ",1";
        // The string resource supplies the format, and its placeholders receive, in order, 1,
        // MINI_PAGE_PATH, param, userId and mCourseId.
        return String.format(getString(R.string.url_GetZhuLiShareImage),
                1, MINI_PAGE_PATH, param, userId, mCourseId);
    }
}
