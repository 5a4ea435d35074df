package com.baidu.carlife.util;

import com.baidu.carlife.core.LogUtil2;

/** Logs a note against the class it concerns (tag = the class's simple name). */
public class ClassLogUtil {
    public static void logClass(Class<?> clazz, String message) {
        LogUtil2.debug(clazz == null ? "ClassLogUtil" : clazz.getSimpleName(), message);
    }
}
