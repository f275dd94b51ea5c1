/*
 * Binds and clears CommentFragment's one view field: inject looks up recycler_comment in source
 * through ButterKnife's Finder and stores it in mCommentRecycler, and reset sets that field back
 * to null.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class CommentFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CommentFragment target, Object source)
    {
        target.mCommentRecycler = (RecyclerView) finder.findRequiredView(source, R.id.recycler_comment, "field 'mCommentRecycler'");
    }

    public static void reset(CommentFragment target)
    {
        target.mCommentRecycler = null;
    }
}
