package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Context;

import com.solvito.tiku.util.MySharedPreferences;

/**
 * A subject's page of a practice screen with the mode popup (专项智能, 教材同步): the mode the screen
 * hands it (saved under modeKey), clearing the subject's records, and loading again after practice.
 */
abstract class PracticePageFragment extends SubjectPageFragment {
	/** The mode of the activity's popup: 0 刷题, 1 智能, 2 解析. */
	protected int mMode;

	PracticePageFragment() {
	}

	PracticePageFragment(Activity activity, int subjectId, String modeKey) {
		super(activity, subjectId);
		mMode = MySharedPreferences.getMySharedPreferences(activity).getIntValue(modeKey, 2);
		getArguments().putString("ModeKey", modeKey);
	}

	/** A page made again by the system takes the mode that the screen saved. */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mMode = MySharedPreferences.getMySharedPreferences(mActivity).getIntValue(getArguments().getString("ModeKey"), 2);
	}

	/** Fetches the page's tree with the user's counts and shows it. */
	abstract void load();

	public void selectZhiNeng() {
		mMode = 1;
	}

	public void selectShuaTi() {
		mMode = 0;
	}

	public void selectJieXi() {
		mMode = 2;
	}

	/** Clears the user's records of the subject on the server, then shows the counts anew. */
	public void clearList() {
		SpacialExamFragment.clearRecords(mActivity, mSubjectId, new Runnable() {
			@Override
			public void run() {
				load();
			}
		});
	}

	/** Back from a paper: its answers changed the counts. */
	public void onActivityResult1() {
		load();
	}

	public void refreshZDY() {
		load();
	}
}
