package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.TreeElementInfo;
import com.solvito.tiku.json.SyncBuyParser;
import com.solvito.tiku.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A page of 教材同步: one subject's books, a level at a time (books, their chapters, sections), with
 * the user's counts. A node with nodes under it opens that level; the others open their practice
 * (ExamType 6) in the modes 刷题 and 智能, their analysis in the mode 解析.
 */
public class SyncBookFragment extends PracticePageFragment {
	private static final int EXAM_TYPE = 6;

	private List<TreeElementInfo> mBooks = new ArrayList<TreeElementInfo>();
	/** The nodes opened, from the book down; empty at the books. */
	private final List<TreeElementInfo> mPath = new ArrayList<TreeElementInfo>();
	private final NodesAdapter mAdapter = new NodesAdapter();
	private TextView mPathText;
	private TextView mEmpty;
	private String mError;

	public SyncBookFragment() {
	}

	public SyncBookFragment(Activity activity, int subjectId) {
		super(activity, subjectId, "SyncShuaTi_Index");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sync_book, container, false);
		mPathText = (TextView) view.findViewById(R.id.tv_path);
		mEmpty = (TextView) view.findViewById(R.id.tv_empty);
		ListView listView = (ListView) view.findViewById(R.id.lv_chapters);
		listView.setAdapter(mAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TreeElementInfo node = mAdapter.getItem(position);
				if (node.isHasChild()) {
					mPath.add(node);
					showLevel();
				} else {
					SpacialExamFragment.openNode(mActivity, mMode, EXAM_TYPE, mSubjectId, node);
				}
			}
		});
		load();
		return view;
	}

	/** Up a level; at the books, the screen closes. */
	public void back() {
		if (mPath.isEmpty()) {
			mActivity.finish();
		} else {
			mPath.remove(mPath.size() - 1);
			showLevel();
		}
	}

	@Override
	void load() {
		final String url = String.format(mActivity.getString(R.string.url_sync_book_tree), mSubjectId,
				ExamApplication.getAccountInfo().userId);
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				SyncBuyParser parser = new SyncBuyParser();
				HashMap<String, Object> map = null;
				try {
					map = parser.parserAsyncShuaTi(new HttpDownload(url).getContent());
				} catch (Exception e) {
					e.printStackTrace();
				}
				final List<TreeElementInfo> books = map == null ? null : (List<TreeElementInfo>) map.get("SpecialFirstList");
				final String error = parser.getError();
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						mBooks = books == null ? new ArrayList<TreeElementInfo>() : books;
						mError = books != null ? null : error != null ? error : mActivity.getString(R.string.no_net_work_message);
						reopenPath();
						showLevel();
					}
				});
			}
		});
	}

	/** After a reload: the same nodes, by id, in the new tree, as far as they are still there. */
	private void reopenPath() {
		List<TreeElementInfo> level = mBooks;
		for (int i = 0; i < mPath.size(); i++) {
			TreeElementInfo same = null;
			for (TreeElementInfo node : level) {
				if (node.getExamSiteId() == mPath.get(i).getExamSiteId() && node.isHasChild()) {
					same = node;
				}
			}
			if (same == null) {
				mPath.subList(i, mPath.size()).clear();
				return;
			}
			mPath.set(i, same);
			level = same.getChildList();
		}
	}

	private void showLevel() {
		if (getView() == null) {
			return;
		}
		mAdapter.notifyDataSetChanged();
		StringBuilder path = new StringBuilder();
		for (TreeElementInfo node : mPath) {
			path.append(path.length() > 0 ? "  >  " : "").append(node.getExamSiteName());
		}
		mPathText.setText(path);
		mPathText.setVisibility(mPath.isEmpty() ? View.GONE : View.VISIBLE);
		mEmpty.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
		mEmpty.setText(mError != null ? mError : mActivity.getString(R.string.practice_no_chapters));
	}

	/** The nodes of the level shown: the books, or those under the last node opened. */
	private class NodesAdapter extends BaseAdapter {
		private List<TreeElementInfo> level() {
			return mPath.isEmpty() ? mBooks : mPath.get(mPath.size() - 1).getChildList();
		}

		@Override
		public int getCount() {
			return level().size();
		}

		@Override
		public TreeElementInfo getItem(int position) {
			return level().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return SpacialExamFragment.nodeView(mActivity, convertView, parent, getItem(position));
		}
	}
}
