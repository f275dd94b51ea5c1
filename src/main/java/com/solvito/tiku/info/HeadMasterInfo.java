package com.solvito.tiku.info;

/**
 * A head teacher the user can add on WeChat: the name and the WeChat id (HeadMasterParser).
 */
public class HeadMasterInfo {
	public String masterName;
	public String weChat;
}
