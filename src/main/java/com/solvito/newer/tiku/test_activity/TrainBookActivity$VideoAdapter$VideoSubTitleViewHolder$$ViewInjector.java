/*
 * Binds a video count-row holder. The download container is stored as mDownloadView and also set
 * to call downloadVideo on click, the count text is stored as mVideoNum, and reset nulls both.
 */
package com.solvito.newer.tiku.test_activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class TrainBookActivity$VideoAdapter$VideoSubTitleViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TrainBookActivity.VideoAdapter.VideoSubTitleViewHolder target, Object source) {
        View view;
        // The same view is both the field and the click target, so when the holder hides
        // mDownloadView on live count rows, the download click goes with it.
        view = finder.findRequiredView(source, R.id.container_download, "field 'mDownloadView' and method 'downloadVideo'");
        target.mDownloadView = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.downloadVideo();
                    }
                });
        target.mVideoNum = (TextView) finder.findRequiredView(source, R.id.tv_train_video_num_title, "field 'mVideoNum'");
    }

    public static void reset(TrainBookActivity.VideoAdapter.VideoSubTitleViewHolder target) {
        target.mDownloadView = null;
        target.mVideoNum = null;
    }
}
