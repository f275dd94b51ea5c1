package com.solvito.tiku.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.tools.BitmapManager;
import com.solvito.tiku.activity.MainActivity;
import com.solvito.tiku.info.SlidingMenuContentInfo;
import com.solvito.tiku.util.ConfigExam;
import com.solvito.tiku.util.IntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The main window's home: the exam's name, the menu button, the lucky-draw and community buttons
 * when the server offers them, and the grid of the exam's features. A tap on a feature goes to
 * BitmapManager.onItemClick, which opens its screen.
 */
public class SlidingMenuContentFragment extends Fragment {
	private final List<SlidingMenuContentInfo> mItems = new ArrayList<SlidingMenuContentInfo>();
	private TextView mTitle;
	private TextView mFirstDip;
	private View mActivityButtons;
	private TextView mLuckyBtn;
	private TextView mSheQuBtn;
	private GridView mGrid;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_menu_content, container, false);
		mTitle = (TextView) view.findViewById(R.id.exam_title);
		mFirstDip = (TextView) view.findViewById(R.id.first_dip);
		mActivityButtons = view.findViewById(R.id.activity_btns);
		mLuckyBtn = (TextView) view.findViewById(R.id.lucky_btn);
		mSheQuBtn = (TextView) view.findViewById(R.id.shequ_btn);
		mGrid = (GridView) view.findViewById(R.id.menu_grid);
		// The adapter reads mItems directly, so the grid always shows that list.
		mGrid.setAdapter(mAdapter);
		mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				// The tapped cell's badge view goes along with the item.
				BitmapManager.getInstance().onItemClick(getActivity(), mItems.get(position), item.findViewById(R.id.item_badge));
			}
		});
		view.findViewById(R.id.btn_menu).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any use of the menu button hides the first-login pointer. showFirstDip can show
				// it again.
				mFirstDip.setVisibility(View.GONE);
				((MainActivity) getActivity()).toggle();
			}
		});
		return view;
	}

	public void setExamTitle(String title) {
		// Views are null before onCreateView, so this and the other setters must be called after
		// it.
		mTitle.setText(title);
	}

	/**
	 * The items are copied, so later changes to the caller's list never reach the grid. A null
	 * list throws.
	 */
	public void refreshMenuContent(List<SlidingMenuContentInfo> items) {
		mItems.clear();
		mItems.addAll(items);
		mAdapter.notifyDataSetChanged();
	}

	/** The badges in the grid's corners follow the user's state (VIP, taps seen): draws them again. */
	public void RefreshRightIcon() {
		mAdapter.notifyDataSetChanged();
	}

	/** No ad service is reachable here, so the home shows no ad. */
	public void requestAd() {
	}

	/** On the first login, points at the menu button while the menu is closed. */
	public void showFirstDip(boolean menuShown) {
		// Visible only on the first login and only while the menu is closed.
		mFirstDip.setVisibility(ConfigExam.LoginFirst && !menuShown ? View.VISIBLE : View.GONE);
	}

	public void showLuckyBtn(final String href) {
		// Each call replaces the click listener, so the href of the latest call wins.
		showActivityButton(mLuckyBtn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("LuckyURL", href);
				IntentUtil.startLuckyEventActivity(getActivity(), bundle);
			}
		});
	}

	public void showSheQuBtn(final String href) {
		showActivityButton(mSheQuBtn, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("SheQuURL", href);
				IntentUtil.startWeiSheQuActivity(getActivity(), bundle);
			}
		});
	}

	public void doneLuckyBtn() {
		mLuckyBtn.setVisibility(View.GONE);
	}

	public void doneSheQuBtn() {
		mSheQuBtn.setVisibility(View.GONE);
	}

	/** Whether the server offers no activity at all: then the buttons' place stays empty. */
	public void sendStatus(boolean noActivity) {
		// This hides or shows the whole row. A single button shows only when both the row and the
		// button are visible.
		mActivityButtons.setVisibility(noActivity ? View.GONE : View.VISIBLE);
	}

	private void showActivityButton(TextView button, View.OnClickListener listener) {
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(listener);
	}

	/**
	 * Built with the fragment, so it exists before onCreateView attaches it to the grid.
	 */
	private final BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mItems.size();
		}

		@Override
		public Object getItem(int position) {
			return mItems.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so ids do not stay stable across refreshes.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Cells are recycled, so icon, name and badge are all set again; nothing carries over
			// from another item.
			View view = convertView != null ? convertView
					: LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_grid, parent, false);
			SlidingMenuContentInfo info = mItems.get(position);
			BitmapManager manager = BitmapManager.getInstance();
			((ImageView) view.findViewById(R.id.item_icon)).setImageResource(manager.getNormaDrawable(info.getType()));
			((TextView) view.findViewById(R.id.item_name)).setText(info.getName());
			manager.setNewBannerLabel(getActivity(), info, (ImageView) view.findViewById(R.id.item_badge));
			return view;
		}
	};
}
