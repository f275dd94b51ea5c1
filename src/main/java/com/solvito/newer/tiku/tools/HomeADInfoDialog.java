/*
 * Full-screen ad dialog built from the first notice in an AdNoticeList. While it builds its views,
 * it sends one statistic task chosen by that notice's ad type, then loads the notice's picture.
 * Tapping the picture hands the notice's URL, ids and ad type, plus the account's title and
 * subject, to Utils.startActivityFromAd and then dismisses. The close button only dismisses.
 * Neither the back key nor an outside tap closes it.
 */
package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.AdNoticeList;
import com.solvito.tiku.info.AdIntentType;
import com.solvito.tiku.util.StatisticRunnable;
import com.solvito.tiku.util.Utils;

public class HomeADInfoDialog extends Dialog implements View.OnClickListener{

    private Activity mContext;
    private AdNoticeList adNoticeList;
    private ImageView image;
    private ImageView close;
    /**
     * The title feature is requested before setContentView, which Android requires. initView runs
     * last because its findViewById calls need the content already set.
     */
    public HomeADInfoDialog(Activity context, AdNoticeList adNoticeList) {
        super(context, R.style.upgrade_dialog);
        mContext=context;
        this.adNoticeList=adNoticeList;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_home_ad_info);
        setCanceledOnTouchOutside(false);
        initView();
    }

    /**
     * Left empty so the back key cannot dismiss the dialog; only the close button or a picture tap
     * does.
     */
    @Override
    public void onBackPressed() {
        // 点击返回键无反应
    }

    private void initView() {

        // Only element 0 of the notice list is read. Its ad type selects the first argument of
        // StatisticRunnable, and the other arguments are always -1, 1, 6. For example, ad type 26
        // sends 40, and 57 sends 175. A type not listed sends nothing.
        if (adNoticeList!=null){
            if (adNoticeList.getNotice().get(0).getAdType()== 8){
                Utils.executeTask(new StatisticRunnable(mContext, 20, -1, 1, 6));
            }else if (adNoticeList.getNotice().get(0).getAdType()== 26){
                Utils.executeTask(new StatisticRunnable(mContext, 40, -1, 1, 6));
            }else if (adNoticeList.getNotice().get(0).getAdType()== 30){
                Utils.executeTask(new StatisticRunnable(mContext, 45, -1, 1, 6));
            }else if (adNoticeList.getNotice().get(0).getAdType()== 24){
                Utils.executeTask(new StatisticRunnable(mContext, 50, -1, 1, 6));
            }else if (adNoticeList.getNotice().get(0).getAdType()== 7){
                Utils.executeTask(new StatisticRunnable(mContext, 8, -1, 1, 6));
            }else if (adNoticeList.getNotice().get(0).getAdType()== 6){
                Utils.executeTask(new StatisticRunnable(mContext, 10, -1, 1, 6));
            }else if (adNoticeList.getNotice().get(0).getAdType()== 51){
                Utils.executeTask(new StatisticRunnable(mContext, 170, -1, 1, 6));
            }else if (adNoticeList.getNotice().get(0).getAdType()== 57){
                Utils.executeTask(new StatisticRunnable(mContext, 175, -1, 1, 6));
            }
        }

        // The picture comes from the first notice's picUrl, loaded with the shared Utils.optionAd
        // display options.
        image = findViewById(R.id.image);
        ExamApplication.imageLoader.displayImage(adNoticeList.getNotice().get(0).getPicUrl(),
                image, Utils.optionAd);
        image.setOnClickListener(this);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                dismiss();
                break;
            // The picture tap copies the target from the first notice and the current account.
            // CourseId is turned into text by appending an empty string, so 0 becomes "0". The ad
            // type and the value 10 go to startActivityFromAd before the dialog dismisses.
            case R.id.image:
                AdIntentType adIntentType = new AdIntentType();
                adIntentType.adUrl = adNoticeList.getNotice().get(0).getUrl();
                adIntentType.displayTitle = ExamApplication.getAccountInfo().displayTitle;
                adIntentType.subjectId = ExamApplication.getAccountInfo().subjectId;
                adIntentType.HeadMasterId = adNoticeList.getNotice().get(0).getHeadMasterId();
                adIntentType.CourseId = adNoticeList.getNotice().get(0).getCourseId() + "";
                Utils.startActivityFromAd(mContext, adNoticeList.getNotice().get(0).getAdType(), adIntentType, 10);
                dismiss();
                break;
        }
    }
}
