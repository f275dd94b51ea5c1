package com.solvito.tiku.info;

/**
 * A consultant (head master) the user can add on WeChat: the name and the WeChat id.
 */
public class HeadMasterInfo {
	public String masterName;
	public String weChat;
}
