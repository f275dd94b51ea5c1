/*
 * Shows a vote as a dialog in the vote_dialog_full layout, with the same flow as VoteWindow:
 * construct, call init, choose answers, then confirm or cancel. init looks up the views, wires the
 * buttons and runs initWidget, which adds a list per question with the question text as header and
 * a MyAdapter that draws the answers from view_live_item_full. Clicks toggle the chosen flag on
 * each VoteAnswer in place, and confirm sends the same voteGroup to voteSubmit. Headers use white
 * text with no set background, and lists have no divider.
 */
package com.solvito.tiku.live;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.colorUi.widget.ColorTextView;
import com.solvito.tiku.view.MyListView;
import com.solvito.tiku.view.MyToast;
import com.gensee.room.RtSdk;
import com.gensee.taskret.OnTaskRet;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;

import java.util.List;

public class VoteWindowFull extends Dialog implements OnClickListener {

	/**
	 * Supplied by init and used only when the confirm button is pressed.
	 */
	private RtSdk rtSdk;
	private VoteGroup voteGroup;

	private Activity mActivity;

	private TextView mTvSubjectName;
	private LinearLayout mLinearVotes;

	private TextView mBtnPosition;
	private TextView mBtnNegative;
	private TextView mBtnNegtive;
	/**
	 * Looked up in init; nothing else here reads or changes it.
	 */
	private ColorTextView line;

	/**
	 * Set before initWidget's empty-vote return and used by MyAdapter.getView for every row.
	 */
	private LayoutInflater inflater;

	/**
	 * The layout is set here so that init's view lookups by id succeed.
	 */
	public VoteWindowFull(Activity activity, int theme) {
		super(activity, theme);
		mActivity = activity;
		setContentView(R.layout.vote_dialog_full);

	}

	public VoteWindowFull(Activity activity) {
		super(activity);
		mActivity = activity;
		setContentView(R.layout.vote_dialog_full);
	}

	public void init(RtSdk rtSdk, VoteGroup voteGroup) {
		this.rtSdk = rtSdk;
		this.voteGroup = voteGroup;

		mTvSubjectName = (TextView) findViewById(R.id.tv_subjectName);
		mLinearVotes = (LinearLayout) findViewById(R.id.ll_votes);
		line=(ColorTextView)findViewById(R.id.line);
		mBtnPosition = (TextView) findViewById(R.id.btn_positive);
		mBtnNegative = (TextView) findViewById(R.id.btn_negative);

		mBtnPosition.setOnClickListener(this);
		mBtnNegative.setOnClickListener(this);

		initWidget();
	}

