package com.baidu.android.util.io;

import java.io.Closeable;
import java.io.IOException;

/**
 * Stand-in for the search-box SDK's stream helper: closes, ignoring null and failures.
 */
public final class Closeables {

    private Closeables() {
    }

    public static void closeSafely(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing to do: the stream is gone either way
            }
        }
    }
}
