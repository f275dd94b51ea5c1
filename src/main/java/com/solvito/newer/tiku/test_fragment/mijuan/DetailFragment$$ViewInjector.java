/*
 * Binds DetailFragment's list. inject looks up the required view with id recycler_mixun_detail in
 * the source and stores it in mRecyclerView as a RecyclerView, and reset sets that field back to
 * null.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class DetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_mixun_detail, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) view;
  }

  public static void reset(com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment target) {
    target.mRecyclerView = null;
  }
}
