/*
 * Holds the process-wide session key. The singleton draws 16 random alphanumeric characters once,
 * and getKey hands them to the AES cipher and to the RSA-encrypted key request. TIMEOUT_MS bounds
 * how long the exchange waits.
 */
package com.baidu.carlife.core.connect.pairing;

import java.security.SecureRandom;

public class SessionKey {
	
	public static final boolean TRACE_ENABLE = false;
	public static final boolean DEBUG_ENABLE = true;

	public static final String RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding";

	public static int TIMEOUT_MS = 20000;

	private static SessionKey instance;

	public static boolean keyReady = false;

	private String sessionId;

	public static SessionKey getInstance() {
		if (instance == null) {
			instance = new SessionKey();
		}
		return instance;
	}

	private SessionKey() { 
		sessionId = randomKey(16);
	}

	private static String randomKey(int length) {
		final String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
		SecureRandom random = new SecureRandom();
		StringBuilder sb = new StringBuilder(length);
		for (int i = 0; i < length; i++) {
			// Each character is drawn uniformly by SecureRandom from the 62 listed.
			sb.append(chars.charAt(random.nextInt(chars.length())));
		}
		return sb.toString();
	}

	public String getKey() {
		if (sessionId.length() >= 16) {
			return sessionId.substring(0, 16);
		}
		return "";
	}

}
