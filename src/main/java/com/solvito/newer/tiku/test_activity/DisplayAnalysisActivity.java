/*
 * Builds the analysis URL from the extras and the account, then loads the paper with
 * DisplayPapersActivity.loadPaper. On success it adds the screen's extras to the parsed map and
 * turns the map into pages without an answer card. A pager then makes one DisplayAnalysisView per
 * page, and on failure the status line shows the error.
 */
package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.PaperXiaoTiInfo;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.DisplayAnalysisView;

import java.util.HashMap;
import java.util.List;

/**
 * 解析: fetches a submitted paper (UserExamPaperId, or the user's latest answers to PaperID) with the
 * right answers, the user's answers and the statistics, and shows one question a page with
 * DisplayAnalysisView.
 */
public class DisplayAnalysisActivity extends BaseActivity {
	private ViewPager mViewPager;
	private TextView mStatus;
	private HashMap<String, Object> mHashMap;
	private List<PaperXiaoTiInfo> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_display_papers);
		setTitle(getIntent().getStringExtra("DisplayTitle"));
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mStatus = (TextView) findViewById(R.id.tv_status);
		// The answer card button is hidden because this screen's pages are built without an answer
		// card page.
		findViewById(R.id.tv_answer_cart).setVisibility(View.GONE);
		Bundle extras = getIntent().getExtras();
		// Missing ids fall back to "0": with only PaperID "15" given, the format gets "0", "15",
		// the user id and "0", and then the secure code is appended.
		String url = String.format(getString(R.string.url_paper_analysis),
				extras.getString("UserExamPaperId", "0"), extras.getString("PaperID", "0"),
				ExamApplication.getAccountInfo().userId, extras.containsKey("ExamSiteId") ? extras.get("ExamSiteId") : "0")
				+ Utils.buildSecureCode("GetArticleList");
		DisplayPapersActivity.loadPaper(this, url, extras.getString("ParseMark"), mStatus,
				new DisplayPapersActivity.PaperLoaded() {
					@Override
					public void onLoaded(HashMap<String, Object> paper) {
						showAnalysis(paper);
					}
				});
	}

	private void showAnalysis(HashMap<String, Object> map) {
		Bundle extras = getIntent().getExtras();
		map.put("ExamType", extras.getInt("ExamType"));
		map.put("AnalysisModle", extras.getBoolean("AnalysisModle", false));
		map.put("SubjectID", String.valueOf(extras.get("SubjectID")));
		map.put("PaperID", extras.getString("PaperID", "0"));
		// Kept in fields because the adapter's page() reads them whenever the pager builds a page,
		// long after this call returns.
		mHashMap = map;
		mList = DisplayPapersActivity.getPages(map, false);
		mStatus.setVisibility(View.GONE);
		mViewPager.setAdapter(new DisplayPapersActivity.PagesAdapter(mList) {
			@Override
			View page(int position) {
				DisplayAnalysisView view = new DisplayAnalysisView(DisplayAnalysisActivity.this);
				view.initview(mHashMap, mList, mList.get(position), position);
				return view;
			}
		});
	}
}
