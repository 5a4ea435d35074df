package com.baidu.apps.keyboard;

/**
 * Callback for cancel events.
 */
public interface CancelListener {
    /**
     * Single-method callback for cancel events.
     */
    void onCancel();
}
