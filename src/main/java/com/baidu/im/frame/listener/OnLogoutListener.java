/*
 * Callback pair: onLogoutStart takes no arguments, onLogout takes GameInfo.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnLogoutListener {

    void onLogoutStart();

    void onLogout(GameInfo gameInfo);
}
