/*
 * Tip dialog built the same way as HintDialog2, but it shows the dialog_display_papers_tip3 layout
 * and has its own Listener type, so listeners cannot be shared between the two classes.
 */
package com.solvito.tiku.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.solvito.jiaoshi.R;

public class HintDialog3 extends Dialog implements
        View.OnClickListener {

    private Listener mListener;

    private RelativeLayout mLin;

    public HintDialog3(Context context, int theme) {
        super(context, theme);
        // Same order as its sibling: the window feature is requested before the content view is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_display_papers_tip3);

        setCanceledOnTouchOutside(false);

        findViewById();
    }

    public HintDialog3(Context context, int theme, boolean noTitle) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_display_papers_tip3);

        setCanceledOnTouchOutside(false);

        findViewById();
    }

    private void findViewById() {
        // Registers this dialog as the click handler, so taps on the container arrive in onClick.
        mLin = (RelativeLayout) this.findViewById(R.id.display_papers_lin);
        mLin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.display_papers_lin:
            this.dismiss();
            if (mListener != null) {
                mListener.onDismiss();
            }
            break;
        default:
            break;
        }

    }

    /**
     * Can be called any time before the tap; passing null turns off the dismiss callback.
     */
    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    public interface Listener {

        void onDismiss();
    }

}
