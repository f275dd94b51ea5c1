/*
 * Shows a full-screen dialog with one unlock button that opens MemberActivityNew and then closes
 * itself. The two-argument constructor chains to the one-argument one, so the window, layout and
 * click handler are set up before the description is stored.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.test_activity.MemberActivityNew;
import com.solvito.tiku.util.VipUtils;

public class UnlockVipDialog extends Dialog {

    private View mTextUnlock;
    private Context mContext;
    private String mVipDesc;

    public UnlockVipDialog(Context context,String desc) {
        this(context);
        mVipDesc = desc;
    }

    /**
     * requestWindowFeature must be called before setContentView, because Android rejects window
     * feature requests once content has been added.
     */
    public UnlockVipDialog(@NonNull Context context) {
        super(context, R.style.upgrade_dialog);
        mContext = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams
                .MATCH_PARENT);
        setContentView(R.layout.view_vip_unlock_dialog);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        mTextUnlock = findViewById(R.id.btn_unlock_now);
        // The click builds an intent with source 11 and currentPosition from
        // VipUtils.getVipLevelByPrivilege(4), starts it from the stored context, and only then
        // dismisses.
        mTextUnlock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, MemberActivityNew.class);
                intent.putExtra("source", 11);
                intent.putExtra("currentPosition", VipUtils.getVipLevelByPrivilege(4));
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }
}
