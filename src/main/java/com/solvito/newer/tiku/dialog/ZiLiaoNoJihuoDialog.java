/*
 * Shows a dialog for the unactivated state that displays an activation code and lets the user copy
 * it to the system clipboard. Its button reports to the caller through Listener.jihuo and then
 * closes the dialog. Copying leaves the dialog open, so the button can still be pressed.
 * MiniProgram is a separate public method that opens a WeChat mini program page with business type
 * 7, building its path from global subject, area and account state in ExamApplication.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Paint;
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
import com.solvito.tiku.util.ToastUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 未激活的弹框
 */
public class ZiLiaoNoJihuoDialog extends Dialog implements View.OnClickListener{

    public interface Listener {
        void jihuo();
    }

    private Context  mContext;
    private Listener mListener;

    private ImageView    close;
    private TextView submit_btn;
    private TextView  code;
    private TextView  copy;

    /**
     * Code passed in by the caller; it is shown in the code view and copied as it is.
     */
    private String ActiveCode;


    public ZiLiaoNoJihuoDialog(Context context,String ActiveCod,Listener Listener){
        super(context, R.style.upgrade_dialog);
        mContext = context;
        mListener = Listener;
        ActiveCode = ActiveCod;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ziliao_no_jihuo);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        close = findViewById(R.id.close);
        submit_btn = findViewById(R.id.submit_btn);

        close.setOnClickListener(this);
        submit_btn.setOnClickListener(this);

        code = findViewById(R.id.code);
        // A null or empty code shows blank text.
        if(TextUtils.isEmpty(ActiveCode)){
            code.setText("");
        }else{
            code.setText(ActiveCode);
        }

        copy =findViewById(R.id.copy);
        // setFlags replaces every paint flag with the underline flag alone, so anti-aliasing has
        // to be switched back on afterward, in this order.
        copy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);//下划线
        copy.getPaint().setAntiAlias(true);//抗锯齿
        copy.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.copy:
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager)
                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将激活码放到系统剪贴板里。
                cm.setText(ActiveCode);

                // The dialog is not dismissed here, so the user can copy the code and then press
                // the button.
                ToastUtils.showToast(mContext,"复制成功", 1000);
                break;
            case R.id.submit_btn:
                if(mListener!=null){
                    mListener.jihuo();
                }
                dismiss();
                break;
        }

    }

    public void MiniProgram() {
        // A subjectParentId of 432 fills UserAreaId from the province ID and 715 fills
        // InstitutionAreaId; other values keep 0 and "0".
        int UserAreaId = 0;
        String InstitutionAreaId = "0";
        if (ExamApplication.subjectParentId == 432) {
            UserAreaId = ExamApplication.getProvinceID();
        } else if (ExamApplication.subjectParentId == 715) {
            InstitutionAreaId = ExamApplication.getShiYeDWAreID();
        }


        String shareAppId = VersionConfig.getShareIds()[2]; // 微信

        int BusinessType = 7;
        // Uses getContext(), the dialog's own context, to create the WeChat API for the app ID
        // read above.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), shareAppId);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_USER_NAME";// 小程序ID


        String path = "/pages/OfficialAccounts/OfficialAccounts?IsShare=1" + "&from=" + BusinessType;

        // Tourist accounts get no token parameter, so the path then runs straight from from=7 to
        // SubjectParentId.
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
        // Only the logged copy is masked; the request carries the real token whenever one was
        // added.
        req.path = path;

        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
        api.sendReq(req);
    }
}
