/*
 * Callback pair: onLoginStart takes no arguments, onLogin takes GameInfo.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnLoginListener {

    void onLoginStart();

    void onLogin(GameInfo gameInfo);
}
