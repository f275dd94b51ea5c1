/*
 * Tip dialog with no title bar that shows the dialog_display_papers_tip2 layout, ignores taps
 * outside its window, and closes when its display_papers_lin area is tapped, then tells an
 * optional Listener.
 */
package com.solvito.tiku.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.solvito.jiaoshi.R;

public class HintDialog2 extends Dialog implements
        View.OnClickListener {

    private Listener mListener;

    private RelativeLayout mLin;

    public HintDialog2(Context context, int theme) {
        super(context, theme);
        // The no-title feature has to be requested before setContentView, since Android rejects
        // window feature requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_display_papers_tip2);

        setCanceledOnTouchOutside(false);

        findViewById();
    }

    public HintDialog2(Context context, int theme, boolean noTitle) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_display_papers_tip2);

        setCanceledOnTouchOutside(false);

        findViewById();
    }

    /**
     * The cast needs the layout's display_papers_lin view to be a RelativeLayout, or construction
     * fails with ClassCastException.
     */
    private void findViewById() {
        mLin = (RelativeLayout) this.findViewById(R.id.display_papers_lin);
        mLin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.display_papers_lin:
            // The dialog is dismissed first, so onDismiss runs once the dialog is already closed;
            // with no listener set, the tap just closes it.
            this.dismiss();
            if (mListener != null) {
                mListener.onDismiss();
            }
            break;
        default:
            break;
        }

    }

    public void setmListener(Listener mListener) {
        this.mListener = mListener;
    }

    public interface Listener {

        void onDismiss();
    }

}
