/*
 * Holds an authorization answer as public fields with extra string pairs, and a Callback that
 * receives one.
 */
package com.baidu.iov.aiapp.adapter.account.model;

import java.util.Map;

public class AuthResult {
    public int mErrCode;
    public String mErrMsg;
    public String requestId;
    /**
     * extra params
     */
    public Map<String, String> extraParams;

    /** Who hears an authorization answer. */
    public interface Callback {
        void onResult(AuthResult result);
    }
}
