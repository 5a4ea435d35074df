package com.baidu.duer.dcs.api;

/**
 * Stand-in for the DuerOS SDK's answer to a cancelled voice request.
 */
public interface ICancelResponseListener {
    void onSucceed(int httpCode, String message);
}
