package com.baidu.im.frame.utils;

/** The IM SDK's string checks. */
public class StringUtil2 {
    /** True for null and for "" (a blank string counts as text). */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
