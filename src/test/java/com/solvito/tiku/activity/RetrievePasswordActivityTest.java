/*
 * Walks the three-screen password recovery (account, security question, reset) against a local
 * backend that starts once per class. Each screen is opened directly with the intent the previous
 * one started, so the test follows the chain by hand. confirm() clears toasts before tapping, so
 * it returns only the message its own tap caused. The last step's outcome and the later logins
 * show what the server accepted.
 */
package com.solvito.tiku.activity;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A forgotten password: the account, its security question, the answer, the new password. */
@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordActivityTest {

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Taps the button and returns the toast. */
	private static String confirm(Activity activity, String button) throws Exception {
		// Without clearing first, a toast from an earlier tap would end the wait at once.
		ShadowToast.reset();
		tap(activity, button);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** The account's question, and the reset screen after the answer. */
	private static ResetPasswordActivity answer(String userName, String answer) throws Exception {
		RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class, new Intent());
		type(retrieve, R.id.cell_account, userName);
		tap(retrieve, "下一步");
		// The question screen starts only after the reply for the account comes, hence the wait.
		// The answer is not judged at this step, so a wrong one still reaches the reset screen.
		Intent question = waitForNextStarted();
		assertEquals(SubmitAnserActivity.class.getName(), question.getComponent().getClassName());
		SubmitAnserActivity submit = open(SubmitAnserActivity.class, question);
		assertTrue(shows(submit, "你的小学班主任姓什么？"));
		type(submit, R.id.et_answer, answer);
		tap(submit, "下一步");
		return open(ResetPasswordActivity.class, nextStarted());
	}

	@Test
	public void rightAnswerResetsThePassword_andTheNewOneLogsIn() throws Exception {
		ResetPasswordActivity reset = answer("teacher04", "刘");
		type(reset, R.id.et_reset_password_reset, "newpass4");
		type(reset, R.id.et_reset_password_confirm, "newpass4");
		assertEquals("密码已重置，请用新密码登录", confirm(reset, "确定"));
		assertTrue(reset.isFinishing());
		// The old password now fails and the new one logs in, so the reset took effect on the
		// backend.
		assertNull(logInWith("teacher04", "pass444"));
		assertNotNull(logInWith("teacher04", "newpass4"));
	}

	@Test
	public void wrongAnswerShowsTheServersMessage() throws Exception {
		ResetPasswordActivity reset = answer("teacher04", "王");
		type(reset, R.id.et_reset_password_reset, "other44");
		type(reset, R.id.et_reset_password_confirm, "other44");
		// A wrong answer is turned down only at the reset step: the server's message is shown and
		// the screen stays open.
		assertEquals("密保答案不正确", confirm(reset, "确定"));
		assertFalse(reset.isFinishing());
	}

	@Test
	public void inputChecksShowTheirMessages() throws Exception {
		RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class, new Intent());
		// Checks run in order: empty account, then fewer than 6 characters, then an account the
		// backend does not know.
		assertEquals("请输入账号", confirm(retrieve, "下一步"));
		type(retrieve, R.id.cell_account, "abc");
		assertEquals("账号不能少于6位", confirm(retrieve, "下一步"));
		type(retrieve, R.id.cell_account, "nobody99");
		assertEquals("该账号不存在", confirm(retrieve, "下一步"));

		// Opened with its Question and UserName extras set by hand, so only the empty-answer check
		// is reached.
		SubmitAnserActivity submit = open(SubmitAnserActivity.class, new Intent().putExtra("Question", "问题").putExtra("UserName", "teacher04"));
		assertEquals("请输入密保答案", confirm(submit, "下一步"));

		ResetPasswordActivity reset = open(ResetPasswordActivity.class, new Intent().putExtra("UserName", "teacher04").putExtra("Answer", "刘"));
		// Password checks run in order: empty, shorter than 6, empty confirmation, mismatch. No
		// failing check finishes its screen, as the last assertion shows.
		assertEquals("请输入密码", confirm(reset, "确定"));
		type(reset, R.id.et_reset_password_reset, "12345");
		assertEquals("密码不能少于6位", confirm(reset, "确定"));
		type(reset, R.id.et_reset_password_reset, "123456");
		assertEquals("请再次输入密码", confirm(reset, "确定"));
		type(reset, R.id.et_reset_password_confirm, "123457");
		assertEquals("两次输入的密码不一致", confirm(reset, "确定"));
		assertFalse(retrieve.isFinishing() || submit.isFinishing() || reset.isFinishing());
	}
}
