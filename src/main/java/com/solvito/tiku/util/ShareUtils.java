package com.solvito.tiku.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.solvito.alipay.Keys;
import com.solvito.newer.tiku.ExamApplication;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solvito.tiku.view.MyToast;

import java.io.ByteArrayOutputStream;

/**
 * Shares to WeChat through its SDK: a picture, or a page (link, title, text and picture) to a chat
 * or to Moments.
 */
public class ShareUtils {
	/** What the user is told when WeChat did not take the share (it is not installed here). */
	public static final String NO_WECHAT = "分享失败，请确认已安装微信";
	/**
	 * Only the picture share uses this size. The page share draws its thumbnail at 120 pixels.
	 */
	private static final int THUMB_SIZE = 150;

	/** The choice of a share that can also go out as the mini program's page. */
	public interface MiniCallback {
		void onClick();
	}

	private Activity mActivity;
	private String mContent;
	private Bitmap mBitmap;
	private String mUrl;
	private String mTitle;
	private boolean mToTimeline;

	/** A page to share: its text, picture, link and title; to Moments, or else to a chat. */
	public ShareUtils(Activity activity, String content, Bitmap bitmap, String url, String title, boolean toTimeline) {
		mActivity = activity;
		mContent = content;
		mBitmap = bitmap;
		mUrl = url;
		mTitle = title;
		mToTimeline = toTimeline;
	}

	/** Sends the page to WeChat; a toast when WeChat did not take it. */
	public void share() {
		WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(mUrl));
		message.title = mTitle;
		message.description = mContent;
		if (mBitmap != null) {
			ByteArrayOutputStream thumb = new ByteArrayOutputStream();
			// The thumbnail is squeezed to 120 by 120 whatever the picture's shape, then written
			// as JPEG at quality 80.
			Bitmap.createScaledBitmap(mBitmap, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, thumb);
			message.thumbData = thumb.toByteArray();
		}
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The time keeps the transaction of each request apart from earlier ones.
		req.transaction = "webpage" + System.currentTimeMillis();
		req.message = message;
		req.scene = mToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
		IWXAPI api = WXAPIFactory.createWXAPI(mActivity, Keys.APP_ID);
		// The app must be registered before sendReq.
		api.registerApp(Keys.APP_ID);
		// Any false from sendReq is shown as WeChat missing; no other cause is told apart.
		if (!api.sendReq(req)) {
			MyToast.show(mActivity, NO_WECHAT, 1000);
		}
	}

	/** Lets the user choose: the page as a link, or the mini program's page (the callback sends it). */
	public void shareWithMini(final MiniCallback callback) {
		new AlertDialog.Builder(mActivity).setItems(new String[]{"分享链接给微信好友", "分享小程序给微信好友"},
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Item 0 shares the link here. Any other item leaves the sending to the
						// callback, which must then be non-null.
						if (which == 0) {
							share();
						} else {
							callback.onClick();
						}
					}
				}).show();
	}

	/** Sends the picture to a WeChat chat (0) or to Moments (1); without WeChat the user is told so. */
	public static void shareImageToWx(int to, Bitmap bitmap) {
		// Uses the application as context, so no activity is needed.
		IWXAPI api = WXAPIFactory.createWXAPI(ExamApplication.getInstance(), Keys.APP_ID);
		// Unlike share(), this checks for WeChat first and ignores what sendReq returns.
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
		// Any value of to other than 0 goes to Moments.
		req.scene = to == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
	}
}
