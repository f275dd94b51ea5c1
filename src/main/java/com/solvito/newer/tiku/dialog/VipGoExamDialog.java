/*
 * Shows a full-screen offer to join a make-up mock exam, styled by the user's VIP status. On
 * confirm, it opens either the paper or a countdown screen and then finishes the host activity.
 * Callers construct the dialog and chain setPaperId, setBeginDate, setEndDate and setExamFightId,
 * because goMakeup reads those fields at click time and any field left unset stays 0. Starting the
 * exam directly rewrites static state on ExamApplication: the current fight id, its backup and the
 * make-up flag.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.test_activity.MokaoCountDownActivity;
import com.solvito.tiku.util.IntentUtil;
import com.umeng.analytics.MobclickAgent;

public class VipGoExamDialog extends Dialog {

    /**
     * Typed as Activity rather than Context so goMakeup can call overridePendingTransition and
     * finish on it.
     */
    private Activity mContext;
    private String mVipDesc;
    private ImageView icon;
    private Button mButtonGoExam;
    private Button mButtonCancel;
    private int mPaperId;
    /**
     * mBeginDate is compared against System.currentTimeMillis() / 1000, so it is taken in seconds.
     */
    private long mBeginDate;
    private long mEndDate;
    private int mExamFightId;

    public VipGoExamDialog(Activity context, String desc) {
        this(context);
        mVipDesc = desc;
    }

    public VipGoExamDialog(@NonNull Activity context) {
        super(context, R.style.upgrade_dialog);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams
                .MATCH_PARENT);
        setContentView(R.layout.view_vip_go_exam_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        icon = (ImageView) findViewById(R.id.icon);
        mButtonGoExam = (Button) findViewById(R.id.button_go_exam);
        mButtonGoExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goMakeup();
            }
        });
        mButtonCancel = (Button) findViewById(R.id.button_cancel);
        mButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A null status counts as non-VIP; only getIsValid() == 1 selects the VIP image, button
        // backgrounds and text colors.
        if (ExamApplication.vipUserStatus !=null&& ExamApplication.vipUserStatus.getIsValid() == 1) {
            icon.setImageResource(R.drawable.popup_bukao_vip);
            mButtonGoExam.setBackgroundResource(R.drawable.new_btn_bg_corner_vip);
            mButtonGoExam.setTextColor(Color.parseColor("#884E02"));
            mButtonCancel.setTextColor(Color.parseColor("#FEBE53"));
            mButtonCancel.setBackgroundResource(R.drawable.shape_go_cancel_vip);
        } else {
            icon.setImageResource(R.drawable.popup_bukao);
            mButtonGoExam.setBackgroundResource(R.drawable.new_btn_bg_corner3);
            mButtonGoExam.setTextColor(Color.parseColor("#FFFFFF"));
            mButtonCancel.setTextColor(mContext.getResources().getColor(R.color.new_head_bg));
            mButtonCancel.setBackgroundResource(R.drawable.shape_go_cancel);
        }
    }

    /**
     * Each setter returns this, so the values can be chained straight after the constructor.
     */
    public VipGoExamDialog setPaperId(int paperId) {
        mPaperId = paperId;

        return this;
    }

    public VipGoExamDialog setBeginDate(long date) {
        mBeginDate = date;

        return this;
    }

    public VipGoExamDialog setEndDate(long date) {
        mEndDate = date;

        return this;
    }

    public VipGoExamDialog setExamFightId(int id) {
        mExamFightId = id;
        return this;
    }


    private void goMakeup() {
         MobclickAgent.onEvent(mContext, "join_makeup_exam");
        // Example: with begin 1000, a current time of 1001 s gives 1 > 0 and opens the paper,
        // while 1000 s gives 0 and shows the countdown. With mBeginDate left at 0, any time after
        // the epoch takes the paper branch.
        if ((System.currentTimeMillis() / 1000) - mBeginDate > 0) {
            // The current fight id is copied to ExamFightIDMakeUpBK before being replaced with
            // this dialog's id, so the previous value is still reachable; isMakeupMock flags the
            // session as a make-up.
            ExamApplication.ExamFightIDMakeUpBK = ExamApplication.ExamFightID;
            ExamApplication.ExamFightID = mExamFightId;
            ExamApplication.isMakeupMock = true;
            Bundle bundle = new Bundle();

            // The bundle combines the subject from ExamApplication with this dialog's paper id and
            // a makeup flag of true.
            bundle.putInt("SubjectID", ExamApplication.getSubjectID());
            bundle.putString("DisplayTitle", "模考大赛");
            bundle.putInt("PaperId", mPaperId);
            bundle.putInt("ExamType", 37);
            bundle.putString("ParseMark", "PaperResult");
            bundle.putBoolean("makeup", true);
            IntentUtil.startDisplayPapersForAcitvity(mContext, bundle);
        } else {
            // Before the start time, the countdown screen receives the fight id, paper id, both
            // times and the makeup flag instead.
            Intent intent = new Intent();
            intent.setClass(mContext, MokaoCountDownActivity.class);
            intent.putExtra("ExamFightID", mExamFightId);
            intent.putExtra("PaperId", mPaperId);
            intent.putExtra("BeginDate", mBeginDate);
            intent.putExtra("EndDate", mEndDate);
            intent.putExtra("makeup", true);
            mContext.startActivity(intent);
        }
        // Both branches end here, applying the slide-in transition and finishing the host
        // activity.
        if (mContext instanceof Activity) {
            //启动动画
            mContext.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
            //关闭本页
            mContext.finish();
        }
    }
}
