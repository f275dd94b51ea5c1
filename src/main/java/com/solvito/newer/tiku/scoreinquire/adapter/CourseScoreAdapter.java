/*
 * Feeds a list of CourseScore items to the shared RecyclerAdapter, choosing a row layout for each
 * item and building the matching holder from CourseScoreViewHolder. The optional one-line name
 * setting is read only when a body holder is created.
 */
package com.solvito.newer.tiku.scoreinquire.adapter;

import android.content.Context;
import android.view.View;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.group_book.widget.recycler.RecyclerAdapter;
import com.solvito.newer.tiku.scoreinquire.CourseScore;

public class CourseScoreAdapter extends RecyclerAdapter<CourseScore> {
    private boolean mSetMaxLine = false;

    public CourseScoreAdapter(Context context) {
        super(context);
    }

    /**
     * Holders that already exist keep their earlier setting, so call this before rows are built.
     */
    public void setSetMaxLine(boolean setLine) {
        this.mSetMaxLine = setLine;
    }


    @Override
    protected int getItemViewType(int position, CourseScore item) {

        // The layout resource id doubles as the view type: type 1 gets the body row, and every
        // other value (0, 2, ...) gets the title row.
        if(item.getType() == 1){
            return R.layout.cell_mine_score;
        }else{
            return R.layout.cell_mine_score_title;
        }
    }

    @Override
    protected CustomViewHolder<CourseScore> onCreateViewHolder(View root, int viewType) {

        switch (viewType){
            // default shares the body case, so a view type that matches neither layout still gets
            // a body holder.
            default:
            case R.layout.cell_mine_score:
                CourseScoreViewHolder.CourseScoreBodyViewHolder bodyViewHolder = new CourseScoreViewHolder.CourseScoreBodyViewHolder(root,mContext);
                if(mSetMaxLine){
                    bodyViewHolder.setTextMaxLine(1);
                }
                return bodyViewHolder;

            case R.layout.cell_mine_score_title:
                return new CourseScoreViewHolder.CourseScoreTitleViewHolder(root,mContext);
        }
    }
}
