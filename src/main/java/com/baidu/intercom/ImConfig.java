/*
 * Shared constants: log tag, SDK client ID, and token-request signing keys.
 */
package com.baidu.intercom;

public interface ImConfig {

    String TAG = "naviauto_imsdk";

    String CLIENT_ID = "YOUR_CLIENT_ID";
    String APP_KEY = "YOUR_APP_KEY";
    String SECRET_KEY = "YOUR_SECRET_KEY";
}
