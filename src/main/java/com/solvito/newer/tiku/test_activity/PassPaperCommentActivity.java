package com.solvito.newer.tiku.test_activity;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.group_book.base.BaseActivity;
import com.solvito.newer.tiku.test_fragment.mijuan.CommentFragment;

/**
 * All comments on a secret paper on a screen of their own: the comment page (CommentFragment) with
 * the extras as its arguments (MIJUANID).
 */
public class PassPaperCommentActivity extends BaseActivity {

	@Override
	protected int getContentLayoutId() {
		return R.layout.activity_pass_paper_comment;
	}

	@Override
	protected void initWidget() {
		super.initWidget();
		setTitle("全部评价");
		// After a re-create the fragment manager restores the CommentFragment itself; adding again
		// would stack a second one.
		if (getSupportFragmentManager().findFragmentById(R.id.layout_comment) == null) {
			CommentFragment fragment = new CommentFragment();
			fragment.setArguments(getIntent().getExtras());
			getSupportFragmentManager().beginTransaction().add(R.id.layout_comment, fragment).commit();
		}
	}
}
