/*
 * Connects a CommentHolder to its item view. inject stores the comment list, the comment count
 * text and the good-ratio text in the holder's fields. It then adds click listeners so the
 * all-comments button calls checkAllComment and the comment title calls goAllComment.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class DetailFragment$CommentHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment.CommentHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_comment, "field 'mCommentRecycler'");
    target.mCommentRecycler = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.text_comment_count, "field 'mCommentCount'");
    target.mCommentCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_good_ratio, "field 'mGoodCommentRatio'");
    target.mGoodCommentRatio = (TextView) view;
    // This view is used only to hold the listener and is not kept in a field, so reset has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.button_all_comment, "method 'checkAllComment'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.checkAllComment();
        }
      });
    view = finder.findRequiredView(source, R.id.comment_title, "method 'goAllComment'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.goAllComment();
        }
      });
  }

  /**
   * Only the three view fields are nulled. The two click listeners stay on their views and keep
   * the captured holder reachable through target.
   */
  public static void reset(com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment.CommentHolder target) {
    target.mCommentRecycler = null;
    target.mCommentCount = null;
    target.mGoodCommentRatio = null;
  }
}
