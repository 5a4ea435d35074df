/*
 * Root container that dispatches every touch to its children as usual, then hands it to an
 * optional ForceTouchListener.
 */
package com.baidu.atomlibrary.customview;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class RootLayout extends AtomLayout {

    private ForceTouchListener forceTouchListener;

    public RootLayout(Context context) {
        super(context);
    }

    /**
     * Discards the listener, so touches are observed only through setOnForceTouchListener.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener l) {
    }

    public void setOnForceTouchListener(ForceTouchListener listener) {
        this.forceTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
        if (forceTouchListener != null) {
            forceTouchListener.onTouch(ev);
        }
        // Every event is reported as handled, even when no child took it.
        return true;
    }

    public interface ForceTouchListener {
        void onTouch(MotionEvent event);
    }
}
