/*
 * Shows a full-width, untitled dialog that has one of two headings chosen by a flag, a line built
 * from name2 and an optional teacher text. Tapping the submit button launches a WeChat mini
 * program and then closes the dialog. The constructor sets up the window and calls initView, which
 * binds the views and registers the dialog itself as the click listener, so onClick sends the
 * button to MiniProgram. MiniProgram reads subject, area and account state from ExamApplication
 * when the button is tapped, so the query reflects the selection at that moment, not when the
 * dialog was built.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.util.LogUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MemberZiXun2Dialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private String name;
    private String name2;
    private int mFlag;

    private TextView title;
    private TextView submit_btn;
    private TextView teacher;
    private TextView nameTv;

    public MemberZiXun2Dialog(Context context,String name,String name2, int flag) {
        super(context, R.style.upgrade_dialog);
        this.mContext = context;
        this.name = name;
        this.name2 = name2;
        this.mFlag = flag;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_member_zixun2);
        setCanceledOnTouchOutside(true);
        // Called after setContentView, so the window already holds the layout; the dialog spans
        // the screen width and its height fits the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title);
        // Flag 1 selects the first heading; every other value, including 0, selects the second.
        if (mFlag == 1) {
            title.setText("万能会员课程领取");
        } else {
            title.setText("恭喜万能会员开通成功");
        }

        nameTv = (TextView) findViewById(R.id.name_tv);
        // String concatenation turns a null name2 into the literal text null.
        nameTv.setText("请尽快加"+name2);
        teacher = (TextView) findViewById(R.id.teacher);
        // A null or empty name leaves the teacher label blank.
        if (TextUtils.isEmpty(name)){
            teacher.setText("");
        }else {
            teacher.setText(name);
        }

        submit_btn = (TextView) findViewById(R.id.submit_btn);

        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit_btn:
                MiniProgram();
                dismiss();
                break;
        }
    }

    public void MiniProgram() {
        String InstitutionAreaId = "0";
        int UserAreaId = 0;
        // Only subject parents 432 and 715 add an area: the first sets the numeric user area and
        // the second sets the string institution area. Any other parent sends both as 0.
        if (ExamApplication.subjectParentId == 432) {
            UserAreaId = ExamApplication.getProvinceID();
        } else if (ExamApplication.subjectParentId == 715) {
            InstitutionAreaId = ExamApplication.getShiYeDWAreID();
        }
        // The app id is the third entry of the share-id array, and a new IWXAPI is created on
        // every tap instead of being kept in a field.
        String appid = VersionConfig.getShareIds()[2];
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        String MINIPATH = "/pages/OfficialAccounts/OfficialAccounts?IsShare=1";
        MINIPATH += "&from=vast_vip";
        // Tourist accounts get no token parameter; every value is appended as it is, without URL
        // encoding.
        if (!ExamApplication.getAccountInfo().isTourist)//不为游客
            MINIPATH += "&token=" + ExamApplication.Token;
        MINIPATH += "&SubjectParentId=" + ExamApplication.subjectParentId;
        MINIPATH += "&SubjectLevel=" + ExamApplication.getSubjectLevel();
        MINIPATH += "&SubjectId=" + ExamApplication.getSubjectID();
        MINIPATH += "&SubjectParentName=" + ExamApplication.subjectParentName;
        MINIPATH += "&SubjectName=" + ExamApplication.getExamSubjectName();
        MINIPATH += "&UserAreaId=" + UserAreaId;
        MINIPATH += "&InstitutionAreaId=" + InstitutionAreaId;
        MINIPATH += "&type=27";
        // Masks the token before logging, up to the next ampersand; for example
        // "&token=abc&SubjectParentId=5" is logged as "&token=***&SubjectParentId=5".
        LogUtil.print("FindNewFragment ", MINIPATH.replaceAll("&token=[^&]*", "&token=***"));
        req.path = MINIPATH;
// 可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
