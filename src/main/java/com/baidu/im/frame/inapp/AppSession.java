/*
 * Keeps the session state of an in-app connection: the channel key in memory, and the app info,
 * login session and integer status in the PreferenceUtil2 given to init, which must run before any
 * preference-backed method. Network changes, channel-key arrival and login events all funnel into
 * setStatus, which persists the status and tells the StatusListener only when the value changes.
 * Status moves from DISCONNECTED through CONNECTING to READY as the channel comes up.
 * refreshSessionState then picks NO_SESSION, GUEST or LOGGED_IN from the stored session id and
 * uid, and the resets drop those three back to READY.
 */
package com.baidu.im.frame.inapp;

import android.text.TextUtils;

import com.baidu.im.frame.NetworkChannel.NetworkChannelStatus;
import com.baidu.im.frame.utils.LogUtil2;
import com.baidu.im.frame.utils.PreferenceKey;
import com.baidu.im.frame.utils.PreferenceUtil2;

/**
 * Session informations.
 * 
 */
public class AppSession implements SessionApi {

    public static final String TAG = "AppSession";

    /**
     * Held only in memory and never written to the preferences, so the key does not outlive this
     * object.
     */
    private ChannelKeyStoreImpl channelInfo = new ChannelKeyStoreImpl();

    private class ChannelKeyStoreImpl implements ChannelKeyStore {

        private String channelKey = null;

        @Override
        public boolean hasChannelKey() {
            // Null and the empty string both count as having no key.
            return channelKey != null && channelKey.length() > 0;
        }

        @Override
        public void clearChannelKey() {
            setChannelKey(null);
        }

        @Override
        public String getChannelKey() {
            // Null is reported as the empty string, so callers never get null from here.
            if (channelKey == null) {
                return "";
            }
            return channelKey;
        }

        @Override
        public void setChannelKey(String key) {
            channelKey = key;
        }
    }

    private AppInfoImpl appInfo = new AppInfoImpl();

    /**
     * Has no fields of its own. Every getter reads and every setter writes straight through to the
     * preferences, so these values survive a restart.
     */
    private class AppInfoImpl implements AppInfo {

        @Override
        public boolean hasAppId() {
            // Zero is the value clearData writes, so it means no app id.
            return getAppId() != 0;
        }

        /**
         * Zeroes the ids and drops the package name and device id, but leaves the API key. init
         * writes the new key right after this, and reset keeps the old one.
         */
        @Override
        public void clearData() {
            setAppId(0);
            setClientId(0);
            
            setPackageName(null);
            setClientId(0);
            setDeviceId(null);
            setDeviceTypeId(0);
        }

        @Override
        public int getAppId() {
            return preferences.getInt(PreferenceKey.appId);
        }

        @Override
        public void setAppId(int appId) {
            preferences.putInt(PreferenceKey.appId, appId);
        }

        @Override
        public int getClientId() {
            return preferences.getInt(PreferenceKey.clientId);
        }

        @Override
        public void setClientId(int clientId) {
            preferences.putInt(PreferenceKey.clientId, clientId);
        }

        @Override
        public String getPackageName() {
            return preferences.getString(PreferenceKey.packageName);
        }

        @Override
        public void setPackageName(String name) {
            preferences.putString(PreferenceKey.packageName, name);
        }

        @Override
        public String getApiKey() {
            return preferences.getString(PreferenceKey.apiKey);
        }

        @Override
        public void setApiKey(String key) {
            preferences.putString(PreferenceKey.apiKey, key);
        }

        @Override
        public String getDeviceId() {
            return preferences.getString(PreferenceKey.deviceId);
        }

        @Override
        public void setDeviceId(String devId) {
            preferences.putString(PreferenceKey.deviceId, devId);
        }

        @Override
        public int getDeviceTypeId() {
            // Unlike the other int getters, this passes an explicit default of 0 for when nothing
            // is stored.
            return preferences.getIntOrDefault(PreferenceKey.deviceTypeId, 0);
        }

        @Override
        public void setDeviceTypeId(int devTypeId) {
            preferences.putInt(PreferenceKey.deviceTypeId, devTypeId);
        }

    }

    private SessionInfoImpl sessionInfo = new SessionInfoImpl();

    /**
     * Setters update the cached field and the preferences together. Setting a cached string to
     * null makes its getter reread the preferences on the next call.
     */
    private class SessionInfoImpl implements SessionInfo {

        // Cached copies of the values kept in the preferences.
        private String mSessionId = null;
        /**
         * Long.MAX_VALUE marks no user and 0 marks a guest; any other uid is a logged-in user.
         */
        private long uid = Long.MAX_VALUE;
        private String accountId = null;
        private String mToken = null;
        /**
         * Starts at construction time. getCreateTime returns only this field and never reads the
         * stored createTime back.
         */
        private long mCreateTime = System.currentTimeMillis();

