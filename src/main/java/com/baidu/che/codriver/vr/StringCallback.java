/*
 * Callback that delivers a single string result.
 */
package com.baidu.che.codriver.vr;

public interface StringCallback {
    void onResult(String s);
}
