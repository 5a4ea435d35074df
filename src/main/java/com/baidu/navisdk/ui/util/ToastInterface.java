package com.baidu.navisdk.ui.util;

/** A toast shown by a text id or a text, for a given duration. */
public interface ToastInterface {
    void showToast(int text, int duration);

    void showToast(String text, int duration);
}
