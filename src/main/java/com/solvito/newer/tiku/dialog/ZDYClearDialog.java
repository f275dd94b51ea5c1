/*
 * Shows a confirmation dialog for clearing all answer records of one subject, with the subject
 * name highlighted in the message. The constructor builds the window and wires both buttons.
 * onClick either just closes the dialog or reports the confirmation through Listener.submit and
 * then closes it.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

public class ZDYClearDialog extends Dialog implements View.OnClickListener {

    /**
     * Implemented by the caller to do the clearing; the dialog itself deletes nothing.
     */
    public interface Listener {
        void submit();
    }

    private Context mContext;
    private String mSubjectName;
    private Listener  mListener;

    private TextView  close;
    private TextView submit_btn;
    private TextView   info;


    public ZDYClearDialog(Context context, String SubjectName, Listener Listener) {
        super(context, R.style.upgrade_dialog);
        mContext = context;
        mListener = Listener;
        mSubjectName =  SubjectName;
        // This must come before setContentView, because Android rejects window feature requests
        // once content is set. initView then needs the layout in place for findViewById.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_zdy_clear);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        close = findViewById(R.id.close);
        submit_btn = findViewById( R.id.submit_btn);
        info = (TextView)findViewById(R.id.info);
        info.setText(Html.fromHtml("确定清空<font color='#333333'>"+mSubjectName+"</font>所有做题记录？"));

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
                // A null listener is allowed; the dialog then closes without reporting. Otherwise
                // the callback runs before dismiss.
                if (mListener != null) {
                    mListener.submit();
                }
                dismiss();
                break;
        }

    }
}
