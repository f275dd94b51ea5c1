package com.solvito.newer.tiku.inter;

/**
 * The mode popup's choices: 智能 (smart practice), 刷题 (practice), 解析 (read the analyses). The
 * popup closes before it calls one; a screen overrides those it handles.
 */
public class OnPopupListener {
	/**
	 * This is a class, so a screen overrides only the choices it offers.
	 */
	public void onZhiNeng() {
	}

	public void onShuaTi() {
	}

	public void onJieXi() {
	}
}
