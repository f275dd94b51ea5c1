package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.List;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): looks up a recorded session on the video
 * service. The service can't be reached here, so the stand-in checks the parameters as the SDK
 * does and answers, on the main thread, with a playable VOD id made from them (the site domain and
 * the session number or id), or with the SDK's error code when they are bad.
 */
public class VodSite {
    /** The SDK's codes for a bad service type, missing parameters and a wrong domain. */
    public static final int ERR_SERVICE_TYPE = -106;
    public static final int ERR_PARAM = -107;
    public static final int ERR_DOMAIN = -100;

    public interface OnVodListener {
        void onVodObject(String vodId);

        void onVodDetail(VodObject obj);

        void onVodErr(int errCode);

        void onQaHistory(String vodId, List<QAMsg> list, int pageIndex, boolean more);

        void onChatHistory(String vodId, List<ChatMsg> list, int pageIndex, boolean more);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnVodListener mListener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        mListener = listener;
    }

    public void getVodObject(final InitParam param) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener == null) {
                    return;
                }
                String session = TextUtils.isEmpty(param.getLiveId()) ? param.getNumber() : param.getLiveId();
                if (param.getServiceType() == null) {
                    mListener.onVodErr(ERR_SERVICE_TYPE);
                } else if (TextUtils.isEmpty(param.getDomain()) || !param.getDomain().contains(".")) {
                    mListener.onVodErr(ERR_DOMAIN);
                } else if (TextUtils.isEmpty(session)) {
                    mListener.onVodErr(ERR_PARAM);
                } else {
                    mListener.onVodObject(vodId(param.getDomain(), session));
                }
            }
        });
    }

    /** The VOD id the service gives a session of a site. */
    public static String vodId(String domain, String session) {
        return domain + "/" + session;
    }
}
