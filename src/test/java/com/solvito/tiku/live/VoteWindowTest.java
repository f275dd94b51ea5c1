/*
 * Drives a VoteWindow inside a live-room activity. The poll is a VoteGroup of VoteQuestion objects
 * built by question, and VoteWindow.init binds the poll to an RtSdk. Tapping an answer's text sets
 * the chosen flag on that VoteAnswer in place. A "single" question keeps one choice and a "multi"
 * question keeps several. Tapping 提交 sends the poll; a toast then reports success or refusal, and
 * success also closes the window.
 */
package com.solvito.tiku.live;

import static com.solvito.start.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gensee.room.RtSdk;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.live_activity.PlayerLiveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A poll of the live room: the viewer chooses answers and submits them to the room. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class VoteWindowTest {

	/**
	 * Builds a question of the given type, adding one VoteAnswer per text in order, so index 0 is
	 * the first text given.
	 */
	private static VoteQuestion question(String text, String type, String... answers) {
		VoteQuestion question = new VoteQuestion();
		question.setM_strText(text);
		question.setM_strType(type);
		for (String a : answers) {
			VoteAnswer answer = new VoteAnswer();
			answer.setM_strText(a);
			question.getM_answers().add(answer);
		}
		return question;
	}

	@Test
	public void theChosenAnswersAreSubmittedAndTheResultShows() throws Exception {
		PlayerLiveActivity room = open(PlayerLiveActivity.class, new Intent());
		VoteGroup poll = new VoteGroup(); // as the room sends it
		poll.setM_strText("课堂小调查");
		VoteQuestion pace = question("这节课的节奏如何？", "single", "偏快", "合适", "偏慢");
		VoteQuestion parts = question("你想多听哪些内容？", "multi", "真题讲解", "答题技巧", "知识梳理");
		poll.getM_questions().add(pace);
		poll.getM_questions().add(parts);
		VoteWindow window = new VoteWindow(room);
		window.init(new RtSdk(), poll);
		window.show();
		// tap searches this decor view, which holds all of the window's rows and its submit
		// button.
		View view = window.getWindow().getDecorView();
		assertEquals("课堂小调查", ((TextView) window.findViewById(R.id.tv_subjectName)).getText().toString());

		tap(view, "偏快");
		tap(view, "合适"); // single choice: the other one is cleared
		tap(view, "真题讲解");
		tap(view, "答题技巧"); // multiple choice: both stay
		// The chosen flags are read back from the very objects passed to init, so the window marks
		// choices on the poll itself.
		assertFalse(pace.getM_answers().get(0).isM_bChoose());
		assertTrue(pace.getM_answers().get(1).isM_bChoose());
		assertTrue(parts.getM_answers().get(0).isM_bChoose() && parts.getM_answers().get(1).isM_bChoose());

		tap(view, "提交");
		assertEquals("投票成功", ShadowToast.getTextOfLatestToast());
		// A successful vote also dismisses the window.
		assertFalse(window.isShowing());
	}

	@Test
	public void aQuestionWithoutAnswersLeavesTheNextOnesShown_aRefusedVoteIsToldSo() throws Exception {
		PlayerLiveActivity room = open(PlayerLiveActivity.class, new Intent());
		VoteGroup poll = new VoteGroup();
		// A single-choice question with no answers, placed first, so it has nothing the viewer can
		// choose.
		poll.getM_questions().add(question("还有疑问吗？", "single"));
		poll.getM_questions().add(question("这节课的节奏如何？", "single", "偏快", "合适", "偏慢"));
		VoteWindow window = new VoteWindow(room);
		window.init(new RtSdk(), poll);
		window.show();
		View view = window.getWindow().getDecorView();
		tap(view, "合适");
		tap(view, "提交"); // the room refuses: the first question has no answer
		// Only the failure toast is checked; the window's state after a refusal is not.
		assertEquals("投票失败", ShadowToast.getTextOfLatestToast());
	}
}
