/*
 * Full-screen image dialog that records an exposure event when it is built. It dismisses through
 * either the close button or the picture. Both paths store a per-subject "closed" flag in shared
 * preferences and notify the optional listener before dismissing. A picture tap also records a
 * click event and opens a WeChat mini program. The mini-program path is a query string built from
 * global app state: subject, area, token and the notice id. The back key and outside taps do
 * nothing.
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
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.Utils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

public class HomeADInfoDialog1 extends Dialog implements View.OnClickListener{

    private Activity mContext;
    private ImageView image;
    private ImageView close;
    private Listener mListener;
    private String mImgUrl;
    private int mNoticeId;
    /**
     * noticeId is used only as the noticeId query value in the mini-program path; ImgUrl is the
     * picture to load.
     */
    public HomeADInfoDialog1(Activity context, int noticeId, String ImgUrl, Listener listener) {
        super(context, R.style.upgrade_dialog);
        mContext=context;
        mListener=listener;
        mImgUrl=ImgUrl;
        mNoticeId=noticeId;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        setContentView(R.layout.dialog_home_ad_info1);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public void onBackPressed() {
        // 点击返回键无反应
    }

    private void initView() {
        // initView runs from the constructor, so this event fires when the dialog is created,
        // whether or not show() is called.
        MobclickAgent.onEvent(mContext, "xinren_zhuanxiang_tankuang_exposure");

        image = findViewById(R.id.image);
        ExamApplication.imageLoader.displayImage(mImgUrl, image, Utils.optionAd);
        image.setOnClickListener(this);
        close = findViewById(R.id.close);
        close.setOnClickListener(this);
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                //关闭后不再弹出
                MySharedPreferences.getMySharedPreferences(mContext).setbooleanValue(ExamApplication.subjectParentId + "isXinRenImgClose",true);
                // The listener is optional. It is called before dismiss, on both the close and
                // picture paths.
                if (mListener!=null){
                    mListener.onClick();
                }
                dismiss();
                break;
            case R.id.image:
                MobclickAgent.onEvent(mContext, "xinren_zhuanxiang_tankuang_click");

                //关闭后不再弹出
                MySharedPreferences.getMySharedPreferences(mContext).setbooleanValue(ExamApplication.subjectParentId + "isXinRenImgClose",true);

                //打开小程序
                NoticeMiniProgram();
                if (mListener!=null){
                    mListener.onClick();
                }
                dismiss();
                break;
        }
    }


    /**
     * 小程序跳转
     */

    public void NoticeMiniProgram(){
        //拼接路径并打开微信小程序
        String result = "";
        // Both area values stay at zero unless the subject parent is 432, which sets the user's
        // province id, or 715, which sets the institution area id instead. Only one of the two is
        // ever filled.
        int areaId = 0;
        String InstitutionAreaId = "0";
        if(ExamApplication.subjectParentId == 432){
            areaId = ExamApplication.getProvinceID();
        }else if(ExamApplication.subjectParentId == 715){
            InstitutionAreaId = ExamApplication.getShiYeDWAreID();
        }
        // The WeChat app id is entry 2, the third element, of VersionConfig.getShareIds().
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, VersionConfig.getShareIds()[2]);
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName="YOUR_MINI_PROGRAM_ID";
        result="/packageStudyPlan/pages/AppAddWxLanding/AppAddWxLanding?" + "IsShare=1"
                +"&source=printAddTeach";

        // Tourist accounts get no token parameter; signed-in accounts get the current
        // ExamApplication.Token.
        if (!ExamApplication.getAccountInfo().isTourist) {
            result = result+"&"+"token="+ExamApplication.Token;
        }
        // Parameters are appended in a fixed order. For example, subject parent 432 with notice 5
        // ends with "...&UserAreaId=<province>&InstitutionAreaId=0&type=38&noticeId=5".
        result = result+"&"+"SubjectParentId="+ExamApplication.subjectParentId;
        result = result+"&"+"SubjectLevel="+ExamApplication.getSubjectLevel();
        result = result+"&"+"SubjectId="+ExamApplication.getSubjectID();
        result = result+"&"+"SubjectParentName="+ExamApplication.subjectParentName;
        result = result+"&"+"SubjectName="+ExamApplication.getExamSubjectName();
        result = result+"&"+ "UserAreaId="+areaId;
        result = result+"&"+ "InstitutionAreaId="+InstitutionAreaId;
        result = result+"&"+"type=38";
        result = result+"&"+"noticeId="+mNoticeId;
        req.path = result;
        // Requests the released build of the mini program.
        req.miniprogramType=WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        iwxapi.sendReq(req);
    }


    /**
     * Callback with no arguments, fired after the close or the picture tap.
     */
    public interface Listener{
        void onClick();
    }
}
