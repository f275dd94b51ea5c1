/*
 * Drives the start flow against a local backend under Robolectric. The launcher routes to login,
 * and the outcome of a login is read either from the next started activity or from a toast. The
 * account the app saves is checked by running the application's onCreate again. login polls the
 * main looper while sleeping, because the answer to a login does not arrive within the click.
 */
package com.solvito.newer.tiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.test_activity.LoginNewActivity;
import com.solvito.tiku.activity.MainActivity;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.TripleDES;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The start: launcher, login with user name and password, main window; a relaunch stays logged in. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		// Started once for the whole class, before any activity sends a request.
		BackendServer.start();
	}

	/** The screen that the launcher asked to start next. */
	private static Intent nextStarted() {
		// Robolectric's getNextStartedActivity pops the intent, so each start is seen once, and
		// the call returns null when none is left.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** Taps login on a LoginNewActivity and waits for the server's answer: the next screen, or null after a toast. */
	private static Intent login(String userName, String password) throws InterruptedException {
		LoginNewActivity activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.edit_username)).setText(userName);
		((EditText) activity.findViewById(R.id.edit_password)).setText(password);
		// Cleared so that a toast from an earlier login is not taken for this answer.
		ShadowToast.reset();
		activity.findViewById(R.id.btn_login).performClick();
		// Up to 200 rounds of running the main looper and waiting 50 ms, about 10 s, before the
		// login counts as unanswered.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent next = nextStarted();
			if (next != null || ShadowToast.getLatestToast() != null) {
				return next;
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no answer from the login");
	}

	@Test
	public void newUserLogsInAndTheMainWindowOpens_relaunchStaysLoggedIn() throws Exception {
		Robolectric.buildActivity(StartActivity.class).create();
		// With no saved account, the launcher goes to the login screen.
		assertEquals(LoginNewActivity.class.getName(), nextStarted().getComponent().getClassName());

		Intent main = login("teacher01", "abc123");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		AccountInfo account = ExamApplication.getAccountInfo();
		assertEquals(1001, account.userId);
		// The account holds the password encrypted; TripleDES.keyDecrypt gives back what was
		// typed.
		assertEquals("abc123", TripleDES.keyDecrypt(account.password));

		// Running onCreate again rebuilds the account from storage, which is why a new object
		// carries the same user name.
		RuntimeEnvironment.getApplication().onCreate(); // the next start restores the saved account
		assertNotSame(account, ExamApplication.getAccountInfo());
		assertEquals("teacher01", ExamApplication.getAccountInfo().userName);
		Robolectric.buildActivity(StartActivity.class).create();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void wrongPasswordIsRefusedWithTheServersMessage() throws Exception {
		assertNull(login("teacher01", "wrong"));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(ExamApplication.getLogined());
	}

	@Test
	public void emptyFieldsDoNotLogIn() throws Exception {
		assertNull(login("", "abc123"));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_account_empty), ShadowToast.getTextOfLatestToast());
		// A password of a single space gets the empty-password tip, so blank input counts as
		// empty.
		assertNull(login("teacher01", " "));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.tip_password_empty), ShadowToast.getTextOfLatestToast());
		assertTrue(!ExamApplication.getLogined());
	}
}
