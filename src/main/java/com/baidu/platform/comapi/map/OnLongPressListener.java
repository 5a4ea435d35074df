package com.baidu.platform.comapi.map;

import android.view.MotionEvent;

/** A long press on the map view. */
public interface OnLongPressListener {
    void onLongPress(MotionEvent event);
}
