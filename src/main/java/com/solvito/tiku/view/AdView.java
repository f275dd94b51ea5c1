package com.solvito.tiku.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.tiku.info.Ad2Info;
import com.solvito.tiku.util.MySharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The ad bar at the foot of a screen: the ad's title, its button and a close button; hidden until
 * an ad is set. The WeChat head-teacher ad (type 1) hands its button to the listener; a close or a
 * tap of it is kept for the day (pref "&lt;source&gt;ad_isClose_or_click&lt;exam family&gt;"), so the
 * screen shows it once a day.
 */
public class AdView extends LinearLayout {
	public interface Listener {
		void addWeixin();
	}

	public interface Listener1 {
		void onClose();
	}

	private final TextView mTitle;
	private final TextView mButton;
	private Listener1 mOnClose;
	private int mSource;
	private int mType;

	/**
	 * The view stays hidden until setAd supplies an ad. in() shows it whatever was set before.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_ad, this);
		mTitle = (TextView) findViewById(R.id.ad_title);
		mButton = (TextView) findViewById(R.id.ad_button);
		findViewById(R.id.ad_close).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close is recorded before the bar hides and before the screen's callback
				// runs, so the callback already sees today's date stored.
				shownToday();
				setVisibility(GONE);
				if (mOnClose != null) {
					mOnClose.onClose();
				}
			}
		});
		setVisibility(GONE);
	}

	/** Shows the ad of the screen (source) in the place of its type; the listener takes a WeChat ad's button. */
	public void setAd(int source, int type, Ad2Info info, double rate, final Listener listener) {
		setAd(source, type, info, rate, listener, false);
	}

	/** The same; rate and right (the rate at or above the server's threshold) are the figures the ad was picked by. */
	public void setAd(int source, int type, Ad2Info info, double rate, final Listener listener, boolean right) {
		mSource = source;
		mType = type;
		mTitle.setText(info.Title);
		mButton.setText(info.Button);
		mButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The tap is recorded even when no listener is given.
				shownToday();
				if (listener != null) {
					listener.addWeixin();
				}
			}
		});
		// Setting an ad always shows the bar, even if it was closed earlier today. Checking the
		// stored date is the screen's job.
		setVisibility(VISIBLE);
	}

	public void setOnClose(Listener1 listener) {
		mOnClose = listener;
	}

	/** Slides the ad back in (the user scrolled up). */
	public void in() {
		setVisibility(VISIBLE);
		// The bar is made visible first, so the slide-in can be seen.
		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ad_anim_in));
	}

	/** Slides the ad out (the user scrolled down). */
	public void off() {
		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.ad_anim_out));
		setVisibility(GONE);
	}

	/**
	 * Only the WeChat ad (type 1) is remembered. The key joins the screen, the fixed text and the
	 * exam family, and the value is the local date, e.g. "2ad_isClose_or_click5" → "yyyy-MM-dd" of
	 * today.
	 */
	private void shownToday() {
		if (mType == 1) {
			MySharedPreferences.getMySharedPreferences(getContext()).setValue(
					mSource + "ad_isClose_or_click" + ExamApplication.subjectParentId,
					new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		}
	}
}
