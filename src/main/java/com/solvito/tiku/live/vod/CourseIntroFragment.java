/*
 * Shows a web page in a WebView, loading it as soon as both the URL and the view exist, in
 * whichever order they arrive.
 */
package com.solvito.tiku.live.vod;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

import com.solvito.jiaoshi.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * The course detail's introduction tab: the course's introduction page, in the sliding panel.
 */
public class CourseIntroFragment extends Fragment {
	/** What the sliding panel scrolls while this tab shows. */
	public ScrollView scrollView;
	private WebView mWebView;
	/**
	 * Kept so that a URL given before onCreateView is loaded when the view is made.
	 */
	private String mUrl;

	public CourseIntroFragment() {
	}

	public CourseIntroFragment(SlidingUpPanelLayout layout) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_course_intro, container, false);
		scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
		mWebView = (WebView) view.findViewById(R.id.web_intro);
		if (mUrl != null) {
			mWebView.loadUrl(mUrl);
		}
		return view;
	}

	public void loadWebUrl(String url) {
		mUrl = url;
		// Before the view exists only mUrl is set; after that the page loads at once.
		if (mWebView != null) {
			mWebView.loadUrl(url);
		}
	}
}
