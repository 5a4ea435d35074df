/*
 * Receives command strings written by the bridge, with a flush flag.
 */
package com.baidu.atomlibrary.boost.bridge;

public interface CommandListener {
    void onCommand(String cmd, boolean needFlush);
}
