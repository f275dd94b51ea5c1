/*
 * Lists the past papers of the subject given in the SubjectID extra. The instance loadPapers
 * formats the list URL with the subject id as an int and the user id. The static loadPapers
 * fetches and parses that URL on a background task and hands the rows back to the UI thread.
 * There, mPapers and the adapter are replaced together, so list positions match papers. Tapping a
 * row opens the paper screen with ExamType 2, ParseMark "PaperResult", and the paper's id and
 * name. PastExamState is the shared flag: when something sets it to 1, the next onResume resets it
 * to -1 and reloads.
 */
package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 历年真题: the past papers of the exam; a paper opens in the paper screen (ExamType 2). A submitted
 * paper sets PastExamState, and the list is fetched again.
 */
public class PastExamActivity extends BaseActivity {
	/**
	 * The flag is static, so another screen can set it without a reference to this one. Only the
	 * value 1 triggers a reload, and onResume resets it so the reload runs once.
	 */
	public static int PastExamState = -1;

	private TextView mStatus;
	private ListView mListView;
	/**
	 * Kept in the same order as the adapter's lines; the click handler indexes it by list
	 * position.
	 */
	private final List<JSONObject> mPapers = new ArrayList<JSONObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_past_exam);
		setTitle(getIntent().getStringExtra("DisplayTitle"));
		mStatus = (TextView) findViewById(R.id.tv_status);
		mListView = (ListView) findViewById(R.id.lv_papers);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position maps straight into mPapers because both were filled from the same
				// loaded list.
				JSONObject paper = mPapers.get(position);
				Bundle bundle = new Bundle();
				bundle.putInt("ExamType", 2);
				bundle.putString("ParseMark", "PaperResult");
				bundle.putString("PaperID", paper.optString("PaperId"));
				bundle.putString("SubjectID", subjectId());
				bundle.putString("DisplayTitle", paper.optString("PaperName"));
				IntentUtil.startDisplayPapersAcitvity(PastExamActivity.this, bundle);
			}
		});
		loadPapers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate; with the flag at -1 this does nothing, so the
		// first load comes only from onCreate.
		if (PastExamState == 1) {
			PastExamState = -1;
			loadPapers();
		}
	}

	private String subjectId() {
		// String.valueOf accepts the extra whether it was stored as an int or a String. A missing
		// extra gives "null", which Integer.parseInt in loadPapers rejects with a
		// NumberFormatException.
		return String.valueOf(getIntent().getExtras().get("SubjectID"));
	}

	private void loadPapers() {
		loadPapers(this, String.format(getString(R.string.url_past_paper_list), Integer.parseInt(subjectId()),
				ExamApplication.getAccountInfo().userId), mListView, mStatus, mPapers);
	}

	/**
	 * Fetches a list of papers (PaperList: PaperId, PaperName, QuestionsCount, UserExamPaperId) off the
	 * main thread into papers, and shows it in the list; an empty list shows the server's message.
	 */
	static void loadPapers(final Activity activity, final String url, final ListView listView, final TextView status,
			final List<JSONObject> papers) {
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				final List<JSONObject> loaded = new ArrayList<JSONObject>();
				String message = activity.getString(R.string.no_net_work_message);
				try {
					JSONObject json = new JSONObject(new HttpDownload(url).getContent());
					message = json.optString("Msg");
					JSONArray list = json.optJSONArray("PaperList");
					// The "S" check sits in the loop condition, so any other status leaves loaded
					// empty while Msg is still kept. If S is "1" but PaperList is missing, list is
					// null, list.length() throws, and the catch keeps Msg as the message.
					for (int i = 0; "1".equals(json.optString("S")) && i < list.length(); i++) {
						loaded.add(list.getJSONObject(i));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				final String error = message;
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// mPapers is cleared and refilled on the UI thread, the same thread the
						// click handler reads it on, so a tap never sees a half-filled list.
						papers.clear();
						papers.addAll(loaded);
						List<String> lines = new ArrayList<String>();
						for (JSONObject paper : loaded) {
							lines.add(activity.getString(R.string.past_paper_item, paper.optString("PaperName"),
									paper.optInt("QuestionsCount"), activity.getString(paper.optInt("UserExamPaperId") > 0
											? R.string.past_paper_done : R.string.past_paper_new)));
						}
						status.setVisibility(loaded.isEmpty() ? View.VISIBLE : View.GONE);
						// The text is set even when the status is hidden. An empty Msg falls back
						// to no_papers; for example, S "1" with an empty PaperList and an empty
						// Msg shows no_papers.
						status.setText(error.length() > 0 ? error : activity.getString(R.string.no_papers));
						listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, lines));
					}
				});
			}
		});
	}
}
