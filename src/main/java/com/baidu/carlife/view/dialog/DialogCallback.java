/*
 * Callback contract with two action hooks, first and second, for an implementer to handle.
 */
package com.baidu.carlife.view.dialog;

public interface DialogCallback {
    void onFirstAction();
    void onSecondAction();
}
