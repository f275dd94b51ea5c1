/*
 * Wires one history row's views to a HistoryViewHolder by looking up four text views and two
 * buttons by id and assigning them. It also routes clicks on three views to the holder's
 * goAnalysis, goExam and goRankPage methods. Every lookup goes through findRequiredView, so a row
 * layout missing any of these ids fails during injection rather than later on a null field.
 */
package com.solvito.newer.tiku.test_activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class MKHistoryActivity$HistoryViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MKHistoryActivity.HistoryViewHolder target, Object source) {
        target.mName = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'mName'");
        target.mTime = (TextView) finder.findRequiredView(source, R.id.text_time, "field 'mTime'");
        target.mJoin = (TextView) finder.findRequiredView(source, R.id.text_join, "field 'mJoin'");
        target.mScore = (TextView) finder.findRequiredView(source, R.id.text_score, "field 'mScore'");
        // One local is reused for each clickable view, so the same reference can both fill the
        // field and receive the listener.
        View view;
        view = finder.findRequiredView(source, R.id.button_video_analysis, "field 'mButtonAnalysis' and method 'goAnalysis'");
        target.mButtonAnalysis = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.goAnalysis();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.button_go_exam, "field 'mButtonGoExam' and method 'goExam'");
        target.mButtonGoExam = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.goExam();
                    }
                }
        );
        // The rank area only gets a click listener; no field holds it, which is why reset has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.view_rank, "method 'goRankPage'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.goRankPage();
                    }
                }
        );
    }

    /**
     * Nulls the six field references only; the click listeners set in inject stay attached to
     * their views.
     */
    public static void reset(MKHistoryActivity.HistoryViewHolder target) {
        target.mName = null;
        target.mTime = null;
        target.mJoin = null;
        target.mScore = null;
        target.mButtonAnalysis = null;
        target.mButtonGoExam = null;
    }
}
