package com.solvito.newer.tiku.group_book.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * A list whose rows are holders that inject their views: the row's layout is its view type, and
 * replace() shows another list.
 */
public abstract class RecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerAdapter.CustomViewHolder<T>> {
	protected final Context mContext;
	private List<T> mList;

	public RecyclerAdapter(Context context) {
		this(context, new ArrayList<T>());
	}

	/** Shows the caller's list itself: the caller changes it and notifies. */
	public RecyclerAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	/** Shows the items of this list instead of those shown before (the caller's list itself). */
	public void replace(List<T> list) {
		// A null list shows as an empty list, so getItemCount never reads a null list.
		mList = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
	}

	/** The layout of the item's row. */
	protected abstract int getItemViewType(int position, T data);

	protected abstract CustomViewHolder<T> onCreateViewHolder(View root, int viewType);

	@Override
	public int getItemViewType(int position) {
		// The view type is a layout id, so getItemViewType(position, data) must return a layout
		// resource that onCreateViewHolder can inflate.
		return getItemViewType(position, mList.get(position));
	}

	@Override
	public CustomViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
		// viewType is the layout id from getItemViewType, so a new type is simply another layout.
		return onCreateViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), viewType);
	}

	@Override
	public void onBindViewHolder(CustomViewHolder<T> holder, int position) {
		// mData is set before onBind runs, so the holder's handlers can read the item shown in the
		// row.
		holder.mData = mList.get(position);
		holder.onBind(holder.mData);
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	/** A row: its views injected, the item it shows in mData. */
	public abstract static class CustomViewHolder<T> extends RecyclerView.ViewHolder {
		protected T mData;

		public CustomViewHolder(View itemView) {
			super(itemView);
			// The views are injected once, when the holder is made, not again on each bind.
			ButterKnife.inject(this, itemView);
		}

		protected abstract void onBind(T data);
	}
}
