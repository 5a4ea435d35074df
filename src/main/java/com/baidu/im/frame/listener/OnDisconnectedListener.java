/*
 * Single-method callback interface; onDisconnected receives one GameInfo argument.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnDisconnectedListener {

    void onDisconnected(GameInfo gameInfo);
}
