/*
 * Binds one course row of VipAreaDetailActivity: the title, viewer count, teacher name, portrait
 * and PDF link views by id. Taps on the PDF link go to checkPdf and taps on the card go to
 * playVideo. Each lookup is required, so a row layout lacking any of these ids fails at inject,
 * and reset clears only the five fields.
 */
package com.solvito.newer.tiku.test_activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class VipAreaDetailActivity$CourseViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solvito.newer.tiku.test_activity.VipAreaDetailActivity.CourseViewHolder target, Object source) {
    View view;
    target.mCourseTitle = (TextView) finder.findRequiredView(source, R.id.text_name, "field 'mCourseTitle'");
    target.mSawCount = (TextView) finder.findRequiredView(source, R.id.text_saw_count, "field 'mSawCount'");
    target.mMasterName = (TextView) finder.findRequiredView(source, R.id.text_master_name, "field 'mMasterName'");
    target.mMasterPortrait = (ImageView) finder.findRequiredView(source, R.id.master_portrait, "field 'mMasterPortrait'");
    // The PDF link view is both stored and given the listener, so onBind can hide it while a
    // visible link still reaches checkPdf.
    view = finder.findRequiredView(source, R.id.text_check_pdf, "field 'mTextCheckPDF' and method 'checkPdf'");
    target.mTextCheckPDF = (TextView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.checkPdf();
      }
    });
    view = finder.findRequiredView(source, R.id.card_layout, "method 'playVideo'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.playVideo();
      }
    });
  }

  public static void reset(com.solvito.newer.tiku.test_activity.VipAreaDetailActivity.CourseViewHolder target) {
    target.mCourseTitle = null;
    target.mSawCount = null;
    target.mMasterName = null;
    target.mMasterPortrait = null;
    target.mTextCheckPDF = null;
  }
}