        @Override
        public boolean hasValidSession() {
            String id = getSessionId();
            long uid = getUid();

            // Example: after saveSession with uid 42 and a non-empty id this gives true.
            // beginSession leaves uid 0 and clearSession leaves Long.MAX_VALUE, so both give
            // false.
            if (TextUtils.isEmpty(id) || uid == Long.MAX_VALUE || uid == 0L) {
                return false;
            }
            return true;
        }

        @Override
        public boolean isGuestSession() {
            String id = getSessionId();
            long uid = getUid();

            // True only for a non-empty id with uid exactly 0, which is the state beginSession
            // leaves.
            if (TextUtils.isEmpty(id) || uid != 0L) {
                return false;
            }
            return true;
        }

        @Override
        public String getSessionId() {
            if (mSessionId == null) {
                mSessionId = preferences.getString(PreferenceKey.sessionId);
            }
            return mSessionId;
        }

        @Override
        public long getUid() {
            // Unlike the other getters, the uid is reread from the preferences on every call,
            // refreshing the field.
            uid = preferences.getLong(PreferenceKey.uid);
            return uid;
        }

        @Override
        public String getAccountId() {
            if (accountId == null) {
                accountId = preferences.getString(PreferenceKey.accountId);
            }
            return accountId;
        }

        @Override
        public String getToken() {
            if (mToken == null) {
                mToken = preferences.getString(PreferenceKey.token);
            }
            return mToken;
        }

        @Override
        public long getCreateTime() {
            return mCreateTime;
        }

        /**
         * Opens a guest session: the id is kept, uid becomes 0 and account and token are cleared,
         * so refreshSessionState will pick STATUS_GUEST.
         */
        @Override
        public void beginSession(String id) {
            setSessionId(id);

            setUid(0L);
            setAccountId(null);
            setToken(null);
            setCreateTime(System.currentTimeMillis());
        }

        @Override
        public void saveSession(String sessionId, String accountId, String token, long uid) {
            setSessionId(sessionId);

            setUid(uid);
            setAccountId(accountId);
            setToken(token);
            setCreateTime(System.currentTimeMillis());
        }

        /**
         * Uses Long.MAX_VALUE rather than 0 for uid, so a cleared session counts as neither valid
         * nor guest.
         */
        @Override
        public void clearSession() {
            setSessionId(null);

            setUid(Long.MAX_VALUE);
            setAccountId(null);
            setToken(null);
            setCreateTime(System.currentTimeMillis());
        }

        @Override
        public void setSessionId(String id) {
            mSessionId = id;
            preferences.putString(PreferenceKey.sessionId, id);
        }

        @Override
        public void setUid(long id) {
            uid = id;
            preferences.putLong(PreferenceKey.uid, id);
        }

        @Override
        public void setAccountId(String id) {
            accountId = id;
            preferences.putString(PreferenceKey.accountId, id);
        }

        @Override
        public void setToken(String mytoken) {
            mToken = mytoken;
            preferences.putString(PreferenceKey.token, mytoken);
        }

        @Override
        public void setCreateTime(long time) {
            mCreateTime = time;
            preferences.putLong(PreferenceKey.createTime, time);
        }

    }

    private StatusListener statusListener = null;

    private PreferenceUtil2 preferences = null;
    private NetworkChannelStatus networkStatus;
    private boolean heartbeatFailed;

    @Override
    public void setHeartbeatFailed(boolean failed) {
        heartbeatFailed = failed;
    }
    
    @Override
    public NetworkChannelStatus getNetworkStatus(){
        return networkStatus;
    }

    /**
     * Any status other than Connected forces STATUS_DISCONNECTED. A change to Connected from a
     * different previous value sets STATUS_CONNECTING. If the manager reports connected, the
     * outbox is resent; otherwise its pending entries are cleared.
     */
    @Override
    public void setNetworkStatus(NetworkChannelStatus status) {
        if (status != NetworkChannelStatus.Connected) {
            setStatus(STATUS_DISCONNECTED);
        } else if (networkStatus != status) {
            setStatus(STATUS_CONNECTING);
            
            if (InAppManager.getInstance().isConnected()) {
                
                // handle this in background
                new Thread(new Runnable(){

                    @Override
                    public void run() {
                        
                        InAppManager.getInstance().getOutbox().resendAll();
                    }
                }).start();
                
            } else {
                
                InAppManager.getInstance().getOutbox().clearPending(null);
            }
        }

        if (networkStatus != status) {
            InAppManager.getInstance().notifyStatusChanged(status);
        }
        // Assigned last, so both comparisons above see the previous value, which is null on the
        // first call.
        networkStatus = status;
    }

    @Override
    public int getStatus() {
        return preferences.getInt(PreferenceKey.sessionStatus);
    }

    /**
     * The value is logged and written even when unchanged. The listener fires only on a real
     * change, synchronously on the caller's thread, with the old and new values.
     */
    @Override
    public void setStatus(int status) {
        int oldStatus = getStatus();
        LogUtil2.logMainProgress("Set Status ..................." + oldStatus
                + ">>>>>>" + status);
        preferences.putInt(PreferenceKey.sessionStatus, status);
        if (status == oldStatus) {
            return;
        }

        if (statusListener != null) {
            statusListener.onStatusChanged(oldStatus, status);
        }
    }

