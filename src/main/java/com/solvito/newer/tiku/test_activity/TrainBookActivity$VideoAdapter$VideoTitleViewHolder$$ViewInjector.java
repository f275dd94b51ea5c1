/*
 * Stores the arrow image and the title text found under source on the video section title holder,
 * and reset nulls both; the ids match the paper title holder's because both adapters use the same
 * title layout.
 */
package com.solvito.newer.tiku.test_activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class TrainBookActivity$VideoAdapter$VideoTitleViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, TrainBookActivity.VideoAdapter.VideoTitleViewHolder target, Object source) {
        target.mImageUnfold = (ImageView) finder.findRequiredView(source, R.id.image_arrow, "field 'mImageUnfold'");
        target.mTitle = (TextView) finder.findRequiredView(source, R.id.tv_train_cell_title, "field 'mTitle'");
    }

    public static void reset(TrainBookActivity.VideoAdapter.VideoTitleViewHolder target) {
        target.mImageUnfold = null;
        target.mTitle = null;
    }
}
