/*
 * Loads a subject's 通关 figures and shows the target, the done and right counts, and a progress
 * bar. load fetches the figures on a worker thread and passes the reply to show on the UI thread.
 * clearData runs load again once clearRecords reports success, so the page refreshes after a
 * clear.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.dialog.TG2DetailClearDialog;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.util.Utils;

import org.json.JSONObject;

/**
 * A subject's page of the 通关 challenge: the target, the subject's questions, how many the user has
 * done and got right; clearing asks first, then starts the challenge again.
 */
public class TG2DetailFragment extends SubjectPageFragment {
	private TextView mTarget;
	private TextView mProgressText;
	private ProgressBar mProgress;

	public TG2DetailFragment() {
	}

	public TG2DetailFragment(Activity activity, int subjectId) {
		super(activity, subjectId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_tg2_detail, container, false);
		mTarget = (TextView) view.findViewById(R.id.tv_tg2_target);
		mProgressText = (TextView) view.findViewById(R.id.tv_tg2_progress);
		mProgress = (ProgressBar) view.findViewById(R.id.progress_tg2);
		load();
		return view;
	}

	private void load() {
		final String url = String.format(mActivity.getString(R.string.url_tg2_detail), mSubjectId,
				ExamApplication.getAccountInfo().userId);
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				JSONObject detail = null;
				try {
					JSONObject json = new JSONObject(new HttpDownload(url).getContent());
					// Only a reply whose S is "1" is shown; any other reply, like a download or
					// parse failure, leaves detail null.
					detail = "1".equals(json.optString("S")) ? json : null;
				} catch (Exception e) {
					e.printStackTrace();
				}
				final JSONObject shown = detail;
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						show(shown);
					}
				});
			}
		});
	}

	private void show(JSONObject detail) {
		// On failure only the target line says so; the progress text and the bar keep what they
		// showed before.
		if (detail == null) {
			mTarget.setText(R.string.no_net_work_message);
			return;
		}
		int target = detail.optInt("Target");
		int done = detail.optInt("Done");
		mTarget.setText(mActivity.getString(R.string.tg2_target, target, detail.optInt("Total")));
		mProgressText.setText(mActivity.getString(R.string.tg2_progress, done, detail.optInt("Right")));
		mProgress.setMax(target);
		// The bar is capped at the target: with Target 50 and Done 60, the bar shows 50 of 50
		// while the text still says 60.
		mProgress.setProgress(Math.min(done, target));
	}

	/** Asks first; then the user's records of the subject are cleared and the page shows them anew. */
	public void clearData() {
		new TG2DetailClearDialog(mActivity, new TG2DetailClearDialog.Listener() {
			@Override
			public void clear() {
				// This runs only after the user confirms in the dialog, and load follows only if
				// the server reports the records cleared.
				SpacialExamFragment.clearRecords(mActivity, mSubjectId, new Runnable() {
					@Override
					public void run() {
						load();
					}
				});
			}
		}).show();
	}
}
