package com.solvito.newer.tiku.test_activity;

import android.text.TextUtils;

/**
 * The order for a live course: as SecurePayInfoActivity, with the courses chosen from a package
 * (xuanke) and the price of the books that come with them.
 */
public class SecureLivePayInfoActivity extends SecurePayInfoActivity {
	@Override
	protected String details() {
		StringBuilder details = new StringBuilder();
		String chosen = getIntent().getStringExtra("xuanke");
		if (!TextUtils.isEmpty(chosen)) {
			details.append("已选课程：").append(chosen);
		}
		if (getIntent().getBooleanExtra("ishasBook", false)) {
			// A newline goes in only after a course line. bookPrice is a whole number, e.g. 50
			// shows 含教材：￥50.
			details.append(details.length() > 0 ? "\n" : "").append("含教材：￥").append(getIntent().getIntExtra("bookPrice", 0));
		}
		return details.toString();
	}
}
