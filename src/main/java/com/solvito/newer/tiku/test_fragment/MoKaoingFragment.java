package com.solvito.newer.tiku.test_fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.dialog.MockSignUpDialog;
import com.solvito.newer.tiku.dialog.MockSignUpDialog1;
import com.solvito.newer.tiku.dialog.MockSignUpDialog2;
import com.solvito.newer.tiku.test_activity.SubjectPageFragment;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 每日一模, a subject's page: the mock contests on now or to come, from the server (name, time,
 * entrants). A contest on now opens its paper (ExamType 37) once its prompt is confirmed; one to
 * come shows when it starts. A tap on a contest shows its sign-up prompt with the past rounds.
 */
public class MoKaoingFragment extends SubjectPageFragment {
	public MoKaoingFragment() {
	}

	public MoKaoingFragment(Activity activity, int subjectId) {
		super(activity, subjectId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mokao_list, container, false);
	}

	/** Loaded again on each return: the entrants change once a paper was handed in. */
	@Override
	public void onResume() {
		super.onResume();
		load(this, String.format(getString(R.string.url_mokao_fights), mSubjectId), "ExamFightList",
				R.string.mokao_no_fight, new Row() {
					@Override
					public View make(LayoutInflater inflater, ViewGroup parent, JSONObject fight) {
						return fightRow(inflater, parent, fight);
					}
				});
	}

	private View fightRow(LayoutInflater inflater, ViewGroup parent, final JSONObject fight) {
		View row = inflater.inflate(R.layout.item_mokao_fight, parent, false);
		String begin = fight.optString("BeginDate");
		((TextView) row.findViewById(R.id.tv_name)).setText(fight.optString("ExamName"));
		((TextView) row.findViewById(R.id.tv_time)).setText(getString(R.string.mokao_time,
				Utils.timeStamp2Date(begin, "MM.dd HH:mm") + Utils.timeStamp2Date(fight.optString("EndDate"), "-HH:mm")));
		((TextView) row.findViewById(R.id.tv_entrants)).setText(getString(R.string.mokao_entrants,
				fight.optInt("TotalEntryCount")));
		Button enter = (Button) row.findViewById(R.id.btn_enter);
		final int examFightId = fight.optInt("ExamFightID");
		if (fight.optLong("BeginDate") > System.currentTimeMillis() / 1000) {
			enter.setEnabled(false);
			enter.setText(getString(R.string.mokao_starts, Utils.timeStamp2Date(begin, "MM.dd HH:mm")));
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new MockSignUpDialog1(mActivity, examFightId).show();
				}
			});
		} else {
			enter.setText(R.string.mokao_enter);
			enter.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new MockSignUpDialog2(mActivity, examFightId, new MockSignUpDialog2.Listener() {
						@Override
						public void gotoBaoMing() {
							openFight(fight);
						}
					}).show();
				}
			});
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new MockSignUpDialog(mActivity, examFightId, new MockSignUpDialog.Listener() {
						@Override
						public void gotoBaoMing() {
							openFight(fight);
						}
					}).show();
				}
			});
		}
		return row;
	}

	/** Opens the contest's paper, as the home grid does. */
	private void openFight(JSONObject fight) {
		Bundle bundle = new Bundle();
		bundle.putInt("ExamType", 37);
		bundle.putString("ParseMark", "PaperResult");
		bundle.putInt("PaperId", fight.optInt("PaperId"));
		bundle.putInt("SubjectID", mSubjectId);
		bundle.putString("DisplayTitle", fight.optString("ExamName"));
		bundle.putInt("ExamFightId", fight.optInt("ExamFightID"));
		IntentUtil.startDisplayPapersAcitvity(mActivity, bundle);
	}

	/** Makes the row of one item of a page's list. */
	interface Row {
		View make(LayoutInflater inflater, ViewGroup parent, JSONObject item);
	}

	/**
	 * Fetches a page's list (listKey of a reply with S "1") off the main thread and puts one row an
	 * item on the page; no item shows emptyText, a failure the server's message.
	 */
	static void load(final Fragment page, final String url, final String listKey, final int emptyText, final Row row) {
		final Activity activity = page.getActivity();
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				final List<JSONObject> items = new ArrayList<JSONObject>();
				String message = activity.getString(R.string.no_net_work_message);
				try {
					JSONObject json = new JSONObject(new HttpDownload(url).getContent());
					JSONArray list = json.optJSONArray(listKey);
					message = "1".equals(json.optString("S")) ? activity.getString(emptyText) : json.optString("Msg");
					for (int i = 0; list != null && i < list.length(); i++) {
						items.add(list.getJSONObject(i));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String status = message;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						View view = page.getView();
						if (view == null) {
							return;
						}
						TextView statusView = (TextView) view.findViewById(R.id.tv_status);
						statusView.setText(status);
						statusView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
						ViewGroup rows = (ViewGroup) view.findViewById(R.id.ll_mokao);
						rows.removeAllViews();
						for (JSONObject item : items) {
							rows.addView(row.make(LayoutInflater.from(activity), rows, item));
						}
					}
				});
			}
		});
	}
}
