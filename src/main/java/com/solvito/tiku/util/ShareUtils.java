package com.solvito.tiku.util;

import android.graphics.Bitmap;

import com.solvito.alipay.Keys;
import com.solvito.newer.tiku.ExamApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Shares to WeChat through its SDK.
 */
public class ShareUtils {
	/** Sends the picture to a WeChat chat (0) or to Moments (1); false when WeChat did not take it. */
	public static boolean shareImageToWx(int scene, Bitmap bitmap) {
		IWXAPI api = WXAPIFactory.createWXAPI(ExamApplication.getInstance(), Keys.APP_ID);
		api.registerApp(Keys.APP_ID);
		WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "img" + System.currentTimeMillis();
		req.message = message;
		req.scene = scene == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		return api.sendReq(req);
	}
}
