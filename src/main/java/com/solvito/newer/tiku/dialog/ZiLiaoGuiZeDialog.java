/*
 * Shows the rules for an activation code, with one button that only dismisses the dialog. initView
 * builds an example expiry date by adding the given day count to a fixed sample date. It puts that
 * date into the third rule's text.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ZiLiaoGuiZeDialog extends Dialog implements View.OnClickListener {


    private Context mContext;

    private TextView info1;


    private TextView submit_btn;

    /**
     * Number of days added to the sample date; the constructor always overwrites the default 6.
     */
    private int mExpireMonth = 6;


    public ZiLiaoGuiZeDialog(Context context,int ExpireMonth) {
        super(context, R.style.upgrade_dialog);
        mContext = context;
        mExpireMonth = ExpireMonth;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_ziliao_guize);
        setCanceledOnTouchOutside(true);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        initView();
    }

    private void initView() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月dd号");

        Date date = new Date();
        try {
            // If parsing failed, date would keep the current time and the example would count from
            // today.
            date = sdf.parse("2021年1月23号");
        }catch (ParseException e){
            e.printStackTrace();
        }
        // Adds mExpireMonth whole days in milliseconds. With 6, the parsed 2021年1月23号 plus
        // 518400000 ms formats back, through the same pattern, as 2021年1月29号.
        final long now = date.getTime()+mExpireMonth*24*60*60*1000L;
        String result = sdf.format(new Date(now));

        info1 = (TextView)findViewById(R.id.info1);
        info1.setText("3、激活码将在你获得当天起的第"+mExpireMonth+"天后到期。如2021年1月23号20:00激活，将在"+result+"24:00过期失效。");


        submit_btn = findViewById(R.id.submit_btn);

        submit_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.submit_btn:

                dismiss();
                break;
        }

    }

}
