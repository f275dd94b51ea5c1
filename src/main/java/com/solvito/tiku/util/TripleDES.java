package com.solvito.tiku.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede, ECB, PKCS5 padding) with the key that the app shares with its server. The cipher
 * text is written as hex, so it can go into a URL as it is.
 */
public class TripleDES {
	/**
	 * DESede takes a 24-byte key. The ASCII text is used byte for byte.
	 */
	private static final byte[] KEY = "solvito-tiku-3des-key-24".getBytes(StandardCharsets.US_ASCII);

	public static String keyEncrypt(String text) {
		try {
			byte[] data = cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : data) {
				// Two lower-case hex digits per byte, so a byte of -1 is "ff" and the text is
				// twice the cipher's length.
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			// Failures are wrapped as unchecked exceptions, so callers need no catch.
			throw new IllegalStateException(e);
		}
	}

	public static String keyDecrypt(String hex) throws Exception {
		// An odd last digit is ignored. A pair that is not hex throws NumberFormatException.
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(cipher(Cipher.DECRYPT_MODE).doFinal(data), StandardCharsets.UTF_8);
	}

	private static Cipher cipher(int mode) throws Exception {
		// A new Cipher per call, so calls on several threads share no state.
		Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
		cipher.init(mode, new SecretKeySpec(KEY, "DESede"));
		return cipher;
	}
}
