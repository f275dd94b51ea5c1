/*
 * Binds a BannerHolder's mBanner to the view with id banner, found in the source and cast to the
 * banner library's Banner type. reset only nulls the field and leaves the view itself as it is.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.view.View;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;
import com.youth.banner.Banner;

public class DetailFragment$BannerHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment.BannerHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = (Banner) view;
  }

  public static void reset(com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment.BannerHolder target) {
    target.mBanner = null;
  }
}
