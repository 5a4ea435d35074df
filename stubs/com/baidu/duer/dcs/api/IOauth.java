package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's sign-in (OAuth access token) interface.
 */
public interface IOauth {
    interface IOauthCallback {
        void onSucceed(String accessToken);

        void onError(String errorMsg);

        void onCancel();
    }

    void getToken(IOauthCallback callback);

    void clearAccessToken();
}
