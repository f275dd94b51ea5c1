/*
 * Shows a full-width discount dialog built from the statics in ExamApplication: the user's mobile
 * number, a deduction amount and the privilege count of the last VIP config. The submit button
 * logs a click event, opens MemberActivityNew with a target level, a source and a toast flag, then
 * closes. An impression event is logged in the constructor, after initView has filled the views.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.test_activity.MemberActivityNew;
import com.solvito.tiku.util.VipUtils;
import com.solvito.tiku.view.MediumBoldTextView;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.List;

public class NewVipZhekouDialog extends Dialog implements View.OnClickListener{

    private Context mContext;
    private String showNote;

    private TextView info;
    private TextView user_phone;
    private TextView submit_btn;
    private MediumBoldTextView dixian_money;

    public NewVipZhekouDialog(Context context, String showNote) {
        super(context, R.style.upgrade_dialog);
        this.mContext = context;
        this.showNote = showNote;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vip_zhekou);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();
        // Fires when the dialog is built, not when it is shown, so a dialog that is built and
        // never shown is still counted.
        MobclickAgent.onEvent(mContext,"pop_dixian_pv");
    }

    private void initView() {
        user_phone = (TextView) findViewById(R.id.user_phone);
        // ExamApplication.mVipToastInfo must be populated before this dialog is built.
        user_phone.setText("亲爱的"+ExamApplication.mVipToastInfo.UserMobile+"：");

        dixian_money = (MediumBoldTextView) findViewById(R.id.dixian_money);
        // Always prints one decimal place: 5 becomes "5.0" and 7.5 stays "7.5".
        DecimalFormat df = new DecimalFormat("0.0");
        dixian_money.setText("抵现"+df.format(ExamApplication.mVipToastInfo.Deduct));

        List<VipNewInfo> configs = ExamApplication.VipPrivilege.getVipSubjectConfig().getConfigs();
        info = (TextView) findViewById(R.id.info);
        // Takes the last config in the list, so the order of the list decides which level's
        // privileges are counted.
        VipNewInfo vipNewInfo = configs.get(configs.size() - 1);
        info.setText("附赠" + vipNewInfo.getPris().size() + "+特权伴学，立省"+showNote+"+！");

        submit_btn = (TextView) findViewById(R.id.submit_btn);

        submit_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.submit_btn:
                MobclickAgent.onEvent(mContext,"pop_dixian_click");
                Intent intent = new Intent(mContext, MemberActivityNew.class);
                // The target position comes from VipUtils for privilege 19; isVipToast tells the
                // member screen that this dialog started it.
                intent.putExtra("currentPosition", VipUtils.getVipLevelByPrivilege(19));
                intent.putExtra("source",59);
                intent.putExtra("isVipToast",true);
                mContext.startActivity(intent);
                dismiss();
                break;
        }
    }

}
