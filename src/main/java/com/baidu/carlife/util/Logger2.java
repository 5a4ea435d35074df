package com.baidu.carlife.util;

import com.baidu.navisdk.util.common.LogUtil;

/**
 * The page log: which page the user enters, by the page's tag.
 */
public class Logger2 {
    private static final String TAG = "Logger2";

    /** The page of this tag is entered. */
    public static void logTag(String tag) {
        logPageEnter(tag);
    }

    public static void logPageEnter(String page) {
        LogUtil.e(TAG, "enter page " + page);
    }
}
