// Stand-in for the DuerOS SDK's silent sign-in (a device token from the maker's server; sign-in SDK, not served).
// It always refuses: no token is made here.
package com.baidu.duer.dcs.oauth.api.silent;

import com.baidu.duer.dcs.api.IOauth;

public class SilentLoginImpl implements IOauth {
    private final String clientId;

    public SilentLoginImpl(String clientId) {
        this.clientId = clientId;
    }

    @Override
    public void getToken(IOauthCallback callback) {
        if (callback != null) {
            callback.onError("silent sign-in not available (client " + clientId + ")");
        }
    }

    @Override
    public void clearAccessToken() {
    }
}
