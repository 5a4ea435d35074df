/*
 * Callback that receives one key and its value as strings.
 */
package com.baidu.che.codriver.vr;

public interface KeyValueCallback {
    void onKeyValue(String key, String value);
}
