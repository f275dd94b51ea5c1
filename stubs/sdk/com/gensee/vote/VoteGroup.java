package com.gensee.vote;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): a poll the live room sends, its title and its
 * questions.
 */
public class VoteGroup {
    private String m_strText;
    private List<VoteQuestion> m_questions = new ArrayList<VoteQuestion>();

    public String getM_strText() {
        return m_strText;
    }

    public void setM_strText(String text) {
        m_strText = text;
    }

    public List<VoteQuestion> getM_questions() {
        return m_questions;
    }
}
