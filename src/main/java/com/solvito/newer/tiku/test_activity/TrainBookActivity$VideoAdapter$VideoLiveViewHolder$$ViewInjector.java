/*
 * Binds one live row holder. inject stores the section name, the time and the state image found
 * under source, and makes the row container call jumpWatchOnlineVideo on click; reset nulls the
 * three fields.
 */
package com.solvito.newer.tiku.test_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class TrainBookActivity$VideoAdapter$VideoLiveViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TrainBookActivity.VideoAdapter.VideoLiveViewHolder target, Object source) {
        target.mTextSectionName = (TextView) finder.findRequiredView(source, R.id.Teacher_Section, "field 'mTextSectionName'");
        target.mSectionTime = (TextView) finder.findRequiredView(source, R.id.tv_Section_Time, "field 'mSectionTime'");
        target.mImageState = (ImageView) finder.findRequiredView(source, R.id.im_state, "field 'mImageState'");
        View view;
        // The container is found only to attach the click. It has no field, so reset leaves it
        // untouched.
        view = finder.findRequiredView(source, R.id.container, "method 'jumpWatchOnlineVideo'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.jumpWatchOnlineVideo();
                    }
                });
    }

    public static void reset(TrainBookActivity.VideoAdapter.VideoLiveViewHolder target) {
        target.mTextSectionName = null;
        target.mSectionTime = null;
        target.mImageState = null;
    }
}
