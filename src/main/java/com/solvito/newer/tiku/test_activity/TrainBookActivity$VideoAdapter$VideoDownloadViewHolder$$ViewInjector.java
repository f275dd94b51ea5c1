/*
 * Binds one playback row holder. inject stores the seven views found under source, binds the
 * handout text to jumpCheckPDF and binds the row container to jumpWatchVideo. The handout text is
 * both a field and a click target, while the container is used only for its click. reset nulls the
 * seven fields and leaves both listeners in place.
 */
package com.solvito.newer.tiku.test_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class TrainBookActivity$VideoAdapter$VideoDownloadViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TrainBookActivity.VideoAdapter.VideoDownloadViewHolder target, Object source) {
        target.mTextSectionName = (TextView) finder.findRequiredView(source, R.id.Teacher_Section, "field 'mTextSectionName'");
        View view;
        // Looked up once and used twice: assigned to mCheckPDF and given the listener. When the
        // holder hides mCheckPDF, the handout click target is hidden with it.
        view = finder.findRequiredView(source, R.id.tv_jiangyi, "field 'mCheckPDF' and method 'jumpCheckPDF'");
        target.mCheckPDF = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.jumpCheckPDF();
                    }
                });
        target.mStarValue = (TextView) finder.findRequiredView(source, R.id.StarValue, "field 'mStarValue'");
        target.mPeopleNumber = (TextView) finder.findRequiredView(source, R.id.tv_people_number, "field 'mPeopleNumber'");
        target.mSectionTime = (TextView) finder.findRequiredView(source, R.id.tv_Section_Time, "field 'mSectionTime'");
        target.mRatingBar = (RatingBar) finder.findRequiredView(source, R.id.rating_course_teacher, "field 'mRatingBar'");
        target.mImageState = (ImageView) finder.findRequiredView(source, R.id.im_state, "field 'mImageState'");
        // This listener calls the same holder as the handout listener, so either click acts on
        // whatever cell the holder last bound.
        view = finder.findRequiredView(source, R.id.container, "method 'jumpWatchVideo'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.jumpWatchVideo();
                    }
                });
    }

    /**
     * Both click listeners stay on their views; only the fields are cleared.
     */
    public static void reset(TrainBookActivity.VideoAdapter.VideoDownloadViewHolder target) {
        target.mTextSectionName = null;
        target.mCheckPDF = null;
        target.mStarValue = null;
        target.mPeopleNumber = null;
        target.mSectionTime = null;
        target.mRatingBar = null;
        target.mImageState = null;
    }
}
