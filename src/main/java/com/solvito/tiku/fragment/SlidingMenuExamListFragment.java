/*
 * Shows the user's exams in the left menu. View creation shows the cached reply at once.
 * refreshLeftList then fetches the list on a background task and, back on the UI thread, shows it,
 * caching the raw reply only when it parsed to a non-empty list. showExams also publishes the list
 * to StaticMemberUtils and ExamApplication.subjectNum. On its first success it switches
 * MainActivity to an exam. The hosting activity must be a MainActivity.
 */
package com.solvito.tiku.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.ExamSubject;
import com.solvito.tiku.activity.MainActivity;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.json.SlidingMenuExamListInfoPare;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.StaticMemberUtils;
import com.solvito.tiku.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The main window's left menu: the user's exams, fetched from the server and kept under
 * "<userId>_<subject parent>" for the other screens. The first time the list is there it opens the
 * exam picked last (pref isSlectExam), or the first one; a tap opens the tapped one.
 */
public class SlidingMenuExamListFragment extends Fragment {
	private final List<ExamSubject> mExams = new ArrayList<ExamSubject>();
	private ListView mListView;
	private TextView mTip;
	/**
	 * Set on the first non-empty list so that the automatic pick runs once per fragment; later
	 * refreshes only redraw.
	 */
	private boolean mPicked;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_exam_list, container, false);
		mTip = (TextView) view.findViewById(R.id.exam_list_tip);
		mListView = (ListView) view.findViewById(R.id.exam_list);
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				mTip.setVisibility(View.GONE);
				((MainActivity) getActivity()).switchContent(mExams.get(position));
			}
		});
		// The cache key joins the user id and the subject parent, e.g. user 42 gives "42_600".
		String cached = MySharedPreferences.getMySharedPreferences(getActivity()).getValue(cacheKey(), "");
		// An empty value means nothing was cached; the fetch from onViewCreated fills the list.
		if (!"".equals(cached)) {
			showExams(cached);
		}
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		refreshLeftList();
	}

	/** Fetches the exam list again; before the view is there, the view's creation does it. */
	public void refreshLeftList() {
		// Without the view there is no list to fill; onViewCreated calls this again once the view
		// exists.
		if (mListView == null) {
			return;
		}
		final String url = getString(R.string.url_slidingmenu_subject);
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				try {
					final String content = new HttpDownload(url).getContent();
					// The fragment may have left its activity while the request ran.
					if (getActivity() == null) {
						return;
					}
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// isAdded guards against detachment between posting and running; an
							// empty or failed parse leaves the earlier cache in place.
							if (isAdded() && showExams(content)) {
								MySharedPreferences.getMySharedPreferences(getActivity()).setValue(cacheKey(), content);
							}
						}
					});
				} catch (Exception e) {
					// Network or parse failures are only logged, and the list already shown stays.
					e.printStackTrace();
				}
			}
		});
	}

	/** The hint that the exams are picked here, shown on the first login. */
	public void showFirstDip() {
		mTip.setVisibility(View.VISIBLE);
	}

	@SuppressWarnings("unchecked")
	private boolean showExams(String content) {
		List<ExamSubject> exams = (List<ExamSubject>) new SlidingMenuExamListInfoPare().parser(content).get("slidingMenuEaxmList");
		// Returning false keeps the shown list and stops the caller from caching this reply.
		if (exams == null || exams.isEmpty()) {
			return false;
		}
		mExams.clear();
		mExams.addAll(exams);
		StaticMemberUtils.setSlidingMenuExamList(exams);
		ExamApplication.subjectNum = exams.size(); // a membership covers every exam of the family
		mAdapter.notifyDataSetChanged();
		if (!mPicked) {
			mPicked = true;
			// The last exam whose name equals the saved one wins; with no match, the first exam
			// stays picked.
			String saved = MySharedPreferences.getMySharedPreferences(getActivity()).getValue("isSlectExam", "");
			ExamSubject pick = mExams.get(0);
			for (ExamSubject exam : mExams) {
				if (exam.getExamName().equals(saved)) {
					pick = exam;
				}
			}
			((MainActivity) getActivity()).switchContent(pick);
		}
		return true;
	}

	private static String cacheKey() {
		return ExamApplication.getAccountInfo().userId + "_" + VersionConfig.getSubjectParent();
	}

	private final BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mExams.size();
		}

		@Override
		public Object getItem(int position) {
			return mExams.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are TextViews inflated from item_exam_list, and a recycled row is reused as it
			// is.
			TextView view = (TextView) (convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam_list, parent, false));
			view.setText(mExams.get(position).getExamName());
			return view;
		}
	};
}
