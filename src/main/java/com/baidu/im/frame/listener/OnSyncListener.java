/*
 * Single-method callback interface; onSync receives one GameInfo argument.
 */
package com.baidu.im.frame.listener;

import com.baidu.im.frame.GameInfo;

public interface OnSyncListener {

    void onSync(GameInfo gameInfo);
}
