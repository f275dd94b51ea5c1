/*
 * Lists the teachers of a paper in a vertical list with dividing lines, each row showing a
 * portrait, a name and an introduction. The base fragment's steps work together. initArgs reads
 * the paper from the PAPER_DATA argument into mData, and initWidget sets up the RecyclerView.
 * initData relies on both of them and attaches the adapter only when there is a teacher list. The
 * adapter and view holder are package-visible so another tab can reuse them with shortened
 * introductions.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.TongGuanMiJuanResponse;
import com.solvito.newer.tiku.group_book.widget.recycler.RecyclerAdapter;
import com.solvito.tiku.util.Utils;

import java.util.List;

/**
 * Teacher tab of a paper page: the teachers who wrote the papers, each with the whole introduction.
 */
public class TeacherFragment extends MiJuanBaseFragment {

    RecyclerView mTeacherRecycler;

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        mData = (TongGuanMiJuanResponse) bundle.getSerializable("PAPER_DATA");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mTeacherRecycler = (RecyclerView) root.findViewById(R.id.recycler_teacher);
        mTeacherRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The divider is the one the comment tab uses.
        mTeacherRecycler.addItemDecoration(new CommentFragment.LineDivider(getContext()));
    }

    @Override
    protected void initData() {
        super.initData();
        // With no paper or no teachers, no adapter is set and the list stays empty.
        if (mData != null && mData.getTeachers() != null) {
            mTeacherRecycler.setAdapter(new TeacherAdapter(getActivity(), mData.getTeachers()));
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_mijuan_teacher;
    }

    /** The teachers' rows; the simple form (on the detail tab) cuts each introduction to two lines. */
    static class TeacherAdapter extends RecyclerAdapter<TongGuanMiJuanResponse.Teacher> {
        private boolean mSimpleDesc;

        public TeacherAdapter(Context context, List<TongGuanMiJuanResponse.Teacher> teachers) {
            super(context, teachers);
        }

        /**
         * The flag is read only when a holder is created, so call this before the rows are built;
         * holders that already exist keep their line limit.
         */
        public void setSimpleDesc(boolean simpleDesc) {
            mSimpleDesc = simpleDesc;
        }

        @Override
        protected int getItemViewType(int position, TongGuanMiJuanResponse.Teacher data) {
            // Every teacher uses the same row layout, whose id is returned as the view type.
            return R.layout.layout_mijuan_teacher_item;
        }

        @Override
        protected CustomViewHolder<TongGuanMiJuanResponse.Teacher> onCreateViewHolder(View root, int viewType) {
            return new TeacherViewHolder(root, mSimpleDesc);
        }
    }

    static class TeacherViewHolder extends RecyclerAdapter.CustomViewHolder<TongGuanMiJuanResponse.Teacher> {
        final ImageView mPortrait;
        final TextView mName;
        final TextView mDesc;

        TeacherViewHolder(View itemView, boolean simpleDesc) {
            super(itemView);
            mPortrait = (ImageView) itemView.findViewById(R.id.image_teacher);
            mName = (TextView) itemView.findViewById(R.id.text_teacher_name);
            mDesc = (TextView) itemView.findViewById(R.id.text_teacher_desc);
            // The limit is set once, in the constructor, so a recycled holder keeps it; that is
            // why the flag is fixed at creation and not at bind.
            if (simpleDesc) {
                mDesc.setMaxLines(2);
            }
        }

        @Override
        protected void onBind(TongGuanMiJuanResponse.Teacher data) {
            // The portrait loads through the shared image loader with the head-picture display
            // options.
            ExamApplication.imageLoader.displayImage(data.getPicUrl(), mPortrait, Utils.optionshead);
            mName.setText(data.getTeacherName());
            mDesc.setText(data.getIntroduction());
        }
    }
}
