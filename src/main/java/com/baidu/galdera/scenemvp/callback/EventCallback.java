/*
 * Receives an event report's outcome as a success or error string.
 */
package com.baidu.galdera.scenemvp.callback;

public interface EventCallback {
    void onEventSuccess(String result);

    void onEventFailure(String error);
}
