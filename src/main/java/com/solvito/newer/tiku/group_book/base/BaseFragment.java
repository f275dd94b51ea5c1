package com.solvito.newer.tiku.group_book.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the pages that lay out their own view: the page takes its arguments (initArgs) when it is
 * attached, shows its layout (mRoot) with its views injected (initWidget), then loads (initData).
 */
public abstract class BaseFragment extends Fragment {
	protected View mRoot;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// getArguments() is null when no arguments were set. Passing an empty Bundle lets initArgs
		// read keys without checking for null.
		initArgs(getArguments() == null ? new Bundle() : getArguments());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		mRoot = inflater.inflate(getContentLayoutId(), container, false);
		initWidget(mRoot);
		return mRoot;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This runs after onCreateView, so initData can use the views that initWidget injected.
		initData();
	}

	protected abstract int getContentLayoutId();

	protected void initArgs(Bundle bundle) {
	}

	protected void initWidget(View root) {
		ButterKnife.inject(this, root);
	}

	protected void initData() {
	}
}
