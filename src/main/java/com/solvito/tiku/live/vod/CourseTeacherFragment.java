/*
 * Fills a ListView from a list of CourseTeacherInfo through a single adapter created with the
 * fragment. The adapter reads mTeachers on each call, so notifyDataSetChanged only swaps that
 * reference and asks the list to redraw. It can run before onCreateView, whose setAdapter then
 * shows the data already held.
 */
package com.solvito.tiku.live.vod;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.util.Utils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The course detail's teachers tab: each teacher's portrait, name, title, rating and introduction.
 */
public class CourseTeacherFragment extends Fragment {
	/** What the sliding panel scrolls while this tab shows. */
	public ListView mListView;
	/**
	 * Starts empty, so the adapter reports no rows until data arrives.
	 */
	private List<CourseTeacherInfo> mTeachers = new ArrayList<CourseTeacherInfo>();
	private final BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mTeachers.size();
		}

		@Override
		public Object getItem(int position) {
			return mTeachers.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			// Recycled rows are reused as given, and every field is set again below so none keeps
			// an earlier teacher's text.
			if (view == null) {
				view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course_teacher, parent, false);
			}
			CourseTeacherInfo teacher = mTeachers.get(position);
			((TextView) view.findViewById(R.id.tv_name)).setText(teacher.getTeacherName() + "  " + teacher.getTeacherTitle());
			((TextView) view.findViewById(R.id.tv_star)).setText(teacher.getStarValue() + "分（" + teacher.getStarQuantity() + "人评价）");
			((TextView) view.findViewById(R.id.tv_note)).setText(teacher.getTeacherIntro());
			// Portraits go through the application's shared loader with the Utils.optionshead
			// settings.
			ExamApplication.imageLoader.displayImage(teacher.getTeacherUrl(), (ImageView) view.findViewById(R.id.im_teacher),
					Utils.optionshead);
			return view;
		}
	};

	public CourseTeacherFragment() {
	}

	public CourseTeacherFragment(SlidingUpPanelLayout layout) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_course_teacher, container, false);
		mListView = (ListView) view.findViewById(R.id.list_teacher);
		mListView.setAdapter(mAdapter);
		return view;
	}

	public void notifyDataSetChanged(List<CourseTeacherInfo> teachers) {
		// Keeps the caller's list itself; null would make getCount throw at the next redraw.
		mTeachers = teachers;
		mAdapter.notifyDataSetChanged();
	}
}
