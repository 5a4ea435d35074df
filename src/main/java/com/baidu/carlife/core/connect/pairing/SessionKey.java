package com.baidu.carlife.core.connect.pairing;

import java.util.UUID;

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
		sessionId = UUID.randomUUID().toString();
	}

	public String getKey() {
		if (sessionId.length() >= 16) {
			return sessionId.substring(0, 16);
		}
		return "";
	}

}
