/*
 * Sets the layout and the title, then adds the score card only on a fresh start. After a
 * recreation the fragment manager brings back the card that was added before, so adding again
 * would stack a second one.
 */
package com.solvito.newer.tiku.scoreinquire;

import android.os.Bundle;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseFragmentActivity;

/**
 * 成绩查询: hosts the user's score card (MineScoreFragment).
 */
public class ScoreInquireActivity extends BaseFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_score_inquire);
		setTitle(getString(R.string.score_inquire_title));
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.score_content, new MineScoreFragment()).commit();
		}
	}
}
