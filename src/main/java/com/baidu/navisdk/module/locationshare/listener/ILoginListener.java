/*
 * Callback pair reporting whether a login attempt succeeded or failed.
 */
package com.baidu.navisdk.module.locationshare.listener;

public interface ILoginListener {

    void onLoginSuccess();

    void onLoginFailure();

}
