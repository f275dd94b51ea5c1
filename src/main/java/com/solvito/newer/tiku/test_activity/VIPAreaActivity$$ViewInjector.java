/*
 * Binds VIPAreaActivity's two recycler lists, two section containers and top image from the view
 * tree by id, and sends clicks on the top image and back button to goMemberPage and onBack. inject
 * must run before the activity touches these fields, and reset nulls them afterwards.
 */
package com.solvito.newer.tiku.test_activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class VIPAreaActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solvito.newer.tiku.test_activity.VIPAreaActivity target, Object source) {
    View view;
    target.mRecyclerRecent = (RecyclerView) finder.findRequiredView(source, R.id.recycler_recent, "field 'mRecyclerRecent'");
    target.mRecyclerJP = (RecyclerView) finder.findRequiredView(source, R.id.recycler_jingpin, "field 'mRecyclerJP'");
    target.mLayoutRecent = finder.findRequiredView(source, R.id.layout_recently, "field 'mLayoutRecent'");
    target.mLayoutJinPin = finder.findRequiredView(source, R.id.layout_jingpin, "field 'mLayoutJinPin'");
    // One lookup serves two bindings: the same view is stored as mImageVip and also gets the click
    // listener, so the description names both.
    view = finder.findRequiredView(source, R.id.image_top_vip, "field 'mImageVip' and method 'goMemberPage'");
    target.mImageVip = (ImageView) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.goMemberPage();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar_back, "method 'onBack'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in inject stay on their views.
   */
  public static void reset(com.solvito.newer.tiku.test_activity.VIPAreaActivity target) {
    target.mRecyclerRecent = null;
    target.mRecyclerJP = null;
    target.mLayoutRecent = null;
    target.mLayoutJinPin = null;
    target.mImageVip = null;
  }
}
