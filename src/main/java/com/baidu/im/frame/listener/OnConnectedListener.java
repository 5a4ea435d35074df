/*
 * Single-method callback interface; onConnected receives one GameInfo argument.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnConnectedListener {

    void onConnected(GameInfo gameInfo);
}
