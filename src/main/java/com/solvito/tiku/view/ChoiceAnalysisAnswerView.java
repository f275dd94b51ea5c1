package com.solvito.tiku.view;

import android.app.Activity;
import android.graphics.Color;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.info.PaperQuestionKeyValueInfo;

/**
 * An option in the analysis: the right options are marked (green).
 */
public class ChoiceAnalysisAnswerView extends ChoicePapersAnswerView {
	/**
	 * Same layout as an answer option. Only the mark colour and the selected drawable differ.
	 */
	public ChoiceAnalysisAnswerView(Activity context, PaperQuestionKeyValueInfo info) {
		super(context, info);
	}

	@Override
	protected int markColor() {
		// An unselected key is drawn in this green instead of the blue.
		return Color.parseColor("#2E7D32");
	}

	@Override
	protected int selectedMark() {
		// In the analysis, a selected option (the right one) gets the right-answer mark.
		return R.drawable.choice_key_right;
	}
}
