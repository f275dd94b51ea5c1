/*
 * Groups the two row holders that CourseScoreAdapter uses: the body holder binds a score row and
 * can clamp the exam name to a set number of lines, while the title holder binds a header row from
 * the same fields. Both look up the name and score views once in the constructor and fill them on
 * each onBind.
 */
package com.solvito.newer.tiku.scoreinquire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.group_book.widget.recycler.RecyclerAdapter;
import com.solvito.newer.tiku.scoreinquire.CourseScore;

public interface CourseScoreViewHolder {

    class CourseScoreBodyViewHolder extends RecyclerAdapter.CustomViewHolder<CourseScore> {

        private TextView mTextCourseName;
        private TextView mTextCourseScore;
        private Context mContext;

        public CourseScoreBodyViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;

            mTextCourseName = (TextView) itemView.findViewById(R.id.text_course_name);
            mTextCourseScore = (TextView) itemView.findViewById(R.id.text_course_score);
        }

        @Override
        protected void onBind(CourseScore item) {

            mTextCourseName.setText(item.getExamName());
            // Appending to an empty string turns the score into text, because passing a plain int
            // to setText would be taken as a string resource id.
            mTextCourseScore.setText(item.getScore()+"");
        }

        /**
         * Only the name view is clamped, with an ellipsis at the end; the adapter calls this with
         * 1 right after construction.
         */
        public void setTextMaxLine(int line){
            mTextCourseName.setMaxLines(line);
            mTextCourseName.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    class CourseScoreTitleViewHolder extends RecyclerAdapter.CustomViewHolder<CourseScore>{
        private TextView mTextCourseName;
        private TextView mTextCourseScore;
        private Context mContext;

        public CourseScoreTitleViewHolder(View itemView, Context context) {
            super(itemView);
            mContext = context;

            mTextCourseName = (TextView) itemView.findViewById(R.id.text_course_name);
            mTextCourseScore = (TextView) itemView.findViewById(R.id.text_course_score);
        }

        @Override
        protected void onBind(CourseScore item) {

            mTextCourseName.setText(item.getExamName());
            mTextCourseScore.setText("" + item.getScore());
        }
    }
}
