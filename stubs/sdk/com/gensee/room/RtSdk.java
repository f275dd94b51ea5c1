package com.gensee.room;

import com.gensee.taskret.OnTaskRet;
import com.gensee.vote.VoteAnswer;
import com.gensee.vote.VoteGroup;
import com.gensee.vote.VoteQuestion;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): the live room's connection. The room can't be
 * reached here; a poll submitted to it is taken when every question has an answer chosen, and the
 * answer comes back at once.
 */
public class RtSdk {
    public static final int CODE_OK = 0;
    public static final int CODE_UNANSWERED = -107;

    public void voteSubmit(VoteGroup group, OnTaskRet ret) {
        for (VoteQuestion question : group.getM_questions()) {
            boolean chosen = false;
            for (VoteAnswer answer : question.getM_answers()) {
                chosen |= answer.isM_bChoose();
            }
            if (!chosen) {
                ret.onTaskRet(false, CODE_UNANSWERED, "有题目未作答");
                return;
            }
        }
        ret.onTaskRet(true, CODE_OK, "");
    }
}
