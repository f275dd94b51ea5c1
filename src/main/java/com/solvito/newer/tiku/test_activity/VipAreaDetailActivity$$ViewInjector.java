/*
 * Binds VipAreaDetailActivity's course list, toolbar title and course-count text by id, and sends
 * back-button clicks to onBack. reset clears the three fields but leaves the listener on its view.
 * The title view must be bound before initWidget writes the zone title into it.
 */
package com.solvito.newer.tiku.test_activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class VipAreaDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solvito.newer.tiku.test_activity.VipAreaDetailActivity target, Object source) {
    View view;
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_course, "field 'mRecyclerView'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.toolbar_title, "field 'mTitle'");
    target.mCourseCount = (TextView) finder.findRequiredView(source, R.id.text_course_count, "field 'mCourseCount'");
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onBack();
      }
    });
  }

  public static void reset(com.solvito.newer.tiku.test_activity.VipAreaDetailActivity target) {
    target.mRecyclerView = null;
    target.mTitle = null;
    target.mCourseCount = null;
  }
}
