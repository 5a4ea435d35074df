// Stand-in for the feed video player library's log (the maker's player library is not here): the platform log.
package com.baidu.searchbox.player.utils;

import android.util.Log;

public class BdVideoLog {
    private static final String TAG = "BdVideoLog";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
