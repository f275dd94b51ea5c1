/*
 * Shows the invite dialog over a bare activity, swaps its text once, and copies it. The test then
 * checks the clipboard, the number of listener calls and that the dialog closed.
 */
package com.solvito.newer.tiku.tools;

import static com.solvito.start.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.TextView;

import com.solvito.jiaoshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The invite dialog: 换一换 cycles the texts, 复制文案 copies the one shown. */
@RunWith(RobolectricTestRunner.class)
public class JSShareFreindDialogTest {

	@Test
	public void copyPutsTheShownInviteTextOnTheClipboard() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A one-element array lets the anonymous listener count calls, since a captured local must
		// be effectively final.
		final int[] copied = {0};
		JSShareFreindDialog dialog = new JSShareFreindDialog(activity, new JSShareFreindDialog.Listener() {
			@Override
			public void submit() {
				copied[0]++;
			}

			@Override
			public void submitLeft() {
			}
		});
		dialog.show();
		String first = ((TextView) dialog.findViewById(R.id.info)).getText().toString();
		tap(dialog.getWindow().getDecorView(), "换一换");
		String second = ((TextView) dialog.findViewById(R.id.info)).getText().toString();
		tap(dialog.getWindow().getDecorView(), "复制文案");

		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(second, clipboard.getText().toString());
		// If 换一换 left the text the same, the clipboard check alone could not show which text was
		// copied.
		assertFalse(first.equals(second));
		// Copying calls submit exactly once; submitLeft is left empty and not counted.
		assertEquals(1, copied[0]);
		assertFalse(dialog.isShowing());
	}
}
