package com.solvito.tiku.view;

import android.view.ViewGroup;

import com.solvito.jiaoshi.R;

/**
 * The download icon dropping from a download button into the download list, when a download is
 * queued; nothing shows without a container.
 */
public class DownloadAnimate {
	private final FlyingImage mImage;

	private DownloadAnimate(ViewGroup root, String imageUrl, int[] point) {
		// The icon flies straight down 300 px. icon_download_fly shows until imageUrl loads, or
		// stays if the URL is empty.
		mImage = new FlyingImage(root, imageUrl, R.drawable.icon_download_fly, point, 0, 300);
	}

	public static DownloadAnimate newInstance(ViewGroup root, String imageUrl, int[] point) {
		return new DownloadAnimate(root, imageUrl, point);
	}

	public void play() {
		mImage.play();
	}
}
