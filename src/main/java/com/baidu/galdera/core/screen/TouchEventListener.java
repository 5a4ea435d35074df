/*
 * Receives each InputEvent along with an isRawConvert flag.
 */
package com.baidu.galdera.core.screen;

import android.view.InputEvent;

public interface TouchEventListener {
    void onTouchEvent(InputEvent event, boolean isRawConvert);
}
