/*
 * Loads the two images into the layout with Glide, fills the days line from a format string, and
 * waits for a button. Close dismisses the dialog. Share renders the share_card view into a bitmap,
 * sends it to WeChat's timeline through its SDK, and then dismisses.
 */
package com.solvito.newer.tiku.tools;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.solvito.alipay.Keys;
import com.solvito.jiaoshi.R;
import com.solvito.tiku.view.MyToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The study plan's share card: the server's picture (bg) and QR code (qr) with the days the user
 * kept the plan; its button shares the card as a picture to WeChat Moments.
 */
public class StudyPlanShareDialog extends Dialog {
	public StudyPlanShareDialog(final Context context, String bg, String qr, String day) {
		super(context, R.style.upgrade_dialog);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_study_plan_share);
		Glide.with(context).load(bg).into((ImageView) findViewById(R.id.share_bg));
		Glide.with(context).load(qr).into((ImageView) findViewById(R.id.share_qr));
		((TextView) findViewById(R.id.share_days)).setText(context.getString(R.string.study_plan_share_days, day));
		findViewById(R.id.button_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share(context);
			}
		});
		findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	private void share(Context context) {
		// A WeChat API object is made for each share with the app id from Keys. If WeChat is
		// missing, the dialog stays open behind the toast.
		IWXAPI api = WXAPIFactory.createWXAPI(context, Keys.APP_ID);
		if (!api.isWXAppInstalled()) {
			MyToast.show(context, "检查是否安装微信", Toast.LENGTH_SHORT);
			return;
		}
		View card = findViewById(R.id.share_card);
		// Uses the card's laid-out size, so this only works once the dialog is shown and measured.
		// A width or height of zero makes createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
		card.draw(new Canvas(picture));
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The time suffix keeps each request's transaction id distinct.
		req.transaction = "studyplan" + System.currentTimeMillis();
		req.message = new WXMediaMessage(new WXImageObject(picture));
		req.scene = SendMessageToWX.Req.WXSceneTimeline;
		api.sendReq(req);
		dismiss();
	}
}
