/*
 * Single-method callback interface; onError receives one GameInfo argument.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnErrorListener {

    void onError(GameInfo gameInfo);
}
