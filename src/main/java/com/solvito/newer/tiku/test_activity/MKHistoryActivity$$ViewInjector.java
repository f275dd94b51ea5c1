/*
 * Binds the activity's empty-state view and history RecyclerView from the layout by id, and clears
 * both references again on reset.
 */
package com.solvito.newer.tiku.test_activity;

import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class MKHistoryActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final MKHistoryActivity target, Object source) {
        target.mEmptyView = finder.findRequiredView(source, R.id.empty_layout, "field 'mEmptyView'");
        target.mHistoryList = (RecyclerView) finder.findRequiredView(source, R.id.list_history, "field 'mHistoryList'");
    }

    /**
     * Drops only the two field references; the views themselves are not changed.
     */
    public static void reset(MKHistoryActivity target) {
        target.mEmptyView = null;
        target.mHistoryList = null;
    }
}
