/*
 * Callback interface with a confirm hook, a state-change hook and two int state codes.
 */
package com.baidu.carlife.usb;

public interface UsbDebugCallback {
    static final int STATE_DISABLED = 0x2;
    static final int STATE_ENABLED = 0x1;

    void onConfirm();

    void onStateChange(int enable);
}