    @Override
    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    /**
     * Installs the preferences that every other stored read depends on. apiKey must be non-null,
     * since equals is called on it. A key that differs from the stored one wipes the channel key,
     * app data and session, stores the new key and sets DISCONNECTED.
     */
    @Override
    public void init(String apiKey, PreferenceUtil2 prefer) {
        preferences = prefer;
        if (!apiKey.equals(appInfo.getApiKey())) {
            // Re-init: reset ck, app info and session
            channelInfo.clearChannelKey();
            appInfo.clearData();
            sessionInfo.clearSession();
            
            appInfo.setApiKey(apiKey);
            setStatus(STATUS_DISCONNECTED);
        }
        else {
            // Same api key: fall back from any session state to ready
            switch (getStatus()) {
            case STATUS_NO_SESSION:
            case STATUS_GUEST:
            case STATUS_LOGGED_IN:
                setStatus(STATUS_READY);
                break;
            }
        }
    }

    @Override
    public void initAppInfo(int appId, String dId, int dtId) {
        appInfo.setAppId(appId);
        appInfo.setDeviceId(dId);
        appInfo.setDeviceTypeId(dtId);
    }

    /**
     * Clears the session, app data and channel key, with the API key kept. The status then falls
     * to READY only if it was one of the three session states.
     */
    @Override
    public void reset() {
        sessionInfo.clearSession();
        appInfo.clearData();
        channelInfo.clearChannelKey();
        resetSessionState();
    }

    /**
     * The key is stored and an outbox sync started before any status change. Status moves only
     * from DISCONNECTED: to READY when a positive app id is stored, otherwise to CONNECTING, as
     * with app id 0.
     */
    @Override
    public void setChannelKeyAndSync(String key) {
        channelInfo.setChannelKey(key);
        InAppManager.getInstance().getOutbox().startSync(null);

        if (getStatus() == STATUS_DISCONNECTED) {
            if (appInfo.getAppId() > 0) {
                setStatus(STATUS_READY);
            } else {
                setStatus(STATUS_CONNECTING);
            }
        }
    }

    /**
     * A logout clears the session. Otherwise the status is derived again from the stored session.
     */
    @Override
    public void updateLoginState(boolean isLogout) {
        if (isLogout) {
            resetSessionState();
        } else {
            refreshSessionState();
        }
    }

    /**
     * The session is always cleared first. Statuses 0 to 3 stay as they are, and only 4, 5 and 6
     * fall back to READY.
     */
    @Override
    public void resetSessionState() {
        sessionInfo.clearSession();

        switch (getStatus()) {
        case STATUS_NO_SESSION:
        case STATUS_GUEST:
        case STATUS_LOGGED_IN:
            setStatus(STATUS_READY);
            break;
        }
    }

    /**
     * Example: after startSession the uid is 0, giving STATUS_GUEST; after saveSession with uid
     * 42, STATUS_LOGGED_IN; after clearSession, STATUS_NO_SESSION.
     */
    @Override
    public void refreshSessionState() {
        if (sessionInfo.hasValidSession()) {
            setStatus(STATUS_LOGGED_IN);
        } else if (sessionInfo.isGuestSession()) {
            setStatus(STATUS_GUEST);
        } else {
            setStatus(STATUS_NO_SESSION);
        }
    }

    /**
     * Network reset, session expiry and token refresh are all handled the same way, by
     * resetSessionState.
     */
    @Override
    public void onNetworkReset() {
        resetSessionState();
    }

    @Override
    public void startSession(String sid) {
        sessionInfo.beginSession(sid);
    }

    @Override
    public void onSessionExpired() {
        resetSessionState();
    }

    @Override
    public void saveSession(String sessionId, String accountId, String token, long uid) {
        sessionInfo.saveSession(sessionId, accountId, token, uid);
    }

    @Override
    public void onTokenRefresh() {
        resetSessionState();
    }

    @Override
    public void onIdle() {
    }

    /**
     * Sets READY from any status, including DISCONNECTED and CONNECTING, unlike the resets. The
     * listener fires only if the value changed.
     */
    @Override
    public void destroy() {
        setStatus(SessionApi.STATUS_READY);
    }

    @Override
    public String getPackageName() {
        return appInfo.getPackageName();
    }

    @Override
    public void setPackageName(String name) {
        appInfo.setPackageName(name);
    }

    @Override
    public int getClientId() {
        return appInfo.getClientId();
    }

    @Override
    public void setClientId(int cid) {
        appInfo.setClientId(cid);
    }

    @Override
    public AppInfo getAppInfo() {
        return appInfo;
    }

    @Override
    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    @Override
    public ChannelKeyStore getChannelInfo() {
        return channelInfo;
    }

}
