/*
 * Inflates the mock-exam sign-up layout into a dialog. Its button hands sign-up to the caller's
 * Listener, and an underlined link opens MKHistoryActivity for the stored exam fight id and the
 * current subject. The constructor stores the context, listener and id before initView wires both
 * views to this dialog's onClick.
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

public class MockSignUpDialog extends Dialog implements View.OnClickListener {
    /**
     * Called when the open-now button is tapped; the dialog dismisses itself right after, so
     * implementations need not do so.
     */
    public interface Listener {
        public void gotoBaoMing();
    }

    private Context mContext;
    int mExamFightId;

    TextView mMockHistory;

    Button mButtonOpenNow;
    private Listener mListener;

    public MockSignUpDialog(Context context, int examFightId, Listener listener) {
        super(context, R.style.upgrade_dialog);
        this.mContext = context;
        this.mListener = listener;
        mExamFightId = examFightId;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.dialog_mokao_signup, null);
        setContentView(view);
        initView(view);

    }

    private void initView(View view) {
        mMockHistory = (TextView) findViewById(R.id.text_mock_history);
        // setFlags replaces the paint's whole flag set with the underline flag alone.
        mMockHistory.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        mButtonOpenNow = (Button) findViewById(R.id.button_open_now);
        mButtonOpenNow.setOnClickListener(this);
        mMockHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_open_now:
                // The listener must be non-null; it runs before dismiss, while the dialog is still
                // showing.
                mListener.gotoBaoMing();
                dismiss();
                break;
            case R.id.text_mock_history:
                // The cast needs an Activity context; the dialog stays open while the history
                // screen starts.
                MKHistoryActivity.show((Activity) mContext,mExamFightId,ExamApplication.getSubjectID());
                break;
        }
    }
}
