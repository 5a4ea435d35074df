/*
 * Writes a message to Android logcat at the level matching LogUtil's constants. Long messages are
 * split into 4000-character pieces so that each call stays within logcat's per-entry size limit.
 */
package com.baidu.galdera.music.basic.network.log.printer;

import android.util.Log;

import com.baidu.galdera.music.basic.network.log.LogUtil;

public class ChunkedLogger {

    public static void logChunked(int type, String tag, String msg) {
        int length = msg.length();
        if (length >= 4000) {
            // Example: 9500 characters give chunkCount 2, so characters 0–4000 and 4000–8000 are
            // logged in the loop and 8000–9500 after it.
            int chunkCount = length / 4000;     // integer division
            int startIndex = 0;
            int endIndex = 0;
            for (int i = 0; i < chunkCount; i++) {
                endIndex = startIndex + 4000;
                logChunk(type, tag, msg.substring(startIndex, endIndex));
                startIndex = endIndex;
            }
            // endIndex is where the loop stopped, so this logs the remainder.
            logChunk(type, tag, msg.substring(endIndex, msg.length()));
        } else {
            logChunk(type, tag, msg);
        }
    }

    private static void logChunk(int type, String tag, String msg) {
        // Types with no case here, such as LogUtil.JSON, are ignored.
        switch (type) {
            case LogUtil.DEBUG:
                Log.d(tag, msg);
                break;
            case LogUtil.ERROR:
                Log.e(tag, msg);
                break;
            case LogUtil.INFO:
                Log.i(tag, msg);
                break;
            case LogUtil.WARN:
                Log.w(tag, msg);
                break;
            case LogUtil.WTF:
                Log.wtf(tag, msg);
                break;
            case LogUtil.VERBOSE:
                Log.v(tag, msg);
                break;
            default:
                break;
        }
    }
}
