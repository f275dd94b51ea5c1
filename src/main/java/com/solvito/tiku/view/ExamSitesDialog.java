/*
 * Shows one exam point in a dialog: the caller fills its text and frequency stars through the two
 * setters after construction, and the close button dismisses it.
 */
package com.solvito.tiku.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

/**
 * A question's exam site: its path in the syllabus and how often it is examined (stars).
 */
public class ExamSitesDialog extends Dialog {
	private final TextView mKaoDian;
	private final RatingBar mRating;

	public ExamSitesDialog(Activity context) {
		super(context, R.style.upgrade_dialog);
		setContentView(R.layout.view_exam_sites_dialog);
		// The lookups must follow setContentView, because findViewById searches the layout that
		// call installed.
		mKaoDian = (TextView) findViewById(R.id.tv_kaodian);
		mRating = (RatingBar) findViewById(R.id.rating_frequency);
		findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void setKaoDianText(String text) {
		mKaoDian.setText(text);
	}

	/**
	 * The frequency passes straight through as the star rating, so 3 fills three stars.
	 */
	public void setRating(int frequency) {
		mRating.setRating(frequency);
	}
}
