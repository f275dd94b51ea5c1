/*
 * Builds a divided list and a share button, then asks the server for the current subject's scores.
 * On success the callback keeps the response, shows its courses in the list, and swaps the status
 * text for the share button. A failure only writes its message into the status line.
 */
package com.solvito.newer.tiku.scoreinquire;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.scoreinquire.adapter.CourseScoreAdapter;
import com.solvito.newer.tiku.scoreinquire.adapter.LineItemDivider;
import com.solvito.newer.tiku.util.NetWorkUtils;

/**
 * The user's score card: the scores of the exam's courses from the server, and a button that shares
 * the card (ShareScoreDialog).
 */
public class MineScoreFragment extends Fragment {
	private TextView mStatus;
	private View mShare;
	private CourseScoreAdapter mAdapter;
	private CourseScoreData mData;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine_score, container, false);
		mStatus = (TextView) view.findViewById(R.id.tv_status);
		mShare = view.findViewById(R.id.btn_share_score);
		RecyclerView list = (RecyclerView) view.findViewById(R.id.score_list);
		list.setLayoutManager(new LinearLayoutManager(getContext()));
		list.addItemDecoration(new LineItemDivider(getContext(), LinearLayoutManager.VERTICAL));
		mAdapter = new CourseScoreAdapter(getContext());
		list.setAdapter(mAdapter);
		// The click reads mData when it happens, so the dialog always gets the scores of the
		// latest successful load.
		mShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle arguments = new Bundle();
				arguments.putSerializable(ShareScoreDialog.COURSE_DATA, mData);
				ShareScoreDialog dialog = new ShareScoreDialog();
				dialog.setArguments(arguments);
				dialog.show(getFragmentManager(), "ShareScoreDialog");
			}
		});
		// The request is sent each time the view is made, so a view that is built again fetches
		// the scores again.
		NetWorkUtils.getInstance().context(getActivity()).getCourseScores(ExamApplication.getSubjectID(),
				new NetWorkUtils.Callback<CourseScoreData>() {
					@Override
					public void success(CourseScoreData response) {
						mData = response;
						// The response's own course list is handed to the adapter, and it keeps
						// the order the server gave.
						mAdapter.replace(response.getListScore());
						mStatus.setVisibility(View.GONE);
						mShare.setVisibility(View.VISIBLE);
					}

					@Override
					public void failed(String message) {
						// On failure the share button's visibility is left as it was, and the list
						// keeps whatever it showed before.
						mStatus.setText(message);
					}
				});
		return view;
	}
}
