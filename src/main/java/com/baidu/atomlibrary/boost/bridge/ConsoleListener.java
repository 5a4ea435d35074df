/*
 * Receives each console message the bridge forwards, before logging.
 */
package com.baidu.atomlibrary.boost.bridge;

public interface ConsoleListener {
    void onConsoleMessage(String message);
}
