/*
 * Single-method callback interface; onRetry receives one GameInfo argument.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnRetryListener {

    void onRetry(GameInfo gameInfo);
}
