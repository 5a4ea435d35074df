package com.baidu.iov.frame.ui.interfaces;

import android.view.MotionEvent;

/**
 * Callbacks a mini-app page gives the frame UI.
 */
public interface FragmentCallbacks {

    /** Asked whether a touch may start sliding the page away. */
    interface SlidingCallback {
        boolean isSlidable(MotionEvent event);
    }
}
