package com.solvito.tiku.info;

/**
 * The logged-in user. password is kept in its TripleDES form, as the login sends it.
 */
public class AccountInfo {
	public int userId;
	public String userName;
	public String nickName;
	public String password;
}
