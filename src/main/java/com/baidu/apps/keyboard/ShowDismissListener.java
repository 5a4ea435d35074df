package com.baidu.apps.keyboard;

/**
 * Callback for show and dismiss events.
 */
public interface ShowDismissListener {
    /**
     * onShow pairs with onDismiss for show and dismiss events.
     */
    void onShow();

    void onDismiss();
}
