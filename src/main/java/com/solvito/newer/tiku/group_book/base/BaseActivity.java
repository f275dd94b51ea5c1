package com.solvito.newer.tiku.group_book.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.view.MyDialog;

import butterknife.ButterKnife;

/**
 * Base of the screens that lay out their own head: the screen sets up its window (initWindow), takes
 * its extras (initArgs; a screen without what it needs ends), shows its layout with its views
 * injected (initWidget), then loads (initData); a waiting dialog while it loads.
 */
public abstract class BaseActivity extends AppCompatActivity {
	private MyDialog mLoading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Before setContentView, since window features must be requested before content is added.
		initWindow();
		Bundle extras = getIntent().getExtras();
		// A screen started without extras gets an empty Bundle, so initArgs never sees null.
		if (!initArgs(extras == null ? new Bundle() : extras)) {
			// Returns before any layout, widgets or loading, so a screen missing its arguments
			// shows nothing.
			finish();
			return;
		}
		setContentView(getContentLayoutId());
		initWidget();
		initData();
	}

	protected abstract int getContentLayoutId();

	/** Sets up the window before the screen shows anything. */
	protected void initWindow() {
	}

	/** Takes the screen's extras; false when the screen can't show without them. */
	protected boolean initArgs(Bundle bundle) {
		return true;
	}

	protected void initWidget() {
		// Needs the content view set first. A subclass that overrides this must call super, or its
		// views stay unbound.
		ButterKnife.inject(this);
	}

	protected void initData() {
	}

	/** Scales the screen's density so that the screen is 360dp wide, as the layouts are drawn for. */
	protected void setCustomDensity() {
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// 1080 pixels wide gives density 3.0 and densityDpi 480. This changes the Resources'
		// metrics in place.
		float density = metrics.widthPixels / 360f;
		// Keeps the user's font scale. Density 2.75 with scaledDensity 3.025 (scale 1.1) becomes
		// 3.3 at density 3.0.
		metrics.scaledDensity = metrics.scaledDensity * density / metrics.density;
		metrics.density = density;
		metrics.densityDpi = (int) (160 * density);
	}

	public void showLoading() {
		// One dialog per screen, created on first use and reused.
		if (mLoading == null) {
			mLoading = new MyDialog(this, R.style.dialog, true);
			mLoading.setTextTip(getString(R.string.loading));
		}
		mLoading.show();
	}

	public void hideLoading() {
		// Before any showLoading this does nothing.
		if (mLoading != null) {
			mLoading.dismiss();
		}
	}
}
