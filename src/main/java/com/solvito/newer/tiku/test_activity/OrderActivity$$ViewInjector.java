/*
 * Assigns OrderActivity's two view fields from the views with matching ids through ButterKnife's
 * Finder, and clears them again in reset. findRequiredView turns a missing view into an error that
 * names the field.
 */
package com.solvito.newer.tiku.test_activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class OrderActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final OrderActivity target, Object source) {
    target.mRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mNullLayout = (RelativeLayout) finder.findRequiredView(source, R.id.null_layout, "field 'mNullLayout'");
  }

  public static void reset(OrderActivity target) {
    target.mRecyclerView = null;
    target.mNullLayout = null;
  }
}
