/*
 * Bottom-sheet share dialog that shows one of three fixed share texts. The refresh control cycles
 * through them 1 → 2 → 3 → 1. The main button copies the text on screen to the clipboard, calls
 * the listener's submit and dismisses. The left button calls submitLeft and dismisses. Close and
 * outside taps only dismiss.
 */
package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

public class JSShareFreindDialog extends Dialog implements View.OnClickListener{

    private Activity mContext;
    private Listener mListener;

    private TextView info;
    private ImageView close;
    private LinearLayout refresh;
    private TextView submit_btn;
    private TextView submit_btn_left;

    /**
     * Index of the text on screen, from 1 to 3. It must change together with currentStr so that
     * the copied text matches what is displayed.
     */
    private int flag=1;

    private String shareText1 = "有了万题库会员，学习效率大大提高，从此爱上了刷题！ 你也快来扫码领取会员时长试试吧！";
    private String shareText2 = "万题库会员，考证必备通关伴侣，考证有TA就够了！我已加入会员，你也快来扫码领取会员时长试试吧！";
    private String shareText3 = "现在注册万题库，最高可得30天会员时长，享17+会员特权！你也快来扫码领取会员时长试试吧！";

    private String currentStr;
    public JSShareFreindDialog(Activity context, Listener listener) {
        super(context, R.style.upgrade_dialog);
        mContext=context;
        mListener=listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_js_share_freind);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);  //显示在底部
        dialogWindow.setWindowAnimations(R.style.AnimBottom);  //添加动画
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        initView();
    }

    private void initView() {
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
        info = findViewById(R.id.info);
        // Starts on the first text, matching the initial flag value of 1.
        info.setText(shareText1);  //第一句
        currentStr=shareText1;

        refresh = findViewById(R.id.refresh);  //换一换
        refresh.setOnClickListener(this);

        submit_btn = findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(this);

        submit_btn_left = findViewById(R.id.submit_btn_left);
        submit_btn_left.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.submit_btn:
                ///复制文本
                ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(currentStr);
                // The listener is optional and runs after the copy, before dismiss.
                if (mListener!=null){
                    mListener.submit();
                }
                dismiss();
                break;
            case R.id.submit_btn_left:
                if (mListener!=null){
                    mListener.submitLeft();
                }
                dismiss();
                break;
            case R.id.refresh:
                // Each tap moves to the next text, so flag 3 wraps back to 1 and text one. A flag
                // outside 1 to 3 would leave the text unchanged.
                if (flag==1){
                    flag=2;
                    info.setText(shareText2);
                    currentStr=shareText2;
                }else if (flag==2){
                    flag=3;
                    info.setText(shareText3);
                    currentStr=shareText3;
                }else if (flag==3){
                    flag=1;
                    info.setText(shareText1);
                    currentStr=shareText1;
                }
                break;
        }
    }
    /**
     * submit is called after the text is copied; submitLeft is called from the left button, which
     * copies nothing.
     */
    public interface Listener{
        void submit();
        void submitLeft();
    }
}
