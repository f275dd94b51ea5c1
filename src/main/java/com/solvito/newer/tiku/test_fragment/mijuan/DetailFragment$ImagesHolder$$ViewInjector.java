/*
 * Binds an ImagesHolder's mImageList to the LinearLayout with id image_list. onBind fills that
 * container with one image view per detail image, and reset nulls the field.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class DetailFragment$ImagesHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment.ImagesHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_list, "field 'mImageList'");
    target.mImageList = (LinearLayout) view;
  }

  public static void reset(com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment.ImagesHolder target) {
    target.mImageList = null;
  }
}
