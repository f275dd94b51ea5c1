package com.solvito.newer.tiku.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.MJCommentResponse;
import com.solvito.newer.tiku.bean.MKHistoryResponse;
import com.solvito.newer.tiku.bean.RankListResponse;
import com.solvito.newer.tiku.bean.TongGuanMiJuanResponse;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.newer.tiku.bean.VipDiscountRes;
import com.solvito.newer.tiku.bean.VipUserStatus;
import com.solvito.newer.tiku.bean.VipZoneDetailInfo;
import com.solvito.newer.tiku.bean.VipZoneDetailResponse;
import com.solvito.newer.tiku.bean.VipZoneResponse;
import com.solvito.newer.tiku.scoreinquire.CourseScoreData;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.util.Utils;

import org.json.JSONObject;

/**
 * The server calls whose replies are read into beans: each runs off the main thread and answers its
 * callback on the main thread, with the bean when the reply's S is 1, else with the reply's message.
 */
public class NetWorkUtils {
	/**
	 * One shared instance, so a context or callback set on it carries over to every later call.
	 */
	private static final NetWorkUtils INSTANCE = new NetWorkUtils();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	/**
	 * The application's context until context(...) gives another.
	 */
	private Context mContext = ExamApplication.getInstance();
	/** The callback that the next call made without one answers (callback(...).getHasVipPrivilege()). */
	private Callback<?> mCallback;

	public interface Callback<T> {
		void success(T response);

		void failed(String message);
	}

	public static NetWorkUtils getInstance() {
		return INSTANCE;
	}

	public NetWorkUtils context(Context context) {
		// Only the application context is kept, so a screen passed here is not held by the
		// singleton.
		mContext = context.getApplicationContext();
		return this;
	}

	/** The context given, or the application's when none was. */
	private Context context() {
		return mContext != null ? mContext : ExamApplication.getInstance();
	}

	/** The exam's secret-paper product for the user. */
	public void getTongGuanMiJuan(int subjectId, Callback<TongGuanMiJuanResponse> callback) {
		get(context().getString(R.string.url_TongGuanMiJuan, subjectId, ExamApplication.getAccountInfo().userId),
				TongGuanMiJuanResponse.class, callback);
	}

	/** A page (from 0) of the comments on a secret paper. */
	public void getTongGuanMiJuanEval(int miJuanId, int pageIndex, int pageSize, Callback<MJCommentResponse> callback) {
		get(context().getString(R.string.url_TongGuanMiJuanEval, miJuanId, pageIndex, pageSize), MJCommentResponse.class,
				callback);
	}

	/** The past rounds of a daily mock contest for the user. */
	public void getMKHistory(int examFightId, int subjectId, Callback<MKHistoryResponse> callback) {
		get(context().getString(R.string.url_mk_history, examFightId, subjectId, ExamApplication.getAccountInfo().userId),
				MKHistoryResponse.class, callback);
	}

	/** A round's ranking and the user's own line. */
	public void getMKRank(int examFightId, Callback<RankListResponse> callback) {
		get(context().getString(R.string.url_mk_rank, examFightId, ExamApplication.getAccountInfo().userId),
				RankListResponse.class, callback);
	}

	/** Whether the user is a mock-contest VIP. */
	public void updateUserVipStatue(Callback<VipUserStatus> callback) {
		get(context().getString(R.string.url_vip_status, ExamApplication.getAccountInfo().userId), VipUserStatus.class,
				callback);
	}

	/** The user's exam scores (the score inquiry) for the exam. */
	public void getCourseScores(int subjectId, Callback<CourseScoreData> callback) {
		get(mContext.getString(R.string.url_course_scores, ExamApplication.getAccountInfo().userId, subjectId),
				CourseScoreData.class, callback);
	}

	/**
	 * Answers a call the way an Rx observer is told: onNext with the bean, then onComplete; or onError
	 * alone. A screen overrides what it needs.
	 */
	public static class HttpObserverImpl<T> {
		public void onNext(T response) {
		}

		public void onError(Throwable e) {
		}

		public void onComplete() {
		}
	}

	/** The VIP area's zones of the exam family. */
	public void getVipZone(HttpObserverImpl<VipZoneResponse> observer) {
		get(context().getString(R.string.url_vip_zone, ExamApplication.subjectParentId), VipZoneResponse.class, observer);
	}

	/** The courses of a VIP area zone. */
	public void getVipZoneDetail(HttpObserverImpl<VipZoneDetailResponse> observer, int zoneId) {
		get(context().getString(R.string.url_vip_zone_detail, zoneId), VipZoneDetailResponse.class, observer);
	}

	/** Tells the server that the user plays a course of a VIP area zone. */
	public void getVipZoneDetailInfo(HttpObserverImpl<VipZoneDetailInfo> observer, int courseId) {
		get(context().getString(R.string.url_vip_zone_detail_info, courseId, ExamApplication.getAccountInfo().userId),
				VipZoneDetailInfo.class, observer);
	}

	/**
	 * Turns an observer into a Callback. Success calls onNext and then onComplete; failure calls
	 * onError alone, carrying the message.
	 */
	private <T> void get(String url, Class<T> type, final HttpObserverImpl<T> observer) {
		get(url, type, new Callback<T>() {
			@Override
			public void success(T response) {
				observer.onNext(response);
				observer.onComplete();
			}

			@Override
			public void failed(String message) {
				observer.onError(new Exception(message));
			}
		});
	}

	/**
	 * The callback stays until it is replaced, so each later getHasVipPrivilege or
	 * getGetVipDiscountInfo answers it. It must take that call's bean (VipPrivilegeRes or
	 * VipDiscountRes), because the cast is unchecked.
	 */
	public NetWorkUtils callback(Callback<?> callback) {
		mCallback = callback;
		return this;
	}

	/** The user's VIP membership in the exam family, with the tiers on offer; answers the callback given before. */
	@SuppressWarnings("unchecked")
	public void getHasVipPrivilege() {
		get(mContext.getString(R.string.url_vip_privilege, ExamApplication.getAccountInfo().userId,
				ExamApplication.subjectParentId), VipPrivilegeRes.class, (Callback<VipPrivilegeRes>) mCallback);
	}

	/** The VIP discount on a kind of purchase, to the callback given before. */
	@SuppressWarnings("unchecked")
	public void getGetVipDiscountInfo(VipDiscountRes.VipDiscountType type) {
		get(mContext.getString(R.string.url_GetVipDiscountInfo, type.name(), ExamApplication.getAccountInfo().userId),
				VipDiscountRes.class, (Callback<VipDiscountRes>) mCallback);
	}

	private <T> void get(final String url, final Class<T> type, final Callback<T> callback) {
		// Read here, on the caller's thread, before the task is queued.
		final String noNetwork = context().getString(R.string.no_net_work_message);
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				T response = null;
				// Stays the no-network text when the download or the parse throws, so every such
				// failure reads as no network.
				String message = noNetwork;
				try {
					String content = new HttpDownload(url).getContent();
					JSONObject json = new JSONObject(content);
					// S is compared as text, so both 1 and "1" in the reply count as success.
					if ("1".equals(json.optString("S"))) {
						// The whole reply is read into the bean, not a part of it.
						response = new Gson().fromJson(content, type);
					} else {
						// When Msg is absent, failed gets an empty string.
						message = json.optString("Msg");
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final T result = response;
				final String error = message;
				// Callbacks always run on the main thread, so they may touch views.
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (result != null) {
							callback.success(result);
						} else {
							callback.failed(error);
						}
					}
				});
			}
		});
	}
}
