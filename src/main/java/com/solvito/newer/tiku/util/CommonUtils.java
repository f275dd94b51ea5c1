package com.solvito.newer.tiku.util;

import android.app.Activity;
import android.graphics.Bitmap;

import com.solvito.alipay.Keys;
import com.solvito.tiku.util.ShareUtils;
import com.solvito.tiku.view.MyToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Sharing a page of the app's WeChat mini program to a WeChat chat.
 */
public class CommonUtils {
	/** The mini program's original id. */
	private static final String MINI_PROGRAM_ID = "MINI_PROGRAM_USER_NAME";
	/** The page older WeChat versions open instead of the mini program. */
	private static final String FALLBACK_URL = "http://vip.courses.example/";

	/** Shares the mini program page (path and its query) with a title and a picture; a toast when WeChat did not take it. */
	public static void shareMiniProgram(Activity activity, String path, String queryParam, String title, Bitmap bitmap) {
		WXMiniProgramObject program = new WXMiniProgramObject();
		program.webpageUrl = FALLBACK_URL;
		program.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
		program.userName = MINI_PROGRAM_ID;
		// Removes one leading "&": "&a=1&b=2" becomes "path?a=1&b=2". queryParam must not be null;
		// an empty one leaves a bare "?".
		program.path = path + "?" + queryParam.replaceFirst("^&", "");
		WXMediaMessage message = new WXMediaMessage(program);
		message.title = title;
		ByteArrayOutputStream thumb = new ByteArrayOutputStream();
		// bitmap must not be null. It is sent as JPEG at quality 80.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, thumb);
		message.thumbData = thumb.toByteArray();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The time makes each transaction id distinct.
		req.transaction = "miniProgram" + System.currentTimeMillis();
		req.message = message;
		// Session is a WeChat chat, not Moments.
		req.scene = SendMessageToWX.Req.WXSceneSession;
		IWXAPI api = WXAPIFactory.createWXAPI(activity, Keys.APP_ID);
		// The app is registered with WeChat before sending.
		api.registerApp(Keys.APP_ID);
		// sendReq returns false when WeChat does not take the request, and only then is the toast
		// shown.
		if (!api.sendReq(req)) {
			MyToast.show(activity, ShareUtils.NO_WECHAT, 1000);
		}
	}
}
