/*
 * Keeps a list of course maps and rebuilds a LinearLayout of rows from it: for each course a title
 * row, then one row per lesson and one per recorded video. Both notifyDataSetChanged forms end in
 * the list form, which replaces the list and redraws. Data handed over before onCreateView is kept
 * and drawn once the view exists, because show does nothing while the layout is null.
 */
package com.solvito.tiku.live.vod;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.chapter.download.ChapterVodInfo;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The course detail's schedule tab: the lessons (date, hours, name, teacher, replay) and the
 * recorded lessons to download, of the course or of each chosen course of a package.
 */
public class CourseDateFragment extends Fragment {
	/** What the sliding panel scrolls while this tab shows. */
	public ScrollView scroll_view;
	private LinearLayout mList;
	/**
	 * Starts empty, so a view created before any data shows no rows.
	 */
	private ArrayList<HashMap<String, Object>> mCourses = new ArrayList<HashMap<String, Object>>();

	public CourseDateFragment() {
	}

	public CourseDateFragment(SlidingUpPanelLayout layout) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_course_date, container, false);
		scroll_view = (ScrollView) view.findViewById(R.id.scroll_view);
		mList = (LinearLayout) view.findViewById(R.id.date_list);
		show();
		return view;
	}

	/** The schedule of one course. */
	public void notifyDataSetChanged(List<CourseDateInfo> lessons, List<ChapterVodInfo> videos, String courseName) {
		// Uses the keys that show reads; with no CourseQuantity the title is the name alone.
		HashMap<String, Object> course = new HashMap<String, Object>();
		course.put("ShortName", courseName);
		course.put("CourseDateInfoList", lessons);
		course.put("VipVideoDownloads", videos);
		ArrayList<HashMap<String, Object>> courses = new ArrayList<HashMap<String, Object>>();
		courses.add(course);
		notifyDataSetChanged(courses);
	}

	/** The schedules of a package's chosen courses (ShortName, CourseQuantity, lessons, videos). */
	public void notifyDataSetChanged(ArrayList<HashMap<String, Object>> courses) {
		mCourses = courses;
		show();
	}

	@SuppressWarnings("unchecked")
	private void show() {
		if (mList == null) {
			return;
		}
		// Clears the earlier rows so each call redraws rather than appends.
		mList.removeAllViews();
		for (HashMap<String, Object> course : mCourses) {
			String title = (String) course.get("ShortName");
			if (course.containsKey("CourseQuantity")) {
				// For ShortName "Math" and CourseQuantity 12 the title reads "Math (12课时)".
				title += " (" + course.get("CourseQuantity") + "课时)";
			}
			row(R.layout.item_course_date_title, title, null);
			// Each map must hold lists under CourseDateInfoList and VipVideoDownloads; a missing
			// list makes the for-each throw a NullPointerException.
			for (CourseDateInfo lesson : (List<CourseDateInfo>) course.get("CourseDateInfoList")) {
				row(R.layout.item_course_date, lesson.getSectionName(), lesson.getBeginDateStr() + " " + lesson.getHourStr()
						+ "  " + lesson.getTeacherName() + (lesson.getIsPlayBack() == 1 ? "  可回放" : ""));
			}
			for (ChapterVodInfo video : (List<ChapterVodInfo>) course.get("VipVideoDownloads")) {
				row(R.layout.item_course_date, "录播：" + video.SectionName, video.TeacherName);
			}
		}
	}

	private void row(int layout, String name, String note) {
		View row = LayoutInflater.from(getActivity()).inflate(layout, mList, false);
		((TextView) row.findViewById(R.id.tv_name)).setText(name);
		// Title rows pass null, so their tv_note keeps whatever the layout gives it.
		if (note != null) {
			((TextView) row.findViewById(R.id.tv_note)).setText(note);
		}
		mList.addView(row);
	}
}
