/*
 * Fills a zone cell's image, title and course-count fields on a ZoneViewHolder by id, and clears
 * them in reset. Each lookup is required, so a cell layout missing any of these ids fails at
 * inject.
 */
package com.solvito.newer.tiku.test_activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class VIPAreaActivity$ZoneViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solvito.newer.tiku.test_activity.VIPAreaActivity.ZoneViewHolder target, Object source) {
    target.mImage = (ImageView) finder.findRequiredView(source, R.id.image_vip_top, "field 'mImage'");
    target.mTitle = (TextView) finder.findRequiredView(source, R.id.text_course_title, "field 'mTitle'");
    target.mCourseCount = (TextView) finder.findRequiredView(source, R.id.text_course_count, "field 'mCourseCount'");
  }

  public static void reset(com.solvito.newer.tiku.test_activity.VIPAreaActivity.ZoneViewHolder target) {
    target.mImage = null;
    target.mTitle = null;
    target.mCourseCount = null;
  }
}
