/*
 * Callback that receives a KeyEvent through onKeyEvent.
 */
package com.baidu.carlife.mixing;

import android.view.KeyEvent;

public interface KeyEventListener {

    void onKeyEvent(KeyEvent keyEvent);
}
