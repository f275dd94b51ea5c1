/*
 * Shows one subject's exam-site tree as a two-level expandable list and opens a site's practice or
 * analysis in the mode kept by PracticePageFragment. load fetches and parses the tree on a worker
 * thread, then passes the result to showSites on the UI thread. showSites refills mSites, the list
 * every adapter call reads. nodeView, openNode and clearRecords are static so other pages can
 * reuse them: SyncBookFragment draws and opens its nodes with the first two, and
 * PracticePageFragment and TG2DetailFragment clear records with the third.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.TreeElementInfo;
import com.solvito.tiku.json.SpacialExamInfoParser;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.Utils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A page of 专项智能: one subject's exam-site tree with the user's counts. A site opens its practice
 * (ExamType 3) in the modes 刷题 and 智能, its analysis in the mode 解析.
 */
public class SpacialExamFragment extends PracticePageFragment {
	private static final int EXAM_TYPE = 3;

	/**
	 * The top-level sites of the last reply, which are the adapter's groups; only showSites clears
	 * and refills it, on the UI thread.
	 */
	private final List<TreeElementInfo> mSites = new ArrayList<TreeElementInfo>();
	private SitesAdapter mAdapter;
	private TextView mTotal;
	private TextView mEmpty;

	public SpacialExamFragment() {
	}

