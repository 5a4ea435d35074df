/*
 * Requests focus on a stored view after a delay by posting an empty message to itself; the view
 * sits in a static field, so every instance shares it and each getInstance call or constructor
 * replaces it.
 */
package com.baidu.galdera.util;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 辅助 View 延迟重新获取焦点
 */
public class FocusHandler extends Handler {
    private static FocusHandler instance = null;

    public static FocusHandler getInstance(View view) {
        if (null == instance) {
            instance = new FocusHandler();
        }

        mView = view;

        return instance;
    }

    public FocusHandler() {

    }

    public FocusHandler(View view) {
        mView = view;
    }

    private static View mView = null;

    public void postFocusDelayed(long delayMillis) {
        // Each call queues its own message, so repeated calls request focus repeatedly.
        sendEmptyMessageDelayed(0, delayMillis);
    }

    public void postFocus() {
        postFocusDelayed(200);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (null != mView) {
            mView.requestFocus(0);
        }
    }
}
