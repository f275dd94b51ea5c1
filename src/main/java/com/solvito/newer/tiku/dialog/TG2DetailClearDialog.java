/*
 * Shows a full-width confirmation dialog with cancel and clear buttons, and passes a confirmed
 * clear to the caller-supplied Listener. The constructor builds the window and content, then
 * routes both buttons to one onClick. That handler dismisses for either button, and for clear it
 * first calls Listener.clear when a listener was given.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.solvito.jiaoshi.R;

public class TG2DetailClearDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private Listener mListener;
    private RelativeLayout cancel,clear;

    /**
     * The listener may be null, in which case clear only dismisses. setContentView must run before
     * initView, because findViewById only searches the content set here.
     */
    public TG2DetailClearDialog(Context context, Listener listener) {
        super(context, R.style.upgrade_dialog);
        mContext = context;
        mListener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_tg2_detail_clear);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Width matches the parent and height wraps the layout, so the dialog spans the screen
        // width but is only as tall as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams
                .WRAP_CONTENT);

        initView();
    }

    private void initView() {
        cancel = (RelativeLayout) findViewById(R.id.cancel);
        clear = (RelativeLayout) findViewById(R.id.clear);
        cancel.setOnClickListener(this);
        clear.setOnClickListener(this);

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.clear:
                // Clear notifies the listener before dismissing, so the owner acts while the
                // dialog is still showing.
                if(mListener!=null){
                    mListener.clear();
                }
                dismiss();
                break;
        }
    }

    /**
     * Callback the owner implements to run the actual clearing; the dialog itself clears nothing.
     */
    public interface Listener{
        void clear();
    }
}
