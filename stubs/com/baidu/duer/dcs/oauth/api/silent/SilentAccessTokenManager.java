// Stand-in for the DuerOS SDK's store of the "silent" (device, no account) access token (the maker's sign-in SDK,
// not served). It keeps only what a silent sign-in stored; since the silent sign-in stand-in never gets one, it
// stays empty.
package com.baidu.duer.dcs.oauth.api.silent;

import com.baidu.duer.dcs.oauth.api.OauthSPUtil;
import com.baidu.duer.dcs.util.util.SystemServiceManager;

import java.util.HashMap;

public class SilentAccessTokenManager {
    private static final String KEY = "silent_access_token";

    public void clearToken() {
        OauthSPUtil.put(SystemServiceManager.getAppContext(), KEY, "");
    }

    public HashMap<String, String> getAccessTokenInfo() {
        HashMap<String, String> info = new HashMap<>();
        info.put("access_token", OauthSPUtil.get(SystemServiceManager.getAppContext(), KEY, ""));
        return info;
    }
}
