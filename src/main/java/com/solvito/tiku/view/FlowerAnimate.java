package com.solvito.tiku.view;

import android.view.ViewGroup;

import com.solvito.jiaoshi.R;

/**
 * A sent gift flying up from its icon in the gift panel towards the live picture.
 */
public class FlowerAnimate {
	private final FlyingImage mImage;

	private FlowerAnimate(ViewGroup container, String giftImgUrl, int[] start) {
		// The gift flies 400 px straight up from start. icon_gift_default shows until giftImgUrl
		// loads.
		mImage = new FlyingImage(container, giftImgUrl, R.drawable.icon_gift_default, start, 0, -400);
	}

	public static FlowerAnimate newInstance(ViewGroup container, String giftImgUrl, int[] start) {
		return new FlowerAnimate(container, giftImgUrl, start);
	}

	public void play() {
		mImage.play();
	}
}
