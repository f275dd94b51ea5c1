/*
 * Binds one paper row holder. inject stores the edit icon and the three text views found under
 * source, and makes the row's container call jumpToPaper on click. reset nulls those four fields
 * only.
 */
package com.solvito.newer.tiku.test_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class TrainBookActivity$PaperAdapter$PaperBodyViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TrainBookActivity.PaperAdapter.PaperBodyViewHolder target, Object source) {
        target.mEditView = (ImageView) finder.findRequiredView(source, R.id.image_paper_edit, "field 'mEditView'");
        target.mName = (TextView) finder.findRequiredView(source, R.id.text_paper_title, "field 'mName'");
        target.mDifficultText = (TextView) finder.findRequiredView(source, R.id.text_paper_difficult, "field 'mDifficultText'");
        target.mUserCountText = (TextView) finder.findRequiredView(source, R.id.text_paper_user_count, "field 'mUserCountText'");
        View view;
        // The container is looked up only to attach the click and is never stored in a field, so
        // reset has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.container, "method 'jumpToPaper'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.jumpToPaper();
                    }
                });
    }

    public static void reset(TrainBookActivity.PaperAdapter.PaperBodyViewHolder target) {
        target.mEditView = null;
        target.mName = null;
        target.mDifficultText = null;
        target.mUserCountText = null;
    }
}
