package com.gensee.vote;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): a question of a poll, its kind ("single",
 * "multi" or "text") and its answers.
 */
public class VoteQuestion {
    private String m_strText;
    private String m_strType;
    private List<VoteAnswer> m_answers = new ArrayList<VoteAnswer>();

    public String getM_strText() {
        return m_strText;
    }

    public void setM_strText(String text) {
        m_strText = text;
    }

    public String getM_strType() {
        return m_strType;
    }

    public void setM_strType(String type) {
        m_strType = type;
    }

    public List<VoteAnswer> getM_answers() {
        return m_answers;
    }
}
