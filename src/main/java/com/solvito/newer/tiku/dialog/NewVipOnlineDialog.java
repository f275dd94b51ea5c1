/*
 * Shows a VIP promotion dialog filled from a VipToast and the configured VIP levels. Tapping go
 * opens MemberActivityNew with a report source. Each time the dialog closes, the toast's end value
 * is stored in shared preferences. The String constructor inflates the layout and binds the views,
 * and setVipToast must come after it because it writes into those views. dismiss reads the toast
 * that setVipToast stored.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.newer.tiku.bean.VipToast;
import com.solvito.newer.tiku.test_activity.MemberActivityNew;
import com.solvito.tiku.util.MySharedPreferences;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class NewVipOnlineDialog extends Dialog implements View.OnClickListener {
    /**
     * dismiss puts the subject parent id before this key and adds a suffix after it, giving one
     * stored value per subject parent.
     */
    public static final String LOCAL_ONLINE_VIP_DIALOG_KEY = "LOCAL_ONLINE_VIP_DIALOG_KEY2";
    TextView mTextPromotionPrice;
    TextView mTextVipSlogan;
    TextView mTextUnit;
    Button mButtonGo;
    TextView mOnlineTitle;
    TextView mInfo;
    private String mShowNote;

    /**
     * Sent as the source extra on the go tap; it stays 8 unless setVipReportType is called first.
     */
    private int VipReportType = 8;

    private Context mContext;

    /**
     * This constructor only applies the theme: it inflates no layout, binds no views and leaves
     * the context field null.
     */
    public NewVipOnlineDialog(Context context, int theme) {
        super(context,theme);
    }

    /**
     * showNote is inserted as the saving amount in the info line.
     */
    public NewVipOnlineDialog(Context context, String showNote) {
        super(context, R.style.gAlertDialogTheme_vip);
        this.mContext = context;
        mShowNote = showNote;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.dialog_vip_online, null);
        setContentView(view);
        initView(view);
    }
    public void setVipReportType(int reportType){
        this.VipReportType = reportType;
    }
    private void initView(View view) {
        setCanceledOnTouchOutside(true);
        mButtonGo = (Button)view.findViewById(R.id.button_go);
        mTextPromotionPrice = (TextView) view.findViewById(R.id.text_promotion_price);
        mTextVipSlogan = (TextView) view.findViewById(R.id.text_vip_slogan);
        // Lets a long slogan scroll inside its view.
        mTextVipSlogan.setMovementMethod(ScrollingMovementMethod.getInstance());
        mOnlineTitle = (TextView) view.findViewById(R.id.text_vip_title);
        mTextUnit = (TextView) view.findViewById(R.id.text_unit);
        mInfo= (TextView) view.findViewById(R.id.info);

        mButtonGo.setOnClickListener(this);

    }


    @Override
    public void show() {
        super.show();
    }

    VipToast mVipToast;

    public void setVipToast(VipToast vipToast) {
        mVipToast = vipToast;

        // A null toast returns at once, leaving every label at its layout default, although the
        // field now holds null.
        if (mVipToast == null) return;
        if (!TextUtils.isEmpty(mVipToast.getPrice())) {
            // The price must split into exactly two parts; for example "98元/年" shows 98 as the
            // price and 元/年 as the unit. Any other shape leaves both labels unchanged.
            String[] split = mVipToast.getPrice().split("/");
            if (split.length == 2) {

                String promotionPrice = split[0].replace("元", "");
                mTextPromotionPrice.setText(promotionPrice);
                mTextUnit.setText("元/" + split[1]);
            }
        }
        // A null or empty description or title is shown as empty text.
        mTextVipSlogan.setText(TextUtils.isEmpty(mVipToast.getDesc()) ? "" : mVipToast.getDesc());
        mOnlineTitle.setText(TextUtils.isEmpty(mVipToast.getToastTitle()) ? "" : mVipToast.getToastTitle());

        // Only the first config with level id 4 is used; if none matches, the info label keeps its
        // layout text.
        List<VipNewInfo> configs = ExamApplication.VipPrivilege.getVipSubjectConfig().getConfigs();
        for (int i = 0;i < configs.size();i++){
            VipNewInfo vipNewInfo = configs.get(i);
            if (vipNewInfo.getLevelId() == 4){
                // For example, 20 privileges and a showNote of "300" produce the text with 20 and
                // 300 filled in.
                mInfo.setText("尊享"+vipNewInfo.getPris().size()+"+特权，最高可省"+mShowNote+"元");
                break;
            }
        }
    }

    @Override
    public void dismiss() {
        MySharedPreferences shareReference = MySharedPreferences.getMySharedPreferences(getContext());
        // Runs on every close, including touch-outside cancel and the go button. For subject
        // parent 5 the key is "5LOCAL_ONLINE_VIP_DIALOG_KEY2isShwoVip".
        shareReference.setValue(ExamApplication.subjectParentId+LOCAL_ONLINE_VIP_DIALOG_KEY + "isShwoVip",mVipToast.getEnd());
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.button_go:
                Intent intent = new Intent(mContext, MemberActivityNew.class);
                // Carries the report type, 8 by default, to the member screen.
                intent.putExtra("source",VipReportType);
                mContext.startActivity(intent);
                MobclickAgent.onEvent(mContext,"huiyuan_shangjia_click");
                dismiss();
                break;
        }
    }


}
