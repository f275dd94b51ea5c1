/*
 * Binds the six views of one rank list row to a RankViewHolder's fields and clears them again.
 * inject looks up each id inside source, the row view, and reset nulls the same six fields.
 */
package com.solvito.newer.tiku.test_activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.view.CircleImageView;

public class MKRankListActivity$RankViewHolder$$ViewInjector {

  /**
   * onBind reads every one of these fields, so this must run before a row is bound or onBind fails
   * on a null view.
   */
  public static void inject(final ButterKnife.Finder finder, final MKRankListActivity.RankViewHolder target,
      Object source) {
    target.mUsername = (TextView) finder.findRequiredView(source, R.id.user_name,
        "field 'mUsername'");
    target.mRankPoint = (TextView) finder.findRequiredView(source, R.id.text_rank_point,
        "field 'mRankPoint'");
    target.mTextTime = (TextView) finder.findRequiredView(source, R.id.text_time,
        "field 'mTextTime'");
    target.mPortraitView = (CircleImageView) finder.findRequiredView(source, R.id.image_user_portrait,
        "field 'mPortraitView'");
    target.mTextRank = (TextView) finder.findRequiredView(source, R.id.text_rank,
        "field 'mTextRank'");
    target.mImageRankIcon = (ImageView) finder.findRequiredView(source, R.id.image_rank_icon,
        "field 'mImageRankIcon'");
  }

  public static void reset(MKRankListActivity.RankViewHolder target) {
    target.mUsername = null;
    target.mRankPoint = null;
    target.mTextTime = null;
    target.mPortraitView = null;
    target.mTextRank = null;
    target.mImageRankIcon = null;
  }
}
