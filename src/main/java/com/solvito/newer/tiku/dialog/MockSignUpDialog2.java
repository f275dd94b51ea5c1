/*
 * A mock-exam sign-up dialog with a single button. A tap logs an analytics event, calls the
 * caller's Listener and closes the dialog, in that order. The stored exam fight id is not read by
 * any code shown here.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.solvito.jiaoshi.R;
import com.umeng.analytics.MobclickAgent;

public class MockSignUpDialog2 extends Dialog implements View.OnClickListener {
    /**
     * A separate type from MockSignUpDialog.Listener, so an implementation of one cannot be passed
     * as the other.
     */
    public interface Listener {
        public void gotoBaoMing();
    }

    private Context mContext;
    int mExamFightId;

    Button mButtonOpenNow;
    private Listener mListener;

    public MockSignUpDialog2(Context context, int mExamFightId, Listener listener) {
        super(context, R.style.upgrade_dialog);
        this.mContext = context;
        this.mExamFightId = mExamFightId;
        this.mListener = listener;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = layoutInflater.inflate(R.layout.dialog_mokao_signup2, null);
        setContentView(view);
        initView(view);

    }

    private void initView(View view) {


        mButtonOpenNow = (Button) findViewById(R.id.button_open_now);
        mButtonOpenNow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_open_now:
                // The event is logged before the listener runs, so it is counted even if the
                // listener call throws.
                MobclickAgent.onEvent(getContext(),"mock_alertpop_sucess");
                // The listener passed to the constructor must be non-null.
                mListener.gotoBaoMing();
                dismiss();
                break;

        }
    }
}
