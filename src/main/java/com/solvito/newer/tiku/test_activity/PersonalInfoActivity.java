/*
 * Shows and edits the signed-in user's profile: avatar, nickname, password, gender, mailing
 * address, score, level and VIP tier, all read from the shared AccountInfo that ExamApplication
 * holds. onCreate builds the screen through findView, which fills the views from that account and
 * wires the click handlers. onClick opens the camera, the gallery or other screens, each with its
 * own request code, and onActivityResult sends each returned code to an upload or a view refresh.
 * Avatar capture passes state between calls through tempFile, contentUri and tempFileCache, so
 * each must be set before its matching result arrives. Gender changes run as a background
 * ChangeGender task that posts its outcome back to the UI thread.
 */
package com.solvito.newer.tiku.test_activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.colorUi.widget.ColorTextView;
import com.solvito.newer.tiku.dialog.XieYiCamDialog;
import com.solvito.newer.tiku.view.CircleImageView;
import com.solvito.tiku.activity.ChangeNickPasswordActivity;
import com.solvito.tiku.img.ImgListener;
import com.solvito.tiku.img.ImgUpLoader;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.PermissionsChecker;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import com.solvito.tiku.view.MyToast;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人资料Activity
 */
public class PersonalInfoActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout headLayout;
    private RelativeLayout nickLayout;
    private RelativeLayout pwdLayout;
    private RelativeLayout container_xieyi_layout;
    private CircleImageView cover_user_photo;
    /**
     * Target file for the gallery crop output; selectPic and the camera branch of onClick set it
     * before launching, and the SELECT_PHOTO branch of onActivityResult reads it.
     */
    private File tempFile;
    VipLevelDialog mVipLevelDialog;


    protected int TO_INFO = 23 - 6;
    /**
     * 选择图片代码
     */
    private int SELECT_PHOTO = 101 + 172;
    /**
     * 拍照代码
     */
    protected int TAKE_PHOTO = 106 + 440;
    /**
     * Request code for the crop step that follows a camera shot (819). With SELECT_PHOTO (273),
     * TAKE_PHOTO (546) and the three codes below, it must stay distinct, because onActivityResult
     * picks its branch only by equality on these values.
     */
    private int TAKE_SELECT = 317 + 502;
    private int CHANGE_NICKNAME = 1092;
    private int CHANGE_PASSWORD = 1365;
    private int MAIL_ADDRESS = 1638;
    /**
     * Shows province, city and address detail joined by single spaces; filled in findView and
     * filled again after MAIL_ADDRESS returns RESULT_OK.
     */
    private ColorTextView mMailAddress;
    private RelativeLayout mMailAddressName;

    private TextView mUserScore;
    private TextView mUserLevel;
    /**
     * Shows the user's progress inside the current level, not total experience; see setData.
     */
    private ProgressBar pb;
    private TextView mTvNickName;
    private RadioGroup rg;
    private RadioButton rbFemale;
    private RadioButton rbMale;
    /**
     * Blocking "正在修改" dialog, shown as soon as the gender radio changes and dismissed by
     * ChangeGender on every outcome.
     */
    private MyDialog mMyDialog;

    /**
     * The content layout must be set before findView, because findView looks up every view through
     * getContentView; the PermissionsChecker is created afterwards and is only read later, from
     * the avatar choice dialog.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.new_activity_personalinfo);
        setTitle("个人资料");
        findView();

        mChecker = new PermissionsChecker(this);
    }

    /**
     * Checks storage and camera permissions before the avatar is picked from the gallery or taken
     * with the camera.
     */
    private PermissionsChecker mChecker;
    private ColorTextView mVipLevel;

    /**
     * 获取view
     */
    private void findView() {

        cover_user_photo = (CircleImageView) getContentView().findViewById(R.id.cover_user_photo);
        rg = (RadioGroup) getContentView().findViewById(R.id.rg_sex);
        headLayout = (RelativeLayout) getContentView().findViewById(
                R.id.container_head_layout);
        headLayout.setOnClickListener(this);
        nickLayout = (RelativeLayout) getContentView().findViewById(
                R.id.container_nickname_layout);
        nickLayout.setOnClickListener(this);
        // Created once here and reused for every gender change instead of being built per request.
        mMyDialog = new MyDialog(this, R.style.dialog, true);
        mMyDialog.setTextTip("正在修改");

        pwdLayout = (RelativeLayout) getContentView().findViewById(
                R.id.container_password_layout);
        container_xieyi_layout = (RelativeLayout) getContentView().findViewById(
                R.id.container_xieyi_layout);

        pwdLayout.setOnClickListener(this);
        container_xieyi_layout.setOnClickListener(this);
        mMailAddressName = (RelativeLayout) getContentView().findViewById(
                R.id.mail_address_layout);
        mMailAddressName.setOnClickListener(this);

        mMailAddress = (ColorTextView) getContentView().findViewById(R.id.mail_address);

        AccountInfo accountInfo = ExamApplication.getAccountInfo();

        mMailAddress.setText(accountInfo.ProviceName + " " + accountInfo.CityName + " " + accountInfo.AddressDetail);

        mUserScore = (TextView) getContentView().findViewById(R.id.user_score);
        mUserLevel = (TextView) getContentView().findViewById(R.id.user_tag);
        pb = (ProgressBar) getContentView().findViewById(R.id.progress);
        mTvNickName = (TextView) getContentView().findViewById(R.id.nick_name);
        rbFemale = (RadioButton) getContentView().findViewById(R.id.rb_female);
        rbMale = (RadioButton) getContentView().findViewById(R.id.rb_male);

        // Tapping the score logs an analytics event and opens the web view screen with Type
        // "QuestionTag" passed in the bundle.
        mUserScore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(PersonalInfoActivity.this, "V2_PersonalCenterExplain");
                Bundle bundle = new Bundle();
                bundle.putString("Type", "QuestionTag");
                IntentUtil.startWebViewActivity(PersonalInfoActivity.this, bundle);

            }
        });

        // setData runs only when an account exists; it must run before the gender listener below
        // is registered.
        if (ExamApplication.getAccountInfo() != null)
            setData();

        mVipLevel = (ColorTextView) findViewById(R.id.vip_level);
        // A VipLevel above zero shows "VIP" plus the level (3 gives "VIP3") in the buy colour, and
        // anything else shows "普通". Both branches attach the same trailing icon, and setBounds is
        // needed because setCompoundDrawables draws nothing for a drawable without bounds.
        if (ExamApplication.getAccountInfo().VipLevel > 0) {
            mVipLevel.setText("VIP" + ExamApplication.getAccountInfo().VipLevel);
            mVipLevel.setColorResource(R.attr.new_wenzi_buy);
            Drawable nav_up = getResources().getDrawable(R.drawable.new_question_tag);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            mVipLevel.setCompoundDrawables(null, null, nav_up, null);
        } else {
            mVipLevel.setText("普通");
            mVipLevel.setColorResource(R.attr.new_wenzi_zhong);
            Drawable nav_up = getResources().getDrawable(R.drawable.new_question_tag);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            mVipLevel.setCompoundDrawables(null, null, nav_up, null);
        }

        // Registered after setData, so checking the stored gender when the screen opens does not
        // send a change request; only a later user change does.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mMyDialog.show();
                // Female is sent as 0 and male as 1, the same mapping setData uses when reading
                // userGender.
                if (rbFemale.isChecked()) {


                    Utils.executeTask(new ChangeGender(0));
                } else {

                    Utils.executeTask(new ChangeGender(1));
                }
            }
        });


    }

    /**
     * Copies score, level, gender, nickname and avatar from the shared AccountInfo into the views.
     */
    private void setData() {

        AccountInfo accountInfo = ExamApplication.getAccountInfo();
        mUserScore.setText("财富值" + accountInfo.userScore);
        mUserLevel.setText(accountInfo.level_groupName + " LV" + accountInfo.level_number);

        // The bar is measured from the level's lower bound: with level_explimit 100, level_expcaps
        // 300 and userExp 150, max becomes 200 and progress 50.
        pb.setMax(accountInfo.level_expcaps - accountInfo.level_explimit);
        pb.setProgress(accountInfo.userExp - accountInfo.level_explimit);
        int userGender = accountInfo.userGender;
        // Any gender value other than 0 or 1 leaves both radio buttons unchecked.
        if (userGender == 0) {
            rbFemale.setChecked(true);
        } else if (userGender == 1) {
            rbMale.setChecked(true);
        }
        mTvNickName.setText(accountInfo.nickName);
        // Loads the avatar from picUrl with the shared head-image display options.
        ExamApplication.imageLoader.displayImage(accountInfo.picUrl, cover_user_photo, Utils.optionshead);
    }

    /**
     * Always reports RESULT_OK to the screen that started this one, then finishes with the
     * slide-out animation.
     */
    @Override
    public void onBackPressed() {
        MobclickAgent.onEvent(this, "BackEvent");
        setResult(RESULT_OK);
        finish();
        overridePendingTransition(R.anim.animation, R.anim.animation_right_out);
    }

    /**
     * Dispatches by the id of the clicked row; ids not listed do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.container_head_layout:
                // Item 0 is "拍照" (camera) and item 1 is "从相册选取" (gallery); the handler branches on
                // that index.
                new AlertDialog.Builder(this)
                        .setItems(new String[]{"拍照", "从相册选取"},
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

                                        final String[] PERMISSIONS2 = new String[]{
                                                Manifest.permission.CAMERA,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                                        };

                                        // The gallery path needs only storage permission. Any
                                        // other index takes the camera path, which needs both
                                        // camera and storage.
                                        if (which == 1) {
                                            if (mChecker.lacksPermissions(PERMISSIONS)) {
                                                PermissionsActivity.startActivityForResult(PersonalInfoActivity.this, 0, PERMISSIONS);
                                            } else {
                                                selectPic();
                                            }
                                        } else {
                                            if (mChecker.lacksPermissions(PERMISSIONS2)) {
                                                // When permissions are missing, an explanation
                                                // dialog is shown first, and the permission screen
                                                // (request code 0) opens only after the user
                                                // confirms it.
                                                XieYiCamDialog.Listener listener = new XieYiCamDialog.Listener() {
                                                    @Override
                                                    public void submit() {
                                                        PermissionsActivity.startActivityForResult(PersonalInfoActivity.this, 0, PERMISSIONS2);
                                                    }
                                                };
                                                new XieYiCamDialog(PersonalInfoActivity.this, listener).show();
                                            } else {
                                                //调用系统相机
                                                Intent intentCamera = new Intent();
                                                //指定开启系统相机的Action
                                                intentCamera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                                                //根据文件地址创建文件
                                                File file = new File(Environment.getExternalStorageDirectory(), "external");
                                                // The shared "external" folder on external storage
                                                // must exist before the camera can write into it.
                                                if(!file.exists())
                                                    file.mkdir();

                                                //判断版本大于等于7.0
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                                    intentCamera.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                    intentCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                                }
                                                // Names are built from the current time, so two
                                                // shots taken in the same second map to the same
                                                // file.
                                                tempFile = new File(file, DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date()) + ".jpg");
                                                // Kept in a field because the TAKE_PHOTO branch of
                                                // onActivityResult finds the photo only through it;
                                                // the camera's result intent is not read.
                                                contentUri = Utils.getUriForFile(PersonalInfoActivity.this, tempFile);
                                                //设置拍照后图片保存到文件中
                                                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                                                startActivityForResult(intentCamera, TAKE_PHOTO); // 采用ForResult打开
                                            }
                                        }
                                        // The choice dialog closes on both paths, including when
                                        // the permission flow starts instead of a capture.
                                        dialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                break;

            // Nickname and password editing share ChangeNickPasswordActivity; the "type" extra
            // ("nick" or "password") chooses the mode, and each path has its own request code.
            case R.id.container_nickname_layout:
                Intent intent2 = new Intent(this, ChangeNickPasswordActivity.class);
                intent2.putExtra("type", "nick");
                startActivityForResult(intent2, CHANGE_NICKNAME);
                overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                break;
            case R.id.container_password_layout:
                Intent intent3 = new Intent(this, ChangeNickPasswordActivity.class);
                intent3.putExtra("type", "password");
                startActivityForResult(intent3, CHANGE_PASSWORD);
                overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                break;
            // The protocol list is opened without a request code, since nothing here waits for its
            // result.
            case R.id.container_xieyi_layout:
                Intent intent = new Intent(PersonalInfoActivity.this, ProtocolListActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                break;
            // Opened for a result so the address row can be refreshed from AccountInfo afterwards.
            case R.id.mail_address_layout:
                startActivityForResult(new Intent(PersonalInfoActivity.this, MailAddressActivity.class), MAIL_ADDRESS);
                overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
                break;
            default:
                break;

        }
    }

    /**
     * 选择图片
     */
    protected void selectPic() {
        // 跳转到系统照片选择
        File saveDir = new File(Environment.getExternalStorageDirectory(), "external");
        // Same "external" folder as the camera path, created on demand.
        if (!saveDir.exists()) {
            saveDir.mkdir();
        }

        tempFile = new File(saveDir, DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date()) + ".jpg");

        // Asks the gallery for an image with a square (1:1) crop, to be written to tempFile
        // through the "output" extra as JPEG.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("output", Uri.fromFile(tempFile));
        intent.putExtra("outputFormat", "JPEG");

        // The result arrives as SELECT_PHOTO, where an upload happens only if tempFile was
        // actually written.
        startActivityForResult(intent, SELECT_PHOTO);
    }


    /**
     * Content URI of the camera's output file, set just before the camera starts and read when
     * TAKE_PHOTO returns.
     */
    private Uri contentUri;

    /**
     * Every branch requires RESULT_OK, so a cancelled camera, gallery, crop or edit screen changes
     * nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The gallery result must also carry an intent; the upload then reads the cropped file
        // from tempFile, not from that intent.
        if (requestCode == SELECT_PHOTO && resultCode == RESULT_OK && data != null) {
            if (tempFile.exists()) {
                uploadHeadImage(getString(R.string.url_upload_img), tempFile.getAbsoluteFile(), cover_user_photo);
            }

        } else if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            // A camera shot is not uploaded directly but sent to the crop step, which returns as
            // TAKE_SELECT.
            startPhotoZoom(contentUri);
        } else if (requestCode == TAKE_SELECT && resultCode == RESULT_OK) {
            // Uploads the 100x100 crop that startPhotoZoom asked to have written into
            // tempFileCache.
            uploadHeadImage(getString(R.string.url_upload_img), tempFileCache.getAbsoluteFile(), cover_user_photo);
        } else if (requestCode == CHANGE_NICKNAME && resultCode == RESULT_OK) {
            // Shows whatever nickname the shared AccountInfo holds when the edit screen returns.
            mTvNickName.setText(ExamApplication.getAccountInfo().nickName);
        } else if (requestCode == CHANGE_PASSWORD && resultCode == RESULT_OK) {

        } else if (requestCode == MAIL_ADDRESS && resultCode == RESULT_OK) {
            AccountInfo accountInfo = ExamApplication.getAccountInfo();
            mMailAddress.setText(accountInfo.ProviceName + " " + accountInfo.CityName + " " + accountInfo.AddressDetail);

        }

    }


    public File getFileByUri(Uri uri) {
        String path = null;

        if ("file".equals(uri.getScheme())) {
            // For file URIs the decoded path is matched against MediaStore's DATA column, and a
            // matching row's DATA value replaces the path.
            path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = this.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID,
                                MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                // When several rows match, the last one's id and path win; the id is used only for
                // the printed URI.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    path = cur.getString(cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/"
                            + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (path != null) {
                return new File(path);
            }
        } else if ("content".equals(uri.getScheme())) {
            // For content URIs the file path is read from the DATA column of the first row the
            // resolver returns.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null,
                    null);
            if (cursor.moveToFirst()) {
                int columnIndex = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                path = cursor.getString(columnIndex);
            }
            cursor.close();

            return new File(path);
        }

        return null;
    }

    public static Uri getUri(Context context, Intent intent) {
        Uri uri = intent.getData();
        //uri 可能为 content:// 开头或者file:// 开头
        String type = intent.getType();
        // Only the file scheme with a type containing "image/" is looked up, so content URIs skip
        // the query.
        if (uri.getScheme().equals("file") && (type.contains("image/"))) {
            String path = uri.getEncodedPath();
            if (path != null) {
                path = Uri.decode(path);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                buff.append("(")
                        .append(MediaStore.Images.ImageColumns.DATA)
                        .append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID},
                        buff.toString(), new String[]{path}, null);
                int index = 0;
                // The last matching row decides the id; zero means no match, and the original URI
                // is kept.
                for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                    index = cur.getInt(cur
                            .getColumnIndex(MediaStore.Images.ImageColumns._ID));
                }
                if (index != 0) {
                    uri = Uri.parse("content://media/external/images/media"
                            + "/" + index);
                    if (uri != null) {
                        Log.i("urishi", uri.toString());
                    }
                }
            }

        }
        return uri;
    }

    /**
     * Uploads the given file with the "head" type through ImgUpLoader, handing it the target view,
     * and stores the returned URL in the shared account on success.
     */
    private void uploadHeadImage(final String uploadUrl, final File imageFile, final ImageView view) {
        new ImgUpLoader().imgUpLoad("head", imageFile.getAbsolutePath(), view, new ImgListener() {


            @Override
            public void begin() {

            }

            @Override
            public void error(String Msg) {
                // Upload errors only show a failure toast; the account is left unchanged.
                MyToast.show(getApplicationContext(), "上传失败", 0);

            }

            @Override
            public void complete(String Msg, String url) {
                try {
                    // The server reply is JSON; MsgCode 1 means success and "Url" holds the new
                    // avatar address.
                    JSONObject jsObj = new JSONObject(Msg);
                    Log.v("uploadImg", "strResult == " + Msg);
                    int Msgcode = jsObj.getInt("MsgCode");
                    if (Msgcode == 1) {
                        MyToast.show(getApplicationContext(), "上传成功", 0);
                        String Url = jsObj.getString("Url");
                        AccountInfo accountInfo = ExamApplication.getAccountInfo();
                        accountInfo.picUrl = Url;
                        // Saving the account back makes the new picUrl visible to later reads of
                        // AccountInfo.
                        ExamApplication.setAccountInfo(accountInfo);
                    } else {
                        MyToast.show(getApplicationContext(), "上传失败", 0);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    MyToast.show(getApplicationContext(), "上传失败", 0);
                }
            }
        });

    }

    /**
     * Sends the camera photo to the system crop action, asking for a 1:1 crop scaled to 100x100
     * and written to a new timestamped JPEG in the "external" folder.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        //临时授予附件权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", "true");
        // aspectX I aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 100);
        intent.putExtra("outputY", 100);
        File file = new File(Environment.getExternalStorageDirectory(), "external");
        // The crop output path is kept in tempFileCache so the TAKE_SELECT branch can find the
        // file.
        tempFileCache = new File(file, DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date()) + ".jpg");
        intent.putExtra("output", Uri.fromFile(tempFileCache));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // Also asks for the bitmap in the result intent, but onActivityResult uploads from the
        // file only.
        intent.putExtra("return-data", true);
        startActivityForResult(intent, TAKE_SELECT);
    }

    private File tempFileCache;

    /**
     * Sends a gender change to the server off the UI thread; sex is 0 for female and 1 for male.
     */
    class ChangeGender implements Runnable {

        int sex;

        public ChangeGender(int sex) {
            this.sex = sex;
        }

        @Override
        public void run() {
            String url = buildChangeSexURL();
            // The form is posted as key/value maps, Gender first and then UserId.
            List<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
            HashMap<String, String> hm = new HashMap<String, String>();
            hm.put("key", "UserId");
            hm.put("value", ExamApplication.getAccountInfo().userId + "");
            HashMap<String, String> hmSex = new HashMap<String, String>();
            hmSex.put("key", "Gender");
            hmSex.put("value", sex + "");
            data.add(hmSex);
            data.add(hm);
            try {
                // Blocking network call, which is why this runs through Utils.executeTask and not
                // on the UI thread.
                String strResult = HttpUtil.post(url, data);
                JSONObject object = new JSONObject(strResult);
                int msgCode = object.getInt("MsgCode");
                // Only MsgCode 1 writes the new gender into AccountInfo; any other code leaves the
                // stored value as it was.
                if (msgCode == 1) {
                    // Dialog, toast and account updates are posted to the UI thread because this
                    // method runs on a background thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMyDialog.dismiss();
                            MyToast.show(getApplicationContext(), "修改成功", 0);
                            AccountInfo accountInfo = ExamApplication.getAccountInfo();
                            accountInfo.userGender = sex;
                            ExamApplication.setAccountInfo(accountInfo);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mMyDialog.dismiss();
                            MyToast.show(getApplicationContext(), "修改失败", 0);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mMyDialog.dismiss();
                        MyToast.show(getApplicationContext(), "修改失败", 0);
                    }
                });
            }
        }

        /**
         * Formatting with no arguments returns the resource URL with only its format escapes
         * applied.
         */
        private String buildChangeSexURL() {
            return String.format(getString(R.string.url_changesex));
        }
    }


    /**
     * Full-screen dialog without a title that shows the VIP level page in a web view.
     */
    class VipLevelDialog extends Dialog {
        private WebView mWebView;

        VipLevelDialog() {

            super(PersonalInfoActivity.this, R.style.AddWeiXinDialog);
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);

            // -1 is MATCH_PARENT, so the window fills the screen in both directions.
            this.getWindow().setLayout(-1, -1);
            setContentView(R.layout.dialog_vip_level);
            setCanceledOnTouchOutside(true);
            mWebView = (WebView) findViewById(R.id.webview);
            mWebView.getSettings().setJavaScriptEnabled(true);
            //设置显示缩放按钮
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                mWebView.getSettings().setDisplayZoomControls(false);
            }
            //设置支持缩放
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setBuiltInZoomControls(true);
            // 设置初始缩放等级
            mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            mWebView.getSettings().setNeedInitialFocus(false);
            mWebView.getSettings().setUseWideViewPort(true);
            mWebView.getSettings().setLoadWithOverviewMode(true);
            mWebView.getSettings().setSavePassword(true);
            mWebView.getSettings().setSaveFormData(true);
            mWebView.getSettings().setDomStorageEnabled(true);
            mWebView.setBackgroundColor(getResources().getColor(R.color.new_transparent));
            mWebView.requestFocus();
            // 0 is SCROLLBARS_INSIDE_OVERLAY, and 2 below is OVER_SCROLL_NEVER.
            mWebView.setScrollBarStyle(0);
            mWebView.setFocusable(false);
            mWebView.setOverScrollMode(2);
            mWebView.setFocusableInTouchMode(true);
            mWebView.setScrollbarFadingEnabled(true);
            mWebView.setSaveEnabled(true);
            WebSettings webSettings = mWebView.getSettings();
            webSettings.setSupportZoom(true);
            webSettings.setTextSize(WebSettings.TextSize.SMALLER);
            // From API 21 the web view also loads http resources inside an https page.
            if (Build.VERSION.SDK_INT >= 21) {
                mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // The page address comes from the url_VIP_Level string resource and is loaded when the
            // dialog is constructed.
            mWebView.loadUrl(getString(R.string.url_VIP_Level));
        }

    }


}
