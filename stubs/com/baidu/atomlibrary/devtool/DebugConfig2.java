package com.baidu.atomlibrary.devtool;

/**
 * Stand-in for the atom dev-tool switch and its remote debug console, which are not here: debugging
 * is never enabled and console lines have nowhere to go.
 */
public final class DebugConfig2 {
    private DebugConfig2() {
    }

    public static boolean isEnable() {
        return false;
    }

    public static void console(int level, String msg) {
    }
}
