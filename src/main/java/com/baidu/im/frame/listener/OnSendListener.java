/*
 * Single-method callback interface; onSend receives one GameInfo argument.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnSendListener {

    void onSend(GameInfo gameInfo);
}
