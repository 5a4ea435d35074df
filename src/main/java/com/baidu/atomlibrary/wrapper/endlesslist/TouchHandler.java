package com.baidu.atomlibrary.wrapper.endlesslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.atomlibrary.wrapper.ViewWrapper;

/**
 * Turns touches on a wrapper's view into tap, double-tap and long-press gestures for a listener.
 */
public class TouchHandler {

    public enum GestureType {
        TAP, DOUBLE_TAP, LONG_PRESS
    }

    public interface GestureListener {
        void onGesture(GestureType gestureType, ViewWrapper wrapper);
    }

    private final GestureDetector detector;

    private TouchHandler(Context context, final ViewWrapper wrapper, final GestureListener listener) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onGesture(GestureType.TAP, wrapper);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                listener.onGesture(GestureType.DOUBLE_TAP, wrapper);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.onGesture(GestureType.LONG_PRESS, wrapper);
            }
        });
    }

    /** A handler on the wrapper's view; null when the wrapper has no view. */
    @SuppressLint("ClickableViewAccessibility")
    public static TouchHandler create(Context context, ViewWrapper wrapper, GestureListener listener) {
        if (wrapper == null || wrapper.unwrap() == null) {
            return null;
        }
        final TouchHandler handler = new TouchHandler(context, wrapper, listener);
        wrapper.unwrap().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return handler.detector.onTouchEvent(event);
            }
        });
        return handler;
    }
}
