package com.baidu.duer.dcs.api;

import com.baidu.duer.dcs.util.DcsErrorCode;

/**
 * Stand-in for the DuerOS SDK's answer to a sent event.
 */
public interface IResponseListener {
    void onSucceed(int statusCode);

    void onFailed(DcsErrorCode errorCode);

    void onCancel(String reason);
}
