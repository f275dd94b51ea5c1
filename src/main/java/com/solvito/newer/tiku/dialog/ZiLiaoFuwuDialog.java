/*
 * Shows a dialog whose confirm button opens a WeChat mini program page through the WeChat open SDK
 * and then closes. MiniProgram builds the page path from global subject, area and account state
 * held in ExamApplication. It adds the login token only for non-tourist accounts and logs the path
 * with the token masked. It then sends a launch request for the release build.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class ZiLiaoFuwuDialog extends Dialog implements View.OnClickListener{

    private Context  mContext;


    private ImageView    close;
    private TextView submit_btn;


    public ZiLiaoFuwuDialog(Context context){
        super(context, R.style.upgrade_dialog);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ziliao_fuwu);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        close = findViewById(R.id.close);
        submit_btn = findViewById(R.id.submit_btn);

        close.setOnClickListener(this);
        submit_btn.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.submit_btn:
                MiniProgram();
                dismiss();
                break;
        }

    }

    public void MiniProgram() {
        // Only one of the two area IDs is filled. A subjectParentId of 432 takes the province ID,
        // 715 takes the institution area ID, and any other value leaves 0 and "0".
        int UserAreaId = 0;
        String InstitutionAreaId = "0";
        if (ExamApplication.subjectParentId == 432) {
            UserAreaId = ExamApplication.getProvinceID();
        } else if (ExamApplication.subjectParentId == 715) {
            InstitutionAreaId = ExamApplication.getShiYeDWAreID();
        }


        String shareAppId = VersionConfig.getShareIds()[2]; // 微信

        int BusinessType = 8;
        // The app ID read above tells the SDK which registered app it acts for; mContext is the
        // context given to the constructor.
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, shareAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_USER_NAME";// 小程序ID


        // BusinessType 8 becomes the from parameter, giving "...OfficialAccounts?IsShare=1&from=8"
        // before the token and subject fields are appended.
        String path = "/pages/OfficialAccounts/OfficialAccounts?IsShare=1" + "&from=" + BusinessType;

        if(!ExamApplication.getAccountInfo().isTourist){
            path = path + "&token=" + ExamApplication.Token;//游客不传token
        }
        path = path
                + "&SubjectParentId=" + ExamApplication.subjectParentId
                + "&SubjectLevel=" + ExamApplication.getSubjectLevel()
                + "&SubjectId=" + ExamApplication.getSubjectID()
                + "&SubjectParentName=" + ExamApplication.subjectParentName
                + "&SubjectName=" + ExamApplication.getExamSubjectName()
                + "&UserAreaId=" + UserAreaId
                + "&InstitutionAreaId=" + InstitutionAreaId;

        // 日志中隐藏token
        LogUtil.print("FindNewFragment ",path.replaceAll("&token=[^&]*", "&token=***"));
        // req.path gets the unmasked path. Only the logged copy is masked, for example
        // "&token=abc&SubjectParentId" is logged as "&token=***&SubjectParentId".
        req.path = path;

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }

}
