/*
 * Binds the views of StudyPlanSettingActivity. inject looks up each view by id through the finder
 * and casts it into the matching package-private field. For seven of these views it also attaches
 * a click listener that calls a no-argument method on the activity. reset clears the same eleven
 * fields. inject needs the activity's layout to be in place first, because findRequiredView fails,
 * reporting the description string, when a view is absent.
 */
package com.solvito.newer.tiku.test_activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;
import com.kyleduo.switchbutton.SwitchButton;

public class StudyPlanSettingActivity$$ViewInjector {
  /**
   * target is final so that the anonymous listeners below can capture it; source is the object the
   * finder searches for the ids.
   */
  public static void inject(ButterKnife.Finder finder, final StudyPlanSettingActivity target, Object source) {
    target.mSwitchButton = (SwitchButton) finder.findRequiredView(source, R.id.switch_btn, "field 'mSwitchButton'");
    // One lookup per id serves both the field cast and the listener, so view is reused for every
    // id that has a click method.
    View view;
    view = finder.findRequiredView(source, R.id.exam_time, "field 'mExamTime' and method 'setExamTime1'");
    target.mExamTime = (TextView) view;
    // The clicked view passed to onClick is ignored; the call goes straight to the activity
    // method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.setExamTime1();
        }
      });
    view = finder.findRequiredView(source, R.id.set_exam_date, "field 'mSetExamDate' and method 'setExamdate'");
    target.mSetExamDate = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.setExamdate();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_date, "field 'mExamDate' and method 'setExamdate1'");
    target.mExamDate = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.setExamdate1();
        }
      });
    view = finder.findRequiredView(source, R.id.set_exam_adress, "field 'mSetExamAdress' and method 'setExamAdress'");
    target.mSetExamAdress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.setExamAdress();
        }
      });
    view = finder.findRequiredView(source, R.id.exam_adress, "field 'mExamAdress' and method 'setExamAdress1'");
    target.mExamAdress = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.setExamAdress1();
        }
      });
    view = finder.findRequiredView(source, R.id.set_exam_subject, "field 'mSetExamSubject' and method 'setExamSubject'");
    target.mSetExamSubject = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.setExamSubject();
        }
      });
    // planinfo, like switch_btn, recycler and set_time_text, is bound as a field only, with no
    // listener.
    target.mPlaninfo = (TextView) finder.findRequiredView(source, R.id.planinfo, "field 'mPlaninfo'");
    view = finder.findRequiredView(source, R.id.submit, "field 'mSubmit' and method 'submit'");
    target.mSubmit = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.submit();
        }
      });
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler, "field 'mRecyclerView'");
    target.set_time_text = (TextView) finder.findRequiredView(source, R.id.set_time_text, "field 'set_time_text'");
  }

  /**
   * Nulls every field that inject assigned, so the activity no longer holds these views; listeners
   * already set on the views are not removed.
   */
  public static void reset(StudyPlanSettingActivity target) {
    target.mSwitchButton = null;
    target.mExamTime = null;
    target.mSetExamDate = null;
    target.mExamDate = null;
    target.mSetExamAdress = null;
    target.mExamAdress = null;
    target.mSetExamSubject = null;
    target.mPlaninfo = null;
    target.mSubmit = null;
    target.mRecyclerView = null;
    target.set_time_text = null;
  }
}
