/*
 * Single-method callback interface; onTimeout receives one GameInfo argument.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnTimeoutListener {

    void onTimeout(GameInfo gameInfo);
}
