package com.gensee.vote;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): an answer of a poll question, and whether the
 * viewer chose it.
 */
public class VoteAnswer {
    private String m_strText;
    private boolean m_bChoose;

    public String getM_strText() {
        return m_strText;
    }

    public void setM_strText(String text) {
        m_strText = text;
    }

    public boolean isM_bChoose() {
        return m_bChoose;
    }

    public void setM_bChoose(boolean choose) {
        m_bChoose = choose;
    }
}
