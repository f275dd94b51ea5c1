/*
 * A sign-up dialog variant with its own layout and no callback: the open-now button only closes
 * the dialog, and the underlined link opens MKHistoryActivity for the stored exam fight id and
 * current subject. initView is called from the constructor and routes both views to onClick.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.test_activity.MKHistoryActivity;

public class MockSignUpDialog1 extends Dialog implements View.OnClickListener {
    private Context mContext;
    int mExamFightId;

    TextView mMockHistory;

    Button mButtonOpenNow;

    public MockSignUpDialog1(Context context, int examFightId) {
        super(context, R.style.upgrade_dialog);
        this.mContext = context;

        // Kept only so the history link can pass it to MKHistoryActivity.
        mExamFightId = examFightId;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.dialog_mokao_signup1, null);
        setContentView(view);
        initView(view);

    }

    private void initView(View view) {
        mMockHistory = (TextView) findViewById(R.id.text_mock_history);
        // The paint's flags are overwritten with the underline flag alone.
        mMockHistory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mButtonOpenNow = (Button) findViewById(R.id.button_open_now);
        mButtonOpenNow.setOnClickListener(this);
        mMockHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_open_now:
                // No callback or navigation happens here; tapping only closes the dialog.
                dismiss();
                break;
            case R.id.text_mock_history:
                // Needs the constructor context to be an Activity; the dialog is not dismissed
                // here.
                MKHistoryActivity.show((Activity) mContext,mExamFightId,ExamApplication.getSubjectID());
                break;
        }
    }
}
