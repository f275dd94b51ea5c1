/*
 * Lists a subject's mock papers and opens the one tapped in DisplayPapersActivity. The fetch is
 * handed to PastExamActivity.loadPapers together with the list view, the status text and mPapers.
 * The click handler reads the tapped paper from mPapers by row position, so that list has to hold
 * the rows in the order shown. A returned result resets SimulationPaperActivity's shared state and
 * fetches the list again.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A subject's page of 全真模考: its mock papers; a paper opens in the paper screen (ExamType 29), and
 * the list loads again once it was submitted.
 */
public class SimulationPaperFragment extends SubjectPageFragment {
	private final List<JSONObject> mPapers = new ArrayList<JSONObject>();
	private ListView mListView;
	private TextView mStatus;

	public SimulationPaperFragment() {
	}

	public SimulationPaperFragment(Activity activity, int subjectId) {
		super(activity, subjectId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_past_exam, container, false);
		mStatus = (TextView) view.findViewById(R.id.tv_status);
		mListView = (ListView) view.findViewById(R.id.lv_papers);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				JSONObject paper = mPapers.get(position);
				Intent intent = new Intent(mActivity, DisplayPapersActivity.class);
				intent.putExtra("ExamType", 29);
				intent.putExtra("ParseMark", "PaperResult");
				intent.putExtra("PaperID", paper.optString("PaperId"));
				intent.putExtra("SubjectID", String.valueOf(mSubjectId));
				intent.putExtra("DisplayTitle", paper.optString("PaperName"));
				// The request is started from the activity, not the fragment, so the result goes
				// to the activity's onActivityResult first; this page reloads only when the
				// activity passes it on to the method below.
				mActivity.startActivityForResult(intent, 0x111);
				mActivity.overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
			}
		});
		loadPapers();
		return view;
	}

	private void loadPapers() {
		// The URL template takes the subject id first, then the logged-in user's id.
		PastExamActivity.loadPapers(mActivity, String.format(getString(R.string.url_simulation_papers), mSubjectId,
				ExamApplication.getAccountInfo().userId), mListView, mStatus, mPapers);
	}

	/** A paper of this page was submitted: its state changes, so the list is fetched again. */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The state is reset for any request code and result, before the list is fetched again.
		SimulationPaperActivity.SimulationPaperState = -1;
		loadPapers();
	}
}