	public SpacialExamFragment(Activity activity, int subjectId) {
		super(activity, subjectId, "SpacShuaTi_Index");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_spacial_exam, container, false);
		mTotal = (TextView) view.findViewById(R.id.tv_total);
		mEmpty = (TextView) view.findViewById(R.id.tv_empty);
		ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.lv_sites);
		mAdapter = new SitesAdapter();
		listView.setAdapter(mAdapter);
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				TreeElementInfo site = mSites.get(groupPosition);
				// A site with nodes under it acts as a group, and returning false lets the list
				// expand or collapse it; a top site without children opens at once, and returning
				// true consumes the click.
				if (site.isHasChild()) {
					return false; // opens or closes the group
				}
				openNode(mActivity, mMode, EXAM_TYPE, mSubjectId, site);
				return true;
			}
		});
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				// The child comes from the flattened list the adapter builds, so the position can
				// point to a second- or third-level site.
				openNode(mActivity, mMode, EXAM_TYPE, mSubjectId, mAdapter.getChild(groupPosition, childPosition));
				return true;
			}
		});
		load();
		return view;
	}

	@Override
	void load() {
		final String url = String.format(mActivity.getString(R.string.url_special_tree), mSubjectId,
				ExamApplication.getAccountInfo().userId);
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				SpacialExamInfoParser parser = new SpacialExamInfoParser();
				HashMap<String, Object> map = null;
				try {
					// Any download or parse exception leaves map null; the parser's own error
					// message is still read below, so showSites can show why the fetch failed.
					map = parser.parser(new HttpDownload(url).getContent());
				} catch (Exception e) {
					e.printStackTrace();
				}
				final HashMap<String, Object> tree = map;
				final String error = parser.getError();
				mActivity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showSites(tree, error);
					}
				});
			}
		});
	}

	private void showSites(HashMap<String, Object> tree, String error) {
		// The reply can come back after the view was destroyed; then there is nothing to fill.
		if (getView() == null) {
			return;
		}
		// A null tree means the fetch or the parse failed, which the empty text below tells apart
		// from an empty list.
		List<TreeElementInfo> sites = tree == null ? null : (List<TreeElementInfo>) tree.get("SpecialFirstList");
		mSites.clear();
		if (sites != null) {
			mSites.addAll(sites);
			// The total is set only on a good reply; after a failure the old text stays but is
			// hidden, because mSites is then empty.
			mTotal.setText(mActivity.getString(R.string.practice_total, tree.get("TotalQuestionCount"),
					tree.get("TotalUserQuestionCount")));
		}
		mAdapter.notifyDataSetChanged();
		mTotal.setVisibility(mSites.isEmpty() ? View.GONE : View.VISIBLE);
		mEmpty.setVisibility(mSites.isEmpty() ? View.VISIBLE : View.GONE);
		// An empty list from a good reply shows practice_no_sites; a failed fetch shows the
		// parser's error, or the no-network message when the parser gave none.
		mEmpty.setText(sites != null ? mActivity.getString(R.string.practice_no_sites)
				: error != null ? error : mActivity.getString(R.string.no_net_work_message));
	}

	/** The groups are the top sites; a group's children are the sites under it, two levels flat. */
	private class SitesAdapter extends BaseExpandableListAdapter {
		/**
		 * Flattens a group two levels deep: each child is followed by its own children, and deeper
		 * levels are not shown. For a group with child B (with B1 and B2 under it) and child C,
		 * the rows are B, B1, B2, C. The list is built anew on each call, so getChildrenCount and
		 * getChild agree only while mSites stays unchanged between the two calls.
		 */
		private List<TreeElementInfo> children(int groupPosition) {
			List<TreeElementInfo> children = new ArrayList<TreeElementInfo>();
			if (mSites.get(groupPosition).getChildList() != null) {
				for (TreeElementInfo child : mSites.get(groupPosition).getChildList()) {
					children.add(child);
					if (child.getChildList() != null) {
						children.addAll(child.getChildList());
					}
				}
			}
			return children;
		}

		@Override
		public int getGroupCount() {
			return mSites.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return children(groupPosition).size();
		}

		@Override
		public TreeElementInfo getGroup(int groupPosition) {
			return mSites.get(groupPosition);
		}

		@Override
		public TreeElementInfo getChild(int groupPosition, int childPosition) {
			return children(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			return nodeView(mActivity, convertView, parent, getGroup(groupPosition));
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			return nodeView(mActivity, convertView, parent, getChild(groupPosition, childPosition));
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/** A row of a tree node (item_practice_node): its name and the user's counts, indented by its level. */
	static View nodeView(Activity activity, View convertView, ViewGroup parent, TreeElementInfo node) {
		// A recycled row is reused, and its left padding is set on every call, so it does not keep
		// the indent of the node it showed before.
		View view = convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(R.layout.item_practice_node, parent, false);
		// The indent is 16dp plus 16dp per level, converted to pixels: level 0 gives 16dp and
		// level 2 gives 48dp.
		view.setPadding(Utils.dip2px(activity, 16 + 16 * node.getLevel()), view.getPaddingTop(), view.getPaddingRight(),
				view.getPaddingBottom());
		((TextView) view.findViewById(R.id.tv_node_name)).setText(node.getExamSiteName());
		((TextView) view.findViewById(R.id.tv_node_count)).setText(activity.getString(R.string.practice_node_count,
				node.getUserTotalQuestions(), node.getTotalQuestions(), node.getUserRightCount()));
		return view;
	}

	/**
	 * Opens a node's questions: its paper to do (modes 0 刷题, 1 智能; the result comes back with
	 * request code 546), or its analysis with the user's latest answers (mode 2 解析).
	 */
	static void openNode(Activity activity, int mode, int examType, int subjectId, TreeElementInfo node) {
		Bundle bundle = new Bundle();
		bundle.putInt("ExamType", examType);
		bundle.putString("ParseMark", "PaperResult");
		bundle.putString("SubjectID", String.valueOf(subjectId));
		bundle.putString("ExamSiteId", String.valueOf(node.getExamSiteId()));
		bundle.putString("DisplayTitle", node.getExamSiteName());
		// Only mode 2 opens the analysis, with both paper ids given as "0"; modes 0 and 1, and any
		// other value, start the paper screen with the same shared extras.
		if (mode == 2) {
			bundle.putString("PaperID", "0");
			bundle.putString("UserExamPaperId", "0");
			bundle.putBoolean("AnalysisModle", true);
			IntentUtil.startDisplayAnalysisActivity(activity, bundle);
		} else {
			IntentUtil.startDisplayPapersForAcitvity(activity, bundle);
		}
	}

	/** Clears the user's records of the subject on the server; then runs cleared, or says it failed. */
	static void clearRecords(final Activity activity, int subjectId, final Runnable cleared) {
		final String url = String.format(activity.getString(R.string.url_clear_records), subjectId,
				ExamApplication.getAccountInfo().userId);
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				boolean done = false;
				try {
					// Success needs the reply's S field to be exactly "1"; a failed download, JSON
					// that cannot be parsed, or any other S value counts as a failure.
					done = "1".equals(new JSONObject(new HttpDownload(url).getContent()).optString("S"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				final boolean ok = done;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Both outcomes run on the UI thread, so cleared may touch views; cleared
						// does not run on failure.
						if (ok) {
							cleared.run();
						} else {
							Toast.makeText(activity, R.string.practice_clear_failed, Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
		});
	}
}
