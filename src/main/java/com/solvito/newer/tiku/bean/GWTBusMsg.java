package com.solvito.newer.tiku.bean;

/**
 * EventBus message to the study screens after a paper is submitted: which list (type), what to
 * refresh (action), and the paper it concerns.
 */
public class GWTBusMsg {
	/**
	 * All fields are final; position is the paper's index in the list named by type.
	 */
	public final int type;
	public final int action;
	public final int position;
	public final String paperId;
	public final int state;
	public final String userExamPaperId;

	public GWTBusMsg(int type, int action, int position, String paperId, int state, String userExamPaperId) {
		this.type = type;
		this.action = action;
		this.position = position;
		this.paperId = paperId;
		this.state = state;
		this.userExamPaperId = userExamPaperId;
	}
}
