package com.solvito.newer.tiku.test_activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.PaperDaTiInfo;
import com.solvito.tiku.info.PaperInfo;
import com.solvito.tiku.info.PaperXiaoTiInfo;
import com.solvito.tiku.json.PaperInfoParser;
import com.solvito.tiku.util.ActivitySubmitPapersUtils;
import com.solvito.tiku.util.StaticMemberUtils;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.DisplayPapersView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 做题: fetches the paper that the extras name (ExamType, ParseMark, SubjectID, PaperId or PaperID),
 * shows one question a page with DisplayPapersView and the answer card as the last page, from which
 * the paper is submitted.
 */
public class DisplayPapersActivity extends BaseActivity {
	/** Whether the user changed an answer since the paper opened. */
	public static boolean mbIsChangeAnswer;

	private ViewPager mViewPager;
	private TextView mStatus;
	private final SparseArray<DisplayPapersView> mPages = new SparseArray<DisplayPapersView>();
	private HashMap<String, Object> mHashMap;
	private List<PaperXiaoTiInfo> mList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_display_papers);
		setTitle(getIntent().getStringExtra("DisplayTitle"));
		// The flag is static, so it is reset on every open; otherwise it would carry the previous
		// paper's changes.
		mbIsChangeAnswer = false;
		// The screen is registered here and removed in onDestroy.
		ActivitySubmitPapersUtils.getInstance().addActivity(this);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		mStatus = (TextView) findViewById(R.id.tv_status);
		findViewById(R.id.tv_answer_cart).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mList is null until the paper arrives. The answer card is always its last page.
				if (mList != null) {
					onPagePosition(mList.size() - 1);
				}
			}
		});
		loadPaper(this, getPaperURL(), getIntent().getStringExtra("ParseMark"), mStatus, new PaperLoaded() {
			@Override
			public void onLoaded(HashMap<String, Object> paper) {
				showPaper(paper);
			}
		});
	}

	@Override
	protected void onDestroy() {
		ActivitySubmitPapersUtils.getInstance().removeActivity(this);
		super.onDestroy();
	}

	private String getPaperURL() {
		Bundle extras = getIntent().getExtras();
		int examType = extras.getInt("ExamType");
		int userId = ExamApplication.getAccountInfo().userId;
		String md5 = Utils.buildSecureCode("GetArticleList");
		// Past papers (type 2) use their own URL, with the subject id as a number. parseInt throws
		// if SubjectID is missing, because it then reads "null".
		if (examType == 2) {
			return String.format(getString(R.string.url_past_papers), Integer.parseInt(subjectId()), userId, paperId()) + md5;
		}
		return String.format(getString(R.string.url_papers), examType, subjectId(), userId, paperId(), examSiteId()) + md5;
	}

	/** The exam site (or chapter) whose questions the paper practises; "0" for none. */
	private String examSiteId() {
		Object examSiteId = getIntent().getExtras().get("ExamSiteId");
		// Any type is accepted, for example the int 12 becomes "12".
		return examSiteId == null ? "0" : examSiteId.toString();
	}

	private String subjectId() {
		// String.valueOf turns a missing extra into the text "null", not into null.
		return String.valueOf(getIntent().getExtras().get("SubjectID"));
	}

	/** The paper asked for: PaperId (a number) or PaperID (a text); 0 lets the server compose one. */
	private int paperId() {
		Bundle extras = getIntent().getExtras();
		// PaperId wins when both keys are present.
		Object paperId = extras.containsKey("PaperId") ? extras.get("PaperId") : extras.get("PaperID");
		// A non-numeric id throws NumberFormatException.
		return paperId == null ? 0 : Integer.parseInt(paperId.toString());
	}

	/** What a paper screen does with the paper once it came. */
	interface PaperLoaded {
		void onLoaded(HashMap<String, Object> paper);
	}

	/**
	 * Fetches a paper and parses it off the main thread; then either hands it on or shows why it
	 * did not come in the status line.
	 */
	static void loadPaper(final Activity activity, final String url, final String parseMark, final TextView status,
			final PaperLoaded loaded) {
		Utils.executeTask(new Runnable() {
			@Override
			public void run() {
				PaperInfoParser parser = new PaperInfoParser();
				HashMap<String, Object> map = null;
				try {
					// Any failure leaves map null. The parser's error, if it set one, is shown
					// instead.
					map = parser.parser(new HttpDownload(url).getContent(), parseMark);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final HashMap<String, Object> paper = map;
				// This is read after parsing, on the same thread, so it belongs to this parse.
				final String error = parser.getError();
				// Views are touched only on the UI thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A map without paperInfo counts as a failure, just like no map at all.
						if (paper == null || !paper.containsKey("paperInfo")) {
							// Without a parser message, the no-network text is shown.
							status.setText(error == null ? activity.getString(R.string.no_net_work_message) : error);
						} else {
							loaded.onLoaded(paper);
						}
					}
				});
			}
		});
	}

	private void showPaper(HashMap<String, Object> map) {
		Bundle extras = getIntent().getExtras();
		PaperInfo paperInfo = (PaperInfo) map.get("paperInfo");
		map.put("ExamType", extras.getInt("ExamType"));
		map.put("ParseMark", extras.getString("ParseMark"));
		map.put("SubjectID", subjectId());
		// The paper's own id replaces the requested one, which may have been 0.
		map.put("PaperID", paperInfo.getPaperId());
		map.put("ExamSiteId", examSiteId());
		// An id the server sent is kept; otherwise it is "0".
		if (!map.containsKey("UserExamPaperId")) {
			map.put("UserExamPaperId", "0");
		}
		mHashMap = map;
		mList = getPages(map, true);
		// Other code reads the paper through StaticMemberUtils. Both values come from the same map
		// and list as this screen's.
		StaticMemberUtils.setPaperMap(map);
		StaticMemberUtils.setPaperXiaoTiInfoList(mList);
		mStatus.setVisibility(View.GONE);
		mViewPager.setAdapter(new PagesAdapter(mList) {
			@Override
			View page(int position) {
				DisplayPapersView view = new DisplayPapersView(DisplayPapersActivity.this);
				view.initview(mHashMap, mList, mList.get(position));
				view.refreshModeUI();
				// Pages are kept by position so that onPageSelected can refresh that page's answer
				// card.
				mPages.put(position, view);
				return view;
			}
		});
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				DisplayPapersView view = mPages.get(position);
				// This is null when the pager has not built that page.
				if (view != null) {
					view.refrshAnserCart();
				}
			}
		});
	}

	/**
	 * The pages of a parsed paper: for each big question its description (when it has one) and its
	 * questions, then the answer card when it is asked for.
	 */
	public static List<PaperXiaoTiInfo> getPages(HashMap<String, Object> map, boolean answerCart) {
		List<PaperXiaoTiInfo> pages = new ArrayList<PaperXiaoTiInfo>();
		// The paper info's toString is the key of its list of big questions, and each big
		// question's toString is the key of its questions.
		for (PaperDaTiInfo daTi : (List<PaperDaTiInfo>) map.get(map.get("paperInfo").toString())) {
			// An empty description adds no page. For example, two big questions with 3 and 2
			// questions, only the first with a description, plus the card give 1+3+2+1 = 7 pages.
			if (daTi.getQuestionDescription().length() > 0) {
				PaperXiaoTiInfo description = new PaperXiaoTiInfo();
				description.setIsDeDescription(true);
				description.setQuestionTitle(daTi.getQuestionTitle());
				description.setQuestionDescription(daTi.getQuestionDescription());
				pages.add(description);
			}
			pages.addAll((List<PaperXiaoTiInfo>) map.get(daTi.toString()));
		}
		if (answerCart) {
			PaperXiaoTiInfo cart = new PaperXiaoTiInfo();
			cart.setIsAnswerCart(true);
			pages.add(cart);
		}
		return pages;
	}

	/** Opens the page at the position, or the next page when the position is negative. */
	public void onPagePosition(int position) {
		// A negative position moves one page on, for example from 4 to 5. A position past the end
		// stops at the last page. false skips the scroll animation.
		mViewPager.setCurrentItem(position < 0 ? mViewPager.getCurrentItem() + 1 : position, false);
	}

	/** One view a page of the list; views are made as the pager needs them. */
	abstract static class PagesAdapter extends PagerAdapter {
		private final List<PaperXiaoTiInfo> mList;

		PagesAdapter(List<PaperXiaoTiInfo> list) {
			mList = list;
		}

		abstract View page(int position);

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the view itself as the page's key.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = page(position);
			// The adapter adds the view itself, so page() must return a view without a parent.
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Views are dropped, not reused. The pager calls page() again when the page comes
			// back.
			container.removeView((View) object);
		}
	}
}
