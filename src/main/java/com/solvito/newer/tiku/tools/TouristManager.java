package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.IntentUtil;

/**
 * The gate in front of a feature: a guest account is asked to log in (or register) when the
 * feature needs an account, anyone else goes straight on.
 */
public class TouristManager {
	/** How many exercises a guest may do, and how many they did. */
	public static int mTotalExerciseNum;
	public static int mExerciseNum;

	public interface ClickListener {
		void onClick();
	}

	/** A feature that needs an account (buying, a bought course). */
	public static void onClick(Activity activity, int kind, int limit, ClickListener listener) {
		onClick(activity, kind, limit, true, listener, -1);
	}

	/**
	 * needLogin: whether a guest must log in first. The other arguments say which feature asks (its
	 * kind, its limit, and the screen it was tapped on).
	 */
	public static void onClick(Activity activity, int kind, int limit, boolean needLogin, ClickListener listener, int source) {
		AccountInfo account = ExamApplication.getAccountInfo();
		if (needLogin && account != null && account.isTourist) {
			Toast.makeText(activity, R.string.tip_tourist_login, Toast.LENGTH_SHORT).show();
			IntentUtil.startLoginPreActivity(activity, 3);
			return;
		}
		listener.onClick();
	}
}
