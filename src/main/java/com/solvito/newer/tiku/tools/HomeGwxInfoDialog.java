/*
 * Bottom-sheet dialog showing a practice summary for the seven days ending yesterday: questions
 * done, correct rate, exam points covered and weak points. It records an exposure event when
 * built. The close button only dismisses. The action button dismisses, records a click, sets two
 * per-subject preference flags and opens GWXFirstActivity.
 */
package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.test_activity.GWXFirstActivity;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.Utils;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeGwxInfoDialog extends Dialog implements View.OnClickListener{

    private Activity mContext;
    private Listener mListener;
    private int TotalQuestionCount;
    private double RightPercent;
    private int TotalExamSiteCount;
    private int LessExamSiteCount;

    private TextView info;
    private TextView shuti_num;
    private TextView rate;
    private TextView kaodian_num;
    private TextView boruo_num;
    private TextView info2;
    private ImageView close;
    private TextView btn;
    /**
     * RightPercent is a fraction that is multiplied by 100 when shown, so 0.85 displays as the
     * result of doubleToInt(85.0).
     */
    public HomeGwxInfoDialog(Activity context, int TotalQuestionCount, double RightPercent, int TotalExamSiteCount, int LessExamSiteCount, Listener listener) {
        super(context, R.style.upgrade_dialog);
        mContext=context;
        this.TotalQuestionCount = TotalQuestionCount;
        this.RightPercent = RightPercent;
        this.TotalExamSiteCount = TotalExamSiteCount;
        this.LessExamSiteCount = LessExamSiteCount;
        mListener=listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_home_gwx_info);
        Window dialogWindow = getWindow();
        // Anchored to the bottom with a slide animation, full width and only as tall as its
        // content.
        dialogWindow.setGravity(Gravity.BOTTOM);  //显示在底部
        dialogWindow.setWindowAnimations(R.style.AnimBottom);  //添加动画
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        MobclickAgent.onEvent(mContext, "home_qiritankuang_exposure");

        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        info = findViewById(R.id.info);
        shuti_num = findViewById(R.id.shuti_num);
        rate = findViewById(R.id.rate);
        kaodian_num = findViewById(R.id.kaodian_num);
        boruo_num = findViewById(R.id.boruo_num);
        info2 = findViewById(R.id.info2);
        btn = findViewById(R.id.btn);
        btn.setOnClickListener(this);

        SimpleDateFormat dateformat = new SimpleDateFormat("MM.dd");
        // One day is 86,400,000 ms and seven days are 604,800,000 ms. Both fit in an int, so the
        // products do not overflow. The range therefore runs from seven days ago to yesterday,
        // each formatted as "MM.dd".
        String endDate = dateformat.format(new Date(new Date().getTime()-1000*60*60*24));
        String startDate = dateformat.format(new Date(new Date().getTime()-1000*60*60*24*7));
        info.setText("【"+ExamApplication.currentExamName+"】你的刷题统计（"+startDate+"-"+endDate+"）：");
        // Concatenating with "" turns each number into its decimal text.
        shuti_num.setText(""+TotalQuestionCount);
        rate.setText(""+Utils.doubleToInt(RightPercent*100));
        kaodian_num.setText(""+TotalExamSiteCount);
        boruo_num.setText(""+LessExamSiteCount);
        info2.setText("赶快去“薄弱专练”掌握这"+LessExamSiteCount+"个薄弱考点吧");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                dismiss();
                break;
            // Dismissing first is fine because startActivity is called on the Activity, not on the
            // dialog. Both flags are keyed by subject parent id, for example "432isGwxFirst" and
            // "432isGwxBoruo", and are set to true before the activity starts.
            case R.id.btn:
                dismiss();
                MobclickAgent.onEvent(mContext, "home_qiritankuang_click");

                MySharedPreferences.getMySharedPreferences(mContext).setbooleanValue(ExamApplication.subjectParentId + "isGwxFirst", true);

                MySharedPreferences.getMySharedPreferences(mContext).setbooleanValue(ExamApplication.subjectParentId + "isGwxBoruo", true);
                Intent intent = new Intent(mContext, GWXFirstActivity.class);
                mContext.startActivity(intent);
                break;
        }
    }
    /**
     * Callback that takes a float rotation value.
     */
    public interface Listener{
        void click(float rotation);
    }
}
