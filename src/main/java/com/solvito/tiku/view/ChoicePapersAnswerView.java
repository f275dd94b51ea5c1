/*
 * Builds one option row in code: a 30dp square key mark, then the option's HTML text filling the
 * rest of the width. setPaperQuestionKeyValueInfo restyles both views from the option and the
 * shared font size and night mode, so a row can be refilled in place. Subclasses change only the
 * mark's colour and its selected drawable.
 */
package com.solvito.tiku.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.info.PaperQuestionKeyValueInfo;
import com.solvito.tiku.util.ConfigExam;

/**
 * One option of a question: its key in a round mark and its text; a selected option's mark is filled.
 */
public class ChoicePapersAnswerView extends LinearLayout {
	protected final TextView mKey;
	protected final TextView mValue;

	public ChoicePapersAnswerView(Activity context, PaperQuestionKeyValueInfo info) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		int padding = DisplayPapersView.dip2px(context, 10);
		setPadding(padding, padding, padding, padding);
		mKey = new TextView(context);
		mKey.setGravity(Gravity.CENTER);
		int size = DisplayPapersView.dip2px(context, 30);
		addView(mKey, new LayoutParams(size, size));
		mValue = new TextView(context);
		mValue.setPadding(padding, 0, 0, 0);
		// Width 0 with weight 1 gives the text all the space left after the mark, so long text
		// wraps instead of squeezing the mark.
		addView(mValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		setPaperQuestionKeyValueInfo(info);
	}

	public void setPaperQuestionKeyValueInfo(PaperQuestionKeyValueInfo info) {
		mKey.setText(info.getKey());
		mValue.setText(Html.fromHtml(info.getValue()));
		mValue.setTextSize(ConfigExam.TypefaceSize);
		mValue.setTextColor(ConfigExam.bNightMode ? Color.parseColor("#999999") : Color.parseColor("#333333"));
		// A selected option gets a white key on the filled drawable; otherwise the key takes
		// markColor on the normal one.
		mKey.setTextColor(info.isSlelected() ? Color.WHITE : markColor());
		mKey.setBackgroundResource(info.isSlelected() ? selectedMark() : R.drawable.choice_key_normal);
	}

	/**
	 * Also called from the constructor, before a subclass's own fields are set, so overrides
	 * should return constants.
	 */
	protected int markColor() {
		return Color.parseColor("#3399FF");
	}

	protected int selectedMark() {
		return R.drawable.choice_key_selected;
	}
}
