package com.solvito.alipay;

/**
 * The app's ids with the outside services it shares and pays through: the WeChat app id.
 */
public class Keys {
	public static final String APP_ID = "wx_app_id";
}
