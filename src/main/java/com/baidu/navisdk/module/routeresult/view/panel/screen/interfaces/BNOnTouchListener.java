/*
 * Callback that receives a touch MotionEvent; it returns void, so it cannot report whether the
 * event was consumed.
 */
package com.baidu.navisdk.module.routeresult.view.panel.screen.interfaces;

import android.view.MotionEvent;

public interface BNOnTouchListener {
    public void onTouch(MotionEvent event);
}
