/*
 * Shows a full-width, untitled dialog with a close icon, a prompt built from name2, an optional
 * teacher text and a submit button. The close icon only dismisses the dialog. The submit button
 * first launches a WeChat mini program page and then dismisses. initView, called from the
 * constructor, attaches this dialog as listener to both views, so onClick tells them apart by view
 * id. The query here ends in type 26, while the sibling dialogs send 27.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.util.LogUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class MemberZiXunDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private String name;
    private String name2;

    private ImageView close;
    private TextView submit_btn;
    private TextView teacher;
    private TextView nameTv;

    public MemberZiXunDialog(Context context,String name,String name2) {
        super(context, R.style.upgrade_dialog);
        this.mContext = context;
        this.name = name;
        this.name2 = name2;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_member_zixun);
        setCanceledOnTouchOutside(true);
        // Runs after setContentView: the width matches the screen and the height wraps the
        // content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        close = (ImageView) findViewById(R.id.close);
        nameTv = (TextView) findViewById(R.id.name_tv);
        // If name2 is null, concatenation shows the word null after the prefix.
        nameTv.setText("请加"+name2);
        teacher = (TextView) findViewById(R.id.teacher);
        // An empty or null name gives an empty teacher label.
        if (TextUtils.isEmpty(name)){
            teacher.setText("");
        }else {
            teacher.setText(name);
        }

        submit_btn = (TextView) findViewById(R.id.submit_btn);



        // Both clicks go to the same onClick, which switches on the view id.
        close.setOnClickListener(this);
        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.submit_btn:
                // The request is sent before dismiss, so it still has this dialog's context.
                MiniProgram();
                dismiss();
                break;
        }
    }

    public void MiniProgram() {
        String InstitutionAreaId = "0";
        int UserAreaId = 0;
        // Subject parent 432 fills the integer user area and 715 fills the string institution
        // area; any other parent keeps the defaults, int 0 and string "0".
        if (ExamApplication.subjectParentId == 432) {
            UserAreaId = ExamApplication.getProvinceID();
        } else if (ExamApplication.subjectParentId == 715) {
            InstitutionAreaId = ExamApplication.getShiYeDWAreID();
        }
        // Reads the WeChat app id from index 2 of the share ids and creates the SDK handle for
        // this single request.
        String appid = VersionConfig.getShareIds()[2];
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), appid);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ORIGINAL_ID";
        String MINIPATH = "/pages/OfficialAccounts/OfficialAccounts?IsShare=1";
        MINIPATH += "&from=vast_vip";
        // Non-tourist accounts carry the token; the subject id, level and names follow, appended
        // without encoding.
        if (!ExamApplication.getAccountInfo().isTourist)//不为游客
            MINIPATH += "&token=" + ExamApplication.Token;
        MINIPATH += "&SubjectParentId=" + ExamApplication.subjectParentId;
        MINIPATH += "&SubjectLevel=" + ExamApplication.getSubjectLevel();
        MINIPATH += "&SubjectId=" + ExamApplication.getSubjectID();
        MINIPATH += "&SubjectParentName=" + ExamApplication.subjectParentName;
        MINIPATH += "&SubjectName=" + ExamApplication.getExamSubjectName();
        MINIPATH += "&UserAreaId=" + UserAreaId;
        MINIPATH += "&InstitutionAreaId=" + InstitutionAreaId;
        MINIPATH += "&type=26";
        // Logging uses a copy with the token value replaced by three asterisks; the real path goes
        // into the request.
        LogUtil.print("FindNewFragment ", MINIPATH.replaceAll("&token=[^&]*", "&token=***"));
        req.path = MINIPATH;
// 可选打开 开发版，体验版和正式版
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
