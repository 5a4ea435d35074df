package com.baidu.mapframework.commonlib.asynchttp;

import java.io.IOException;
import java.io.InputStream;

/** Helpers of the map platform's asynchronous HTTP client that its response handlers use. */
public class AsyncHttpClient {
    /** Closes a response stream, ignoring a failure to close it. */
    public static void silentCloseInputStream(InputStream is) {
        try {
            if (is != null) {
                is.close();
            }
        } catch (IOException e) {
            // nothing left to do with a stream that fails to close
        }
    }
}
