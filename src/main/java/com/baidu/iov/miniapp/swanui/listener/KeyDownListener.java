/*
 * Declares one callback that receives a scan code and its KeyEvent.
 */
package com.baidu.iov.miniapp.swanui.listener;

import android.view.KeyEvent;

public interface KeyDownListener {
    void onKeyDown(int scanCode, KeyEvent event);
}
