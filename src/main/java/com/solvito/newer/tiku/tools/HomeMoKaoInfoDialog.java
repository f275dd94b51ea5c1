/*
 * Mock-exam notice dialog that shows itself as soon as it is constructed. It displays the exam
 * time window taken from the cached MoKaoInfo of the current subject. Its button opens
 * MoKaoMatchActivity with the subject id, the fight id and a paper value from that same cached
 * info, then dismisses. Tapping outside closes it.
 */
package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.test_activity.MoKaoMatchActivity;
import com.solvito.tiku.info.MoKaoInfo;
import com.solvito.tiku.util.PreUserManger;
import com.solvito.tiku.util.Utils;

public class HomeMoKaoInfoDialog extends Dialog implements View.OnClickListener{

    private Activity mContext;
    private TextView title;
    private ImageView image;
    private TextView info;
    private TextView info2;
    private TextView button;
    /**
     * Creating an instance is enough to display it, because show() is the last step of the
     * constructor, after the views are bound.
     */
    public HomeMoKaoInfoDialog(Activity context) {
        super(context, R.style.upgrade_dialog);
        mContext=context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_home_mokao_info);
        setCanceledOnTouchOutside(true);//点击外部消失
        initView();
        show();
    }

    private void initView() {
        title = findViewById(R.id.title);
        image = findViewById(R.id.image);
        info = findViewById(R.id.info);
        info2 = findViewById(R.id.info2);
        // The start time is formatted as "MM.dd HH:mm" and the end as "-HH:mm". Joined, they read
        // like "MM.dd HH:mm-HH:mm", so only the start carries the day. Both values are looked up
        // again from the cache for the current subject id.
        String time1 = Utils.timeStamp2Date("" + PreUserManger.getPreUserManger().getMoKaoInfo("" + ExamApplication.getSubjectID()).BeginDate, "MM.dd HH:mm");
        String time2 = Utils.timeStamp2Date("" + PreUserManger.getPreUserManger().getMoKaoInfo("" + ExamApplication.getSubjectID()).EndDate, "-HH:mm");
        info.setText("考试时间:"+time1+time2);

        button= findViewById(R.id.button);
        button.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button:
                Intent intent1 = new Intent(mContext, MoKaoMatchActivity.class);
                intent1.putExtra("SubjectID", ExamApplication.getSubjectID());
                intent1.putExtra("ExamFightID", ExamApplication.ExamFightID);
                // When cached info exists, its PaperUpdateDate is sent as ExamFightPaperID;
                // otherwise -1 is sent.
                MoKaoInfo moKaoInfo = PreUserManger.getPreUserManger().getMoKaoInfo("" + ExamApplication.getSubjectID());
                if (moKaoInfo != null) {
                    intent1.putExtra("ExamFightPaperID", moKaoInfo.PaperUpdateDate);
                } else {
                    intent1.putExtra("ExamFightPaperID", -1);
                }
                intent1.putExtra("DisplayTitle", "模考大赛");
                mContext.startActivity(intent1);
                // Dismissed only after the activity is started, and only from this button.
                dismiss();
                break;
        }

    }
}
