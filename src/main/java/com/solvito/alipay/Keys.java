package com.solvito.alipay;

/**
 * The app's keys with the outside services: the id under which it registers with WeChat. The
 * maker's own id is not in the first commit; this one is a placeholder.
 */
public class Keys {
	/**
	 * The id WeChat issued for this app; it must match the app's registration there.
	 */
	public static final String APP_ID = "wx0000000000000000";
}
