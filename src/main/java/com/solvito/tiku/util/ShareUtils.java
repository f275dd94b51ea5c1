package com.solvito.tiku.util;

import android.graphics.Bitmap;
import android.widget.Toast;

import com.solvito.alipay.Keys;
import com.solvito.newer.tiku.ExamApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Sharing to WeChat through its SDK: an image to a chat (0) or to Moments (1). Without WeChat on the
 * phone the user is told so and nothing is sent.
 */
public class ShareUtils {
	private static final int THUMB_SIZE = 150;

	public static void shareImageToWx(int to, Bitmap bitmap) {
		IWXAPI api = WXAPIFactory.createWXAPI(ExamApplication.getInstance(), Keys.APP_ID);
		if (!api.isWXAppInstalled()) {
			Toast.makeText(ExamApplication.getInstance(), "您还没有安装微信", Toast.LENGTH_SHORT).show();
			return;
		}
		api.registerApp(Keys.APP_ID);
		WXMediaMessage message = new WXMediaMessage(new WXImageObject(bitmap));
		ByteArrayOutputStream thumb = new ByteArrayOutputStream();
		Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true).compress(Bitmap.CompressFormat.JPEG, 80, thumb);
		message.thumbData = thumb.toByteArray();
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = "img" + System.currentTimeMillis();
		req.message = message;
		req.scene = to == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
}
