package com.solvito.newer.tiku.inter;

/**
 * What a two-button dialog (DialogUtils) does on its left and right buttons; each does nothing
 * unless the screen says otherwise.
 */
public class OnDialogListener {
	/**
	 * This is a class, not an interface, so a listener overrides only the button it needs.
	 */
	public void onLeftButton() {
	}

	public void onRightButton() {
	}
}
