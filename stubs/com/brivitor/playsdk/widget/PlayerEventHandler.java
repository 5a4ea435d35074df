package com.brivitor.playsdk.widget;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Stands in for the cloud-play SDK's input callback of its video view: the touches and keys the
 * player makes on the stream, which the play fragment forwards to the cloud device.
 */
public interface PlayerEventHandler {
    void setOnTouchEvent(MotionEvent event);

    void setOnKeyUp(int keyCode, KeyEvent keyEvent);

    void setOnKeyDown(int keyCode, KeyEvent keyEvent);
}
