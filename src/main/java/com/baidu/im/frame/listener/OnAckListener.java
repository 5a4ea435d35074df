/*
 * Single-method callback interface; onAck receives one GameInfo argument.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnAckListener {

    void onAck(GameInfo gameInfo);
}
