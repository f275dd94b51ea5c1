/*
 * Shows a dialog after a failed WeChat message subscription, with two buttons. The left button
 * only closes the dialog. The right button sends a fresh subscription request through the WeChat
 * open SDK and then closes it.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.config.VersionConfig;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * dialog_ziliao_wxerror
 * 微信消息订阅失败的弹框
 */
public class ZiLiaoWxErrorDialog extends Dialog implements View.OnClickListener{

    private Context  mContext;


    private TextView    btn_left;
    private TextView btn_right;


    public ZiLiaoWxErrorDialog(Context context){
        super(context, R.style.upgrade_dialog);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ziliao_wxerror);
        // Touching outside does not close this dialog. The back key still cancels it, because
        // Dialog is cancelable by default.
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        btn_left = findViewById(R.id.btn_left);
        btn_right = findViewById(R.id.btn_right);

        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_left:
                dismiss();
                break;
            case R.id.btn_right:
                // The request is sent before dismiss, while the dialog is still on screen.
                gotoWX();
                dismiss();
                break;
        }

    }

    /**
     * Builds a subscription request from VersionConfig's scene and template ID. It sends the
     * request with an API created on the application context rather than the dialog's context.
     */
    private void gotoWX() {
        String shareAppId = VersionConfig.getShareIds()[2]; // 微信
        IWXAPI api = WXAPIFactory.createWXAPI(ExamApplication.getInstance(), shareAppId);
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = VersionConfig.getScene();
        req.templateID = VersionConfig.getTemplateID();
        api.sendReq(req);
    }


}
