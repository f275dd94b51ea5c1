package com.solvito.alipay;

/**
 * The app's keys with outside services: APP_ID is the app's id with WeChat (the open platform).
 */
public class Keys {
	public static final String APP_ID = "wx0000000000000000";
}
