/*
 * Shows a dialog with a close icon and a confirm button. Confirming calls Listener.chashou, if a
 * listener was given, and then dismisses the dialog. The close icon and a touch outside only
 * dismiss it.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

/**
 * 查收的弹框
 */
public class ZiLiaoChaShouDialog extends Dialog implements View.OnClickListener{

    /**
     * Implemented by the caller to act on confirmation; the dialog keeps no state of its own
     * beyond its views.
     */
    public interface Listener {
        void chashou();
    }

    private Context  mContext;
    private Listener mListener;

    private ImageView    close;
    private TextView submit_btn;


    public ZiLiaoChaShouDialog(Context context, Listener Listener){
        super(context, R.style.upgrade_dialog);
        mContext = context;
        mListener = Listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ziliao_chashou);
        setCanceledOnTouchOutside(true);
        // Widens the window to the full screen width and lets its height follow the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        close = findViewById(R.id.close);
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
                // With a null listener the button still closes the dialog, but nothing is
                // reported.
                if(mListener!=null){
                    mListener.chashou();
                }
                dismiss();
                break;
        }

    }

}
