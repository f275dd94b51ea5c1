/*
 * Shows one gift banner. refreshUI fills in the sender name, gift name, count and two images, then
 * calls show. If the view is hidden, show slides it in; if it is already visible, show only
 * replays the count pulse. A Handler drives the rest: message 1 scales the count and re-queues
 * message 2 for 2.5 s later, and message 2 slides the view out and reports the stored type to the
 * Linster. Each show first cancels the pending message 2, so repeated gifts keep the banner up
 * until 2.5 s after the last one.
 */
package com.solvito.tiku.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.colorUi.widget.ColorTextView;
import com.solvito.newer.tiku.view.CircleImageView;
import com.solvito.tiku.socketInfo.GiftInfo;
import com.solvito.tiku.util.Utils;

public class GiftEffectView extends LinearLayout
{

    private Context        mContext;

    private static final String TAG = "GiftEffectView";
    private Linster        mLinster;
    private LinearLayout   mNumberLayout;
    private ColorTextView  mUserMame;
    private ColorTextView  mGiftName;
    private ImageView      mGiftImg;
    private CircleImageView mUserImg; //礼物特效的用户头像
    private GiftInfo       mGiftInfo;        //礼物信息
    private StrokeTextView mNumberTextView; //描边连击文字控件
    /**
     * Caller-supplied tag that is handed back unchanged through onhidden, so the owner can tell
     * which banner went away.
     */
    private int            mType;

    public GiftEffectView(Context context)
    {
        super(context);
        this.mContext = context;
        initView();
    }

    public GiftEffectView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public GiftEffectView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private void initView()
    {
        // With a null parent the inflated root's layout_* attributes are ignored; addView then
        // gives it default LinearLayout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_gfit_effect, null);
        addView(view);

        mNumberLayout = (LinearLayout) view.findViewById(R.id.number);
        mNumberTextView = (StrokeTextView) view.findViewById(R.id.number_text);
        mUserMame = (ColorTextView) view.findViewById(R.id.user_name);
        mGiftName = (ColorTextView) view.findViewById(R.id.gift_name);
        mGiftImg = (ImageView) view.findViewById(R.id.gift_img);
        mUserImg = (CircleImageView) view.findViewById(R.id.user_img);//礼物特效的用户头像
    }

    /**
     * 刷新界面上显示的礼物动画内容信息
     *
     * @param gift
     * @param linster
     * @param type
     */
    public void refreshUI(GiftInfo gift, Linster linster, int type)
    {

        mType = type;

        mGiftInfo = gift;
        mLinster = linster;
        mUserMame.setText(mGiftInfo.UserName);
        mGiftName.setText("送一个" + mGiftInfo.GiftName);
        mNumberTextView.setText(mGiftInfo.GiftNum + "");

        ExamApplication.imageLoader.displayImage(mGiftInfo.GiftImg, mGiftImg, Utils.options);
        //礼物特效的用户头像
        ExamApplication.imageLoader.displayImage(mGiftInfo.UserImg, mUserImg, Utils.optionshead);
        show();

    }

    //超时隐藏和淡入淡出的处理类

    private Handler mHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // Message 1 pulses the count and restarts the hide countdown. Removing any queued 2
            // before posting a new one keeps a single pending hide, timed 2500 ms after the latest
            // pulse.
            switch (msg.what)
            {
                case 1:

                    Animation animation = AnimationUtils.loadAnimation(mContext, R.anim
                            .animation_number_scale1);
                    mNumberLayout.startAnimation(animation);
                    mHandler.removeMessages(2);
                    mHandler.sendEmptyMessageDelayed(2, 2500);
                    break;
                case 2:
                    hidden();
                    break;
                default:
                    break;
            }
        }
    };

    private boolean isGifteffectShow = false;

    private void show()
    {
        mHandler.removeMessages(2); //删除掉隐藏控件信息
        int visibility = getVisibility(); //获取原来控件的可见属性

        // 4 and 0 are View.INVISIBLE and View.VISIBLE. Only INVISIBLE takes the slide-in path; a
        // GONE view (8) falls to the else branch and gets the pulse without becoming visible.
        if (visibility == 4)//如果原来是隐藏则加载显示动画，并发送一个显示数字提示
        {
            setVisibility(0);
            startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animation_left_in));
            // The 280 ms delay lets the slide-in run before the count pulse starts.
            mHandler.sendEmptyMessageDelayed(1, 280);

        } else
        {   //如果是显示状态则直接发一个提示
            mHandler.sendEmptyMessageDelayed(1, 10);
        }
    }

    private void hidden()
    {
        setVisibility(4);
        startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.animation_left_out));
        // Message 2 is only queued from message 1, which only follows show inside refreshUI, so
        // the listener from the latest refreshUI has been assigned by now.
        mLinster.onhidden(mType);
    }

    /**
     * 礼物隐藏的接口
     */
    public interface Linster
    {
        void onhidden(int id);
    }

    /**
     * 直接隐藏
     */

    public void hiddenRightNow()
    {
        // No slide-out and no listener call here, and queued messages are not removed, so a
        // pending message 2 still runs hidden and the callback later.
        setVisibility(4);
    }
}
