/*
 * Declares a callback that is handed one String message per call.
 */
package com.baidu.galdera.core.connect;

public interface StringListener {
    void onString(String msg);
}
