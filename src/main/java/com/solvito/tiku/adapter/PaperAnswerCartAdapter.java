/*
 * Feeds an expandable list with the answer card. Each group is a title string from the parent
 * list, and its children are the PaperAnswerCartInfo entries that the map holds under that same
 * title. Group and child rows are plain TextViews built by row(), and they differ only in left
 * indent, text and colour. The answering flag sets both whether a question row is selectable and
 * whether a tap asks the hosting activity to open that question's page. setPaperAnswerCartMemeber
 * swaps in new data and redraws.
 */
package com.solvito.tiku.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.solvito.newer.tiku.test_activity.DisplayPapersActivity;
import com.solvito.tiku.info.PaperAnswerCartInfo;
import com.solvito.tiku.view.DisplayPapersView;

import java.util.List;
import java.util.Map;

/**
 * The answer card: the big questions, and under each its questions, answered ones in blue; while
 * answering, a tap on a question opens its page.
 */
public class PaperAnswerCartAdapter extends BaseExpandableListAdapter {
	private final boolean mAnswering;
	private List<String> mParentList;
	/**
	 * Keyed by the titles in mParentList, and every title must have a list here, because
	 * getChildrenCount and getChild call into the looked-up list without a null check.
	 */
	private Map<String, List<PaperAnswerCartInfo>> mChildren;
	private final Activity mContext;

	public PaperAnswerCartAdapter(boolean answering, List<String> parentList,
			Map<String, List<PaperAnswerCartInfo>> children, int examType, Activity context) {
		mAnswering = answering;
		mParentList = parentList;
		mChildren = children;
		mContext = context;
	}

	/**
	 * Both references are replaced together so that groups and children stay matched; the lists
	 * are held as given, not copied.
	 */
	public void setPaperAnswerCartMemeber(List<String> parentList, Map<String, List<PaperAnswerCartInfo>> children) {
		mParentList = parentList;
		mChildren = children;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return mParentList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mChildren.get(mParentList.get(groupPosition)).size();
	}

	@Override
	public String getGroup(int groupPosition) {
		return mParentList.get(groupPosition);
	}

	@Override
	public PaperAnswerCartInfo getChild(int groupPosition, int childPosition) {
		return mChildren.get(mParentList.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	/**
	 * Ids are plain positions and change whenever the data is replaced, so they are reported as
	 * unstable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView view = row(convertView, 12);
		view.setText(getGroup(groupPosition));
		view.setTextColor(Color.parseColor("#666666"));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		final PaperAnswerCartInfo info = getChild(groupPosition, childPosition);
		// Children indent 28dp against the groups' 12dp, so each question sits under its big
		// question.
		TextView view = row(convertView, 28);
		view.setText("第" + info.getOrderNumber() + "题  " + (info.isAnswered() ? "已答" : "未答"));
		view.setTextColor(info.isAnswered() ? Color.parseColor("#3399FF") : Color.parseColor("#333333"));
		// The null listener also clears a listener left on a recycled row; when answering,
		// mContext must be a DisplayPapersActivity, because the tap casts it to call
		// onPagePosition with the question's page position.
		view.setOnClickListener(!mAnswering ? null : new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((DisplayPapersActivity) mContext).onPagePosition(info.getPosition());
			}
		});
		return view;
	}

	private TextView row(View convertView, int paddingLeft) {
		// A recycled row is reused only when it is a TextView; otherwise a new one is made from
		// the activity.
		TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
		// Top, right and bottom padding is a fixed 10dp turned into pixels; only the left varies,
		// e.g. row(v, 28) gives 28dp on the left.
		int padding = DisplayPapersView.dip2px(mContext, 10);
		view.setPadding(DisplayPapersView.dip2px(mContext, paddingLeft), padding, padding, padding);
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return mAnswering;
	}
}
