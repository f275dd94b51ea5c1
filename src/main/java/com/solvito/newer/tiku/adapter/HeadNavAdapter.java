/*
 * Shows the exam tabs as plain text views in a RecyclerView, one per ExamSubject in the list. The
 * screen moves the highlight with setCurrentPosition and swaps the exams with setList, and both
 * redraw every tab. A tap is passed to the listener set with setOnItemClickListener, if there is
 * one.
 */
package com.solvito.newer.tiku.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvito.newer.tiku.bean.ExamSubject;

import java.util.List;

/**
 * The subject tabs over the practice pages: one tab an exam, the current one highlighted; a tap is
 * handed to the screen.
 */
public class HeadNavAdapter extends RecyclerView.Adapter<HeadNavAdapter.TabHolder> {
	public interface OnItemClickListener {
		void onItemClick(View view, int position, View containerView);
	}

	private final Context mContext;
	private List<ExamSubject> mList;
	/**
	 * Index of the highlighted tab; it is 0 until setCurrentPosition is called, so the first tab
	 * starts highlighted.
	 */
	private int mCurrentPosition;
	private OnItemClickListener mListener;

	public HeadNavAdapter(Context context, List<ExamSubject> list) {
		mContext = context;
		mList = list;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	public void setCurrentPosition(int position) {
		mCurrentPosition = position;
		notifyDataSetChanged();
	}

	public void setList(List<ExamSubject> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		TextView tab = new TextView(mContext);
		tab.setPadding(0, 20, 0, 20);
		return new TabHolder(tab);
	}

	@Override
	public void onBindViewHolder(final TabHolder holder, int position) {
		holder.tab.setText(mList.get(position).getExamName());
		// The highlighted tab is drawn at 17 sp in green and the others at 15 sp in grey; both
		// branches are set because a recycled tab keeps its last style.
		boolean current = position == mCurrentPosition;
		holder.tab.setTextSize(current ? 17 : 15);
		holder.tab.setTextColor(current ? Color.parseColor("#2E7D32") : Color.parseColor("#666666"));
		holder.tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// The position is read at tap time rather than captured at bind time, so it
					// matches where the tab sits when it is tapped.
					mListener.onItemClick(v, holder.getAdapterPosition(), holder.itemView);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		// A null list gives no tabs instead of failing.
		return mList == null ? 0 : mList.size();
	}

	static class TabHolder extends RecyclerView.ViewHolder {
		final TextView tab;

		TabHolder(TextView tab) {
			super(tab);
			this.tab = tab;
		}
	}
}
