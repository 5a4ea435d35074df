/*
 * Callback that receives a MotionEvent through onTouch.
 */
package com.baidu.carlife.mixing;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouch(MotionEvent motionEvent);
}
