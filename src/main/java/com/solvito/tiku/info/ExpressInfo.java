package com.solvito.tiku.info;

/**
 * Whether a bought course sends books by post (NeedExpress 0: no; 1: the address is still to be
 * given; other: the address on file below), and the order it belongs to.
 */
public class ExpressInfo {
	/**
	 * Test for 0 and 1 first; any other value means the address fields are filled.
	 */
	public int NeedExpress;
	public String AddressDetail;
	public String ReceiveUserName;
	public String ReceiveUserTel;
	public String OrderNo;
}
