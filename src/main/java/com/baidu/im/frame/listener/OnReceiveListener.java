/*
 * Single-method callback interface; onReceive receives one GameInfo argument.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnReceiveListener {

    void onReceive(GameInfo gameInfo);
}
