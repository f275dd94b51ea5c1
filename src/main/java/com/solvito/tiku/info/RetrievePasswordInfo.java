package com.solvito.tiku.info;

/**
 * The server's answer to a forgotten password: the account and its security question.
 */
public class RetrievePasswordInfo {
	private final String userName;
	private final String question;

	/**
	 * Both values are fixed here. A new reply needs a new instance.
	 */
	public RetrievePasswordInfo(String userName, String question) {
		this.userName = userName;
		this.question = question;
	}

	public String getUserName() {
		return userName;
	}

	public String getQuestion() {
		return question;
	}
}
