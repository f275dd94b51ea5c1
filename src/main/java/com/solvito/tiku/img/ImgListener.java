package com.solvito.tiku.img;

/**
 * What ImgUpLoader reports, on the main thread: the upload begins; the server's reply and the
 * picture's new address (null when the server gave none); or the error.
 */
public interface ImgListener {
	void begin();

	/**
	 * Msg is an exception's message, which may be null.
	 */
	void error(String Msg);

	void complete(String Msg, String url);
}
