package com.baidu.carlife.core;

/**
 * Joins the parts of a log line.
 */
public class LogFormatter {

    private LogFormatter() {
    }

    public static String format(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }
}
