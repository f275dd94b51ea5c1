/*
 * Binds the rank-list screen's views to fields of a MKRankListActivity, hooks up two click
 * handlers, and can clear those fields again. inject looks up each view id inside source through
 * the ButterKnife Finder, casts it to the field's type and stores it. The button_go_exam view both
 * fills mButtonGoExam and forwards clicks to goExam. The navigation_back view gets no field, only
 * a listener that calls onBack. reset nulls the fields that inject assigned but leaves the
 * listeners on the views.
 */
package com.solvito.newer.tiku.test_activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.view.CircleImageView;

public class MKRankListActivity$$ViewInjector {

  /**
   * Lookups run in order and findRequiredView raises an error naming the field or method in its
   * description string when the id is absent, so one missing view stops binding with the earlier
   * fields already assigned.
   */
  public static void inject(final ButterKnife.Finder finder, final MKRankListActivity target,
      Object source) {
    // Holds views that need a listener as well as, or instead of, a field; reused for both such
    // lookups.
    View view;
    target.mRankView = (RecyclerView) finder.findRequiredView(source, R.id.rank_recycler,
        "field 'mRankView'");
    target.mToolbar = finder.findRequiredView(source, R.id.toolbar,
        "field 'mToolbar'");
    target.mTextTitle = (TextView) finder.findRequiredView(source, R.id.text_title,
        "field 'mTextTitle'");
    target.mImageTopView = (ImageView) finder.findRequiredView(source, R.id.image_rank_top,
        "field 'mImageTopView'");
    target.mTextRankName = (TextView) finder.findRequiredView(source, R.id.text_rank_name,
        "field 'mTextRankName'");
    target.mAppBarLayout = (AppBarLayout) finder.findRequiredView(source, R.id.appbar,
        "field 'mAppBarLayout'");
    target.mCollapsingToolbarLayout = (CollapsingToolbarLayout) finder.findRequiredView(source, R.id.collapsingToolbarLayout,
        "field 'mCollapsingToolbarLayout'");
    target.mUserPortrait = (CircleImageView) finder.findRequiredView(source, R.id.image_mine_portrait,
        "field 'mUserPortrait'");
    target.mMineName = (TextView) finder.findRequiredView(source, R.id.mine_user_name,
        "field 'mMineName'");
    target.mMineUseTime = (TextView) finder.findRequiredView(source, R.id.user_text_time,
        "field 'mMineUseTime'");
    target.mMineRankNO = (TextView) finder.findRequiredView(source, R.id.user_rank_nu,
        "field 'mMineRankNO'");
    target.mMinePoint = (TextView) finder.findRequiredView(source, R.id.mine_rank_point,
        "field 'mMinePoint'");
    target.mFullMark = (TextView) finder.findRequiredView(source, R.id.mine_full_mark,
        "field 'mFullMark'");
    target.mLlPoint = (LinearLayout) finder.findRequiredView(source, R.id.ll_point,
        "field 'mLlPoint'");
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = finder.findRequiredView(source, R.id.button_go_exam,
        "field 'mButtonGoExam' and method 'goExam'");
    target.mButtonGoExam = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // The listener only forwards; goExam itself chooses which dialog to open.
          target.goExam();
        }
      });
    target.mTextNoMatch = (TextView) finder.findRequiredView(source, R.id.text_no_match,
        "field 'mTextNoMatch'");
    target.mLlMineRank = (LinearLayout) finder.findRequiredView(source, R.id.ll_mine_rank,
        "field 'mLlMineRank'");
    target.mEmptyView = finder.findRequiredView(source, R.id.empty_layout,
        "field 'mEmptyView'");
    // No field keeps this view; the anonymous listener is its only binding.
    view = finder.findRequiredView(source, R.id.navigation_back,
        "method 'onBack'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onBack();
        }
      });
  }

  /**
   * Call only once the views are no longer used: any later access through these fields sees null,
   * and the click listeners set in inject are not removed.
   */
  public static void reset(MKRankListActivity target) {
    target.mRankView = null;
    target.mToolbar = null;
    target.mTextTitle = null;
    target.mImageTopView = null;
    target.mTextRankName = null;
    target.mAppBarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mUserPortrait = null;
    target.mMineName = null;
    target.mMineUseTime = null;
    target.mMineRankNO = null;
    target.mMinePoint = null;
    target.mFullMark = null;
    target.mLlPoint = null;
    target.mButtonGoExam = null;
    target.mTextNoMatch = null;
    target.mLlMineRank = null;
    target.mEmptyView = null;
  }
}
