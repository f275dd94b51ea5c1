package com.solvito.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.test_activity.LoginNewActivity;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (README): starts the backend stand-in, launches the app's launcher from the
 * manifest under Robolectric, follows the screens it opens (logging in on the login screen with
 * -Dstart.user / -Dstart.password, a seeded account by default), prints what each screen shows and
 * draws the last one to target/start-screen.png. With -Dstart.taps=text,text,... it then taps those
 * texts in turn, each in the newest window (a dialog over the screen counts): the first visible view
 * with that text, tapped as a finger would (its nearest clickable ancestor, or the list item that
 * holds it); after
 * each tap it prints the screen that shows (and the toast, if one showed).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h1400dp") // a tall phone: a screen's content shows without scrolling
public class AppStart {

	@Test
	public void start() throws Exception {
		BackendServer.start();
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The first launcher activity of this package. With none declared, get(0) throws.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
		Intent intent = launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
		Activity last = null;
		// At most 10 screens, so a chain of screens opening one another still ends.
		for (int screens = 0; intent != null && screens < 10; screens++) {
			Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// 30 rounds of 50 ms, about 1.5 s of real time. Backend replies come on other threads,
			// so sleeping is needed as well as idling.
			for (int i = 0; i < 30; i++) { // let the screen's server calls come back
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			System.out.println("== " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
			print(activity.getWindow().getDecorView(), "  ");
			// A screen that finished at once, such as one that only forwards, is never kept as the
			// last screen.
			if (!activity.isFinishing()) {
				last = activity;
			}
			if (activity instanceof LoginNewActivity) {
				((EditText) activity.findViewById(R.id.edit_username)).setText(System.getProperty("start.user", "teacher01"));
				((EditText) activity.findViewById(R.id.edit_password)).setText(System.getProperty("start.password", "abc123"));
				System.out.println("  [logging in as " + System.getProperty("start.user", "teacher01") + "]");
				activity.findViewById(R.id.btn_login).performClick();
			}
			// 100 tries, about 5 s of real time. A null intent ends the screen chain.
			intent = waitForNextScreen(100);
		}
		String taps = System.getProperty("start.taps", "");
		for (String text : taps.isEmpty() ? new String[0] : taps.split(",")) {
			View root = newestWindow(last);
			View view = find(root, text.trim());
			if (view == null) {
				System.out.println("** no \"" + text.trim() + "\" on the screen; the run ends");
				break;
			}
			System.out.println(">> tap \"" + text.trim() + "\"");
			// Remembered so that only a toast shown by this tap is printed.
			CharSequence toast = ShadowToast.getTextOfLatestToast();
			tap(view);
			// 40 tries, about 2 s, before treating the tap as having opened no screen.
			Intent next = waitForNextScreen(40);
			if (next != null) {
				last = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
				idle(1500);
			}
			// Compared by reference: a new toast with the same text still counts, while the old
			// toast object does not.
			if (ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast() != toast) {
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			root = newestWindow(last);
			// The root is the screen's own window unless a dialog is showing over it.
			System.out.println("== " + (root == last.getWindow().getDecorView() ? last.getClass().getName() : "dialog"));
			print(root, "  ");
		}
		// Null when every screen finished; then there is nothing to draw.
		if (last != null) {
			draw(last.getWindow().getDecorView());
		}
	}

	private static View newestWindow(Activity activity) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
	}

	/** The first view on screen whose text is the text. */
	public static View find(View view, String text) {
		// Hidden views and views with no part on screen are skipped along with their children.
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
			return null;
		}
		// Text is trimmed and must match exactly. The first match in depth-first child order wins.
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Taps as a finger would: a clickable view takes the tap, else the list item that holds the view. */
	public static void tap(View view) {
		// Walks up to, but not including, the root. If nothing on the way is clickable or a list
		// item, the tap does nothing.
		for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
			if (child.isClickable()) {
				child.performClick();
				return;
			}
			// List items are not clickable themselves; the list delivers their clicks through
			// performItemClick.
			if (child.getParent() instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) child.getParent();
				int position = list.getPositionForView(child);
				list.performItemClick(child, position, list.getItemIdAtPosition(position));
				return;
			}
		}
	}

	/** Runs the main thread's tasks, delayed ones too, for about the time given, so that server replies come back. */
	private static void idle(int millis) throws InterruptedException {
		// One step per 50 ms, so 1500 gives 30 steps, and anything under 50 does nothing.
		for (int i = 0; i < millis / 50; i++) {
			Thread.sleep(50);
			// idleFor advances the looper's clock, so delayed posts due within each step run too.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		}
	}

	private static Intent waitForNextScreen(int tries) throws InterruptedException {
		for (int i = 0; i < tries; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			CharSequence hint = ((TextView) view).getHint();
			// Empty text with a hint prints the hint in parentheses. Empty text with no hint is
			// not printed.
			if (text.length() > 0 || hint != null) {
				System.out.println(indent + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text : "(" + hint + ")"));
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children keep the same indent, so the output is a flat list.
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}

	private static void draw(View root) throws Exception {
		// Always 1080×1920 pixels, whatever the qualifiers. Measuring and laying out again gives
		// the view that size.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, or opening the file throws.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Last screen drawn to target/start-screen.png");
	}
}
