/*
 * Contract for the session component. It holds nested interfaces for app info, the channel key and
 * session data, the integer status codes 0 to 6, and the calls that move between them.
 * StatusListener receives each status change as an old and new pair.
 */
package com.baidu.im.frame.inapp;

import com.baidu.im.frame.NetworkChannel.NetworkChannelStatus;
import com.baidu.im.frame.utils.PreferenceUtil2;

/**
 * APIs for session processing
 * 
 */
public interface SessionApi {

	// proxy api to notify session status changed
	public interface StatusListener {

		public void onStatusChanged(int oldStatus, int status);
	}

	public interface AppInfo {

		public boolean hasAppId();

		public void clearData();

		public int getAppId();

		public String getDeviceId();

		public int getDeviceTypeId();

		public String getPackageName();

		public void setAppId(int id);

		public void setDeviceId(String dDeviceId);

		public void setDeviceTypeId(int dTypeId);

		public void setPackageName(String name);

		public String getApiKey();

		public void setApiKey(String key);

		public void setClientId(int cId);

		public int getClientId();
	}

	/**
	 * In AppSession the key lives only in memory, and an absent key reads back as the empty
	 * string.
	 */
	public interface ChannelKeyStore {

		public boolean hasChannelKey();

		public void clearChannelKey();

		public String getChannelKey();

		public void setChannelKey(String key);

	}

	/**
	 * In AppSession, the session id and uid alone decide whether a session is valid, guest or
	 * neither.
	 */
	public interface SessionInfo {

		// Whether have a valid session
		public boolean hasValidSession();

		// Whether the session has an id but no user
		public boolean isGuestSession();

		/**
		 * Clear session data
		 */
		public void clearSession();

		/**
		 * Save session data
		 */
		public void saveSession(String sid, String account, String token,
				long uid);

		public String getAccountId();

		public long getCreateTime();

		public String getSessionId();

		public String getToken();

		public long getUid();

		public void setAccountId(String id);

		public void setCreateTime(long time);

		public void setSessionId(String id);

		public void setToken(String token);

		public void setUid(long id);

		public void beginSession(String id);

	}

	/**
	 * AppSession stores these codes as plain ints in the preferences, so changing a value would
	 * misread a status saved earlier.
	 */
	public static final int STATUS_UNINITIALIZED = 0;

	// Disconnected, waiting for channel connected
	public static final int STATUS_DISCONNECTED = 1;

	// Channel-Connected but no session
	public static final int STATUS_CONNECTING = 2;
	
	/**
	 * Reached when a channel key arrives while a positive app id is stored, and the state that
	 * session resets fall back to.
	 */
	public static final int STATUS_READY = 3;
	
	/**
	 * This and the next two are chosen by refreshSessionState from the stored session id and uid.
	 */
	public static final int STATUS_NO_SESSION = 4;
	
	public static final int STATUS_GUEST = 5;
	
	public static final int STATUS_LOGGED_IN = 6;

	void setStatusListener(StatusListener listener);

	/**
	 * In AppSession this must come first, because it supplies the preferences the other members
	 * read.
	 */
	void init(String apiKey, PreferenceUtil2 preferences);

	NetworkChannelStatus getNetworkStatus();

	void saveSession(String sessionId, String accountId, String token, long userId);

	SessionInfo getSessionInfo();

	void reset();

	void refreshSessionState();

	void resetSessionState();

	void onNetworkReset();

	void onSessionExpired();

	void onIdle();

	void onTokenRefresh();

	void setClientId(int clientId);

	int getClientId();

	AppInfo getAppInfo();

	ChannelKeyStore getChannelInfo();

	void setNetworkStatus(NetworkChannelStatus status);

	/** Whether the last heartbeat went unanswered; a successful heartbeat clears it. */
	void setHeartbeatFailed(boolean failed);

	void initAppInfo(int appId, String deviceId, int deviceType);

	int getStatus();

	void updateLoginState(boolean isLogout);

	void setChannelKeyAndSync(String channelKey);

	void startSession(String sessionId);

	/**
	 * Persists the code; listeners hear of it only when it differs from the stored value.
	 */
	void setStatus(int status);

	void destroy();

	String getPackageName();

	void setPackageName(String name);
}
