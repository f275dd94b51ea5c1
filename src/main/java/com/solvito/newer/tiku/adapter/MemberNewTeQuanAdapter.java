/*
 * Binds each MemberNewInfo to a cell inflated from item_member_tequan, showing its name as text
 * and loading its icon from its URL through the app's shared image loader. setList replaces the
 * list and the owned flag together and redraws all cells, so one flag fades either the whole row
 * or none of it. Taps go to the listener set with setOnItemClickListener, if there is one.
 */
package com.solvito.newer.tiku.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.MemberNewInfo;
import com.solvito.tiku.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the member centre's privilege grid: each privilege's icon and name. A row of privileges
 * the tier on show does not hold (owned false) is drawn faded. A tap is handed to the screen.
 */
public class MemberNewTeQuanAdapter extends RecyclerView.Adapter<MemberNewTeQuanAdapter.Holder> {
	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	/**
	 * Starts empty rather than null, so getItemCount gives 0 before the first setList.
	 */
	private List<MemberNewInfo> mList = new ArrayList<>();
	/**
	 * True until setList says otherwise, so cells start fully opaque.
	 */
	private boolean mOwned = true;
	private OnItemClickListener mListener;

	public void setList(List<MemberNewInfo> list, boolean owned) {
		mList = list;
		mOwned = owned;
		notifyDataSetChanged();
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mListener = listener;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_member_tequan, parent, false));
	}

	@Override
	public void onBindViewHolder(final Holder holder, int position) {
		MemberNewInfo info = mList.get(position);
		holder.name.setText(info.getPrivilegeName());
		ExamApplication.imageLoader.displayImage(info.getImgUrl(), holder.icon, Utils.optionAd);
		// An alpha of 0.4 on the whole cell fades the icon and name together; it is set in both
		// cases because a recycled cell keeps its last alpha.
		holder.itemView.setAlpha(mOwned ? 1f : 0.4f);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onItemClick(v, holder.getAdapterPosition());
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		final ImageView icon;
		final TextView name;

		Holder(View itemView) {
			super(itemView);
			icon = (ImageView) itemView.findViewById(R.id.icon);
			name = (TextView) itemView.findViewById(R.id.name);
		}
	}
}
