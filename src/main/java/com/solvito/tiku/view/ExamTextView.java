/*
 * Renders HTML question text with inline pictures: setText parses the markup and asks image for
 * each img source, which returns a cached bitmap or a placeholder while it starts a download. When
 * a download finishes, the bitmap is cached under its source and the whole HTML is parsed again,
 * so this time image finds it and the placeholder is replaced. init must be called with a context
 * before text with pictures is set, because image reads resources through it.
 */
package com.solvito.tiku.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Text of a question that holds pictures (&lt;img&gt; tags): the pictures show in the text, a
 * placeholder until each is loaded.
 */
public class ExamTextView extends TextView {
	private Context mContext;
	private String mHtml;
	private final Map<String, Drawable> mImages = new HashMap<String, Drawable>();

	public ExamTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(Context context) {
		mContext = context;
	}

	public void setText(String html) {
		// Kept so that a finished download can render the same markup again.
		mHtml = html;
		super.setText(Html.fromHtml(html, new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				return image(source);
			}
		}, null));
	}

	private Drawable image(final String source) {
		Drawable drawable = mImages.get(source);
		if (drawable == null) {
			drawable = mContext.getResources().getDrawable(R.drawable.data_empty_dip);
			ExamApplication.imageLoader.loadImage(source, new SimpleImageLoadingListener() {
				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					mImages.put(source, new BitmapDrawable(mContext.getResources(), loadedImage));
					setText(mHtml);
				}
			});
		}
		// Without bounds the span would draw at zero size; the intrinsic size keeps the picture at
		// its natural pixels.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		return drawable;
	}
}
