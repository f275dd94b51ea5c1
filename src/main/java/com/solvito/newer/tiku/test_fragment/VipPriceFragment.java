package com.solvito.newer.tiku.test_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.bean.VipPri;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.tiku.util.Utils;

/**
 * The price options of one VIP tier, side by side (length, price, price a day, note), the chosen one
 * marked; the recommended one is chosen at first. A tap chooses an option and tells the host, which
 * works out the price to pay. While the tier's offer runs, the recommended option carries its tag.
 */
public class VipPriceFragment extends Fragment {
	public interface Listener {
		void refresh(int position);
	}

	private final VipPriceInfo mInfo;
	private final Listener mListener;
	private int mSelected;
	/** The tier's offer ended while on show (the host's countdown ran out). */
	private boolean mActiveEnded;
	private LinearLayout mOptions;

	public VipPriceFragment(VipPriceInfo info, Listener listener) {
		mInfo = info;
		mListener = listener;
		// With several recommended options the last one is chosen; with none, mSelected stays 0
		// and the first option is marked. An empty list draws no rows.
		for (int i = 0; i < info.Prices.size(); i++) {
			if (info.Prices.get(i).IsRecommend) {
				mSelected = i;
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mOptions = (LinearLayout) inflater.inflate(R.layout.fragment_vip_price, container, false);
		show();
		return mOptions;
	}

	/** Draws the options again once the tier's offer has ended: the offer's tag goes. */
	public void refeshUI() {
		mActiveEnded = true;
		show();
	}

	private void show() {
		// The view is made only in onCreateView, so refeshUI may come first; the flag it sets is
		// still used when the view is drawn later.
		if (mOptions == null) {
			return;
		}
		// Every draw builds all rows again, so the mark and the tag always follow mSelected and
		// mActiveEnded.
		mOptions.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(mOptions.getContext());
		for (int i = 0; i < mInfo.Prices.size(); i++) {
			final int position = i;
			VipPri pri = mInfo.Prices.get(i);
			View option = inflater.inflate(R.layout.item_vip_price, mOptions, false);
			((TextView) option.findViewById(R.id.price_name)).setText(pri.PriceTypeString);
			((TextView) option.findViewById(R.id.price)).setText("¥" + Utils.getNum(pri.Price));
			((TextView) option.findViewById(R.id.price_day)).setText("每天" + Utils.getNum(pri.PricePerDay) + "元");
			((TextView) option.findViewById(R.id.price_note)).setText(pri.ShowNote);
			TextView tag = (TextView) option.findViewById(R.id.price_tag);
			// The literal text "null" counts as no tag, the same as an empty one.
			boolean tagged = pri.IsRecommend && mInfo.IsShowActive && !mActiveEnded && !TextUtils.isEmpty(mInfo.Tag)
					&& !"null".equals(mInfo.Tag);
			tag.setText(tagged ? mInfo.Tag : "");
			tag.setVisibility(tagged ? View.VISIBLE : View.GONE);
			option.setSelected(i == mSelected);
			option.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The rows are redrawn before the host is told, so the new mark is on screen
					// when the host works out the price.
					mSelected = position;
					show();
					mListener.refresh(position);
				}
			});
			mOptions.addView(option);
		}
	}
}
