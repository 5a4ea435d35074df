// Stand-in for the DuerOS SDK's token store (the maker's sign-in SDK, not served). It stores the token info the app
// got from its own sign-in (expires_in seconds become an absolute time in ms); it makes none.
package com.baidu.duer.dcs.oauth.api;

import android.text.TextUtils;

import com.baidu.duer.dcs.util.util.SystemServiceManager;

import java.util.HashMap;

public class SimpleAccessTokenManager {
    public void storeTokenInfo(HashMap<String, String> tokenInfo) {
        if (tokenInfo == null) {
            return;
        }
        String token = tokenInfo.get("access_token");
        OauthSPUtil.put(SystemServiceManager.getAppContext(), "access_token", token == null ? "" : token);
        long expiresAt = 0L;
        String expiresIn = tokenInfo.get("expires_in");
        if (!TextUtils.isEmpty(expiresIn)) {
            try {
                expiresAt = System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000L;
            } catch (NumberFormatException e) {
                expiresAt = 0L;
            }
        }
        OauthSPUtil.put(SystemServiceManager.getAppContext(), "expires_in", expiresAt);
        String refresh = tokenInfo.get("refresh_token");
        if (refresh != null) {
            OauthSPUtil.put(SystemServiceManager.getAppContext(), "refresh_token", refresh);
        }
    }

    /** A stored token that has not expired. */
    public boolean isValid() {
        String token = getAccessToken();
        long expiresAt = OauthSPUtil.get(SystemServiceManager.getAppContext(), "expires_in", 0L);
        return !TextUtils.isEmpty(token) && expiresAt > System.currentTimeMillis();
    }

    public String getAccessToken() {
        return OauthSPUtil.get(SystemServiceManager.getAppContext(), "access_token", "");
    }

    public void clearToken() {
        OauthSPUtil.put(SystemServiceManager.getAppContext(), "access_token", "");
        OauthSPUtil.put(SystemServiceManager.getAppContext(), "expires_in", 0L);
    }
}
