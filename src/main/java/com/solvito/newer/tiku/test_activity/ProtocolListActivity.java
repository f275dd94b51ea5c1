package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;
import android.view.View;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.tiku.util.IntentUtil;

/**
 * 协议与政策: the user agreement and the privacy policy, each a row that opens its web page (the
 * same pages as the about screen's).
 */
public class ProtocolListActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_protocol_list);
		setTitle("协议与政策");
		// Type and Url go to the web screen as extras; keep these URLs the same as the about
		// screen's pages.
		row(R.id.protocol_user, "user_xieyi", "http://www.quizapp.example/app/xieyiweilai.html");
		row(R.id.protocol_privacy, "yinsi", "http://www.quizapp.example/app/yinsiweilai.html");
	}

	/**
	 * type and url are final so the click listener can capture them.
	 */
	private void row(int id, final String type, final String url) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("Type", type);
				bundle.putString("Url", url);
				IntentUtil.startWebViewActivity(ProtocolListActivity.this, bundle);
			}
		});
	}
}
