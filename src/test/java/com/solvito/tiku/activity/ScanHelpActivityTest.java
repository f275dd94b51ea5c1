/*
 * Opens the scan help screen once for each of its two buttons and checks that either tap finishes
 * it.
 */
package com.solvito.tiku.activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scan help page: both of its buttons go back. */
@RunWith(RobolectricTestRunner.class)
public class ScanHelpActivityTest {
	@Test
	public void bothButtonsGoBack() {
		ScanHelpActivity help = open(ScanHelpActivity.class, new Intent());
		assertTrue(shows(help, "扫描帮助"));
		tap(help, "我知道了");
		assertTrue(help.isFinishing());
		// A fresh instance is needed because the first one is already finishing.
		help = open(ScanHelpActivity.class, new Intent());
		tap(help, "返回");
		assertTrue(help.isFinishing());
	}
}