	private void initWidget() {
		inflater = mActivity.getLayoutInflater();
		if (voteGroup == null || voteGroup.getM_questions() == null
				|| voteGroup.getM_questions().size() == 0) {
			return;
		}
		// Cleared so a second init with another group does not keep lists from the first.
		mLinearVotes.removeAllViews();

		mTvSubjectName.setText(voteGroup.getM_strText());
		for (int i = 0; i < voteGroup.getM_questions().size(); i++) {
			final VoteQuestion voteMyQuestion = voteGroup.getM_questions()
					.get(i);
			MyListView listView = new MyListView(mActivity);
			ColorTextView tv = new ColorTextView(mActivity);
			tv.setText("Q："
					+ voteMyQuestion.getM_strText());
			tv.setPadding(20, 20, 20, 20);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tv.setColorResource(R.attr.new_wenzi_bai);
			listView.addHeaderView(tv);
			listView.setDividerHeight(0);
			mLinearVotes.addView(listView);
			// A question with no answers gets an empty list and no click handler; later questions are still added.
			if (voteMyQuestion.getM_answers() == null
					|| voteMyQuestion.getM_answers().size() == 0) {
				listView.setAdapter(new MyAdapter(voteMyQuestion));
				continue;
			} else {
				// Final so the listener below can call notifyDataSetChanged on it.
				final MyAdapter adapter =new MyAdapter(voteMyQuestion);
				listView.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View arg1,
							int position, long arg3) {
						// position 0 is the question header
						if (position == 0) {
							return;
						}
						// Answer index is position minus one because of the header. Tapping a
						// chosen answer unchooses it; tapping an unchosen one in a "single"
						// question first clears all, so picking answer 2 after answer 0 leaves
						// only answer 2 chosen, while a "multi" question keeps both.
						if (voteMyQuestion.getM_answers().get(position - 1)
								.isM_bChoose()) {
							voteMyQuestion.getM_answers().get(position - 1)
									.setM_bChoose(false);
						} else {
							if (voteMyQuestion.getM_strType().equals("single")) {
								setNormal(voteMyQuestion.getM_answers());
							}
							voteMyQuestion.getM_answers().get(position - 1)
									.setM_bChoose(true);
						}
						adapter.notifyDataSetChanged();
					}
				});
				listView.setAdapter(adapter);
			}
		}
	}

	/**
	 * Resets every answer's chosen flag to false.
	 */
	private void setNormal(List<VoteAnswer> list) {
		for (int i = 0; i < list.size(); i++) {
			list.get(i).setM_bChoose(false);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_positive:
			// The dialog is dismissed at once; success or failure shows later as a toast on the
			// activity.
			rtSdk.voteSubmit(voteGroup, new OnTaskRet() {

				@Override
				public void onTaskRet(boolean success, int code, String msg) {
					if (success) {
						MyToast.show(mActivity, "投票成功", Toast.LENGTH_SHORT);
					} else {
						MyToast.show(mActivity, "投票失败", Toast.LENGTH_SHORT);
					}
				}
			});
			dismiss();
			break;
		case R.id.btn_negative:
			dismiss();
			break;
		}
	}

	/**
	 * Draws the answers of one question as rows of key and text, reading each chosen flag at draw
	 * time.
	 */
	public class MyAdapter extends BaseAdapter {
		ViewHolder viewHolder;

		VoteQuestion voteMyQuestion;
		private int type = 0;

		public MyAdapter(VoteQuestion voteMyQuestion) {
			this.voteMyQuestion = voteMyQuestion;
			// "single" maps to 0, "multi" to 1, "text" to 2; an unknown string keeps 0.
			if (voteMyQuestion.getM_strType().equals("single")) {
				type = 0;
			} else if (voteMyQuestion.getM_strType().equals("multi")) {
				type = 1;
			} else if (voteMyQuestion.getM_strType().equals("text")) {
				type = 2;
			}
		}

		@Override
		public int getCount() {
			return voteMyQuestion.getM_answers() == null ? 0 : voteMyQuestion.getM_answers().size();
		}

		// 获取数据项
		@Override
		public Object getItem(int position) {
			return position;
		}

		// 获取数据项的id
		@Override
		public long getItemId(int position) {
			return position;
		}

		// 将界面组件显示在界面上
		public View getView(int position, View view, ViewGroup parent) {
			// Rows are inflated only when no recycled view is offered; the holder tag saves
			// repeating findViewById.
			if (view == null) {
				view = inflater.inflate(R.layout.view_live_item_full, null);
				viewHolder = new ViewHolder();
				viewHolder.mTvKey = (ColorTextView) view.findViewById(R.id.tv_key);
				viewHolder.mTvValue = (TextView) view.findViewById(R.id.tv_value);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) view.getTag();
			}

			// Round selector for single choice, matrix selector for multi choice; type 2 gets
			// neither.
			if (type == 0) {
				viewHolder.mTvKey.setBackResource(R.attr.selector_live_round);
			} else if (type == 1) {
				viewHolder.mTvKey.setBackResource(R.attr.selector_live_matrix);
			}

			// position counts answers only here, unlike in the click listener.
			VoteAnswer voteMyanswer = voteMyQuestion.getM_answers().get(
					position);

			viewHolder.mTvValue.setText(voteMyanswer.getM_strText());
			// Selected state picks the selector's chosen look, so the key mirrors the answer's
			// flag.
			viewHolder.mTvKey.setSelected(voteMyanswer.isM_bChoose());

			return view;
		}

	}

	class ViewHolder {
		ColorTextView mTvKey;
		TextView mTvValue;

	}
}
