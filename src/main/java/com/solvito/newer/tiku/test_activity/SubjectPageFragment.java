package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * A page of one subject among a screen's pages. The subject goes into the arguments, so that a page
 * the system makes again when it restores the screen (as after a rotation) reads it back.
 */
public abstract class SubjectPageFragment extends Fragment {
	protected Activity mActivity;
	protected int mSubjectId;

	/** The system makes a page again this way when it restores the screen; onAttach reads the rest back. */
	protected SubjectPageFragment() {
	}

	protected SubjectPageFragment(Activity activity, int subjectId) {
		mActivity = activity;
		mSubjectId = subjectId;
		Bundle arguments = new Bundle();
		arguments.putInt("SubjectId", subjectId);
		setArguments(arguments);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mActivity = getActivity();
		mSubjectId = getArguments().getInt("SubjectId");
	}
}
