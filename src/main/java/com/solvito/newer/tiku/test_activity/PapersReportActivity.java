/*
 * Shows the report for one submitted paper. The URL is built from the UserExamPaperId extra and
 * the logged-in user's id. It is fetched on a background task, and StandardReportParser turns the
 * response into a map. The UI thread then does one of two things: it shows the parser's error (or
 * the no-network text if there is none) in the status line, or it fills in the report. The map
 * must hold "StandardReportInfo" for the totals and "SpecialFirstList" for the per-site lines. The
 * analysis button passes this screen's extras on unchanged.
 */
package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.StandardReportInfo;
import com.solvito.tiku.info.TreeElementInfo;
import com.solvito.tiku.json.StandardReportParser;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * 试卷报告: the result that the server computed for a submitted paper (UserExamPaperId): answered,
 * right, the right rate, the average and the rank, and each exam site's right answers; a button
 * opens the analysis.
 */
public class PapersReportActivity extends BaseActivity {
	private TextView mStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_papers_report);
		setTitle(getIntent().getStringExtra("DisplayTitle"));
		mStatus = (TextView) findViewById(R.id.tv_report_status);
		findViewById(R.id.btn_analysis).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IntentUtil.startDisplayAnalysisActivity(PapersReportActivity.this, getIntent().getExtras());
			}
		});
		// The URL is read on the main thread before the task starts, so the background runnable
		// only captures the finished string.
		final String url = String.format(getString(R.string.url_paper_report),
				getIntent().getStringExtra("UserExamPaperId"), ExamApplication.getAccountInfo().userId);
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				final StandardReportParser parser = new StandardReportParser();
				HashMap<String, Object> map = null;
				try {
					map = parser.parser(new HttpDownload(url).getContent());
				} catch (Exception e) {
					e.printStackTrace();
				}
				final HashMap<String, Object> report = map;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A map without "SpecialFirstList" also counts as a failure, so showReport
						// never runs on a partial result; the parser's own error takes precedence
						// over the generic text.
						if (report == null || !report.containsKey("SpecialFirstList")) {
							String error = parser.getError();
							mStatus.setText(error == null ? getString(R.string.no_net_work_message) : error);
						} else {
							showReport(report);
						}
					}
				});
			}
		});
	}

	private void showReport(HashMap<String, Object> report) {
		StandardReportInfo info = (StandardReportInfo) report.get("StandardReportInfo");
		// The status line is reused for the summary: for 30 right out of 40 answered,
		// report_result receives 30 first and then 40.
		mStatus.setText(getString(R.string.report_result, info.getRightQuestions(), info.getAnswerQuestions()));
		((TextView) findViewById(R.id.tv_right_ratio)).setText(getString(R.string.report_right_ratio, info.getRightRatio()));
		((TextView) findViewById(R.id.tv_avg_right)).setText(getString(R.string.report_avg_right, info.getAvgRightrQuestions()));
		((TextView) findViewById(R.id.tv_rank)).setText(getString(R.string.report_rank, info.getAnswerRightQuestionRank()));
		LinearLayout sites = (LinearLayout) findViewById(R.id.lin_sites);
		// One TextView is appended per site; showReport runs at most once per onCreate here, so
		// each site appears once.
		for (TreeElementInfo site : (List<TreeElementInfo>) report.get("SpecialFirstList")) {
			TextView line = new TextView(this);
			line.setPadding(0, 8, 0, 8);
			line.setText(getString(R.string.report_site, site.getExamSiteName(), site.getUserRightCount(),
					site.getUserTotalQuestions()));
			sites.addView(line);
		}
	}
}
