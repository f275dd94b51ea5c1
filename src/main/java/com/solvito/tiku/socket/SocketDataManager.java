package com.solvito.tiku.socket;

import android.os.Handler;
import android.os.Looper;

import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.info.GiftPanelInfo;
import com.solvito.tiku.socketInfo.GiftInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live room's message channel, which carries the room's gifts. The room's server can't be
 * reached here, so a message sent comes back to this device as the server passes it on to everyone
 * in the room: a gift comes back, on the main thread, as an arriving gift with its combo count
 * (how many of it the sender sent in a row, each within 3 seconds of the last).
 */
public class SocketDataManager {
	/**
	 * Example: one sender, one gift at 0 s, 2.5 s and 5 s counts 1, 2, 3; the next at 9 s starts
	 * again at 1.
	 */
	private static final long COMBO_MS = 3000;
	private static SocketDataManager sInstance;

	/** The live room listens for the gifts that arrive. */
	public interface OnGiftListener {
		void onGift(GiftInfo gift);
	}

	/**
	 * Gifts reach the listener on the main thread, whatever thread SendData runs on.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private OnGiftListener mGiftListener;
	private String mLastSender;
	private int mLastGiftId;
	private long mLastTime;
	private int mCombo;

	public static synchronized SocketDataManager getSocketDataInstance() {
		if (sInstance == null) {
			sInstance = new SocketDataManager();
		}
		return sInstance;
	}

	public void setOnGiftListener(OnGiftListener listener) {
		mGiftListener = listener;
	}

	/** The message that sends the gift from the logged-in user. */
	public String creatGiftComent(GiftPanelInfo gift) {
		AccountInfo account = ExamApplication.getAccountInfo();
		JSONObject message = new JSONObject();
		try {
			message.put("Type", "gift");
			message.put("GiftId", gift.GiftId);
			message.put("GiftName", gift.GiftName);
			message.put("GiftImg", gift.GiftImgUrl);
			// Without an account the name is empty, and all such senders count as one for combos.
			message.put("UserName", account == null ? "" : account.nickName);
			message.put("UserImg", account == null ? "" : account.picUrl);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		return message.toString();
	}

	public void SendData(String data) {
		JSONObject message;
		try {
			message = new JSONObject(data);
		} catch (JSONException e) {
			return;
		}
		if (!"gift".equals(message.optString("Type"))) {
			return;
		}
		final GiftInfo gift = new GiftInfo();
		gift.GiftId = message.optInt("GiftId");
		gift.GiftName = message.optString("GiftName");
		gift.GiftImg = message.optString("GiftImg");
		gift.UserName = message.optString("UserName");
		gift.UserImg = message.optString("UserImg");
		long now = System.currentTimeMillis();
		// Only the last gift is remembered: another gift or sender in between restarts the count.
		boolean combo = gift.UserName.equals(mLastSender) && gift.GiftId == mLastGiftId && now - mLastTime <= COMBO_MS;
		mCombo = combo ? mCombo + 1 : 1;
		mLastSender = gift.UserName;
		mLastGiftId = gift.GiftId;
		mLastTime = now;
		gift.GiftNum = mCombo;
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				// Read when the post runs, so gifts arriving after setOnGiftListener(null) are
				// dropped.
				if (mGiftListener != null) {
					mGiftListener.onGift(gift);
				}
			}
		});
	}
}
