/*
 * Builds log text. formatLog prefixes a message with the current date, time, level and tag, and
 * format concatenates any parts.
 */
package com.baidu.im.frame.utils;

import java.util.Date;
import java.util.Locale;

public class LogFormatter {
    /**
     * %tF and %tT each use one argument, so the date is passed twice. Level I, tag Net and message
     * up give [YYYY-MM-DD HH:MM:SS][I][Net]up.
     */
    private static final String logFormat = "[%tF %tT][%s][%s]%s";

    protected static String formatLog(String level, String tag, String message) {
        // Any null argument gives an empty string, as a formatting failure does.
        if (null == level || null==tag || null==message) {
            return "";
        }
        String result = "";
        try {
            Date date = new Date();
            result = String.format(Locale.getDefault(), logFormat, date, date, level, tag, message);
        }catch (Throwable e){
            e.printStackTrace();
        }
        return result;
    }

    /** The parts of a log line joined as text (null parts as "null"). */
    public static String format(Object... parts) {
        StringBuilder line = new StringBuilder();
        for (Object part : parts) {
            line.append(part);
        }
        return line.toString();
    }
}
