/*
 * Implements ToastInterface by forwarding both showToast overloads, resource id or text, to
 * ToastUtil's static methods.
 */
package com.baidu.galdera.util;

import com.baidu.navisdk.ui.util.ToastInterface;

public class ToastAdapter implements ToastInterface {

    @Override
    public void showToast(int text, int duration) {
        ToastUtil.showToast(text, duration);
    }

    @Override
    public void showToast(String text, int duration) {
        ToastUtil.showToast(text, duration);
    }
}
