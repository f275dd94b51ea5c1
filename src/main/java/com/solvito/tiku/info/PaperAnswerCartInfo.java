package com.solvito.tiku.info;

/**
 * One question on the answer card: its number, the page that shows it, whether it is answered.
 */
public class PaperAnswerCartInfo {
	private final int orderNumber;
	private final int position;
	private final boolean answered;

	/**
	 * Immutable. orderNumber is the number shown on the card, and position is the page to open,
	 * which may differ.
	 */
	public PaperAnswerCartInfo(int orderNumber, int position, boolean answered) {
		this.orderNumber = orderNumber;
		this.position = position;
		this.answered = answered;
	}

	public int getOrderNumber() {
		return orderNumber;
	}

	public int getPosition() {
		return position;
	}

	public boolean isAnswered() {
		return answered;
	}
}
