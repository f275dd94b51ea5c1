package com.solvito.newer.tiku.coupon;

import android.os.Bundle;

import com.solvito.newer.tiku.BaseActivity;

/**
 * 领取优惠券: a plain screen with its title; the first commit holds no content for it.
 */
public class CouponFetchActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the title is set; no content view is given here.
		setTitle("领取优惠券");
	}
}
