/*
 * Draws one dot view per MemberNewInfo, each built in code with a rounded GradientDrawable instead
 * of a layout. The screen calls setCurrentPosition as the banner turns and setColor when the tier
 * on show changes, and each call redraws every dot.
 */
package com.solvito.newer.tiku.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.solvito.tiku.info.MemberNewInfo;
import com.solvito.tiku.util.Utils;

import java.util.List;

/**
 * The dots under the member centre's privilege banner: one a privilege, the one on show long and in
 * the colour of the tier on show.
 */
public class VipTeQuanDetailDoltAdapter extends RecyclerView.Adapter<VipTeQuanDetailDoltAdapter.Holder> {
	private final Context mContext;
	private final List<MemberNewInfo> mList;
	private int mCurrentPosition;
	/**
	 * Brown by default, the same colour as the default branch of setColor, so level 1 or any
	 * unlisted level keeps the starting look.
	 */
	private int mColor = Color.parseColor("#8E4300");

	public VipTeQuanDetailDoltAdapter(Context context, List<MemberNewInfo> list) {
		mContext = context;
		mList = list;
	}

	public void setCurrentPosition(int position) {
		mCurrentPosition = position;
		notifyDataSetChanged();
	}

	/** The tier (1, 2, 4, 8) whose colour the current dot takes. */
	public void setColor(int level) {
		switch (level) {
			case 2:
				mColor = Color.parseColor("#FF5041");
				break;
			case 4:
				mColor = Color.parseColor("#F9B52B");
				break;
			case 8:
				mColor = Color.parseColor("#7A4BD8");
				break;
			default:
				mColor = Color.parseColor("#8E4300");
				break;
		}
		notifyDataSetChanged();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(new View(mContext));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		boolean current = position == mCurrentPosition;
		GradientDrawable dot = new GradientDrawable();
		// A corner radius of 2 dp is half the 4 dp height, so the dots have fully rounded ends.
		dot.setCornerRadius(Utils.dip2px(mContext, 2));
		dot.setColor(current ? mColor : Color.parseColor("#DDDDDD"));
		holder.itemView.setBackground(dot);
		// The current dot is 12 by 4 dp and the others 4 by 4 dp, so only the current one
		// stretches into a bar; the params are replaced on each bind so a recycled view takes the
		// right size.
		holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(Utils.dip2px(mContext, current ? 12 : 4),
				Utils.dip2px(mContext, 4)));
	}

	@Override
	public int getItemCount() {
		return mList.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		Holder(View itemView) {
			super(itemView);
		}
	}
}
