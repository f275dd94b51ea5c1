/*
 * Connects a TeacherHolder to its item view. inject stores the teacher list as mTeacherRecycler
 * and makes the rl_teacher_title row call goTeacherLayout when tapped. reset only clears the
 * stored recycler field.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class DetailFragment$TeacherHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment.TeacherHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_teacher, "field 'mTeacherRecycler'");
    target.mTeacherRecycler = (RecyclerView) view;
    // The title row is looked up only to take the click listener. It is never stored, which is why
    // reset does not touch it.
    view = finder.findRequiredView(source, R.id.rl_teacher_title, "method 'goTeacherLayout'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.goTeacherLayout();
        }
      });
  }

  public static void reset(com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment.TeacherHolder target) {
    target.mTeacherRecycler = null;
  }
}
