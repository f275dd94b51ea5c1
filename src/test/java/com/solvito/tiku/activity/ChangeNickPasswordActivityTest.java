/*
 * Exercises the nickname and password change screens for account 1003 against the started backend.
 * Before each test the account is set with its password encrypted by TripleDES.keyEncrypt. Two
 * tests reach the change screen by tapping a row on the personal info screen and then open the
 * started Intent by hand; the third opens the screen directly with a type extra. submit clears the
 * toast before tapping 提交 and waits for a new one, so each check reads the message of that one
 * submit.
 */
package com.solvito.tiku.activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.test_activity.PersonalInfoActivity;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.TripleDES;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Changing the nickname or the password from the personal info screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class ChangeNickPasswordActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Before
	public void loggedIn() {
		AccountInfo account = new AccountInfo();
		account.userId = 1003;
		account.userName = "teacher03";
		account.nickName = "赵老师";
		account.password = TripleDES.keyEncrypt("pass333");
		ExamApplication.setAccountInfo(account);
	}

	/** The change screen that the personal info row opens. */
	private static ChangeNickPasswordActivity openFrom(PersonalInfoActivity info, String row) {
		tap(info, row);
		// The row's tap only starts an Intent, and open builds the screen from it, so the screen
		// gets the extras the row set.
		Intent change = nextStarted();
		assertEquals(ChangeNickPasswordActivity.class.getName(), change.getComponent().getClassName());
		return open(ChangeNickPasswordActivity.class, change);
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Submits and returns the toast. */
	private static String submit(ChangeNickPasswordActivity activity) throws Exception {
		// Without this reset, the previous submit's toast would end the wait at once.
		ShadowToast.reset();
		tap(activity, "提交");
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void newNicknameIsKeptByTheAccountAndShown() throws Exception {
		PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
		ChangeNickPasswordActivity nick = openFrom(info, "昵称");
		assertTrue(shows(nick, "修改昵称"));
		type(nick, R.id.edit_text, "小赵老师呀");
		assertEquals("修改成功", submit(nick));
		assertTrue(nick.isFinishing());
		// The screen finishes with RESULT_OK, and the test hands that result back to the info
		// screen by hand with receiveResult.
		assertEquals(Activity.RESULT_OK, shadowOf(nick).getResultCode());
		shadowOf(info).receiveResult(nick.getIntent(), Activity.RESULT_OK, null);
		assertTrue(shows(info, "小赵老师呀"));
		RuntimeEnvironment.getApplication().onCreate(); // the next start restores the saved account
		assertEquals("小赵老师呀", ExamApplication.getAccountInfo().nickName);
	}

	@Test
	public void newPasswordIsStored_andOnlyItLogsIn() throws Exception {
		PersonalInfoActivity info = open(PersonalInfoActivity.class, new Intent());
		ChangeNickPasswordActivity password = openFrom(info, "修改密码");
		assertTrue(shows(password, "账户:teacher03"));
		type(password, R.id.edit_text_oldpwd, "wrong1");
		type(password, R.id.edit_text_newpwd, "newpass3");
		type(password, R.id.edit_text_newpwd2, "newpass3");
		// A wrong old password is refused and the screen stays open, so the fields keep their text
		// for the next try.
		assertEquals("原密码不正确", submit(password));
		assertFalse(password.isFinishing());

		// Only the old password changes here, since both new fields still hold newpass3.
		type(password, R.id.edit_text_oldpwd, "pass333");
		assertEquals("修改成功", submit(password));
		assertTrue(password.isFinishing());
		// The account keeps the password encrypted, so decrypting it shows the new value.
		assertEquals("newpass3", TripleDES.keyDecrypt(ExamApplication.getAccountInfo().password));
		// logInWith returns null when a toast shows and no screen starts; here the old password
		// fails with 密码错误.
		assertNull(logInWith("teacher03", "pass333"));
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertNotNull(logInWith("teacher03", "newpass3"));
	}

	@Test
	public void inputChecksShowTheirMessages() throws Exception {
		ChangeNickPasswordActivity nick = open(ChangeNickPasswordActivity.class, new Intent().putExtra("type", "nick"));
		assertEquals("昵称不能为空", submit(nick));
		type(nick, R.id.edit_text, "abc");
		// Lengths of 3 and 17 fall just outside 4 to 16, so both ends of the range are checked.
		assertEquals("4~16个字符", submit(nick));
		type(nick, R.id.edit_text, "abcdefghijklmnopq");
		assertEquals("4~16个字符", submit(nick));

		ChangeNickPasswordActivity password = open(ChangeNickPasswordActivity.class, new Intent().putExtra("type", "password"));
		// Each message checks one step in order: the old password, the new one, its length (5 is
		// under 6), the repeat, and then whether the two match.
		assertEquals("请输入原密码", submit(password));
		type(password, R.id.edit_text_oldpwd, "pass333");
		assertEquals("请输入新密码", submit(password));
		type(password, R.id.edit_text_newpwd, "12345");
		assertEquals("新密码不能少于6位", submit(password));
		type(password, R.id.edit_text_newpwd, "123456");
		assertEquals("请再次输入新密码", submit(password));
		type(password, R.id.edit_text_newpwd2, "123457");
		assertEquals("两次输入的密码不一致", submit(password));
		// No failed check closes either screen.
		assertFalse(nick.isFinishing() || password.isFinishing());
	}
}
