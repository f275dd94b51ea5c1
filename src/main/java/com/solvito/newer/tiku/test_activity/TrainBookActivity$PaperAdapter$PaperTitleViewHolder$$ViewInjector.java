/*
 * Stores the arrow image and the title text found under source on a paper section title holder,
 * and reset nulls both; no click is bound here because the holder sets its own row listener.
 */
package com.solvito.newer.tiku.test_activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class TrainBookActivity$PaperAdapter$PaperTitleViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, TrainBookActivity.PaperAdapter.PaperTitleViewHolder target, Object source) {
        target.mImageUnfold = (ImageView) finder.findRequiredView(source, R.id.image_arrow, "field 'mImageUnfold'");
        target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_train_cell_title, "field 'mTitle'");
    }

    public static void reset(TrainBookActivity.PaperAdapter.PaperTitleViewHolder target) {
        target.mImageUnfold = null;
        target.mTitle = null;
    }
}
