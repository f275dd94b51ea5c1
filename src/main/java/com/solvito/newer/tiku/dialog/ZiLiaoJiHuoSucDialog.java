/*
 * Shows an activation success dialog that tells the user when the code expires, with the given
 * time text inserted in red into an HTML message. Both the close icon and the button only dismiss
 * it, and nothing is reported back to the caller.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

/**
 * 激活成功的弹框
 */
public class ZiLiaoJiHuoSucDialog extends Dialog implements View.OnClickListener{

    private Context  mContext;
    /**
     * Shown exactly as passed in; the dialog does no date parsing or formatting.
     */
    private String mTime;

    private ImageView    close;
    private TextView submit_btn;
    private TextView  info;


    public ZiLiaoJiHuoSucDialog(Context context, String times){
        super(context, R.style.upgrade_dialog);
        mContext = context;
        mTime = times;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ziliao_jihuo_suc);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        close = findViewById(R.id.close);
        info =findViewById(R.id.info);
        // Html.fromHtml turns the font tag into colored text, so mTime appears in red inside an
        // otherwise plain sentence.
        info.setText(Html.fromHtml("恭喜，您的激活码到期时间为<font color='#FF5757'>"+mTime+"</font>；有效期内您可以畅看所有考点资料～"));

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
                dismiss();
                break;
        }

    }

}
