/*
 * Binds StudyPlanActivity's view fields to the views in its layout and attaches six click
 * listeners that call its handler methods. inject looks up each view by resource id through the
 * given ButterKnife Finder on source, casts it to the field's type and assigns it. reset later
 * clears the same fields. Every lookup is required, so inject must run after the layout holding
 * all these ids is in place. reset is meant to follow an inject on the same target.
 */
package com.solvito.newer.tiku.test_activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.view.AdView;

public class StudyPlanActivity$$ViewInjector {
  /**
   * Each findRequiredView call passes a description naming the field, the method or both.
   * ButterKnife puts that description in the exception it throws when the id is not found in
   * source. A layout missing any of these ids therefore fails here instead of leaving a null
   * field.
   */
  public static void inject(ButterKnife.Finder finder, final StudyPlanActivity target, Object source) {
    target.mScrollView = (ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mCountDown1 = (TextView) finder.findRequiredView(source, R.id.count_dowm1, "field 'mCountDown1'");
    target.mCountDown2 = (TextView) finder.findRequiredView(source, R.id.count_dowm2, "field 'mCountDown2'");
    target.mCountDown3 = (TextView) finder.findRequiredView(source, R.id.count_dowm3, "field 'mCountDown3'");
    target.mStartDays = (TextView) finder.findRequiredView(source, R.id.StartDays, "field 'mStartDays'");
    target.mStudyDays = (TextView) finder.findRequiredView(source, R.id.StudyDays, "field 'mStudyDays'");
    target.mTotalExerciseNumRightRate = (TextView) finder.findRequiredView(source, R.id.TotalExerciseNum_RightRate, "field 'mTotalExerciseNumRightRate'");
    target.mStudyStartLayout = (LinearLayout) finder.findRequiredView(source, R.id.study_start_layout, "field 'mStudyStartLayout'");
    target.total_people = (TextView) finder.findRequiredView(source, R.id.total_people, "field 'total_people'");
    target.today_people = (TextView) finder.findRequiredView(source, R.id.today_people, "field 'today_people'");
    target.today_rank = (TextView) finder.findRequiredView(source, R.id.today_rank, "field 'today_rank'");
    target.continuity_study_day = (TextView) finder.findRequiredView(source, R.id.continuity_study_day, "field 'continuity_study_day'");
    target.study_day = (TextView) finder.findRequiredView(source, R.id.study_day, "field 'study_day'");
    target.today_rank_img = (ImageView) finder.findRequiredView(source, R.id.today_rank_img, "field 'today_rank_img'");
    // view is reused for the views that need both a field and a click listener, and for those that
    // only get a listener.
    View view;
    // rank_layout is both stored and made clickable. Its listener forwards to goToRank2 on the
    // same target.
    view = finder.findRequiredView(source, R.id.rank_layout, "field 'rank_layout' and method 'goToRank2'");
    target.rank_layout = (LinearLayout) view;
    // The anonymous listener holds target, which is why the parameter is final. The clicked view
    // p0 is ignored.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.goToRank2();
        }
      });
    view = finder.findRequiredView(source, R.id.continuity_layout, "field 'continuity_layout' and method 'goToRank3'");
    target.continuity_layout = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.goToRank3();
        }
      });
    target.adview = (AdView) finder.findRequiredView(source, R.id.adview, "field 'adview'");
    target.mScrollViewResult = (ScrollView) finder.findRequiredView(source, R.id.scroll_view_result, "field 'mScrollViewResult'");
    target.mResult = (TextView) finder.findRequiredView(source, R.id.result, "field 'mResult'");
    target.mResultName = (TextView) finder.findRequiredView(source, R.id.result_name, "field 'mResultName'");
    target.mBadgePic = (ImageView) finder.findRequiredView(source, R.id.BadgePic, "field 'mBadgePic'");
    target.mHeaderIcon = (ImageView) finder.findRequiredView(source, R.id.header_icon, "field 'mHeaderIcon'");
    // The next four buttons are looked up only to attach listeners. No field keeps them, so reset
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.study_plan_setting_btn, "method 'gotoSetting'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.gotoSetting();
        }
      });
    view = finder.findRequiredView(source, R.id.rank_btn, "method 'gotoRank'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.gotoRank();
        }
      });
    view = finder.findRequiredView(source, R.id.study_start_btn, "method 'startPlan'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.startPlan();
        }
      });
    view = finder.findRequiredView(source, R.id.study_restart_btn, "method 'restartPlan'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.restartPlan();
        }
      });
  }

  /**
   * reset sets each field injected above back to null. The click listeners attached in inject stay
   * on their views and still point at the target.
   */
  public static void reset(StudyPlanActivity target) {
    target.mScrollView = null;
    target.mRecyclerView = null;
    target.mCountDown1 = null;
    target.mCountDown2 = null;
    target.mCountDown3 = null;
    target.mStartDays = null;
    target.mStudyDays = null;
    target.mTotalExerciseNumRightRate = null;
    target.mStudyStartLayout = null;
    target.total_people = null;
    target.today_people = null;
    target.today_rank = null;
    target.continuity_study_day = null;
    target.study_day = null;
    target.today_rank_img = null;
    target.rank_layout = null;
    target.continuity_layout = null;
    target.adview = null;
    target.mScrollViewResult = null;
    target.mResult = null;
    target.mResultName = null;
    target.mBadgePic = null;
    target.mHeaderIcon = null;
  }
}
