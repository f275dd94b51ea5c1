/*
 * Lists the user's results in a subject's mock contests, and each row opens the analysis of that
 * hand-in. The fetch and the list of rows come from MoKaoingFragment.load. That method reads the
 * reply's "Data" array and calls resultRow once per item on the UI thread.
 */
package com.solvito.newer.tiku.test_fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.test_activity.SubjectPageFragment;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.Utils;

import org.json.JSONObject;

/**
 * 我的模考, a subject's page: the user's results in its mock contests, as the server computed them
 * (score, right answers, rank); a result opens the analysis of the paper handed in.
 */
public class MoKaoedFragment extends SubjectPageFragment {
	public MoKaoedFragment() {
	}

	public MoKaoedFragment(Activity activity, int subjectId) {
		super(activity, subjectId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_mokao_list, container, false);
	}

	@Override
	public void onResume() {
		// The results are fetched on every resume, so coming back to the page shows the current
		// results.
		super.onResume();
		MoKaoingFragment.load(this, String.format(getString(R.string.url_mokao_results), mSubjectId,
				ExamApplication.getAccountInfo().userId), "Data", R.string.mokao_no_result, new MoKaoingFragment.Row() {
					@Override
					public View make(LayoutInflater inflater, ViewGroup parent, JSONObject result) {
						return resultRow(inflater, parent, result);
					}
				});
	}

	private View resultRow(LayoutInflater inflater, ViewGroup parent, final JSONObject result) {
		// The score line takes the score, total score, right count and question count, so 2 of 4
		// points with 1 of 2 right reads "2分 / 4分（答对1/2题）"; the rank line takes the place and the
		// number of entrants, as in "第2名 / 共2人".
		View row = inflater.inflate(R.layout.item_mokao_result, parent, false);
		((TextView) row.findViewById(R.id.tv_name)).setText(result.optString("ExamName"));
		((TextView) row.findViewById(R.id.tv_date)).setText(Utils.timeStamp2Date(result.optString("BeginDate"), "yyyy-MM-dd"));
		((TextView) row.findViewById(R.id.tv_score)).setText(getString(R.string.mokao_score, result.optInt("Score"),
				result.optInt("TotalScore"), result.optInt("RightCount"), result.optInt("QuestionsCount")));
		((TextView) row.findViewById(R.id.tv_rank)).setText(getString(R.string.mokao_rank, result.optInt("Rank"),
				result.optInt("TotalEntryCount")));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// This is the same ExamType the contest paper is opened with. Both paper ids are
				// passed as strings, so the analysis shows this user's hand-in, and the title is
				// the fixed mokao_analysis_title.
				bundle.putInt("ExamType", 37);
				bundle.putString("ParseMark", "PaperResult");
				bundle.putString("PaperID", result.optString("PaperId"));
				bundle.putString("UserExamPaperId", result.optString("UserExamPaperId"));
				bundle.putString("SubjectID", String.valueOf(mSubjectId));
				bundle.putString("DisplayTitle", getString(R.string.mokao_analysis_title));
				IntentUtil.startDisplayAnalysisActivity(mActivity, bundle);
			}
		});
		return row;
	}
}
